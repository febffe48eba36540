/*
 * A ResumePageLayout2 built for CoverPreviewFragment. The constructor drops the fragment argument
 * and passes the rest unchanged, so maxPages arrives as pageHeightLimit.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageLayout2;
import model.ResumeData;

public class PagePreviewView extends ResumePageLayout2 {

    public PagePreviewView(CoverPreviewFragment coverPreviewFragment, Context context, AttributeSet attrs, ResumeData data, int templateNumber, float pageHeightLimit) {
        super(context, attrs, data, templateNumber, pageHeightLimit);
    }


}
