package app.preview;

import adcore.AdEventListener;

public class ResumeAdErrorListenerTwo extends AdEventListener {

    public ResumeAdErrorListenerTwo(ResumeNativeAdFragment act){

    }

    /**
     * Ignores load failures; the ad container keeps its current state.
     */
    @Override

    public void onAdFailedToLoad(int errorCode) {


    }
}
