/*
 * An AdListener created with a ResumePreviewFragment6. It overrides only the load-failure
 * callback, and that callback has an empty body.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class CoverAdLoadFailureListener extends AdListener {
   public CoverAdLoadFailureListener(ResumePreviewFragment6 fragment) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failures are ignored.
    }
}
