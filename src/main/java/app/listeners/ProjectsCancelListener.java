/*
 * A dialog button listener for the projects screen that takes no action when pressed; its
 * constructor ignores the activity passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.ProjectsActivity;

public class ProjectsCancelListener implements DialogInterface.OnClickListener {
    public ProjectsCancelListener(ProjectsActivity projectsActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
