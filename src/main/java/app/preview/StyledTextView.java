/*
 * Page view on RelativePageView; only context, attributes, resume data, the int and the float
 * reach the superclass.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.RelativePageView;
import model.ResumeData;

public class StyledTextView extends RelativePageView {

    public StyledTextView(CoverLetterPreviewFragment fragment, Context context, AttributeSet attributeSet, ResumeData resumeData, int i, float f) {
        super(context, attributeSet, resumeData, i, f);
    }
}
