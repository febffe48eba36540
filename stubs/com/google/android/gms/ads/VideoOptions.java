// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad ever fills.
package com.google.android.gms.ads;

/** How a native ad's video should play. */
public class VideoOptions {
    VideoOptions() {
    }

    /** No video ever plays here, so the options are not kept. */
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
