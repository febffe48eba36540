/*
 * Dialog button handler whose click does nothing; the activity given to the constructor is
 * discarded.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.SkillsActivity;

public class SkillNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public SkillNoOpListener(SkillsActivity activity) {
    }
}
