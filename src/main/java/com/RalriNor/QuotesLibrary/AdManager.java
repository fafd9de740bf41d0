/*
 * Drives the app's ads. A banner is requested as soon as an AdManager is built, and full-screen
 * interstitials run on countdowns kept in QuoteSettings. Callers advance one of two counters per
 * user action, then call the matching maybeShow method. Quote changes wrap modulo 4 and widget
 * next/previous steps wrap modulo 11. When the checked counter reads 0, that method tries an
 * interstitial and writes both counters back to 1. An interstitial is requested only when the
 * show_ads and show_interstitial string resources both equal "true", and a loading TextView stays
 * visible while it loads.
 */
package com.RalriNor.QuotesLibrary;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
    private static final String logTag = AdManager.class.getSimpleName();
	Context context = null;
	AdView bannerAd = null;
	QuoteSettings adCounter = null;
	private InterstitialAd interstitialAd = null;
	TextView loadingIndicator = null;
	
	/**
	 * The banner request is sent from the constructor, so the AdView passed in must already exist
	 * and be attached.
	 */
	public AdManager(Context c, AdView om, QuoteSettings ac, TextView li) {
		context = c;
		bannerAd = om;
		adCounter = ac;
		loadingIndicator = li;
		
		loadBannerAd();
	}
	
	private void loadBannerAd() {
		// Each listed test device id makes those devices receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("6A59816EE1CA5510FAAA611BC682AB76")
		.addTestDevice("C2E209284D3509FCF30DD56227DBFAA0")
		.addTestDevice("53D68157EBCA63B58B71764CDBC83C69")
		.addTestDevice("DB8FBF1CF5AB2119C37E2BB476652D3F")
		.build();

		bannerAd.loadAd(adRequest);
	}

	public void maybeShowAdForQuoteCycle() {
		// Starting from 1, three calls to advanceQuoteCounter give 2, 3 and then 0, so this fires
		// on the third change.
		if (adCounter.getInterstitialCountQuote() == 0) {
			showInterstitialIfEnabled();
			// The counters are reset even when ads are disabled, so the countdown restarts either
			// way.
			resetAdCounters();
		}
	}

	public void maybeShowAdForWidgetCycle() {
		// Starting from 1, ten calls to advanceWidgetCounter give 2 through 10 and then 0.
		if (adCounter.getInterstitialNextPrevCount() == 0) {
			showInterstitialIfEnabled();
			resetAdCounters();
		}
	}


	/**
	 * Each value is saved through the context right after it is set, so the reset survives a
	 * restart.
	 */
	private void resetAdCounters() {
		// Reset the counter
		adCounter.setCounter(1);
		adCounter.saveCounter(context);

		// Reset the next/previous counter
		adCounter.setInterstitialNextPrevCount(1);
		adCounter.saveInterstitialNextPrevCount(context);
	}

	
	public void advanceWidgetCounter() {
		// Update the next/previous counter for ads
		int counter = adCounter.getInterstitialNextPrevCount();
		// For example, a stored 10 becomes 11 % 11 = 0, which is the value
		// maybeShowAdForWidgetCycle waits for.
		counter = (counter + 1) % 11;	// 0 <= nextPrevCount < 11
		adCounter.setInterstitialNextPrevCount(counter);
		adCounter.saveInterstitialNextPrevCount(context);
	}
	
	public void advanceQuoteCounter() {
		// Update the counter for ads for quote changes
		int counter = adCounter.getInterstitialCountQuote();
		counter = (counter + 1) % 4;	// 0 <= counter < 4
		adCounter.setInterstitialCountQuote(counter);
		adCounter.saveInterstitialCountQuote(context);			
	}
	
	public void showInterstitialIfEnabled() {
        // Both flags are compared case-sensitively with the literal "true". Any other text, such
        // as "True", disables interstitials.
        if(   "true".equals(context.getString(AppResources.StringResources.show_ads))
           && "true".equals(context.getString(AppResources.StringResources.show_interstitial)) ) {
    			loadAndShowInterstitial();
        }
	}
	
	private void loadAndShowInterstitial()
	{
		// A fresh InterstitialAd is built on every call and replaces the previous one in the
		// field.
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getString(AppResources.StringResources.admob_interstitial_publisher_id));

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("6A59816EE1CA5510FAAA611BC682AB76")
		.addTestDevice("C2E209284D3509FCF30DD56227DBFAA0")
		.addTestDevice("53D68157EBCA63B58B71764CDBC83C69")
		.addTestDevice("DB8FBF1CF5AB2119C37E2BB476652D3F")
		.build();
	    interstitialAd.loadAd(adRequest);
	   
	    // The indicator stays visible until one of the listener callbacks below hides it, whether
	    // the load succeeds or fails.
	    loadingIndicator.setVisibility(View.VISIBLE);
	    
	    interstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            // The ad is shown as soon as it loads. The indicator is hidden 200 ms later
	            // through a Handler bound to the looper of the thread running this callback.
	            interstitialAd.show();
	           
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingIndicator.setVisibility(View.GONE);
                    }
                }, 200);            
	        }
 
	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	            super.onAdFailedToLoad(errorCode);
	            Log.e(logTag, "Error - Load of interstitial ad failed");
	            // When the load fails, the indicator is hidden at once so it is not left on
	            // screen.
	            loadingIndicator.setVisibility(View.GONE);
	        }
	    });
	}

}
