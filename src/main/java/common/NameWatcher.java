package common;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the name field's check icon (see FieldCheckWatcher). */
public class NameWatcher extends FieldCheckWatcher {
    public NameWatcher(ContactInfoActivity activity) {
        super(activity, activity.nameCheck);
    }

    public NameWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.nameCheck);
    }
}
