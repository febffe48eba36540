/*
 * Receives a loaded native ad for ResumeNativeAdFragment. Only when a network is active or
 * connecting does it inflate the small native layout and have the fragment bind it via
 * populateAdView. It then swaps the result into the fragment's adContainer. It depends on
 * adContainer having been assigned before the ad arrives.
 */
package app.preview;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class ResumeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {



    public final ResumeNativeAdFragment owner;
    public ResumeAdLoadListener(ResumeNativeAdFragment act){
        this.owner = act;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // A detached fragment has no activity to ask for the connectivity service, so the ad is
        // dropped.
        if (owner.getActivity() == null) {
            return;
        }

        //Show the ad only when network available
        ConnectivityManager connMgr = (ConnectivityManager) owner.getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; a connection still being set up counts as
        // connected.
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

        if(isConnected) {
            owner.adContainer.setVisibility(View.VISIBLE);
            // Show the ad.

            UnifiedNativeAdView adView = (UnifiedNativeAdView) owner.getLayoutInflater().inflate(R.layout.ad_content_admob_native_small, null);
            owner.populateAdView(nativeAd, adView);


            // Clearing first keeps one ad in the frame even when loads repeat.
            owner.adContainer.removeAllViews();
            owner.adContainer.addView(adView);

        }


    }
}
