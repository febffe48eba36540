/*
 * Ad listener built with a preview fragment; keeps no reference and does nothing when loading
 * fails.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class AdLoadErrorListener extends AdListener {
    public AdLoadErrorListener(ResumePreviewFragmentTwo fragmentTwo) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
