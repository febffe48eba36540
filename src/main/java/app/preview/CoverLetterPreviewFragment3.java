/*
 * Shows a cover letter preview. onCreateView sets up a native ad loader, decides whether the
 * txtimage view shows, and draws the template off-screen into one tall bitmap handed to
 * ResumeExporter.addPreviewPages together with previewLayout. Template data is the sticky
 * ResumeData on the default EventBus, or an empty instance when there is none. When an ad loads,
 * NativeAdLoadedHandlerThree calls populateAdView and puts the result in adContainer, so
 * adContainer is assigned before the loader is built. The action button and the menu's done item
 * each start another activity.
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

import app.database.ResumeExporter;
import app.listeners.ResumeAccess;
import app.resume.template.ResumePageView;
import model.ResumeData;
import util.ViewHelper;

public class CoverLetterPreviewFragment3 extends Fragment {

    /**
     * Assigned only in the pageType 0 branch; its getNumberOfPage result sets the bitmap height.
     */
    public ResumePageView pageView;
    public ResumeData templateData;
    /**
     * Nothing in this class assigns it, so it is 0 unless set from outside before onCreateView; 0
     * is the only value that renders a template.
     */
    public int pageType;
    /**
     * Size of one page in pixels, set in the pageType 0 branch; pageCount starts at 1 and is
     * replaced by the template's own page count.
     */
    public int pageWidth, pageHeight, pageCount = 1;
    public LinearLayout previewLayout;
    /**
     * Holds all pages stacked vertically, so its height is pageHeight * pageCount.
     */
    public Bitmap pageBitmap = null;
    public ImageView actionButton;
    /**
     * Read by NativeAdLoadedHandlerThree, which makes it visible and replaces its contents with
     * the filled ad view.
     */
    public FrameLayout adContainer;
    public int maxPages = 9;
    /**
     * Copied into a local in onCreateView and passed to the page view; 0 unless set before the
     * view is created.
     */
    public int index = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment15, container, false);

        previewLayout = (LinearLayout) rootView.findViewById(R.id.ll_resume_preview);

        adContainer = (FrameLayout) rootView.findViewById(R.id.native_ad_container);

        FragmentActivity context  = getActivity();
        String admobID =
                getString(R.string.small_native_admob);

        // getActivity returns null once the fragment is detached; failing here with a message
        // keeps a null context out of the ad builder.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        AdLoader.Builder builder= ViewHelper.createAdLoaderBuilder(context, admobID);


        NativeAdLoadedHandlerThree adLoadedHandler = new NativeAdLoadedHandlerThree(this);
        // Each builder step has its own try, so a step that throws is logged and the remaining
        // configuration still runs.
        try {
            builder.forUnifiedNativeAd(adLoadedHandler);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }

        VideoOptions mediaOptions = ViewHelper.createMediaOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(mediaOptions);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            builder.withNativeAdOptions(adOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }

        TertiaryAdLoadFailureListener adListener = new TertiaryAdLoadFailureListener(this);
        try {
            builder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        // If build throws, adLoader stays null and that null is what loadAdAndFindView receives.
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }


        // The loader, possibly null, goes to ViewHelper.loadAdAndFindView, which returns the view
        // with id txtimage.
        ImageView textimage = (ImageView) ViewHelper.loadAdAndFindView(adLoader, rootView, R.id.txtimage);

        // The image is hidden when ResumeAccess reports VIP access or the COVER7 flag for the
        // activity, and shown otherwise.
        if (ResumeAccess.hasVipAccess(getActivity()) || ResumeAccess.getFlag(getActivity(),"COVER7") )
        {
            textimage.setVisibility(View.GONE);
        }
        else
            textimage.setVisibility(View.VISIBLE);


        actionButton = (ImageView) rootView.findViewById(R.id.btn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityCreateCoverLetter.class);
                // This preview sends position 8 with the request.
                intent.putExtra("position", 8);
                startActivity(intent);
            }
        });


        Context rootContext = getContext();
        rootContext.getSharedPreferences(rootContext.getPackageName(), Context.MODE_PRIVATE);

        // Starts from an empty ResumeData so the template still renders when the EventBus
        // holds none.
        templateData = new ResumeData();

        EventBus serviceLocator = EventBus.getDefault();

        // getStickyEvent gives the last ResumeData posted as sticky, or null when none was posted;
        // in that case the empty instance stays.
        if (serviceLocator.getStickyEvent(ResumeData.class)!=null){
            templateData = serviceLocator.getStickyEvent(ResumeData.class);
        }

        int index = this.index;


        // Drops any children of the freshly inflated container before preview pages are added.
        previewLayout.removeAllViews();

        // Render the template off-screen into a bitmap for the preview
        RelativeLayout _templateRoot = new RelativeLayout(getContext());

        ViewHelper.applyLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, _templateRoot);

        // With the default pageType of 0 this branch runs; for any other value no page view is
        // added and the sizes keep their current values.
        if (pageType == 0) {
            pageWidth = 1240;
            pageHeight = 1753;

            pageView = new CoverLetterPageView2(this,getContext(), null, templateData, index);


            // The template reports how many pages its content fills; that count multiplies the
            // bitmap height.
            pageCount = pageView.getNumberOfPage();


            _templateRoot.addView(pageView);
        }

        // The root is never attached to a window, so measure and layout must be called by hand;
        // without them it stays zero-sized and draws nothing. Layout gives it the full stacked
        // height.
        _templateRoot.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        _templateRoot.layout(0, 0, pageWidth, pageHeight * pageCount);

        // Example: pageCount 2 gives a 1240 x 3506 bitmap, 4,347,440 pixels at 4 bytes each in
        // ARGB_8888, about 17.4 MB.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(pageBitmap);
        _templateRoot.draw(bitmapCanvas);

        // The exporter gets the stacked bitmap, the page count, the single-page height and the
        // cleared previewLayout as target.
        ResumeExporter.addPreviewPages(getContext(), pageCount,
                pageBitmap, previewLayout, pageHeight);




        return rootView;
    }

    /**
     * Fills a freshly inflated UnifiedNativeAdView from the loaded ad; NativeAdLoadedHandlerThree
     * calls it before adding the view to adContainer.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController videoController = nativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImage = (ImageView) adView.findViewById(R.id.ad_image);

        // Video ads use the MediaView and hide the plain image; other ads use the ImageView and
        // hide the MediaView.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImage);
            mediaView.setVisibility(View.GONE);
            // An ad with no images leaves the ImageView without a drawable; otherwise only the
            // first image is shown.
            if (!nativeAd.getImages().isEmpty()) {
                mainImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }


        // Set other ad assets.
        ViewHelper.registerMainAssetViews(adView,R.id.ad_headline,R.id.ad_body
                ,R.id.ad_call_to_action,R.id.ad_app_icon);
        // Nested calls run innermost first: the extra asset views are registered, then the
        // headline is bound, then the body, whose helper returns the call-to-action Button.
        Button callToActionButton = (Button) ViewHelper.bindBodyView(nativeAd,(TextView) ViewHelper.bindHeadlineView(nativeAd,(TextView) ViewHelper.registerExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);

        callToActionButton.setText(nativeAd.getCallToAction());

        // Missing optional assets are hidden: icon, price and store with GONE so they take no
        // space, rating and advertiser with INVISIBLE so their space is kept.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.bindIconView((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(),adView,0);

        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView)ViewHelper.revealPriceView(adView,0)).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView)ViewHelper.revealStoreView(adView,0)).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindRatingView(nativeAd,(RatingBar) adView.getStarRatingView(),adView,0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindAdvertiserView(nativeAd,(TextView) adView.getAdvertiserView(),adView,0);
        }



        // Registering the ad comes last so every asset view above is already bound when the SDK
        // takes over the view.
        adView.setNativeAd(nativeAd);


    }

    /**
     * Adds the done item that onOptionsItemSelected handles.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.done_menu, menu);


    }


    /**
     * Done starts ActivityCreateResume; false is returned in every case, including after done, so
     * the selection is never reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case R.id.done:
                Intent intent = new Intent(getContext(), ActivityCreateResume.class);
                startActivity(intent);

        }
        return false;
    }

}
