package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.ProjectsActivity;

/**
 * Positive-button handler of the project delete dialog.
 */
public class ProjectDeleteListener implements DialogInterface.OnClickListener {
    public final ProjectsActivity activity;

    public ProjectDeleteListener(ProjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteOpenHelper databaseHelper = activity.databaseHelper;
        // in this part we delete the database records
        long id = activity.projects.get(activity.dialogMode).id;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Delete from the table
        db.delete("projects", "id = ?",
                new String[]{String.valueOf(id)});
        db.close();
        // in this part we delete the row from rows of the list
        activity.projects.remove(activity.dialogMode);
        activity.adapter.notifyDataSetChanged();
    }
}
