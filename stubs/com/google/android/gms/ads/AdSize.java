// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size; the slot stays empty here, so none is kept. */
public class AdSize {
    AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
