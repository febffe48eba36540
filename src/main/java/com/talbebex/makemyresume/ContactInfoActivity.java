/*
 * Lets the user edit the contact section of a resume: it loads the stored contact record into the
 * form, keeps the profile picture and signature files in step with it, and writes the record back
 * when the user leaves. The ContactInfo held in profile is the shared state. Radio-group listeners
 * and the picture and signature handlers write into it at once, while text fields are copied into
 * it only by saveContact. A picture goes from the gallery (request 100) to CropActivity (request
 * 4) through the static NetworkUtils.bitmap, and then to setProfileimage. Back, the up arrow and a
 * valid Done all end in saveContact, which inserts or updates the row and finishes the activity.
 */
package com.talbebex.makemyresume;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import model.ContactInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.database.ResumeDatabaseHelper;
import app.database.SignatureView;

import androidx.core.content.ContextCompat;
import util.ViewHelper;

import common.AddressWatcher;
import app.listeners.AppPreferences;
import common.EmailWatcher;
import common.NameWatcher;
import font.NetworkUtils;
import common.PhoneWatcher;
import app.listeners.ResumeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ContactInfoActivity extends AppCompatActivity {
    public ImageView profilePic,signImage,nameCheck,emailCheck,
                    phoneCheck, addressCheck;
    public RelativeLayout addPicLayout, removePicLayout, profilePicLayout,
            importSignLayout, removeSignLayout, signMainLayout, importSignTextLayout;
    public EditText nameInput, emailInput, phoneInput, addressInput, pincodeInput,
            cityInput, stateInput, countryInput, dobInput, 
            maritalStatusInput, linkedinInput, websiteInput;

    /**
     * The record being edited. onCreate replaces a missing stored record with a new ContactInfo
     * whose id is -1, and saveContact reads that id as "insert a new row".
     */
    public ContactInfo profile = null;
    /**
     * Uri of the image last picked from the gallery, taken from the request-100 result.
     */
    public Uri pickedImageUri;
    public LinearLayout signLayout;
    public SignatureView signatureView;
    /**
     * Full-size render of the signature pad, signatureWidth wide and half as tall, before it is
     * scaled down.
     */
    public Bitmap signatureBitmap;
    /**
     * Loaded from R.array.marital_status; the listeners and the loading code treat index 0 as
     * unmarried and index 1 as married.
     */
    public String[] maritalStatusOptions;
    public Context context;
    public RadioGroup maritalGroup, genderGroup;
    public DatePickerDialog myDatePicker;
    public Calendar myCalendar;
    public ResumeDatabaseHelper dbHelper;
    public AppPreferences permissionPrefs;
    public View signDialogView;
    /**
     * signatureWidth is the measured width of the signature dialog's main layout, set in its first
     * layout pass. The pad and the captured bitmap are both that width by half of it.
     */
    public int permissionRequestType, signatureWidth;
    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Returning true makes the done_menu items appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow saves without checking required fields, unlike Done, which validates
            // first.
            case android.R.id.home:
                saveContact();
                return true;

            case R.id.done:
                checkRequiredFields();
                // After validation the method falls through to the superclass and returns its
                // result.
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The default behaviour is not called because saveContact calls finish() itself.
     */
    @Override
    public void onBackPressed() {
        saveContact();
    }
    
    
    /**
     * Name, email, phone and address must each be non-blank after trimming, or nothing is saved.
     * For example, with name and phone filled, email empty and address "  ", the toast appears and
     * the dialog lists only the email and address rows.
     */
    public void checkRequiredFields() {
        boolean valid = true;

        if (nameInput.getText().toString().trim().equals("")
                || emailInput.getText().toString().trim().equals("")
                || phoneInput.getText().toString().trim().equals("")
                || addressInput.getText().toString().trim().equals("")) {

            valid = false;
        }

        if (!valid) {

            Toast.makeText(this, R.string.required_msg, Toast.LENGTH_SHORT).show();

            AlertDialog.Builder builder = new AlertDialog.Builder(ContactInfoActivity.this);
            builder.setTitle((int) R.string.warning);
            // Only OK closes the warning, and the activity stays open so the user can fill in the
            // missing fields.
            builder.setCancelable(false);

            LayoutInflater inflater = getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.dialog_contact_info_validation, null);

            final LinearLayout nameValidation = (LinearLayout) dialogLayout.findViewById(R.id.ll_name);
            final LinearLayout emailValidation = (LinearLayout) dialogLayout.findViewById(R.id.ll_email);
            final LinearLayout phoneValidation = (LinearLayout) dialogLayout.findViewById(R.id.ll_Phone);
            final LinearLayout addressValidation = (LinearLayout) dialogLayout.findViewById(R.id.ll_address);

            // Each row whose field is filled is hidden, so the dialog lists just what is missing.
            if (!nameInput.getText().toString().trim().equals("")) {
                nameValidation.setVisibility(View.GONE);
            }

            if (!emailInput.getText().toString().trim().equals("")) {
                emailValidation.setVisibility(View.GONE);
            }

            if (!phoneInput.getText().toString().trim().equals("")) {
                phoneValidation.setVisibility(View.GONE);
            }

            if (!addressInput.getText().toString().trim().equals("")) {
                addressValidation.setVisibility(View.GONE);
            }

            // The inflated dialogLayout is what the dialog shows.
            builder.setView(dialogLayout);

            builder.setPositiveButton((int) R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        } else {
            // Reached only when all four fields hold text.
            saveContact();
        }
    }


    /**
     * Only RESULT_OK results are handled. Request 100 is the gallery pick: its image is decoded
     * into the static NetworkUtils.bitmap and handed to CropActivity as request 4. Every other
     * successful request code, such as the crop's 4, takes the else branch and passes
     * NetworkUtils.bitmap as it stands to setProfileimage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    pickedImageUri = data.getData();
                    try {
                        NetworkUtils.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), pickedImageUri);

                        startActivityForResult(new Intent(this, CropActivity.class), 4);

                    } catch (IOException e) {
                        // When the image can't be read, the trace is printed, no crop starts and
                        // the current picture stays.
                        e.printStackTrace();
                    }
                }
            } else {
                setProfileimage(NetworkUtils.bitmap);

            }
        }
    }

    /**
     * Stores bmp in the shared MediaStore image collection, looks up the file path of the new
     * entry, and records that path in profile.picture. insertImage returns null when the insert
     * fails, and the method then returns with the profile unchanged.
     */
    private void setProfileimage(Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);


        String path = MediaStore.Images.Media.insertImage(getContentResolver(),bmp, "Title", null);
        if (path == null) {
            return;
        }

        //pick image path
        String[] filePath = { MediaStore.Images.Media.DATA };
        // Asks the new entry's content Uri for its DATA column, the file path on disk; the first
        // row is the inserted image.
        Cursor cursor = getContentResolver().query(Uri.parse(path),filePath, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePath[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();

        // The path is recorded before decoding, so it is stored even when the file can't be
        // decoded into a preview.
        profile.picture = picturePath;
        // Decoding the file back confirms it is a readable image before the layout switches from
        // "add" to "remove".
        if (BitmapFactory.decodeFile(profile.picture  ) != null) {
            profilePic.setVisibility(View.VISIBLE);
            profilePic.setImageBitmap(BitmapFactory.decodeFile(profile.picture));

            removePicLayout.setVisibility(View.VISIBLE);
            addPicLayout.setVisibility(View.GONE);

        }

        Uri mImageUri = Uri.parse(picturePath);

    }

    /**
     * Order matters here: ads, action bar, view lookups and listeners come first, and the stored
     * profile is loaded last. Because the radio listeners are attached before loading, the
     * genderGroup.check and maritalGroup.check calls during loading can fire them, and they write
     * into profile, which by then is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);

        context = ContactInfoActivity.this;

        //ad code
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Builds the banner in code and sizes it to the screen width before loading it into
        // adContainer.
        adView = new AdView(this);
        adView.setAdUnitId(this.getString(R.string.admob_banner));

        AdRequest.Builder builder = ViewHelper.prepareAdRequest(adContainer, adView);
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();

        DisplayMetrics adDisplayMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        float widthPixels = adDisplayMetrics.widthPixels;
        float density = adDisplayMetrics.density;

        // The adaptive banner size wants dp, so pixels are divided by density. For example, 1080
        // px at density 2.625 gives 411.4, which is cast to 411.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which saves.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.contact_info));

        try {
            File photo;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                photo = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            } else {
                photo = new File(getFilesDir(), "temp_photo.jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The marital radio buttons store these resource strings, not the button labels.
        maritalStatusOptions = getResources().getStringArray(R.array.marital_status);

        addPicLayout = (RelativeLayout) findViewById(R.id.rl_add_profile_pic);
        removePicLayout = (RelativeLayout) findViewById(R.id.rl_remove_profile_pic);
        removeSignLayout = (RelativeLayout) findViewById(R.id.rl_remove_signature);
        profilePicLayout = (RelativeLayout) findViewById(R.id.rl_profile_pic);
        importSignLayout = (RelativeLayout) findViewById(R.id.rl_import_sign);
        profilePic = (ImageView) findViewById(R.id.profile_pic);
        // One SignatureView serves every signature dialog. It is added to the dialog's signLayout
        // when the dialog opens and removed when it closes, because a view can have only one
        // parent at a time.
        signatureView = new SignatureView(this);
        signImage = (ImageView) findViewById(R.id.sign);

        permissionPrefs = new AppPreferences(this);

        dobInput = (EditText)findViewById(R.id.dob);
        nameInput = (EditText) findViewById(R.id.name);
        emailInput = (EditText) findViewById(R.id.email);
        phoneInput = (EditText) findViewById(R.id.phone);
        addressInput = (EditText) findViewById(R.id.address);
        maritalStatusInput = (EditText) findViewById(R.id.marital_status);
        cityInput = (EditText) findViewById(R.id.city);
        stateInput = (EditText) findViewById(R.id.state);
        countryInput = (EditText) findViewById(R.id.country);

        pincodeInput = (EditText) findViewById(R.id.pincode);

        linkedinInput=(EditText)findViewById(R.id.edt_linkedin_link);
        websiteInput=(EditText)findViewById(R.id.edt_website_link);


        nameCheck = (ImageView)findViewById(R.id.iv_name_check);
        emailCheck = (ImageView)findViewById(R.id.iv_email_check);
        phoneCheck =(ImageView)findViewById(R.id.iv_phone_check);
        addressCheck = (ImageView)findViewById(R.id.iv_address_check);

        genderGroup = (RadioGroup) findViewById(R.id.gender);
        RadioButton maleButton = (RadioButton) findViewById(R.id.male);
        RadioButton femaleButton = (RadioButton) findViewById(R.id.female);

        maritalGroup = (RadioGroup) findViewById(R.id.rg_maritalstatus);
        RadioButton marriedButton = (RadioButton) findViewById(R.id.rb_married);
        RadioButton unmarriedButton = (RadioButton) findViewById(R.id.rb_unmarried);

        importSignTextLayout = (RelativeLayout) findViewById(R.id.txt_import_sign);

        // Each watcher gets this activity, so it can reach the public fields.
        nameInput.addTextChangedListener(new NameWatcher(this));
        emailInput.addTextChangedListener(new EmailWatcher(this));
        phoneInput.addTextChangedListener(new PhoneWatcher(this));
        addressInput.addTextChangedListener(new AddressWatcher(this));

        // Starts at today and keeps the last date picked, so the picker reopens on it.
        myCalendar = Calendar.getInstance();

        dbHelper = new ResumeDatabaseHelper(this);
        // Not focusable, so the keyboard can't edit the field directly.
        maritalStatusInput.setFocusable(false);
        dobInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDatePicker = new DatePickerDialog(ContactInfoActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, as Calendar's are, so no adjustment is
                        // needed.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDobField();
                    }

                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                  // Caps the picker at the current time, so a future birth date can't be chosen.
                  myDatePicker.getDatePicker().setMaxDate((new Date()).getTime());
                myDatePicker.show();
            }


        });

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gender is stored as 0 for the male button and 1 for any other checked id.
                if (checkedId == R.id.male)
                    profile.gender = 0;
                else
                    profile.gender = 1;
            }

        });

        maritalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stores the resource string: index 0 for the unmarried button, index 1 otherwise.
                if (checkedId == R.id.rb_unmarried) {
                    profile.maritalStatus = (maritalStatusOptions[0]);
                } else {
                    profile.maritalStatus = (maritalStatusOptions[1]);
                }
            }

        });

        removePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the picture file and clears the path to "", the value onCreate reads as
                // "no picture". If the path is null, the File constructor throws, the catch prints
                // it, and the views stay as they were.
                try {
                    File file = new File(profile.picture);
                    file.delete();
                    profile.picture = "";
                    removePicLayout.setVisibility(View.GONE);
                    addPicLayout.setVisibility(View.VISIBLE);
                    profilePic.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        removeSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as removing the picture, but it also shows the "import signature" prompt
                // again.
                try {
                    File file = new File(profile.signature);
                    file.delete();
                    profile.signature = "";
                    removeSignLayout.setVisibility(View.GONE);
                    signImage.setVisibility(View.INVISIBLE);
                    importSignTextLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        profilePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult as request 100, which starts the crop.
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery, 100);
            }
        });

        importSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers a one-entry choice list whose entry 0 opens the drawing pad.
                final CharSequence[] items = {context.getString(R.string.make_sign)};

                AlertDialog.Builder builder = new AlertDialog.Builder(ContactInfoActivity.this);
          
                builder.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {

                        if (item == 0) {
                            // The custom title view carries the clear icon, and signDialogView
                            // holds the pad area.
                            AlertDialog.Builder signBuilder = new AlertDialog.Builder(ContactInfoActivity.this);

                            View view = ContactInfoActivity.this.getLayoutInflater().inflate(R.layout.sign_dialog_title,null);
                            signBuilder.setCustomTitle(view);

                            LayoutInflater inflater = getLayoutInflater();
                            signDialogView = inflater.inflate(R.layout.sign_layout, null);

                            signMainLayout = (RelativeLayout) signDialogView.findViewById(R.id.sign_main_layout);
                            signLayout = (LinearLayout) signDialogView.findViewById(R.id.sign_layout);
                            // The layout's width is unknown until it has been measured, so the pad
                            // is sized on the first layout pass. The listener removes itself so it
                            // runs only once. For example, a measured width of 900 px gives a 900
                            // x 450 pad with 30 px side and 10 px top and bottom margins.
                            signMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    signMainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    signatureWidth = signMainLayout.getMeasuredWidth();

                                    RelativeLayout.LayoutParams layoutParams = new
                                            RelativeLayout.LayoutParams(signatureWidth, signatureWidth / 2);
                                    layoutParams.setMargins(30, 10, 30, 10);
                                    signLayout.setLayoutParams(layoutParams);
                                    // A grey pad background marks the drawing area on screen; the
                                    // captured bitmap gets its own white fill instead.
                                    signLayout.setBackgroundColor(Color.parseColor("#CCCCCC"));
                                }
                            });

                            // The clear icon sits in the title view, so it is looked up there, not
                            // in signDialogView.
                            ImageView clearSignView = (ImageView) view.findViewById(R.id.clear);
                            clearSignView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Drops every stroke from the view's path and redraws it
                                    // empty.
                                    signatureView.path.reset();
                                    signatureView.invalidate();
                                }
                            });

                            // The shared pad must be attached before the dialog shows, and
                            // detached again when it closes.
                            signLayout.addView(signatureView);

                            signBuilder.setPositiveButton((int) R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Renders the pad into a bitmap. A white rectangle is drawn
                                    // first so the strokes land on white and not on transparent
                                    // pixels. The size comes from signatureWidth, which the layout
                                    // listener sets.
                                    signatureBitmap = Bitmap.createBitmap(signatureWidth, signatureWidth / 2, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(signatureBitmap);
                                    Paint paint = new Paint();
                                    paint.setColor(Color.WHITE);
                                    canvas.drawRect(0, 0, signatureWidth, signatureWidth / 2, paint);
                                    signatureView.draw(canvas);

                                    // The output is always 300 x 150, whatever the pad measured,
                                    // keeping the 2:1 capture's proportions.
                                    float scaleWidth = 300;
                                    float scaleHeight = 150;

                                    Bitmap resizedBitmap = Bitmap.createScaledBitmap(
                                            signatureBitmap, (int) scaleWidth, (int) scaleHeight, true);

                                    // Shows the scaled signature in place of the import prompt and
                                    // offers removal.
                                    if (resizedBitmap != null) {
                                        importSignTextLayout.setVisibility(View.GONE);
                                        signImage.setVisibility(View.VISIBLE);
                                        signImage.setImageBitmap(resizedBitmap);
                                        removeSignLayout.setVisibility(View.VISIBLE);
                                    }

                                    // The path joins external storage, ResumeUtils.ROOT_FOLDER,
                                    // SIGN_IMAGE_NAME, the selected profile id and ".jpg", so each
                                    // profile id gets its own signature file name.
                                    profile.signature = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER + ResumeUtils.SIGN_IMAGE_NAME + ResumeUtils.selectedProfileId + ".jpg";
                                    ResumeUtils.saveJpeg(resizedBitmap, Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER, profile.signature);

                                    // Detached so the next dialog can add the same SignatureView
                                    // again.
                                    signLayout.removeView(signatureView);
                                }
                            });

                            // OK and Cancel already remove the pad. Removing it here covers
                            // closing by back or by tapping outside, and removing a view that is
                            // no longer a child does nothing.
                            signBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss (DialogInterface dialog){
                                    signLayout.removeView(signatureView);
                                }
                            });

                            signBuilder.setNegativeButton((int) R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    signLayout.removeView(signatureView);
                                }
                            });

                            signBuilder.setView(signDialogView);
                            signBuilder.show();

                        } else if (item == 1) {
                            permissionRequestType = 1;

                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                boolean permissionShouldStatusShown = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);

                                int status = ContextCompat.checkSelfPermission(ContactInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                                if (status != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

                                    if (!permissionShouldStatusShown) {
                                        if (permissionPrefs.getPermissionCount() > 0) {
                                            AlertDialog.Builder permissionDialog = new AlertDialog.Builder(ContactInfoActivity.this);
                                            permissionDialog.setMessage(R.string.sign_storage_permission_msg);
                                            permissionDialog.setCancelable(false);
                                            permissionDialog.setPositiveButton((int) R.string.yes_take_me_there,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            Uri uri = Uri.fromParts("package",
                                                                    getPackageName(), null);
                                                            i.setData(uri);
                                                            startActivityForResult(i, 105);

                                                        }
                                                    });
                                            permissionDialog.setNegativeButton((int) R.string.no,
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog,
                                                                            int which) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                            AlertDialog alert = permissionDialog.create();
                                            alert.show();
                                        }
                                    }
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_sign)), 1);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_sign)), 2);
                            }
                        }
                    }
                });

                builder.show();
            }
        });


        profile = new ContactInfo();
        // A null result means no stored contact record, which the else branch handles with a new
        // profile.
        profile = dbHelper.getContactInformation();

        if (profile != null) {
            // Text fields are filled straight from the record; they go back into profile only in
            // saveContact.
            nameInput.setText(profile.name);
            emailInput.setText(profile.email);
            phoneInput.setText(profile.phone);
            addressInput.setText(profile.address);
            dobInput.setText(profile.dob);
            cityInput.setText(profile.city);
            stateInput.setText(profile.state);
            countryInput.setText(profile.country);
            pincodeInput.setText(profile.pincode);
            linkedinInput.setText(profile.linkedinLink);
            websiteInput.setText(profile.websiteLink);

            if (profile.gender == 0)
                genderGroup.check(R.id.male);
            else
                genderGroup.check(R.id.female);

            // Only the exact stored value "Married" selects the married button; anything else
            // counts as unmarried. Either way, profile.maritalStatus is reset to the resource
            // string, so the next save stores that string.
            if (profile.maritalStatus.equals("Married")) {
                maritalGroup.check(R.id.rb_married);
                profile.maritalStatus = (maritalStatusOptions[1]);
            } else {
                maritalGroup.check(R.id.rb_unmarried);
                profile.maritalStatus = (maritalStatusOptions[0]);
            }

            // An empty path means no picture. A path whose file no longer exists is cleared to "",
            // so the next save stores the empty marker. Otherwise the file is decoded into the
            // preview.
            if (profile.picture.equals("")) {
                   removePicLayout.setVisibility(View.GONE);
                   addPicLayout.setVisibility(View.VISIBLE);
            } else {
                   File imageFile = new File(profile.picture);
                  if (!imageFile.exists()){
                     removePicLayout.setVisibility(View.GONE);
                    addPicLayout.setVisibility(View.VISIBLE);
                    profile.picture = "";
                   } else {
                      addPicLayout.setVisibility(View.GONE);
                    profilePic.setVisibility(View.VISIBLE);
                      profilePic.setImageBitmap(BitmapFactory.decodeFile(profile.picture));
                   }
                 }
               // Same three cases for the signature. If its file exists but won't decode, the
               // import prompt stays visible.
               if (profile.signature.equals("")) {
                  removeSignLayout.setVisibility(View.GONE);
                } else {
                 File imageFile = new File(profile.signature);
                if (!imageFile.exists()) {
                     removeSignLayout.setVisibility(View.GONE); 
                   profile.signature = "";
                    
                } else {
                    Bitmap signBitmap = BitmapFactory.decodeFile(profile.signature);
                    if (signBitmap != null) {
                         signImage.setVisibility(View.VISIBLE);
                        importSignTextLayout.setVisibility(View.GONE);
                        signImage.setImageBitmap(signBitmap);
                     }
                 }
                } 
            } 
            else {
              
             // With no stored record, id -1 tells saveContact to insert a new row, and only the
             // "add" options are shown.
             profile = new ContactInfo();
           profile.id = -1;
           removePicLayout.setVisibility(View.GONE);
           removeSignLayout.setVisibility(View.GONE);
          addPicLayout.setVisibility(View.VISIBLE);
        }
    }  

    /**
     * Stores a running count of permission results in the shared preferences, raised by one for
     * every result, granted or not, before the request code is checked. Code 100 opens the image
     * chooser as request 2, and code 200 opens it as request 1. Each opens only if the first
     * permission asked for was granted. An empty grantResults, when the request was interrupted,
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // count every permission request
        SharedPreferences.Editor editor = permissionPrefs.preferences.edit();
        editor.putInt(permissionPrefs.permissionCountKey,
                permissionPrefs.preferences.getInt(permissionPrefs.permissionCountKey, 0) + 1).apply();
        switch (requestCode) {
            case 100: 
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_sign)), 2);
                }
                break;
            case 200:  
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, context.getString(R.string.select_pic)), 1);
                }
                break;
           
        }
    } 

    /**
     * Writes the picked date as day/month/year with zero padding, using the default locale. For
     * example, 5 March 1990 becomes "05/03/1990".
     */
    public void updateDobField() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        dobInput.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Copies the text fields into profile; gender, marital status, picture and signature are
     * already there from the listeners and handlers. It then inserts a new row when profile.id is
     * -1, or updates the row with that id otherwise. Required fields are not checked here, so back
     * and the up arrow can save blank values. The activity always finishes afterward.
     */
    public void saveContact() {
        profile.name = ViewHelper.getText(nameInput);
        profile.email = ViewHelper.getText(emailInput);
        profile.phone = ViewHelper.getText(phoneInput);
        profile.dob = ViewHelper.getText(dobInput);


       profile.websiteLink = ViewHelper.getText(websiteInput);
        profile.linkedinLink = ViewHelper.getText(linkedinInput);

        profile.city = ViewHelper.getText(cityInput);
        profile.state = ViewHelper.getText(stateInput);
        profile.country = ViewHelper.getText(countryInput);
        profile.pincode = ViewHelper.getText(pincodeInput);
        profile.address = ViewHelper.getText(addressInput);
       

         ResumeDatabaseHelper db = new ResumeDatabaseHelper(this);

        if (profile.id == -1) {
            SQLiteDatabase database = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Ties the contact row to the resume profile selected in
            // ResumeUtils.selectedProfileId.
            values.put("user_id", Long.valueOf(ResumeUtils.selectedProfileId));
            values.put("name", profile.name);
            values.put("phone", profile.phone);
            values.put("email", profile.email);
            values.put("address", profile.address);
            values.put("pincode", profile.pincode);
            values.put("city", profile.city);
            values.put("state", profile.state);
            values.put("country", profile.country);
            values.put("gender", Integer.valueOf(profile.gender));
            values.put("maritalstatus", profile.maritalStatus);
            values.put("dob", profile.dob);
            values.put("linkedinlink", profile.linkedinLink);
            values.put("websitelink", profile.websiteLink);
            values.put("picture", profile.picture);
            values.put("signature", profile.signature);
            values.put("created_at", db.getCurrentTimestamp());
            // SQLiteDatabase.insert returns the new row id, or -1 on failure. Storing it means
            // later saves update that row, and after a failure the next save tries an insert
            // again.
            long insertedId = database.insert("contactinformation", null, values);
            database.close();
            profile.id = insertedId;
        } else {
            SQLiteDatabase database = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("user_id", Long.valueOf(ResumeUtils.selectedProfileId));
            values.put("name", profile.name);
            values.put("phone", profile.phone);
            values.put("email", profile.email);
            values.put("address", profile.address);
            values.put("pincode", profile.pincode);
            values.put("city", profile.city);
            values.put("state", profile.state);
            values.put("country", profile.country);
            values.put("gender", Integer.valueOf(profile.gender));
            values.put("maritalstatus", profile.maritalStatus);
            values.put("dob", profile.dob);
            values.put("linkedinlink", profile.linkedinLink);
            values.put("websitelink", profile.websiteLink);
            values.put("picture", profile.picture);
            values.put("signature", profile.signature);
            // created_at is rewritten with the current timestamp on every update too, not only on
            // insert.
            values.put("created_at", db.getCurrentTimestamp());
            // Matches the row by id; if no row has that id, nothing changes.
            database.update("contactinformation", values, "id = ?", new String[]{String.valueOf(profile.id)});
            database.close();
        }
        // Closes the screen after either branch, so every save also leaves the activity.
        finish();
    }

    /**
     * Copies input to output in chunks of up to 1024 bytes until read returns -1, writing exactly
     * the count read each time. For example, a 2500-byte input is written as 1024, 1024 and 452
     * bytes. Neither stream is closed.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
