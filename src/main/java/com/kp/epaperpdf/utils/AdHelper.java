/*
 * Loads and shows Mobile Ads banners and interstitials for one activity. init must run first,
 * because both loaders read the activity and AdView it stores. loadInterstitialAd keeps an ad
 * ready, and showInterstitialAd opens AdsActivity instead when none is loaded.
 */
package com.kp.epaperpdf.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kp.epaperpdf.activity.AdsActivity;

public class AdHelper {

    private Activity activity;
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Does nothing until init has supplied a non-null AdView.
     */
    public void loadBannerAd() {
        try {
            if (adView != null) {
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("B078C2825C5BD3B92144EB4566EC9BB1").build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Logger.logError("error loading admob ads : " + errorCode, null);
                        // Only a network error hides the banner; other error codes leave its
                        // visibility as it was.
                        if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
                            adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    public void init(Activity activity, AdView adLayout) {
        this.activity = activity;
        this.adView = adLayout;
    }

    public void loadInterstitialAd() {
        try {
            // Each call builds a fresh InterstitialAd, replacing any earlier one held in the
            // field.
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(EpaperConfig.adUnitId);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B078C2825C5BD3B92144EB4566EC9BB1").build();
            interstitialAd.setAdListener(new AdListener() {
                public void onAdFailedToLoad(int errorCode) {
                    Logger.logError("error loading inter ads : " + errorCode, null);
                }

                // Requesting a new ad as soon as one is closed keeps the next show ready without
                // another call to loadInterstitialAd.
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().addTestDevice("B078C2825C5BD3B92144EB4566EC9BB1").build();
                    interstitialAd.loadAd(adRequest);
                }
            });
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true on both paths, whether the loaded interstitial is shown or AdsActivity is
     * started instead.
     */
    public boolean showInterstitialAd() {
        if ((interstitialAd != null) && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        activity.startActivity(new Intent(activity, AdsActivity.class));
        return true;
    }
}
