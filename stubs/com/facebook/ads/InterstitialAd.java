// Stand-in for the Facebook Audience Network SDK, which no registry here serves: an interstitial
// that only logs what it is asked to do. No ad network is reached.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        Log.i("FacebookAds", "load interstitial " + placementId);
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("FacebookAds", "show interstitial " + placementId);
        loaded = false;
    }
}
