/*
 * Exercises the education, work-experience, skill and achievement list screens. Each screen opens
 * an add dialog from the floating button and saves with that dialog's positive button. A row is
 * edited or deleted through that row's own buttons. A save whose required field is empty is
 * refused with a toast while the dialog stays open. Rows are read back through
 * ResumeDatabaseHelper under profile 1 and checked absent under profile 2. The db helper changes
 * the static selected profile id as a side effect, so any code run after it sees that id. Two
 * tests check that a row bound again after a delete shows the lines its new item has.
 */
package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.database.ResumeDatabaseHelper;
import app.listeners.ResumeUtils;
import model.Achievement;
import model.Education;
import model.Skill;
import model.WorkExperience;

/** Education, work experience, skills and achievements: add, edit and delete the tapped row. */
@RunWith(RobolectricTestRunner.class)
public class SectionEditors2Test {

    @Before
    public void selectProfile() {
        // Every test saves under profile 1; no users row is inserted first.
        ResumeUtils.selectedProfileId = 1;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latest() {
        // Returns the latest framework android.app.AlertDialog the screens have shown.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog) {
        // Presses the positive button and then idles, so the save or delete and any list refresh
        // it posts are done before anything is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the add dialog and presses save with the required field empty: refused with its message. */
    private static AlertDialog addRefusedEmpty(Activity activity, int messageRes) {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = latest();
        // Saving at once leaves the required field empty; the toast carries the refusal, and the
        // dialog is still showing for the caller to fill in.
        press(dialog);
        assertEquals(activity.getString(messageRes), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static AlertDialog add(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
        return latest();
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Lays the list out and returns the row view at that position. */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_general_list);
        // A fixed 480 x 800 measure and layout make the RecyclerView bind its visible rows;
        // without a layout pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row line that is shown, with its text. */
    private static void assertShown(View row, int line, String text) {
        TextView view = row.findViewById(line);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
    }

    /** Taps a row's edit or delete button and returns the dialog it opens. */
    private static AlertDialog tap(Activity activity, int position, int button) {
        // Row buttons post their work, so idle runs it before the dialog it opens is fetched.
        row(activity, position).findViewById(button).performClick();
        idle();
        return latest();
    }

    /** Picks the first month and 2015 (or 2015 alone) in the picker a date field opens. */
    private static void pickDate(AlertDialog dialog, int field) {
        dialog.findViewById(field).performClick();
        // The date field opens its picker as the latest dialog; pressing positive without setting
        // anything accepts its initial selection.
        press(latest());
    }

    private static ResumeDatabaseHelper db(Activity activity, long profileId) {
        // Sets the static profile id before building the helper, so its getters return that
        // profile's rows; the id stays set afterwards.
        ResumeUtils.selectedProfileId = profileId;
        return new ResumeDatabaseHelper(activity);
    }

    @Test
    public void education() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        AlertDialog dialog = addRefusedEmpty(activity, R.string.enter_education_msg);
        // The refused save stored nothing.
        assertTrue(db(activity, 1).getEducation().isEmpty());
        type(dialog, R.id.edt_qualification, "BSc");
        pickDate(dialog, R.id.edt_from_year);
        // The same dialog, now filled, saves row 0 as BSc with a from year.
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.edt_qualification, "MSc");
        press(dialog);
        // Editing row 0 and deleting row 1 (MSc) after confirming leaves only the edited entry,
        // which keeps its date.
        dialog = tap(activity, 0, R.id.rl_edit);
        type(dialog, R.id.edt_qualification, "BSc Physics");
        press(dialog);
        press(tap(activity, 1, R.id.rl_delete));

        List<Education> rows = db(activity, 1).getEducation();
        assertEquals(1, rows.size());
        assertEquals("BSc Physics", rows.get(0).qualification);
        assertEquals("2015", rows.get(0).fromYear);
        // Profile 2 has no rows, so the list is kept per profile.
        assertTrue(db(activity, 2).getEducation().isEmpty());
    }

    @Test
    public void educationRowMovedUpByADeleteShowsItsLines() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        AlertDialog dialog = add(activity);
        // The first entry has only a qualification, so its row hides the secondary lines.
        type(dialog, R.id.edt_qualification, "Diploma in Sailing");
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.edt_qualification, "BSc");
        type(dialog, R.id.edt_institute, "Fergusson");
        pickDate(dialog, R.id.edt_from_year);
        press(dialog);
        // Before the delete, row 0 shows the first entry with its institute line hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.txt_text2).getVisibility());
        // Deleting row 0 moves the second entry up; its institute and date lines must become
        // visible, not stay hidden as they were for the entry that held that position.
        press(tap(activity, 0, R.id.rl_delete));

        View row = row(activity, 0);
        assertShown(row, R.id.txt_text2, "Fergusson");
        assertShown(row, R.id.txt_text3, "From 2015");
    }

