/*
 * Checks AdManager's two interstitial counters as stored in the QuotePreferences file. It covers
 * how each counter advances and wraps, when a maybeShow call shows the loading text and asks for
 * an ad, and how the counters are reset afterwards.
 */
package com.RalriNor.QuotesLibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The counters are read straight from this file, so the test depends on AdManager and
	 * QuoteSettings writing under these keys.
	 */
	private final SharedPreferences preferences = app.getSharedPreferences("QuotePreferences", Context.MODE_PRIVATE);
	private final TextView loading = new TextView(app);

	/** AdManager as Search creates it, with the given show_interstitial flag. */
	private AdManager adManager(final String showInterstitial) {
		loading.setVisibility(View.GONE);
		final Resources resources = app.getResources();
		// Wraps the app so that only the show_interstitial string is replaced by the test's value;
		// every other text comes from the real resources.
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
					@Override
					public CharSequence getText(int id) {
						return id == R.string.show_interstitial ? showInterstitial : resources.getText(id);
					}
				};
			}
		};
		return new AdManager(context, new AdView(app), new QuoteSettings(app), loading);
	}

	@Test
	public void countersWrapAndAtZeroAnInterstitialIsAskedForAndTheCountersReset() {
		AdManager ads = adManager("true");
		ads.advanceQuoteCounter();	// 3 -> 0
		assertEquals(0, preferences.getInt("InterstitialCountQuote", -1));

		ads.maybeShowAdForQuoteCycle();
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Running the queued main-thread work lets the ad request complete, after which the
		// loading text is hidden again.
		shadowOf(Looper.getMainLooper()).idle();
		// No ad comes from the stand-in, so the loading text hides again.
		assertEquals(View.GONE, loading.getVisibility());
		// Showing for the quote cycle resets both Counter and the widget counter to 1.
		assertEquals(1, preferences.getInt("Counter", -1));
		assertEquals(1, preferences.getInt("InterstitialNextPrevCount", -1));

		for (int i = 0; i < 9; i++) {
			ads.advanceWidgetCounter();
		}
		// From 1, nine advances give 10; at 10 no ad is asked for, and one more advance wraps the
		// widget counter to 0.
		assertEquals(10, preferences.getInt("InterstitialNextPrevCount", -1));
		ads.maybeShowAdForWidgetCycle();
		assertEquals(View.GONE, loading.getVisibility());
		ads.advanceWidgetCounter();
		assertEquals(0, preferences.getInt("InterstitialNextPrevCount", -1));
		ads.maybeShowAdForWidgetCycle();
		assertEquals(View.VISIBLE, loading.getVisibility());
		// At 0 the widget cycle shows the loading text and resets its counter to 1.
		assertEquals(1, preferences.getInt("InterstitialNextPrevCount", -1));
	}

	@Test
	public void quoteCounterWrapsAtFour() {
		AdManager ads = adManager("true");
		int[] counts = new int[5];
		for (int i = 0; i < 5; i++) {
			ads.advanceQuoteCounter();
			counts[i] = new QuoteSettings(app).getInterstitialCountQuote();
		}
		assertEquals("[0, 1, 2, 3, 0]", java.util.Arrays.toString(counts));
	}

	@Test
	public void noInterstitialUnlessBothFlagsAreTrue() {
		AdManager ads = adManager("false");
		ads.advanceQuoteCounter();	// 3 -> 0
		ads.maybeShowAdForQuoteCycle();
		assertEquals(View.GONE, loading.getVisibility());
		// Counter is still reset to 1 even though no ad was asked for.
		assertEquals(1, preferences.getInt("Counter", -1));
	}
}
