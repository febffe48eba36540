package app.preview;

/**
 * The fragment is not stored, and load errors are dropped.
 */
public class CoverAdLoadFailureListener extends j1.c_2 {
   public CoverAdLoadFailureListener(ResumePreviewFragment6 fragment) {

    }

    @Override
    public void a(int errorCode) {
        // Load failures are ignored.
    }
}
