/*
 * Adapts ResumePageLayout to a constructor that also takes a ResumePreviewFragment. That fragment
 * is ignored, and the other arguments go unchanged to the superclass.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageLayout;
import model.ResumeData;

public class ResumePageView extends ResumePageLayout{
    public ResumePageView(ResumePreviewFragment resumePreviewFragment,Context context, AttributeSet attrs, ResumeData resumeData, int i, float v) {
        super(context, attrs, resumeData, i, v);
    }
}
