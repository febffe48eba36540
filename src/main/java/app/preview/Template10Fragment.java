/*
 * Builds the preview screen for one resume template. onCreateView inflates the layout, configures
 * a native ad loader whose loaded callback, Template10AdLoadedListener, calls back into
 * populateAdView and fills adContainer, sets the overlay image's visibility from access checks,
 * and wires a button that opens ActivityCreateResume. It then draws the resume data into one tall
 * bitmap of pageWidth by pageHeight × pageCount pixels and hands it to
 * ResumeExporter.addPreviewPages to fill previewLayout. The listener reads adContainer, which is
 * assigned at the top of onCreateView.
 */
package app.preview;

import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;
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

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import app.database.ResumeExporter;
import model.ResumeData2;
import app.resume.template.ResumePage5;

public class Template10Fragment extends Fragment {

    /**
     * Only 0 is handled in onCreateView; it selects the portrait page size and creates the
     * Template10PageView.
     */
    public int layoutMode = 0;
    /**
     * The whole resume rendered as one image with its pages stacked top to bottom; null until
     * onCreateView draws it.
     */
    public Bitmap pageBitmap = null;
    /**
     * Resume content to render: the sticky ResumeData2 event from EventBus when one is posted,
     * otherwise a newly constructed ResumeData2.
     */
    public ResumeData2 pageSettings;
    public AppPreferences resumeStore;
    public ResumePage5 pageView;
    public LinearLayout previewLayout;
    /**
     * Starts at 1 and is replaced by the page view's getNumberOfPage(); it multiplies pageHeight
     * to size both the layout and the bitmap.
     */
    public int pageCount = 1;
    /**
     * Pixel size of a single page, set to 1240 by 1753 when layoutMode is 0.
     */
    public int pageWidth;
    public int pageHeight;

    /**
     * Holder for the native ad; Template10AdLoadedListener makes it visible and replaces its
     * children when an ad arrives.
     */
    public FrameLayout adContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment10, container, false);
        previewLayout = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
        //loading admob native ad
        this.adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws NullPointerException with this message when the fragment has no activity, before
        // any ad setup runs.
        java.util.Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder builder;
        builder = ViewHelper.createAdLoaderBuilder(activity, adUnitId);
        Template10AdLoadedListener loadedListener = new Template10AdLoadedListener(this);
        // Each builder step sits in its own try block, so a RuntimeException there is only logged
        // and the remaining steps still run.
        try {
            builder.forUnifiedNativeAd(loadedListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }

        VideoOptions videoOptions = ViewHelper.createVideoOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions options = optionsBuilder.build();
        try {
            builder.withNativeAdOptions(options);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        PreviewPageListener failureListener = new PreviewPageListener(this);
        try {
            builder.withAdListener(failureListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            // A failed build leaves adLoader null, and that null is still passed to
            // ViewHelper.loadAdAndFindView below.
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }

        ImageView imageView = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);
        // The txtimage view is hidden for VIP access or when the RESUME10 flag is set, and shown
        // otherwise; for example, no VIP access and a false flag give VISIBLE.
        if (ResumeAccess.hasVipAccess(getActivity())) {
            imageView.setVisibility(View.GONE);
        } else {
            if (ResumeAccess.getFlag(getActivity(), "RESUME10")) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        ImageView createButton = (ImageView) view.findViewById(R.id.btn);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityCreateResume.class);
                // ActivityCreateResume receives 11 under the position extra when the button is
                // tapped.
                intent.putExtra("position", 11);
                startActivity(intent);

            }
        });

        //load resume
        resumeStore = new AppPreferences(getContext());
        pageSettings = new ResumeData2();
        // The sticky event is looked up twice; the second lookup supplies the value once the first
        // has shown it is not null.
        if (EventBus.getDefault().getStickyEvent(ResumeData2.class) != null) {
            pageSettings = EventBus.getDefault().getStickyEvent(ResumeData2.class);
        }
        String pageColor = ResumeUtils.THEME_COLORS[0];
        // Clears earlier preview pages from the container before the new ones are added.
        previewLayout.removeAllViews();
        LinearLayout pagesLayout = new LinearLayout(getContext());
        // -1 is the numeric value of ViewGroup.LayoutParams.MATCH_PARENT.
        ViewHelper.applyLayoutParams(-1, -1, pagesLayout);
        if (layoutMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            //layout portrait
            pageView = new Template10PageView(this, getContext(), pageSettings, pageColor, 0);
            pageCount = pageView.getNumberOfPage();
            pagesLayout.addView(pageView);
        }

        // The page layout is never attached to a window, so it is measured and laid out by hand
        // here; without the layout call its bounds stay empty and the draw below produces nothing.
        pagesLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With two pages the layout spans 0,0 to 1240,3506.
        pagesLayout.layout(0, 0, pageWidth, pageHeight * pageCount);

        // ARGB_8888 uses 4 bytes per pixel, so two portrait pages take 1240 × 3506 × 4 =
        // 17,389,760 bytes.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
                Bitmap.Config.ARGB_8888);

        Canvas bigCanvas = new Canvas(pageBitmap);
        pagesLayout.draw(bigCanvas);

        //add preview layout
        ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, previewLayout, pageHeight);
        // Stores the same first theme color that was used to draw the pages.
        resumeStore.setColor(ResumeUtils.THEME_COLORS[0]);

        return view;
    }

    /**
     * Called by Template10AdLoadedListener with a freshly inflated ad view; it sets up every asset
     * view first and calls setNativeAd last.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        VideoController vc = nativeAd.getVideoController();
        // The end-of-video callback is registered with an empty body.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);

        // When vc.hasVideoContent() is false, the first element of getImages() is shown as a static image, if
        // that list is not empty.
        if (vc.hasVideoContent()) {
            // Video ads use the MediaView and hide the static image view.
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            if (!nativeAd.getImages().isEmpty()) {
                imageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // After registerMainViews, the nested call runs inside out: registerDetailViews first, its
        // returned TextView goes to bindHeadline, that result goes to bindBody, and the Button
        // bindBody returns gets the call-to-action text.
        ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd,
                (TextView) ViewHelper.bindHeadline(nativeAd,
                (TextView) ViewHelper.registerDetailViews(adView, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView)).setText(nativeAd.getCallToAction());

        // A missing icon, price or store collapses its view with GONE, while a missing star rating
        // or advertiser below uses INVISIBLE, so that view keeps its space.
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
            ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        adView.setNativeAd(nativeAd);
    }

}
