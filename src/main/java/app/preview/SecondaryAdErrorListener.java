package app.preview;

/**
 * Ad load failures are ignored here; the fragment argument is unused.
 */
public class SecondaryAdErrorListener extends j1.c_2 {

    public SecondaryAdErrorListener(ResumePreviewFragment fragment2) {
    }

    @Override
    public void a(int errorCode) {
    }
}
