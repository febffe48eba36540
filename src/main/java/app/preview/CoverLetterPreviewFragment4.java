/*
 * Shows a rendered document preview with a small native ad. onCreateView configures an AdLoader
 * that sends loaded ads to CoverNativeAdListener and wires the action button to
 * ActivityCreateCoverLetter. It then draws the sticky ResumeData through a CoverPageView2 into one
 * tall bitmap and passes it to ResumeExporter.addPreviewPages to fill previewLayout.
 * CoverNativeAdListener later inflates an ad layout, calls populateNativeAdView to bind it and
 * puts it into the public adContainer, so that field is assigned before loading starts. The
 * options menu's done item opens ActivityCreateResume.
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

import app.resume.template.ResumePage3;
import app.database.ResumeExporter;
import model.ResumeData;
import util.ViewHelper;

public class CoverLetterPreviewFragment4 extends Fragment
{
    /**
     * Taken from the view that ViewHelper.loadAdAndFindView returns for id btn. A click opens
     * ActivityCreateCoverLetter with extra position 2.
     */
    public ImageView actionButton;
    /**
     * Public so that CoverNativeAdListener can make it visible, clear it and add the populated ad
     * view.
     */
    public FrameLayout adContainer;

    /**
     * Only 0 selects the page-rendering branch in onCreateView. This class never assigns it, so
     * the int default 0 applies unless it is set from outside.
     */
    public int mode;
    public ResumePage3 pageView;
    public ResumeData pageSettings;
    /**
     * Replaced by the page view's own count. The bitmap height is pageHeight times this, so 2
     * pages give 1240 x 3506 pixels.
     */
    public int pageCount = 1;
    /**
     * Width and height stay 0 unless the mode 0 branch sets them. Bitmap.createBitmap throws
     * IllegalArgumentException for a zero width or height.
     */
    public int pageWidth;
    public int pageHeight;
    public Bitmap pageBitmap = null;
    /**
     * Passed to the page view as its float argument, so 9 arrives as 9.0f.
     */
    public int pageSpacing = 9;
    public int pageIndex = 0;
    public LinearLayout previewLayout;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.fragment1, paramViewGroup, false);
        this.previewLayout = (LinearLayout)view.findViewById(R.id.ll_resume_preview);
        this.adContainer = (FrameLayout)view.findViewById(R.id.native_ad_container);

        // Build the loader for the small native ad unit.
        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Turns a null activity into a NullPointerException with this message before the builder
        // is created.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        // Each builder step below sits in its own try block. A RuntimeException from one step is
        // logged under tag Ads, and the later steps still run.
        AdLoader.Builder builder = ViewHelper.createAdLoaderBuilder(context, adUnitId);

        CoverNativeAdListener adLoadedListener = new CoverNativeAdListener(this);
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

        // Load failures go to HostAdFailureListener, constructed with this fragment.
        HostAdFailureListener adListener = new HostAdFailureListener(this);
        try {
            builder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        // Stays null if build throws, and that null is still passed to loadAdAndFindView below.
        AdLoader adLoader = null;
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
        }

        // loadAdAndFindView receives the loader and the root view and returns the view with id
        // btn, which is cast here to ImageView.
        this.actionButton = ((ImageView)ViewHelper.loadAdAndFindView(adLoader, view,R.id.btn));
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(CoverLetterPreviewFragment4.this.getContext(), ActivityCreateCoverLetter.class);
                intent.putExtra("position", 2);
                CoverLetterPreviewFragment4.this.startActivity(intent);
            }
        });
        Context context1 = getContext();
        context1.getSharedPreferences(context1.getPackageName(), 0);
        this.pageSettings = new ResumeData();
        // If the default EventBus holds a sticky ResumeData, it replaces the fresh empty one.
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            this.pageSettings = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }
        int index = this.pageIndex;
        float space = this.pageSpacing;
        // Clearing first keeps a recreated view from stacking new pages after the old ones.
        this.previewLayout.removeAllViews();
        RelativeLayout localRelativeLayout = new RelativeLayout(getContext());
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, used here for both width and
        // height.
        ViewHelper.applyLayoutParams(-1, -1, localRelativeLayout);
        if (this.mode == 0)
        {
            // Fixed page size in pixels. The drawing box below is this width by pageCount pages of
            // this height.
            this.pageWidth = 1240;
            this.pageHeight = 1753;
            this.pageView = new CoverPageView2(this, getContext(), null, this.pageSettings, index, space);
            // Read only after the page view exists, because the layout bounds and bitmap size
            // below depend on it.
            this.pageCount = this.pageView.getNumberOfPage();
            localRelativeLayout.addView(this.pageView);
        }
        // A spec value of 0 means size 0 in UNSPECIFIED mode, so the children report the sizes
        // they want.
        localRelativeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The container is never attached to a window, so this manual layout is what gives it
        // bounds to draw in. For example, 3 pages span 1240 by 5259.
        localRelativeLayout.layout(0, 0, this.pageWidth, this.pageHeight * this.pageCount);
        // ARGB_8888 takes 4 bytes per pixel. One page is 1240 * 1753 * 4 = 8,694,880 bytes, and
        // the total grows linearly with pageCount.
        this.pageBitmap = Bitmap.createBitmap(this.pageWidth, this.pageHeight * this.pageCount, Bitmap.Config.ARGB_8888);
        localRelativeLayout.draw(new Canvas(this.pageBitmap));
        ResumeExporter.addPreviewPages(getContext(), this.pageCount, this.pageBitmap, this.previewLayout, this.pageHeight);
        return view;
    }

    /**
     * Called by CoverNativeAdListener on a freshly inflated ad layout. It registers either the
     * media view or the image view, then the text and button assets through ViewHelper. It then
     * shows or hides each optional asset by whether the ad supplies it. setNativeAd comes last,
     * after every asset view is assigned.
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
            // Only one of media and image is registered, and the other is set GONE so it takes no
            // layout space.
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            // The first image is shown when the ad has one.
            if (!nativeAd.getImages().isEmpty()) {
                // When the image list is empty, the ImageView stays registered but shows no
                // drawable.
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


        // A missing icon, price or store uses GONE, which frees its space. A missing star rating
        // or advertiser below uses INVISIBLE, which keeps its space.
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
        // Every case returns false, including done after it starts ActivityCreateResume, so no
        // item is ever reported as consumed.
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
