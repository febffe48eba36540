/*
 * An AdListener created with a PreviewFragment. It overrides only the load-failure callback, and
 * that callback has an empty body.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class SecondaryAdLoadFailureListener extends AdListener {
    public SecondaryAdLoadFailureListener(PreviewFragment fragment) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Load failures are ignored.
    }
}
