/*
 * Ad listener for ResumePreviewFragment; its failure callback is empty, so failures cause no
 * action.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class SecondaryAdErrorListener extends AdListener {

    public SecondaryAdErrorListener(ResumePreviewFragment fragment2) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
