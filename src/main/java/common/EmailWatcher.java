package common;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the email field's check icon (see FieldCheckWatcher). */
public class EmailWatcher extends FieldCheckWatcher {
    public EmailWatcher(ContactInfoActivity activity) {
        super(activity, activity.emailCheck);
    }

    public EmailWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.emailCheck);
    }
}
