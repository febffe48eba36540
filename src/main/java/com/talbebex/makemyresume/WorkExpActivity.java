/*
 * Lists work experience entries and lets the user add or edit them through a dialog, writing each
 * save to the workexperience table with ResumeUtils.selectedProfileId as user_id. onCreate sets up
 * a banner ad, loads the items list from ResumeDatabaseHelper and wraps it in an
 * ExperienceAdapter. The add button opens showWorkDialog with itemMode 0 for a new entry, while
 * itemMode 1 edits the entry at position. The dialog's save handler checks the job title, writes
 * the row, updates items and rebuilds the adapter. The activity and every ExperienceAdapter made
 * from it share the same items list.
 */
package com.talbebex.makemyresume;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.WorkExperience;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.database.ResumeDatabaseHelper;

import app.listeners.ResumeUtils;
import app.listeners.WorkExpActionListener;
import app.listeners.WorkExpDeleteListener;
import app.listeners.WorkExpDialogClickListener;
import app.listeners.WorkExpItemClickListener;

import util.ViewHelper;

public class WorkExpActivity extends AppCompatActivity {
    public int currentIndex;
    public RecyclerView recyclerView;
    public Context context;
    public ExperienceAdapter adapter;
    public FloatingActionButton addButton;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Holds the most recently created add/edit dialog; the save handler dismisses it after a
     * successful write.
     */
    public AlertDialog dialog;
    /**
     * Rebuilt on each showWorkDialog call and attached directly to that dialog's positive button.
     */
    public View.OnClickListener saveClickListener;
    /**
     * Month names from resources; the pickers use their indexes as values and write the matching
     * name into the date fields.
     */
    public String[] months;
    public ResumeDatabaseHelper dbHelper;
    /**
     * Backing list for the adapter, in the order getWorkExperiences returned, with newly saved
     * entries appended at the end; provisional ids for new entries are derived from its last
     * element.
     */
    public ArrayList<WorkExperience> items = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder requestBuilder = ViewHelper.addAdView(adContainer, adView);
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = requestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = ViewHelper.displayMetrics(display);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive banner; for example, 1080
        // px at density 2.625 gives 411.43, which the int cast truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(request);

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.work_experience));
        dbHelper = new ResumeDatabaseHelper(this);
        months = getResources().getStringArray(R.array.months);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.rv_general_list);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        addButton = findViewById(R.id.fab);
        // If loading throws, the stack trace is printed and no adapter is set; the list stays
        // empty and the add button is still wired below.
        try {
            items.addAll(dbHelper.getWorkExperiences());
            adapter = new ExperienceAdapter(items);
            recyclerView.setAdapter(adapter);
            // The list is hidden when there is nothing to show, and the first successful insert
            // makes it visible again.
            if (items.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays hidden while the dialog is open; it is shown again on cancel,
                // on the cancel button and on any save tap.
                addButton.hide();
                showWorkDialog(0, 0, WorkExpActivity.this);
            }
        });
    }

    /**
     * Signals that the user has pressed the Back button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Closes the screen when the home button of the action bar is tapped.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Show the confirmation dialog for work experience deletion.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new WorkExpDeleteListener(this));
        builder.setNegativeButton(R.string.cancel, new WorkExpDialogClickListener(this));
        builder.show();
    }

    /**
     * Opens the add/edit dialog. itemMode 0 creates a new entry and ignores position; itemMode 1
     * pre-fills the fields from items.get(position) and later overwrites that entry. Dates come
     * only from month/year pickers, and the still-working box disables the end date and saves it
     * as empty.
     */
    public void showWorkDialog(final int itemMode, final int position, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_work_exp, null);
        EditText companyname = view.findViewById(R.id.edt_company_name);
        EditText jobtitle = view.findViewById(R.id.edt_job_title);
        EditText jobdescription = view.findViewById(R.id.edt_job_description);
        EditText fromyear = view.findViewById(R.id.edt_from_work);
        EditText toyear = view.findViewById(R.id.edt_to_work);
        CheckBox stillflag = view.findViewById(R.id.cb_still_work);
        final ImageView checker = view.findViewById(R.id.iv_check);

        // Non-focusable date fields never raise the keyboard, so their text comes only from the
        // picker dialogs.
        fromyear.setFocusable(false);
        toyear.setFocusable(false);

        // The check icon turns to the checked colour once the job title has text and back when the
        // title is cleared; the title is the one field that save requires.
        jobtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checker.setColorFilter(ContextCompat.getColor(WorkExpActivity.this,
                        charSequence.length() == 0 ? R.color.unchecked_field : R.color.checked_field));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        if (itemMode == 1) {
            companyname.setText(items.get(position).companyName);
            jobtitle.setText(items.get(position).jobTitle);
            jobdescription.setText(items.get(position).jobDescription);
            fromyear.setText(items.get(position).fromYear);
            toyear.setText(items.get(position).toYear);
            // The change listener is attached only after this block, so setChecked here does not
            // fire it; the end field is disabled by hand to match.
            if (items.get(position).stillFlag == 1) {
                stillflag.setChecked(true);
                toyear.setEnabled(false);
                toyear.setClickable(false);
            } else {
                stillflag.setChecked(false);
            }
        }
        stillflag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                toyear.setEnabled(!b);
                toyear.setClickable(!b);
            }
        });
        fromyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context content = context;
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(content);
                alertDialog.setTitle(R.string.select_from_work);
                LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View dialog = inflater.inflate(R.layout.dialog_select_work_experience, null);
                final NumberPicker monthPicker = dialog.findViewById(R.id.np_month);
                final NumberPicker yearPicker = dialog.findViewById(R.id.np_year);
                // Blocking descendant focus keeps the pickers from opening their editable text on
                // tap, so values change only by scrolling.
                monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Month values are indexes 0 to months.length-1 shown as names, and years run from
                // 1900 to 2099 starting at 2015. Example: index 2 and year 2018 write months[2]
                // followed by " 2018" into the field.
                monthPicker.setMinValue(0);
                monthPicker.setMaxValue(months.length - 1);
                monthPicker.setDisplayedValues(months);
                yearPicker.setMinValue(1900);
                yearPicker.setMaxValue(2099);
                yearPicker.setValue(2015);
                alertDialog.setView(dialog);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int month_id = monthPicker.getValue();
                        String year = String.valueOf(yearPicker.getValue());
                        fromyear.setText(months[month_id] + " " + year);
                    }
                });
                alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                alertDialog.show();
            }
        });
        toyear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context content = context;
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(content);
                alertDialog.setTitle(R.string.select_to_work);
                LayoutInflater inflater = (LayoutInflater) content.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View dialog = inflater.inflate(R.layout.dialog_select_work_experience, null);
                final NumberPicker monthPicker = dialog.findViewById(R.id.np_month);
                final NumberPicker yearPicker = dialog.findViewById(R.id.np_year);
                monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Same picker setup as for the start date, but the result goes into the end date
                // field.
                monthPicker.setMinValue(0);
                monthPicker.setMaxValue(months.length - 1);
                monthPicker.setDisplayedValues(months);
                yearPicker.setMinValue(1900);
                yearPicker.setMaxValue(2099);
                yearPicker.setValue(2015);
                alertDialog.setView(dialog);
                alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int month_id = monthPicker.getValue();
                        String year = String.valueOf(yearPicker.getValue());
                        toyear.setText(months[month_id] + " " + year);
                    }
                });
                alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                alertDialog.show();
            }
        });
        builder.setView(view);
        // This listener is replaced after show() by saveClickListener. Setting the button's own
        // OnClickListener stops AlertDialog's automatic dismiss, so the dialog stays open when the
        // title is empty.
        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addButton.show();
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        // A back press or other cancel also restores the add button; touches outside the dialog
        // are ignored.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                addButton.show();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Final copies let the anonymous save listener read the dialog's fields.
        final EditText finalJobtitle = jobtitle;
        final EditText finalCompanyname = companyname;
        final EditText finalJobdescription = jobdescription;
        final EditText finalFromyear = fromyear;
        final EditText finalToyear = toyear;
        final CheckBox finalStillflag = stillflag;
        saveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addButton.show();
                addButton.show();
                // Save requires a non-empty job title; otherwise a toast is shown and the dialog
                // stays open.
                if (ViewHelper.textLength(finalJobtitle) > 0) {
                    WorkExperience experience = new WorkExperience();
                    experience.companyName = ViewHelper.textOf(finalCompanyname);
                    experience.jobTitle = ViewHelper.textOf(finalJobtitle);
                    experience.jobDescription = ViewHelper.textOf(finalJobdescription);
                    experience.fromYear = ViewHelper.textOf(finalFromyear);
                    // A still-working entry stores an empty end date with stillFlag 1, whatever
                    // the end field shows.
                    if (finalStillflag.isChecked()) {
                        experience.toYear = "";
                        experience.stillFlag = 1;
                    } else {
                        experience.toYear = ViewHelper.textOf(finalToyear);
                        experience.stillFlag = 0;
                    }
                    if (itemMode == 0) {
                        // A provisional id comes from the last list element (last id 7 gives 8, an
                        // empty list gives 1); a successful insert replaces it with the row id the
                        // database returns.
                        if (items.size() == 0) {
                            experience.id = 1;
                        } else {
                            experience.id = items.get(items.size() - 1).id + 1;
                        }
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", ResumeUtils.selectedProfileId);
                        values.put("companyname", experience.companyName);
                        values.put("jobtitle", experience.jobTitle);
                        values.put("jobdescription", experience.jobDescription);
                        values.put("stillflag", experience.stillFlag);
                        values.put("fromyear", experience.fromYear);
                        values.put("toyear", experience.toYear);
                        // insert returns -1 on failure, and in that case the list is left as it
                        // was.
                        long id = db.insert("workexperience", null, values);
                        db.close();
                        if (id != -1) {
                            experience.id = id;
                            items.add(experience);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Edit keeps the stored id, updates the matching row and replaces the list
                        // entry at position with the new object.
                        experience.id = items.get(position).id;
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("user_id", ResumeUtils.selectedProfileId);
                        values.put("companyname", experience.companyName);
                        values.put("jobtitle", experience.jobTitle);
                        values.put("jobdescription", experience.jobDescription);
                        values.put("stillflag", experience.stillFlag);
                        values.put("fromyear", experience.fromYear);
                        values.put("toyear", experience.toYear);
                        db.update("workexperience", values, "id = ?", new String[]{String.valueOf(experience.id)});
                        db.close();
                        items.set(position, experience);
                    }
                    // A fresh adapter over the same list redraws every row after either path.
                    adapter = new ExperienceAdapter(items);
                    recyclerView.setAdapter(adapter);
                    dialog.dismiss();
                } else {
                    Toast.makeText(WorkExpActivity.this, R.string.job_title_msg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        // getButton returns the button only once the dialog has been shown, which is why this
        // comes after dialog.show().
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(saveClickListener);
    }

    /**
     * Adapter for the experience rows. The activity passes its own items list, so changes to that
     * list show on the next bind.
     */
    public class ExperienceAdapter extends RecyclerView.Adapter {
        public ArrayList<WorkExperience> items;
        public WorkExpActivity activity = WorkExpActivity.this;

        public ExperienceAdapter(ArrayList<WorkExperience> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExperienceViewHolder(ViewHelper.inflate(parent, R.layout.item_general, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExperienceViewHolder experienceHolder = (ExperienceViewHolder) holder;
            // Each row's edit and delete views carry their position as the tag, set on every bind
            // because holders are reused.
            experienceHolder.editView.setTag(position);
            experienceHolder.deleteView.setTag(position);
            experienceHolder.titleView.setText(items.get(position).jobTitle);
            // Both optional lines are made visible first, because a reused holder may still be
            // hidden from an earlier row.
            experienceHolder.subtitleView.setVisibility(View.VISIBLE);
            experienceHolder.dateView.setVisibility(View.VISIBLE);
            // An empty company name hides the subtitle.
            if (!items.get(position).companyName.equals("")) {
                experienceHolder.subtitleView.setText(items.get(position).companyName);
            } else {
                experienceHolder.subtitleView.setVisibility(View.GONE);
            }
            // Still-working entries show the from label, the start date and the present label, or
            // no date line when the start date is empty.
            if (items.get(position).stillFlag == 1) {
                if (items.get(position).fromYear.length() == 0) {
                    experienceHolder.dateView.setVisibility(View.GONE);
                } else {
                    StringBuilder builder = new StringBuilder();
                    ViewHelper.appendString(context, R.string.from, builder, " ");
                    builder.append(items.get(position).fromYear).append(" ")
                            .append(context.getString(R.string.present));
                    experienceHolder.dateView.setText(builder.toString());
                }
            } else {
                // For finished entries, a single date shows alone with its label, two empty dates
                // hide the line, and two dates show both labels. Example: fromYear set and toYear
                // empty takes this branch and shows the from label with the start date.
                if (items.get(position).fromYear.length() != 0 && items.get(position).toYear.length() == 0) {
                    StringBuilder builder = new StringBuilder();
                    ViewHelper.appendString(context, R.string.from, builder, " ");
                    experienceHolder.dateView.setText(builder.append(items.get(position).fromYear).toString());
                } else if (items.get(position).fromYear.length() == 0 && items.get(position).toYear.length() != 0) {
                    StringBuilder builder = new StringBuilder();
                    ViewHelper.appendString(context, R.string.to, builder, " ");
                    experienceHolder.dateView.setText(builder.append(items.get(position).toYear).toString());
                } else if (items.get(position).fromYear.length() == 0 || items.get(position).toYear.length() == 0) {
                    experienceHolder.dateView.setVisibility(View.GONE);
                } else {
                    StringBuilder builder = new StringBuilder();
                    ViewHelper.appendString(context, R.string.from, builder, " ");
                    builder.append(items.get(position).fromYear).append(" ");
                    ViewHelper.appendString(context, R.string.to, builder, " ");
                    experienceHolder.dateView.setText(builder.append(items.get(position).toYear).toString());
                }
            }
            // New listeners are made on every bind, each given this adapter.
            experienceHolder.editView.setOnClickListener(new WorkExpItemClickListener(this));
            experienceHolder.deleteView.setOnClickListener(new WorkExpActionListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the three text lines and the edit and delete areas of one item_general row.
         */
        public class ExperienceViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView subtitleView;
            public TextView dateView;
            public RelativeLayout editView;
            public RelativeLayout deleteView;

            public ExperienceViewHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.txt_text1);
                this.subtitleView = itemView.findViewById(R.id.txt_text2);
                this.dateView = itemView.findViewById(R.id.txt_text3);
                this.editView = itemView.findViewById(R.id.rl_edit);
                this.deleteView = itemView.findViewById(R.id.rl_delete);
            }
        }
    }
}
