/*
 * Renders a full-size preview of a cover letter template together with a small native ad.
 * onCreateView first wires an AdMob loader with its listeners and sets the txtimage visibility
 * from the user's access. It then sets a button that opens the cover letter editor and builds a
 * PagePreviewView from the sticky ResumeData, templateIndex and maxPages. That view is drawn into
 * one tall bitmap, which goes to ResumeExporter. populateNativeAdView fills an ad view from a
 * loaded ad.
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

import app.database.ResumeExporter;
import app.listeners.ResumeAccess;
import app.resume.template.ResumePageLayout2;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import model.ResumeData;
import util.ViewHelper;

public class CoverPreviewFragment extends Fragment {

    /**
     * Pages in the rendered preview. It stays 1 unless previewMode is 0, where the page view
     * supplies it, and it multiplies pageHeight for the bitmap height.
     */
    public int pageCount = 1;

    public LinearLayout previewContainer;

    /**
     * Pixel size of one page, set to 1240 by 1753 only when previewMode is 0; for any other mode
     * both stay 0.
     */
    public int pageWidth;
    public int pageHeight;

    /**
     * The whole preview drawn at full size, pageWidth wide and pageHeight * pageCount tall; it is
     * replaced each time onCreateView runs.
     */
    public Bitmap pageBitmap = null;

    /**
     * Handed to the page view as a float in the argument it names pageHeightLimit.
     */
    public int maxPages;


    public ResumePageLayout2 pageView;//一ページ
    public int templateIndex; //テンプレートの種類




    public FrameLayout adContainer;


    public ImageView coverButton;

    /**
     * Data drawn in the preview: the sticky ResumeData on the default EventBus, or a new empty
     * ResumeData when none is posted.
     */
    public ResumeData settings;

    /**
     * Not assigned in this class, so it is 0 unless set before onCreateView; only mode 0 builds a
     * page view and sets the page size.
     */
    public int previewMode;


    public CoverPreviewFragment() {
        super();
        // Required empty public constructor
        maxPages = 9;
        templateIndex = 0;
    }

    /**
     * Runs each time the view is created. The preview steps must keep their order, because the
     * bitmap needs settings, pageWidth, pageHeight and pageCount set first.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view; the layout
        // must supply ll_resume_preview, native_ad_container, txtimage and btn.
        View view = inflater.inflate(R.layout.fragment15, container, false);

        previewContainer = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
        adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);


        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        java.util.Objects.requireNonNull(activity, "context cannot be null");
        AdLoader.Builder builder = ViewHelper.newAdLoaderBuilder(activity, adUnitId);
        ResumeAdLoadedListener2 loadedListener = new ResumeAdLoadedListener2(this);
        // Each builder step has its own try block, so a RemoteException in one only logs, and the
        // remaining steps still run.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.forUnifiedNativeAd(loadedListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = ViewHelper.buildVideoOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.withNativeAdOptions(adOptions);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        ResumeAdFailedListener adListener = new ResumeAdFailedListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.withAdListener(adListener);
        } catch (RemoteException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        // If build throws, adLoader is left null, and that null is what the helper below receives
        // along with the root view.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = builder.build();
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }



        ImageView txtImage = (ImageView)ViewHelper.loadAdAndFindView(adLoader,view,R.id.txtimage);

        // VIP access or the COVER3 flag hides the image; CoverPreviewFragmentB checks COVER8 in
        // the same place.
        if(ResumeAccess.hasVipAccess(getActivity())||ResumeAccess.getFlag(getActivity(),"COVER3"))
        {
            txtImage.setVisibility(View.GONE);
        }
        else {


            txtImage.setVisibility(View.VISIBLE);
        }


        coverButton = (ImageView) view.findViewById(R.id.btn);

        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position extra is 4 here and 9 in CoverPreviewFragmentB, so each preview
                // opens the editor with its own value.
                Intent myIntent = new Intent(getContext(), ActivityCreateCoverLetter.class);
                myIntent.putExtra("position",4);
                startActivity( myIntent);

            }

        });


        // load settings
       Context context = getContext();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);



        settings = new ResumeData();
        // getStickyEvent returns the last sticky ResumeData posted, or null when there is none; in
        // that case the new empty instance is kept.
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            settings = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }

        int templateNumber = templateIndex;
        float pageLimit = maxPages;

        previewContainer.removeAllViews();
        // add layout for preview

            RelativeLayout rootLayout = new RelativeLayout(getContext());
            ViewHelper.setLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, rootLayout);


            // Example: if the page view reports 2 pages, pageCount is 2 and the bitmap below is
            // 1240 x 3506 px.
            if (previewMode == 0) {
                pageWidth = 1240;
                pageHeight = 1753;

                pageView = new PagePreviewView(this, getContext(), null, settings, templateNumber, pageLimit);
                pageCount = pageView.getNumberOfPage();
                rootLayout.addView(pageView);

            }

            // display with actual size
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // UNSPECIFIED specs with size 0 let each child measure its natural size. layout then
            // pins the root to pageWidth by pageHeight * pageCount, so drawing fills the bitmap
            // exactly.
            rootLayout.measure(wSpec, hSpec);
            rootLayout.layout(0, 0, pageWidth, pageHeight * pageCount);

            // make bitmap
            pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);

            // draw
            Canvas canvas = new Canvas(pageBitmap);
            // The canvas draws straight into pageBitmap. ARGB_8888 takes 4 bytes per pixel, so one
            // 1240 x 1753 page costs 8,694,880 bytes, about 8.7 MB.
            rootLayout.draw(canvas);

        ResumeExporter.addPreviewPages(getContext(), pageCount
                ,
                pageBitmap, previewContainer, pageHeight);



        return view;
    }

    /**
     * Media or image goes first, then the text and button assets, then the optional ones.
     * setNativeAd comes last, so the ad is attached only after every asset view is registered.
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

            }
        });

        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);



        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);

        // A video ad registers the MediaView and hides the ImageView. Otherwise the ImageView is
        // registered and the MediaView is hidden, and an ad with no images leaves the ImageView
        // empty.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);

        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);

            // The first image is shown when the ad has one.
            if (!nativeAd.getImages().isEmpty()) {
                NativeAd.Image mainImage = nativeAd.getImages().get(0);
                imageView.setImageDrawable(mainImage.getDrawable());
            }
        }

        // The call below nests from the inside out. registerExtraAssetViews' result is cast to
        // TextView for bindHeadline, that result to TextView for bindBody, and that result to
        // Button, which gets the call-to-action text.
        ViewHelper.registerMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);

        // Register the view used for each individual asset.
        ((Button) ViewHelper.bindBody(nativeAd, (TextView) ViewHelper.bindHeadline(nativeAd, (TextView) ViewHelper.registerExtraAssetViews(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView)).setText(nativeAd.getCallToAction());

        UnifiedNativeAd data3 = nativeAd;
        if (data3.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    data3.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // A missing rating or advertiser uses INVISIBLE and keeps its space, while a missing icon,
        // price or store uses GONE and collapses.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);

    }

    /**
     * Done opens the resume editor and home does nothing. false is returned for every item, so
     * other handlers can still process it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:

                break;
            case R.id.done:


                Intent myIntent = new Intent(getContext(), ActivityCreateResume.class);

                startActivity( myIntent);


                break;

        }
        return false;
    }

}
