package common;

import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the date field's check icon (see FieldCheckWatcher). */
public class DateWatcher extends FieldCheckWatcher {
    public DateWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.dateCheck);
    }
}
