/*
 * Ad listener paired with ResumePreviewFragment5; stores nothing, and its failure callback has an
 * empty body.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class AdLoadErrorListenerTwo extends AdListener {
    public AdLoadErrorListenerTwo(ResumePreviewFragment5 fragment) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

}
