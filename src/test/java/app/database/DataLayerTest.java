/*
 * Robolectric tests that check what ResumeUtils and ResumeDatabaseHelper report after rows are
 * written straight into the resume tables. The insert and update helpers each open a writable
 * database, make one change and close it, so every assertion reads the new state. The static
 * ResumeUtils.selectedProfileId is shared state: setUp points it at profile 1, and tests reassign
 * it to check that reads and saves stay with the selected profile.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listeners.ResumeUtils;
import model.ContactInfo;
import model.Declaration;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Activity activity;
    private ResumeDatabaseHelper dbHelper;

    @Before
    public void setUp() {
        // A fully set-up activity gives the helper and ResumeUtils a real Context, including
        // string resources for the validation message.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dbHelper = new ResumeDatabaseHelper(activity);
        // These fields are static and keep their values across tests, so each test resets them
        // before it runs.
        ResumeUtils.selectedProfileId = 1;
        ResumeUtils.selectedProfileName = "Asha";
    }

    /**
     * pairs must alternate column name and value; an odd count throws at pairs[i + 1]. Every value
     * is stored through String.valueOf, so the numbers in these rows are written as text, while
     * user_id is stored as a long.
     */
    private void insert(String table, long userId, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    /**
     * Passing null for the where clause changes the column in every row of the table, for all
     * profiles.
     */
    private void update(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update(table, values, null, null);
        db.close();
    }

    /**
     * Writes one row to each of the five tables that the status test treats as required, all for
     * the given user.
     */
    private void fillRequired(long userId) {
        insert("contactinformation", userId, "name", "Asha", "email", "a@b.in", "phone", "98", "address", "Pune");
        insert("careerobjective", userId, "careerobjinfo", "Build things");
        insert("education", userId, "qualification", "BSc");
        insert("declaration", userId, "declaration", "True", "date", "1/1/2026", "place", "Pune");
        insert("languages", userId, "languages", "Marathi");
    }

    @Test
    public void resumeStatusFollowsRequiredAndOptionalSections() {
        // The expected codes are 2 with no rows at all, 1 once the five required tables hold a
        // row, and 0 after a hobby row is added.
        assertEquals(2, ResumeUtils.getResumeStatus(activity));
        fillRequired(1);
        assertEquals(1, ResumeUtils.getResumeStatus(activity));
        insert("hobby", 1, "hobby", "Chess");
        assertEquals(0, ResumeUtils.getResumeStatus(activity));

        // an empty declaration text leaves the resume incomplete
        update("declaration", "declaration", "");
        assertEquals(2, ResumeUtils.getResumeStatus(activity));
    }

    @Test
    public void contactCheckNeedsNameEmailPhoneAndAddress() {
        ContactInfo info = new ContactInfo();
        info.name = "Asha";
        info.email = "a@b.in";
        info.phone = "98";
        info.address = "Pune";
        // The three cases give different results: all four fields set returns an empty string, a
        // blank address returns the localized message, and a null address returns the literal
        // "-1".
        assertEquals("", ResumeUtils.getContactInfoError(info, activity));
        info.address = "";
        assertEquals(activity.getString(com.talbebex.makemyresume.R.string.contact_info_validation_msg),
                ResumeUtils.getContactInfoError(info, activity));
        info.address = null;
        assertEquals("-1", ResumeUtils.getContactInfoError(info, activity));
    }

    @Test
    public void coverLetterStatusNeedsSenderDetails() {
        // The status is 0 with no cover-letter row and stays 0 while the address is blank. Once
        // the address is set it becomes 1, even though the date, employer, company and signature
        // columns are still empty.
        assertEquals(0, ResumeUtils.getProfileStatus(activity));
        insert("coverletter", 1, "name", "Asha", "email", "a@b.in", "phone", "98", "address", "",
                "cldate", "", "empname", "", "empdesignation", "", "companyname", "", "companyaddress", "", "signature", "");
        assertEquals(0, ResumeUtils.getProfileStatus(activity));
        update("coverletter", "address", "Pune");
        assertEquals(1, ResumeUtils.getProfileStatus(activity));
    }

    @Test
    public void readsAndSavesKeepToTheSelectedProfile() {
        fillRequired(1);
        // Both profiles get identical required rows, so only the later save and the profile switch
        // can make their data differ.
        fillRequired(2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] names = {"Asha", "Ravi"};
        for (int i = 0; i < names.length; i++) {
            ContentValues user = new ContentValues();
            user.put("id", i + 1);
            user.put("name", names[i]);
            db.insert("users", null, user);
        }
        db.close();
        ResumeUtils.selectedProfileId = 2;
        Declaration declaration = new Declaration();
        declaration.declaration = "Second";
        declaration.date = "2/2/2026";
        declaration.place = "Goa";
        // saveDeclaration is expected to return 1 while profile 2 is selected. Reading profile 1
        // afterwards still gives "True", which shows the save changed only profile 2's row.
        assertEquals(1, dbHelper.saveDeclaration(declaration));
        assertEquals("Ravi", dbHelper.getUserName());
        assertEquals(2, dbHelper.getUsers().size());

        ResumeUtils.selectedProfileId = 1;
        assertEquals("True", dbHelper.getDeclaration().declaration);
        ResumeUtils.selectedProfileId = 2;
        assertEquals("Second", dbHelper.getDeclaration().declaration);
        assertEquals(1, dbHelper.getLanguages().size());
        // No rows exist for profile 3, so a single-object read is expected to give null and a list
        // read an empty list.
        ResumeUtils.selectedProfileId = 3;
        assertNull(dbHelper.getContactInformation());
        assertTrue(dbHelper.getEducation().isEmpty());
    }
}
