/*
 * Dialog button handler that shows the activity's floating add button again and then dismisses the
 * activity's current dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.AchievementsActivity;

public class AchievementConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Activity whose fab and dialog fields are read on each click.
     */
    public final AchievementsActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fab.show();
                activity.dialog.dismiss();

    }

    public AchievementConfirmListener(AchievementsActivity activity) {
        this.activity = activity;
    }
}
