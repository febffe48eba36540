/*
 * Takes a native ad loaded for a CoverLetterPreviewFragment2 and shows it in that fragment's ad
 * container. The fragment is kept from construction and used on every callback. The ad is shown
 * only when the fragment still has an activity and the device reports a network that is connected
 * or connecting. The small native ad layout is inflated, filled by the fragment's populateAdView,
 * and swapped into the container.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        public final CoverLetterPreviewFragment2 outerFragment;

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
            // With no activity attached, the system service lookup below has no context to use, so
            // the ad is not shown.
            if (outerFragment.getActivity() == null) {
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) outerFragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();

            if (isConnected) {
                outerFragment.adContainer.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) outerFragment.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
                outerFragment.populateAdView(nativeAd, adView);
                // Old views are removed first, so each load leaves exactly one ad view in the
                // container.
                outerFragment.adContainer.removeAllViews();
                outerFragment.adContainer.addView(adView);

            }
        }

        public AdLoadedListener(CoverLetterPreviewFragment2 fragment) {
            outerFragment = fragment;
        }
    }
