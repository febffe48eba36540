/*
 * Takes a ResumePreviewFragment4 but keeps no reference, and does nothing when an ad fails to
 * load.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class FirstAdFailureListener extends AdListener {
        public FirstAdFailureListener(ResumePreviewFragment4 fragment) {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

    }
