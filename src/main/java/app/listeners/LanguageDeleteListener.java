/*
 * Deletes the language whose list index is held in the activity's mode field. It removes the row
 * from the languages table by id, then from the list, and refreshes the adapter. The index must
 * still be valid when the button is pressed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.LanguagesActivity;

public class LanguageDeleteListener implements DialogInterface.OnClickListener {
    public final LanguagesActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

            SQLiteOpenHelper databaseHelper = activity.dbHelper;

            // The id is taken before the entry is removed, because removal shifts later indices
            // down.
            long recordId = activity.items.get(activity.mode).id;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            db.delete("languages", "id = ?", new String[]{String.valueOf(recordId)});
            db.close();
            activity.items.remove(activity.mode);

            activity.adapter.notifyDataSetChanged();

    }

    public LanguageDeleteListener(LanguagesActivity activity) {
        this.activity = activity;
    }
}
