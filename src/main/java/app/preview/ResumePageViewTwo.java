/*
 * Adapts ResumePageLayout3 to the constructor its preview fragment calls, passing context,
 * attributes, resume data, theme colour and page number straight through.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import model.ResumeData2;
import app.resume.template.ResumePageLayout3;

public class ResumePageViewTwo extends ResumePageLayout3 {
    public ResumePageViewTwo(ResumePreviewFragmentTwo fragment, Context context, AttributeSet attrs, ResumeData2 resume, String theme, int pageNum){
        super(context,attrs,resume,theme,pageNum);
    }
}
