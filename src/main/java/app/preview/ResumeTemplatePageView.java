/*
 * Page view on ResumePage; the fragment argument is dropped and the other five go to the
 * superclass unchanged.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePage;
import model.ResumeData2;

public class ResumeTemplatePageView extends ResumePage {
    public ResumeTemplatePageView(ResumeTemplateFragment fragment, Context context, AttributeSet attributeSet, ResumeData2 resumeData2, String str, int i) {
        super(context, attributeSet, resumeData2, str, i);
    }
}
