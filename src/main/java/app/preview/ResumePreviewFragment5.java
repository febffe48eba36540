/*
 * Builds a resume preview screen with a small native ad. onCreateView registers
 * PreviewAdLoadListener, which calls back into populateAdView and fills adContainer, and it shows
 * or hides the txtimage view by access level. It then renders the sticky ResumeData2 through a
 * ResumePageView5 into one tall bitmap that ResumeExporter places in previewLayout. The public
 * fields keep the page view, page size and count, the bitmap and the ad frame, and the listener
 * reads that frame.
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

import app.database.ResumeExporter;
import model.ResumeData2;
import app.resume.template.ResumeTemplate;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;

public class ResumePreviewFragment5 extends Fragment {

    public ResumeTemplate pageView;
    /**
     * Only the value 0 has a branch in onCreateView, and only that branch sets the page size and
     * page view; 0 is the default.
     */
    public int renderMode;
    public int pageWidth;
    /**
     * Height in pixels of one page; the bitmap is this value times pageCount tall.
     */
    public int pageHeight;
    /**
     * Starts at 1 and is replaced by the template's own count; it multiplies the bitmap height.
     */
    public int pageCount = 1;

    public Bitmap pageBitmap = null;
    public LinearLayout previewLayout;

    public AppPreferences templateSaver;
    public ResumeData2 config;
    /**
     * Frame the load listener makes visible and fills; it must be assigned before the listener is
     * built below.
     */
    public FrameLayout adContainer;


    public ResumePreviewFragment5() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment10, container, false);



        previewLayout = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
        adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

        FragmentActivity hostActivity = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws a NullPointerException with this message when there is no host activity, before
        // the builder is made.
        java.util.Objects.requireNonNull(hostActivity, "context cannot be null");
        AdLoader.Builder builder = ViewHelper.newAdLoaderBuilder(hostActivity, adUnitId);

        // The listener keeps this fragment and later reads adContainer and calls populateAdView on
        // it.
        PreviewAdLoadListener onAdLoadListener = new PreviewAdLoadListener(this);
        // Each builder step has its own try block, so a failure is logged and the remaining steps
        // still run.
        try {
            builder.forUnifiedNativeAd(onAdLoadListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }

        VideoOptions mediaOptions = ViewHelper.defaultMediaOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(mediaOptions);
        NativeAdOptions nativeOptions = optionsBuilder.build();
        try {
            builder.withNativeAdOptions(nativeOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }

        // Set the error listener to be notified on potential errors while loading an ad.
        AdLoadErrorListenerTwo errorListener = new AdLoadErrorListenerTwo(this);
        try {
            builder.withAdListener(errorListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }

        // Stays null when build fails, and that null is what reaches ViewHelper.findViewById.
        AdLoader adLoader;
        try {
            adLoader = builder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }


        ImageView adButton = (ImageView) ViewHelper.findViewById(adLoader, view, R.id.txtimage);


        // The txtimage view is hidden when ResumeAccess reports VIP access or the RESUME4 flag for
        // the activity, and shown in every other case.
        if(ResumeAccess.hasVipAccess(getActivity())||ResumeAccess.getFlag(getActivity(),"RESUME4")) {

            adButton.setVisibility(View.GONE);

        }
        else{

            adButton.setVisibility(View.VISIBLE);
        }







        ((ImageView) view.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Opens the resume editor with position 5, which is the value this preview sends.
                Intent i=new Intent(getContext(), ActivityCreateResume.class);
                i.putExtra("position",5);


                startActivity(i);


            }

        });


        templateSaver =new AppPreferences(getContext());



        // getStickyEvent returns the last posted ResumeData2 or null, so an empty ResumeData2 is
        // the fallback.
        config = new ResumeData2();
        if (EventBus.getDefault().getStickyEvent(ResumeData2.class) != null)
            config = EventBus.getDefault().getStickyEvent(ResumeData2.class);


        String theme= ResumeUtils.THEME_COLORS[0];


        // Clears older pages so a re-created view shows only the new render.
        previewLayout.removeAllViews();

        // The whole resume is laid out here and drawn into a single bitmap
        LinearLayout ll = new LinearLayout(getContext());

        ViewHelper.setImageLayoutParam(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, ll);

        // With renderMode at 0, pages are 1240 by 1753 pixels and the template is built with page
        // number 0 and the first theme colour.
        if (renderMode == 0) {

            pageWidth=1240;
            pageHeight =1753;

            // Create page view
            pageView = new ResumePageView5(this, getContext(), null, config, theme, 0);
            // detect number of pages
            pageCount = pageView.getNumberOfPage();
            // The page count was read from the template before it was attached, so the bitmap size
            // below follows the resume content.
            ll.addView(pageView);


        }



        // The container has no window, so it must be measured and laid out by hand before it can
        // draw; UNSPECIFIED lets children take their preferred sizes.
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Forces bounds to the whole stack, for example 1240 by 5259 for three pages.
        ll.layout(0, 0, pageWidth, pageHeight*pageCount);

        // At 4 bytes per pixel, one page takes 1240 × 1753 × 4 = 8,694,880 bytes, and each further
        // page adds the same.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight*pageCount, Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(pageBitmap);
        // One draw call paints all pages into the shared bitmap.
        ll.draw(c2);


        // Hands over the bitmap with the page count and per-page height, and previewLayout as the
        // view the preview goes into.
        ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, previewLayout,pageHeight);

        // Stores the same first theme colour the template was rendered with.
        templateSaver.setColor(ResumeUtils.THEME_COLORS[0]);


        return view;
    }



    /**
     * Binds the media or image first, then the text assets, then the optional assets, and
     * registers the ad last; PreviewAdLoadListener calls it with a freshly inflated view.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoControls = nativeAd.getVideoController();
        videoControls.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Only one of the media view and the image view is registered; the other is set GONE so it
        // leaves no gap.
        if (videoControls.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // The first image is shown when the ad has one.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }

        // Registers the headline, body, call-to-action and icon views by id. The nested chain
        // below runs innermost first: it registers the price, stars, store and advertiser views,
        // binds the headline, then the body, and last sets the call-to-action text on the returned
        // Button.
        ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd,
                (TextView) ViewHelper.bindHeadline(nativeAd,
                (TextView) ViewHelper.registerDetailViews(adView, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store,
                R.id.ad_advertiser), adView), adView)).setText(nativeAd.getCallToAction());

        // Missing icon, price or store is set GONE and gives up its space. Missing star rating or
        // advertiser is set INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        }
        else {
            ViewHelper.bindIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, View.VISIBLE);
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
        }
        else
            {
            ViewHelper.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);

        } else {
            ViewHelper.bindAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, View.VISIBLE);

        }



        // Runs after every asset view is assigned and filled, so the ad is registered with the
        // finished view.
        adView.setNativeAd(nativeAd);
    }









}
