/*
 * Page view for the cover-letter preview that passes every argument except adFrag on to
 * LinearPageView, and does not keep adFrag.
 */
package app.preview;

import android.content.Context;
import android.util.AttributeSet;

import app.resume.template.LinearPageView;
import model.ResumeData;

public class CoverLetterPageView extends LinearPageView {

    public CoverLetterPageView(NativeAdPreviewFragment adFrag, Context context, AttributeSet attrs, ResumeData resumeInfo, int positions, float scale) {
        super(context, attrs, resumeInfo, positions, scale);
    }
}
