package app.preview;

import com.google.android.gms.ads.AdListener;

/**
 * Holds no state. The hostFragment argument is not stored, and onAdFailedToLoad(int) ignores its value.
 */
public class HostAdFailureListener extends AdListener {

    public HostAdFailureListener(CoverLetterPreviewFragment4 hostFragment) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
