package common;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the phone field's check icon (see FieldCheckWatcher). */
public class PhoneWatcher extends FieldCheckWatcher {
    public PhoneWatcher(ContactInfoActivity activity) {
        super(activity, activity.phoneCheck);
    }

    public PhoneWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.phoneCheck);
    }
}
