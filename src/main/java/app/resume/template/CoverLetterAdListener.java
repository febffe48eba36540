package app.resume.template;

import android.util.Log;

import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;

import j1.c_2;

/**
 * Ad callbacks for the cover letter screen; only load and failure do anything.
 */
public class CoverLetterAdListener extends c_2 {

    public final ActivityCreateCoverLetter activity;

    @Override
    public void a() {
        // Starts loading the next interstitial.
        ActivityCreateCoverLetter.loadInterstitialAd(activity);
    }

    @Override
    public void a(int i) {
        // Failure only logs the code; no reload is attempted.
        Log.e("", "onAdFailedToLoad: " + i);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    public CoverLetterAdListener(ActivityCreateCoverLetter activity) {
        this.activity = activity;
    }
}
