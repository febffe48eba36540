/*
 * Shows the languages read from ResumeDatabaseHelper in a vertical list under an adaptive banner
 * ad. The floating button hides itself and opens showEditDialog with mode 0 to add an entry. Row
 * buttons, tagged with their position, open either the same dialog or showDeleteDialog through
 * listener classes built around the adapter. The save, cancel and delete listeners are all given
 * this activity and work through its public fields, including the shared items list that the
 * adapter also reads.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.database.ResumeDatabaseHelper;

import app.listeners.LanguageButtonClickListener;
import app.listeners.LanguageConfirmListener;
import app.listeners.LanguageDeleteListener;
import app.listeners.LanguageItemClickListener;
import app.listeners.LanguageNoOpListener;
import app.listeners.LanguageSaveListener;
import app.listeners.LanguagesDialogClickListener;

import model.Language;

import util.ViewHelper;

import java.util.ArrayList;

/**
 * Lists the languages the profile knows, with a dialog to add or edit one and another to confirm deletion.
 * The listeners in app.listeners do the writes.
 */
public class LanguagesActivity extends AppCompatActivity {

    /**
     * Built once in onCreate. It is public so the listener classes given this activity can reach
     * the database.
     */
    public ResumeDatabaseHelper dbHelper;
    /**
     * Stays null until onCreate. After that, this same object is the adapter's list, so changes
     * must be made to it directly rather than by swapping in a new list.
     */
    public ArrayList<Language> items = null;
    // Position of the row whose delete button was tapped last.
    public int mode;
    public LanguagesAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Refers to the latest edit dialog only; each showEditDialog call replaces it.
     */
    public AlertDialog dialog;
    public FloatingActionButton fab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // The ad view is created in code and placed in ad_view_container. Its adaptive size is set
        // before loadAd, which needs a size to request an ad.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest adRequest = ViewHelper.attachAdView(adContainer, adView).build();
        DisplayMetrics outMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Converts the pixel width to dp for the adaptive size. For example, 720 px at density 2.0
        // gives 360 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);

        // Assumes the theme provides an action bar, since getSupportActionBar is not checked for
        // null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_languages);
        dbHelper = new ResumeDatabaseHelper(this);

        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_general_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The only place languages are read; this class never reloads them from the database.
        items.addAll(dbHelper.getLanguages());
        adapter = new LanguagesAdapter(items);
        recyclerView.setAdapter(adapter);
        // Hides the list completely when no languages are stored.
        recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden for the life of the dialog; the dialog's cancel listener shows it again.
                fab.hide();
                // In add mode the position argument is ignored, so 0 is only a filler.
                showEditDialog(0, 0);
            }
        });
    }

    /**
     * Mode 0 adds a language; mode 1 edits the one at pos.
     */
    public void showEditDialog(int mode, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_other, null);
        EditText input = (EditText) layout.findViewById(R.id.detail);
        ((TextInputLayout) layout.findViewById(R.id.txt_input_layout)).setHint(getString(R.string.hint_language));
        // Edit mode needs pos inside items, or get throws. It prefills the stored language name.
        if (mode == 1) {
            input.setText(items.get(pos).name);
        }
        builder.setView(layout);
        // Setting a positive button here is what makes the button exist. Its click is taken over
        // after show by LanguageSaveListener.
        builder.setPositiveButton(R.string.save, new LanguageNoOpListener(this));
        builder.setNegativeButton(R.string.cancel, new LanguageConfirmListener(this));
        // Runs on a back-press cancel only, since touching outside is disabled below.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                fab.show();
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The positive button can be fetched only once the dialog is showing, so the save listener
        // is attached after this call.
        dialog.show();
        // The save listener replaces the button's own, so a refused save leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new LanguageSaveListener(this, input, mode, pos));
    }

    /**
     * Each call shows a new confirmation. The OK and cancel outcomes are handled by listener
     * classes that receive this activity.
     */
    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new LanguageDeleteListener(this));
        builder.setNegativeButton(R.string.cancel, new LanguagesDialogClickListener(this));
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen. Returning true stops further handling of the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders one row per language from the same list instance the activity fills.
     */
    public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.ItemViewHolder> {
        /**
         * Exposes the enclosing activity to listeners that are given only this adapter.
         */
        public final LanguagesActivity activity = LanguagesActivity.this;
        public ArrayList<Language> items;

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public RelativeLayout editButton;
            public RelativeLayout deleteButton;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.txt_text1);
                editButton = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                deleteButton = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            }
        }

        public LanguagesAdapter(ArrayList<Language> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The buttons carry their row's position for the listeners.
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);
            holder.titleView.setText(items.get(position).name);
            // A new listener pair is created on each bind, so the position tags stay current after
            // the list is rebound.
            holder.editButton.setOnClickListener(new LanguageItemClickListener(this));
            holder.deleteButton.setOnClickListener(new LanguageButtonClickListener(this));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_other without attaching it; the RecyclerView attaches the row itself.
            return new ItemViewHolder(ViewHelper.inflate(parent, R.layout.item_other, parent, false));
        }
    }
}
