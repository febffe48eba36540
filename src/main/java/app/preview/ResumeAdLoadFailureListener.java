package app.preview;

/**
 * The fragment is not stored, and load errors are dropped.
 */
public class ResumeAdLoadFailureListener extends j1.c_2 {
    public ResumeAdLoadFailureListener(ResumePreviewFragment7 fragment) {

    }

    @Override
    public void a(int errorCode) {
        // Load failures are ignored.
    }
}
