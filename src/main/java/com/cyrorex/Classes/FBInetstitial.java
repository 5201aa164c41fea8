package com.cyrorex.Classes;

import android.content.Context;

import com.cyrorex.Act_RecyclerMainList;
import com.facebook.ads.InterstitialAd;

// A Facebook interstitial for the unit r_rcpinter, loaded when it is made.
public class FBInetstitial {

    private final InterstitialAd interstitialAd;

    public FBInetstitial(Context context) {
        interstitialAd = new InterstitialAd(context, Act_RecyclerMainList.r_rcpinter);
        interstitialAd.loadAd();
    }

    public void showAds() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
