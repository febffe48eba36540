/*
 * Handles taps on a work experience row's action control: the row position parsed from the view's
 * tag is stored in the activity's currentIndex before showDeleteDialog runs; WorkExpDeleteListener
 * reads that index to pick the row it removes.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.WorkExpActivity;

public class WorkExpActionListener implements View.OnClickListener {
    public final WorkExpActivity.ExperienceAdapter holder;

    public WorkExpActionListener(WorkExpActivity.ExperienceAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        WorkExpActivity activity = holder.activity;
        // the tapped row's position, which the delete listener reads
        activity.currentIndex = Integer.parseInt(v.getTag().toString());
        activity.showDeleteDialog();
    }
}
