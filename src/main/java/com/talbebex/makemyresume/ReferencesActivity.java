/*
 * Shows references read from ResumeDatabaseHelper in a vertical list under an adaptive banner ad.
 * The floating button hides itself and opens showReferenceDialog to add an entry; row buttons,
 * tagged with their position, reach edit or delete through listener classes given the adapter.
 * Saving is done by ReferenceSaveListener, which receives the five input fields plus mode and
 * position. The listeners get this activity and work through its public fields, including the
 * references list the adapter shares.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.database.ResumeDatabaseHelper;

import app.listeners.FieldColorWatcher;
import app.listeners.ReferenceDeleteListener;
import app.listeners.ReferenceEditListener;
import app.listeners.ReferenceNoOpListener;
import app.listeners.ReferenceResetListener;
import app.listeners.ReferenceSaveListener;
import app.listeners.ReferencesCancelListener;
import app.listeners.ReferencesCloseListener;

import model.Reference;

import util.ViewHelper;

import java.util.ArrayList;

/**
 * Lists the profile's references, with a dialog to add or edit one and another to confirm
 * deletion. The listeners in app.listeners do the writes.
 */
public class ReferencesActivity extends AppCompatActivity {

    /**
     * Created in onCreate. It is public so the listener classes handed this activity can use the
     * database.
     */
    public ResumeDatabaseHelper databaseHelper;
    /**
     * Null before onCreate. After that it is the adapter's list too, so it must be modified in
     * place for the view to follow.
     */
    public ArrayList<Reference> references = null;
    // Position of the row whose delete button was tapped last.
    public int dialogMode;
    public ReferenceAdapter adapter;
    public FloatingActionButton addButton;
    public RecyclerView recyclerView;
    /**
     * Holds the latest reference dialog; each showReferenceDialog call replaces it.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

        // The ad view is built in code and sized before loadAd, which requires a size.
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest adRequest = ViewHelper.attachAdView(adContainer, adView).build();
        DisplayMetrics outMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The width goes in as dp. For example, 1080 px at density 2.625 gives about 411 after the
        // cast truncates.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(adRequest);

        // No null check on getSupportActionBar, so the theme must provide an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_references);
        databaseHelper = new ResumeDatabaseHelper(this);

        references = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.rv_general_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The only read of references; nothing here reloads them later.
        references.addAll(databaseHelper.getReferences());
        adapter = new ReferenceAdapter(references);
        recyclerView.setAdapter(adapter);
        // With no stored references the list is hidden entirely.
        recyclerView.setVisibility(references.size() > 0 ? View.VISIBLE : View.GONE);

        addButton = (FloatingActionButton) findViewById(R.id.fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays hidden while the dialog is open; a back-press cancel shows it
                // again.
                addButton.hide();
                // Mode 0 adds, so the position 0 is never read.
                showReferenceDialog(0, 0);
            }
        });
    }

    /**
     * Mode 0 adds a reference; mode 1 edits the one at position.
     */
    public void showReferenceDialog(int mode, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_reference, null);
        EditText nameField = (EditText) layout.findViewById(R.id.edt_name);
        EditText designationField = (EditText) layout.findViewById(R.id.edt_designation);
        EditText organizationField = (EditText) layout.findViewById(R.id.edt_organization);
        EditText emailField = (EditText) layout.findViewById(R.id.edt_email);
        EditText phoneField = (EditText) layout.findViewById(R.id.edt_phone);
        ImageView nameCheck = (ImageView) layout.findViewById(R.id.iv_check);
        // The watcher is attached before the edit-mode prefill, so the setText on the name field
        // below also triggers it. It receives the iv_check image from the same layout.
        nameField.addTextChangedListener(new FieldColorWatcher(this, nameCheck));
        if (mode == 1) {
            // Edit mode needs a valid position and fills all five fields from the stored
            // reference.
            Reference reference = references.get(position);
            nameField.setText(reference.name);
            designationField.setText(reference.designation);
            organizationField.setText(reference.organization);
            emailField.setText(reference.email);
            phoneField.setText(reference.phone);
        }
        builder.setView(layout);
        // Giving a positive button here makes the button exist. Its click is replaced after show
        // by ReferenceSaveListener.
        builder.setPositiveButton(R.string.save, new ReferenceNoOpListener(this));
        builder.setNegativeButton(R.string.cancel, new ReferencesCloseListener(this));
        dialog = builder.create();
        // Set on the created dialog rather than on the builder. It fires only on a back-press
        // cancel, since outside touches are disabled next.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                addButton.show();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The positive button can be retrieved only after show, so the save listener is attached
        // after this call.
        dialog.show();
        // The save listener replaces the button's own, so a refused save leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReferenceSaveListener(this,
                nameField, designationField, organizationField, emailField, phoneField, mode, position));
    }

    /**
     * Shows a new confirmation each time; OK and cancel are handled by listener classes given this
     * activity.
     */
    public void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new ReferenceDeleteListener(this));
        builder.setNegativeButton(R.string.cancel, new ReferencesCancelListener(this));
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity; returning true marks it handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each reference to a three-line row from the same list the activity holds.
     */
    public class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ReferenceViewHolder> {
        /**
         * Lets listeners that get only the adapter reach the activity.
         */
        public final ReferencesActivity activity = ReferencesActivity.this;
        public ArrayList<Reference> items;

        public class ReferenceViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, organizationView, contactView;
            public RelativeLayout editButton, deleteButton;

            public ReferenceViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txt_text1);
                organizationView = (TextView) itemView.findViewById(R.id.txt_text2);
                contactView = (TextView) itemView.findViewById(R.id.txt_text3);
                editButton = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                deleteButton = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            }
        }

        public ReferenceAdapter(ArrayList<Reference> list) {
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ReferenceViewHolder holder, int position) {
            Reference reference = items.get(position);
            // The buttons carry their row's position for the listeners.
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);
            holder.nameView.setText(reference.name);
            // Designation and organization are joined with a comma only when both are present.
            // "Manager" with an empty organization shows "Manager". All four text fields used here
            // must be non-null.
            holder.organizationView.setText(reference.designation.length() > 0 && reference.organization.length() > 0
                    ? reference.designation + ", " + reference.organization : reference.designation + reference.organization);
            holder.contactView.setText(reference.email.length() > 0 && reference.phone.length() > 0
                    ? reference.email + ", " + reference.phone : reference.email + reference.phone);
            // Fresh listeners on every bind keep the position tags current after the list changes.
            holder.editButton.setOnClickListener(new ReferenceEditListener(this));
            holder.deleteButton.setOnClickListener(new ReferenceResetListener(this));
        }

        @Override
        public ReferenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the three-line item_general row without attaching it; the RecyclerView adds
            // it.
            return new ReferenceViewHolder(ViewHelper.inflate(parent, R.layout.item_general, parent, false));
        }
    }
}
