package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.EducationActivity;

public class EducationDeleteListener implements DialogInterface.OnClickListener {
    public final EducationActivity activity;

    public EducationDeleteListener(EducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SQLiteOpenHelper databaseHelper = activity.dbHelper;
        // in this part we delete the database records
        long id = activity.educations.get(activity.selectedIndex).id;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Delete from the table
        db.delete("education", "id = ?",
                new String[]{String.valueOf(id)});
        db.close();
        // in this part we delete the row from rows of the list
        activity.educations.remove(activity.selectedIndex);
        activity.educationAdapter.notifyDataSetChanged();
    }
}
