/*
 * Deletes the reference whose list index is held in the activity's dialogMode field. It removes
 * the row from the reference table by id, then from the references list, and refreshes the
 * adapter. ReferenceResetListener sets that index before the confirmation appears.
 */
package app.listeners;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferenceDeleteListener implements DialogInterface.OnClickListener {
    public final ReferencesActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {

            SQLiteOpenHelper databaseHelper = activity.databaseHelper;

            // The id is read before the list entry is removed, because removal shifts later
            // entries down.
            long recordId = activity.references.get(activity.dialogMode).id;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            db.delete("reference", "id = ?", new String[]{String.valueOf(recordId)});
            db.close();
            activity.references.remove(activity.dialogMode);

            activity.adapter.notifyDataSetChanged();

    }

    public ReferenceDeleteListener(ReferencesActivity activity) {
        this.activity = activity;
    }
}
