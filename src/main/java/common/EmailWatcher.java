/*
 * Ties the shared tinting behaviour to an email check icon. There is one constructor for each of
 * the two activities with an email field, and each passes that activity and its emailCheck view to
 * the superclass.
 */
package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the email field's check icon (see FieldColorWatcher). */
public class EmailWatcher extends FieldColorWatcher {
    public EmailWatcher(ContactInfoActivity activity) {
        super(activity, activity.emailCheck);
    }

    public EmailWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.emailCheck);
    }
}
