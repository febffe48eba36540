/*
 * An ad listener whose constructor keeps no reference and whose load-failure callback takes no
 * action.
 */
package app.listeners;

import com.talbebex.makemyresume.ProfileListActivity;

import com.google.android.gms.ads.AdListener;

public class ProfileListAdCallback extends AdListener {
    public ProfileListAdCallback(ProfileListActivity profileListActivity) {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
