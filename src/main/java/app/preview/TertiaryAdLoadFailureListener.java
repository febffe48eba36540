package app.preview;

/**
 * The fragment is not stored, and load errors are dropped.
 */
public class TertiaryAdLoadFailureListener extends j1.c_2 {
    public TertiaryAdLoadFailureListener(CoverLetterPreviewFragment3 fragment) {

    }

    @Override
    public void a(int errorCode) {
        // Load failures are ignored.
    }
}
