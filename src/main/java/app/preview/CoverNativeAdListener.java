/*
 * Receives a loaded native ad for CoverLetterPreviewFragment4. When the fragment is attached and a
 * network is active, it inflates the small ad layout, has the fragment bind it, and swaps it into
 * adContainer.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class CoverNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CoverLetterPreviewFragment4 fragment;

    public CoverNativeAdListener(CoverLetterPreviewFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // A detached fragment has no activity, and the system service lookup below would then
        // dereference null.
        if (this.fragment.getActivity() == null) {
            return;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager cm = (ConnectivityManager) this.fragment.getActivity().getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. The ad is shown only while
        // connected or connecting; otherwise adContainer is left untouched.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        if (isConnected) {
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            this.fragment.populateNativeAdView(unifiedNativeAd, adView);
            // Clearing before adding means the container holds just the newest ad view.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);
        }
    }
}
