/*
 * Takes a native ad that has finished loading for a CoverPreviewFragment and shows it only while
 * the device reports an active or connecting network. It inflates the small native-ad layout, has
 * the fragment bind the assets through populateNativeAdView, and replaces the contents of the
 * fragment's public adContainer with it. The ad can therefore appear only after that container
 * field has been assigned.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ResumeAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CoverPreviewFragment owner;

    public ResumeAdLoadedListener2(CoverPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd s) {
        Context context = this.owner.getActivity();
        // Without an activity the fragment is detached, so there is no context to check the
        // network or inflate with, and the ad is dropped.
        if (context == null) {
            return;
        }
        boolean internet = false;

        final ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and counts as offline.
        internet = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        // The ad is only shown while a network connection is available
        if (internet) {

            this.owner.adContainer.setVisibility(View.VISIBLE);

            final UnifiedNativeAdView adView;
            LayoutInflater inflater = this.owner.getLayoutInflater();

            adView = (UnifiedNativeAdView) inflater.inflate(
                    R.layout.ad_content_admob_native_small, null);

            this.owner.populateNativeAdView(s, adView);
            // Removing the old views first leaves exactly one ad in the container after each load.
            this.owner.adContainer.removeAllViews();
            this.owner.adContainer.addView(adView);
        }
    }
}
