/*
 * Receives a loaded native ad. Only while the activity reports a network connection, it shows the
 * ad container, inflates the small native ad layout, fills it through the activity's
 * populateAdView and makes it the container's sole child. Without a network the ad is dropped and
 * the container is left as it was.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ProfileListActivity;
import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ProfileListAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ProfileListActivity activity;

    public ProfileListAdListener(ProfileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (activity.isNetworkAvailable()) {
            activity.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_content_admob_native_small, null);
            activity.populateAdView(unifiedNativeAd, adView);
            // Clearing first keeps a later ad from stacking beside an earlier one in the same
            // container.
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
        }
    }
}
