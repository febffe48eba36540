/*
 * Ad listener for ResumeTemplatePreviewFragment; a failed load triggers nothing here.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class QuaternaryAdErrorListener extends AdListener {

    public QuaternaryAdErrorListener(ResumeTemplatePreviewFragment fragment2) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
