/*
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served here): no ad ever
 * loads. loadAd reports no fill to the listener, posted so that a listener set after loadAd
 * hears it; show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The id is dropped here; Google Mobile Ads throws on loadAd when no id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
    }
}
