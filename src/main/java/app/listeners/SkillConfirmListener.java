/*
 * Dialog button handler that shows the activity's floating add button again and then dismisses the
 * activity's current dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.SkillsActivity;

public class SkillConfirmListener implements DialogInterface.OnClickListener {
    public final SkillsActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fab.show();
                activity.dialog.dismiss();

    }

    public SkillConfirmListener(SkillsActivity activity) {
        this.activity = activity;
    }
}
