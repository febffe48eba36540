package common;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the address field's check icon (see FieldCheckWatcher). */
public class AddressWatcher extends FieldCheckWatcher {
    public AddressWatcher(ContactInfoActivity activity) {
        super(activity, activity.addressCheck);
    }

    public AddressWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.addressCheck);
    }
}
