/*
 * Shows the saved resume profiles from ResumeDatabaseHelper in a RecyclerView and lets the user
 * create a profile or rename one through a name dialog. A rename also renames the profile's
 * folders under RESUME_FOLDER and CL_FOLDER on external storage. onCreate requests a small native
 * ad, asks for storage permission and wires the list and the floating button, but the list itself
 * is filled by loadProfiles from onResume, so it is rebuilt each time the activity comes back to
 * the foreground. The shared profiles field feeds the adapter, the duplicate-name checks and the
 * edit dialog. Creating refills that list in place, while loadProfiles and renaming replace it and
 * the adapter together.
 */
package com.talbebex.makemyresume;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import model.ContactInfo;

import app.database.CancelDialogListener;
import app.database.SettingsDialogListener;
import app.database.ResumeDatabaseHelper;

import app.listeners.AppPreferences;
import app.listeners.ProfileAdListener;
import app.listeners.ProfileItemClickListener;
import app.listeners.ProfileItemMenuListener;
import app.listeners.ProfileListAdCallback;
import app.listeners.ProfileListAdListener;
import app.listeners.ResumeUtils;

import util.ViewHelper;

/**
 * Rows get their click and menu listeners from ProfileAdapter, while the floating button and both
 * name dialogs are handled here.
 */
