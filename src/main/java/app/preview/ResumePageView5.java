/*
 * Adapts ResumeTemplate to the constructor the preview fragment calls, passing context,
 * attributes, resume data, theme colour and page number straight through.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import model.ResumeData2;
import app.resume.template.ResumeTemplate;

public class ResumePageView5 extends ResumeTemplate {
    public ResumePageView5(ResumePreviewFragment5 fragment, Context context, AttributeSet attrs, ResumeData2 resume, String theme, int pageNum){
        super(context,attrs,resume,theme,pageNum);
    }
}
