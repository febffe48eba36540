/*
 * Drives the app's first screens under Robolectric with a paused main looper: each test builds an
 * activity, advances the looper with idle() or a fixed number of seconds so posted and delayed
 * work runs, then checks the started intent, the latest dialog or toast, view visibility or
 * database rows. The profile tests share the ResumeDatabaseHelper database and the static
 * ResumeUtils.selectedProfileId with the code under test. The helpers createDialog, rows and pick
 * script the list's clicks: a click opens a dialog or popup, the newest one is fetched from its
 * shadow, and the looper is drained so the result lands before any assertion.
 */
package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.database.ResumeDatabaseHelper;
import app.listeners.ProfileListAdListener;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;

/** The start: splash, profile list, VIP access, privacy policy, thank-you. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Tables that get a user_id column in the delete check. One row per user is inserted into
     * each, and afterwards only the deleted user's rows may be gone.
     */
    private static final String[] TABLES = {"coverletter", "contactinformation", "careerobjective", "declaration",
            "education", "workexperience", "projects", "skills", "achievements", "hobby", "languages", "reference"};

    /**
     * Runs the tasks already due on the main looper without moving its clock, so anything posted
     * with a delay stays pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused main-looper clock forward by the given seconds and runs each delayed task
     * whose time falls inside that span.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashOnlineOpensTheProfileList() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds is short of the splash delay and five is past it, so these two steps bound
        // the delay to more than 4 and at most 5 seconds.
        idleFor(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1);
        assertEquals(ProfileListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2);
        // The splash is torn down at 2 seconds and the clock then passes the 5-second mark, so a
        // launch still pending at destroy time must never fire.
        controller.pause().stop().destroy();
        idleFor(4);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void splashOfflineAsksToRetry() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the device looks offline, and the splash answers with a retry
        // dialog instead of opening the list.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idleFor(2);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Retry must bring up a fresh dialog after another 2 seconds, so the check compares
        // instances as well as visibility; a dialog that was reused would fail it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(2);
        androidx.appcompat.app.AlertDialog again = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // The negative button gives up, and the splash finishes itself.
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(controller.get().isFinishing());
    }

    /**
     * Taps the add button, types the name into the new dialog, confirms and drains the looper. It
     * returns the dialog so callers can inspect it. An empty or repeated name is left to the
     * activity, which refuses it with a toast that callers then read.
     */
    private static AlertDialog createDialog(ProfileListActivity list, String name) {
        list.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edt_profile_name)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    /**
     * Forces a measure and layout pass at a fixed 480x800 so the adapter binds rows on screen.
     * findViewHolderForAdapterPosition then returns them, where an unlaid list would give null.
     */
    private static RecyclerView rows(ProfileListActivity list) {
        RecyclerView rows = list.findViewById(R.id.rv_profile_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    /** Opens a row's popup menu and picks an entry. */
    private static void pick(ProfileListActivity list, int position, int item) {
        // The row's menu area opens a popup. The popup's listener is then called directly with the
        // item looked up by id, which runs the same action a user's choice would.
        rows(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rl_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    @Test
    public void profilesCreateRenameDelete() {
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        ResumeDatabaseHelper db = new ResumeDatabaseHelper(list);

        // The empty name and the second "Anna" are each refused with a toast, so only Anna and Ben
        // are stored, giving a count of 2 and hiding the empty-list note.
        createDialog(list, "");
        assertEquals(list.getString(R.string.enter_profile_name), ShadowToast.getTextOfLatestToast());
        createDialog(list, "Anna");
        createDialog(list, "Anna");
        assertEquals(list.getString(R.string.name_already_exist), ShadowToast.getTextOfLatestToast());
        createDialog(list, "Ben");
        assertEquals(2, db.getUsers().size());
        assertEquals(View.GONE, list.findViewById(R.id.tv_note).getVisibility());
        // Users come back in creation order here, index 0 Anna and index 1 Ben. Their ids are kept
        // for the raw table checks further down.
        long anna = db.getUsers().get(0).id, ben = db.getUsers().get(1).id;

        // open Anna: her hub opens with her selected
        rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_view).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(anna, ResumeUtils.selectedProfileId);

        // rename Ben: his folders follow
        File root = Environment.getExternalStorageDirectory();
        // Ben's resume and cover-letter folders are created by hand under external storage so the
        // rename has real folders to carry along.
        File resumes = new File(root + ResumeUtils.RESUME_FOLDER + "Ben");
        File letters = new File(root + ResumeUtils.CL_FOLDER + "Ben");
        assertTrue(resumes.mkdirs() && letters.mkdirs());
        pick(list, 1, R.id.rename);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) rename.findViewById(R.id.edt_profile_name)).setText("Bob");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Bob", db.getUsers().get(1).name);
        assertTrue(new File(root + ResumeUtils.RESUME_FOLDER + "Bob").isDirectory());
        assertTrue(new File(root + ResumeUtils.CL_FOLDER + "Bob").isDirectory());
        // The old resumes folder is gone and the new one exists, so the rename moved the folder
        // rather than copying it.
        assertFalse(resumes.exists());

        // delete Anna: every table loses her rows and keeps Bob's (Bob's rows are written first, so
        // row ids and user ids differ)
        SQLiteDatabase sql = db.getWritableDatabase();
        // contactinformation rows also get empty email, phone and picture values; every other
        // table gets only user_id. On these fresh tables Ben's row takes row id 1 even though he
        // was created second.
        for (long user : new long[]{ben, anna}) {
            for (String table : TABLES) {
                ContentValues row = new ContentValues();
                row.put("user_id", user);
                if (table.equals("contactinformation")) {
                    row.put("email", "");
                    row.put("phone", "");
                    row.put("picture", "");
                }
                sql.insert(table, null, row);
            }
        }
        // Ben stays the selected profile while Anna is deleted, so the delete runs on a profile
        // other than the selected one.
        ResumeUtils.selectedProfileId = ben;
        // Position 0 is Anna's row, and the confirm dialog that follows is accepted.
        pick(list, 0, R.id.delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        List<model.ContactInfo> users = db.getUsers();
        assertEquals(1, users.size());
        assertEquals("Bob", users.get(0).name);
        sql = db.getReadableDatabase();
        for (String table : TABLES) {
            // Each table is counted by user_id and named in the assertion message, so a failure
            // points at the table that kept Anna's row or lost Ben's.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(sql, table, "user_id = ?", new String[]{String.valueOf(anna)}));
            assertEquals(table, 1, DatabaseUtils.queryNumEntries(sql, table, "user_id = ?", new String[]{String.valueOf(ben)}));
        }
    }

    @Test
    public void profileWithAPictureAndNoPhoneHidesThePhoneLine() {
        // Cleo is written straight into the users and contactinformation tables before the list is
        // built. She has an empty phone and a picture path, which need not exist on disk, and the
        // row must hide its phone line.
        SQLiteDatabase sql = new ResumeDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues user = new ContentValues();
        user.put("name", "Cleo");
        ContentValues contact = new ContentValues();
        contact.put("user_id", sql.insert("users", null, user));
        contact.put("email", "cleo@example.com");
        contact.put("phone", "");
        contact.put("picture", "/nowhere/cleo.jpg");
        sql.insert("contactinformation", null, contact);
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        idle();
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.txt_phone).getVisibility());
    }

    @Test
    public void storageRefusedBeforeOffersTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        // TAG_APP_PERMISSION_COUNT is set to 1 in the preferences file named after the package.
        // commit() writes it at once, so the activity reads it during setup. The list still
        // requests storage read access, and the dialog's positive button opens the app-details
        // settings screen.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putInt("TAG_APP_PERMISSION_COUNT", 1).commit();
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        assertEquals(android.Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void nativeAdFillsTheProfileListsSlot() {
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        idle();
        FrameLayout slot = list.findViewById(R.id.native_ad_container);
        assertEquals(View.GONE, slot.getVisibility());
        // The ad listener is called directly with a stub ad carrying a headline, body,
        // call-to-action and one red image but no icon. The slot, hidden until then, must show
        // those texts, and the icon view must stay gone.
        new ProfileListAdListener(list).onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
            @Override public String getHeadline() { return "Head"; }
            @Override public String getBody() { return "Body"; }
            @Override public String getCallToAction() { return "Install"; }
            @Override public List<NativeAd.Image> getImages() {
                return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
                    @Override public Drawable getDrawable() { return new ColorDrawable(Color.RED); }
                });
            }
        });
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Head", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) slot.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((Button) slot.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.GONE, slot.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void menuAndBack() {
        ProfileListActivity list = Robolectric.buildActivity(ProfileListActivity.class).setup().get();
        // clickMenuItem goes through the options menu. The privacy intent is then handed to a real
        // WebActivity to read the URL its WebView loaded.
        shadowOf(list).clickMenuItem(R.id.privacy);
        Intent web = shadowOf(list).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("https://privacy-policy.example/", shadowOf((WebView) page.findViewById(R.id.wvprivacy)).getLastLoadedUrl());
        shadowOf(list).clickMenuItem(R.id.premium);
        assertEquals(VipAccessActivty.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Back on the list starts the thank-you screen, whose OK button finishes it.
        list.onBackPressed();
        Intent next = shadowOf(list).getNextStartedActivity();
        ThankYouActivty thanks = Robolectric.buildActivity(ThankYouActivty.class, next).setup().get();
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void vipPurchaseFailsAndAccessStaysLocked() {
        // The price label shows the unknown-price text. The purchase click ends in a failure
        // toast, VIP access stays off, and the button keeps its purchase label.
        VipAccessActivty vip = Robolectric.buildActivity(VipAccessActivty.class).setup().get();
        idle();
        // the store knows no product: no price is shown
        assertEquals(vip.getString(R.string.vip_price_unknown), ((TextView) vip.findViewById(R.id.tv_pricevip)).getText().toString());
        Button purchase = vip.findViewById(R.id.btnVipPurchase);
        purchase.performClick();
        idle();
        assertEquals("Vip Access Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(ResumeAccess.hasVipAccess(vip));
        assertEquals(vip.getString(R.string.vip_purchase), purchase.getText().toString());
    }
}
