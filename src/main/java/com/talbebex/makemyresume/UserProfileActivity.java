/*
 * Runs a profile screen with a banner ad, a profile picture and a three-page ViewPager kept in
 * step with a TabLayout, plus a floating button that is shown only on pages 1 and 2. On page 1 the
 * button checks resume data and either lists the missing sections or, once storage permission is
 * granted, posts resume data as a sticky EventBus event and opens ResumeViewpager. On page 2 it
 * does the same for cover-letter fields and opens CoverletterViewpager. The chosen tab is kept in
 * AppPreferences as a tab number one more than the page index; it is written on page changes,
 * button clicks and back navigation, and onResume reads it back to reselect the page and reload
 * that page's fragment. The "Enter now" buttons restart this activity with "tab", "profilename"
 * and "profileImg" extras, which onCreate reads.
 */
package com.talbebex.makemyresume;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.database.ResumeDatabaseHelper;
import app.preview.SavedPdfsFragment;
import app.resume.ProfileTabsAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.listeners.AppPreferences;
import app.listeners.ResumeUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import model.ContactInfo;
import model.ResumeData2;
import model.ResumeSections;

import org.greenrobot.eventbus.EventBus;

import util.ViewHelper;

/**
 * The fields are public and are read and written by the anonymous listeners created in onCreate
 * and createResume as well as by the lifecycle methods.
 */
