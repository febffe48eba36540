/*
 * Shows a loaded native ad in ResumePreviewFragment3's adContainer, but only with an active or
 * connecting network. The fragment's activity supplies the ConnectivityManager. Its populateAdView
 * fills an inflated small native ad view, which then replaces the container's previous children.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class ResumeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ResumePreviewFragment3 owner;

    public ResumeAdLoadedListener(ResumePreviewFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Returns early when the fragment is detached. getActivity is called again below, so this
        // check must stay ahead of that call.
        if (owner.getActivity() == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                owner.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // With no active network, nothing changes and the ad is not shown.
        if (isConnected) {
            owner.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.getLayoutInflater()
                    .inflate(R.layout.ad_content_admob_native_small, null);
            owner.populateAdView(nativeAd, adView);
            owner.adContainer.removeAllViews();
            owner.adContainer.addView(adView);
        }
    }
}
