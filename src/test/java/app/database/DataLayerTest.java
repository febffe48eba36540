package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import model.ContactInfo;
import model.Declaration;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private Activity activity;
    private ResumeDatabaseHelper dbHelper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dbHelper = new ResumeDatabaseHelper(activity);
        ResumeUtils.selectedProfileId = 1;
        ResumeUtils.selectedProfileName = "Asha";
    }

    private void insert(String table, long userId, Object... pairs) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert(table, null, values);
        db.close();
    }

    private void fillRequired(long userId) {
        insert("contactinformation", userId, "name", "Asha", "email", "a@b.in", "phone", "98", "address", "Pune");
        insert("careerobjective", userId, "careerobjinfo", "Build things");
        insert("education", userId, "qualification", "BSc");
        insert("declaration", userId, "declaration", "True", "date", "1/1/2026", "place", "Pune");
        insert("languages", userId, "languages", "Marathi");
    }

    @Test
    public void resumeStatusFollowsRequiredAndOptionalSections() {
        assertEquals(2, ResumeUtils.getResumeStatus(activity));
        fillRequired(1);
        assertEquals(1, ResumeUtils.getResumeStatus(activity));
        insert("hobby", 1, "hobby", "Chess");
        assertEquals(0, ResumeUtils.getResumeStatus(activity));

        // an empty declaration text leaves the resume incomplete
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("UPDATE declaration SET declaration = ''");
        db.close();
        assertEquals(2, ResumeUtils.getResumeStatus(activity));
    }

    @Test
    public void contactCheckNeedsNameEmailPhoneAndAddress() {
        ContactInfo info = new ContactInfo();
        info.name = "Asha";
        info.email = "a@b.in";
        info.phone = "98";
        info.address = "Pune";
        assertEquals("", ResumeUtils.getContactInfoError(info, activity));
        info.address = "";
        assertEquals(activity.getString(com.talbebex.makemyresume.R.string.contact_info_validation_msg),
                ResumeUtils.getContactInfoError(info, activity));
        info.address = null;
        assertEquals("-1", ResumeUtils.getContactInfoError(info, activity));
    }

    @Test
    public void coverLetterStatusNeedsSenderDetails() {
        assertEquals(0, ResumeUtils.getProfileStatus(activity));
        insert("coverletter", 1, "name", "Asha", "email", "a@b.in", "phone", "98", "address", "",
                "cldate", "", "empname", "", "empdesignation", "", "companyname", "", "companyaddress", "", "signature", "");
        assertEquals(0, ResumeUtils.getProfileStatus(activity));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("UPDATE coverletter SET address = 'Pune'");
        db.close();
        assertEquals(1, ResumeUtils.getProfileStatus(activity));
    }

    @Test
    public void readsAndSavesKeepToTheSelectedProfile() {
        fillRequired(1);
        fillRequired(2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO users(id, name) VALUES (1, 'Asha'), (2, 'Ravi')");
        db.close();
        ResumeUtils.selectedProfileId = 2;
        Declaration declaration = new Declaration();
        declaration.declaration = "Second";
        declaration.date = "2/2/2026";
        declaration.place = "Goa";
        assertEquals(1, dbHelper.saveDeclaration(declaration));
        assertEquals("Ravi", dbHelper.getUserName());
        assertEquals(2, dbHelper.getUsers().size());
        assertEquals(2, ResumeUtils.selectedProfileId);

        ResumeUtils.selectedProfileId = 1;
        assertEquals("True", dbHelper.getDeclaration().declaration);
        ResumeUtils.selectedProfileId = 2;
        assertEquals("Second", dbHelper.getDeclaration().declaration);
        assertEquals(1, dbHelper.getLanguages().size());
        ResumeUtils.selectedProfileId = 3;
        assertNull(dbHelper.getContactInformation());
        assertTrue(dbHelper.getEducation().isEmpty());
    }

    @Test
    public void purchaseFlagsStayOffUntilSet() {
        assertFalse(ResumeAccess.hasVipAccess(activity));
        assertFalse(ResumeAccess.getFlag(activity, "RESUME5"));
        ResumeAccess.putFlag(activity, "RESUME5", true);
        assertTrue(ResumeAccess.getFlag(activity, "RESUME5"));
        assertFalse(ResumeAccess.getFlag(activity, "COVER5"));
        ResumeAccess.setAllAccess(activity, true);
        assertTrue(ResumeAccess.hasVipAccess(activity));
        assertTrue(ResumeAccess.getFlag(activity, "COVER10"));
        assertFalse(ResumeAccess.getFlag(activity, "RESUME1"));
    }

    @Test
    public void exportWritesOnePdfPagePerStripUnderTheProfileFolder() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(124, 175 * 3, Bitmap.Config.ARGB_8888);
        ResumeExporter.exportPdf(activity, "cv", 3, bitmap, 175, 1);
        File pdf = new File(Environment.getExternalStorageDirectory() + ResumeUtils.RESUME_FOLDER + "Asha/cv.pdf");
        assertTrue(pdf.exists());
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        Matcher pages = Pattern.compile("/Type\\s*/Page[^s]").matcher(text);
        int count = 0;
        while (pages.find()) count++;
        assertEquals(3, count);
    }
}
