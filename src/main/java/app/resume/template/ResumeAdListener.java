/*
 * Ad listener for the resume activity. Closing an interstitial triggers the activity's
 * reloadInterstitial so another ad is prepared. Load failures are logged with their error code,
 * and load or open events are ignored.
 */
package app.resume.template;

import android.util.Log;

import com.talbebex.makemyresume.createDoc.ActivityCreateResume;

import com.google.android.gms.ads.AdListener;

public class ResumeAdListener extends AdListener {

    public final ActivityCreateResume activity;

    @Override
    public void onAdClosed() {
        // Runs only after the user dismisses the ad, so the replacement ad is requested at that
        // point.
        ActivityCreateResume.reloadInterstitial(activity);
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

    public ResumeAdListener(ActivityCreateResume createResume) {
        this.activity = createResume;
    }
}
