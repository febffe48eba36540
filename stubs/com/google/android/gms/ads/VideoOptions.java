// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad ever fills.
package com.google.android.gms.ads;

/** How a native ad's video should play. */
public class VideoOptions {
    private final boolean startMuted;

    VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
