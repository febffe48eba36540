/*
 * Handles the save button of the achievement dialog. When the title is not empty, it builds an
 * Achievement from both inputs. It then either inserts a new row into the achievements table for
 * the selected profile or updates the row whose id sits at position in the activity's list. It
 * mirrors the change in that list, refreshes the adapter and closes the dialog. An empty title
 * leaves the dialog open and shows a toast instead.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talbebex.makemyresume.AchievementsActivity;
import com.talbebex.makemyresume.R;

import model.Achievement;
import util.ViewHelper;

public class AchievementSaveListener implements View.OnClickListener {
    public final AchievementsActivity activity;
    public final EditText titleInput;
    public final EditText detailsInput;
    public final int mode;
    /**
     * List index of the entry being edited; it is read only when mode is not 0 and must then be a
     * valid index into activity.achievements.
     */
    public final int position;

    @Override
    public void onClick(View v) {
        // The add button shows again even when validation fails and the dialog stays open.
        activity.fab.show();
            // Only the title is required; the details field may be empty and is saved as it is.
            int nameLen = ViewHelper.getLength(titleInput);
            if (nameLen > 0) {
                Achievement item = new Achievement();
                item.title = ViewHelper.getText(titleInput);
                item.details = ViewHelper.getText(detailsInput);

                // mode 0 adds a new entry, any other mode edits the entry at position
                if (mode == 0) {
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();

                    cv.put("user_id", ResumeUtils.selectedProfileId);
                    cv.put("achivementtitle", item.title);
                    cv.put("achivementdetails", item.details);

                    // Row id of the new record, or -1 if SQLite could not insert it.
                    long insert = db.insert("achievements", null, cv);
                    db.close();

                    // On a failed insert nothing is added to the list, yet the adapter is still
                    // notified and the dialog still closes below.
                    if (insert != -1) {
                        item.id = insert;
                        activity.achievements.add(item);
                        // The list is made visible because it now holds at least the new entry.
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Keeps the existing row id so the update hits the same row and the replaced
                    // list entry still carries its database id.
                    item.id = activity.achievements.get(position).id;
                    SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();

                    cv.put("user_id", ResumeUtils.selectedProfileId);
                    cv.put("achivementtitle", item.title);
                    cv.put("achivementdetails", item.details);
                    // The update also rewrites user_id, so the row is assigned to whichever
                    // profile is currently selected.
                    db.update("achievements", cv, "id = ?", new String[]{String.valueOf(item.id)});
                    db.close();

                    activity.achievements.set(position, item);
                }

                activity.adapter.notifyDataSetChanged();
                activity.dialog.dismiss();

            } else {
                Toast.makeText(activity, R.string.enter_ach_msg, Toast.LENGTH_SHORT).show();
            }

    }

    public AchievementSaveListener(AchievementsActivity activity, EditText titleInput, EditText detailsInput, int mode, int position) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.detailsInput = detailsInput;
        this.mode = mode;
        this.position = position;
    }
}
