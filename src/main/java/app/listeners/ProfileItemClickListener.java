/*
 * Opens the profile screen for a tapped profile row. The row's tag indexes adapter.profiles. That
 * profile's id and name go into the shared selection fields on ResumeUtils, and its name and
 * picture go into the intent extras. The helper's tab is then set to 1, and the activity starts
 * with a shared-element transition where the platform supports one. A loaded interstitial is shown
 * after the start call.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talbebex.makemyresume.ProfileListActivity;
import com.talbebex.makemyresume.UserProfileActivity;

public class ProfileItemClickListener implements View.OnClickListener {
    public final ProfileListActivity.ProfileAdapter adapter;
    /**
     * Supplies the picture view used as the shared element, so the transition animates from the
     * row this listener was built for.
     */
    public final ProfileListActivity.ProfileAdapter.ProfileViewHolder holder;

    public ProfileItemClickListener(ProfileListActivity.ProfileAdapter profileAdapter, ProfileListActivity.ProfileAdapter.ProfileViewHolder profileViewHolder) {
        adapter = profileAdapter;
        holder = profileViewHolder;
    }


    @Override
    public void onClick(View v) {

        // The tag must be a decimal integer within the bounds of profiles, or parseInt or get
        // throws before anything is stored.
        int pos = Integer.parseInt(v.getTag().toString());

        ResumeUtils.selectedProfileId = adapter.profiles.get(pos).id;
        ResumeUtils.selectedProfileName = adapter.profiles.get(pos).name;
        Intent intent = new Intent(adapter.activity, UserProfileActivity.class);
        Bundle b = new Bundle();
        b.putString("profilename", adapter.profiles.get(pos).name);
        b.putString("profileImg",adapter.profiles.get(pos).picture);
        intent.putExtras(b);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        adapter.activity.appHelper.setTabNo(1);
        // Scene transitions need API 21, LOLLIPOP. Older devices start the activity without an
        // animation. The "profilePic" name pairs this view with the matching transition name on
        // the target screen.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(adapter.activity, holder.profilePic, "profilePic");
            adapter.activity.startActivity(intent, options.toBundle());
        } else {
            adapter.activity.startActivity(intent);
        }

        // The interstitial may be null or still loading. In either case no ad is shown, and the
        // navigation above has already happened.
        if(adapter.interstitialAd != null && adapter.interstitialAd.isLoaded()){
            adapter.interstitialAd.show();
        }
    }
}
