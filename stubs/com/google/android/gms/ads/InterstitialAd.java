// Stand-in for the ad service's interstitial ad: there is no ad network here, so no ad loads
// unless a test calls fillNextRequest(); show() stands for the ad being shown and closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static boolean sFillNextRequest;
    private AdListener mListener = new AdListener();
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    /** Lets the next loadAd call, in any instance, load an ad. For tests only. */
    public static void fillNextRequest() {
        sFillNextRequest = true;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        mLoaded = sFillNextRequest;
        sFillNextRequest = false;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mListener.onAdClosed();
        }
    }
}
