/*
 * Forwards the context, attribute set, settings, theme color and cabin to ResumePageView5, leaving
 * the fragment argument unused; Template5Fragment passes null attributes and 0.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import model.ResumeData2;
import app.resume.template.ResumePageView5;

public class Template5PageView extends ResumePageView5 {
    public Template5PageView(Template5Fragment fragment, Context context, AttributeSet attrs, ResumeData2 settings, String themeColor, int cabin) {
        super(context, attrs, settings, themeColor, cabin);
    }
}
