/*
 * Loads Google Mobile Ads banners and interstitials using the unit ids in Constant, which stay
 * null until SplashActivity's check succeeds. startInterstitial loads an ad into this instance's
 * field, and loadInterstitial later shows it if loading has finished. startInterstitialAndShow
 * loads a separate ad and shows it from its load callback.
 */
package com.app.aflamytop.utility;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAds {

    private InterstitialAd interstitialAd;
    private AdRequest adRequest;

    public static void BannerAds(Context activity, LinearLayout layout) {
        //create an instance of the ad
        AdView adView = new AdView(activity);
        //set adUnitSize
        adView.setAdSize(AdSize.BANNER);
        //set adUnitId
        adView.setAdUnitId(Constant.adMobBannerId);
        //load the ad
        adView.loadAd(new AdRequest.Builder().build());
        //add the ad in the desired layout
        layout.addView(adView);

    }

    /**
     * Replaces any interstitial this instance held before; loading is asynchronous, so the ad has
     * to be shown later through loadInterstitial.
     */
    public void startInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Constant.adMobInterstitialId);
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void loadInterstitial() {
        // Does nothing if startInterstitial was not called or the ad has not finished loading; it
        // does not wait.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();

    }

    public void startInterstitialAndShow(Context context) {
        Toast.makeText(context,"hpddd",Toast.LENGTH_SHORT).show();

        // Kept in a local rather than the field, so loadInterstitial cannot show this ad.
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(Constant.adMobInterstitialId);
        // Shows the ad once the asynchronous load has finished.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadInterstitialWatch(interstitial);
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        interstitial.loadAd(request);




    }

    /**
     * Called from onAdLoaded, where isLoaded is already true, so the ad is shown right away.
     */
    public void loadInterstitialWatch(InterstitialAd interstitial) {
        if (interstitial != null && interstitial.isLoaded())
            interstitial.show();

    }


}
