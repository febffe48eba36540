// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad ever fills.
package com.google.android.gms.ads;

/** The video of a native ad; the ads here carry none. */
public class VideoController {
    public VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    /** With no video, no lifecycle event ever comes. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
