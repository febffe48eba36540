/*
 * A dialog button listener that ignores the activity passed in and does nothing for any button.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.SkillsActivity;

public class SkillsDialogClickListener implements DialogInterface.OnClickListener {
    public SkillsDialogClickListener(SkillsActivity skillsActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
