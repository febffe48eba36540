/*
 * Handles a loaded native ad for Template2Fragment, dropping it when the fragment has no activity.
 * The ad is shown only when the active network is connected or connecting: the container is made
 * visible, the small ad layout is inflated and filled by populateAdView, and it replaces any ad
 * already in the container.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
	public final Template2Fragment fragment;

	public NativeAdLoadedListener(Template2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUnifiedNativeAdLoaded(UnifiedNativeAd nAd) {
		Context activity = this.fragment.getActivity();
		if (activity == null) {
			return;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		boolean connected;
		// A null NetworkInfo means no active network, so the ad is not displayed.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
			connected = true;
		} else {
			connected = false;
		}

		if (connected) {
			this.fragment.adContainer.setVisibility(View.VISIBLE);
			UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.getLayoutInflater()
					.inflate(R.layout.ad_content_admob_native_small, null);
			this.fragment.populateAdView(nAd, adView);
			// Clears the container first so each newly loaded ad replaces the previous one.
			this.fragment.adContainer.removeAllViews();
			this.fragment.adContainer.addView(adView);
		}

	}
}
