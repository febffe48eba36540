/*
 * Lets callers pass a Template2Fragment first; the fragment is neither stored nor passed on, and
 * the remaining arguments go straight to ResumePageView4.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageView4;
import model.ResumeData2;

public class Template2PageView extends ResumePageView4 {
    public Template2PageView(Template2Fragment fragment, Context context, AttributeSet attr,
                              ResumeData2 data, String text, int index) {
        super(context, attr, data, text, index);
    }
}
