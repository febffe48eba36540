/*
 * Handles a loaded native ad for a Template5Fragment: if the fragment still has an activity and a
 * network is connected or connecting, it inflates the small native ad layout, has populateAdView
 * bind the ad into it, and replaces the contents of the fragment's adContainer with it.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class Template5AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Template5Fragment fragment;
    public Template5AdLoadedListener(Template5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        boolean isDestroyed;
        if (this.fragment.getActivity() == null) {
            return;
        }
        @SuppressLint("WrongConstant") NetworkInfo activeNetwork = ((ConnectivityManager) this.fragment.getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        // isDestroyed is set when there is no active network or it is neither connected nor
        // connecting; the ad is then skipped and the container keeps its current state.
        isDestroyed = activeNetwork == null || !activeNetwork.isConnectedOrConnecting() ? true : false;
        if (!isDestroyed) {
            this.fragment.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            this.fragment.populateAdView(nativeAd, adView);
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);
        }
    }
}
