package app.preview;

/**
 * Ad load failures are ignored here; the fragment argument is unused.
 */
public class QuaternaryAdErrorListener extends j1.c_2 {

    public QuaternaryAdErrorListener(ResumeTemplatePreviewFragment fragment2) {
    }

    @Override
    public void a(int errorCode) {
    }
}