public class UserProfileActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public FloatingActionButton fab;
    public ViewPager viewPager;
    public ImageView profileImage;
    /**
     * Holds the last ResumeUtils.getResumeStatus result from a button click on page 1. A value of
     * 2 shows the missing-section warning, 0 makes createResume show the section picker, and 1
     * makes it preview with every optional section off; createResume does nothing for any other
     * value.
     */
    public int checkState;
    /**
     * Rebuilt on every createResume call with status 0, so it always captures the checkboxes of
     * the dialog currently shown.
     */
    public DialogInterface.OnClickListener previewListener;
    /**
     * Stored tab number 1, 2 or 3, mapping to pager pages 0, 1 and 2.
     */
    public AppPreferences tabState;
    /**
     * Refreshed from the database on each onResume; it is null when no contact information is
     * stored.
     */
    public ContactInfo cachedProfile = null;
    /**
     * Must be assigned before openResumePreview runs, because that method builds the preview data
     * from it; both paths in createResume assign it first.
     */
    public ResumeSections resumeOptions;
    public FrameLayout adContainer;
    public AdView adView;
    public TextView profileNameView;
    public ResumeDatabaseHelper dbHelper;
    public ProfileTabsAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_user_profile);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // ViewHelper builds the request builder from the container and the ad view; the adaptive
        // size below has to be set on the view before loadAd.
        AdRequest.Builder adBuilder = ViewHelper.createAdRequestBuilder(adContainer, adView);
        adBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = adBuilder.build();

        DisplayMetrics adDisplayMetrics = ViewHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner width is given in dp, so pixels are divided by density; for example
        // 1080 px at density 3.0 gives a 360 dp banner.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adDisplayMetrics.widthPixels / adDisplayMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(request);

        profileImage = (ImageView) findViewById(R.id.circle_image_view);
        tabState = new AppPreferences(UserProfileActivity.this);
        profileNameView = (TextView) findViewById(R.id.ctl);
        // Shows the name passed in the "profilename" extra; the Enter-now restarts below supply it
        // from dbHelper.getUserName().
        profileNameView.setText(this.getIntent().getStringExtra("profilename"));


        // The single helper that the validation dialogs, the restart extras and onResume all
        // query.
        dbHelper = new ResumeDatabaseHelper(this);

        pagerAdapter = new ProfileTabsAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Hidden until a page other than the first is selected, because the first page has no
        // button action.
        fab.hide();
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Forwards pager swipes to the tabs; the listener added further down handles the reverse
        // direction, tab taps to pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // The "tab" extra defaults to 1 and tab n selects page n-1, so tab=3 opens page 2 with the
        // button shown. A value outside 1 to 3 leaves the pager on its default page with the
        // button hidden.
        if (getIntent().getIntExtra("tab", 1) == 3) {
            viewPager.setCurrentItem(2);
            fab.show();
        } else if (getIntent().getIntExtra("tab", 1) == 2) {
            viewPager.setCurrentItem(1);
            fab.show();
        } else if (getIntent().getIntExtra("tab", 1) == 1) {
            viewPager.setCurrentItem(0);
            fab.hide();
        }

        fab.setOnClickListener(new View.OnClickListener() {
            // Holds the last ResumeUtils.getProfileStatus result for page 2 clicks; only 0 is
            // treated as incomplete.
            public int profileStatus;

            @Override
            public void onClick(View view) {
                // Page 1 is the resume flow.
                if (viewPager.getCurrentItem() == 1) {
                    checkState = ResumeUtils.getResumeStatus(UserProfileActivity.this);
                    // Status 2 opens a non-cancelable warning whose rows each name a section. A
                    // row is hidden once its data is present, so only the missing sections stay
                    // visible.
                    if (checkState == 2) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(UserProfileActivity.this);
                        String title = getString(R.string.warning);
                        dialog.setTitle(title);
                        dialog.setCancelable(false);
                        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_profile_validation, null);
                        LinearLayout llci = (LinearLayout) dialogLayout.findViewById(R.id.ll_contact_info);
                        LinearLayout llco = (LinearLayout) dialogLayout.findViewById(R.id.ll_career_objective);
                        LinearLayout lld = (LinearLayout) dialogLayout.findViewById(R.id.ll_declaration);
                        LinearLayout llla = (LinearLayout) dialogLayout.findViewById(R.id.ll_language);
                        LinearLayout lleq = (LinearLayout) dialogLayout.findViewById(R.id.ll_education_qualification);
                        if (dbHelper.getContactInformation() != null) {
                            // Contact information counts as complete only when getContactInfoError
                            // returns an empty message for it.
                            if (ResumeUtils.getContactInfoError(dbHelper.getContactInformation(), UserProfileActivity.this).equals("")) {
                                llci.setVisibility(View.GONE);
                            }
                        }
                        if (dbHelper.getCareerObjective() != null) {
                            llco.setVisibility(View.GONE);
                        }
                        if (dbHelper.getDeclaration() != null) {
                            if (ResumeUtils.isDeclarationFilled(dbHelper.getDeclaration())) {
                                lld.setVisibility(View.GONE);
                            }
                        }
                        dbHelper.getEducation();
                        // Education and languages count as present when at least one row exists.
                        if (dbHelper.getEducation().size() > 0) {
                            lleq.setVisibility(View.GONE);
                        }
                        dbHelper.getLanguages();
                        if (dbHelper.getLanguages().size() > 0) {
                            llla.setVisibility(View.GONE);
                        }
                        dialog.setView(dialogLayout);
                        // Restarts this activity on the first tab so the user can enter the
                        // missing data, then finishes the current instance so the restarted one
                        // replaces it rather than stacking on top.
                        dialog.setPositiveButton(R.string.enter_now, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(UserProfileActivity.this, UserProfileActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("tab", 1);
                                // The stored tab is also set to 1; otherwise the new instance's
                                // onResume would reselect the tab saved earlier and override the
                                // "tab" extra.
                                tabState.setTabNo(1);
                                mBundle.putString("profilename", dbHelper.getUserName());
                                // An empty path is passed when there is no stored picture;
                                // decoding it yields no bitmap, so onCreate falls back to the
                                // default drawable.
                                if (dbHelper.getContactInformation() == null || dbHelper.getContactInformation().picture == null || dbHelper.getContactInformation().picture.isEmpty()) {
                                    mBundle.putString("profileImg", "");
                                } else {
                                    mBundle.putString("profileImg", dbHelper.getContactInformation().picture);
                                }
                                intent.putExtras(mBundle);
                                startActivity(intent);
                                UserProfileActivity.this.finish();

                            }
                        });
                        // Cancel only dismisses the dialog and leaves the stored tab at 2, which
                        // is set after this block.
                        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                        dialog.show();
                    } else {
                        // Runtime permissions apply from API 23, so above 22 read access is
                        // checked first; on older versions the resume flow continues straight to
                        // createResume.
                        if (Build.VERSION.SDK_INT > 22) {
                            // The rationale flag is read before the request is made. When it is
                            // false and the stored permission count is above zero, a second dialog
                            // offers the app settings page. createResume is not reached in this
                            // branch, so the user taps the button again once permission is
                            // granted.
                            boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (ContextCompat.checkSelfPermission(UserProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                if (!showRationale && tabState.getPermissionCount() > 0) {
                                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UserProfileActivity.this);
                                    alertBuilder.setMessage(R.string.save_resume_permission);
                                    alertBuilder.setCancelable(false);
                                    alertBuilder.setPositiveButton(R.string.yes_take_me_there, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the system details page for this app's
                                            // package, addressed by a "package:" URI, with request
                                            // code 105.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 105);
                                        }
                                    });
                                    alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    alertBuilder.create().show();
                                }


                            } else {
                                createResume();


                            }
                        } else {
                            createResume();

                        }
                    }
                    // Saves tab 2 after every click on page 1, whichever dialog or activity it led
                    // to, so onResume returns to this page.
                    tabState.setTabNo(2);
                }
                // Checked separately rather than with else, but the handler never changes the
                // current page, so one click matches only one branch.
                if (viewPager.getCurrentItem() == 2) {
                    profileStatus = ResumeUtils.getProfileStatus(UserProfileActivity.this);
                    // Status 0 opens a cover-letter warning listing the fields to fill; each row
                    // is hidden when its field is non-blank after trimming, so whitespace-only
                    // values still count as missing.
                    if (profileStatus == 0) {
                        // A NullPointerException raised while building the dialog, for example
                        // from a null cover-letter field reaching trim(), is printed and skips
                        // dialog.show(), so nothing appears.
                        try {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(UserProfileActivity.this);
                            dialog.setTitle(R.string.warning);
                            dialog.setCancelable(false);
                            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_cover_letter_validation, null);
                            LinearLayout clllname = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_name);
                            LinearLayout clllemail = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_email);
                            LinearLayout clllphone = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_phone);
                            LinearLayout clllAddress = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_address);
                            LinearLayout clllDate = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_date);
                            LinearLayout clllCompany = (LinearLayout) dialogLayout.findViewById(R.id.ll_cl_company);
                            // When no cover letter is stored, every row stays visible.
                            if (dbHelper.getCoverLetter() != null) {
                                if (!dbHelper.getCoverLetter().name.trim().equals("")) {
                                    clllname.setVisibility(View.GONE);
                                }
                                if (!dbHelper.getCoverLetter().email.trim().equals("")) {
                                    clllemail.setVisibility(View.GONE);
                                }
                                if (!dbHelper.getCoverLetter().phone.trim().equals("")) {
                                    clllphone.setVisibility(View.GONE);
                                }
                                if (!dbHelper.getCoverLetter().address.trim().equals("")) {
                                    clllAddress.setVisibility(View.GONE);
                                }
                                if (!dbHelper.getCoverLetter().date.trim().equals("")) {
                                    clllDate.setVisibility(View.GONE);
                                }
                                if (!dbHelper.getCoverLetter().companyName.trim().equals("")) {
                                    clllCompany.setVisibility(View.GONE);
                                }



                            }
                            dialog.setView(dialogLayout);
                            // Same restart-on-tab-1 behaviour as the resume warning above.
                            dialog.setPositiveButton(R.string.enter_now, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(UserProfileActivity.this, UserProfileActivity.class);
                                    Bundle mBundle = new Bundle();
                                    mBundle.putInt("tab", 1);
                                    tabState.setTabNo(1);
                                    mBundle.putString("profilename", dbHelper.getUserName());
                                    if (dbHelper.getContactInformation() == null || dbHelper.getContactInformation().picture == null || dbHelper.getContactInformation().picture.isEmpty()) {
                                        mBundle.putString("profileImg", "");
                                    } else {
                                        mBundle.putString("profileImg", dbHelper.getContactInformation().picture);
                                    }
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                    UserProfileActivity.this.finish();

                                }
                            });
                            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                            dialog.show();
                        } catch (NullPointerException ne) {
                            ne.printStackTrace();
                        }
                    } else {
                        if (Build.VERSION.SDK_INT > 22) {
                            boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (ContextCompat.checkSelfPermission(UserProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                                if (!showRationale && tabState.getPermissionCount() > 0) {
                                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(UserProfileActivity.this);
                                    alertBuilder.setMessage(R.string.save_cover_permission);
                                    alertBuilder.setCancelable(false);
                                    alertBuilder.setPositiveButton(R.string.yes_take_me_there, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 105);
                                        }
                                    });
                                    alertBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    alertBuilder.create().show();
                                }


                            } else {
                                // The profile info is posted as a sticky event so that
                                // CoverletterViewpager, which registers after it starts, still
                                // receives the latest value.
                                EventBus.getDefault().postSticky(ResumeUtils.loadProfileInfo(UserProfileActivity.this));
                                Intent coverLetter = new Intent(UserProfileActivity.this, CoverletterViewpager.class);
                                startActivity(coverLetter);
                            }
                        } else {
                            EventBus.getDefault().postSticky(ResumeUtils.loadProfileInfo(UserProfileActivity.this));
                            Intent coverLetter = new Intent(UserProfileActivity.this, CoverletterViewpager.class);
                            startActivity(coverLetter);
                        }

                    }
                    // Saves tab 3 after every click on page 2.
                    tabState.setTabNo(3);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the button visibility and the stored tab number in step with swipes and
                // tab taps.
                if (position == 0) {
                    fab.hide();
                    tabState.setTabNo(1);
                } else if (position == 1) {
                    fab.show();
                    tabState.setTabNo(2);
                } else if (position == 2) {
                    fab.show();
                    tabState.setTabNo(3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab taps move the pager, completing the two-way link with the page listener added
        // earlier.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Decodes the image at the "profileImg" path; when no bitmap results, the bundled default
        // picture is used.
        Bitmap picture = BitmapFactory.decodeFile(this.getIntent().getStringExtra("profileImg"));
        if (picture != null) {
            profileImage.setImageBitmap(picture);
        } else {
            profileImage.setImageResource(R.drawable.profile_pic);
        }

        // The transition name lets this view take part in a shared-element transition; it is set
        // only when SDK_INT is above 21.
        if (Build.VERSION.SDK_INT > 21) {
            profileImage.setTransitionName("profilePic");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // The new object is overwritten at once by the database result, which may be null; when it
        // is null the picture set in onCreate stays.
        this.cachedProfile = new ContactInfo();
        this.cachedProfile = dbHelper.getContactInformation();
        if (this.cachedProfile != null) {
            // Reloads the picture from the stored path so a picture changed in another screen
            // shows after returning.
            Bitmap picture = BitmapFactory.decodeFile(cachedProfile.picture);
            if (picture != null) {
                profileImage.setImageBitmap(picture);
            } else {
                profileImage.setImageResource(R.drawable.profile_pic);
            }
            if (Build.VERSION.SDK_INT > 21) {
                profileImage.setTransitionName("profilePic");
            }
        }

        // Stored tab 1 selects page 0 and hides the button; tab 2 or 3 selects page 1 or 2 and
        // reloads that page's fragment.
        if (tabState.getTabNo() == 1) {
            viewPager.setCurrentItem(0);
            fab.hide();
        } else {
            if (tabState.getTabNo() == 2) {
                viewPager.setCurrentItem(1);
            } else if (tabState.getTabNo() == 3) {
                viewPager.setCurrentItem(2);
            }
            PagerAdapter adapter = viewPager.getAdapter();
            // Fetches the fragment for the current page through the adapter and casts it to
            // SavedPdfsFragment, so this path relies on pages 1 and 2 holding that type.
            Fragment fragment = (SavedPdfsFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            // instantiateItem's pending transaction is committed here, as the adapter requires,
            // so that the page is added before the transaction below re-attaches it.
            adapter.finishUpdate(viewPager);
            // "type" is 1 for the resume page and 0 for the cover-letter page; any other stored
            // tab leaves the bundle empty.
            Bundle arguments = new Bundle();
            if (tabState.getTabNo() == 2) {
                arguments.putInt("type", 1);
            } else if (tabState.getTabNo() == 3) {
                arguments.putInt("type", 0);
            }
            fragment.setArguments(arguments);
            // Re-attach the current tab's fragment through a back-stack transaction so it reloads with the new arguments
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.detach(fragment);
            transaction.attach(fragment);
            int backStackId = transaction.commit();
            // The button is shown because only pages 1 and 2 reach this branch.
            fab.show();
        }
    }

    /**
     * Acts on checkState from the last page-1 click: 0 shows a dialog for choosing optional
     * sections, 1 previews at once with all optional sections off, and any other value does
     * nothing.
     */
    public void createResume() {
        if (checkState == 0) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserProfileActivity.this);
            alertDialog.setCancelable(false);
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_check_field_create_resume, null);

            final CheckBox cbWorkExperience = (CheckBox) dialogLayout.findViewById(R.id.cb_work_experience);
            final CheckBox cbProjects = (CheckBox) dialogLayout.findViewById(R.id.cb_projects);
            final CheckBox cbSkills = (CheckBox) dialogLayout.findViewById(R.id.cb_skills);
            final CheckBox cbAchievements = (CheckBox) dialogLayout.findViewById(R.id.cb_achievements);
            final CheckBox cbHobby = (CheckBox) dialogLayout.findViewById(R.id.cb_hobby);
            final CheckBox cbStrength = (CheckBox) dialogLayout.findViewById(R.id.cb_strength);
            final CheckBox cbReferences = (CheckBox) dialogLayout.findViewById(R.id.cb_references);

            // Each optional section with no stored rows is unchecked and disabled so it cannot be
            // chosen; the strength checkbox has no such check and keeps its layout default.
            dbHelper.getWorkExperiences();
            if (dbHelper.getWorkExperiences().size() == 0) {
                cbWorkExperience.setChecked(false);
                cbWorkExperience.setEnabled(false);
            }
            dbHelper.getProjects();
            if (dbHelper.getProjects().size() == 0) {
                cbProjects.setChecked(false);
                cbProjects.setEnabled(false);
            }
            dbHelper.getSkills();
            if (dbHelper.getSkills().size() == 0) {
                cbSkills.setChecked(false);
                cbSkills.setEnabled(false);
            }
            dbHelper.getAchievements();
            if (dbHelper.getAchievements().size() == 0) {
                cbAchievements.setChecked(false);
                cbAchievements.setEnabled(false);
            }
            dbHelper.getHobbies();
            if (dbHelper.getHobbies().size() == 0) {
                cbHobby.setChecked(false);
                cbHobby.setEnabled(false);
            }
            dbHelper.getReferences();
            if (dbHelper.getReferences().size() == 0) {
                cbReferences.setChecked(false);
                cbReferences.setEnabled(false);
            }

            // Checkbox states are read when Preview is tapped, not when the dialog is built, so
            // the user's last choices are used.
            previewListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resumeOptions = new ResumeSections();
                    resumeOptions.workExperience = cbWorkExperience.isChecked();
                    resumeOptions.projects = cbProjects.isChecked();
                    resumeOptions.skills = cbSkills.isChecked();
                    resumeOptions.achievements = cbAchievements.isChecked();
                    resumeOptions.hobbies = cbHobby.isChecked();
                    resumeOptions.references = cbReferences.isChecked();
                    // Strength is set through a setter, unlike the other flags, which are public
                    // fields.
                    resumeOptions.setStrength(cbStrength.isChecked());
                    openResumePreview();
                }
            };

            alertDialog.setPositiveButton(R.string.preview, previewListener);
            alertDialog.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.setView(dialogLayout);
            alertDialog.show();

        } else if (checkState == 1) {
            // Status 1 skips the dialog and turns every optional section off before previewing.
            resumeOptions = new ResumeSections();
            resumeOptions.workExperience = false;
            resumeOptions.projects = false;
            resumeOptions.skills = false;
            resumeOptions.achievements = false;
            resumeOptions.hobbies = false;
            resumeOptions.references = false;
            resumeOptions.setStrength(false);
            openResumePreview();
        }


    }

    /**
     * Posts the resume data built from resumeOptions as a sticky event before starting
     * ResumeViewpager, so the new activity can pick it up when it registers.
     */
    public void openResumePreview() {

        EventBus.getDefault().postSticky(ResumeUtils.loadResumeData(UserProfileActivity.this, resumeOptions));
        Intent intent = new Intent(UserProfileActivity.this, ResumeViewpager.class);
        startActivity(intent);
    }

    /**
     * Builds a ResumeData2 from a fresh database helper. Contact information, career objective and
     * declaration are set only when non-null, while the list sections are always set. Any
     * exception is printed and the partly filled object is still returned.
     */
    private ResumeData2 prepareResumeData() {
        ResumeData2 resumeData = new ResumeData2();
        try {
            ResumeDatabaseHelper dbhelper = new ResumeDatabaseHelper(this);
            if (dbhelper.getContactInformation() != null) {
                resumeData.setContactInformation(dbhelper.getContactInformation());
            }
            if (dbhelper.getCareerObjective() != null) {
                resumeData.setCareerObjective(dbhelper.getCareerObjective());
            }
            dbhelper.getEducation();
            resumeData.setEducation(dbhelper.getEducation());
            dbhelper.getWorkExperiences();
            resumeData.setWorkExperiences(dbhelper.getWorkExperiences());
            dbhelper.getProjects();
            resumeData.setProjects(dbhelper.getProjects());
            dbhelper.getSkills();
            resumeData.setSkills(dbhelper.getSkills());
            dbhelper.getAchievements();
            resumeData.setAchievements(dbhelper.getAchievements());
            dbhelper.getHobbies();
            resumeData.setHobbies(dbhelper.getHobbies());
            dbhelper.getLanguages();
            resumeData.setLanguages(dbhelper.getLanguages());
            dbhelper.getReferences();
            resumeData.setReferences(dbhelper.getReferences());
            if (dbhelper.getDeclaration() != null) {
                resumeData.setDeclaration(dbhelper.getDeclaration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resumeData;
    }

    @Override
    public void onBackPressed() {
        // Finishes through supportFinishAfterTransition, which plays any reverse shared-element
        // transition, and resets the stored tab to 1 so the next visit opens on the first page.
        if (Build.VERSION.SDK_INT > 20) {
            supportFinishAfterTransition();
            tabState.setTabNo(1);
        } else {
            supportFinishAfterTransition();
            tabState.setTabNo(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button behaves like back, finishing and resetting the stored tab to 1;
        // the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            if (Build.VERSION.SDK_INT > 20) {
                supportFinishAfterTransition();

            } else {
                supportFinishAfterTransition();
            }
            tabState.setTabNo(1);

        }


        return super.onOptionsItemSelected(item);
    }

}
