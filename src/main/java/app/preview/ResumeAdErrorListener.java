package app.preview;

import adcore.AdEventListener;

/**
 * Ignores load failures; the ad container keeps its current state.
 */
public class ResumeAdErrorListener extends AdEventListener {

    public ResumeAdErrorListener(NativeAdPreviewFragment act){

    }

    @Override

    public void onAdFailedToLoad(int errorCode) {


    }
}
