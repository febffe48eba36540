/*
 * Handles each loaded native ad for the other cover preview fragment: only while the fragment has
 * an activity and the active network is connected or connecting, the ad layout is inflated, filled
 * by the fragment and swapped into its container.
 */
package app.preview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talbebex.makemyresume.R;

/**
 * Shows a loaded native ad in the Cover5PreviewFragment's container, but only while a network is connected or
 * connecting.
 */
public class AdLoadedHandlerAlt implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Cover5PreviewFragment fragment;

    public AdLoadedHandlerAlt(Cover5PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The network is checked each time an ad arrives, so an ad that loads while offline leaves
        // the container as it was.
        NetworkInfo activeNetwork = ((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            fragment.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            fragment.populateNativeAdView(nativeAd, adView);
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(adView);
        }
    }
}
