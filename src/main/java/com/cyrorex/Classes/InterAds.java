package com.cyrorex.Classes;

import android.app.Activity;
import android.content.Context;

import com.cyrorex.Act_RecyclerMainList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitials for the unit r_rcpinter. The loaded one is static, so a detail screen shows
 * the one that the launcher loaded.
 */
public class InterAds {

    static InterstitialAd mInterstitialAd;

    public void LoadIAd(Context context) {
        InterstitialAd.load(context, Act_RecyclerMainList.r_rcpinter, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    // An interstitial shows once; the caller loads the next one.
    public static void ShowIAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            mInterstitialAd = null;
        }
    }
}
