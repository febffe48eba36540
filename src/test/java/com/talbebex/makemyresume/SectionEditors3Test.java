/*
 * Runs the hobby, language, reference and project list screens through one shared sequence in
 * addEditDelete: add two rows, edit the first, delete the second and confirm. The table is then
 * read back through ResumeDatabaseHelper. Field values are typed by position: save writes
 * values[i] into fields[i] of the latest dialog, so each values array must be at least as long as
 * its fields array. One test checks that each screen refuses a save with an empty name, or a blank
 * one for hobbies. The last test follows the check mark beside a reference name as the text
 * changes.
 */
package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ResumeDatabaseHelper;
import app.listeners.ResumeUtils;
import model.Hobby;
import model.Language;
import model.Project;
import model.Reference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Hobbies, languages, references and projects: add, edit, delete the tapped row, refuse an empty name. */
@RunWith(RobolectricTestRunner.class)
public class SectionEditors3Test {

    /**
     * Order of the reference dialog's fields; the value arrays in the tests follow this order.
     */
    static final int[] REFERENCE_FIELDS = {R.id.edt_name, R.id.edt_designation, R.id.edt_organization,
            R.id.edt_email, R.id.edt_phone};
    static final int[] PROJECT_FIELDS = {R.id.edt_project_name, R.id.edt_project_details, R.id.edt_role,
            R.id.edt_duration, R.id.edt_team_members};

