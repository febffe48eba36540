// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): no ad ever fills.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Options for native ad requests. */
public class NativeAdOptions {
    NativeAdOptions() {
    }

    /** No ad ever loads here, so the options are not kept. */
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
