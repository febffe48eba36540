package app.preview;

/**
 * Load failures are ignored; neither the fragment nor the error code is used.
 */
public class SecondAdFailureListener extends j1.c_2 {
        public SecondAdFailureListener(NativeAdPreviewFragment fragment) {
        }

        @Override
        public void a(int errorCode) {
        }

    }
