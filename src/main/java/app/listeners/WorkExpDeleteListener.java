package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.WorkExpActivity;

/**
 * Positive-button handler of the work-experience delete dialog. It removes the entry at
 * activity.currentIndex from both the table and the list.
 */
public class WorkExpDeleteListener implements DialogInterface.OnClickListener {
    public final WorkExpActivity activity;

    public WorkExpDeleteListener(WorkExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteOpenHelper databaseHelper = activity.dbHelper;
        // in this part we delete the database records
        long id = activity.items.get(activity.currentIndex).id;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Delete from the table
        db.delete("workexperience", "id = ?",
                new String[]{String.valueOf(id)});
        db.close();
        // in this part we delete the row from rows of the list
        activity.items.remove(activity.currentIndex);
        activity.adapter.notifyDataSetChanged();
    }
}
