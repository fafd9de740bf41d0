/*
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not served here): a request that the
 * stand-in ad views take and never send anywhere.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * The id is ignored here; Google Mobile Ads adds it to the request's test devices.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
