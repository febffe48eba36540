/*
 * Robolectric tests for the resume and cover-letter template pagers. Before each test, a new users
 * row becomes the selected profile, and a resume and a cover letter are posted as sticky EventBus
 * events so the pager activities have data to show. checkPages visits all 12 positions through
 * show. For each page it checks the rendered preview, the profile name, the lock badge, and the
 * editor intent started by the page's button. Purchase state lives in boolean flags in the
 * "Resume" shared preferences, which flag writes before fresh pager activities are built. The
 * sticky events are removed after every test.
 */
package app.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.talbebex.makemyresume.CoverletterViewpager;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.ResumeViewpager;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import app.database.ResumeDatabaseHelper;
import app.listeners.ResumeUtils;
import app.resume.template.ResumeTemplatesTest;
import model.CoverLetter;
import model.ResumeData;
import model.ResumeData2;

@RunWith(RobolectricTestRunner.class)
public class PreviewsTest {
    /**
     * This is the same name that profile() writes into the posted resume, so showsName looks for
     * text that really is in the data.
     */
    private static final String NAME = ResumeTemplatesTest.NAME;
    /**
     * These are the positions expected to show a lock badge when no purchase flag is set.
     * Cover-letter position 5 is free, while resume position 5 is paid.
     */
    private static final List<Integer> PAID_RESUMES = Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11);
    private static final List<Integer> PAID_COVERS = Arrays.asList(3, 4, 6, 7, 8, 9, 10, 11);

    @Before
    public void postProfile() {
        ContentValues user = new ContentValues();
        user.put("name", "Asha");
        ResumeDatabaseHelper db = new ResumeDatabaseHelper(RuntimeEnvironment.getApplication());
        // insert returns the new row id, so the selected profile is the row just created rather
        // than a fixed number.
        ResumeUtils.selectedProfileId = db.getWritableDatabase().insert("users", null, user);
        db.close();
        // What the profile hub posts before it opens a pager.
        ResumeData2 resume = ResumeTemplatesTest.profile(1, 80);
        ResumeData cover = new ResumeData();
        cover.personalInfo = new CoverLetter();
        cover.personalInfo.name = NAME;
        cover.personalInfo.companyName = "Acme";
        cover.personalInfo.firstParagraph = "I am writing to apply.";
        // A sticky post keeps the latest event of each type, so pager activities built later in
        // the test still receive it when they register.
        EventBus.getDefault().postSticky(resume);
        EventBus.getDefault().postSticky(cover);
    }

    @After
    public void clearEvents() {
        // EventBus.getDefault() is process-wide, so events left over from one test would feed the
        // next test's pagers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void resumePagerShowsTwelveFilledPagesThatOpenTheEditor() {
        checkPages(ResumeViewpager.class, ActivityCreateResume.class, PAID_RESUMES);
    }

    @Test
    public void coverLetterPagerShowsTwelveFilledPagesThatOpenTheEditor() {
        checkPages(CoverletterViewpager.class, ActivityCreateCoverLetter.class, PAID_COVERS);
    }

    @Test
    public void boughtTemplatesAndVipAccessLiftTheLockBadge() {
        // The assertions show that flag RESUMEn unlocks resume position n+1 and COVERn unlocks
        // cover position n+1. Here RESUME3 clears position 4 but not 5, and COVER7 clears 8 but
        // not 9.
        flag("RESUME3");
        flag("COVER7");
        assertEquals(Arrays.asList(false, true), locks(ResumeViewpager.class, 4, 5));
        assertEquals(Arrays.asList(false, true), locks(CoverletterViewpager.class, 8, 9));
        // VIP_ACCESS alone is expected to clear the badge at both ends of the paid range in both
        // pagers.
        flag("VIP_ACCESS");
        assertEquals(Arrays.asList(false, false), locks(ResumeViewpager.class, 3, 11));
        assertEquals(Arrays.asList(false, false), locks(CoverletterViewpager.class, 3, 11));
    }

    @Test
    public void nativeAdWithoutImagesFillsItsSlotAndOneArrivingAfterThePageIsGoneIsDropped() {
        FragmentActivity activity = Robolectric.buildActivity(ResumeViewpager.class).setup().get();
        // Resume position 3 is expected to be a Template2Fragment, which has the adContainer the
        // listener fills.
        Template2Fragment page = (Template2Fragment) show(activity, activity.findViewById(R.id.view), 3);
        NativeAdLoadedListener listener = new NativeAdLoadedListener(page);
        // Only the headline is supplied, so the ad has no images and the slot must fill from text
        // alone.
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            @Override public String getHeadline() { return "Head"; }
        };
        listener.onUnifiedNativeAdLoaded(ad);
        assertEquals(View.VISIBLE, page.adContainer.getVisibility());
        assertEquals("Head", ((TextView) page.adContainer.findViewById(R.id.ad_headline)).getText().toString());

        // commitNow removes the page synchronously. The second delivery then reaches a listener
        // whose page is gone, and the test passes only if that call throws nothing.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        listener.onUnifiedNativeAdLoaded(ad);
    }

    /** Moves through the 12 pages: each shows the filled template, its lock badge if paid, and opens the editor there. */
    private void checkPages(Class<? extends FragmentActivity> pager, Class<?> editor, List<Integer> paid) {
        FragmentActivity activity = Robolectric.buildActivity(pager).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.view);
        // The adapter must report exactly 12 pages, matching the 12 template positions checked
        // below.
        assertEquals(12, viewPager.getAdapter().getCount());
        for (int position = 0; position < 12; position++) {
            String at = pager.getSimpleName() + " page " + position;
            Fragment page = show(activity, viewPager, position);
            View view = page.getView();
            LinearLayout preview = view.findViewById(R.id.ll_resume_preview);
            assertTrue(at, preview.getChildCount() > 0);
            ImageView firstPage = (ImageView) preview.getChildAt(0);
            // The first child of the preview is an ImageView of the rendered first page. Its
            // bitmap is expected to be 1240 px wide, the page width the templates are drawn at.
            assertEquals(at, 1240, ((BitmapDrawable) firstPage.getDrawable()).getBitmap().getWidth());
            assertTrue(at + " shows the profile's name", showsName(template(page)));
            // The badge must be visible for exactly the positions in the paid list and hidden for
            // all others.
            assertEquals(at + " lock badge", paid.contains(position), locked(view));

            view.findViewById(R.id.btn).performClick();
            // getNextStartedActivity returns the intent the click started. The position extra
            // defaults to -1, so a missing extra fails the check.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(at, editor.getName(), started.getComponent().getClassName());
            assertEquals(at, position, started.getIntExtra("position", -1));
        }
    }

    /**
     * Builds a fresh pager activity on each call, so flags written before the call are in the
     * preferences when its pages are built. Results come back in the order of the positions given.
     */
    private List<Boolean> locks(Class<? extends FragmentActivity> pager, int... positions) {
        FragmentActivity activity = Robolectric.buildActivity(pager).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.view);
        Boolean[] shown = new Boolean[positions.length];
        for (int i = 0; i < positions.length; i++) {
            shown[i] = locked(show(activity, viewPager, positions[i]).getView());
        }
        return Arrays.asList(shown);
    }

    private static Fragment show(FragmentActivity activity, ViewPager viewPager, int position) {
        // Jumping without smooth scrolling and then draining the main looper runs the adapter's
        // pending fragment transactions before the lookup.
        viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", and
        // here the item id is the position.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view + ":" + position);
        assertNotNull(page);
        return page;
    }

    /**
     * A page with no badge view counts as unlocked, the same as a hidden badge.
     */
    private static boolean locked(View page) {
        View badge = page.findViewById(R.id.txtimage);
        return badge != null && badge.getVisibility() == View.VISIBLE;
    }

    private static void flag(String name) {
        // commit writes synchronously, so the flag is stored before the next activity reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("Resume", Activity.MODE_PRIVATE).edit().putBoolean(name, true).commit();
    }

    /** The page's template: the fragment's one public RelativeLayout field. */
    private static View template(Fragment page) {
        // getFields lists public fields only, inherited ones included. The first field whose type
        // is a RelativeLayout or a subclass is taken.
        for (Field field : page.getClass().getFields()) {
            if (RelativeLayout.class.isAssignableFrom(field.getType())) {
                try {
                    return (View) field.get(page);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no template in " + page);
    }

    /**
     * A depth-first search over the view tree for a TextView containing NAME. Unlike
     * ResumeTemplatesTest.showsName, it does not skip hidden views.
     */
    private static boolean showsName(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(NAME)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsName(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
