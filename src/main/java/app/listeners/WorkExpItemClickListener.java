/*
 * Opens the work experience dialog for the tapped row, passing the literal 1, then the row
 * position parsed from the view's tag, then the activity.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.WorkExpActivity;

public class WorkExpItemClickListener implements View.OnClickListener {
    public final WorkExpActivity.ExperienceAdapter holder;

    public WorkExpItemClickListener(WorkExpActivity.ExperienceAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.showWorkDialog(1, Integer.parseInt(v.getTag().toString()), holder.activity);
    }
}
