/*
 * Click handler for an achievement row's delete control: it stores the row position parsed from
 * the view's tag in lastPosition, then shows the activity's delete dialog, where
 * AchievementDeleteListener reads that index.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.AchievementsActivity;

public class AchievementResetListener implements View.OnClickListener {
    public final AchievementsActivity.AchievementsAdapter adapter;

    @Override
    public void onClick(View v) {
        AchievementsActivity activity = adapter.activity;
        activity.lastPosition = Integer.parseInt(v.getTag().toString());
        activity.showDeleteDialog();
    }

    public AchievementResetListener(AchievementsActivity.AchievementsAdapter adapter) {
        this.adapter = adapter;
    }
}
