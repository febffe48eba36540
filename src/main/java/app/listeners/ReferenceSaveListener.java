/*
 * Saves the reference dialog's fields when its button is pressed. A name is required; with one,
 * the fields become a Reference that mode 0 inserts as a new row for the profile in
 * ResumeUtils.selectedProfileId, and any other mode writes over the entry at position, both in the
 * database and in the activity's references list. The list then gets a fresh adapter and the
 * dialog is dismissed; without a name only a toast is shown.
 */
package app.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.ReferencesActivity;
import model.Reference;
import util.ViewHelper;

public class ReferenceSaveListener implements View.OnClickListener {
    public final EditText emailField,
            phoneField,
            organizationField,
            designationField,
            nameField;
    /**
     * 0 means insert a new row; any other value updates the entry at position.
     */
    public final int mode;
    /**
     * Index into activity.references of the entry being edited; not read when mode is 0.
     */
    public final int position;
    public final ReferencesActivity activity;

    public ReferenceSaveListener(ReferencesActivity activity, EditText nField, EditText desField, EditText orgField, EditText email, EditText phone, int mode, int position) {
        this.activity = activity;
        this.nameField = nField;
        this.designationField = desField;
        this.organizationField = orgField;
        this.emailField = email;
        this.phoneField = phone;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs before the name check, so the add button reappears even when the check fails and
        // the dialog stays open.
        activity.addButton.show();
        if (ViewHelper.getLength(nameField) > 0) {
            Reference reference = new Reference();
            reference.name = ViewHelper.getText(nameField);
            reference.designation = ViewHelper.getText(designationField);
            reference.organization = ViewHelper.getText(organizationField);
            // An empty email or phone field is stored as an empty string.
            if (ViewHelper.getLength(emailField) == 0) {
                reference.email = "";
            } else {
                reference.email = ViewHelper.getText(emailField);
            }
            reference.phone = ViewHelper.getLength(phoneField) == 0 ? "" : ViewHelper.getText(phoneField);
            if (mode == 0) {
                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                // The row is tied to whichever profile ResumeUtils.selectedProfileId currently
                // holds.
                values.put("user_id", ResumeUtils.selectedProfileId);
                values.put("refer_name", reference.name);
                values.put("refer_designation", reference.designation);
                values.put("refer_organization", reference.organization);
                values.put("refer_email", reference.email);
                values.put("refer_phone", reference.phone);

                long rowId = db.insert("reference", null, values);
                db.close();
                // SQLiteDatabase.insert returns -1 on failure; the list is then left unchanged,
                // though the adapter is still rebuilt and the dialog still dismissed below.
                if (rowId != -1) {
                    reference.id = rowId;
                    activity.references.add(reference);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // Keeps the existing row id so the update targets the same record; the update's
                // row count is not checked, and the list entry is replaced regardless.
                reference.id = activity.references.get(position).id;

                SQLiteDatabase db = activity.databaseHelper.getWritableDatabase();
                // this part we store the values to an object
                ContentValues values = new ContentValues();
                values.put("user_id", ResumeUtils.selectedProfileId);
                values.put("refer_name", reference.name);
                values.put("refer_designation", reference.designation);
                values.put("refer_organization", reference.organization);
                values.put("refer_email", reference.email);
                values.put("refer_phone", reference.phone);
                // update the data
                db.update(
                        "reference",
                        values,
                        "id = ?",
                        new String[]{String.valueOf(reference.id)});
                db.close();
                activity.references.set(position, reference);
            }
            // A new adapter is built over the same list instead of notifying the old one of the
            // change.
            activity.adapter = activity.new ReferenceAdapter(activity.references);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.dialog.dismiss();
        } else {
            Toast.makeText(activity, R.string.plz_enter_name, Toast.LENGTH_SHORT).show();
        }
    }
}
