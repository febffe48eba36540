/*
 * Shows the saved achievements in a vertical list under an adaptive banner ad and lets the user
 * add, edit and delete them through dialogs. onCreate loads every achievement from
 * ResumeDatabaseHelper into the shared achievements list, and the adapter wraps that same list
 * object, so listeners that change the list change what the RecyclerView shows. The floating
 * button hides itself and opens showEditDialog in add mode. Each row's edit and delete buttons
 * carry their position as a view tag and pass the adapter to listener classes, which reach back
 * into this activity through it. The edit dialog's save click is wired only after the dialog is
 * shown.
 */
package com.talbebex.makemyresume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.database.ResumeDatabaseHelper;

import app.listeners.AchievementAltNoOpListener;
import app.listeners.AchievementConfirmListener;
import app.listeners.AchievementDeleteListener;
import app.listeners.AchievementEditListener;
import app.listeners.AchievementNoOpListener;
import app.listeners.AchievementResetListener;
import app.listeners.AchievementSaveListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import model.Achievement;

import util.ViewHelper;

import java.util.ArrayList;

public class AchievementsActivity extends AppCompatActivity {

    public ResumeDatabaseHelper dbHelper;
    public ArrayList<Achievement> achievements = null;
    public AchievementsAdapter adapter;
    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    public AlertDialog dialog;
    public Context context;

    public View.OnClickListener saveListener;
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);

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
        // Anchored adaptive banners take a width in dp, so screen pixels are divided by density;
        // e.g. 1080 px at density 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(context.getString(R.string.achievements));
        dbHelper = new ResumeDatabaseHelper(this);


        // Created before the try, so the field is non-null even if loading fails.
        achievements = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.rv_general_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Any failure while loading is only printed. The adapter is then never set and the list
        // stays empty, but the rest of onCreate still runs, so the add button is still wired.
        try {
            achievements.addAll(dbHelper.getAchievements());

            adapter = new AchievementsAdapter(achievements);
            recyclerView.setAdapter(adapter);

            // Visibility is decided once, here, from the loaded count; an empty list hides the
            // RecyclerView entirely.
            if (achievements.size() > 0)
                recyclerView.setVisibility(View.VISIBLE);
            else
                recyclerView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays hidden while the dialog is open; the dialog's cancel listener
                // brings it back.
                fab.hide();
                //Dialog to add new entry
                showEditDialog(0,0);
            }
        });
    }



    public int lastPosition;




    public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.ItemViewHolder>{
        public ArrayList<Achievement> items;
        /**
         * Holds the enclosing activity, so listeners that receive only the adapter can reach its
         * fields and dialogs.
         */
        public AchievementsActivity activity = AchievementsActivity.this;

        public class ItemViewHolder extends RecyclerView.ViewHolder{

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
        public AchievementsAdapter(ArrayList<Achievement> list){
            this.items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            // Both buttons carry the bound position as their tag, which is how the shared listener
            // classes learn which row was tapped; the tag is rewritten on every bind because
            // holders are recycled.
            holder.editButton.setTag(position);
            holder.deleteButton.setTag(position);
            holder.titleView.setText(items.get(position).title);


            // A fresh listener object is attached on each bind, replacing the previous one on a
            // recycled holder.
            holder.editButton.setOnClickListener(new AchievementEditListener(this));

            holder.deleteButton.setOnClickListener(new AchievementResetListener(this));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cardView = ViewHelper.inflate(parent, R.layout.item_other, parent, false);

            return new ItemViewHolder(cardView);
        }
    }


    //Method to show dialog
    public void showEditDialog(int mode, int pos){
        // Mode 1 opens the dialog prefilled from achievements.get(pos), so pos must be a valid
        // index then. Any other mode, such as the 0 the add button passes, opens it blank. Both
        // mode and pos are handed on to the save listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.dialog_other, null);
        final EditText mheadingTitle = (EditText)layout.findViewById(R.id.detail);
        final EditText mheadingDescription = (EditText)layout.findViewById(R.id.detail1);
        final TextInputLayout mheadingTitleLayout = (TextInputLayout) layout.findViewById(R.id.txt_input_layout);
        final TextInputLayout mheadingDescriptionLayout = (TextInputLayout) layout.findViewById(R.id.txt_input_layout1);
        mheadingDescriptionLayout.setVisibility(View.VISIBLE);

        mheadingTitleLayout.setHint(context.getString(R.string.achievement));


        if (mode == 1){
            mheadingTitle.setText(achievements.get(pos).title);
            mheadingDescription.setText(achievements.get(pos).details);
        }
        builder.setView(layout);

        // The positive button needs some listener here for AlertDialog to create it; its click
        // handler is replaced below once the dialog exists.
        builder.setPositiveButton(R.string.save, new AchievementNoOpListener(this));
        builder.setNegativeButton(R.string.cancel, new AchievementConfirmListener(this));


        dialog = builder.create();
        // Cancel fires on back press, since outside touches are turned off below, and restores the
        // add button that was hidden when the dialog opened.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                fab.show();
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        // getButton only returns the button after show(), so this must follow it. A listener set
        // directly on the button also stops the dialog from dismissing itself on tap, so the
        // dialog stays open unless the save listener closes it.
        Button saveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The listener receives the live EditText views rather than their text, so it reads
        // whatever is typed at the moment of the tap.
        saveListener = new AchievementSaveListener(this, mheadingTitle, mheadingDescription,
                mode, pos);

        saveButton.setOnClickListener(saveListener);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home: {
                finish();
                break;
            }
            default: return super.onOptionsItemSelected(item);
        }
        // Returning true marks the Up tap as handled.
        return true;
    }

    /**
     * Asks for confirmation before a delete. It takes no row argument and both listeners receive
     * only the activity, so the entry to delete has to be found from state held on the activity.
     */
    public void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_msg);
        builder.setPositiveButton(R.string.ok, new AchievementDeleteListener(this));


        builder.setNegativeButton(R.string.cancel, new AchievementAltNoOpListener(this));


        builder.show();
    }
}
