/*
 * Shows a rendered preview of one resume template, lets the user recolor it or change its font,
 * and saves the preview as a PDF, asking for payment first on paid templates. onCreate reads the
 * resume data and render mode from sticky EventBus events, then renderResume builds the template
 * view picked by the intent's "position" extra, draws it into one tall bitmap and hands that
 * bitmap to the preview pages. The color picker, the font list and the reset item all call
 * renderResume again, and AppPreferences keeps the current color and font index. The Done item
 * opens showSaveDialog or a checkout, whose success callback unlocks the template named by
 * pendingPlan.
 */
package com.talbebex.makemyresume.createDoc;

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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import model.ResumeData2;

import app.database.ResumeDatabaseHelper;
import app.database.ResumeExporter;
import app.resume.CareerObjAdapter;
import app.resume.template.BaseResumeTemplate;
import app.resume.template.ResumePage;
import app.resume.template.ResumePage4;
import app.resume.template.ResumePage5;
import app.resume.template.ResumePage6;
import app.resume.template.ResumePageLayout3;
import app.resume.template.ResumePageView4;
import app.resume.template.ResumePageView5;
import app.resume.template.ResumePageView6;
import app.resume.template.ResumePricing;
import app.resume.template.ResumeAdListener;
import app.resume.template.ResumeTemplate;
import app.resume.template.ResumeTemplate2;
import app.resume.template.ResumeTemplateView2;

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.UserProfileActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import app.listeners.AppPreferences;
import font.NetworkUtils;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;

import org.greenrobot.eventbus.EventBus;

import util.ViewHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity for previewing and managing a resume.
 */
public class ActivityCreateResume extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, PurchasesUpdatedListener, PaymentResultListener {
    /**
     * Set to this activity in onCreate, together with context; the listeners and payment code pass
     * it wherever an Activity is needed.
     */
    public Activity activity;
    /**
     * Created and first loaded in onCreate; this class shows it only at the end of a successful
     * save, and only if it has finished loading by then.
     */
    public InterstitialAd interstitialAd;
    // Billing client for handling in-app purchases
    public BillingClient billingClient;
    /**
     * Holds whichever AlertDialog was created most recently: the font list, a purchase prompt or
     * the save dialog. Every cancel button and the font list's item click dismiss through this
     * field, so they close the dialog that was last assigned here.
     */
    public AlertDialog dialog;
    /**
     * Inflated list layout shown in the font dialog; it is inflated again each time the font
     * layout is tapped.
     */
    public View careerDialogView;

    // LinearLayouts for previewing the resume and customizing appearance
    public LinearLayout previewLayout; // Resume preview layout
    /**
     * Tapping it opens the color picker set up in onCreate, starting from the template's default
     * theme color.
     */
    public LinearLayout colorLayout;   // Color customization layout
    /**
     * Tapping it opens a list of ResumeUtils.FONT_NAMES; the tapped row index becomes the stored
     * font position.
     */
    public LinearLayout fontLayout;    // Font customization layout

    // Templates for various resume designs
    public BaseResumeTemplate templateView1;
    /**
     * templateView1 to templateView12 receive the view built by the matching templatePosition case
     * 0 to 11 in renderResume; a render replaces only the field for the current position and
     * leaves the others unchanged.
     */
    public ResumeTemplateView2 templateView2;
    public ResumePage4 templateView3;
    public ResumePageView4 templateView4;
    public ResumePage6 templateView5;
    public ResumeTemplate templateView6;
    public ResumePageView5 templateView7;
    public ResumeTemplate2 templateView8;
    public ResumePageView6 templateView9;
    public ResumePage templateView10;
    public ResumePageLayout3 templateView11;
    public ResumePage5 templateView12;

    // Currently selected template position
    public int templatePosition;

    // Utility class for managing SharedPreferences
    public AppPreferences resumePrefs;

    // Index of the currently selected theme
    public int selectedPosition;

    // Database helper for managing resume profiles
    public ResumeDatabaseHelper profileHelper;

    // SharedPreferences for global app settings
    public SharedPreferences sharedPrefs;

    /**
     * Amount passed to startPayment for templatePosition 4 and 8, whose purchase prompt shows
     * R.string.ruppes1.
     */
    public long pricePremium; // Price for the premium plan
    /**
     * Amount passed to startPayment for templatePosition 3, 5, 6, 7, 9, 10 and 11, whose purchase
     * prompt shows R.string.ruppes.
     */
    public long priceBasic;   // Price for the basic plan

