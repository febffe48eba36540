/*
 * Resume page view created for CoverLetterPreviewFragment3; it forwards context, attributes, data
 * and index to ResumePageView and keeps no reference to the fragment.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageView;
import model.ResumeData;

public class CoverLetterPageView2 extends ResumePageView {
    public CoverLetterPageView2(CoverLetterPreviewFragment3 fragment,
                                Context context, AttributeSet attrs,
                                ResumeData data, int index) {
        super(context, attrs, data, index);
    }
}
