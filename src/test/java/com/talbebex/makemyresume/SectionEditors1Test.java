/*
 * Drives the contact, career-objective, declaration and cover-letter screens under Robolectric and
 * checks what each stores through ResumeDatabaseHelper. Each test starts from a users row inserted
 * in setUp. That row's id becomes the static ResumeUtils.selectedProfileId, which the screens and
 * the helper's getters share. Input goes in through view ids, and a save is triggered by the Done
 * menu item or the back key. The result is read back both from the database and from a freshly
 * created screen. Screens that post dialog work need the main looper run with idle() before the
 * next step.
 */
package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import app.database.ResumeDatabaseHelper;
import app.database.SignatureView;
import app.listeners.ResumeUtils;
import model.ContactInfo;
import model.CoverLetter;
import model.Declaration;

/** Contact info (photo, crop, signature), career objective, declaration and cover-letter details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectionEditors1Test {
    /**
     * Helper opened on the Robolectric application; setUp builds a new one for each test, and the
     * tests read stored rows through its getters and through rows().
     */
    private ResumeDatabaseHelper db;

    @Before
    public void setUp() {
        db = new ResumeDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase w = db.getWritableDatabase();
        ContentValues user = new ContentValues();
        user.put("name", "Ada");
        // insert returns the new row's id, which becomes the profile every screen saves under; the
        // career-objective and cover-letter tests later bump this static value to show that rows
        // belong to one profile.
        ResumeUtils.selectedProfileId = w.insert("users", null, user);
        // Only this handle is closed; the open helper hands out a database again on its next get
        // call, so later reads still work.
        w.close();
    }

    private static void idle() {
        // Robolectric's main looper holds posted work until it is run, so dialogs and click
        // callbacks that are posted only finish after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    private static void done(Activity a) {
        // Feeds the activity a RoboMenuItem carrying the Done id, the same path as tapping Done in
        // the toolbar, without inflating a menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.done));
    }

    @Test
    public void contactSavesAndReadsBack() {
        ContactInfoActivity a = Robolectric.setupActivity(ContactInfoActivity.class);
        type(a, R.id.name, "Ada Lovelace");
        type(a, R.id.email, "ada@example.org");
        type(a, R.id.phone, "555 0100");
        type(a, R.id.address, "12 Analytical Row");
        type(a, R.id.city, "London");
        // Clicking the female button is stored as gender 1, and rb_married is stored as the text
        // "Married", as the asserts below check.
        a.findViewById(R.id.female).performClick();
        a.findViewById(R.id.rb_married).performClick();
        done(a);

        // After Done with every required field filled, the screen finishes, so a finishing
        // activity shows the save went through.
        assertTrue(a.isFinishing());
        ContactInfo saved = db.getContactInformation();
        assertEquals("Ada Lovelace", saved.name);
        assertEquals("ada@example.org", saved.email);
        assertEquals("London", saved.city);
        assertEquals(1, saved.gender);
        assertEquals("Married", saved.maritalStatus);

        // A second screen created after the save loads the stored row into its fields, so the
        // address typed into the first screen appears here.
        ContactInfoActivity again = Robolectric.setupActivity(ContactInfoActivity.class);
        assertEquals("12 Analytical Row", text(again, R.id.address));
    }

    @Test
    public void contactMissingRequiredFieldShowsDialogAndSavesNothing() {
        ContactInfoActivity a = Robolectric.setupActivity(ContactInfoActivity.class);
        type(a, R.id.name, "Ada");
        type(a, R.id.phone, "555 0100");
        // Email and address are left empty, so Done must refuse to save.
        done(a);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog hides the row of a field that was filled (name) and shows a row for each
        // missing field (email, address).
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_name).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_email).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_address).getVisibility());
        // The screen stays open and getContactInformation returns null, so a refused save writes
        // no row at all.
        assertFalse(a.isFinishing());
        assertNull(db.getContactInformation());
    }

    @Test
    public void croppedPhotoPathIsStored() throws Exception {
        ContactInfoActivity a = Robolectric.setupActivity(ContactInfoActivity.class);
        ShadowActivity shadow = shadowOf(a);

        // The gallery hands back a 200 x 100 picture.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Encodes a blank 200 x 100 PNG and registers it with the shadow content resolver, so
        // opening the picked URI reads these bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        // Clicking the picture area starts a gallery pick for result; the shadow records that
        // intent, and receiveResult hands back the picked URI as the gallery's answer.
        a.findViewById(R.id.rl_profile_pic).performClick();
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        // With a picture picked, the contact screen starts CropActivity for result, and that same
        // intent is used to build the crop screen.
        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        // The option clicked here crops the 200 x 100 source to 100 x 100, the square checked at
        // the end.
        crop.findViewById(R.id.lll_1_1).performClick();
        crop.findViewById(R.id.buttonDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result arrives with no data intent, so the contact screen must find the cropped
        // picture without any extras in the result.
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, null);

        // The media store files the cropped picture; its file path is what the profile keeps.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_remove_profile_pic).getVisibility());
        // Going back saves the contact row, whose picture column holds the file path decoded
        // below.
        a.onBackPressed();
        Bitmap square = BitmapFactory.decodeFile(db.getContactInformation().picture);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }

    @Test
    public void drawnSignatureIsWrittenAsJpeg() throws Exception {
        // Signature file path for the current profile: the external storage root, then the folder
        // and file-name constants, then the profile id and .jpg. Both screens write to this same
        // path.
        String path = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER
                + ResumeUtils.SIGN_IMAGE_NAME + ResumeUtils.selectedProfileId + ".jpg";

        ContactInfoActivity contact = Robolectric.setupActivity(ContactInfoActivity.class);
        drawSignature(contact, contact.signatureView);
        // The file exists and holds ink right after OK, before any save of the contact row.
        assertJpegWithInk(path);
        // Back saves the contact, and its signature column must equal the file path.
        contact.onBackPressed();
        assertEquals(path, db.getContactInformation().signature);
        // Removing the file makes the cover-letter half prove that it writes the image again
        // rather than finding the old one.
        new File(path).delete();

        // The cover letter asks for storage through Dexter first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoverLetterInfoActivity letter = Robolectric.setupActivity(CoverLetterInfoActivity.class);
        type(letter, R.id.et_name, "Ada");
        drawSignature(letter, letter.signatureView);
        assertJpegWithInk(path);
        letter.onBackPressed();
        // The cover letter stores the same path in its own signature column.
        assertEquals(path, db.getCoverLetter().signature);
    }

    /** Opens the signature dialog, draws a stroke across the pad and presses OK. */
    private static void drawSignature(Activity a, SignatureView pad) {
        a.findViewById(R.id.rl_import_sign).performClick();
        idle();
        // The first dialog is a list of choices; item 0 opens the drawing pad in a second dialog.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        idle();
        AlertDialog sign = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sign.isShowing());
        // All three events share one timestamp and run at half the pad's height, from x 10 through
        // the middle to the width minus 10, so the stroke crosses the middle row that
        // assertJpegWithInk scans.
        long t = SystemClock.uptimeMillis();
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, pad.getWidth() / 2f, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, pad.getWidth() - 10, y, 0));
        // OK writes the drawing to the signature file; idle lets any work posted after the click
        // finish.
        sign.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void assertJpegWithInk(String path) throws Exception {
        // The first two bytes must be FF D8, the JPEG start-of-image marker, so a PNG or an empty
        // file fails here.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The saved image must be 300 pixels wide.
        assertEquals(300, bitmap.getWidth());
        // Scans the middle row for the lowest red value, starting from white (255); a black stroke
        // brings it near 0.
        int darkest = 255;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            darkest = Math.min(darkest, Color.red(bitmap.getPixel(x, bitmap.getHeight() / 2)));
        }
        assertTrue("the stroke shows", darkest < 100);
        // A corner pixel well above 200 shows that the background was written white rather than
        // dark.
        assertTrue("the ground is white", Color.red(bitmap.getPixel(2, 2)) > 200);
    }

    @Test
    public void careerObjectiveInsertsThenUpdatesForSelectedProfile() {
        CareerObjActivity a = Robolectric.setupActivity(CareerObjActivity.class);
        // The floating button opens a dialog listing the preset objectives; pickPreset(1) takes
        // the second entry of R.array.career_obj, and back saves it.
        a.findViewById(R.id.fab_career_obj).performClick();
        idle();
        pickPreset(1);
        a.onBackPressed();
        String preset = a.getResources().getStringArray(R.array.career_obj)[1];
        assertEquals(preset, db.getCareerObjective().info);

        CareerObjActivity again = Robolectric.setupActivity(CareerObjActivity.class);
        // A new screen loads the saved preset into the text field.
        assertEquals(preset, text(again, R.id.et_career_obj));
        type(again, R.id.et_career_obj, "To build sound engines.");
        done(again);
        assertEquals("To build sound engines.", db.getCareerObjective().info);
        // Editing and pressing Done updates the existing row instead of adding another, so the
        // table keeps one row.
        assertEquals(1, rows("careerobjective"));

        // The getter reads rows for the current profile only, so moving to the next id finds none.
        ResumeUtils.selectedProfileId++;
        assertNull(db.getCareerObjective());
    }

    @Test
    public void declarationSavesTextDateAndPlace() {
        DeclarationActivity a = Robolectric.setupActivity(DeclarationActivity.class);
        // Opens the same kind of preset dialog; entry 0 of R.array.declaration becomes the text.
        a.findViewById(R.id.fab_declaration).performClick();
        idle();
        pickPreset(0);
        a.findViewById(R.id.edt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2021, 2, 5 is 5 March 2021, which is stored as
        // day/month/year "05/03/2021".
        picker.updateDate(2021, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(a, R.id.edt_place, "London");
        a.onBackPressed();

        Declaration saved = db.getDeclaration();
        assertEquals(a.getResources().getStringArray(R.array.declaration)[0], saved.declaration);
        assertEquals("05/03/2021", saved.date);
        assertEquals("London", saved.place);

        DeclarationActivity again = Robolectric.setupActivity(DeclarationActivity.class);
        assertEquals("05/03/2021", text(again, R.id.edt_date));
        // Reopening the picker parses the stored text back, giving month index 2 again.
        again.findViewById(R.id.edt_date).performClick();
        DatePicker reopened = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals("2021-2-5", reopened.getYear() + "-" + reopened.getMonth() + "-" + reopened.getDayOfMonth());
        type(again, R.id.edt_place, "Paris");
        done(again);
        assertEquals("Paris", db.getDeclaration().place);
        // Done on the reopened screen updates the one row rather than inserting a second.
        assertEquals(1, rows("declaration"));
    }

    @Test
    public void coverLetterSavesAndUpdatesForSelectedProfile() {
        CoverLetterInfoActivity a = Robolectric.setupActivity(CoverLetterInfoActivity.class);
        // Name, company and first paragraph are saved by back alone, with no Done press.
        type(a, R.id.et_name, "Ada Lovelace");
        type(a, R.id.et_company_name, "Babbage & Co");
        type(a, R.id.et_pg1_detail, "I write to apply.");
        a.onBackPressed();

        CoverLetter saved = db.getCoverLetter();
        assertEquals("Ada Lovelace", saved.name);
        assertEquals("Babbage & Co", saved.companyName);
        assertEquals("I write to apply.", saved.firstParagraph);

        CoverLetterInfoActivity again = Robolectric.setupActivity(CoverLetterInfoActivity.class);
        assertEquals("Babbage & Co", text(again, R.id.et_company_name));
        // The final paragraph is added on a second visit and saved with Done into the same row.
        type(again, R.id.et_pg3_detail, "Yours faithfully.");
        done(again);
        assertEquals("Yours faithfully.", db.getCoverLetter().finalParagraph);
        assertEquals(1, rows("coverletter"));

        // As with the objective, the letter belongs to the current profile, so the next id has
        // none.
        ResumeUtils.selectedProfileId++;
        assertNull(db.getCoverLetter());
    }

    /** Taps a row of the preset list that the screen's button opened. */
    private static void pickPreset(int position) {
        // The career-objective and declaration dialogs both hold their presets in a list with this
        // id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_career_obj);
        // Clicks with no row view, using the position as both the index and the row id.
        list.performItemClick(null, position, position);
    }

    private int rows(String table) {
        // Counts every row in the named table whatever its profile; the table name is concatenated
        // into the SQL as given.
        SQLiteDatabase r = db.getReadableDatabase();
        try (android.database.Cursor c = r.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            // COUNT(*) always returns exactly one row, so moveToFirst lands on the count.
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
