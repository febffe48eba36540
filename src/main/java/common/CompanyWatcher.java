package common;

import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the company field's check icon (see FieldCheckWatcher). */
public class CompanyWatcher extends FieldCheckWatcher {
    public CompanyWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.companyCheck);
    }
}
