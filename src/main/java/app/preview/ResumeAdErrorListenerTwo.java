/*
 * Receives ad load failures for ResumeNativeAdFragment and takes no action on them.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class ResumeAdErrorListenerTwo extends AdListener {

    public ResumeAdErrorListenerTwo(ResumeNativeAdFragment act){

    }

    @Override

    public void onAdFailedToLoad(int errorCode) {


    }
}
