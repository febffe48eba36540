/*
 * Builds a ResumePage3 page. The context, attributes, resume data, int and float go to the
 * superclass unchanged.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePage3;
import model.ResumeData;

public class CoverPageView2 extends ResumePage3
{
    public CoverPageView2(CoverLetterPreviewFragment4 paramResumePreviewFragment, Context paramContext, AttributeSet paramAttributeSet, ResumeData paramSettings, int paramInt, float paramFloat)
    {
        super(paramContext, paramAttributeSet, paramSettings, paramInt, paramFloat);
    }
}
