/*
 * Deletes the achievement at the activity's lastPosition from the achievements table by its row
 * id, then from the in-memory list, and refreshes the adapter. lastPosition must already hold a
 * valid list index, which AchievementResetListener sets before the delete dialog appears.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.AchievementsActivity;

public class AchievementDeleteListener implements DialogInterface.OnClickListener {
    public final AchievementsActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

            SQLiteOpenHelper databaseHelper = activity.dbHelper;

            // The id is read before the list entry is removed, because removal shifts later
            // entries down and the index would then point at another item.
            long recordId = activity.achievements.get(activity.lastPosition).id;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            db.delete("achievements", "id = ?", new String[]{String.valueOf(recordId)});
            db.close();
            activity.achievements.remove(activity.lastPosition);

            activity.adapter.notifyDataSetChanged();

    }

    public AchievementDeleteListener(AchievementsActivity activity) {
        this.activity = activity;
    }
}
