/*
 * Builds a ResumePage2 page, passing the context, attributes, resume data, int and float through
 * to the superclass.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePage2;
import model.ResumeData;

public class ResumePageView7 extends ResumePage2 {
    public ResumePageView7(ResumePreviewFragment7 fragment, Context paramContext,
                    AttributeSet paramAttributeSet, ResumeData paramSettings,
                    int paramInt, float paramFloat) {
        super(paramContext, paramAttributeSet, paramSettings, paramInt, paramFloat);
    }
}
