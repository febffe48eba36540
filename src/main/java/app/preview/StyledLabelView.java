/*
 * Template view on ResumeTemplate2; the fragment argument is not passed on, and the remaining five
 * arguments go to the superclass.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumeTemplate2;
import model.ResumeData2;

public class StyledLabelView extends ResumeTemplate2 {

    public StyledLabelView(ResumeTemplatePreviewFragment fragment, Context context, AttributeSet attributeSet, ResumeData2 resumeData2, String str, int i) {
        super(context, attributeSet, resumeData2, str, i);
    }
}