    @Test
    public void backKeyOnTheAddDialogBringsTheAddButtonBack() {
        EducationActivity activity = Robolectric.buildActivity(EducationActivity.class).setup().get();
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        AlertDialog dialog = add(activity);
        // Idling for a second lets the button's hide animation finish while the dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fab.isShown());
        // Dismissing with back, not with a button, must still bring the button back once its show
        // animation has run.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(fab.isShown());
    }

    @Test
    public void workExperience() {
        WorkExpActivity activity = Robolectric.buildActivity(WorkExpActivity.class).setup().get();
        AlertDialog dialog = addRefusedEmpty(activity, R.string.job_title_msg);
        assertTrue(db(activity, 1).getWorkExperiences().isEmpty());
        type(dialog, R.id.edt_job_title, "Developer");
        type(dialog, R.id.edt_company_name, "Acme");
        pickDate(dialog, R.id.edt_from_work);
        // Ticking still-working is stored as stillFlag 1.
        dialog.findViewById(R.id.cb_still_work).performClick();
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.edt_job_title, "Tester");
        press(dialog);
        dialog = tap(activity, 0, R.id.rl_edit);
        type(dialog, R.id.edt_job_title, "Lead Developer");
        press(dialog);
        press(tap(activity, 1, R.id.rl_delete));

        List<WorkExperience> rows = db(activity, 1).getWorkExperiences();
        assertEquals(1, rows.size());
        WorkExperience row = rows.get(0);
        // The edit keeps company, date and flag; the picked date is stored as a month name and
        // year.
        assertEquals("Lead Developer|Acme|Jan 2015|1", row.jobTitle + "|" + row.companyName + "|" + row.fromYear
                + "|" + row.stillFlag);
        assertTrue(db(activity, 2).getWorkExperiences().isEmpty());
    }

    @Test
    public void workRowMovedUpByADeleteShowsItsLines() {
        WorkExpActivity activity = Robolectric.buildActivity(WorkExpActivity.class).setup().get();
        AlertDialog dialog = add(activity);
        type(dialog, R.id.edt_job_title, "Tester");
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.edt_job_title, "Developer");
        type(dialog, R.id.edt_company_name, "Acme");
        pickDate(dialog, R.id.edt_from_work);
        press(dialog);
        // The Tester entry has no date, so its third line is hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.txt_text3).getVisibility());
        press(tap(activity, 0, R.id.rl_delete));

        View row = row(activity, 0);
        assertShown(row, R.id.txt_text2, "Acme");
        // The date line is the from string, a space, then the stored date.
        assertShown(row, R.id.txt_text3, activity.getString(R.string.from) + " Jan 2015");
    }

    @Test
    public void skills() {
        SkillsActivity activity = Robolectric.buildActivity(SkillsActivity.class).setup().get();
        AlertDialog dialog = addRefusedEmpty(activity, R.string.enter_skill_msg);
        assertTrue(db(activity, 1).getSkills().isEmpty());
        // The first field is the skill title, the second its details.
        type(dialog, R.id.detail, "Java");
        type(dialog, R.id.detail1, "Expert");
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.detail, "SQL");
        press(dialog);
        dialog = tap(activity, 0, R.id.rl_edit);
        type(dialog, R.id.detail, "Java 17");
        press(dialog);
        press(tap(activity, 1, R.id.rl_delete));

        List<Skill> rows = db(activity, 1).getSkills();
        assertEquals(1, rows.size());
        // The edit changed only the title, so the details from the first save stay.
        assertEquals("Java 17|Expert", rows.get(0).title + "|" + rows.get(0).details);
        assertTrue(db(activity, 2).getSkills().isEmpty());
    }

    @Test
    public void achievements() {
        AchievementsActivity activity = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
        AlertDialog dialog = addRefusedEmpty(activity, R.string.enter_ach_msg);
        assertTrue(db(activity, 1).getAchievements().isEmpty());
        // Achievements use the same two fields as skills.
        type(dialog, R.id.detail, "Prize");
        type(dialog, R.id.detail1, "First place");
        press(dialog);
        dialog = add(activity);
        type(dialog, R.id.detail, "Award");
        press(dialog);
        dialog = tap(activity, 0, R.id.rl_edit);
        type(dialog, R.id.detail, "Science prize");
        press(dialog);
        press(tap(activity, 1, R.id.rl_delete));

        List<Achievement> rows = db(activity, 1).getAchievements();
        assertEquals(1, rows.size());
        // Only the title changed; the details are kept.
        assertEquals("Science prize|First place", rows.get(0).title + "|" + rows.get(0).details);
        assertTrue(db(activity, 2).getAchievements().isEmpty());
    }
}
