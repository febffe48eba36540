package app.preview;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talbebex.makemyresume.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows a loaded native ad in the fragment's container, but only while a network connection is
 * active or connecting; otherwise the ad is dropped.
 */
public class FirstFragmentAdLoader implements l1.j_2.a_2 {
    public final ResumePreviewFragment2 fragment;

    public FirstFragmentAdLoader(ResumePreviewFragment2 preview) {
        this.fragment = preview;
    }

    @Override
    public void a(l1.j_2 nativeAd) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.fragment.c().getSystemService("connectivity")).getActiveNetworkInfo();
        Boolean isConnected = Boolean.valueOf(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        if (isConnected.booleanValue()) {
            this.fragment.adContainer.setVisibility(0);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) this.fragment.o().inflate(R.layout.ad_content_admob_native_small, null);
            this.fragment.populateAdView(nativeAd, adView);
            // Clears any earlier ad so a repeat load replaces it.
            this.fragment.adContainer.removeAllViews();
            this.fragment.adContainer.addView(adView);
        }
    }
}
