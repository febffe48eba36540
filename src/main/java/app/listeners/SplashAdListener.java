/*
 * Keeps the splash screen's interstitial cycle running. Closing an ad asks SplashActivity to
 * request another, and a failed load logs its error code. The load and open events take no action.
 */
package app.listeners;

import android.util.Log;

import com.talbebex.makemyresume.SplashActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        SplashActivity.requestInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("", "onAdFailedToLoad: "+i);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
