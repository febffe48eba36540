/*
 * Creates the profile pager's pages on demand: position 0 is the section list, and each other
 * position gets a fresh SavedPdfsFragment told its kind through the "type" argument.
 */
package app.resume;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.preview.SavedPdfsFragment;
import app.preview.UserInfoTabFragment;

/**
 * The profile screen's three tabs: the sections, the saved resumes (type 1) and the saved cover
 * letters (type 0).
 */
public class ProfileTabsAdapter extends FragmentPagerAdapter {

    public ProfileTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new UserInfoTabFragment();
        }
        SavedPdfsFragment fragment = new SavedPdfsFragment();
        Bundle arguments = new Bundle();
        // Position 1 gives type 1, the resume folder; position 2 gives 0, the cover letter folder.
        arguments.putInt("type", position == 1 ? 1 : 0);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
