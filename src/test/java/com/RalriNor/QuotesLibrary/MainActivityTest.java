/*
 * Checks that launching MainActivity leaves the quote database installed, starts Quotes and
 * finishes itself.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensTheQuoteDatabaseAndStartsQuotes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Only the open and close in MainActivity.onCreate touch the database before this check.
		assertTrue(QuoteDatabase.isDatabaseInstalled(main));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Quotes.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
