/*
 * Starts the Quotes activity under Robolectric and checks what it shows and what it saves. A quote
 * and author passed as intent extras are displayed without HTML tags and stored raw as the last
 * quote. Without extras, the last quote saved in QuotePreferences is shown. It also presses each
 * options-menu item and checks that the started intent names the right screen, carries no extras,
 * and can start that screen by itself.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.RalriNor.Feedback.FeedbackActivity;
import com.RalriNor.MoreAppsByDeveloper.MoreAppsByDeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private static String shown(Quotes quotes, int id) {
		// Reads a view's displayed text as a plain string, so styled text compares equal to its
		// characters.
		return ((TextView) quotes.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheQuoteHandedInAndSavesItAsTheLastQuote() {
		Intent start = new Intent(context, Quotes.class).putExtra("Quote", "<i>Stay</i> curious").putExtra("Author", "Ann");
		Quotes quotes = Robolectric.buildActivity(Quotes.class, start).setup().get();

		// The italic tags are gone from the view but kept in the saved copy checked below.
		assertEquals("Stay curious", shown(quotes, R.id.quoteText));
		assertEquals("Ann", shown(quotes, R.id.authorText));
		QuoteSettings saved = new QuoteSettings(context);
		assertEquals("<i>Stay</i> curious", saved.getLastQuote());
		assertEquals("Ann", saved.getLastAuthor());
	}

	@Test
	public void withNoQuoteHandedInTheLastQuoteShows() {
		// Seeds the keys the activity reads when no quote arrives in the intent. commit writes
		// synchronously, so the values are present before the activity starts.
		context.getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE).edit()
				.putString("LastQuogte", "Be kind").putString("LastAuthor", "Bo").commit();
		Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().get();

		assertEquals("Be kind", shown(quotes, R.id.quoteText));
		assertEquals("Bo", shown(quotes, R.id.authorText));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void eachMenuItemStartsItsScreenWithNoExtras() {
		Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().get();
		Menu menu = shadowOf(quotes).getOptionsMenu();
		int[] items = { R.id.menu_search, R.id.menu_feedback, R.id.menu_more_apps };
		Class<?>[] screens = { Search.class, FeedbackActivity.class, MoreAppsByDeveloperActivity.class };
		int[] views = { R.id.searchEditText, R.id.FeedbackBody, R.id.rvMoreApps };

		// Exactly three items exist, so the loop covers the whole menu.
		assertEquals(3, menu.size());
		for (int i = 0; i < items.length; i++) {
			// performIdentifierAction returns true only when the item was handled. Robolectric
			// records the started intent instead of launching the screen.
			assertTrue(menu.performIdentifierAction(items[i], 0));
			Intent started = shadowOf(quotes).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertNull(started.getExtras());
			// Building the target from the recorded intent and finding one of its views shows the
			// screen starts from that intent alone. The cast is unchecked because the array holds
			// Class<?>.
			Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], started).setup().get();
			assertNotNull(screen.findViewById(views[i]));
		}
	}
}
