/*
 * Page view for the resume preview that passes every argument except adFrag on to ResumePageView6,
 * and does not keep adFrag.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageView6;
import model.ResumeData2;

public class ResumePageView4 extends ResumePageView6 {

    public ResumePageView4(ResumeNativeAdFragment adFrag, Context context, AttributeSet attrs, ResumeData2 resumeInfo, String color, int templIndex) {
        super(context, attrs, resumeInfo, color, templIndex);
    }
}
