/*
 * Stand-in for Google Mobile Ads' banner AdView (an ad service, not served here): a view that a
 * layout can hold; loading an ad shows nothing and sends nothing to a network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
