/*
 * Checks QuoteSettings against its SharedPreferences storage under Robolectric. Values set and
 * saved through one instance must read back through a fresh instance built on the same context. A
 * fresh install must yield fixed defaults, and the font size must drive the wrap width, margin,
 * characters per line and spacing. The tests rely on Robolectric giving every test a new
 * application, so no preferences carry over between tests. Settings saved for one widget id are
 * checked to land in a file of their own, apart from the app's main file.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuoteSettingsTest {

	/**
	 * Robolectric's application context; QuoteSettings reads and writes its SharedPreferences
	 * files through it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void whatIsSavedANewSettingsReadsBack() {
		// The quote, the author, the main settings and the favourites flag each go through their
		// own save call, and everything is read back only through a new instance.
		QuoteSettings settings = new QuoteSettings(context);
		settings.setLastQuote("<i>Be</i> kind");
		settings.saveLastQuote(context);
		settings.setLastAuthor("Ann");
		settings.saveLastAuthor(context);
		settings.setBackgroundIndex(2);
		settings.setTextColorIndex(Color.BLUE);
		settings.setTextFontSize(3);
		settings.setTextFontFace(2);
		settings.setSearchByAuthor(false);
		settings.setShowEntireQuoteInList(true);
		settings.saveSettings(context);
		settings.setShowFavorites(1);
		settings.saveShowFavorites(context);

		QuoteSettings read = new QuoteSettings(context);
		assertEquals("<i>Be</i> kind", read.getLastQuote());
		// Reads the raw file as well, pinning the file name and the key LastQuogte, the same key
		// QuotesTest seeds for the last quote.
		assertEquals("<i>Be</i> kind", context.getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE).getString("LastQuogte", null));
		assertEquals("Ann", read.getLastAuthor());
		assertEquals(2, read.getBackgroundIndex());
		assertEquals(Color.BLUE, read.getTextColorIndex());
		// Both colour getters report the value given to setTextColorIndex.
		assertEquals(Color.BLUE, read.getTextColorIndex2());
		// Font face 2 reads back as Typeface.BOLD.
		assertEquals(Typeface.BOLD, read.getFontFaceStyle());
		assertFalse(read.isSearchByAuthor());
		assertTrue(read.isShowEntireQuoteInList());
		assertEquals(1, read.getShowFavorites());
		// Characters per line is never set here; the new instance derives 29 from the saved font
		// size 3, the same value as the size 3 row of the derivation table.
		assertEquals(29, read.getCharsPerLine());
	}

	@Test
	public void aNewInstallStartsFromTheDefaults() {
		QuoteSettings settings = new QuoteSettings(context);
		assertEquals(0, settings.getBackgroundIndex());
		// Index 0 maps to background_blue.
		assertEquals(R.drawable.background_blue, settings.getBackgroundResourceId(context));
		// The first-run flag starts true, and the two interstitial counters start at 3 and 1.
		assertTrue(settings.isFirstTimeAppRun());
		assertEquals(3, settings.getInterstitialCountQuote());
		assertEquals(1, settings.getInterstitialNextPrevCount());
		assertEquals(Color.WHITE, settings.getWidgetTextColorIndex());
	}

	@Test
	public void outOfRangeBackgroundFallsBackToTheFirst() {
		QuoteSettings settings = new QuoteSettings(context);
		// 7 lies past the backgrounds that exist; by the time getBackgroundResourceId returns, the
		// first background is used and the stored index reads 0.
		settings.setBackgroundIndex(7);
		assertEquals(R.drawable.background_blue, settings.getBackgroundResourceId(context));
		assertEquals(0, settings.getBackgroundIndex());
	}

	/**
	 * Sets a font size and runs the four update methods before reading, so each result reflects
	 * that size alone; it returns wrap width, margin, characters per line and spacing in that
	 * order.
	 */
	private static int[] derived(QuoteSettings settings, int fontSize) {
		settings.setTextFontSize(fontSize);
		settings.updateWrapWidth();
		settings.updateTextMargin();
		settings.updateCharsPerLine();
		settings.updateTextSpacing();
		return new int[] { settings.getWrapWidth(), settings.getTextMargin(), settings.getCharsPerLine(), settings.getTextSpacing() };
	}

	@Test
	public void fontSizeGivesWrapWidthMarginCharactersAndSpacing() {
		QuoteSettings settings = new QuoteSettings(context);
		// One row per font size from 0 to 4. In every row the margin is 8 below the wrap width and
		// the spacing is half the margin, e.g. size 3 gives 58, 50, 29, 25. Comparing through
		// Arrays.toString makes a failure print the whole row.
		int[][] expected = { { 18, 10, 9, 5 }, { 28, 20, 15, 10 }, { 34, 26, 17, 13 }, { 58, 50, 29, 25 }, { 78, 70, 39, 35 } };
		for (int size = 0; size < expected.length; size++) {
			assertEquals("size " + size, java.util.Arrays.toString(expected[size]), java.util.Arrays.toString(derived(settings, size)));
		}
		// Size 9 is outside 0 to 4 and yields the size 2 row.
		assertEquals(java.util.Arrays.toString(expected[2]), java.util.Arrays.toString(derived(settings, 9)));
	}

	@Test
	public void widgetSettingsForAnIdGoToThatWidgetsOwnFile() {
		QuoteSettings settings = new QuoteSettings(context);
		settings.setWidgetTextFontSize(4);
		settings.setWidgetBackgroundId(2);
		// Widget 7's values go to the file QuotePreferences7 together with a configured flag set
		// to true, and the main file gains no widget key.
		settings.saveWidgetSettingsForId(context, 7);

		assertEquals(4, context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).getInt("WidgetQuoteTextFontSize", -1));
		assertEquals(2, context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).getInt("WidgetQuoteBackgroundId", -1));
		assertTrue(context.getSharedPreferences("QuotePreferences7", Context.MODE_PRIVATE).getBoolean("WidgetQuoteConfigured", false));
		assertFalse(context.getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE).contains("WidgetQuoteTextFontSize"));

		// saveWidgetDefaults writes the widget values where the constructor reads them, so a fresh
		// instance starts with font size 4.
		settings.saveWidgetDefaults(context);
		assertEquals(4, new QuoteSettings(context).getWidgetTextFontSize());
	}
}
