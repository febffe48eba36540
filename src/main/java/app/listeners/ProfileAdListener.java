/*
 * Handles ad events for the profile list: a failed load logs its error code under an empty tag,
 * and closing an ad calls the adapter's loadAd; loaded and opened events are ignored.
 */
package app.listeners;

import android.util.Log;

import com.talbebex.makemyresume.ProfileListActivity;

import com.google.android.gms.ads.AdListener;

public class ProfileAdListener extends AdListener {
    public final ProfileListActivity.ProfileAdapter adapter;

    public ProfileAdListener(ProfileListActivity.ProfileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdClosed() {
        adapter.loadAd();
    }

    @Override
    public void onAdOpened() {

    }
}
