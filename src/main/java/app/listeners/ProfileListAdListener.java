package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ProfileListActivity;
import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import l1.j_2;

public class ProfileListAdListener implements j_2.a_2 {

    public final ProfileListActivity activity;

    public ProfileListAdListener(ProfileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j_2 unifiedNativeAd) {
        if (activity.isNetworkAvailable()) {
            activity.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) activity.getLayoutInflater()
                            .inflate(R.layout.ad_content_admob_native_small, null);
            activity.populateAdView(unifiedNativeAd, adView);
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(adView);
        }
    }
}
