package app.preview;

/**
 * Load failures are ignored; neither the fragment nor the error code is used.
 */
public class FirstAdFailureListener extends j1.c_2 {
        public FirstAdFailureListener(AdPreviewFragment fragment) {
        }

        @Override
        public void a(int errorCode) {
        }

    }
