/*
 * Robolectric tests that drive the resume and cover-letter editors end to end. setUp seeds a user
 * row and a contact row for the profile "Ada", sets the selected-profile statics, reports the
 * network as connected, and posts the sticky resume and cover-letter data that an editor reads
 * when it opens. Each test opens an editor with a template position, drains the main looper, then
 * works its menu, dialogs and pickers. It checks saved files by counting page objects in the PDF
 * that ShadowPdfDocument writes, and it checks the intents the editor starts afterwards.
 */
package com.talbebex.makemyresume.createDoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.UserProfileActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.database.ResumeDatabaseHelper;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import model.CareerObjective;
import model.ContactInfo;
import model.CoverLetter;
import model.Declaration;
import model.Education;
import model.Language;
import model.ResumeData;
import model.ResumeData2;

/** The resume and cover-letter editors: customise, the purchase gate, save as PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentEditorsTest {
    /**
     * The Robolectric application gives the database, the connectivity service and the string
     * resources that the assertions compare against.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The contact row is linked to the new user by user_id, so it must be inserted after the
        // user row whose id it carries.
        SQLiteDatabase w = new ResumeDatabaseHelper(app).getWritableDatabase();
        ContentValues user = new ContentValues();
        user.put("name", "Ada");
        // insert returns the new row id, and the editors and the profile screen read it through
        // this shared static.
        ResumeUtils.selectedProfileId = w.insert("users", null, user);
        ContentValues contact = new ContentValues();
        contact.put("user_id", ResumeUtils.selectedProfileId);
        contact.put("name", "Ada Lovelace");
        w.insert("contactinformation", null, contact);
        // The name must stay "Ada", because pdf() and the profile-title assertion both expect it.
        ResumeUtils.selectedProfileName = "Ada";
        // The cover-letter editor finishes at once when offline, so every test starts connected.
        online(true);
        // FileProvider keeps its roots in a static cache, which outlives each test's storage folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());

        // What the profile hub posts before it opens an editor.
        ResumeData2 resume = new ResumeData2();
        ContactInfo info = new ContactInfo();
        info.name = "Ada Lovelace";
        info.email = "ada@example.com";
        info.phone = "5550100";
        info.address = "12 Lake Road";
        resume.setContactInformation(info);
        CareerObjective objective = new CareerObjective();
        objective.info = "To build reliable software.";
        resume.setCareerObjective(objective);
        // Each list is copied into an ArrayList because Collections.singletonList is fixed-size;
        // the copy can be changed.
        Education education = new Education();
        education.qualification = "B.Sc.";
        education.institute = "City College";
        resume.setEducation(new ArrayList<>(Collections.singletonList(education)));
        Language language = new Language();
        language.name = "English";
        resume.setLanguages(new ArrayList<>(Collections.singletonList(language)));
        Declaration declaration = new Declaration();
        declaration.declaration = "All of the above is true.";
        resume.setDeclaration(declaration);
        // Cover-letter fields live in ResumeData.personalInfo, which is a separate sticky event
        // from the resume's ResumeData2.
        ResumeData cover = new ResumeData();
        cover.personalInfo = new CoverLetter();
        cover.personalInfo.name = "Ada Lovelace";
        cover.personalInfo.date = "02/03/2024";
        cover.personalInfo.companyName = "Acme";
        cover.personalInfo.firstParagraph = "I am writing to apply.";
        // EventBus.getDefault() is process-wide, so stale sticky events from an earlier test are
        // cleared first; postSticky keeps the latest event per class for an editor that registers
        // later.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(resume);
        EventBus.getDefault().postSticky(cover);
    }

    /**
     * Installs a Wi-Fi NetworkInfo whose detailed state and connected flag both follow the
     * argument, so any connectivity check sees the same answer.
     */
    private void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /**
     * Runs every task queued on the main looper, such as dialogs being shown, fragment
     * transactions and callbacks posted through a Handler.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume before idling; "position" picks
     * the template, where 0 and 1 save freely and 3 needs a purchase.
     */
    private static <T extends Activity> T open(Class<T> editor, int position) {
        T activity = Robolectric.buildActivity(editor, new Intent(RuntimeEnvironment.getApplication(), editor)
                .putExtra("position", position)).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the latest dialog: the title prompt for a free or unlocked template, or the purchase
     * prompt for a locked one.
     */
    private static AlertDialog done(Activity editor) {
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.done));
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Done, then the title dialog's Save with this title. */
    private static void save(Activity editor, String title) {
        AlertDialog dialog = done(editor);
        ((EditText) dialog.findViewById(R.id.detail)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Builds the expected path from external storage, the folder constant, the profile name "Ada/"
     * and the title; for example, RESUME_FOLDER with "First" gives …Ada/First.pdf.
     */
    private static File pdf(String folder, String title) {
        return new File(Environment.getExternalStorageDirectory() + folder + "Ada/", title + ".pdf");
    }

    /**
     * The trailing " /" keeps "/Type /Pages" out of the count, because there "/Page" is followed
     * by "s". ISO-8859-1 decodes each byte as one char, so the binary image streams cannot break
     * the search.
     */
    private static int pdfPages(File pdf) throws Exception {
        Matcher page = Pattern.compile("/Type /Page /").matcher(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (page.find()) count++;
        return count;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void freeTemplateSavesAPdfOfItsPagesAndOpensTheResumesTab() throws Exception {
        ActivityCreateResume editor = open(ActivityCreateResume.class, 1);
        assertTrue(editor.numberOfPages >= 1);
        assertEquals(editor.numberOfPages, editor.previewLayout.getChildCount());
        save(editor, "First");

        // The page count written must match the pages laid out in the preview.
        assertEquals(editor.numberOfPages, pdfPages(pdf(ResumeUtils.RESUME_FOLDER, "First")));
        // Intents are checked in the order they were started: the profile hub on tab 2 first, then
        // an ACTION_VIEW for the new file.
        Intent hub = shadowOf(editor).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(2, hub.getIntExtra("tab", 0));
        assertEquals(Intent.ACTION_VIEW, shadowOf(editor).getNextStartedActivity().getAction());
        assertTrue(editor.isFinishing());

        // The title is checked against existing files whatever the template, so "First" from
        // position 0 collides with the file saved from position 1.
        ActivityCreateResume again = open(ActivityCreateResume.class, 0);
        save(again, "First");
        assertEquals(app.getString(R.string.resume_name_exist_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        // A title of only whitespace is rejected as if it were empty.
        save(again, " ");
        assertEquals(app.getString(R.string.enter_resume_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidTemplateSavesOnlyWithItsFlag() throws Exception {
        // Position 3 is the locked template; its Done shows the purchase prompt instead of the
        // title dialog.
        ActivityCreateResume editor = open(ActivityCreateResume.class, 3);
        AlertDialog purchase = done(editor);
        assertEquals(app.getString(R.string.ruppes), message(purchase));
        purchase.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // With no product details returned, the purchase fails and the unlock flag stays false.
        assertEquals("Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(ResumeAccess.getFlag(editor, "RESUME2"));
        assertEquals(app.getString(R.string.ruppes), message(done(editor)));
        // The resume folder does not exist, so nothing was written while the template was locked.
        assertFalse(new File(Environment.getExternalStorageDirectory() + ResumeUtils.RESUME_FOLDER).exists());

        // Setting the flag directly unlocks the template, and the next Done goes to the title
        // dialog.
        ResumeAccess.putFlag(editor, "RESUME2", true);
        save(editor, "Paid");
        assertEquals(editor.numberOfPages, pdfPages(pdf(ResumeUtils.RESUME_FOLDER, "Paid")));
    }

    @Test
    public void colourAndFontReRenderThePreviewAndResetRestoresIt() {
        ActivityCreateResume editor = open(ActivityCreateResume.class, 0);
        // previewBitmap is replaced on each re-render, so comparing pixels with sameAs shows
        // whether the output changed.
        Bitmap original = editor.previewBitmap;

        editor.findViewById(R.id.ll_color).performClick();
        idle();
        ColorPickerDialog picker = (ColorPickerDialog) editor.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        assertTrue(picker.isAdded());
        // The picker's callback is called directly with Color.RED, as a tap on the picker would.
        editor.onColorSelected(0, Color.RED);
        Bitmap red = editor.previewBitmap;
        assertFalse(red.sameAs(original));

        editor.findViewById(R.id.ll_font).performClick();
        idle();
        ListView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_career_obj);
        assertEquals(ResumeUtils.FONT_NAMES.length, fonts.getAdapter().getCount());
        // Picking row 3 re-renders the preview and stores 3 as the font position.
        fonts.performItemClick(null, 3, 3);
        idle();
        assertFalse(editor.previewBitmap.sameAs(red));
        AppPreferences prefs = new AppPreferences(editor);
        assertEquals(3, prefs.preferences.getInt(prefs.fontPositionKey, 0));
        // The stored colour is Color.RED as lowercase ARGB hex: 0xFFFF0000 gives "#ffff0000".
        assertEquals("#ffff0000", prefs.preferences.getString(prefs.colorKey, ""));

        // Reset re-renders with no idle in between, and the output matches the first render pixel
        // for pixel.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.reset));
        assertTrue(editor.previewBitmap.sameAs(original));
        // a font picked after the reset keeps the template's colour
        editor.findViewById(R.id.ll_font).performClick();
        idle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_career_obj)).performItemClick(null, 0, 0);
        idle();
        // Font 0 after the reset gives the original bitmap, so the reset also cleared the picked
        // colour.
        assertTrue(editor.previewBitmap.sameAs(original));
    }

    @Test
    public void coverLetterSavesUnderTheCoverFolderAndRefusesToRunOffline() throws Exception {
        ActivityCreateCoverLetter editor = open(ActivityCreateCoverLetter.class, 0);
        save(editor, "Letter");
        // The cover letter uses its own pageCount and CL_FOLDER, separate from the resume path.
        assertEquals(editor.pageCount, pdfPages(pdf(ResumeUtils.CL_FOLDER, "Letter")));
        Intent hub = shadowOf(editor).getNextStartedActivity();
        assertEquals(3, hub.getIntExtra("tab", 0));
        // The hub intent is fed back into UserProfileActivity to show that it opens on the
        // selected profile.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, hub).setup().get();
        assertEquals("Ada", ((TextView) profile.findViewById(R.id.ctl)).getText().toString());

        // Going offline after the save makes a newly opened editor finish at once with a toast.
        online(false);
        assertTrue(open(ActivityCreateCoverLetter.class, 0).isFinishing());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
