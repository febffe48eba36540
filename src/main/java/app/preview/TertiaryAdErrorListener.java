/*
 * Ad listener for CoverLetterPreviewFragment; a load failure is silently ignored.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class TertiaryAdErrorListener extends AdListener {

    public TertiaryAdErrorListener(CoverLetterPreviewFragment changeabout) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
