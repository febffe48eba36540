/*
 * Previews one resume template alongside a small native ad. onCreateView sets up an AdMob loader
 * with ViewHelper, reads resume data from a sticky EventBus event and renders a
 * ResumeTemplatePageView off screen into a bitmap. ResumeExporter then places that bitmap in the
 * preview layout. populateAdView copies a loaded ad's assets into an inflated UnifiedNativeAdView,
 * hiding views whose asset is absent.
 */
package app.preview;

import android.util.Log;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdLoader;

import util.ViewHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.database.ResumeExporter;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import app.resume.template.ResumePage;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import model.ResumeData2;

public class ResumeTemplateFragment extends Fragment {
    /**
     * Looked up directly in onCreateView and cleared before the pages are added.
     */
    public LinearLayout resumeLayout;
    /**
     * Set from native_ad_container in onCreateView; null before then.
     */
    public FrameLayout adContainer;

    /**
     * Any value other than the default 0 skips page creation and leaves the page size at 0.
     */
    public int pageMode;
    /**
     * Pixel size of a single page; assigned only when pageMode is 0.
     */
    public int pageWidth;
    public int pageHeight;
    public AppPreferences previewHelper;

    public ResumePage pageView;
    public ResumeData2 pageSettings;
    /**
     * 1 until replaced by the page view's own count.
     */
    public int pageCount = 1;
    /**
     * Bitmap holding all pages stacked vertically; rebuilt on every onCreateView.
     */
    public Bitmap pageBitmap = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment10, container, false);

        resumeLayout = view.findViewById(R.id.ll_resume_preview);
        adContainer = view.findViewById(R.id.native_ad_container);
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws with this message when the fragment has no activity, before the builder uses it.
        java.util.Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = ViewHelper.createAdLoaderBuilder(activity, adUnitId);
        CoverAdLoadedListener adLoadedListener = new CoverAdLoadedListener(this);
        try {
            // The branch never executes; it only supplies a statement that can throw
            // RemoteException so the catch below compiles.
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.forUnifiedNativeAd(adLoadedListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = ViewHelper.createVideoOptions();
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = adOptionsBuilder.build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.withNativeAdOptions(adOptions);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        ResumeAdListener adListener = new ResumeAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.withAdListener(adListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = adLoaderBuilder.build();
        } catch (RemoteException e) {
            // A failed build leaves adLoader null, and that null still reaches the helper below.
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }

        // The helper is handed the loader and the view, and its result is used as the hint image.
        ImageView hintImage = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);
        // VIP access or the RESUME8 flag hides the hint; otherwise it stays visible.
        if(ResumeAccess.hasVipAccess(getActivity()) || ResumeAccess.getFlag(getActivity(), "RESUME8")){
            hintImage.setVisibility(View.GONE);
        } else {
            hintImage.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityCreateResume.class);
                // This preview always opens the editor with position 9.
                intent.putExtra("position", 9);
                startActivity(intent);
            }
        });
        previewHelper = new AppPreferences(getContext());
        pageSettings = new ResumeData2();
        // Falls back to a fresh ResumeData2 when no sticky event of that type is held.
        if(EventBus.getDefault().getStickyEvent(ResumeData2.class) != null){
            pageSettings = EventBus.getDefault().getStickyEvent(ResumeData2.class);
        }

        // This first theme color is used for drawing and saved again at the end.
        String themeColor = ResumeUtils.THEME_COLORS[0];
        resumeLayout.removeAllViews();
        LinearLayout resumePageLayout = new LinearLayout(getContext());
        ViewHelper.setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, resumePageLayout);

        if (pageMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            pageView = new ResumeTemplatePageView(this,getContext(), null, pageSettings, themeColor, 0);
            // With 3 pages, for instance, the bitmap becomes 1240 by 5259 pixels.
            pageCount = pageView.getNumberOfPage();
            resumePageLayout.addView(pageView);
        }

        // The detached layout gets no layout pass from a window, so it is measured with
        // UNSPECIFIED and given explicit bounds covering every page before it is drawn.
        resumePageLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        resumePageLayout.layout(0, 0, pageWidth, pageHeight * pageCount);
        // ARGB_8888 needs 4 bytes per pixel, so 3 pages cost 1240 * 5259 * 4 = 26,084,640 bytes. A
        // zero width or height makes createBitmap throw.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pageBitmap);
        resumePageLayout.draw(canvas);

        // The exporter receives the stacked bitmap, the page count and the single-page height, and
        // writes into resumeLayout.
        ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, resumeLayout, pageHeight);

        // Records the same color used to render the page.
        previewHelper.setColor(ResumeUtils.THEME_COLORS[0]);

        return view;
    }
    /**
     * Copies each asset of a loaded ad into its view and calls setNativeAd only after all of them
     * are bound.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // If the ad has video, the MediaView is used and the image hidden. Otherwise the image
        // view shows the first image, if any.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // The nested call evaluates innermost first. It registers the extra asset views, binds the
        // headline and then the body, and puts the call-to-action text on the Button it returns.
        ViewHelper.registerMainAssetViews(adView, R.id.ad_headline, R.id.ad_body,
            R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd,
            (TextView) ViewHelper.bindHeadline(nativeAd,
                (TextView) ViewHelper.registerExtraAssetViews(adView, R.id.ad_price,
                    R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView)).setText(nativeAd.getCallToAction());
        // Icon, price and store use GONE when absent, removing their space; rating and advertiser
        // below use INVISIBLE, which keeps it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.showIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, 0);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showPriceView(adView, 0)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showStoreView(adView, 0)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // Placed last so the ad is registered with fully populated views.
        adView.setNativeAd(nativeAd);

    }



}
