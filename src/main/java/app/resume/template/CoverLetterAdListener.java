/*
 * Ad listener for the cover-letter activity. When an interstitial is closed, it asks the activity
 * to load the next one. A failed load is only logged with its error code; load and open events do
 * nothing.
 */
package app.resume.template;

import android.util.Log;

import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;

import com.google.android.gms.ads.AdListener;

public class CoverLetterAdListener extends AdListener {

    public final ActivityCreateCoverLetter activity;

    @Override
    public void onAdClosed() {
        // Reloading on close means a fresh interstitial is requested only after the previous one
        // has been dismissed.
        ActivityCreateCoverLetter.loadInterstitialAd(activity);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    public CoverLetterAdListener(ActivityCreateCoverLetter activity) {
        this.activity = activity;
    }
}
