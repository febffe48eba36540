/*
 * Shows a full-page preview of a cover letter in one of twelve templates, chosen by the "position"
 * intent extra, and saves it as a PDF in the selected profile's cover-letter folder. onCreate sets
 * up ads, the billing client and Checkout payments, reads the posted ResumeData from EventBus, and
 * calls refreshPreview. That call draws the template into one tall bitmap and hands it to
 * ResumeExporter to show as pages. The Done menu item opens showSaveDialog directly for templates
 * 0 to 2. Templates 3 to 11 need VIP access or a per-template flag; otherwise a purchase dialog
 * sets paymentPlan and calls startPayment, and the payment callbacks read paymentPlan to store the
 * flag and reopen the save dialog.
 */
package com.talbebex.makemyresume.createDoc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.UserProfileActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import app.resume.template.CoverLetterAdListener;
import app.resume.template.CoverLetterPage;
import app.resume.template.CoverLetterPricing;
import app.resume.template.LinearPageView;
import app.resume.template.RelativePageView;
import app.resume.template.ResumePage2;
import app.resume.template.ResumePage3;
import app.resume.template.ResumePageLayout;
import app.resume.template.ResumePageLayout2;
import app.resume.template.ResumePageView;
import app.resume.template.ResumePageView2;
import app.resume.template.ResumePageView3;
import app.resume.template.ResumeTemplateView;
import app.resume.template.ResumeView;

import app.listeners.AppPreferences;
import font.NetworkUtils;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;

import app.database.ResumeDatabaseHelper;
import app.database.ResumeExporter;

import app.resume.CareerObjAdapter;

import model.ContactInfo;
import model.ResumeData;

import util.ViewHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own purchase listener for the billing client through onPurchasesUpdated, and as its
 * own Checkout listener through onPaymentSuccess and onPaymentError. The View.OnClickListener
 * method is empty; the clicks that matter are handled by anonymous listeners set up in onCreate.
 */
public class ActivityCreateCoverLetter extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener, PaymentResultListener {
    /**
     * Each coverTemplateN field holds the view that renderPreview last built for template index N.
     * A single render assigns only the field that matches templateIndex; the others keep their
     * earlier value, which is null until that index is rendered.
     */
    public LinearPageView coverTemplate1;
    public RelativePageView coverTemplate0;
    public ResumePage3 coverTemplate2;
    public ResumePageLayout coverTemplate3;
    public ResumePageLayout2 coverTemplate4;
    public ResumePageView2 coverTemplate5;
    public ResumeView coverTemplate6;
    public ResumePageView3 coverTemplate7;
    public ResumePageView coverTemplate8;
    public CoverLetterPage coverTemplate9;
    public ResumePage2 coverTemplate10;
    public ResumeTemplateView coverTemplate11;
    /**
     * Set to this activity in onCreate, after the early showSaveDialog call that may happen there.
     * The save handler reads it only when Save is tapped, and by then it is set.
     */
    public Context context;
    /**
     * pageCount comes from the chosen template on every render and multiplies pageHeight to give
     * the bitmap height. pageWidth and pageHeight are fixed inside renderPreview. templateIndex is
     * read again from the "position" extra on each render and drives the Done menu's pricing
     * switch. pageCount starts at 1, so an index with no template still yields a one-page bitmap.
     */
    public int pageCount = 1, pageWidth, pageHeight, templateIndex;
    /**
     * previewLayout receives the rendered page views, and fontLayout opens the font list.
     * dialogTitleFile opens the font size dialog, but onCreate hides it with GONE.
     */
    public LinearLayout previewLayout, fontLayout, dialogTitleFile;
    /**
     * Holds a full-height render of every page from the last renderPreview. showSaveDialog exports
     * this bitmap, so the PDF matches the last preview shown, including any font change.
     */
    public Bitmap previewBitmap = null;
    // To Render preview
    public ResumeData fontConfig;
    /**
     * Holds the default title that showSaveDialog proposes. It is then overwritten with the text
     * the user saves under.
     */
    public String fileName = "";
    /**
     * Source of the stored font size string. An empty string means no size has been saved yet.
     */
    public AppPreferences fontPrefs;

    // For Default Setting
    public int defaultFontSize = 9;
    /**
     * The field defaultFontSize above is the point size passed to templates that accept a size;
     * onCreate replaces 9 with the stored value when one exists. fontSizeIndex is the font
     * position used when the first font row is picked and whenever only the size changes.
     * savedFontSize receives the sticky Integer event, if one was posted.
     */
    public int fontSizeIndex = 0, savedFontSize = 0;

