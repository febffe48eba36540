// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: no ad
// ever fills. Only the members that the app calls.
package com.google.android.gms.ads;

/** Told what became of an ad: here, that it failed to load. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
