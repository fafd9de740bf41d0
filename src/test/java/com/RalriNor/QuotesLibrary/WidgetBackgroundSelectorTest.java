/*
 * Opens WidgetBackgroundSelector and checks its grid of backgrounds. Each cell carries a label and
 * a thumbnail whose centre pixel is the expected colour. Tapping a cell finishes the activity with
 * RESULT_OK and the chosen index in the BackgroundID extra. A tap past the last cell returns index
 * 0 and shows a toast.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetBackgroundSelectorTest {

	private WidgetBackgroundSelector selector;
	private GridView grid;

	@Before
	public void open() {
		// visible() attaches the window so the grid is laid out and can take item clicks.
		selector = Robolectric.buildActivity(WidgetBackgroundSelector.class).setup().visible().get();
		grid = (GridView) selector.findViewById(AppResources.IdResources.widgetBackgroundGridView);
	}

	private int pickedBackground(int position) {
		// The click carries no view, only the position and an equal id.
		grid.performItemClick(null, position, position);
		assertTrue(selector.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
		// The -1 default tells a missing extra apart from index 0.
		return shadowOf(selector).getResultIntent().getIntExtra("BackgroundID", -1);
	}

	@Test
	public void gridShowsEachBackgroundWithItsLabelAndATapReturnsIt() {
		String[] labels = { "Blue", "Sand", "Night" };
		int[] colours = { 0xFF1565C0, 0xFFE8D5A8, 0xFF1A1A2E };
		assertEquals(3, grid.getCount());
		for (int i = 0; i < 3; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(labels[i], ((TextView) cell.findViewById(AppResources.IdResources.text)).getText());
			Bitmap thumbnail = ((BitmapDrawable) ((ImageView) cell.findViewById(AppResources.IdResources.image)).getDrawable()).getBitmap();
			// Color.valueOf(...).toArgb() brings the expected value into the same packed ARGB form
			// that getPixel returns.
			assertEquals(Color.valueOf(colours[i]).toArgb(), thumbnail.getPixel(thumbnail.getWidth() / 2, thumbnail.getHeight() / 2));
		}
		assertEquals(2, pickedBackground(2));
	}

	@Test
	public void outOfRangeTapFallsBackToTheFirstBackground() {
		// Position 5 lies past the three cells.
		assertEquals(0, pickedBackground(5));
		assertEquals("Cannot find the selected background, resetting to default", ShadowToast.getTextOfLatestToast());
	}
}
