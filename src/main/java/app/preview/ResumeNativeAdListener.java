/*
 * Receives a loaded native ad for ResumePreviewFragment7. When the fragment is attached and a
 * network is active, it inflates the small ad layout, has the fragment bind it and swaps it into
 * adContainer.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ResumeNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ResumePreviewFragment7 fragment;

    public ResumeNativeAdListener(ResumePreviewFragment7 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // A detached fragment returns null here, and continuing would dereference it in the
        // service lookup.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) this.fragment.getActivity().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network gives null info. Only a connected or connecting network lets the ad
        // through; otherwise adContainer keeps its state.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            this.fragment.populateNativeAdView(unifiedNativeAd, adView);
            // Emptying the container before adding keeps only the latest ad view in it.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);
        }
    }
}
