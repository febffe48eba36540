/*
 * Ties the shared tinting behaviour to a name check icon. There is one constructor for each of the
 * two activities with a name field, and each passes that activity and its nameCheck view to the
 * superclass.
 */
package common;

import app.listeners.FieldColorWatcher;

import com.talbebex.makemyresume.ContactInfoActivity;
import com.talbebex.makemyresume.CoverLetterInfoActivity;

/** Tints the name field's check icon (see FieldColorWatcher). */
public class NameWatcher extends FieldColorWatcher {
    public NameWatcher(ContactInfoActivity activity) {
        super(activity, activity.nameCheck);
    }

    public NameWatcher(CoverLetterInfoActivity activity) {
        super(activity, activity.nameCheck);
    }
}
