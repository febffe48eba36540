/*
 * Opens the project dialog for the tapped row, passing the literal 1, then the row position parsed
 * from the view's tag, then the activity.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ProjectsActivity;

public class ProjectItemClickListener implements View.OnClickListener {
    public final ProjectsActivity.ProjectAdapter holder;

    public ProjectItemClickListener(ProjectsActivity.ProjectAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.showProjectDialog(1, Integer.parseInt(v.getTag().toString()), holder.activity);
    }
}
