package app.listeners;

import android.util.Log;

import com.talbebex.makemyresume.SplashActivity;

import j1.c_2;

public class SplashAdListener extends c_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void a() {
        SplashActivity.requestInterstitialAd(activity);
    }

    @Override
    public void a(int i) {
        Log.e("", "onAdFailedToLoad: "+i);
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {

    }
}
