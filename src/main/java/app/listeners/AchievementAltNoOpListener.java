/*
 * Dialog button handler that does nothing when pressed; the activity passed to its constructor is
 * ignored and never stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.AchievementsActivity;

public class AchievementAltNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public AchievementAltNoOpListener(AchievementsActivity activity) {
    }
}