    // ListView for selecting career objectives
    public ListView careerListView;

    // Flag to check if billing is ready
    public boolean billingReady;

    // Number of pages in the resume
    public int numberOfPages = 1;

    // Dimensions of each page
    public int pageHeight, pageWidth;

    // Bitmap for resume preview
    public Bitmap previewBitmap = null;

    // Title of the resume
    public String resumeTitle = "";

    // Render mode; a template is only rendered for 0
    public int previewMode = 0;

    // Context for the current activity
    public Context context;

    // List of product IDs for in-app billing
    public List<String> productIds;

    public SkuDetailsParams.Builder productDetails;

    /**
     * Set by a purchase prompt's yes button to one of resume2 to resume10 just before checkout
     * opens; onPaymentSuccess and onPaymentError compare it case-insensitively and do nothing
     * while it is empty or holds any other value.
     */
    public String pendingPlan = ""; // Pending plan for payment
    /**
     * Sent as the "currency" entry of the order JSON built in startPayment.
     */
    public String currency; // Currency for payments

    // Resume data to render
    public ResumeData2 resumeSettings;

    // Loads a new interstitial ad for the given activity
    public static void reloadInterstitial(ActivityCreateResume resume) {
        // Requests a new ad on the activity's existing interstitialAd, so onCreate must already
        // have created it before this is called.
        resume.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // Starts the billing connection again for the given activity
    public static void restartBillingConnection(ActivityCreateResume resume) {
        // Opens a new connection with a fresh ResumePricing listener wrapping the activity, the
        // same kind of listener onCreate passes; billingClient must already be built.
        resume.billingClient.startConnection(new ResumePricing(resume));
    }

    // Initialize the activity
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // The ad is created, given its unit id and listener, and starts loading before the layout
        // is set; ResumeAdListener is built with this activity and receives the ad's events.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
        this.interstitialAd.setAdListener(new ResumeAdListener(this));

        AdRequest adRequest = new AdRequest.Builder().build();

        this.interstitialAd.loadAd(adRequest);

        // Hide status bar
        getWindow().setFlags(1024, 1024);

        // Set the layout
        setContentView(R.layout.activity_create_resume);

        // Preload payment resources
        Checkout.preload(getApplicationContext());
        // Set the activity context
        this.activity = this;

        // Check for internet connection
        if (!NetworkUtils.isConnected(activity)) {
            // Finish the activity
            finish();
            // Show a toast message informing the user about the lack of internet connection
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Initialize the product IDs list
        productIds = new ArrayList<>();
        // Add product IDs to the list
        productIds.add("vip_access");
        // The list is filled before the billing client below starts its connection.
        productIds.add("resume_10");
        productIds.add("resume_15");

        // Create a billing client
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        // The billing library requires pending purchases to be enabled on the builder before
        // build().
        builder.enablePendingPurchases();
        // Routes purchase results from this client to onPurchasesUpdated in this activity.
        builder.setListener(this);
        this.billingClient = builder.build();
        // Start the billing connection
        this.billingClient.startConnection(new ResumePricing(this));

        // Keep the context
        context = this;
        // Enable the home button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set the title of the activity
        getSupportActionBar().setTitle(context.getString(R.string.preview));

        // Initialize the resumeProfile helper
        profileHelper = new ResumeDatabaseHelper(ActivityCreateResume.this);

        PreferenceManager.getDefaultSharedPreferences(context);

        // Initialize the shared preferences utility
        this.resumePrefs = new AppPreferences(context);
        // previewLayout and resumePrefs must be set before loadSelectedTemplate runs, since
        // renderResume clears and fills previewLayout and the color is then stored through
        // resumePrefs.
        this.previewLayout = findViewById(R.id.ll_resume_preview);
        this.colorLayout = findViewById(R.id.ll_color);
        this.fontLayout = findViewById(R.id.ll_font);

        // Use the posted resume data, if any
        resumeSettings = new ResumeData2();

        // getStickyEvent returns the last sticky ResumeData2 posted without removing it; with none
        // posted, the empty ResumeData2 created above is rendered instead.
        if (EventBus.getDefault().getStickyEvent(ResumeData2.class) != null) {
            resumeSettings = EventBus.getDefault().getStickyEvent(ResumeData2.class);
        }

        // Check if the preview mode is not null
        if (EventBus.getDefault().getStickyEvent(Integer.class) != null) {
            // Store the preview mode
            previewMode = EventBus.getDefault().getStickyEvent(Integer.class);
        }

        // Render the resume
        loadSelectedTemplate();

        // Store the shared preferences
        this.sharedPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // If the user has already purchased a premium template
        if (this.sharedPrefs.getBoolean("RESUME2", false) || this.sharedPrefs.getBoolean("RESUME3", false) || this.sharedPrefs.getBoolean("RESUME4", false)
                || this.sharedPrefs.getBoolean("RESUME5", false)
                || this.sharedPrefs.getBoolean("RESUME6", false)
                || this.sharedPrefs.getBoolean("RESUME7", false)
                || this.sharedPrefs.getBoolean("RESUME8", false)
                || this.sharedPrefs.getBoolean("RESUME9", false)
                || this.sharedPrefs.getBoolean("RESUME10", false)
        ) {

            // Show the save dialog
            showSaveDialog();
        }

        // Set a listener for the color layout
        this.colorLayout.setOnClickListener(new View.OnClickListener() {
            // On click
            @Override
            public void onClick(View v) {
                // The picker opens on the template's default theme color, not on the last color
                // picked; selectedPosition was set from the "position" extra by
                // loadSelectedTemplate earlier in onCreate.
                int defaultColor = Color.parseColor(ResumeUtils.THEME_COLORS[selectedPosition]);

                // Dialog id 0 set below is the only id onColorSelected handles, so a picked color
                // comes back there and triggers a re-render.
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();

                // Set the dialog type
                builder.setDialogType(1);
                // Set the allow presets flag
                builder.setAllowPresets(false);
                // Set the id
                builder.setDialogId(0);
                // Set the color
                builder.setColor(defaultColor);
                // Set the alpha flag
                builder.setShowAlphaSlider(false);
                // Create the dialog from the builder's settings and show it
                ColorPickerDialog colorDialog = builder.create();
                // The picker is shown through the support fragment manager under a tag; its result
                // reaches this activity through the ColorPickerDialogListener methods
                // onColorSelected and onDialogDismissed.
                colorDialog.show(getSupportFragmentManager(), "color-picker-dialog");
            }
        });

        // Set a listener for the font layout
        this.fontLayout.setOnClickListener(new View.OnClickListener() {
            // On click
            @Override
            public void onClick(View v) {
                // A new list dialog is built on every tap, replacing careerDialogView,
                // careerListView and the shared dialog field each time.
                AlertDialog.Builder builder = new AlertDialog.Builder(ActivityCreateResume.this);
                LayoutInflater inflater = (LayoutInflater) ActivityCreateResume.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                ActivityCreateResume.this.careerDialogView = inflater.inflate(R.layout.career_obj_list, null);
                ActivityCreateResume.this.careerListView = ActivityCreateResume.this.careerDialogView.findViewById(R.id.lv_career_obj);
                // The adapter lists ResumeUtils.FONT_NAMES, so a tapped row's position is used
                // directly as the font position.
                ActivityCreateResume.this.careerListView.setAdapter(new CareerObjAdapter(ActivityCreateResume.this, ResumeUtils.FONT_NAMES));
                builder.setView(ActivityCreateResume.this.careerDialogView);
                ActivityCreateResume.this.careerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Render the resume with a new font position
                        AppPreferences prefs = ActivityCreateResume.this.resumePrefs;
                        // The stored color is the one last set by loadSelectedTemplate, the reset
                        // item or the color picker, so changing the font keeps the current color.
                        String CURRENT_COLOR = prefs.preferences.getString(prefs.colorKey, "");

                        // Row 0 and every other row both re-render with the tapped index as the
                        // font position.
                        if (position == 0) {

                            ActivityCreateResume.this.renderResume(CURRENT_COLOR, 0);

                        } else {

                            ActivityCreateResume.this.renderResume(CURRENT_COLOR, position);

                        }

                        AppPreferences fontPrefs = ActivityCreateResume.this.resumePrefs;
                        // The index is saved so that onColorSelected re-renders with this font
                        // when a new color is picked later.
                        fontPrefs.preferences.edit().putInt(fontPrefs.fontPositionKey, position).apply();
                        // The shared dialog field was set to this list dialog when it was created
                        // below, before any row could be tapped, so this closes the font list.
                        ActivityCreateResume.this.dialog.dismiss();
                    }
                });

                ActivityCreateResume.this.dialog = builder.create();
                ActivityCreateResume.this.dialog.show();
            }
        });
    }

    // Create the options menu for the activity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the preview menu resource into the menu
        getMenuInflater().inflate(R.menu.preview_menu, menu);

        // Return true to indicate that the menu was created successfully
        return true;
    }

    // Handle the selection of an option from the options menu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case ends with a break that falls through to super.onOptionsItemSelected, so the
        // return value always comes from the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.done:
                // ismatch ends true only when the template at templatePosition may be saved now;
                // for a position outside 0 to 11 neither switch sets it, so nothing happens.
                boolean ismatch = false;

                // Positions 0, 1 and 2 are free templates and go straight to the save dialog.
                switch (templatePosition) {

                    case 0:
                        {
                            ismatch = true;
                            break;
                        }
                    case 1:
                        {
                            ismatch = true;
                            break;
                        }
                    case 2:
                        {
                            ismatch = true;
                            break;
                        }
                }

                // Positions 3 to 11 each check a flag one lower in number: 3 checks RESUME2, 8
                // checks RESUME7, 11 checks RESUME10. VIP access unlocks all of them; without
                // either, a purchase prompt is shown instead of the save dialog.
                switch (templatePosition) {

                    case 3: 
                        {

                            // Position 3 is unlocked by VIP access or the RESUME2 flag; otherwise
                            // the prompt offers priceBasic under pendingPlan resume2.
                            if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME2")) {
                                ismatch = true;
                            } 
                            
                            else {

                                ismatch = false;

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                                ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);

                                SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");

                                // "Purchase Detail" is 15 characters long, so the span from 0 to
                                // 15 covers the whole title and draws all of it blue.
                                ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                builder.setTitle(ssbuilderRed);
                                builder.setMessage(R.string.ruppes);
                                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // pendingPlan must be set before checkout opens, because
                                        // the payment callbacks read it to decide which template
                                        // to unlock.
                                        pendingPlan = "resume2";
                                        startPayment(activity, priceBasic, "Payment For Resume");

                                    }
                                });

                                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismisses through the shared dialog field, which at this
                                        // point holds this purchase prompt.
                                        ActivityCreateResume.this.dialog.dismiss();
                                    }
                                });

                                // Stored in the shared field before showing, so the cancel button
                                // above closes this prompt.
                                dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();

                            }

                            break;
                        }
                    case 4: 

                        // Position 4 checks RESUME3 and, like position 8, charges pricePremium
                        // with the R.string.ruppes1 message.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME3")) {
                            ismatch = true;
                        } 
                        
                        else {
                            ismatch = false;
                            
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);

                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");

                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(ssbuilderRed);

                            builder.setMessage(R.string.ruppes1);
                            
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    pendingPlan = "resume3";
                                    startPayment(activity, pricePremium, "Payment For Resume");

                                }
                            });

                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();

                        }

                        break;
                    case 5:
                        // Position 5 checks RESUME4 and charges priceBasic under pendingPlan
                        // resume4.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME4")) {
                            ismatch = true;
                        } 
                        
                        else {
                            ismatch = false;

                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);

                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");

                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);

                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    pendingPlan = "resume4";
                                    startPayment(activity, priceBasic, "Payment For Resume");
                                }
                            });

                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;
                    case 6:
                        // Position 6 checks RESUME5 and charges priceBasic under pendingPlan
                        // resume5.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME5")) {
                            ismatch = true;
                        } 
                        
                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);

                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");

                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    pendingPlan = "resume5";
                                    startPayment(activity, priceBasic, "Payment For Resume");
                                }
                            });

                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });

                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }
                        break;
                    case 7:
                        // Position 7 checks RESUME6 and charges priceBasic under pendingPlan
                        // resume6.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME6")) {
                            ismatch = true;
                        } 
                        
                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");

                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pendingPlan = "resume6";
                                    startPayment(activity, priceBasic, "Payment For Resume");
                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });
                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }

                        break;
                    case 8:

                        // Position 8 checks RESUME7; a yes tap sets pendingPlan to resume7 and
                        // charges pricePremium.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME7")) {
                            ismatch = true;
                        }

                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");
                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes1);

                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pendingPlan = "resume7";
                                    startPayment(activity, pricePremium, "Payment For Resume");
                                }
                            });

                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });
                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }

                        break;
                    case 9:

                        // Position 9 checks RESUME8 and charges priceBasic under pendingPlan
                        // resume8.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME8")) {
                            ismatch = true;
                        }

                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");
                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pendingPlan = "resume8";
                                    startPayment(activity, priceBasic, "Payment For Resume");

                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });
                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }

                        break;
                    case 10:

                        // Position 10 checks RESUME9 and charges priceBasic under pendingPlan
                        // resume9.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME9")) {
                            ismatch = true;
                        }

                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");
                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);

                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pendingPlan = "resume9";
                                    startPayment(activity, priceBasic, "Payment For Resume");

                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });
                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }

                        break;
                    case 11:
                        // Position 11 checks RESUME10 and charges priceBasic under pendingPlan
                        // resume10.
                        if ((ResumeAccess.hasVipAccess(this.activity)) || ResumeAccess.getFlag(this.activity, "RESUME10")) {
                            ismatch = true;
                        }

                        else {
                            ismatch = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);

                            ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.BLUE);
                            SpannableStringBuilder ssbuilderRed = new SpannableStringBuilder("Purchase Detail");
                            ssbuilderRed.setSpan(fcsRed, 0, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setTitle(ssbuilderRed);
                            builder.setMessage(R.string.ruppes);

                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    pendingPlan = "resume10";
                                    startPayment(activity, priceBasic, "Payment For Resume");

                                }
                            });
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCreateResume.this.dialog.dismiss();
                                }
                            });
                            dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        }

                        break;
                }

                // This break leaves the outer switch, so a locked template skips the save dialog
                // and only the purchase prompt is shown.
                if (!ismatch) {
                    break;
                }


                // Reached for the free positions 0 to 2 and for paid positions that are already
                // unlocked.
                showSaveDialog();

                break;
            case R.id.reset:

                // Reset re-renders with the template's default theme color and font position 0,
                // then stores that color so later font changes start from it.
                renderResume(ResumeUtils.THEME_COLORS[selectedPosition], 0);
                this.resumePrefs.setColor(ResumeUtils.THEME_COLORS[selectedPosition]);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    // Show a dialog to save the resume as a PDF
    public void showSaveDialog() {

        // The default title is "Resume_" followed by the current local time in the form
        // yyyy-MM-dd-HH-mm-ss; the user can edit it in the dialog.
        resumeTitle = ViewHelper.concat("Resume_", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Calendar.getInstance().getTime())).toString();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View promptView = getLayoutInflater().inflate(R.layout.dialog_other, null);
        final EditText eText = promptView.findViewById(R.id.detail);
        TextInputLayout til = promptView.findViewById(R.id.txt_input_layout);
        til.setHint(context.getString(R.string.enter_resume_title));
        eText.setText(resumeTitle);
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ArrayList<String> resumeFiles = new ArrayList<>();
                // folder and src both point into the selected profile's resume folder on external
                // storage; src is the PDF path for the default title.
                final File folder = new File(String.valueOf(Environment.getExternalStorageDirectory()) + ResumeUtils.RESUME_FOLDER + ResumeUtils.selectedProfileName + "/");
                File src = new File(Environment.getExternalStorageDirectory() + ResumeUtils.RESUME_FOLDER + ResumeUtils.selectedProfileName + "/", resumeTitle + ".pdf");

                // If the folder exists, the names of its other .pdf files, without the extension,
                // are collected for the duplicate-title check below.
                if ((folder).exists()) {
                    File[] files = folder.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        if (!files[i].getAbsolutePath().equals(src.getAbsolutePath())) {
                            if (files[i].getAbsolutePath().endsWith(".pdf")) {
                                try {
                                    String name = files[i].getName();
                                    // lastIndexOf finds the final dot: "Resume_A.pdf" gives pos 8
                                    // and the name "Resume_A". The endsWith(".pdf") test above
                                    // ensures a dot is present.
                                    int pos = name.lastIndexOf(".");
                                    resumeFiles.add(name.substring(0, pos));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // An empty title and a title that, after trimming, equals an existing PDF name are
                // both rejected with a toast, and nothing is saved.
                if (ViewHelper.textLength(eText) <= 0) {
                    Toast.makeText(ActivityCreateResume.this, R.string.enter_resume_title, Toast.LENGTH_LONG).show();
                } else if (resumeFiles.contains(eText.getText().toString().trim())) {
                    Toast.makeText(ActivityCreateResume.this, R.string.resume_name_exist_msg, Toast.LENGTH_LONG).show();
                } else {

                    ActivityCreateResume.this.dialog.dismiss();

                    // resumeTitle is replaced by the entered text, and dest is built from it in
                    // the same profile folder as src.
                    resumeTitle = ViewHelper.getText(eText);

                    File dest = new File(Environment.getExternalStorageDirectory() + ResumeUtils.RESUME_FOLDER + ResumeUtils.selectedProfileName + "/", resumeTitle + ".pdf");

                    // A second existence check on the final file name; a file at the same path as
                    // src is let through.
                    if (dest.exists() && !dest.getAbsolutePath().equals(src.getAbsolutePath())) {
                        Toast.makeText(ActivityCreateResume.this, R.string.resume_name_exist_msg, Toast.LENGTH_LONG).show();
                    } else {

                        // When the user changed the title, a PDF at the default path is moved to
                        // the new name.
                        if (!dest.getAbsolutePath().equals(src.getAbsolutePath())) {
                            src.renameTo(dest);
                        }

                        // Exports the bitmap from the last renderResume under the entered title,
                        // with numberOfPages and pageHeight from that same render, so the PDF
                        // matches the preview on screen.
                        ResumeExporter.exportPdf(context, ViewHelper.getText(eText), numberOfPages, previewBitmap, pageHeight, 1);

                        Toast.makeText(ActivityCreateResume.this, R.string.resume_saved_msg, Toast.LENGTH_SHORT).show();

                        // Opens the profile screen on tab 2, passing the profile's name and
                        // contact picture read from the database helper.
                        Intent intent = new Intent(ActivityCreateResume.this, UserProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab", 2);
                        bundle.putString("profilename", ActivityCreateResume.this.profileHelper.getUserName());
                        bundle.putString("profileImg", ActivityCreateResume.this.profileHelper.getContactInformation().picture);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // finish() only schedules the activity's end, so the color reset and the
                        // ad display below still run afterwards.
                        finish();
                        resumePrefs.setColor("");

                        // The ad is shown only if it exists and has finished loading; otherwise
                        // the save completes without it.
                        if (ActivityCreateResume.this.interstitialAd != null) {
                            if (ActivityCreateResume.this.interstitialAd.isLoaded()) {
                                ActivityCreateResume.this.interstitialAd.show();
                            }
                        }
                    }
                }
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Closes the save dialog through the shared field assigned below.
                ActivityCreateResume.this.dialog.dismiss();
            }
        });

        // Stored in the shared dialog field so the cancel button and the save path's dismiss both
        // close this dialog.
        dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Only the superclass behavior runs on pause and resume; no state is saved or restored here.
     */
    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();


    }

    // Finish the activity and reset the color preference
    @Override
    public void onBackPressed() {
        // The stored color is cleared before closing; super.onBackPressed is not called, so
        // finish() alone closes the screen.
        resumePrefs.setColor("");
        finish();
    }

    // Render the resume with a new font position
    public void renderResume(String color, int fontPosition) {
        // Old preview pages are removed first, so repeated renders replace the preview instead of
        // stacking under it.
        previewLayout.removeAllViews();
        LinearLayout ll = new LinearLayout(context);

        ViewHelper.setFullSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, ll);

        // Only previewMode 0 sets the page size and builds a template; for any other mode ll stays
        // empty and pageWidth and pageHeight keep whatever values they already had.
        switch (previewMode) {
            case 0:
                // Each page is a fixed 1240 by 1753 pixel area; the bitmap below stacks
                // numberOfPages of these vertically.
                pageWidth = 1240;
                pageHeight = 1753;
                // templatePosition reads the same "position" extra, default 0, that
                // loadSelectedTemplate uses for selectedPosition, so the template index and its
                // default color index agree.
                templatePosition = getIntent().getIntExtra("position", 0);

                switch (templatePosition) {
                    case 0:

                        templateView1 = new BaseResumeTemplate(context, null, resumeSettings, color, fontPosition);
                        // Each template reports its own page count once built; that count sets the
                        // bitmap height and the page count passed to the preview and the PDF
                        // export.
                        numberOfPages = templateView1.getNumberOfPage();
                        ll.addView(templateView1);

                        break;
                    case 1:

                        // The empty braces make an anonymous subclass that adds nothing to the
                        // template's behavior.
                        templateView2 = new ResumeTemplateView2(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView2.getNumberOfPage();
                        ll.addView(templateView2);

                        break;
                    case 2:

                        templateView3 = new ResumePage4(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView3.getNumberOfPage();
                        ll.addView(templateView3);

                        break;
                    case 3:

                        templateView4 = new ResumePageView4(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView4.getNumberOfPage();
                        ll.addView(templateView4);

                        break;
                    case 4:

                        templateView5 = new ResumePage6(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView5.getNumberOfPage();
                        ll.addView(templateView5);

                        break;
                    case 5:
                        templateView6 = new ResumeTemplate(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView6.getNumberOfPage();
                        ll.addView(templateView6);

                        break;

                    case 6:

                        templateView7 = new ResumePageView5(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView7.getNumberOfPage();
                        ll.addView(templateView7);

                        break;

                    case 7:

                        templateView8 = new ResumeTemplate2(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView8.getNumberOfPage();
                        ll.addView(templateView8);

                        break;

                    case 8:

                        templateView9 = new ResumePageView6(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView9.getNumberOfPage();
                        ll.addView(templateView9);

                        break;

                    case 9:

                        templateView10 = new ResumePage(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView10.getNumberOfPage();
                        ll.addView(templateView10);

                        break;

                    case 10:

                        templateView11 = new ResumePageLayout3(context, null, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView11.getNumberOfPage();
                        ll.addView(templateView11);

                        break;

                    case 11:

                        // ResumePage5 is built without the null second argument that the other
                        // eleven templates receive.
                        templateView12 = new ResumePage5(context, resumeSettings, color, fontPosition) { };
                        numberOfPages = templateView12.getNumberOfPage();
                        ll.addView(templateView12);

                        break;

                }

                break;

        }

        // Measuring with UNSPECIFIED lets the template take its natural size, and layout then
        // fixes ll at pageWidth by pageHeight times numberOfPages.
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ll.layout(0, 0, pageWidth, pageHeight * numberOfPages);

        // ARGB_8888 uses 4 bytes per pixel: one page gives 1240 by 1753, or 8,694,880 bytes, and
        // two pages give 1240 by 3506, or 17,389,760 bytes.
        previewBitmap = Bitmap.createBitmap(pageWidth, (pageHeight * numberOfPages), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);

        // Drawing ll onto the canvas fills previewBitmap, which showSaveDialog later passes to the
        // PDF export.
        ll.draw(canvas);
        // addPreviewPages receives the tall bitmap with the page count and page height, along with
        // previewLayout, which was emptied at the start of this method.
        ResumeExporter.addPreviewPages(context, numberOfPages, previewBitmap, previewLayout, pageHeight);
    }

    // Handles the result of a purchase flow
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // In the billing library, code 7 is ITEM_ALREADY_OWNED, 0 is OK and 1 is USER_CANCELED;
        // only OK starts the wait below, and every other code is only logged.
        if (billingResult.getResponseCode() == 7) {

            // already bought the item
            Log.e("Billing", "onPurchasesUpdated: Item Owned");

        } else if (billingResult.getResponseCode() == 0) {

            // buy the item successfully
            final ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage("Please Wait...");
            // The progress dialog cannot be cancelled by touch or back, so it stays up until the
            // delayed runnable dismisses it.
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(false);
            progress.show();
            final Handler handler = new Handler();

            // Poll every second until billing is ready, then finish with a result
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The runnable posts itself again every 1000 ms while billingReady is false;
                    // if billingReady is true at the third check, about 3 s pass before the final
                    // step starts.
                    if (billingReady == false) {
                        handler.postDelayed(this, 1000);
                    } else {

                        // Once billingReady is seen true, another 2000 ms pass before the progress
                        // dialog closes and the activity finishes with result -1, RESULT_OK, and
                        // isBack set to true.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progress.dismiss();
                                Intent result = new Intent();
                                result.putExtra("isBack", true);
                                setResult(-1, result);
                                finish();
                            }
                        }, 2000);
                    }

                }
            }, 1000);

        } else if (billingResult.getResponseCode() == 1) {
            Log.e("Billing", "onPurchasesUpdated: User Canceled");
        } else {
            // handle any other error codes.
            Log.e("Billing", "onPurchasesUpdated: Other");
        }
    }

    // Payment Success
    @Override
    public void onPaymentSuccess(String resp) {

        Toast mToast;

        // An exception in a branch is logged, and the rest of that branch is skipped.
        try {

            // Each branch writes a lowercase key to sharedPrefs with commit(), which writes
            // synchronously, opens the save dialog, sets the matching uppercase flag through
            // ResumeAccess that onOptionsItemSelected checks, then shows a toast.
            if (pendingPlan.equalsIgnoreCase("resume2")) {
                sharedPrefs.edit().putBoolean("resume2", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME2", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else   if (pendingPlan.equalsIgnoreCase("resume3")) {
                sharedPrefs.edit().putBoolean("resume3", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME3", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume4")) {
                sharedPrefs.edit().putBoolean("resume4", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME4", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume5")) {
                sharedPrefs.edit().putBoolean("resume5", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME5", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume6")) {
                sharedPrefs.edit().putBoolean("resume6", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME6", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume7")) {
                sharedPrefs.edit().putBoolean("resume7", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME7", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume8")) {
                sharedPrefs.edit().putBoolean("resume8", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME8", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume9")) {
                sharedPrefs.edit().putBoolean("resume9", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME9", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume10")) {
                sharedPrefs.edit().putBoolean("resume10", true).commit();
                showSaveDialog();
                ResumeAccess.putFlag(activity, "RESUME10", true);
                mToast = Toast.makeText(this, "Payment Success", Toast.LENGTH_SHORT);
                mToast.show();
            }

        } catch (Exception e) {
            Log.e("Billing", "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Required by View.OnClickListener; the clickable layouts use their own anonymous listeners
     * set in onCreate.
     */
    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only dialog id 0, the id the color picker is built with in onCreate, is handled; other
        // ids are ignored.
        switch (dialogId) {
            case 0:
                // An opaque color keeps all eight hex digits: 0xFFFF0000 becomes "#ffff0000". The
                // stored font position, defaulting to 0, keeps the chosen font across color
                // changes.
                renderResume("#" + Integer.toHexString(color), this.resumePrefs.preferences.getInt(this.resumePrefs.fontPositionKey, 0));
                this.resumePrefs.setColor("#" + Integer.toHexString(color));
                break;
        }
    }

    /**
     * Required by ColorPickerDialogListener; closing the picker without a choice leaves the
     * preview unchanged.
     */
    @Override
    public void onDialogDismissed(int arg0) {

    }

    // Open the Razorpay checkout for the given amount
    public final void startPayment(Activity aActivity, long payPrice, String title) {
        // A new Checkout is created for each payment, after Checkout.preload ran in onCreate.
        Checkout order = new Checkout();
        try {

            // The order carries a fixed name, the given title as description, the currency field
            // and the amount as a decimal string, so a payPrice of 100 is sent as "100".
            JSONObject jo = new JSONObject();
            jo.put("name", "Make My Resume");
            jo.put("description", title);
            jo.put("currency", currency);
            jo.put("amount", String.valueOf(payPrice));
            order.open(aActivity, jo);

        } catch (Exception e) {
            // Errors while building the JSON or opening checkout are reported to the user as a
            // toast with the exception message.
            Toast.makeText(aActivity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {

            Toast mToast;

            // Every recognised plan shows the same failure toast; an empty or unrecognised
            // pendingPlan shows nothing, and pendingPlan keeps its value either way.
            if (pendingPlan.equalsIgnoreCase("resume2")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume3")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume4")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume5")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume6")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume7")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume8")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume9")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            } else if (pendingPlan.equalsIgnoreCase("resume10")) {
                mToast = Toast.makeText(this, "Payment Fail", Toast.LENGTH_SHORT);
                mToast.show();
            }

        } catch (Exception e) {
            Log.e("Billing", "Exception in onPaymentFail", e);
        }

    }

    // Render the selected template with its default theme color
    public void loadSelectedTemplate() {
        // selectedPosition comes from the "position" extra, default 0, and indexes
        // ResumeUtils.THEME_COLORS for the template's default color.
        selectedPosition = getIntent().getIntExtra("position", 0);
        // Renders with font position 0, then stores the same color, so the font dialog and reset
        // start from this color.
        renderResume(ResumeUtils.THEME_COLORS[selectedPosition], 0);
        this.resumePrefs.setColor(ResumeUtils.THEME_COLORS[selectedPosition]);
    }
}
