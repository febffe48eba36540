/*
 * Reacts to a loaded native ad for a ResumePreviewFragment by checking connectivity and then
 * swapping a freshly inflated and populated small ad view into the fragment's adContainer.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedHandler implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{
    public final ResumePreviewFragment fragment;

    public NativeAdLoadedHandler(ResumePreviewFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        boolean isConnected = false;
        // Stops when the fragment has no activity, before getSystemService or getLayoutInflater
        // would be used.
        if (fragment.getActivity() == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
        // Without an active connected or connecting network, the ad is dropped and adContainer is
        // left unchanged.
        if(isConnected) {
            fragment.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            fragment.populateAdView(nativeAd, adView);
            // Clears the container before adding, so a later load replaces the previous ad view
            // instead of stacking beside it.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(adView);
        }

    }
}
