/*
 * Page view for cover letters that forwards context, attributes, resume data and cover id to
 * ResumePageView3. The owner fragment argument is not kept.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.ResumePageView3;
import model.ResumeData;

public class CoverPageView extends ResumePageView3 {
    public CoverPageView(CoverLetterPreviewFragment2 owner, Context context, AttributeSet attrs, ResumeData settings, int coverId) {
        super(context, attrs, settings, coverId);
    }
}
