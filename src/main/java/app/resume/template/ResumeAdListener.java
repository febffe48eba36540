package app.resume.template;

import android.util.Log;

import com.talbebex.makemyresume.createDoc.ActivityCreateResume;

import j1.c_2;

/**
 * Ad callbacks for the resume screen; only load and failure act.
 */
public class ResumeAdListener extends c_2 {

    public final ActivityCreateResume activity;

    @Override
    public void a() {
        // Starts loading the next interstitial.
        ActivityCreateResume.loadInterstitialAd(activity);
    }

    @Override
    public void a(int i) {
        // Only the failure code is logged; no retry follows.
        Log.e("", "onAdFailedToLoad: " + i);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {

    }

    public ResumeAdListener(ActivityCreateResume createResume) {
        this.activity = createResume;
    }
}