    // For Changing Font Setting
    public ListView careerObjList;
    /**
     * The list and this inflated view are rebuilt each time the font button is tapped, showing
     * ResumeUtils.FONT_NAMES through CareerObjAdapter.
     */
    public View careerObjView;
    /**
     * Shared by every dialog in this class. Each create() overwrites it, so the Cancel handlers
     * and the font list dismiss whichever dialog was created last.
     */
    public AlertDialog dialog;

    /**
     * Built in onCreate with this activity as its purchase listener; queryPurchases connects it.
     */
    public BillingClient billingClient;
    public SkuDetailsParams.Builder billingDetails;
    /**
     * Holds the three product ids added in onCreate, filled before the billing connection starts.
     */
    public List<String> skuList;
    /**
     * The same object as this, assigned in onCreate before the network check. It is passed to the
     * access checks, the payments and the progress dialog.
     */
    public Activity activity;

    /**
     * currency is sent unchanged in the Checkout options. paymentPlan is set by a purchase
     * dialog's Yes button and read by both payment callbacks, so it must be set before
     * startPayment runs. It starts empty, which matches no plan in either callback.
     */
    public String currency, paymentPlan = "";
    /**
     * The amounts passed to startPayment: premiumPrice for template indexes 4 and 8, and
     * standardPrice for the other paid indexes.
     */
    public long standardPrice, premiumPrice;
    /**
     * After a successful billing response, onPurchasesUpdated polls this once a second. When it
     * turns true, the wait ends and the activity closes.
     */
    public boolean purchaseComplete;

    /**
     * A private preferences file named after the package. onCreate reads the uppercase COVER keys
     * from it, and onPaymentSuccess writes lowercase cover keys to it.
     */
    public SharedPreferences prefs;

