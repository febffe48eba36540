/*
 * Lists the education entries of the selected resume profile in a RecyclerView and adds or edits
 * them through one form dialog. onCreate loads rows via ResumeDatabaseHelper.getEducation into the
 * shared educations list, which the adapter displays and the dialog reads and updates by position.
 * showQualificationDialog with type 0 inserts a new row and with type 1 updates the row at
 * position, writing to SQLite immediately and then rebuilding the adapter. The add button is
 * hidden while the dialog is open and shown again when it is saved or cancelled. Row edit and
 * delete taps go to listener classes that receive the adapter, and showDeleteDialog asks for
 * delete confirmation.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.database.ResumeDatabaseHelper;

import app.listeners.EducationActionListener;
import app.listeners.EducationCancelListener;
import app.listeners.EducationDeleteListener;
import app.listeners.EducationItemClickListener;
import app.listeners.ResumeUtils;

import model.Education;

import util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends AppCompatActivity {

    public FloatingActionButton addFab;

    public AlertDialog dialog;
    public Context context;

    public FrameLayout adContainer;
    public AdView adView;

    public RecyclerView recyclerView;
    public EducationAdapter educationAdapter;

    /**
     * This is the same list instance the adapter holds, so add and set here change what the
     * adapter shows; onCreate replaces it with the database result.
     */
    public ArrayList<Education> educations = null;
    public int selectedIndex;
    public ResumeDatabaseHelper dbHelper;

    /**
     * Holds the save handler of the dialog opened most recently; each showQualificationDialog call
     * replaces it.
     */
    public View.OnClickListener saveClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder builder = ViewHelper.createAdRequestBuilder(adContainer, adView);
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        DisplayMetrics metrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in pixels divided by density gives dp: 720 px at 2.0 gives 360 dp, the width
        // requested for the adaptive banner.
        int density = metrics.widthPixels;
        float dps = density / metrics.density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) dps);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        context = EducationActivity.this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.education_qualification));

        dbHelper = new ResumeDatabaseHelper(this);
        educations = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.rv_general_list);
        // Tells the RecyclerView that its own size does not change with the adapter's content.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        addFab = (FloatingActionButton) findViewById(R.id.fab);

        // A load failure is printed and leaves educations as the empty list created above.
        try {
            educations = dbHelper.getEducation();
            educationAdapter = new EducationAdapter(educations);
            // An empty list hides the RecyclerView; the first successful insert makes it visible
            // again.
            if (educations.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            recyclerView.setAdapter(educationAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden while the dialog is open; the cancel paths and the save handler show it
                // again.
                addFab.hide();
                showQualificationDialog(0, 0, EducationActivity.this);
            }
        });
    }

    /**
     * type 0 opens a blank form that inserts a row, and type 1 fills the form from educations at
     * position and updates that row by its id. context is used for the builders of this dialog and
     * of the year pickers.
     */
    public void showQualificationDialog(final int type, final int position, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View qualificationLayout = getLayoutInflater().inflate(R.layout.dialog_education_qualification, null);

        final EditText qualificationEdit, instituteEdit, universityEdit, percentageEdit, passingYearEdit,
                fromYearEdit;
        final RadioGroup graduatedGroup, percentageGroup;
        final ImageView checkIcon;

        qualificationEdit = (EditText) qualificationLayout.findViewById(R.id.edt_qualification);
        instituteEdit = (EditText) qualificationLayout.findViewById(R.id.edt_institute);
        universityEdit = (EditText) qualificationLayout.findViewById(R.id.edt_university);
        percentageEdit = (EditText) qualificationLayout.findViewById(R.id.edt_marks);
        passingYearEdit = (EditText) qualificationLayout.findViewById(R.id.edt_passing_year);
        fromYearEdit = (EditText) qualificationLayout.findViewById(R.id.edt_from_year);
        checkIcon = (ImageView) qualificationLayout.findViewById(R.id.iv_check);
        percentageGroup = (RadioGroup) qualificationLayout.findViewById(R.id.rg_percentage);
        graduatedGroup = (RadioGroup) qualificationLayout.findViewById(R.id.rg_graduated);

        // Not focusable, so a tap fires the click listener and opens a year picker instead of the
        // keyboard.
        passingYearEdit.setFocusable(false);
        fromYearEdit.setFocusable(false);

        // The check icon tracks whether the qualification, the only field the save handler
        // requires, has text.
        qualificationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // the field's whole text, not the characters just inserted
                if (charSequence.length() != 0) {
                    checkIcon.setColorFilter(ContextCompat.getColor(EducationActivity.this,
                            R.color.checked_field));
                } else {
                    checkIcon.setColorFilter(ContextCompat.getColor(EducationActivity.this,
                            R.color.unchecked_field));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (type == 1) {
            instituteEdit.setText(educations.get(position).institute);
            qualificationEdit.setText(educations.get(position).qualification);
            universityEdit.setText(educations.get(position).university);
            percentageEdit.setText(educations.get(position).percentage);
            passingYearEdit.setText(educations.get(position).passingYear);
            fromYearEdit.setText(educations.get(position).fromYear);
            int radioButtonId;
            // percentageFlag 0 means a percentage mark and any other value CGPA; passingYearFlag 0
            // means graduated and any other value still pursuing.
            if (educations.get(position).percentageFlag == 0) {
                radioButtonId = R.id.rb_percentage;
            } else {
                radioButtonId = R.id.rb_cgpa;
            }
            percentageGroup.check(radioButtonId);
            if (educations.get(position).passingYearFlag == 0) {
                radioButtonId = R.id.rb_graduated;
            } else {
                radioButtonId = R.id.rb_pursuing;
            }
            // The passing year is editable only for graduated entries; a pursuing entry keeps it
            // disabled and unclickable.
            boolean visible = false;
            visible = (educations.get(position).passingYearFlag == 0);
            graduatedGroup.check(radioButtonId);
            passingYearEdit.setEnabled(visible);
            passingYearEdit.setClickable(visible);
        }
        // Toggling graduated or pursuing enables or disables the passing year field; ids other
        // than these two leave it disabled.
        graduatedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                boolean visible = false;
                if (i == R.id.rb_graduated) {
                    visible = true;
                } else if (i == R.id.rb_pursuing) {
                    visible = false;
                }
                passingYearEdit.setEnabled(visible);
                passingYearEdit.setClickable(visible);
            }
        });

        // Both year fields open a NumberPicker dialog limited to 1900–2099 that starts at 2015
        // each time, not at the field's current value. OK writes the picked year as text, and
        // Cancel leaves the field as it was.
        fromYearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(EducationActivity.this.context.getString(R.string.select_from_year));
                View passingYearLayout = getLayoutInflater().inflate(R.layout.dialog_select_passing_year, null);
                final NumberPicker picker = (NumberPicker) passingYearLayout.findViewById(R.id.np_year);
                // Blocking descendant focus keeps the picker's inner text box from taking focus
                // and the keyboard, so years change only by scrolling.
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setMinValue(1900);
                picker.setMaxValue(2099);
                picker.setValue(2015);
                builder.setView(passingYearLayout);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        fromYearEdit.setText(String.valueOf(picker.getValue()));
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });

        // Same picker as for the from year, writing to the passing year field instead.
        passingYearEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(EducationActivity.this.context.getString(R.string.select_passing_year));
                View passingYearLayout = getLayoutInflater().inflate(R.layout.dialog_select_passing_year, null);
                final NumberPicker picker = (NumberPicker) passingYearLayout.findViewById(R.id.np_year);
                picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                picker.setMinValue(1900);
                picker.setMaxValue(2099);
                picker.setValue(2015);
                builder.setView(passingYearLayout);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        passingYearEdit.setText(String.valueOf(picker.getValue()));
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
            }
        });

        builder.setView(qualificationLayout);
        // The empty listener still makes the dialog create its positive button, which is fetched
        // after show() and given saveClickListener.
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                addFab.show();
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // A back press cancels the dialog without going through the negative button, so the add
        // button is restored here too; outside touches do not cancel it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                addFab.show();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // getButton returns the button only once the dialog has been shown, hence this order after
        // show().
        Button saveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Replaces the default handler so the dialog stays open when validation fails
        saveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before validation, so the add button returns even when an empty
                // qualification keeps the dialog open.
                addFab.show();
                // Only the qualification is required; every other field may be empty.
                if (ViewHelper.getTextLength(qualificationEdit) > 0) {
                    String qualification, institute, university, percentage, fromYear, passingYear;
                    int passingYearFlag = 0, percentageFlag = 0;
                    qualification = ViewHelper.getText(qualificationEdit);
                    institute = ViewHelper.getText(instituteEdit);
                    university = ViewHelper.getText(universityEdit);
                    percentage = ViewHelper.getText(percentageEdit);
                    if (percentageGroup.getCheckedRadioButtonId() == R.id.rb_percentage) {
                        percentageFlag = 0;
                    } else {
                        percentageFlag = 1;
                    }
                    fromYear = ViewHelper.getText(fromYearEdit);
                    // A pursuing entry stores the literal text Pursuing as its passing year,
                    // whatever the passing year field holds.
                    if (graduatedGroup.getCheckedRadioButtonId() == R.id.rb_graduated) {
                        passingYearFlag = 0;
                        passingYear = ViewHelper.getText(passingYearEdit);
                    } else {
                        passingYearFlag = 1;
                        passingYear = "Pursuing";
                    }
                    Education education = new Education();
                    education.institute = institute;
                    education.qualification = qualification;
                    education.university = university;
                    education.percentageFlag = percentageFlag;
                    education.percentage = percentage;
                    education.passingYearFlag = passingYearFlag;
                    education.passingYear = passingYear;
                    education.fromYear = fromYear;

                    // Both branches write the same columns with the selected profile id; insert
                    // adds a row, while update rewrites the row whose id matches this entry.
                    if (type == 0) {
                        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", ResumeUtils.selectedProfileId);
                        values.put("institute", education.institute);
                        values.put("qualification",
                                education.qualification);
                        values.put("university",
                                education.university);
                        values.put("percentageflag",
                                education.percentageFlag);
                        values.put("percentage", education.percentage);
                        values.put("passingyearflag",
                                education.passingYearFlag);
                        values.put("passingyear", education.passingYear);
                        values.put("fromyear", education.fromYear);

                        long result = sqLiteDatabase.insert("education", null, values);
                        sqLiteDatabase.close();
                        // insert returns -1 on failure. Only a real row id is kept on the entry
                        // and appended, so a failed insert leaves the list unchanged and shows no
                        // message.
                        if (result != -1) {
                            education.id = result;
                            educations.add(education);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Keeps the row's database id so that the update's where clause matches
                        // the same row.
                        education.id = educations.get(position).id;
                        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", ResumeUtils.selectedProfileId);
                        values.put("institute", education.institute);
                        values.put("qualification",
                                education.qualification);
                        values.put("university",
                                education.university);
                        values.put("percentageflag",
                                education.percentageFlag);
                        values.put("percentage", education.percentage);
                        values.put("passingyearflag",
                                education.passingYearFlag);
                        values.put("passingyear", education.passingYear);
                        values.put("fromyear", education.fromYear);
                        sqLiteDatabase.update("education", values,
                                "id = ?", new String[]{String.valueOf(education.id)});
                        sqLiteDatabase.close();
                        // Replaces the in-memory entry at the same position so the list matches
                        // the database without reloading.
                        educations.set(position, education);
                    }
                    // A new adapter over the same list redraws every row, covering both the
                    // appended entry and the replaced one.
                    educationAdapter = new EducationAdapter(educations);
                    recyclerView.setAdapter(educationAdapter);
                    dialog.dismiss();
                } else {
                    Toast.makeText(EducationActivity.this, R.string.enter_education_msg, Toast
                            .LENGTH_SHORT).show();
                }
            }
        };
        saveButton.setOnClickListener(saveClickListener);
    }

    /**
     * Shows each Education as a title, subtitle and detail line; items refers to the activity's
     * educations list itself, not a copy.
     */
    public class EducationAdapter extends RecyclerView.Adapter<EducationActivity.EducationAdapter.EducationViewHolder> {

        public List<Education> items = null;
        /**
         * The enclosing activity, reachable by the listeners that receive this adapter.
         */
        public EducationActivity activity = EducationActivity.this;

        public EducationAdapter(ArrayList<Education> dataPack) {
            this.items = dataPack;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public EducationAdapter.EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = 0;
            layout = R.layout.item_general;
            // Every row uses the item_general layout, and viewType is ignored.
            View v = ViewHelper.inflate(parent, layout, parent, false);
            EducationActivity.EducationAdapter.EducationViewHolder holder = new EducationActivity.EducationAdapter
                    .EducationViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final EducationActivity.EducationAdapter.EducationViewHolder holder, final int position) {
            // The row position goes on the tags of the edit and delete views; the listeners are
            // built with only the adapter, so the clicked view's tag is what identifies the row.
            holder.editLayout.setTag(position);
            holder.deleteLayout.setTag(position);
            holder.titleText.setText(items.get(position).qualification);
            // Visibility is reset to VISIBLE first because a recycled holder may still be GONE
            // from a previous row.
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.detailText.setVisibility(View.VISIBLE);
            // An empty institute hides the subtitle; institute must not be null, since equals is
            // called on it.
            if (!items.get(position).institute.equals("")) {
                holder.subtitleText.setText(items.get(position).institute);
            } else {
                holder.subtitleText.setVisibility(View.GONE);
            }
            // Pursuing entries show the university and from year: the university alone, From Y
            // alone, or U From Y when both are set, and no detail line when both are empty. For
            // example, university U with from year Y shows U From Y.
            if (items.get(position).passingYearFlag == 1) {
                if (!items.get(position).university.equals("") && items.get(position).fromYear.equals("")) {
                    holder.detailText.setText(items.get(position).university);
                } else if (items.get(position).university.equals("") && !items.get(position).fromYear.equals("")) {
                    holder.detailText.setText("From " + items.get(position).fromYear);
                } else if (!items.get(position).university.equals("") && !items.get(position).fromYear.equals("")) {
                    holder.detailText.setText(items.get(position).university + " From " + items.get(position)
                            .fromYear);
                } else {
                    holder.detailText.setVisibility(View.GONE);
                }
            } else {
                // Graduated entries combine the from and passing years: only passing year P gives
                // Passing year-P, only from year F gives From F, and both give From F To P.
                // Neither year, or a null from year, hides the line.
                if (items.get(position).fromYear != null && items.get(position).fromYear.length() == 0 && items.get
                        (position).passingYear.length() != 0) {
                    holder.detailText.setText(ViewHelper.createBuilder("Passing year-").append(items.get(position)
                            .passingYear).toString());
                } else if (items.get(position).fromYear != null && items.get(position).fromYear.length() != 0 &&
                        items.get(position).passingYear.length() == 0) {
                    holder.detailText.setText("From " + items.get(position).fromYear);
                } else if (items.get(position).fromYear != null && items.get(position).fromYear.length() != 0 &&
                        items.get(position).passingYear.length() != 0) {
                    holder.detailText.setText(ViewHelper.createBuilder("From ").append(items.get(position)
                            .fromYear).append(" To ").append(items.get(position)
                            .passingYear).toString());
                } else {
                    holder.detailText.setVisibility(View.GONE);
                }
            }
            // New listener objects are attached on every bind, each given this adapter.
            holder.editLayout.setOnClickListener(new EducationItemClickListener(this));
            holder.deleteLayout.setOnClickListener(new EducationActionListener(this));
        }

        public class EducationViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText, subtitleText, detailText;
            public RelativeLayout editLayout, deleteLayout;

            public EducationViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.txt_text1);
                subtitleText = (TextView) itemView.findViewById(R.id.txt_text2);
                detailText = (TextView) itemView.findViewById(R.id.txt_text3);
                editLayout = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            }
        }
    }

    /**
     * Back only closes the screen, because each entry is already written when its dialog is saved.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation; the OK and cancel handling lives in EducationDeleteListener and
     * EducationCancelListener, both given this activity.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new EducationDeleteListener(EducationActivity.this));
        builder.setNegativeButton(R.string.cancel, new EducationCancelListener(EducationActivity.this));
        builder.show();
    }
}
