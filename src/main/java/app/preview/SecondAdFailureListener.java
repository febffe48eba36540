/*
 * Takes a NativeAdPreviewFragment without storing it, and does nothing when an ad fails to load.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class SecondAdFailureListener extends AdListener {
        public SecondAdFailureListener(NativeAdPreviewFragment fragment) {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

    }
