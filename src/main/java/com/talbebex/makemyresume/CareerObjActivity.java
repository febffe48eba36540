/*
 * Edits the single career objective stored for the selected profile, using a free-text field plus
 * a picker of preset objectives, under an adaptive banner ad. onCreate loads any stored objective
 * into the field. The floating button opens a dialog listing the career_obj string array, and
 * picking an entry copies it into the field and closes the dialog. A text watcher tints the check
 * icon by whether the field is empty. Nothing is written while typing: saveObjective runs on back,
 * on the Up button and on the done menu item, each time reading the field and then inserting or
 * updating the row.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import model.CareerObjective;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.database.ResumeDatabaseHelper;

import app.listeners.ResumeUtils;

import util.ViewHelper;

public class CareerObjActivity extends AppCompatActivity {
    public ResumeDatabaseHelper dbHelper;
    /**
     * savedObjective is reloaded from the database at each save. currentObjective tracks the
     * loaded or last picked value, while saving reads the text field instead.
     */
    public CareerObjective savedObjective = null, currentObjective = null;

    public FloatingActionButton fab;
    public AlertDialog optionsDialog;
    /**
     * Preset objectives from the career_obj string array; picker positions index straight into it.
     */
    public String [] careerObjOptions;
    public View dialogView;
    public ListView optionsListView;
    public EditText editText;
    public ImageView checkIcon;
    public FrameLayout adContainer;
    public AdView adView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_career_obj);

        adContainer = (FrameLayout)findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder adRequestBuilder = ViewHelper.attachAdView(adContainer, adView);
        // Registers this device id with the request builder so the ads library serves that device
        // test ads.
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();

        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = ViewHelper.getDisplayMetrics(disp);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        // The adaptive banner width is in dp; e.g. a 720 px wide screen at density 2.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.career_objective));
        careerObjOptions = getResources().getStringArray(R.array.career_obj);
        fab = (FloatingActionButton) findViewById(R.id.fab_career_obj);

        editText = (EditText) findViewById(R.id.et_career_obj);
        checkIcon = (ImageView) findViewById(R.id.iv_check);

        // Registered before the stored text is loaded below, so that setText also runs the watcher
        // and the icon shows the filled color from the start.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field gives the check icon the unchecked color; otherwise it takes the
                // accent color.
                checkIcon.setColorFilter(ContextCompat.getColor(CareerObjActivity.this,
                        (charSequence.length() == 0) ? R.color.unchecked_field : R.color.colorAccent));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dbHelper = new ResumeDatabaseHelper(this);

        try{
            currentObjective = new CareerObjective();
            currentObjective = dbHelper.getCareerObjective();
            // A null result means nothing is stored yet, and the field keeps its layout default; a
            // database error is only printed, and the screen stays usable.
            if (currentObjective != null){
                editText.setText(currentObjective.info);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CareerObjActivity.this);
                LayoutInflater mLayoutInflater = (LayoutInflater) CareerObjActivity.this
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                // A new list view, adapter and dialog are built on each tap, so optionsDialog
                // always refers to the latest dialog.
                dialogView = mLayoutInflater.inflate(R.layout.career_obj_list, null);
                optionsListView = (ListView) dialogView.findViewById(R.id.lv_career_obj);
                optionsListView.setAdapter(new OptionsAdapter(CareerObjActivity.this, careerObjOptions));



                builder.setView(dialogView);

                optionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // setText fires the watcher, so the check icon updates to match the picked
                        // text.
                        editText.setText(careerObjOptions[i]);
                        // An empty preset string clears currentObjective instead of holding an
                        // empty objective.
                        if (ViewHelper.textLength(editText) > 0){
                            currentObjective = new CareerObjective();
                            currentObjective.info = editText.getText().toString();
                        }
                        else
                            currentObjective = null;
                        // optionsDialog is assigned below before the dialog is shown, so it is set
                        // by the time a row can be tapped.
                        optionsDialog.dismiss();
                    }
                });
                optionsDialog = builder.create();
                optionsDialog.show();
            }
        });
    }


    /**
     * Saves the field against the single stored objective. Empty text only overwrites an existing
     * row with the empty string; it shows no toast and never inserts. Non-empty text inserts a row
     * for ResumeUtils.selectedProfileId when none exists, and otherwise updates that row's info by id.
     */
    public void saveObjective(){
        if (ViewHelper.textLength(editText) == 0){
            savedObjective = dbHelper.getCareerObjective();
            if (savedObjective != null){
                CareerObjective objective = new CareerObjective();
                objective.id = savedObjective.id;
                objective.info = ViewHelper.getText(editText);
                dbHelper.saveCareerObjective(objective);
            }
        }
        else{
            savedObjective = dbHelper.getCareerObjective();
            int msg;

            if (savedObjective == null) {

                savedObjective = new CareerObjective();
                savedObjective.info = ViewHelper.getText(editText);

                // The insert goes straight to the careerobjective table through its own writable
                // connection, which is closed right after. The new row id is not read back into
                // savedObjective.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The owner comes from the static ResumeUtils.selectedProfileId, so a profile must
                // already be selected when this screen saves.
                values.put("user_id", Long.valueOf(ResumeUtils.selectedProfileId));
                values.put("careerobjinfo", savedObjective.info);
                db.insert("careerobjective", null, values);
                db.close();

                msg = R.string.added_successfully;
            }
            else{
                CareerObjective objective = new CareerObjective();
                objective.id = savedObjective.id;
                objective.info = ViewHelper.getText(editText);
                dbHelper.saveCareerObjective(objective);

                msg = R.string.updated_successfully;
            }

            // Only non-empty saves report back, and the message says whether a row was added or
            // updated.
            Toast.makeText(CareerObjActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Saving before finishing means leaving by back always persists the current field.
        saveObjective();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Done saves and finishes like Up, but then returns the superclass result instead of
            // true.
            case R.id.done:
                saveObjective();
                finish();
                return super.onOptionsItemSelected(item);
            case android.R.id.home: {
                saveObjective();
                finish();
                break;
            }
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Feeds the preset strings to the picker's ListView, one text row per array entry.
     */
    public class OptionsAdapter extends BaseAdapter{
        public Context context;
        public LayoutInflater inflater;
        public String [] options;

        public OptionsAdapter(Context context, String [] options){
            this.context = context;
            this.options = options;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the string. The click listener reads
            // careerObjOptions by index instead of calling getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View convertView = view;
            // Recycled row views are reused and only their text is replaced; new rows are inflated
            // without a parent.
            if (convertView == null){
                convertView = inflater.inflate(R.layout.career_obj_list_item,  null);
            }
            TextView mTextView = (TextView)convertView.findViewById(R.id.career_title);
            mTextView.setText(options[i]);

            return convertView;
        }
    }

}
