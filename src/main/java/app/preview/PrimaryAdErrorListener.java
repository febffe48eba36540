package app.preview;

/**
 * Ad load failures are ignored here; the fragment argument is unused.
 */
public class PrimaryAdErrorListener extends j1.c_2 {

    public PrimaryAdErrorListener(ResumePreviewFragment2 fragment2) {
    }

    @Override
    public void a(int errorCode) {
    }
}
