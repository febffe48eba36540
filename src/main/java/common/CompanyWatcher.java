package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the company field's check icon (see FieldColorWatcher). */
public class CompanyWatcher extends FieldColorWatcher {
    public CompanyWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.companyCheck);
    }
}
