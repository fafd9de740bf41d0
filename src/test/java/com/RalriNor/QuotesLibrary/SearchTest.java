/*
 * Opens the Search activity after saving background index 1 and search by author off. It checks
 * that the screen reflects those settings, that a toggle change leaving no search option is
 * refused, and that the expand/collapse button saves its setting and swaps its image. The
 * preferences are written before the activity is built because it reads them while starting.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private SharedPreferences preferences;
	private Search search;

	@Before
	public void savedSettings() {
		preferences = RuntimeEnvironment.getApplication().getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE);
		// commit rather than apply, so the values are stored before onCreate reads them.
		preferences.edit().putInt("QuoteBackgroundIndex", 1).putBoolean("QuoteSearchByAuthor", false).commit();
		search = Robolectric.buildActivity(Search.class).setup().get();
	}

	@Test
	public void opensWithTheSavedBackgroundTogglesAndTheBanner() {
		ImageView background = (ImageView) search.findViewById(AppResources.IdResources.mainLayout);
		// Background index 1 is background_sand; getCreatedFromResId tells which drawable resource
		// the ImageView was given.
		assertEquals(R.drawable.background_sand, shadowOf(background.getDrawable()).getCreatedFromResId());
		// Search by quote is on, and search by author follows the saved false.
		assertTrue(((ToggleButton) search.findViewById(AppResources.IdResources.quoteToggleButton)).isChecked());
		assertFalse(((ToggleButton) search.findViewById(AppResources.IdResources.authorToggleButton)).isChecked());
		assertEquals(View.VISIBLE, search.findViewById(AppResources.IdResources.adViewAdMob).getVisibility());
		// The ad manager counted this opening: the quote counter went from 3 to 0.
		assertEquals(0, preferences.getInt("InterstitialCountQuote", -1));
	}

	@Test
	public void bothTogglesOffIsRefusedAndNothingIsSaved() {
		ToggleButton quoteToggle = (ToggleButton) search.findViewById(AppResources.IdResources.quoteToggleButton);
		// Turning off the only checked toggle would leave no search option.
		quoteToggle.performClick();

		assertTrue(quoteToggle.isChecked());
		assertEquals("Sorry, can't perform this action.  Must select at least one search option (Quote and/or Author).", ShadowToast.getTextOfLatestToast());
		// The refused change writes no key at all, so the file still lacks QuoteSearchByQuote.
		assertFalse(preferences.contains("QuoteSearchByQuote"));
	}

	@Test
	public void expandCollapseSavesTheSettingAndSwapsTheButton() {
		View button = search.findViewById(AppResources.IdResources.buttonExpandCollapse);
		// The entire-quote setting starts off, so the button starts with the expand image.
		assertEquals(R.drawable.expand_button, shadowOf(button.getBackground()).getCreatedFromResId());

		button.performClick();

		assertTrue(preferences.getBoolean("QuoteShowEntireQuoteInList", false));
		assertEquals(R.drawable.collapse_button, shadowOf(button.getBackground()).getCreatedFromResId());
	}
}
