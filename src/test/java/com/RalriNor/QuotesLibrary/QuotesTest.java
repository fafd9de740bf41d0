package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String shown(Quotes quotes, int id) {
		return ((TextView) quotes.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheQuoteHandedInAndSavesItAsTheLastQuote() {
		Intent start = new Intent(context, Quotes.class).putExtra("Quote", "<i>Stay</i> curious").putExtra("Author", "Ann");
		Quotes quotes = Robolectric.buildActivity(Quotes.class, start).setup().get();

		assertEquals("Stay curious", shown(quotes, R.id.quoteText));
		assertEquals("Ann", shown(quotes, R.id.authorText));
		QuoteSettings saved = new QuoteSettings(context);
		assertEquals("<i>Stay</i> curious", saved.getLastQuote());
		assertEquals("Ann", saved.getLastAuthor());
	}

	@Test
	public void withNoQuoteHandedInTheLastQuoteShows() {
		context.getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE).edit()
				.putString("LastQuogte", "Be kind").putString("LastAuthor", "Bo").commit();
		Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().get();

		assertEquals("Be kind", shown(quotes, R.id.quoteText));
		assertEquals("Bo", shown(quotes, R.id.authorText));
	}
}
