package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.SkillsActivity;

/**
 * Deletes the skill at the activity's selectedIndex from the skills table by its row id, then from
 * the skills list, and refreshes the adapter. selectedIndex must hold a valid list index when the
 * button is pressed.
 */
public class SkillDeleteListener implements DialogInterface.OnClickListener {
    public final SkillsActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

            SQLiteOpenHelper databaseHelper = activity.skillDb;

            // The id is read before removal, since removing the entry shifts later indices down.
            long recordId = activity.skills.get(activity.selectedIndex).id;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            db.delete("skills", "id = ?", new String[]{String.valueOf(recordId)});
            db.close();
            activity.skills.remove(activity.selectedIndex);

            activity.adapter.notifyDataSetChanged();

    }

    public SkillDeleteListener(SkillsActivity activity) {
        this.activity = activity;
    }
}
