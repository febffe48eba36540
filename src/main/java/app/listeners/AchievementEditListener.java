/*
 * Click handler for an achievement row's edit control: it parses the clicked view's tag as a list
 * position and opens the activity's edit dialog in mode 1 for that position; a tag that is not an
 * integer string throws NumberFormatException.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.AchievementsActivity;

public class AchievementEditListener implements View.OnClickListener {
    public final AchievementsActivity.AchievementsAdapter adapter;

    @Override
    public void onClick(View v) {
        AchievementsActivity activity = adapter.activity;
        activity.showEditDialog(1, Integer.parseInt(v.getTag().toString()));
    }

    public AchievementEditListener(AchievementsActivity.AchievementsAdapter adapter) {
        this.adapter = adapter;
    }

}
