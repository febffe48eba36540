package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ProjectsActivity;

public class ProjectActionListener implements View.OnClickListener {
    public final ProjectsActivity.ProjectAdapter holder;

    public ProjectActionListener(ProjectsActivity.ProjectAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ProjectsActivity activity = holder.activity;
        // the tag holds the row's position, which the delete dialog's listener reads
        activity.dialogMode = Integer.parseInt(v.getTag().toString());
        // A missing or non-numeric tag still throws here, before the delete confirmation is shown.
        activity.confirmDelete();
    }
}
