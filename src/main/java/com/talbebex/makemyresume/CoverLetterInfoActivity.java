/*
 * Edits one cover letter for the selected profile. onCreate loads the stored record from
 * ResumeDatabaseHelper into the text fields, and saveCoverLetter writes them back as an update or
 * an insert when the user presses back or the done menu item. A signature is either drawn on a
 * shared SignatureView inside a dialog, or imported as an image through request codes 1 or 2, then
 * startCrop, then result code 3. Either way it is saved as a 300x150 image under external storage,
 * and its path is kept in coverLetter.signature. The date field goes through a DatePickerDialog
 * that shares one Calendar with the parsing of the stored date, and Dexter must grant the storage
 * permissions before any signature dialog opens.
 */
package com.talbebex.makemyresume;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import model.CoverLetter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.talbebex.makemyresume.imgEdit.CropImage;

import app.database.ResumeDatabaseHelper;
import app.database.SignatureView;
import app.database.SettingsDialogListener;
import app.database.CancelOnClickListener;

import common.NameWatcher;
import common.EmailWatcher;
import common.PhoneWatcher;
import common.AddressWatcher;
import common.DateWatcher;
import common.CompanyWatcher;
import app.listeners.ResumeUtils;

import util.ViewHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CoverLetterInfoActivity extends AppCompatActivity {

    /**
     * Text inputs that saveCoverLetter reads back one by one into the matching CoverLetter fields
     * and table columns.
     */
    public EditText nameInput, emailInput, phoneInput, addressInput, dateInput, employerNameInput, employerDesignationInput,
            companyNameInput, companyAddressInput, firstParagraphInput, secondParagraphInput, finalParagraphInput;

    public ImageView nameCheck, emailCheck, phoneCheck, addressCheck, dateCheck, companyCheck, signImage;
    public LinearLayout signLayout;
    public RelativeLayout removeSignLayout, importSignLayout, importSignTextLayout, signMainLayout;
    /**
     * Record being edited; an id of -1 marks one not yet in the database, which tells
     * saveCoverLetter to insert rather than update.
     */
    public CoverLetter coverLetter = null;
    /**
     * tempPhotoFile stages picked or re-encoded images before cropping; its location is chosen in
     * onCreate.
     */
    public File tempPhotoFile, photoFile;
    public SignatureView signatureView;
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public AdView adView;
    public FrameLayout adViewContainer;
    /**
     * Set to 1 when the image-import path is taken; startCrop and the result-3 branch act only
     * while it is 1.
     */
    public int importSignMode = 0;
    /**
     * Measured pixel width of the signature dialog layout, set by its layout listener; the pad and
     * the captured bitmap are signWidth by signWidth / 2.
     */
    public int signWidth = 0;
    public View signDialogView;
    public ResumeDatabaseHelper dbHelper;

    /**
     * Both hold this same activity once onCreate sets them, so nested listeners can reach it
     * without qualifying the outer class.
     */
    public Context context;
    public Activity activity;
    /**
     * Full-size capture of the drawing pad, made before it is scaled down for saving.
     */
    public Bitmap signBitmap;

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent imagedata) {
        super.onActivityResult(requestcode, resultcode, imagedata);
        try {
            switch (requestcode) {
                case 1:

                    // Null data returns nothing; otherwise the chosen content is copied into
                    // tempPhotoFile so the cropper can open it by file path.
                    if (imagedata != null) {
                        InputStream stream = getContentResolver().openInputStream(imagedata.getData());
                        FileOutputStream out = new FileOutputStream(tempPhotoFile);
                        ContactInfoActivity.copyStream(stream, out);
                        out.close();
                        stream.close();
                        // Has an effect only when importSignMode is 1; otherwise the copied file
                        // just stays in tempPhotoFile.
                        startCrop();
                    }
                    break;

                case 2:
                    if (imagedata != null) {
                        InputStream stream = getContentResolver().openInputStream(imagedata.getData());
                        FileOutputStream out = new FileOutputStream(tempPhotoFile);
                        ContactInfoActivity.copyStream(stream, out);
                        out.close();
                        stream.close();
                        startCrop();
                    }
                    break;

                case 3:
                    // The cropper returns its output file path under the "image-path" extra; with
                    // no path the current signature is left untouched.
                    String path = imagedata.getStringExtra("image-path");
                    if (path == null) {
                        return;
                    }
                    if (importSignMode == 1) {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // Scaled to a fixed 300x150 whatever the crop size, the same size a drawn
                        // signature is saved at.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 300, 150, true);
                        try {

                            String root = Environment.getExternalStorageDirectory()
                                    + ResumeUtils.ROOT_FOLDER;
                            File myDir = new File(root);
                            if (!myDir.isDirectory())
                                myDir.mkdirs();
                            // The file name includes selectedProfileId, so each profile has one
                            // signature file and a new import overwrites it.
                            File file = new File(myDir, ResumeUtils.SIGN_IMAGE_NAME + ResumeUtils.selectedProfileId + ".jpg");
                            FileOutputStream out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                            out.flush();
                            out.close();

                            // The stored path string must name the same file that was just
                            // written, or the preview and later loads will find nothing.
                            coverLetter.signature = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER
                                    + ResumeUtils.SIGN_IMAGE_NAME + ResumeUtils.selectedProfileId + ".jpg";
                            // Decoded again from disk so the preview shows what was actually
                            // written at JPEG quality 90.
                            bitmap = BitmapFactory.decodeFile(coverLetter.signature);
                            if (bitmap != null) {
                                importSignTextLayout.setVisibility(View.GONE);
                                signImage.setVisibility(View.VISIBLE);
                                signImage.setImageBitmap(bitmap);
                                removeSignLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                case 11: {
                    // Decodes photoFile, re-encodes it as a quality-100 JPEG in memory, copies
                    // that into tempPhotoFile, then hands over to startCrop.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitMapData = byteArrayOutputStream.toByteArray();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(bitMapData);
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                    ContactInfoActivity.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCrop();
                    break;
                }

                case 22: {
                    // Same re-encode-and-crop sequence as the case above, for request code 22.
                    Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitMapData = byteArrayOutputStream.toByteArray();
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(bitMapData);
                    FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile);
                    ContactInfoActivity.copyStream(inputStream, fileOutputStream);
                    fileOutputStream.close();
                    inputStream.close();
                    startCrop();
                    break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_letter_info);
        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));

        // ViewHelper prepares the builder from the container and the view; the request is built
        // and loaded only after the adaptive size is set below.
        AdRequest.Builder adRequestBuilder = ViewHelper.prepareAdRequest(adViewContainer, adView);
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        DisplayMetrics displayMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());

        // Adaptive banner width is given in dp: for example, 1080 px at density 3.0 gives 360.
        int adWidth = (int)(displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        context = this;
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.cover_letter_info));
        try {
            // Uses the external storage root when it is mounted and the app's private files
            // directory otherwise; an exception leaves tempPhotoFile null.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            else
                tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        removeSignLayout = (RelativeLayout) findViewById(R.id.rl_remove_signature);
        importSignLayout = (RelativeLayout) findViewById(R.id.rl_import_sign);

        nameInput = (EditText) findViewById(R.id.et_name);
        emailInput = (EditText) findViewById(R.id.et_email);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        addressInput = (EditText) findViewById(R.id.et_address);
        dateInput = (EditText) findViewById(R.id.et_date);
        employerNameInput = (EditText) findViewById(R.id.et_employer_name);
        employerDesignationInput = (EditText) findViewById(R.id.et_employer_designation);
        companyNameInput = (EditText) findViewById(R.id.et_company_name);
        companyAddressInput = (EditText) findViewById(R.id.et_company_address);
        firstParagraphInput = (EditText) findViewById(R.id.et_pg1_detail);
        secondParagraphInput = (EditText) findViewById(R.id.et_pg2_detail);
        finalParagraphInput = (EditText) findViewById(R.id.et_pg3_detail);

        nameCheck = (ImageView) findViewById(R.id.iv_name_check);
        emailCheck = (ImageView) findViewById(R.id.iv_email_check);
        phoneCheck = (ImageView) findViewById(R.id.iv_phone_check);
        addressCheck = (ImageView) findViewById(R.id.iv_address_check);
        dateCheck = (ImageView) findViewById(R.id.iv_date_check);
        companyCheck = (ImageView) findViewById(R.id.iv_company_check);
        importSignTextLayout = (RelativeLayout) findViewById(R.id.txt_import_sign);
        signImage = (ImageView) findViewById(R.id.sign);

        nameInput.addTextChangedListener(new NameWatcher(this));
        emailInput.addTextChangedListener(new EmailWatcher(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        addressInput.addTextChangedListener(new AddressWatcher(this));
        dateInput.addTextChangedListener(new DateWatcher(this));
        companyNameInput.addTextChangedListener(new CompanyWatcher(this));

        // Starts at the current moment and is replaced below when a stored date exists, so the
        // picker opens on the saved date if there is one.
        calendar = Calendar.getInstance();
        // One SignatureView serves every opening of the draw dialog; the dialog attaches it to its
        // layout and detaches it again on close.
        signatureView = new SignatureView(this);
        this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        dbHelper = new ResumeDatabaseHelper(this);
        coverLetter = new CoverLetter();
        // A null result means no stored letter, handled in the else branch by creating a fresh
        // record with id -1.
        coverLetter = dbHelper.getCoverLetter();

        if (coverLetter != null) {
            nameInput.setText(coverLetter.name);
            emailInput.setText(coverLetter.email);
            phoneInput.setText(coverLetter.phone);
            addressInput.setText(coverLetter.address);
            dateInput.setText(coverLetter.date);
            employerNameInput.setText(coverLetter.employerName);
            employerDesignationInput.setText(coverLetter.employerDesignation);
            companyNameInput.setText(coverLetter.companyName);
            companyAddressInput.setText(coverLetter.companyAddress);
            firstParagraphInput.setText(coverLetter.firstParagraph);
            secondParagraphInput.setText(coverLetter.secondParagraph);
            finalParagraphInput.setText(coverLetter.finalParagraph);

            // An empty signature path means there is no signature, so only the remove button needs
            // hiding.
            if (!coverLetter.signature.equals("")) {
                // A path whose file is gone is cleared in memory only; the empty value reaches the
                // database on the next save.
                if (!new File(coverLetter.signature).exists()) {
                    removeSignLayout.setVisibility(View.GONE);
                    coverLetter.signature = "";
                } else {

                    Bitmap bitmap = BitmapFactory.decodeFile(coverLetter.signature);
                    if (bitmap != null) {
                        signImage.setVisibility(View.VISIBLE);
                        importSignTextLayout.setVisibility(View.GONE);
                        signImage.setImageBitmap(bitmap);
                    }
                }
            } else {
                removeSignLayout.setVisibility(View.GONE);
            }
        } else {
            coverLetter = new CoverLetter();
            coverLetter.id = -1L;
            removeSignLayout.setVisibility(View.GONE);
        }
        // The stored date is expected as dd/MM/yyyy, the format updateDateField writes: split on
        // "/", index 0 is the day and index 2 the year, and a month part of 03 becomes Calendar
        // month 2 because Calendar months count from 0.
        String date = coverLetter.date;
        if(date.length() != 0) {
            String[] dateValues = date.split("/");
            calendar.set(Integer.parseInt(dateValues[2]), Integer.parseInt(dateValues[1]) - 1, Integer.parseInt(dateValues[0]));
        }

        // Copies the picked day into the shared calendar and then rewrites the text field from it.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateField();
            }
        };

        // The picker opens on whatever the shared calendar holds: the stored date, the last pick,
        // or today.
        dateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new DatePickerDialog(CoverLetterInfoActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Deletes the signature file and clears the path; INVISIBLE keeps the image's space in the
        // layout. The cleared path reaches the database only when the letter is saved.
        removeSignLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    File file = new File(coverLetter.signature);
                    file.delete();
                    coverLetter.signature = "";
                    removeSignLayout.setVisibility(View.GONE);
                    signImage.setVisibility(View.INVISIBLE);
                    importSignTextLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Requests read and write access to external storage first, because the signature is saved
        // under the external storage root.
        importSignLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Activity app = activity;

                String[] permissions = new String[]{	Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                MultiplePermissionsListener callback =  new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> pendingRequests, PermissionToken token) {

                        // The token goes on at most once.
                        token.continuePermissionRequest();

                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport result) {

                        // The choice dialog only appears when no permission was denied.
                        if(result.getDeniedPermissionResponses().isEmpty()){
                            // The list has one entry, so a tap gives item 0 and opens the drawing
                            // dialog.
                            final CharSequence[] items = {context.getString(R.string.make_sign) };

                            AlertDialog.Builder builder = new AlertDialog.Builder(CoverLetterInfoActivity.this);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int item) {
                                    if (item == 0) {

                                        AlertDialog.Builder signDialog = new AlertDialog.Builder(CoverLetterInfoActivity.this);
                                        View signDialogTitle = getLayoutInflater().inflate(R.layout.sign_dialog_title, null);
                                        // custom title view of the dialog
                                        signDialog.setCustomTitle(signDialogTitle);

                                        LayoutInflater factory = getLayoutInflater();
                                        signDialogView = factory.inflate(R.layout.sign_layout, null);
                                        signMainLayout = (RelativeLayout) signDialogView.findViewById(R.id.sign_main_layout);
                                        signLayout = (LinearLayout) signDialogView.findViewById(R.id.sign_layout);
                                        // The layout width is not known until the dialog is laid
                                        // out; the listener removes itself so it runs once. For
                                        // example, a 600 px width makes a 600x300 pad with 30 px
                                        // side and 10 px top and bottom margins.
                                        signMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {

                                                signMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                                signWidth = signMainLayout.getMeasuredWidth();
                                                RelativeLayout.LayoutParams con = new RelativeLayout.LayoutParams(signWidth, signWidth / 2);
                                                con.setMargins(30, 10, 30, 10);
                                                signLayout.setLayoutParams(con);
                                                signLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
                                            }
                                        });

                                        // The clear icon lives in the custom title; it resets the
                                        // drawn path and invalidates the view so it redraws empty.
                                        ImageView clearbtn = (ImageView) signDialogTitle.findViewById(R.id.clear);
                                        clearbtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                SignatureView signature = signatureView;
                                                signature.path.reset();
                                                signature.invalidate();
                                            }
                                        });

                                        // A view can have only one parent, so the shared
                                        // signatureView must leave signLayout before the next
                                        // dialog adds it again; OK, cancel and dismiss each remove
                                        // it.
                                        signLayout.addView(signatureView);

                                        signDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // Relies on signWidth having been set by the layout
                                                // listener; the capture uses the pad's on-screen
                                                // size before scaling.
                                                signBitmap = Bitmap.createBitmap(signWidth, signWidth / 2, Bitmap.Config.ARGB_8888);
                                                Canvas signCanvas = new Canvas(signBitmap);
                                                Paint fillPaint = new Paint();
                                                fillPaint.setColor(Color.WHITE);
                                                // Filling with white first keeps the background
                                                // white, since JPEG has no alpha channel.
                                                signCanvas.drawRect(0, 0, signWidth, signWidth / 2, fillPaint);
                                                signatureView.draw(signCanvas);

                                                // The saved size is fixed at 300x150, whatever size
                                                // the pad is on screen.
                                                Bitmap bitmap = Bitmap.createScaledBitmap(signBitmap, 300, 150, true);
                                                if (bitmap != null) {
                                                    importSignTextLayout.setVisibility(View.GONE);
                                                    signImage.setVisibility(View.VISIBLE);
                                                    signImage.setImageBitmap(bitmap);
                                                    removeSignLayout.setVisibility(View.VISIBLE);
                                                }
                                                // Same profile-keyed path as the import branch, so
                                                // drawing a signature replaces an imported one.
                                                coverLetter.signature = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER
                                                        + ResumeUtils.SIGN_IMAGE_NAME + ResumeUtils.selectedProfileId + ".jpg";
                                                // saveJpeg gets the folder and the full file path;
                                                // the path is set on the record before this call, so
                                                // it is stored even if writing fails.
                                                ResumeUtils.saveJpeg(bitmap, Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER, coverLetter.signature);
                                                signLayout.removeView(signatureView);
                                            }
                                        });

                                        // Dismissal also covers closing the dialog without a
                                        // button, so the shared view is detached in every case.
                                        signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                signLayout.removeView(signatureView);
                                            }
                                        });
                                        signDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.cancel();
                                                signLayout.removeView(signatureView);
                                            }
                                        });

                                        signDialog.setView(signDialogView);
                                        signDialog.show();
                                    } else if (item == 1) {
                                        importSignMode = 1;

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_sign)), 1);
                                    }

                                }
                            };
                            builder.setItems(items, listener);

                            builder.show();
                        }

                        // The loop only finds a permanent denial when some permission was denied. So
                        // this settings dialog and the choice dialog above never appear together.
                        boolean requiresSettings = false;
                        for(PermissionDeniedResponse entry : result.getDeniedPermissionResponses()){
                            if(entry.isPermanentlyDenied()){
                                requiresSettings = true;
                                break;
                            }
                        }

                        // Opens a dialog whose positive button uses SettingsDialogListener and
                        // whose negative button uses CancelOnClickListener.
                        if(requiresSettings == true){
                            Context context = CoverLetterInfoActivity.this.context;
                            Activity activity = CoverLetterInfoActivity.this.activity;
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            String title = activity.getString(R.string.need_permission);
                            builder.setTitle(title);
                            String message = activity.getString(R.string.app_need_permission);
                            builder.setMessage(message);
                            builder.setPositiveButton(activity.getString(R.string.open_settings), new SettingsDialogListener(activity));
                            builder.setNegativeButton(activity.getString(R.string.cancel), new CancelOnClickListener());
                            builder.show();
                        }
                    }
                };

                // The listener runs on the calling thread: the main thread here. Dexter hands
                // any request error to its own (empty) error listener.
                Dexter.withContext(app)
                        .withPermissions(Arrays.asList(permissions))
                        .withListener(callback)
                        .onSameThread()
                        .check();

            }
        });

    }

    /**
     * Copies every input into coverLetter, then updates the existing row by id or, for a new
     * record, inserts only when at least one field has text; the signature alone never triggers an
     * insert.
     */
    public void saveCoverLetter() {

        coverLetter.name = ViewHelper.getText(nameInput);
        coverLetter.email = ViewHelper.getText(emailInput);
        coverLetter.phone = ViewHelper.getText(phoneInput);
        coverLetter.address = ViewHelper.getText(addressInput);
        coverLetter.date = ViewHelper.getText(dateInput);
        coverLetter.employerName = ViewHelper.getText(employerNameInput);
        coverLetter.employerDesignation = ViewHelper.getText(employerDesignationInput);
        coverLetter.companyName = ViewHelper.getText(companyNameInput);
        coverLetter.companyAddress = ViewHelper.getText(companyAddressInput);
        coverLetter.firstParagraph = ViewHelper.getText(firstParagraphInput);
        coverLetter.secondParagraph = ViewHelper.getText(secondParagraphInput);
        coverLetter.finalParagraph = ViewHelper.getText(finalParagraphInput);

        // A helper local to this method, separate from the dbHelper field used for loading.
        ResumeDatabaseHelper dbHelper = new ResumeDatabaseHelper(this);
        // Any id other than -1 is taken as an existing row, and it is updated even if every field
        // is now empty.
        if (coverLetter.id != -1) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", ResumeUtils.selectedProfileId);
            values.put("name", coverLetter.name);
            values.put("phone", coverLetter.phone);
            values.put("email", coverLetter.email);
            values.put("address", coverLetter.address);
            values.put("cldate", coverLetter.date);
            values.put("empname", coverLetter.employerName);
            values.put("empdesignation", coverLetter.employerDesignation);
            values.put("companyname", coverLetter.companyName);
            values.put("companyaddress", coverLetter.companyAddress);
            values.put("signature", coverLetter.signature);
            values.put("firstparagraph", coverLetter.firstParagraph);
            values.put("secondparagraph", coverLetter.secondParagraph);
            values.put("finalparagraph", coverLetter.finalParagraph);
            // created_at is reset to the current timestamp on every save, not only on the first
            // insert.
            values.put("created_at", dbHelper.getCurrentTimestamp());
            // The update matches the row by its id only; user_id is rewritten from the currently
            // selected profile.
            db.update("coverletter", values, "id = ?", new String[] { String.valueOf(coverLetter.id) });
            db.close();
        } else if (ViewHelper.getTextLength(nameInput) > 0 ||
                ViewHelper.getTextLength(emailInput) > 0 ||
                ViewHelper.getTextLength(phoneInput) > 0 ||
                ViewHelper.getTextLength(addressInput) > 0 ||
                ViewHelper.getTextLength(dateInput) > 0 ||
                ViewHelper.getTextLength(employerNameInput) > 0 ||
                ViewHelper.getTextLength(employerDesignationInput) > 0 ||
                ViewHelper.getTextLength(companyNameInput) > 0 ||
                ViewHelper.getTextLength(companyAddressInput) > 0 ||
                ViewHelper.getTextLength(firstParagraphInput) > 0 ||
                ViewHelper.getTextLength(secondParagraphInput) > 0 ||
                ViewHelper.getTextLength(finalParagraphInput) > 0
                ) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", ResumeUtils.selectedProfileId);
            values.put("name", coverLetter.name);
            values.put("phone", coverLetter.phone);
            values.put("email", coverLetter.email);
            values.put("address", coverLetter.address);
            values.put("cldate", coverLetter.date);
            values.put("empname", coverLetter.employerName);
            values.put("empdesignation", coverLetter.employerDesignation);
            values.put("companyname", coverLetter.companyName);
            values.put("companyaddress", coverLetter.companyAddress);
            values.put("signature", coverLetter.signature);
            values.put("firstparagraph", coverLetter.firstParagraph);
            values.put("secondparagraph", coverLetter.secondParagraph);
            values.put("finalparagraph", coverLetter.finalParagraph);
            values.put("created_at", dbHelper.getCurrentTimestamp());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure, which leaves the
            // record treated as unsaved so the next save tries to insert again.
            long insertId = db.insert("coverletter", null, values);
            db.close();
            // Keeping the new id means later saves in this session update this row instead of
            // inserting duplicates.
            coverLetter.id = insertId;
            Toast.makeText(CoverLetterInfoActivity.this, R.string.info_added_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only when importSignMode is 1: sends tempPhotoFile to CropImage with a 300:150 (2:1) aspect
     * and scale off, and the result comes back as request 3.
     */
    public final void startCrop() {

        if (importSignMode == 1) {
            Intent intent = new Intent(CoverLetterInfoActivity.this, CropImage.class);
            intent.putExtra("image-path", tempPhotoFile.getPath());
            intent.putExtra("scale", false);
            intent.putExtra("aspectX", 300);
            intent.putExtra("aspectY", 150);
            startActivityForResult(intent, 3);
        }
    }

    /**
     * Writes dd/MM/yyyy, the only format onCreate can parse back by splitting on "/".
     */
    public void updateDateField() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        dateInput.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Back always saves before closing, so edits are kept without pressing done.
     */
    @Override
    public void onBackPressed() {
        saveCoverLetter();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    /**
     * Done saves and finishes, then falls through to the superclass; the home arrow finishes
     * without saving, so unsaved edits are lost on that path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.done: {
                saveCoverLetter();
                finish();
                break;
            }
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
