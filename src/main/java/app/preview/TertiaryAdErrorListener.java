package app.preview;

/**
 * Ad load failures are ignored here; the fragment argument is unused.
 */
public class TertiaryAdErrorListener extends j1.c_2 {

    public TertiaryAdErrorListener(CoverLetterPreviewFragment changeabout) {
    }

    @Override
    public void a(int errorCode) {
    }
}
