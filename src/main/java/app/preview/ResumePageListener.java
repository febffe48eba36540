/*
 * AdListener that ignores its Template5Fragment argument and takes no action when an ad fails to
 * load.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class ResumePageListener extends AdListener {
    public ResumePageListener(Template5Fragment fragment) {

    }

    @Override
    public void onAdFailedToLoad(int page) {

    }
}
