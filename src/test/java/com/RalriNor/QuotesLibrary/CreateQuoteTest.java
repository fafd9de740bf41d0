/*
 * Tests CreateQuote's refusal of a blank quote and the trimming done by cleanInput.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateQuoteTest {

	@Test
	public void anEmptyQuoteIsRefused() {
		CreateQuote create = Robolectric.buildActivity(CreateQuote.class).setup().get();
		((EditText) create.findViewById(R.id.createQuoteText)).setText("   ");
		((EditText) create.findViewById(R.id.createAuthorText)).setText("Ann");

		// saveQuote ignores its view argument, so null can be passed for the button.
		create.saveQuote(null);

		// Three spaces trim to an empty quote, so the create_no_quote toast shows and the activity
		// is not finished.
		assertEquals("Please enter a quote", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());
	}

	@Test
	public void cleanInputTrims() {
		assertEquals("Be kind", CreateQuote.cleanInput("  Be kind \n"));
		assertNull(CreateQuote.cleanInput(null));
	}
}
