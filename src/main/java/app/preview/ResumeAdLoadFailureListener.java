/*
 * An AdListener created with a ResumePreviewFragment7. Its only override, the load-failure
 * callback, has an empty body.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class ResumeAdLoadFailureListener extends AdListener {
    public ResumeAdLoadFailureListener(ResumePreviewFragment7 fragment) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failures are ignored.
    }
}
