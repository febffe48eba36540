/*
 * Page view on ResumePage6; only the last five constructor arguments reach the superclass, in
 * order.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePage6;
import model.ResumeData2;

public class ResumePageView2 extends ResumePage6 {
    public ResumePageView2(ResumePreviewFragment3 fragment, Context context, AttributeSet attributeSet, ResumeData2 resumeData2, String str, int i) {
        super(context, attributeSet, resumeData2, str, i);
    }
}
