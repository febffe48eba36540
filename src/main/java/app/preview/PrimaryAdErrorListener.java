/*
 * Ad listener for FirstResumeFragment whose failure callback takes no action.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class PrimaryAdErrorListener extends AdListener {

    public PrimaryAdErrorListener(FirstResumeFragment fragment2) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
