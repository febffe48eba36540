/*
 * Ties the shared tinting behaviour to a phone check icon. There is one constructor for each of
 * the two activities with a phone field, and each passes that activity and its phoneCheck view to
 * the superclass.
 */
package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the phone field's check icon (see FieldColorWatcher). */
public class PhoneWatcher extends FieldColorWatcher {
    public PhoneWatcher(ContactInfoActivity activity) {
        super(activity, activity.phoneCheck);
    }

    public PhoneWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.phoneCheck);
    }
}
