package app.preview;

import android.content.Context;
import android.util.AttributeSet;
import app.resume.template.ResumeView;
import model.ResumeData;

/**
 * The fragment argument is not stored; the other arguments go to ResumeView.
 */
public class TemplateViewLarge extends ResumeView {
    public TemplateViewLarge(Cover5PreviewFragment fragment, Context context, AttributeSet attrs, ResumeData data, int fontIndex) {
        super(context, attrs, data, fontIndex);
    }
}