    @Before
    public void setUp() {
        // All rows are saved and read under profile 1.
        ResumeUtils.selectedProfileId = 1;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the open dialog's fields in order and taps Save. */
    static AlertDialog save(int[] fields, String... values) {
        // The dialog opened by the last click; the cast expects the framework AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        // Returning the dialog lets a caller check that it is still showing when the save was
        // refused.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    static void add(Activity activity, int[] fields, String... values) {
        activity.findViewById(R.id.fab).performClick();
        save(fields, values);
    }

    /** Taps a row's button (rl_edit or rl_delete). */
    static void tap(Activity activity, int row, int button) {
        RecyclerView list = activity.findViewById(R.id.rv_general_list);
        // A 1080 x 1920 measure and layout bind the visible rows, so the holder at that position
        // exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        idle();
    }

    /** Adds two rows, edits the first, deletes the second. */
    static <T extends Activity> T addEditDelete(Class<T> screen, int[] fields, String[] first, String[] second,
                                                String[] edited) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        add(activity, fields, first);
        add(activity, fields, second);
        // Editing row 0 opens a dialog for the first row; save overwrites each field with the
        // edited values.
        tap(activity, 0, R.id.rl_edit);
        save(fields, edited);
        // Delete asks for confirmation first; the positive button below confirms it.
        tap(activity, 1, R.id.rl_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    @Test
    public void hobbiesAddEditAndDeleteTheTappedRow() {
        HobbyActivity activity = addEditDelete(HobbyActivity.class, new int[]{R.id.detail},
                new String[]{"Chess"}, new String[]{"Music"}, new String[]{"Go"});
        List<String> names = new ArrayList<>();
        for (Hobby hobby : new ResumeDatabaseHelper(activity).getHobbies()) names.add(hobby.name);
        assertEquals(List.of("Go"), names);
        // The list shows one row after the delete, matching the table.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void languagesAddEditAndDeleteTheTappedRow() {
        LanguagesActivity activity = addEditDelete(LanguagesActivity.class, new int[]{R.id.detail},
                new String[]{"English"}, new String[]{"French"}, new String[]{"German"});
        List<String> names = new ArrayList<>();
        for (Language language : new ResumeDatabaseHelper(activity).getLanguages()) names.add(language.name);
        assertEquals(List.of("German"), names);
    }

    @Test
    public void referencesAddEditAndDeleteTheTappedRow() {
        // Bob's row, with its blanks, is the one deleted; Cy's edit leaves the email empty, so it
        // is stored empty.
        ReferencesActivity activity = addEditDelete(ReferencesActivity.class, REFERENCE_FIELDS,
                new String[]{"Ann", "Lead", "Acme", "ann@x.org", "111"},
                new String[]{"Bob", "", "", "", ""},
                new String[]{"Cy", "Boss", "Initech", "", "222"});
        List<Reference> rows = new ResumeDatabaseHelper(activity).getReferences();
        assertEquals(1, rows.size());
        Reference r = rows.get(0);
        assertEquals("Cy|Boss|Initech||222", r.name + "|" + r.designation + "|" + r.organization + "|" + r.email
                + "|" + r.phone);
    }

    @Test
    public void projectsAddEditAndDeleteTheTappedRow() {
        // The same sequence for projects; every field of the edited row replaces the first row's.
        ProjectsActivity activity = addEditDelete(ProjectsActivity.class, PROJECT_FIELDS,
                new String[]{"Site", "A web site", "Dev", "3 months", "4"},
                new String[]{"App", "", "", "", ""},
                new String[]{"Shop", "An online shop", "Lead", "1 year", "6"});
        List<Project> rows = new ResumeDatabaseHelper(activity).getProjects();
        assertEquals(1, rows.size());
        Project p = rows.get(0);
        assertEquals("Shop|An online shop|Lead|1 year|6", p.name + "|" + p.details + "|" + p.role + "|"
                + p.duration + "|" + p.totalMembers);
    }

    @Test
    public void anEmptyNameIsRefusedAndSavesNothing() {
        HobbyActivity hobbies = Robolectric.buildActivity(HobbyActivity.class).setup().get();
        hobbies.fab.performClick();
        // Hobbies refuse a name of only spaces, so their check trims before testing for empty.
        assertTrue(save(new int[]{R.id.detail}, "  ").isShowing());
        assertEquals(hobbies.getString(R.string.enter_hobby_msg), ShadowToast.getTextOfLatestToast());

        LanguagesActivity languages = Robolectric.buildActivity(LanguagesActivity.class).setup().get();
        languages.fab.performClick();
        assertTrue(save(new int[]{R.id.detail}, "").isShowing());
        assertEquals(languages.getString(R.string.enter_lang_msg), ShadowToast.getTextOfLatestToast());

        ReferencesActivity references = Robolectric.buildActivity(ReferencesActivity.class).setup().get();
        references.addButton.performClick();
        // References refuse an empty name even with every other field filled.
        assertTrue(save(REFERENCE_FIELDS, "", "Lead", "Acme", "a@x.org", "1").isShowing());
        assertEquals(references.getString(R.string.plz_enter_name), ShadowToast.getTextOfLatestToast());

        ProjectsActivity projects = Robolectric.buildActivity(ProjectsActivity.class).setup().get();
        projects.addButton.performClick();
        assertTrue(save(PROJECT_FIELDS, "", "Details", "Dev", "1 year", "2").isShowing());
        assertEquals(projects.getString(R.string.enter_project_msg), ShadowToast.getTextOfLatestToast());

        // Any row stored by a refused save would make this sum nonzero.
        ResumeDatabaseHelper db = new ResumeDatabaseHelper(hobbies);
        assertEquals(0, db.getHobbies().size() + db.getLanguages().size() + db.getReferences().size()
                + db.getProjects().size());
    }

    @Test
    public void theNameMarkIsFromTheWholeText() {
        ReferencesActivity activity = Robolectric.buildActivity(ReferencesActivity.class).setup().get();
        activity.addButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_name);
        ImageView mark = dialog.findViewById(R.id.iv_check);
        name.setText("Ann");
        // Deleting a character inserts none, yet "An" is still there.
        name.getText().delete(2, 3);
        // The mark's filter is the checked colour with SRC_ATOP while any text remains.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.checked_field),
                PorterDuff.Mode.SRC_ATOP), mark.getColorFilter());
        // Clearing all the text turns the mark to the unchecked colour.
        name.getText().clear();
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.unchecked_field),
                PorterDuff.Mode.SRC_ATOP), mark.getColorFilter());
    }
}
