package app.preview;

/**
 * The fragment is not stored, and load errors are dropped.
 */
public class SecondaryAdLoadFailureListener extends j1.c_2 {
    public SecondaryAdLoadFailureListener(PreviewFragment fragment) {

    }

    @Override
    public void a(int errorCode) {
        // Load failures are ignored.
    }
}
