/*
 * AdListener that ignores the fragment passed to its constructor and does nothing when an ad fails
 * to load.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class PreviewPageListener extends AdListener {
    public PreviewPageListener(Template10Fragment fragment) {

    }

    @Override
    public void onAdFailedToLoad(int page) {

    }
}
