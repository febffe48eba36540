/*
 * Shows a rendered document preview plus a small native ad. onCreateView configures an AdLoader
 * that reports loaded ads to ResumeNativeAdListener and failures to ResumeAdLoadFailureListener.
 * It shows or hides the txtimage view by the user's access and wires the action button to
 * ActivityCreateCoverLetter. Last, it draws the sticky ResumeData through a ResumePageView7 into
 * one tall bitmap handed to ResumeExporter.addPreviewPages. ResumeNativeAdListener later inflates
 * an ad layout, calls populateNativeAdView and places it in the public adContainer. The options
 * menu's done item opens ActivityCreateResume.
 */
package app.preview;

import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.RemoteException;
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

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.ResumeAccess;
import app.resume.template.ResumePage2;
import app.database.ResumeExporter;
import model.ResumeData;
import util.ViewHelper;

public class ResumePreviewFragment7 extends Fragment
{
    /**
     * Found directly by id btn. A click opens ActivityCreateCoverLetter with extra position 10.
     */
    public ImageView actionButton;
    /**
     * Public because ResumeNativeAdListener makes it visible, clears it and adds the bound ad
     * view.
     */
    public FrameLayout adContainer;

    /**
     * Only 0 runs the page-rendering branch. This class never assigns it, so the int default 0
     * holds unless it is set from outside.
     */
    public int mode;
    public ResumePage2 pageView;
    public ResumeData pageSettings;
    /**
     * Overwritten with the page view's count. The bitmap height is pageHeight times this, so for
     * example 3 pages give 5259 pixels.
     */
    public int pageCount = 1;
    /**
     * Width and height remain 0 unless the mode 0 branch runs, and Bitmap.createBitmap rejects a
     * zero dimension with IllegalArgumentException.
     */
    public int pageWidth;
    public int pageHeight;
    public Bitmap pageBitmap = null;
    /**
     * Handed to the page view as a float, so 9 becomes 9.0f.
     */
    public int pageSpacing = 9;
    public int pageIndex = 0;
    public LinearLayout previewLayout;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.fragment10, paramViewGroup, false);
        this.previewLayout = (LinearLayout)view.findViewById(R.id.ll_resume_preview);
        this.adContainer = (FrameLayout)view.findViewById(R.id.native_ad_container);
        // Build the loader for the small native ad unit.
        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // A null activity stops here with a NullPointerException carrying this message.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // Every configuration step below has its own try block, so a RuntimeException in one is
        // logged under tag Ads and the rest still run.
        AdLoader.Builder builder = ViewHelper.createAdLoaderBuilder(context, adUnitId);
        ResumeNativeAdListener adLoadedListener = new ResumeNativeAdListener(this);
        try {
            builder.forUnifiedNativeAd(adLoadedListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        VideoOptions builder1 = ViewHelper.createMediaOptions();
        NativeAdOptions.Builder builder2 = new NativeAdOptions.Builder();
        builder2.setVideoOptions(builder1);
        NativeAdOptions nativeOptions = builder2.build();
        try {
            builder.withNativeAdOptions(nativeOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }

        ResumeAdLoadFailureListener adListener = new ResumeAdLoadFailureListener(this);
        try {
            builder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        // Remains null when build throws, and that null still reaches loadAdAndFindView.
        AdLoader adLoader = null;
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
        }

        // loadAdAndFindView is given the loader and root view and returns the txtimage view. The
        // btn lookup below uses plain findViewById instead.
        ImageView txtImage = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);

        // Shown only when the user has neither VIP access nor the COVER9 flag. Either one hides it
        // with GONE.
        if (!ResumeAccess.hasVipAccess(getActivity()) && !ResumeAccess.getFlag(getActivity(), "COVER9")) {
            txtImage.setVisibility(View.VISIBLE);
        } else {
            txtImage.setVisibility(View.GONE);
        }

        this.actionButton = ((ImageView)view.findViewById(R.id.btn));
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(ResumePreviewFragment7.this.getContext(), ActivityCreateCoverLetter.class);
                intent.putExtra("position", 10);
                ResumePreviewFragment7.this.startActivity(intent);
            }
        });
        Context context1 = getContext();
        context1.getSharedPreferences(context1.getPackageName(), 0);
        this.pageSettings = new ResumeData();
        // Any sticky ResumeData on the default EventBus replaces the fresh empty instance.
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            this.pageSettings = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }
        int index = this.pageIndex;
        float space = this.pageSpacing;
        // Removing earlier children keeps a recreated view from repeating the pages.
        this.previewLayout.removeAllViews();
        RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and height.
        ViewHelper.applyLayoutParams(-1, -1, localRelativeLayout);
        if (this.mode == 0)
        {
            // Fixed per-page pixel size. The layout box and the bitmap are this width by pageCount
            // times this height.
            this.pageWidth = 1240;
            this.pageHeight = 1753;
            this.pageView = new ResumePageView7(this, getContext(), null, this.pageSettings, index, space);
            // Must follow construction of the page view, since the bounds and bitmap size below
            // depend on it.
            this.pageCount = this.pageView.getNumberOfPage();
            localRelativeLayout.addView(this.pageView);
        }
        // Mode bits 0 mean UNSPECIFIED with size 0, letting the children choose their own sizes.
        localRelativeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // Never attached to a window, the container gets its bounds only from this call. One page
        // spans 1240 by 1753.
        localRelativeLayout.layout(0, 0, this.pageWidth, this.pageHeight * this.pageCount);
        // At 4 bytes per pixel, each page costs 1240 * 1753 * 4 = 8,694,880 bytes, so 2 pages need
        // 17,389,760.
        this.pageBitmap = Bitmap.createBitmap(this.pageWidth, this.pageHeight * this.pageCount, Bitmap.Config.ARGB_8888);
        localRelativeLayout.draw(new Canvas(this.pageBitmap));
        ResumeExporter.addPreviewPages(getContext(), this.pageCount, this.pageBitmap, this.previewLayout, this.pageHeight);
        return view;
    }

    /**
     * Fills an ad layout inflated by ResumeNativeAdListener. It registers media or image first,
     * then the text and button assets through ViewHelper, then shows or hides each optional asset
     * by whether the ad has it. setNativeAd runs only after all asset views are set.
     */
    public final void populateNativeAdView(final UnifiedNativeAd nativeAd,
                                      final UnifiedNativeAdView adView) {
        // Video controller of the ad's media content.
        final VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        final MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        final ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Populate either the media view or the image view.
        if (vc.hasVideoContent()) {
            // Exactly one of media and image is registered, and the other goes GONE so it takes no
            // space.
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            // The first image is shown when the ad has one.
            if (!nativeAd.getImages().isEmpty()) {
                // An empty image list leaves the registered ImageView without a drawable.
                NativeAd.Image nativeImage = nativeAd.getImages().get(0);

                imageView.setImageDrawable(nativeImage.getDrawable());
            }
        }

        // Set other ad assets.
        ViewHelper.registerAssetViews(adView, R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd,
                (TextView) ViewHelper.bindHeadline(nativeAd,
                        (TextView) ViewHelper.registerExtraAssetViews(adView, R.id.ad_price,
                                R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView))
                .setText(nativeAd.getCallToAction());


        // Icon, price and store use GONE when absent, which collapses their space. Star rating and
        // advertiser use INVISIBLE, which keeps theirs.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.showIcon(((ImageView) adView.getIconView()), nativeAd.getIcon().getDrawable(), adView, 0);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showPriceView(adView, 0))
                    .setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showStoreView(adView, 0))
                    .setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindStarRating(nativeAd,
                    (RatingBar) adView.getStarRatingView(), adView, 0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindAdvertiser(nativeAd,
                    (TextView) adView.getAdvertiserView(), adView, 0);
        }

        // Hands the populated ad view its native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
    {
        paramMenuInflater.inflate(R.menu.done_menu, paramMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem)
    {
        // All cases return false, including done after it launches ActivityCreateResume, so no
        // selection is reported as consumed.
        switch (paramMenuItem.getItemId())
        {
            default:
                return false;
            case android.R.id.home:
                return false;
            case R.id.done:
                startActivity(new Intent(getContext(), ActivityCreateResume.class));
                return false;
        }
    }
}
