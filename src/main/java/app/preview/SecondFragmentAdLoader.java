/*
 * Receives a loaded native ad for CoverLetterPreviewFragment and, if the device is online,
 * displays it in that fragment's adContainer. The fragment's populateAdView is used to fill the
 * view.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class SecondFragmentAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CoverLetterPreviewFragment fragment;

    public SecondFragmentAdLoader(CoverLetterPreviewFragment changeabout) {
        this.fragment = changeabout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Without an activity there is no service to query, so the ad is ignored.
        if (this.fragment.getActivity() == null) {
            return;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.fragment.getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        // When offline, the container is left exactly as it was.
        if (isConnected) {
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            // A null parent means no layout params are applied until addView attaches the view to
            // the container.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            this.fragment.populateAdView(nativeAd, adView);
            // Removing old children keeps at most one ad in the container after each load.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);
        }
    }
}
