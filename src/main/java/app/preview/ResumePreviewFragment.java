/*
 * Builds the cover letter preview when the view is created. It starts a native ad request whose
 * loaded and failed callbacks go to separate handler objects, and shows or hides the lock marker.
 * It then renders the template page view off screen into one tall bitmap, which ResumeExporter
 * places into the preview layout. The resume data is the EventBus sticky ResumeData when one is
 * posted. The options menu and the button both lead to the cover letter editor.
 */
package app.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;

import org.greenrobot.eventbus.EventBus;

import app.database.ResumeExporter;
import app.listeners.ResumeAccess;
import app.resume.template.ResumePageLayout;
import model.ResumeData;
import util.ViewHelper;

/**
 * Cover letter preview for page 3: the ResumePageLayout template drawn off screen into page
 * images, a small native ad, and a button that opens ActivityCreateCoverLetter at position 3.
 */
public class ResumePreviewFragment extends Fragment {
    public int layoutType;
    /**
     * pageCount starts at 1 and is replaced by the page view's own count; pageWidth and pageHeight
     * stay 0 until a layout type sets them.
     */
    public int pageHeight, pageWidth, pageCount = 1;
    public Bitmap pageBitmap = null;
    public ResumePageLayout pageView;
    public FrameLayout adContainer;
    public ResumeData settings;
    public LinearLayout previewLayout;
    /**
     * zoom and templateIndex are handed unchanged to the page view constructor.
     */
    public int zoom = 9;
    public int templateIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment10, container, false);
        previewLayout = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
        adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

        // The ad request is fully configured before build(); the built loader and the root view go
        // to ViewHelper, whose result is used as the lock marker image.
        AdLoader.Builder builder = ViewHelper.createAdLoaderBuilder(getActivity(), getString(R.string.small_native_admob));
        builder.forUnifiedNativeAd(new NativeAdLoadedHandler(this));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(ViewHelper.createVideoOptions());
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new SecondaryAdErrorListener(this));
        ImageView lockImage = (ImageView) ViewHelper.loadAdAndFindView(builder.build(), view, R.id.txtimage);
        // The lock marker is hidden with VIP access or the "COVER2" flag, as the editor's gate.
        if (ResumeAccess.hasVipAccess(getActivity()) || ResumeAccess.getFlag(getActivity(), "COVER2")) {
            lockImage.setVisibility(View.GONE);
        } else {
            lockImage.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivityCreateCoverLetter.class);
                intent.putExtra("position", 3);
                startActivity(intent);
            }
        });

        // Without a posted sticky event the preview renders an empty ResumeData.
        settings = new ResumeData();
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            settings = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }

        previewLayout.removeAllViews();
        RelativeLayout content = new RelativeLayout(getContext());
        ViewHelper.applyLayoutParams(-1, -1, content);
        // Only layoutType 0 sets the 1240 x 1753 px page size and adds a page view; the field
        // starts at its default 0.
        if (layoutType == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            pageView = new ResumePageView(this, getContext(), null, settings, templateIndex, zoom);
            pageCount = pageView.getNumberOfPage();
            content.addView(pageView);
        }
        // The content is never attached to a window, so measure and layout must run by hand before
        // draw; without them its views have zero size and nothing is painted. The layout bounds
        // cover all pages, e.g. 3 pages give 1240 x 5259 px.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, pageWidth, pageHeight * pageCount);
        // ARGB_8888 uses 4 bytes per pixel, so each page costs 1240 × 1753 × 4 = 8,694,880 bytes.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(pageBitmap));
        // The whole bitmap is passed with pageCount and pageHeight, so page boundaries fall at
        // multiples of 1753 px.
        ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, previewLayout, pageHeight);
        return view;
    }

    /**
     * Fills the inflated native ad view from nativeAd; setNativeAd runs last.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);
        // A video ad shows in the MediaView and hides the image; otherwise the first image, if the
        // ad has any, fills the ImageView and the MediaView is hidden.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        // The nested helper calls register and bind the text assets; the outermost result, cast to
        // Button, receives the call-to-action text.
        ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd, (TextView) ViewHelper.bindHeadline(nativeAd,
                (TextView) ViewHelper.registerDetailViews(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser),
                adView), adView)).setText(nativeAd.getCallToAction());
        // A missing icon, price or store collapses with GONE, while a missing star rating or
        // advertiser uses INVISIBLE and keeps its space in the layout.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.showIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showPriceView(adView, View.VISIBLE)).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showStoreView(adView, View.VISIBLE)).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);
        }
        // The SDK takes the asset views registered on the ad view when the ad is set, which is why
        // every view is assigned before this call.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            startActivity(new Intent(getContext(), ActivityCreateCoverLetter.class));
        }
        // Returning false even after starting the editor lets the item continue through the normal
        // menu handling.
        return false;
    }
}
