/*
 * Ad listener whose constructor ignores its owner and whose load-failure callback does nothing.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class CoverPageAdListener extends AdListener {
    public CoverPageAdListener(ResumePreviewFragment3 owner) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
