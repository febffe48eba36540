/*
 * Shows twelve cover letter and resume preview fragments as pages of a swipeable ViewPager.
 * SectionPagerAdapter maps each position from 0 to 11 to one fragment class and builds a fresh
 * instance when the pager asks for that page. FragmentPagerAdapter then keeps each created
 * fragment in the fragment manager instead of asking again. getCount and the position checks must
 * stay in step, so adding a page means adding a branch and raising the count.
 */
package com.talbebex.makemyresume;

import app.preview.ResumePreviewFragment;
import app.preview.CoverLetterPreviewFragment;
import app.preview.CoverLetterPreviewFragment2;
import app.preview.CoverPreviewFragment;
import app.preview.CoverPreviewFragmentB;
import app.preview.NativeAdPreviewFragment;
import app.preview.CoverLetterPreviewFragment3;
import app.preview.ResumePreviewFragment6;
import app.preview.ResumePreviewFragment7;
import app.preview.CoverLetterPreviewFragment4;
import app.preview.Cover5PreviewFragment;
import app.preview.Cover10PreviewFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CoverletterViewpager extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newdemo);
        viewPager = (ViewPager) findViewById(R.id.view);
        // The adapter uses the activity's support fragment manager, so the page fragments belong
        // to this activity.
        viewPager.setAdapter(new CoverletterViewpager.SectionPagerAdapter
                (getSupportFragmentManager()));
    }
    public class SectionPagerAdapter extends FragmentPagerAdapter {
        public SectionPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions are checked in order, and that order is the order users swipe through.
            // Position 1 is a native ad page, and positions 3, 5 and 10 show resume previews among
            // the cover letters.
            if (pos == 0){
                CoverLetterPreviewFragment tab1 = new CoverLetterPreviewFragment();
                return tab1;
            }
            if (pos == 1){
                NativeAdPreviewFragment tab2 = new NativeAdPreviewFragment();
                return tab2;
            }
            if (pos == 2){
                CoverLetterPreviewFragment4 tab3 = new CoverLetterPreviewFragment4();
                return tab3;
            }
            if (pos == 3){
                ResumePreviewFragment tab4 = new ResumePreviewFragment();
                return tab4;
            }
            if (pos == 4){
                CoverPreviewFragment tab5 = new CoverPreviewFragment();
                return tab5;
            }
            if (pos == 5){
                ResumePreviewFragment6 tab6 = new ResumePreviewFragment6();
                return tab6;
            }
            if (pos == 6){
                Cover5PreviewFragment tab7 = new Cover5PreviewFragment();
                return tab7;
            }
            if (pos == 7){
                CoverLetterPreviewFragment2 tab5 = new CoverLetterPreviewFragment2();
                return tab5;
            }
            if (pos == 8){
                CoverLetterPreviewFragment3 tab6 = new CoverLetterPreviewFragment3();
                return tab6;
            }
            if (pos == 9){
                CoverPreviewFragmentB tab7 = new CoverPreviewFragmentB();
                return tab7;
            }

            if (pos == 10){
                ResumePreviewFragment7 tab5 = new ResumePreviewFragment7();
                return tab5;
            }
            if (pos == 11){
                Cover10PreviewFragment tab6 = new Cover10PreviewFragment();
                return tab6;
            }
            // Reached only for positions outside 0 to 11, which the pager does not request while
            // getCount returns 12.
            return null;

        }

        @Override
        public int getCount() {
            // Must equal the number of position branches above.
            return 12;
        }
    }

}
