/*
 * Passes the settings, theme color and layout mode on to ResumePage5; the fragment argument is
 * neither stored nor used.
 */
package app.preview;

import android.content.Context;

import model.ResumeData2;
import app.resume.template.ResumePage5;

public class Template10PageView extends ResumePage5 {
    public Template10PageView(Template10Fragment fragment, Context context, ResumeData2 settings, String themeColor, int layoutMode) {
        super(context, settings, themeColor, layoutMode);
    }
}
