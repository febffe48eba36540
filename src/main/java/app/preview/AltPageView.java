/*
 * Builds a ResumeView2 page from a context, attributes, resume data and an int. Those four
 * arguments go to the superclass constructor unchanged.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageView2;
import model.ResumeData;

public class AltPageView
        extends ResumePageView2 {
    public AltPageView(ResumePreviewFragment6 fragment,
                                   Context paramContext,
                                   AttributeSet paramAttributeSet,
                                   ResumeData paramSettings, int paramInt) {
        super(paramContext, paramAttributeSet, paramSettings, paramInt);
    }
}
