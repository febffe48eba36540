/*
 * Receives a loaded native ad for ResumePreviewFragment6. When that fragment is attached and
 * online, it inflates the small ad layout, binds it through populateAdView and places it in the
 * fragment's adContainer.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class PreviewNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final ResumePreviewFragment6 preview;

    public PreviewNativeAdListener(ResumePreviewFragment6 preview) {
        this.preview = preview;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Without an attached activity, the service lookup below would dereference null, so the ad
        // is dropped.
        if (this.preview.getActivity() == null) {
            return;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) this.preview.getActivity().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Counts as online only for a non-null network that is connected or connecting; offline
        // leaves the container as it was.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            this.preview.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.preview.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            this.preview.populateAdView(unifiedNativeAd, adView);
            // Old ad views are removed first, so at most one stays inside adContainer.
            this.preview.adContainer.removeAllViews();
            this.preview.adContainer.addView(adView);
        }
    }
}
