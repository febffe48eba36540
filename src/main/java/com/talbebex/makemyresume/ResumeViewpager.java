/*
 * Shows twelve template preview fragments in a swipeable pager. onCreate inflates the layout,
 * finds the ViewPager and gives it a SectionPagerAdapter built on the activity's support fragment
 * manager. The adapter maps each page index to one preview fragment class, and getCount fixes how
 * many indexes the pager asks for, so the two must agree. FragmentPagerAdapter calls getItem when
 * it needs a fragment for a page it has not created yet, and it keeps created fragments in that
 * manager.
 */
package com.talbebex.makemyresume;

import app.preview.FirstResumeFragment;
import app.preview.ResumePreviewFragment4;
import app.preview.PreviewFragment;
import app.preview.Template2Fragment;
import app.preview.ResumePreviewFragment3;
import app.preview.ResumePreviewFragment5;
import app.preview.Template5Fragment;
import app.preview.ResumeTemplatePreviewFragment;
import app.preview.ResumeNativeAdFragment;
import app.preview.ResumeTemplateFragment;
import app.preview.ResumePreviewFragmentTwo;
import app.preview.Template10Fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the twelve resume template previews; page i opens the resume editor at position i.
 */
public class ResumeViewpager extends AppCompatActivity {
    /**
     * Assigned in onCreate, so it is null before onCreate runs.
     */
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newdemo);
        // The layout must hold a ViewPager with id view; otherwise findViewById returns null and
        // setAdapter below throws.
        viewPager = (ViewPager) findViewById(R.id.view);
        // The adapter works on this activity's support fragment manager. It tags each page's
        // fragment there by position, so after the activity is recreated it reuses the restored
        // fragment instead of calling getItem again.
        viewPager.setAdapter(new ResumeViewpager.SectionPagerAdapter
                (getSupportFragmentManager()));
    }
    /**
     * An inner, non-static class, so each adapter keeps a reference to the enclosing activity.
     */
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        public SectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Maps positions 0 to 11 to a new preview fragment on every call. Any other position
         * returns null.
         */
        @Override
        public Fragment getItem(int pos) {
            if (pos == 0){
                return new FirstResumeFragment();
            }
            if (pos == 1){
                return new ResumePreviewFragment4();
            }
            if (pos == 2){
                return new PreviewFragment();
            }
            if (pos == 3){
                return new Template2Fragment();
            }
            if (pos == 4){
                return new ResumePreviewFragment3();
            }
            if (pos == 5){
                return new ResumePreviewFragment5();
            }
            if (pos == 6){
                return new Template5Fragment();
            }
            if (pos == 7){
                return new ResumeTemplatePreviewFragment();
            }
            if (pos == 8){
                return new ResumeNativeAdFragment();
            }
            if (pos == 9){
                return new ResumeTemplateFragment();
            }
            if (pos == 10){
                return new ResumePreviewFragmentTwo();
            }
            if (pos == 11){
                return new Template10Fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of positions getItem handles. A larger count would reach its
            // null return.
            return 12;
        }
    }

}
