/*
 * Exercises the profile hub UserProfileActivity with Robolectric. setUp stores one user, Ada,
 * makes her the selected profile through the static ResumeUtils fields and clears sticky EventBus
 * events. Each test then seeds table rows or PDF files, opens the hub on a tab and checks what the
 * current pager page lists or what the hub starts. The data handed to the resume and cover-letter
 * pagers is read back as sticky events, which is why setUp clears them first. Tabs are reached
 * either by selecting them on the TabLayout or through the stored tab in AppPreferences and the
 * "tab" extra.
 */
package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.database.ResumeDatabaseHelper;
import app.listeners.AppPreferences;
import app.listeners.ResumeUtils;
import model.ResumeData;
import model.ResumeData2;

/** The profile hub: the sections tab, the saved PDFs tabs and building a resume. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    /**
     * The writable app database and Ada's row id, both made fresh in setUp for each test; insert
     * tags every section row with this id.
     */
    private SQLiteDatabase db;
    private long userId;

    @Before
    public void setUp() {
        db = new ResumeDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        userId = insert("users", "name", "Ada");
        // The hub reads the selected profile from these static fields, which would otherwise keep
        // values left by an earlier test.
        ResumeUtils.selectedProfileId = userId;
        ResumeUtils.selectedProfileName = "Ada";
        // Sticky events in the default bus outlive a test, so a leftover ResumeData2 could break
        // the null checks below.
        EventBus.getDefault().removeAllStickyEvents();
        // FileProvider keeps its roots in a static cache, which outlives each test's storage folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new java.util.HashMap<>());
        // Both storage permissions are granted before any activity starts, so checks for them
        // inside the hub find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Takes column and value pairs in order. For example, insert("skills", "skilltitle", "Maths")
     * stores skilltitle=Maths plus Ada's user_id; only the users table gets no user_id. An odd
     * count of pairs throws at the last key. The row id is returned, or -1 when the insert fails.
     */
    private long insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        if (!table.equals("users")) values.put("user_id", userId);
        for (int i = 0; i < pairs.length; i += 2) values.put(pairs[i], pairs[i + 1]);
        return db.insert(table, null, values);
    }

    /** Runs what is posted, layout passes included. */
    private static void idle() {
        // Moving the clock 100 ms rather than only draining lets briefly delayed posts run as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Starts the hub for Ada and idles so the pager and tabs exist. It then selects the tab by
     * index and idles again so that page's fragment and list are created.
     */
    private static UserProfileActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("profilename", "Ada");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        idle();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
        idle();
        return activity;
    }

    /** The list on the pager's current page. */
    private static RecyclerView list(UserProfileActivity activity) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and position,
        // so the current page's fragment is found by rebuilding that tag.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.container + ":" + activity.viewPager.getCurrentItem());
        return page.getView().findViewById(R.id.rv_frag);
    }

    @Test
    public void sectionsTabListsTwelveRowsEachOpeningItsEditor() {
        UserProfileActivity activity = open(0);
        assertEquals("Ada", ((TextView) activity.findViewById(R.id.ctl)).getText().toString());
        RecyclerView rv = list(activity);
        // Twelve section rows, with row 3 titled Education.
        assertEquals(12, rv.getAdapter().getItemCount());
        assertEquals("Education", ((TextView) rv.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.txt_section_title)).getText().toString());
        String[] editors = {CoverLetterInfoActivity.class.getName(), EducationActivity.class.getName(),
                DeclarationActivity.class.getName()};
        // Rows 0, 3 and 11 are the first, a middle and the last. Each is scrolled to and laid out
        // before its holder is fetched, since a position off screen has no holder.
        int[] rows = {0, 3, 11};
        for (int i = 0; i < rows.length; i++) {
            rv.scrollToPosition(rows[i]);
            idle();
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(rows[i]);
            row.itemView.performClick();
            assertEquals(editors[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void savedResumesListNewestFirstAndOpenInPdfViewer() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory() + ResumeUtils.RESUME_FOLDER + "Ada/");
        folder.mkdirs();
        File older = new File(folder, "old.pdf");
        File newer = new File(folder, "new.pdf");
        new FileOutputStream(older).close();
        new FileOutputStream(newer).close();
        // The modification times, 2,000,000 ms for new.pdf against 1,000,000 ms for old.pdf, set
        // the order, and the list must put new.pdf first.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        // An empty cover-letter folder for Ada, so the cover-letter page checked at the end lists
        // zero files.
        new File(Environment.getExternalStorageDirectory() + ResumeUtils.CL_FOLDER + "Ada/").mkdirs();

        // As on return from the resume editor: the stored tab and the tab extra name the resumes.
        new AppPreferences(RuntimeEnvironment.getApplication()).setTabNo(2);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("tab", 2);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, back).setup().get();
        idle();
        RecyclerView rv = list(activity);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("new.pdf", ((TextView) first.findViewById(R.id.txt_pdf_name)).getText().toString());
        first.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The PDF is handed over as a content URI under the app's FileProvider authority, typed
        // application/pdf.
        assertEquals("com.talbebex.makemyresume.provider", view.getData().getAuthority());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void openedWithoutATabItShowsTheStoredTab() {
        // As after leaving the hub by its up button on the resumes tab, then "View" in the profile list.
        new AppPreferences(RuntimeEnvironment.getApplication()).setTabNo(2);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)).setup().get();
        idle();
        // The stored tab number 2 lands on pager page 1, the resumes page, so the stored number
        // and the page index differ by one.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void incompleteProfileGetsValidationDialogsAndNoPreview() {
        UserProfileActivity activity = open(1);
        // With only a user row, the build button shows a dialog with the contact-info part visible
        // and starts nothing.
        activity.findViewById(R.id.fab).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_contact_info).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        activity.findViewById(R.id.fab).performClick();
        idle();
        // On the cover-letter page the dialog shows its name part instead, and no ResumeData2 is
        // posted.
        AlertDialog coverDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, coverDialog.findViewById(R.id.ll_cl_name).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(EventBus.getDefault().getStickyEvent(ResumeData2.class));

        // "Enter now" reopens the profile on its sections.
        coverDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The intent that button started is built into a real hub, to check that it lands on page
        // 0.
        UserProfileActivity sections = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(0, sections.viewPager.getCurrentItem());
    }

    @Test
    public void uncheckedSectionIsLeftOutOfTheResume() {
        // Seeds contact info, objective, education, languages, declaration, skills and hobby rows
        // for Ada. With skills unchecked in the dialog, the sticky ResumeData2 carries null skills
        // while hobbies and contact info still come through.
        insert("contactinformation", "name", "Ada", "email", "ada@example.com", "phone", "123", "address", "London");
        insert("careerobjective", "careerobjinfo", "Engines");
        insert("education", "qualification", "BSc");
        insert("languages", "languages", "English");
        insert("declaration", "declaration", "True");
        insert("skills", "skilltitle", "Maths");
        insert("hobby", "hobby", "Poetry");

        UserProfileActivity activity = open(1);
        activity.findViewById(R.id.fab).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cb_skills)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(ResumeViewpager.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ResumeData2 data = EventBus.getDefault().getStickyEvent(ResumeData2.class);
        assertNull(data.skills);
        assertEquals("Poetry", data.hobbies.get(0).name);
        assertNotNull(data.contactInfo);
    }

    @Test
    public void completeCoverLetterDetailsOpenTheCoverLetterPager() {
        // Empty designation, company address and signature still let the build button open the
        // cover-letter pager. The sticky ResumeData carries the employer name.
        insert("coverletter", "name", "Ada", "email", "ada@example.com", "phone", "123", "address", "London",
                "cldate", "1/1/2026", "empname", "Mr Babbage", "empdesignation", "", "companyname", "Engines",
                "companyaddress", "", "signature", "");
        UserProfileActivity activity = open(2);
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(CoverletterViewpager.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Mr Babbage", EventBus.getDefault().getStickyEvent(ResumeData.class).personalInfo.employerName);
    }
}
