/*
 * Ties the shared tinting behaviour to an address check icon. There is one constructor for each of
 * the two activities with an address field, and each passes that activity and its addressCheck
 * view to the superclass.
 */
package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the address field's check icon (see FieldColorWatcher). */
public class AddressWatcher extends FieldColorWatcher {
    public AddressWatcher(ContactInfoActivity activity) {
        super(activity, activity.addressCheck);
    }

    public AddressWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.addressCheck);
    }
}
