/*
 * Wraps BaseResumeTemplate with a constructor that also accepts a FirstResumeFragment. That
 * fragment is not used, and the remaining arguments are passed straight through.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.BaseResumeTemplate;
import model.ResumeData2;

public class TemplatePageView extends BaseResumeTemplate{
    public TemplatePageView(FirstResumeFragment firstResumeFragment,Context context, AttributeSet attrs, ResumeData2 resumeData, String resumeColor, int i) {
        super(context, attrs, resumeData, resumeColor, i);
    }
}
