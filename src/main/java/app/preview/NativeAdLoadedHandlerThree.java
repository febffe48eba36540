/*
 * Handles a native ad loaded for CoverLetterPreviewFragment3. When the fragment is still attached
 * and the device reports a network, it inflates the small native ad layout, lets the fragment's
 * populateAdView bind the ad to it, then shows the fragment's adContainer holding only that view.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class NativeAdLoadedHandlerThree implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public  final CoverLetterPreviewFragment3 fragment;

    public NativeAdLoadedHandlerThree(CoverLetterPreviewFragment3 coverLetterPreviewFragment3) {
        this.fragment = coverLetterPreviewFragment3;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // getActivity is null after detachment; returning here avoids using the activity or the
        // fragment's views.
        if (this.fragment.getActivity() == null) {
            return;
        }

        NetworkInfo activeNetwork = ((ConnectivityManager) this.fragment.getActivity().getSystemService
                (Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one neither connected nor connecting, means the ad is ignored.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            // Inflated without a parent, so the layout root's layout attributes are not applied;
            // addView later gives it the container's default parameters.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.getLayoutInflater()
                    .inflate(
                            R.layout.ad_content_admob_native_small, null);
            this.fragment.populateAdView(nativeAd, adView);

            // Old ad views are removed so each new ad replaces the previous one.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);

        }
    }
}
