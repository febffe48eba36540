/*
 * Ad listener that ignores load failures; the fragment passed to it is not kept.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class Template2AdFailureListener extends AdListener {
    public Template2AdFailureListener(Template2Fragment fragment) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
