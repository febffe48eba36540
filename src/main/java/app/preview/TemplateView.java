package app.preview;

import android.content.Context;
import android.util.AttributeSet;
import app.resume.template.ResumeTemplateView;
import model.ResumeData;

/**
 * The fragment argument is not stored; the other arguments go to ResumeTemplateView.
 */
public class TemplateView extends ResumeTemplateView {
    public TemplateView(Cover10PreviewFragment fragment, Context context, AttributeSet attrs, ResumeData data, int fontIndex) {
        super(context, attrs, data, fontIndex);
    }
}
