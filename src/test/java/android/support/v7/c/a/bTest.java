/*
 * Compares what two static calls on b return with the context's own colour state list and with
 * Robolectric's record of the resource a drawable came from.
 */
package android.support.v7.c.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.ColorStateList;

import com.RalriNor.QuotesLibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void looksUpColourStateListsAndDrawables() {
		ColorStateList colours = b.getColorStateList(context, android.R.color.primary_text_light);
		ColorStateList expected = context.getColorStateList(android.R.color.primary_text_light);
		// A negated attribute in a state set means that state is off, so this asks for the
		// disabled colour as well as the default one.
		int[] disabled = { -android.R.attr.state_enabled };
		assertEquals(expected.getDefaultColor(), colours.getDefaultColor());
		assertEquals(expected.getColorForState(disabled, 0), colours.getColorForState(disabled, 0));

		assertEquals(R.drawable.star_button_normal_60, shadowOf(b.getDrawable(context, R.drawable.star_button_normal_60)).getCreatedFromResId());
	}
}
