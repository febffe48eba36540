/*
 * Handles the save button of the language dialog. A non-empty name is either inserted as a new row
 * for the selected profile or written over the row at position in the activity's list. That list
 * is updated to match, the adapter is refreshed and the dialog is closed. An empty name shows a
 * toast and leaves the dialog open.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talbebex.makemyresume.LanguagesActivity;
import com.talbebex.makemyresume.R;

import model.Language;
import util.ViewHelper;

public class LanguageSaveListener implements View.OnClickListener {
    public final LanguagesActivity activity;
    public final EditText input;
    public final int mode;
    /**
     * List index of the language being edited; it is read only when mode is not 0 and must then be
     * valid for activity.items.
     */
    public final int position;

    @Override
    public void onClick(View v) {
        // The add button shows again even when validation fails and the dialog stays open.
        activity.fab.show();
            // Only a name with at least one character is saved.
            int length = ViewHelper.getLength(input);
            if (length > 0) {
                Language item = new Language();
                item.name = ViewHelper.getText(input);

                // mode 0 adds a new entry, any other mode edits the entry at position
                if (mode == 0) {
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();

                    cv.put("user_id", ResumeUtils.selectedProfileId);
                    cv.put("languages", item.name);

                    long insert = db.insert("languages", null, cv);
                    db.close();

                    // A failed insert returns -1 and adds nothing to the list, but the code below
                    // still notifies the adapter and closes the dialog.
                    if (insert != -1) {
                        item.id = insert;
                        activity.items.add(item);
                        // The list is made visible because it now holds at least the new entry.
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Keeps the existing row id so the update changes the same row and the
                    // replaced list entry keeps its id.
                    item.id = activity.items.get(position).id;
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();

                    cv.put("user_id", ResumeUtils.selectedProfileId);
                    // The update also rewrites user_id, assigning the language to the currently
                    // selected profile.
                    cv.put("languages", item.name);

                    db.update("languages", cv, "id = ?", new String[]{String.valueOf(item.id)});
                    db.close();

                    activity.items.set(position, item);
                }

                activity.adapter.notifyDataSetChanged();
                activity.dialog.dismiss();

            } else {
                Toast.makeText(activity, R.string.enter_lang_msg, Toast.LENGTH_SHORT).show();
            }

    }

    public LanguageSaveListener(LanguagesActivity activity, EditText editText, int mode, int position) {
        this.activity = activity;
        this.input = editText;
        this.mode = mode;
        this.position = position;
    }
}
