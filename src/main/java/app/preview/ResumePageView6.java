/*
 * Page view made for PreviewFragment that forwards context, attributes, ResumeData2, the builtin
 * string and index to ResumePage4, keeping no fragment reference.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePage4;
import model.ResumeData2;

public class ResumePageView6 extends ResumePage4 {
    public ResumePageView6(PreviewFragment fragment,
                           Context context, AttributeSet attrs,
                           ResumeData2 data, String builtin, int index) {
        super(context, attrs, data, builtin, index);
    }

}