    //Ads
    public InterstitialAd interstitialAd;
    /**
     * Requests an ad for the given activity's interstitial. It uses the parameter rather than
     * this, so interstitialAd must already be assigned when it is called, as it is in onCreate.
     */
    public static void loadInterstitialAd(ActivityCreateCoverLetter This) {
        This.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    //Ads End
    public static void queryPurchases(ActivityCreateCoverLetter This) {
        // Starts the billing connection with a new CoverLetterPricing as its state listener.
        // billingClient must already be built, which onCreate does just before calling this.
        This.billingClient.startConnection(new CoverLetterPricing(This));
    }

    /**
     * Runs setup in a fixed order: window flags and layout, Checkout preload, ad load, network
     * check, billing client, the early save-dialog check, action bar, views, posted data, then the
     * first render and the two click listeners. The views must be found before refreshPreview,
     * because renderPreview writes into previewLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the window is full screen from its
        // first layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_cover);

        // Preloads Checkout early, so the payment screen that startPayment opens later has its
        // resources ready.
        Checkout.preload(getApplicationContext());

        //AdMob
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        // CoverLetterAdListener receives this activity and the ad's events. Loading starts right
        // after, and the ad is shown only at the end of a successful save.
        interstitialAd.setAdListener(new CoverLetterAdListener(this));
        loadInterstitialAd(ActivityCreateCoverLetter.this);
        //AdMob End

        activity = ActivityCreateCoverLetter.this;

        // finish() only asks the system to close the activity. onCreate keeps running after it, so
        // the rest of the setup still happens when there is no network.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            finish();
            Toast.makeText(activity,"No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        skuList = new ArrayList<>();
        skuList.add("vip_access");
        skuList.add("resume_10");
        skuList.add("resume_15");
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(activity);
        // Pending purchases are enabled and this activity is set as the listener before build(),
        // so onPurchasesUpdated receives the purchase results.
        billingBuilder.enablePendingPurchases();
        billingBuilder.setListener(this);
        billingClient = billingBuilder.build();
        queryPurchases(ActivityCreateCoverLetter.this);

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // If any of the uppercase keys COVER2 to COVER10 is true in the package preferences, the
        // save dialog opens at once, before the preview is drawn. Its Save handler reads
        // previewBitmap only when tapped, after refreshPreview below has filled it.
        if (prefs.getBoolean("COVER2", false) || prefs.getBoolean("COVER3", false) || prefs.getBoolean("COVER4", false)
                || prefs.getBoolean("COVER5", false) || prefs.getBoolean("COVER6", false) || prefs.getBoolean("COVER7", false)
                || prefs.getBoolean("COVER8", false) || prefs.getBoolean("COVER9", false) || prefs.getBoolean("COVER10", false)) {

            showSaveDialog();
        }
        context = this;

        // Action bar setup
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.preview));

        PreferenceManager.getDefaultSharedPreferences(context);

        fontPrefs = new AppPreferences(context);

        // Linear Layout for Cover Letter Preview
        previewLayout = (LinearLayout) findViewById(R.id.ll_cover_preview);

        // Font selection button
        fontLayout = (LinearLayout) findViewById(R.id.ll_font);

        // Font size button, hidden
        dialogTitleFile = (LinearLayout) findViewById(R.id.ll_font_size);
        // With this button hidden, the size dialog registered below cannot be reached from the
        // screen while it stays GONE.
        dialogTitleFile.setVisibility(View.GONE);

        // To Get the Posted Cover Letter Data, if Any
        fontConfig = new ResumeData();
        // getStickyEvent returns the latest sticky ResumeData posted to the default bus, or null.
        // Without one, the empty ResumeData built just before is what gets rendered.
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            fontConfig = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }

        // To Get the Posted Integer Value, if Any
        if (EventBus.getDefault().getStickyEvent(Integer.class) != null) {
            // The Integer is unboxed only after the null check, because unboxing null would throw.
            savedFontSize = EventBus.getDefault().getStickyEvent(Integer.class);
        }
        // An empty stored size falls back to 9; any other string is parsed as an int. For example,
        // "11" gives 11, and a stored value that is not a whole number makes parseInt throw here.
        defaultFontSize = fontPrefs.getFontSize().equals("") ? 9 : Integer.parseInt(fontPrefs.getFontSize());
        // The first render. It must run after fontConfig and defaultFontSize are settled, because
        // renderPreview reads both.
        refreshPreview();

        // Each tap builds a fresh list dialog of ResumeUtils.FONT_NAMES. Choosing a row re-renders
        // the preview and closes the dialog.
        fontLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivityCreateCoverLetter.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                careerObjView = inflater
                        .inflate(R.layout.career_obj_list, null);

                careerObjList = (ListView) careerObjView.findViewById(R.id.lv_career_obj);
                careerObjList.setAdapter(new CareerObjAdapter(ActivityCreateCoverLetter.this,
                        ResumeUtils.FONT_NAMES));
                alertDialogBuilder.setView(careerObjView);

                careerObjList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row 0 re-renders with the field fontSizeIndex; any other row passes its
                        // position as the first renderPreview argument. For example, tapping row 3
                        // calls renderPreview(3, defaultFontSize). The choice is not kept in a
                        // field, so a later size change renders with fontSizeIndex again.
                        if (position == 0) {
                            renderPreview(fontSizeIndex, defaultFontSize);
                        } else {
                            renderPreview(position, defaultFontSize);
                        }
                        // dialog still refers to this list dialog: it is assigned before show(),
                        // and no row can be tapped before then.
                        dialog.dismiss();
                    }

                });

                dialog = alertDialogBuilder.create();
                dialog.show();
            }
        });

        // To Change The Font Size
        dialogTitleFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the size dialog from dialog_text_size, a SeekBar with a label that shows
                // its value.
                final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateCoverLetter.this);

                @SuppressLint("InflateParams") final View fontView = getLayoutInflater().inflate(R.layout.dialog_text_size, null);
                SeekBar fontSizeSeekBar = (SeekBar) fontView.findViewById(R.id.sb_font_size);

                final TextView label = (TextView) fontView.findViewById(R.id.tv_font_size);

                // With no stored size, both the label and the SeekBar start at 5. Otherwise both
                // show the stored number.
                if (fontPrefs.getFontSize().equals(""))
                {
                    label.setText(String.valueOf(5));
                }
                else
                {
                    label.setText(fontPrefs.getFontSize());
                }

                fontSizeSeekBar.setProgress(fontPrefs.getFontSize().equals("") ? 5 : Integer.parseInt(fontPrefs.getFontSize()));
                fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        label.setText(String.valueOf(progress));
                        // Each move writes the new value to the font size preference at once, so
                        // the stored size changes even if the dialog is later cancelled. The next
                        // onCreate reads it into defaultFontSize.
                        fontPrefs.preferences.edit().putString(fontPrefs.fontSizeKey, String.valueOf(progress)).apply();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                builder.setTitle("Select Font Size");
                builder.setView(fontView);
                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set re-renders with the label's number as the size and keeps the font
                        // position at fontSizeIndex; for example, label "14" renders at 14.0f. The
                        // field defaultFontSize is not changed here, so a later font pick renders
                        // with the earlier size.
                        renderPreview(fontSizeIndex, Float.parseFloat(label.getText().toString()));
                    }
                });

                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCreateCoverLetter.this.dialog.dismiss();
                            }
                        });

                dialog = builder.create();
                // Touching outside does not cancel this dialog, so only Set or Cancel closes it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Proposes a timestamp title. On Save it checks the title against the other PDFs in the
     * profile's cover-letter folder, renames the default-titled file when needed, exports the
     * preview as a PDF and opens the profile screen. It runs from onCreate, from the Done menu or
     * after a payment, each time replacing the shared dialog.
     */
    public void showSaveDialog() {
        // The default title is ViewHelper.joinName of "Cover_" and the current time in the pattern
        // yyyy-MM-dd-HH-mm-ss. Two dialogs opened within the same second therefore propose the
        // same title.
        fileName = ViewHelper.joinName("Cover_", (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Calendar.getInstance()
                .getTime())));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView= this.getLayoutInflater().inflate(R.layout.dialog_other, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.detail);
        TextInputLayout textInputLayout = (TextInputLayout) dialogView.findViewById(R.id.txt_input_layout);
        textInputLayout.setHint(getString(R.string.enter_cover_title));
        editText.setText(fileName);
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // To Check if the File Name is Empty or Already Exists
                final List<String> names = new ArrayList<String>();
                int errorMsgId = 0;
                File fileMain = null;
                // file is the profile's folder on external storage. fileMain is the PDF named
                // after fileName, which at this point is still the default title proposed when the
                // dialog opened.
                File file = new File(Environment.getExternalStorageDirectory() + ResumeUtils.CL_FOLDER
                        + ResumeUtils.selectedProfileName + "/");

                fileMain = new File(Environment.getExternalStorageDirectory() + ResumeUtils.CL_FOLDER
                        + ResumeUtils.selectedProfileName + "/", fileName + ".pdf");

                if (file.exists()) {

                    // Collects the base names of every other PDF in the folder. The default-titled
                    // file is skipped, so keeping the default title does not count as a duplicate.
                    // For example, "Letter.pdf" adds "Letter", dropping the four characters of
                    // ".pdf".
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].getAbsolutePath()
                                .equals(fileMain.getAbsolutePath())) {

                        } else if (files[i].getAbsolutePath()
                                .endsWith(".pdf")) {
                            try {
                                String temp = files[i].getName();
                                names.add(temp.substring(0, temp.length() - 4));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The checks run in order. An empty title reports enter_cover_title, then a title
                // matching another PDF's base name reports cover_name_exist_msg; saving starts
                // only when both pass. Android resource ids are never 0, so errorMsgId left at 0
                // means no error.
                if (ViewHelper.textLength(editText) <= 0)
                    errorMsgId = R.string.enter_cover_title;

                else if (names.contains(editText.getText().toString().trim()))
                    errorMsgId = R.string.cover_name_exist_msg;
                else {

                    // The shared dialog is dismissed before the file work, so the existing-name
                    // toast below appears with the dialog already closed.
                    ActivityCreateCoverLetter.this.dialog.dismiss();
                    // fileName is overwritten with the entered title before the target path is
                    // built from it.
                    fileName = ViewHelper.getText(editText);

                    File fileTemp = new File(Environment.getExternalStorageDirectory()
                            + ResumeUtils.CL_FOLDER + ResumeUtils.selectedProfileName + "/", fileName + ".pdf");

                    // This checks the actual file on disk, separate from the name list above. An
                    // existing target that is not the default file stops the save with a toast. A
                    // target that does not exist, and differs from the default path, receives the
                    // default-titled file by rename.
                    if (fileTemp.exists()) {

                        if (fileTemp.getAbsolutePath().equals(
                                fileMain.getAbsolutePath())) {
                        } else {
                            Toast.makeText(activity, R.string.cover_name_exist_msg,
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        if (!fileTemp.getAbsolutePath().equals(
                                fileMain.getAbsolutePath()))
                            fileMain.renameTo(fileTemp);
                    }

                    // Exports using the typed title, plus pageCount, previewBitmap and pageHeight
                    // from the last render, so the PDF has the same pages as the preview.
                    ResumeExporter.exportPdf(context, ViewHelper.getText(editText), pageCount, previewBitmap, pageHeight,0);

                    Toast.makeText(ActivityCreateCoverLetter.this, R.string.cover_saved_msg, Toast.LENGTH_SHORT).show();
                    // Opens the profile screen on tab 3, passing the profile name and, when
                    // contact info exists, its picture.
                    Intent i = new Intent(ActivityCreateCoverLetter.this, UserProfileActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("tab", 3);
                    ResumeDatabaseHelper profileHelper = new ResumeDatabaseHelper(ActivityCreateCoverLetter.this);
                    b.putString("profilename", profileHelper.getUserName());
                    // A cover letter needs no contact info, so the photo is handed on only when there is one.
                    ContactInfo contact = profileHelper.getContactInformation();
                    if (contact != null) {
                        b.putString("profileImg", contact.picture);
                    }
                    i.putExtras(b);
                    startActivity(i);
                    // The interstitial is shown after startActivity and finish(), and only if it
                    // has finished loading; otherwise the save moves on without an ad.
                    finish();
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }

                }

                // Reached after the checks. A successful save leaves errorMsgId at 0, and the
                // early return above skips this step entirely.
                if (errorMsgId != 0) {
                    Toast.makeText(ActivityCreateCoverLetter.this, errorMsgId, Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCreateCoverLetter.this.dialog.dismiss();
            }
        });
        dialog = builder.create();
        // Unlike the size dialog, this one closes when touched outside, which abandons the save
        // without touching any file.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Required by View.OnClickListener. It is empty because every listener set up in onCreate is
     * its own anonymous class.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity without setting a result.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cover_preview_menu, menu);
        return true;
    }

    /**
     * Home closes the screen, and done decides by templateIndex whether to save at once or ask for
     * payment. Indexes 0 to 2 are free; each index n from 3 to 11 is unlocked by VIP access or the
     * flag "COVER" followed by n minus 1. For example, index 7 checks COVER6, and if it is locked,
     * Yes sets paymentPlan to "cover6" and charges standardPrice. The return value always comes
     * from the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.done:

                // An index outside 0 to 11 matches no case, so done then does nothing.
                switch (templateIndex) {
                    case 0:
                    case 1:
                    case 2:
                        showSaveDialog();
                        break;

                    case 3:

                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER2"))
                            showSaveDialog();
                        else {
                            // Every locked case builds the same dialog with a blue "Purchase
                            // Detail" title. Only the message, the plan name and the price differ
                            // between cases.
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // paymentPlan must be set before startPayment, because the
                                    // payment callbacks read it to learn which template was
                                    // bought.
                                    paymentPlan = "cover2";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 4:
                        // Index 4 is one of the two premium cases: it uses the ruppes1cover
                        // message and premiumPrice.
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER3"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppes1cover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover3";
                                    startPayment(activity,premiumPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 5:
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER4"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover4";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 6:
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER5"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover5";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 7:
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER6"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover6";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 8:
                        // Index 8 is the other premium case, with the same message and price as
                        // index 4.
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER7"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppes1cover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover7";
                                    startPayment(activity,premiumPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 9:
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER8"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover8";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 10:
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER9"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover9";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                    case 11:
                        // Index 11 checks COVER10, the last of the keys that onCreate's startup
                        // check also reads.
                        if (ResumeAccess.hasVipAccess(activity) || ResumeAccess.getFlag(activity, "COVER10"))
                            showSaveDialog();
                        else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            ForegroundColorSpan fcsb = new ForegroundColorSpan(Color.BLUE);
                            String name = "Purchase Detail";
                            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
                            spannable.setSpan(fcsb, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(spannable);
                            builder.setMessage(R.string.ruppescover);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    paymentPlan = "cover10";
                                    startPayment(activity,standardPrice,"Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateCoverLetter.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;

                }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles purchase results from the billing client by response code. Codes 7 and 1 only log,
     * code 0 starts a wait, and any other code logs "Other". The purchases list is not read here.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        switch (billingResult.getResponseCode()) {
            case 7: // item already owned
                Log.e("", "onPurchasesUpdated: Item Owned");
                break;

            case 1: // user canceled
                Log.e("", "onPurchasesUpdated: User Canceled");
                break;

            default:
                if (billingResult.getResponseCode() == 0 && billingResult.getResponseCode() != 7) {
                    // A progress dialog that cannot be cancelled blocks the screen while waiting
                    // for purchaseComplete.
                    final ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Poll every second until the purchase is complete, then close with a result
                    final Handler handler = new Handler();
                    // Checks purchaseComplete one second after the response, then every second;
                    // the runnable re-posts itself until the flag is true, and the dialog stays up
                    // the whole time. For example, a flag that becomes true by the third check
                    // gives 3 s of polling plus the 2 s delay below, about 5 s in all.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean flag = purchaseComplete;
                            if (!flag) {
                                handler.postDelayed(this, 1_000);
                            } else {
                                // Once the flag is true, a further 2 s delay passes. The dialog
                                // then closes, RESULT_OK with isBack=true is set for the caller,
                                // and the activity finishes.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("isBack", true);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }, 2_000);
                            }
                        }
                    }, 1_000);
                } else {
                    if (billingResult.getResponseCode() == 1)
                        Log.e("", "onPurchasesUpdated: User Canceled");
                    else
                        Log.e("", "onPurchasesUpdated: Other");
                }
        }
    }

    /**
     * Checkout calls this when a payment succeeds, and paymentPlan picks the branch, ignoring
     * case. Each branch commits a lowercase key to prefs, reopens the save dialog, sets through
     * ResumeAccess the uppercase flag that the Done menu checks, and shows a toast. For example,
     * plan "cover5" writes cover5=true, then sets COVER5, the flag that case 6 checks. An empty or
     * unknown plan does nothing, and any exception is logged.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            if (paymentPlan.equalsIgnoreCase("cover2")) {
                // commit() writes the preference synchronously, unlike apply(), so the value is
                // stored before the save dialog opens.
                prefs.edit().putBoolean("cover2", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER2", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover3")) {
                prefs.edit().putBoolean("cover3", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER3", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover4")) {
                prefs.edit().putBoolean("cover4", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER4", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover5")) {
                prefs.edit().putBoolean("cover5", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER5", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover6")) {
                prefs.edit().putBoolean("cover6", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER6", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover7")) {
                prefs.edit().putBoolean("cover7", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER7", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover8")) {
                prefs.edit().putBoolean("cover8", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER8", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover9")) {
                prefs.edit().putBoolean("cover9", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER9", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover10")) {
                prefs.edit().putBoolean("cover10", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "COVER10", true);
                Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            Log.e("","Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Shows the same failure toast for any known plan. An empty or unknown paymentPlan shows
     * nothing, and the error code and text are not shown to the user.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            if (paymentPlan.equalsIgnoreCase("cover2")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover3")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover4")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover5")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover6")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover7")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover8")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover9")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            } else if (paymentPlan.equalsIgnoreCase("cover10")) {
                Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            Log.e("","Exception in onPaymentFail", e);
        }
    }

    /**
     * Re-renders with the current fontSizeIndex and defaultFontSize fields. onCreate uses it to
     * draw the first preview.
     */
    public void refreshPreview() {
        renderPreview(fontSizeIndex, defaultFontSize);
    }

    /**
     * Rebuilds the preview from scratch. It creates the template view for the current
     * templateIndex with fontConfig and the given font position and size, then measures and lays
     * it out at full page size. It draws the view into previewBitmap and lets ResumeExporter show
     * it as pages. The parameters shadow the fields of the same names, so inside this method those
     * names refer to the arguments.
     */
    public void renderPreview(final int fontSizeIndex, final float defaultFontSize) {

        // The old page views are removed first, so repeated renders replace the preview instead of
        // stacking below it.
        previewLayout.removeAllViews();
        RelativeLayout templateLayout = new RelativeLayout(context);
        ViewHelper.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, templateLayout);

        {
            // The layout for real pixels of A4 page.
            pageWidth = 1240;
            pageHeight = 1753;

            // The index is read again from the launching intent on every render; a missing
            // "position" extra means template 0.
            templateIndex = getIntent().getIntExtra("position", 0);

            // Indexes 0 to 4, 9 and 10 take the size argument; indexes 5 to 8 and 11 are built
            // without it, so a size change does not reach them. Each template is created as an
            // empty anonymous subclass and reports its own page count.
            if (templateIndex == 0) {
                coverTemplate0 = new RelativePageView(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                // The page count is read before measuring, and it sets the bitmap height below.
                pageCount = coverTemplate0.getNumberOfPage();
                templateLayout.addView(coverTemplate0);
            } else if (templateIndex == 1) {
                coverTemplate1 = new LinearPageView(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate1.getNumberOfPage();
                templateLayout.addView(coverTemplate1);
            } else if (templateIndex == 2) {
                coverTemplate2 = new ResumePage3(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate2.getNumberOfPage();
                templateLayout.addView(coverTemplate2);
            } else if (templateIndex == 3) {
                coverTemplate3 = new ResumePageLayout(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate3.getNumberOfPage();
                templateLayout.addView(coverTemplate3);
            } else if (templateIndex == 4) {
                coverTemplate4 = new ResumePageLayout2(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate4.getNumberOfPage();
                templateLayout.addView(coverTemplate4);
            } else if (templateIndex == 5) {
                coverTemplate5 = new ResumePageView2(context, null, fontConfig, fontSizeIndex) {
                };
                pageCount = coverTemplate5.getNumberOfPage();
                templateLayout.addView(coverTemplate5);
            } else if (templateIndex == 6) {
                coverTemplate6 = new ResumeView(context, null, fontConfig, fontSizeIndex) {
                };
                pageCount = coverTemplate6.getNumberOfPage();
                templateLayout.addView(coverTemplate6);
            } else if (templateIndex == 7) {
                coverTemplate7 = new ResumePageView3(context, null, fontConfig, fontSizeIndex) {
                };
                pageCount = coverTemplate7.getNumberOfPage();
                templateLayout.addView(coverTemplate7);
            } else if (templateIndex == 8) {
                coverTemplate8 = new ResumePageView(context, null, fontConfig, fontSizeIndex) {
                };
                pageCount = coverTemplate8.getNumberOfPage();
                templateLayout.addView(coverTemplate8);
            } else if (templateIndex == 9) {
                coverTemplate9 = new CoverLetterPage(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate9.getNumberOfPage();
                templateLayout.addView(coverTemplate9);
            } else if (templateIndex == 10) {
                coverTemplate10 = new ResumePage2(context, null, fontConfig, fontSizeIndex, defaultFontSize) {
                };
                pageCount = coverTemplate10.getNumberOfPage();
                templateLayout.addView(coverTemplate10);
            } else if (templateIndex == 11) {
                coverTemplate11 = new ResumeTemplateView(context, null, fontConfig, fontSizeIndex) {
                };
                pageCount = coverTemplate11.getNumberOfPage();
                templateLayout.addView(coverTemplate11);
            }
        }
        // UNSPECIFIED specs let the template measure itself without a limit; the layout call below
        // then fixes its final bounds.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        // Measure and lay out the template at full page size
        templateLayout.measure(measuredWidth, measuredHeight);
        // The bounds match the bitmap exactly: width pageWidth and height pageHeight times
        // pageCount. For example, two pages give 1240 by 3506.
        templateLayout.layout(0, 0, pageWidth, pageHeight * pageCount);

        // Draw the template into a bitmap for the preview
        previewBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
                Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses 4 bytes per pixel, so one page takes 1240 × 1753 × 4 = 8,694,880 bytes
        // and three pages take 26,084,640 bytes. The bitmap is replaced on every render. An index
        // outside 0 to 11 adds no child, so the bitmap stays blank.
        templateLayout.draw(new Canvas(previewBitmap));

        // Hands the full bitmap, the page count and the page height to
        // ResumeExporter.addPreviewPages, which fills previewLayout. showSaveDialog later exports
        // this same bitmap.
        ResumeExporter.addPreviewPages(context, pageCount, previewBitmap, previewLayout, pageHeight);
    }

    /**
     * Opens Checkout with the app name, the title as the description, the currency field and the
     * amount. The result arrives in onPaymentSuccess or onPaymentError. The amount is the decimal
     * string of price; for example, 4900 is sent as "4900".
     */
    public final void startPayment(Activity activity, long price, String title) {
        final Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Make My Resume");
            options.put("description", title);
            options.put("currency", currency);
            options.put("amount", String.valueOf(price));
            // The result callbacks reach the activity passed in. Every caller here passes the
            // activity field, which is this class.
            checkout.open(activity, options);
        }
        catch (Exception e){
            // JSON errors and failures to open are caught and shown as a toast with the exception
            // message. paymentPlan stays set after such a failure.
            Toast.makeText(activity, ViewHelper.newBuilder("Error in payment: ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
