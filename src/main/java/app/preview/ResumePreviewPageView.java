/*
 * Resume page view that passes context, attributes, resume data, accent color and font index to
 * ResumeTemplateView2. It drops the owner fragment.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumeTemplateView2;
import model.ResumeData2;

public class ResumePreviewPageView extends ResumeTemplateView2 {
    /**
     * accentColor is a color string, such as a ResumeUtils.THEME_COLORS entry.
     */
    public ResumePreviewPageView(ResumePreviewFragment4 owner, Context context, AttributeSet attrs, ResumeData2 settings, String accentColor, int fontIndex) {
        super(context,attrs, settings, accentColor, fontIndex);

    }
}