public class ProfileListActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Backing list of the adapter. The create path clears and refills this same instance, but
     * loadProfiles and a rename assign a new list and a new adapter, so the two must be replaced
     * together.
     */
    public ArrayList<ContactInfo> profiles;
    /**
     * Created in onCreate, which the lifecycle runs before onResume, so loadProfiles can rely on
     * it being set.
     */
    public ResumeDatabaseHelper dbHelper;
    public ProfileAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noteView, noteSubView;
    public ImageView emptyImage;
    public FloatingActionButton fab;
    /**
     * The edit dialog's save button reads the profile to rename from this index, not from its
     * position argument, so callers must set it to the edited row before the user saves.
     */
    public int selectedIndex;
    public AppPreferences appHelper;
    /**
     * Holds the most recently created dialog; each negative button dismisses through this field,
     * so it must refer to the dialog that is showing.
     */
    public AlertDialog dialog;
    public FrameLayout adContainer;

    /**
     * Required by View.OnClickListener. The floating button and the rows use their own listeners,
     * so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Binds each ContactInfo to an item_profile_list row and also requests an interstitial ad
     * whenever a row is bound.
     */
    public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Lets the row listeners, which are given the adapter, reach the outer activity.
         */
        public final ProfileListActivity activity = ProfileListActivity.this;
        /**
         * Same list reference the constructor receives, so in-place changes to the activity's list
         * show here after notifyDataSetChanged.
         */
        public ArrayList<ContactInfo> profiles;
        /**
         * Replaced with a fresh instance on every bind, so it holds the ad of the last bound row.
         */
        public InterstitialAd interstitialAd;

        public ProfileAdapter(ArrayList<ContactInfo> profile) {
            this.profiles = profile;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Every row uses the same layout, whatever view type is passed in.
            return new ProfileViewHolder(ViewHelper.inflate(viewGroup, R.layout.item_profile_list, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates ProfileViewHolder.
            ProfileViewHolder holder = (ProfileViewHolder) viewHolder;

            // admob full interstitail ad
            interstitialAd = new InterstitialAd(getApplication());
            // The ad unit id must be set before loadAd is called below.
            interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
            // ProfileAdListener is given the adapter so it can reach interstitialAd and the
            // activity when ad events arrive.
            interstitialAd.setAdListener(new ProfileAdListener(this));
            loadAd();

            // Both tags store the adapter position so the shared listeners can tell which profile
            // a tapped row belongs to.
            holder.viewLayout.setTag(position);
            holder.menuLayout.setTag(position);
            holder.nameView.setText(profiles.get(position).name);
            // The email is shown only when ResumeUtils.isValidEmail accepts it. Both of the first
            // two branches hide it, one for an empty value and one for any other invalid value.
            // For example, "" and "abc" are hidden, while an address the validator accepts is
            // shown.
            if (profiles.get(position).email.equals("") && !ResumeUtils.isValidEmail((CharSequence) profiles.get(position).email)) {
                holder.emailView.setVisibility(View.GONE);
            } else if (!profiles.get(position).email.equals("") && !ResumeUtils.isValidEmail((CharSequence) profiles.get(position).email)) {
                holder.emailView.setVisibility(View.GONE);
            } else {
                holder.emailView.setVisibility(View.VISIBLE);
                holder.emailView.setText(profiles.get(position).email);
            }
            // An empty phone string hides the view, so a recycled row never keeps the previous
            // profile's number.
            if (profiles.get(position).phone.equals("")) {
                holder.phoneView.setVisibility(View.GONE);
            } else {
                holder.phoneView.setVisibility(View.VISIBLE);
                holder.phoneView.setText(profiles.get(position).phone);
            }

            // picture holds a file path. decodeFile returns null when the file is missing or
            // cannot be decoded, and that case falls back to the default drawable, as an empty
            // path does.
            if (!profiles.get(position).picture.equals("")) {
                holder.profilePic.setVisibility(View.VISIBLE);
                Bitmap bitmap = BitmapFactory.decodeFile(profiles.get(position).picture);
                if (bitmap != null) {
                    holder.profilePic.setImageBitmap(bitmap);
                } else {
                    holder.profilePic.setImageResource(R.drawable.profile_pic);
                }
            } else {
                holder.profilePic.setImageResource(R.drawable.profile_pic);
            }
            int currentApiVersion = Build.VERSION.SDK_INT;
            // Every row gets the same transition name, so the shared-element transition depends on
            // which row's view is passed when it starts.
            holder.profilePic.setTransitionName("profilePic");

            // setup click listeners
            holder.viewLayout.setOnClickListener(new ProfileItemClickListener(this, holder));
            // setup menu click listener
            holder.menuLayout.setOnClickListener(new ProfileItemMenuListener(this, holder));
        }

        /**
         * Builds a default AdRequest and starts an asynchronous load; the result is reported to
         * the ProfileAdListener set during binding.
         */
        public final void loadAd() {

            InterstitialAd mInterstitialAd = interstitialAd;
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        @Override
        public int getItemCount() {
            // Reads the adapter's own list reference, so the count follows in-place changes to
            // that list.
            return profiles.size();
        }

        /**
         * Caches the row's views once per inflated layout, so binding does no lookups.
         */
        public class ProfileViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView, emailView, phoneView;
            public RelativeLayout menuLayout;
            public CircleImageView profilePic;
            public ImageView menuIcon;
            public RelativeLayout viewLayout;

            public ProfileViewHolder(View v) {
                super(v);
                CardView cv_ref = (CardView) v.findViewById(R.id.cv);
                nameView = (TextView) v.findViewById(R.id.txt_name);
                emailView = (TextView) v.findViewById(R.id.txt_email);
                phoneView = (TextView) v.findViewById(R.id.txt_phone);
                menuLayout = (RelativeLayout) v.findViewById(R.id.rl_menu);
                profilePic = (CircleImageView) v.findViewById(R.id.img_profile_pic);
                menuIcon = (ImageView) v.findViewById(R.id.img_menu);
                viewLayout = (RelativeLayout) v.findViewById(R.id.rl_view);
            }
        }
    }

    /**
     * Sets up the native ad, the storage permission request and the profile list
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_profile_list);

        adContainer = (FrameLayout) findViewById(R.id.native_ad_container);

        String adUnitId = getString(R.string.small_native_admob);

        java.util.Objects.requireNonNull(this, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);

        // This listener receives the loaded native ad, which populateAdView fills into its view.
        ProfileListAdListener nativeAdListener = new ProfileListAdListener(this);
        // Each builder step has its own try block, so a failure in one step logs a warning and the
        // remaining options are still applied.
        try {
            adLoaderBuilder.forUnifiedNativeAd(nativeAdListener);
        } catch (RuntimeException remoteException) {
            Log.w("Ads", "Failed to add google native ad listener", remoteException);
        }
        // Video options come from ViewHelper.createAdRequest and are wrapped in the native ad
        // options.
        VideoOptions videoOptions = ViewHelper.createAdRequest();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        } catch (RuntimeException remoteException) {
            Log.w("Ads", "Failed to specify native ad options", remoteException);
        }
        ProfileListAdCallback adCallback = new ProfileListAdCallback(this);
        try {
            adLoaderBuilder.withAdListener(adCallback);
        } catch (RuntimeException remoteException) {
            Log.w("Ads", "Failed to set AdListener.", remoteException);
        }
        AdLoader adLoader;
        try {
            adLoader = adLoaderBuilder.build();
        } catch (RuntimeException remoteException) {
            // A build failure is logged at error level, unlike the warnings above.
            Log.e("Ads", "Failed to build AdLoader.", remoteException);
            adLoader = null;
        }
        adLoader.loadAd(new AdRequest.Builder().build());

        // Preferences stored in a private file named after the package.
        final SharedPreferences prefs = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);

        // Greater than 22 means API 23 or later, where dangerous permissions must be granted at
        // runtime.
        if (Build.VERSION.SDK_INT > 22) {
            // The rationale flag is read before the request. It is false both before the first
            // request and after the user has chosen not to be asked again, which is why it is
            // combined with the stored counter below.
            final boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both storage permissions are requested with code 200, although only the read
                // permission is checked.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                // The settings dialog appears only when no rationale is due and the counter is
                // above zero. For example, with the counter at 0 only the system prompt is shown;
                // with it at 1 and no rationale due, the dialog also appears. This class only
                // reads the counter.
                if (!showRationale && prefs.getInt("TAG_APP_PERMISSION_COUNT", 0) > 0) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    String message = getString(R.string.save_resume_permission);
                    builder.setMessage(message);
                    builder.setCancelable(false);
                    // SettingsDialogListener gets the activity, and the dialog cannot be
                    // cancelled, so the user must pick yes or no.
                    builder.setPositiveButton(getString(R.string.yes_take_me_there), new SettingsDialogListener(this));
                    builder.setNegativeButton(getString(R.string.no), new CancelDialogListener());
                    builder.create().show();
                }
            }
        }

        // Both helpers must exist before onResume calls loadProfiles.
        dbHelper = new ResumeDatabaseHelper(this);
        appHelper = new AppPreferences(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_profile_list);
        recyclerView.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager llm = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(llm);

        // These three views form the empty state and are shown whenever the profile list is empty.
        noteView = (TextView) findViewById(R.id.tv_note);
        noteSubView = (TextView) findViewById(R.id.tv_note1);
        emptyImage = (ImageView) findViewById(R.id.img);
        fab = (FloatingActionButton) findViewById(R.id.fab);

        // Opens a dialog that asks for a name and inserts a new profile row.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ProfileListActivity.this);
                builder.setTitle(R.string.enter_profile_name);

                LayoutInflater inflater = getLayoutInflater();
                // Inflated with no parent because the dialog supplies its own container through
                // setView.
                View dialoglayout = inflater.inflate(R.layout.dialog_create_profile, null);
                final EditText nameInput = (EditText) dialoglayout
                        .findViewById(R.id.edt_profile_name);

                builder.setPositiveButton(R.string.create,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // An empty name shows the enter_profile_name toast instead of
                                // inserting anything.
                                if (ViewHelper.getTextLength(nameInput) > 0) {

                                    boolean nameExist = false;
                                    // Exact, case-sensitive match on the untrimmed text against
                                    // every loaded profile. For example, "Alice" blocks "Alice"
                                    // but not "alice" or "Alice ".
                                    for (int i = 0; i < profiles.size(); i++) {
                                        if (profiles.get(i).name.equals(nameInput.getText().toString())) {
                                            nameExist = true;
                                        }
                                    }

                                    if (!nameExist) {
                                        // insert the new profile
                                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                                        // Only name and created_at are written; insert returns the
                                        // new row id, or -1 if the insert fails.
                                        ContentValues values = new ContentValues();
                                        values.put("name", nameInput.getText().toString());
                                        values.put("created_at", dbHelper.getCurrentTimestamp());
                                        long profileId = db.insert("users", null, values);
                                        db.close();
                                        // The new id, or -1 on failure, becomes the app-wide
                                        // selected profile.
                                        ResumeUtils.selectedProfileId = profileId;

                                        // Clears and refills the same list instance the adapter
                                        // holds, so notifyDataSetChanged is enough and no new
                                        // adapter is needed.
                                        profiles.clear();
                                        profiles.addAll(dbHelper.getUsers());
                                        // Same empty-state toggle as in loadProfiles, repeated
                                        // because this path does not call it.
                                        if (profiles.size() > 0) {
                                            noteView.setVisibility(View.GONE);
                                            noteSubView.setVisibility(View.GONE);
                                            emptyImage.setVisibility(View.GONE);
                                            recyclerView.setVisibility(View.VISIBLE);
                                        } else {
                                            noteView.setVisibility(View.VISIBLE);
                                            noteSubView.setVisibility(View.VISIBLE);
                                            emptyImage.setVisibility(View.VISIBLE);
                                            recyclerView.setVisibility(View.GONE);
                                        }
                                        // notify the adapter's observers that the data changed
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // A duplicate name leaves the database unchanged.
                                        Toast.makeText(ProfileListActivity.this, R.string.name_already_exist, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(ProfileListActivity.this, R.string.enter_profile_name, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                builder.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Goes through the field, which holds the dialog created below.
                                ProfileListActivity.this.dialog.dismiss();
                            }
                        });
                builder.setView(dialoglayout);
                dialog = builder.create();
                // Touching outside does not close the dialog, so only the two buttons dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * This method will load profiles from database
     */
    public void loadProfiles() {

        // A new list and a new adapter are built each time, so edits made by other screens appear
        // on return.
        profiles = new ArrayList<ContactInfo>();
        profiles.addAll(dbHelper.getUsers());
        adapter = new ProfileAdapter(profiles);
        recyclerView.setAdapter(adapter);

        // Toggles between the list and the empty-state views, so exactly one group is visible.
        if (profiles.size() > 0) {
            noteView.setVisibility(View.GONE);
            noteSubView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.VISIBLE);
            noteSubView.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This method will show dialog to edit profile name
     */
    public void showEditProfileDialog(final int position) {

        // Builds the same dialog layout as the create flow, prefilled with the profile's current
        // name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.enter_profile_name);

        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_create_profile, null);
        final EditText nameInput = (EditText) dialoglayout
                .findViewById(R.id.edt_profile_name);
        // set existing value
        nameInput.setText(profiles.get(position).name);

        builder.setPositiveButton(R.string.save,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // The checks match the create dialog's, so an empty name only shows a
                        // toast.
                        if (ViewHelper.getTextLength(nameInput) > 0) {
                            boolean nameExist = false;
                            // The profile being edited is included in the check, so saving an
                            // unchanged name shows name_already_exist. For example, renaming
                            // "Alice" to "Alice" is refused.
                            for (int i = 0; i < profiles.size(); i++) {
                                if (profiles.get(i).name.equals(nameInput.getText().toString())) {
                                    nameExist = true;
                                }
                            }

                            if (!nameExist) {

                                // update the selected profile's name
                                long profileId = profiles.get(selectedIndex).id;
                                // The stored name comes from ViewHelper.getText, while the folder
                                // names below use the trimmed raw text.
                                String newName = ViewHelper.getText(nameInput);
                                SQLiteDatabase db = dbHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("name", newName);
                                // created_at is also reset to the current time on every rename.
                                values.put("created_at", dbHelper.getCurrentTimestamp());
                                // Updates by bound id, so the name text never enters the where
                                // clause.
                                long updated = db.update("users", values, "id = ?", new String[]{String.valueOf(profileId)});
                                db.close();
                                // The renamed profile becomes the selected profile.
                                ResumeUtils.selectedProfileId = profileId;

                                // rename resume files too
                                File currentFile = new File(String.valueOf(Environment.getExternalStorageDirectory()) +
                                        ResumeUtils.RESUME_FOLDER + profiles.get(selectedIndex).name);
                                // Paths are the external storage root plus RESUME_FOLDER plus the
                                // name. The old path must be built from the list before it is
                                // reloaded below, since afterwards the old name is gone. The
                                // rename runs only when the old folder exists.
                                File newFile = new File(String.valueOf(Environment.getExternalStorageDirectory()) +
                                        ResumeUtils.RESUME_FOLDER + nameInput.getText().toString().trim());
                                if (currentFile.exists()) {
                                    currentFile.renameTo(newFile);
                                }
                                //rename cl files too
                                currentFile = new File(String.valueOf(Environment.getExternalStorageDirectory()) +
                                        ResumeUtils.CL_FOLDER + profiles.get(selectedIndex).name);
                                // Same rename for the folder under CL_FOLDER, again using the old
                                // name from the list before the reload.
                                newFile = new File(String.valueOf(Environment.getExternalStorageDirectory()) +
                                        ResumeUtils.CL_FOLDER + nameInput.getText().toString().trim());
                                if (currentFile.exists()) {
                                    currentFile.renameTo(newFile);
                                }

                                // The reload comes after the file renames because those needed the
                                // old name from the list.
                                profiles = new ArrayList<ContactInfo>();
                                profiles.addAll(dbHelper.getUsers());
                                adapter = new ProfileAdapter(profiles);
                                recyclerView.setAdapter(adapter);
                                // An explicit dismiss through the field, after the new adapter is
                                // set.
                                ProfileListActivity.this.dialog.dismiss();
                            } else {
                                Toast.makeText(ProfileListActivity.this, R.string.name_already_exist, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ProfileListActivity.this, R.string.enter_profile_name, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        ProfileListActivity.this.dialog.dismiss();
                    }
                });
        builder.setView(dialoglayout);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back opens ThankYouActivty instead of finishing, so this activity stays on the back
        // stack.
        Intent main = new Intent(ProfileListActivity.this, ThankYouActivty.class);
        startActivity(main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.premium_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home is consumed with no action. Premium and privacy start their activities, and every
        // other id goes to the superclass.
        if (id != android.R.id.home) {
            if (id == R.id.premium) {
                Intent webIntent = new Intent(this, VipAccessActivty.class);
                startActivity(webIntent);
            } else if (id == R.id.privacy) {
                Intent webIntent = new Intent(this, WebActivity.class);
                startActivity(webIntent);
            }
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, which is what first
        // fills the list.
        loadProfiles();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Returns false when there is no active network, and true when one is connected or still
     * connecting.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnectedOrConnecting();
    }

    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // The controller tells whether the ad has video and receives the lifecycle callbacks.
        VideoController vc = nativeAd.getVideoController();
        // The end-of-video callback does nothing.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

            }
        });

        com.google.android.gms.ads.formats.MediaView mediaView = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media);
        android.widget.ImageView mainImageView = (android.widget.ImageView) adView.findViewById(R.id.ad_image);

        // video ads are shown in the media view, others in the image view
        if (vc.hasVideoContent()) {
            // Video ads use the media view and hide the image view; other ads do the reverse.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(android.view.View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(android.view.View.GONE);

            // The first image is shown when the ad has one.
            if (!nativeAd.getImages().isEmpty()) {
                // Only the first image is used; with no images the view keeps whatever drawable it
                // had.
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }

        // ViewHelper.setClickableViews gets the headline, body, call-to-action and icon ids. The
        // chained calls then look up the price, stars, store and advertiser views, pass the result
        // through populateBody and populateCallToAction, and set the call-to-action text on the
        // Button that is returned.
        ViewHelper.setClickableViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.populateCallToAction(nativeAd,
                (TextView) ViewHelper.populateBody(nativeAd,
                (TextView) ViewHelper.findFirstView(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView))
                .setText(nativeAd.getCallToAction());

        // A null icon hides the icon view; otherwise ViewHelper.populateIcon fills it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(android.view.View.GONE);
        } else {
            ViewHelper.populateIcon((android.widget.ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, 0);
        }

        // Price and store are hidden with GONE when absent, so they take no space.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(android.view.View.GONE);
        } else {
            ((TextView) ViewHelper.findViewAt(adView, 0)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(android.view.View.GONE);
        } else {
            ((TextView) ViewHelper.findStoreView(adView, 0)).setText(nativeAd.getStore());
        }

        // The rating and advertiser use INVISIBLE instead, which keeps their space in the layout.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(android.widget.ImageView.INVISIBLE);
        } else {
            ViewHelper.populateStarRating(nativeAd, (android.widget.RatingBar) adView.getStarRatingView(), adView, 0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(android.widget.ImageView.INVISIBLE);
        } else {
            ViewHelper.populateAdvertiser(nativeAd, (android.widget.TextView) adView.getAdvertiserView(), adView, 0);
        }

        // Called last, after every asset view is filled, which registers the ad with this view.
        adView.setNativeAd(nativeAd);

    }
}
