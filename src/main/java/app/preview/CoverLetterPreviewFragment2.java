/*
 * Draws a CoverPageView built from the current ResumeData into one tall bitmap and shows it as
 * preview pages, next to a small native ad. onCreateView first configures an AdLoader, whose
 * loaded-listener gets this fragment as owner and calls back into populateAdView and adContainer.
 * It then reads the sticky ResumeData, lays the page view out at a fixed print size, draws it into
 * pageBitmap and passes that to ResumeExporter. The action button opens the cover letter editor,
 * and the Done menu item opens the resume editor.
 */
package app.preview;

import android.util.Log;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.ads.AdLoader;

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
import androidx.fragment.app.FragmentActivity;

import app.database.ResumeExporter;
import app.listeners.ResumeAccess;
import app.resume.template.ResumePageView3;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import model.ResumeData;
import util.ViewHelper;

public class CoverLetterPreviewFragment2 extends Fragment{


    public ImageView actionButton;
    public LinearLayout previewLayout;
    public ResumePageView3 pageView;
    public ResumeData settings;

    /**
     * Only pageMode 0 is handled, and that branch is what sets pageWidth and pageHeight. With any
     * other mode both stay 0, and Bitmap.createBitmap would throw.
     */
    public int pageMode = 0,
            pageWidth,
            pageHeight
            ;

    public int pageCount = 1;

    public Bitmap pageBitmap = null;

    public FrameLayout adContainer;

    public int defaultTemplate = 9;
    /**
     * Passed to CoverPageView as its cover id.
     */
    public int templateId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment10, container, false);

        previewLayout = v.findViewById(R.id.ll_resume_preview);
        adContainer = (FrameLayout) v.findViewById(R.id.native_ad_container);

        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws NullPointerException with this message if the fragment has no activity.
        java.util.Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder builder = ViewHelper.createAdLoaderBuilder(activity, adUnitId);
        AdLoadedListener adLoadedListener = new AdLoadedListener(this);
        // Each builder step sits in its own try block, so a failure is only logged and the later
        // steps still run.
        try {
            builder.forUnifiedNativeAd(adLoadedListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = ViewHelper.createVideoOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            builder.withNativeAdOptions(adOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        ResumeAdErrorListener adListener = new ResumeAdErrorListener(this);
        try {
            builder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        // If build fails, adLoader is null and is still passed on to loadAdAndFindView.
        AdLoader adLoader;
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }

        // The found ImageView is hidden for users with VIP access or with the COVER6 flag set, and
        // shown for everyone else.
        ImageView textView = (ImageView) ViewHelper.loadAdAndFindView(adLoader, v, R.id.txtimage);
        if (ResumeAccess.hasVipAccess(getActivity()) || ResumeAccess.getFlag(getActivity()
                , "COVER6")) {
            textView.setVisibility(View.GONE);
        }
        else {
            textView.setVisibility(View.VISIBLE);
        }
        actionButton = (ImageView) v.findViewById(R.id.btn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityCreateCoverLetter.class);
                    intent.putExtra("position", 7);
                    startActivity(intent);
            }
        });
        getContext().getSharedPreferences(getContext().getPackageName(), Context.MODE_PRIVATE);

        //INITIALIZE AND GET DATA
        settings = new ResumeData();
        // Falls back to an empty ResumeData when nothing was posted. Reading the sticky event does
        // not remove it from the bus.
        if(EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            settings = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }

        //END INIT


        previewLayout.removeAllViews();

        // Off-screen container that is never attached to a window. It only serves to measure, lay
        // out and draw the page view.
        RelativeLayout  layout = new RelativeLayout(getContext());

        ViewHelper.applyLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, layout);

        //RETRIEVE PAGE VIEW accroding to Page mode
        if(pageMode == 0){//Exporting for print
            // Page size in pixels. The bitmap is pageHeight times the page count tall, so 2 pages
            // give 1240 x 3506 pixels, about 17 MB at four bytes per pixel.
            pageWidth = 1240;
            pageHeight = 1753;

            pageView = new CoverPageView(this, getContext(), null, settings, templateId);
            pageCount = pageView.getNumberOfPage();
            layout.addView(pageView);
        }

        //FROM HERE, PAGEVIEW is an ACTUAL LAYOUT with PAGECOUNT PAGES as its children
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Children were measured with UNSPECIFIED specs above; layout then fixes the container to
        // the full stacked height, so draw fills the whole bitmap.
        layout.layout(0, 0, pageWidth, pageHeight*pageCount);

        //CREATING BITMAP
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight*pageCount, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(pageBitmap);
        // The finished strip goes to ResumeExporter.addPreviewPages along with pageCount and
        // pageHeight, and fills previewLayout, which was emptied above.
        layout.draw(bitmapCanvas);

        //ADDING EVERY BITMAP/PAGE INTO LINEARLAYOUT

        ResumeExporter.addPreviewPages(getContext(),pageCount,pageBitmap,previewLayout, pageHeight);

        return v;
    }

    /**
     * Populate {@link UnifiedNativeAdView} with data from {@code nativeAd}.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Use the {@link VideoController} to determine if the ad is a video ad. If it is render
        // a {@link MediaView}. If not, render the {@link ImageView}.
       VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        final MediaView mediaView = adView.findViewById(R.id.ad_media);
        final ImageView mainImageView = adView.findViewById(R.id.ad_image);


        // Video ads use the MediaView and hide the image; all other ads use the ImageView and hide
        // the MediaView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Only the first image is shown. With no images the ImageView stays visible but empty.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }

        // Set other ad assets.
        ViewHelper.bindPrimaryViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);

        // These calls are nested. The TextView returned by bindSecondaryViews feeds bindHeadline,
        // and its result, the headline view, feeds bindBody, which returns the call-to-action
        // Button, so the order is fixed.
        final TextView headLineView = (TextView) ViewHelper.bindHeadline(nativeAd, (TextView)
                        ViewHelper.bindSecondaryViews(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser),
                adView);
        final Button callToActionView = (Button) ViewHelper.bindBody(nativeAd, headLineView, adView);
        callToActionView.setText(nativeAd.getCallToAction());
        final View iconView = adView.getIconView();

        final NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null)
            iconView.setVisibility(View.GONE);
        else {
            ViewHelper.showIcon((ImageView) iconView, icon.getDrawable(), adView, 0);
        }
        // Missing price and store use GONE, which frees their space. Missing star rating and
        // advertiser use INVISIBLE, which keeps their space in the layout.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.revealPriceView(adView, 0)).
                    setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.revealStoreView(adView, 0)).
                    setText(nativeAd.getStore());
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
        // Registered only after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }


    /**
     * Home does nothing and Done opens the resume editor. Returning false for every item lets
     * normal menu handling continue.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                break;
            case R.id.done:
                startActivity(new Intent(getContext(), ActivityCreateResume.class));
                break;
        }
        return false;
    }

}
