/*
 * Edits the single declaration record of a resume: a statement text, a date and a place. onCreate
 * loads any stored record from ResumeDatabaseHelper into the three fields. It also lets the user
 * fill the statement from a dialog of preset texts and pick the date with a DatePickerDialog that
 * writes through the shared calendar. Nothing is written while editing; saveDeclaration runs when
 * the user leaves by back, the up arrow or the done menu item, and then the activity finishes. The
 * calendar field links the loaded date, the picker's starting day and the text written by
 * updateDateText.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.database.ResumeDatabaseHelper;

import app.listeners.ResumeUtils;

import model.Declaration;

import util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Keeps views, the shared calendar and the last loaded or saved Declaration in fields so the
 * listeners built in onCreate and saveDeclaration can reach them.
 */
public class DeclarationActivity extends AppCompatActivity {

    public Context context;
    public FloatingActionButton objectivePickerFab;
    public ListView objectiveList;
    public EditText declarationText, dateText, placeText;
    /**
     * Starts at the current day, is overwritten by a stored date in onCreate and by each picker
     * choice, and seeds the picker's initial day.
     */
    public Calendar calendar;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public ImageView checkIcon;
    public Button submitButton;
    public ResumeDatabaseHelper dbHelper;
    /**
     * Stays null until onCreate's lookup; each save reassigns it to the record just written.
     */
    public Declaration declaration = null;

    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_declaration);

        context = DeclarationActivity.this;

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // The builder comes from ViewHelper given the container and the ad view; the request is
        // built from it after a test device id is added.
        AdRequest.Builder builder = ViewHelper.createAdRequestBuilder(adContainer, adView);
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        DisplayMetrics metrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // density holds the screen width in pixels, and dividing by the display density gives dp:
        // 1080 px at 2.75 gives about 392.7, truncated to 392 for the adaptive banner.
        int density = metrics.widthPixels;
        float dps = density / metrics.density;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) dps);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.declaration));

        objectivePickerFab = (FloatingActionButton) findViewById(R.id.fab_declaration);
        dbHelper = new ResumeDatabaseHelper(this);

        // Preset declaration texts; the same array backs the picker dialog's list and is indexed
        // by the clicked row.
        objectives = getResources().getStringArray(R.array.declaration);

        calendar = Calendar.getInstance();

        declarationText = (EditText) findViewById(R.id.edt_declaration);
        dateText = (EditText) findViewById(R.id.edt_date);
        placeText = (EditText) findViewById(R.id.edt_place);
        checkIcon = (ImageView) findViewById(R.id.iv_check);

        // Tints the check icon by whether the declaration field has text, reacting both to typing
        // and to programmatic setText such as loading or choosing a preset.
        declarationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // the field's whole text, not the characters just inserted
                if (charSequence.length() != 0) {
                    checkIcon.setColorFilter(ContextCompat.getColor(DeclarationActivity.this,
                            R.color.checked_field));
                } else {
                    checkIcon.setColorFilter(ContextCompat.getColor(DeclarationActivity.this,
                            R.color.unchecked_field));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The picker reports a zero-based month, matching Calendar.MONTH, so the values go into
        // the calendar unchanged before the field is reformatted.
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                updateDateText();
            }
        };


        // A failure while loading, such as a malformed stored date, is printed and leaves the form
        // filled only up to that point.
        try {
            declaration = new Declaration();
            // getDeclaration replaces the placeholder object; a null result means no record exists
            // yet.
            declaration = dbHelper.getDeclaration();
            if (declaration != null) {
                declarationText.setText(declaration.declaration);
                dateText.setText(declaration.date);
                placeText.setText(declaration.place);
                // Stored dates are dd/MM/yyyy as written by updateDateText, so part 0 is the day,
                // part 1 the month and part 2 the year. The month drops by one because
                // Calendar.MONTH counts from zero, so a stored month 3 becomes index 2. An empty
                // date keeps the calendar at today.
                if (declaration.date.length() != 0) {
                    String[] date = declaration.date.split("/");
                    calendar.set(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1,
                            Integer.parseInt(date[0]));
                }
                submitButton.setText(context.getString(R.string.update));
            } else {
                submitButton.setText(context.getString(R.string.save));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a fresh dialog on every tap, listing the presets through ObjectiveAdapter;
        // picking a row copies that preset into the declaration field, replacing whatever was
        // typed.
        objectivePickerFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeclarationActivity.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialogView = inflater.inflate(R.layout.career_obj_list, null);
                objectiveList = (ListView) dialogView.findViewById(R.id.lv_career_obj);
                objectiveList.setAdapter(new ObjectiveAdapter(DeclarationActivity.this, objectives));
                builder.setView(dialogView);
                // The click handler reads objectiveDialog, which is assigned only below; that
                // works because rows can be clicked only after show().
                objectiveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        declarationText.setText(objectives[i]);
                        objectiveDialog.dismiss();
                    }
                });
                objectiveDialog = builder.create();
                objectiveDialog.show();
            }
        });

        // Opens the picker at the calendar's current day, so it starts from the stored or last
        // chosen date.
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(DeclarationActivity.this, dateSetListener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Upserts the declaration from the three fields. If all three are empty, an existing record is
     * overwritten with empty values, and nothing is written when none exists; neither case shows a
     * toast. Otherwise a missing record is inserted directly and an existing one goes through
     * dbHelper.saveDeclaration, each followed by a short toast.
     */
    public void saveDeclaration() {
        if ((declarationText.getText().length() == 0) && (dateText.getText().length() == 0) &&
                (placeText.getText().length() == 0)) {
            declaration = dbHelper.getDeclaration();
            if (declaration != null) {
                declaration = new Declaration();
                declaration.declaration = ViewHelper.getText(declarationText);
                declaration.date = ViewHelper.getText(dateText);
                declaration.place = ViewHelper.getText(placeText);
                dbHelper.saveDeclaration(declaration);
            }
        } else {
            declaration = dbHelper.getDeclaration();
            int msg;
            if (declaration == null) {
                declaration = new Declaration();
                declaration.declaration = ViewHelper.getText(declarationText);
                declaration.date = ViewHelper.getText(dateText);
                declaration.place = ViewHelper.getText(placeText);
                // The direct insert ties the new row to ResumeUtils.selectedProfileId, and the
                // connection is closed right after.
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("user_id", ResumeUtils.selectedProfileId);
                values.put("declaration", declaration.declaration);
                values.put("date", declaration.date);
                values.put("place", declaration.place);
                sqLiteDatabase.insert("declaration", null, values);
                sqLiteDatabase.close();
                msg = R.string.added_successfully;
            } else {
                declaration = new Declaration();
                declaration.declaration = ViewHelper.getText(declarationText);
                declaration.date = ViewHelper.getText(dateText);
                declaration.place = ViewHelper.getText(placeText);
                dbHelper.saveDeclaration(declaration);
                msg = R.string.updated_successfully;
            }
            Toast.makeText(DeclarationActivity.this, msg, Toast
                    .LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the calendar back as dd/MM/yyyy, the layout that the split in onCreate expects.
     */
    public void updateDateText() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        dateText.setText(sdf.format(calendar.getTime()));
    }

    public View dialogView;
    public String[] objectives;
    public AlertDialog objectiveDialog;

    /**
     * Feeds plain strings to the preset list. getItem returns the position rather than the string,
     * so callers index objectives themselves, as the click handler does.
     */
    public class ObjectiveAdapter extends BaseAdapter {

        public Context context;
        public String[] objectives;
        public LayoutInflater inflater;

        public ObjectiveAdapter(Context context, String[] objectives) {
            this.context = context;
            this.objectives = objectives;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return objectives.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the ListView offers one and inflates only when none is
            // given.
            if (view == null) {
                view = inflater.inflate(R.layout.career_obj_list_item, null);
            }
            TextView title = (TextView) view.findViewById(R.id.career_title);
            title.setText(objectives[i]);
            return view;
        }
    }

    /**
     * Back saves the form before closing the screen.
     */
    @Override
    public void onBackPressed() {
        saveDeclaration();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Both the up arrow and done save and then finish; up returns true at once, while done
        // breaks and still passes the item to the superclass.
        switch (id) {
            case android.R.id.home:
                saveDeclaration();
                finish();
                return true;
            case R.id.done:
                saveDeclaration();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
