package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the date field's check icon (see FieldColorWatcher). */
public class DateWatcher extends FieldColorWatcher {
    public DateWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.dateCheck);
    }
}
