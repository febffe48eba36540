// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): no ad ever fills.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Holds the image type of native ads' icons and pictures. */
public abstract class NativeAd {
    /** An image asset of a native ad; a test makes one by giving its drawable. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
