/*
 * A CoverLetterPage built for CoverPreviewFragmentB. The constructor ignores the fragment argument
 * and forwards the rest, so maxPages becomes pageHeightLimit.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.CoverLetterPage;
import model.ResumeData;

public class PagePreviewViewB extends CoverLetterPage {

    public PagePreviewViewB(CoverPreviewFragmentB coverLetterPreviewFragment2, Context context, AttributeSet attrs, ResumeData data, int templateNumber, float pageHeightLimit) {
        super(context, attrs, data, templateNumber, pageHeightLimit);
    }


}
