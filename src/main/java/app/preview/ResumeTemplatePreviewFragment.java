/*
 * Shows the preview for one resume template, the one whose edit button passes position 7.
 * onCreateView requests a small native ad and shows the R.id.txtimage image only to users without
 * VIP access or the RESUME6 flag. It renders a StyledLabelView built from the sticky ResumeData2
 * event into one bitmap of stacked 1240 by 1753 pages. ResumeExporter.addPreviewPages splits that
 * bitmap into the preview container, and the first theme colour is then saved through
 * AppPreferences. populateAdView is public and binds a loaded UnifiedNativeAd into a
 * UnifiedNativeAdView.
 */
package app.preview;

import android.util.Log;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;

import androidx.fragment.app.FragmentActivity;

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

import app.resume.template.ResumeTemplate2;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.database.ResumeExporter;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import model.ResumeData2;
import util.ViewHelper;

public class ResumeTemplatePreviewFragment extends Fragment{
    public LinearLayout previewContainer;
    public int templateMode;

    /**
     * Stays 1 until the template reports its page count. Bitmap height is pageHeight times this
     * value.
     */
    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    public ResumeTemplate2 templateView;
    public ResumeData2 templateData;
    public AppPreferences resumeStore;
    public Bitmap pageBitmap=null;


    public FrameLayout adContainer;



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment10,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);
        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws NullPointerException with this message when the fragment has no activity, before
        // the ad loader is built.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = ViewHelper.createAdLoaderBuilder(context, adUnitId);
        ThirdFragmentAdLoader loadedHandler = new ThirdFragmentAdLoader(this);
        // Each builder call catches its own RuntimeException, logs it under the tag Ads, and lets
        // the next call proceed.
        try {
            adLoaderBuilder.forUnifiedNativeAd(loadedHandler);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        VideoOptions videoOptions = ViewHelper.buildVideoOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            adLoaderBuilder.withNativeAdOptions(adOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        QuaternaryAdErrorListener adListener = new QuaternaryAdErrorListener(this);
        try {
            adLoaderBuilder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If build throws, adLoader becomes null, and that null is what
            // ViewHelper.loadAdAndFindView receives.
            adLoader = adLoaderBuilder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        // The helper's result is cast to ImageView, so a view of another type would throw
        // ClassCastException.
        ImageView txtImage = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);
        // Shown only when both checks are false. VIP access alone, or the RESUME6 flag alone,
        // hides it.
        if(!ResumeAccess.hasVipAccess(getActivity()) && !ResumeAccess.getFlag(getActivity(), "RESUME6")) {
            txtImage.setVisibility(View.VISIBLE);
        } else {
            txtImage.setVisibility(View.GONE);
        }
        ImageView btnDiy = (ImageView)view.findViewById(R.id.btn);
        btnDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentOfferwall = new Intent(getContext(), ActivityCreateResume.class);
                // Starts the resume editor with position 7, not the 0 that the other preview
                // fragments pass.
                intentOfferwall.putExtra("position", 7);
                startActivity(intentOfferwall);
            }
        });
        resumeStore=new AppPreferences(getContext());
        templateData=new ResumeData2();
        // The last sticky ResumeData2 on the default EventBus is used when present. Otherwise the
        // empty ResumeData2 stays in place.
        if(EventBus.getDefault().getStickyEvent(ResumeData2.class)!=null) {
            templateData=EventBus.getDefault().getStickyEvent(ResumeData2.class);
        }
        String resumeColor= ResumeUtils.THEME_COLORS[0];
        // Drops any children from the inflated layout so the container ends up holding only the
        // generated pages.
        previewContainer.removeAllViews();
        LinearLayout rootView=new LinearLayout(getContext());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // With templateMode left at its default 0, this branch sets the page size. Zero sizes
        // would make Bitmap.createBitmap throw IllegalArgumentException.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            // Built with null attributes, the first theme colour and a final argument of 0. Its
            // page count then sizes everything below.
            templateView = new StyledLabelView(this,getContext(), null, templateData, resumeColor, 0);
            pageCount = templateView.getNumberOfPage();
            rootView.addView(templateView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The LinearLayout is never attached to a window, so its bounds are set by hand before
        // draw. Two pages give 1240 by 3506.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // At 4 bytes per pixel, each page adds 1240 * 1753 * 4 = 8,694,880 bytes.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(getContext(),pageCount,pageBitmap,previewContainer,pageHeight);
        // Stores the same colour that was passed to the template.
        resumeStore.setColor(ResumeUtils.THEME_COLORS[0]);
        return view;
    }
    /**
     * Fills adView from the loaded ad. Without video, nativeAd must carry an image.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // When vc.hasVideoContent() is false, the ad's getImages() must hold at least one image for get(0).
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // An empty image list leaves the registered ImageView without a drawable.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // Evaluation runs from the innermost call outward: extra asset views, then headline, then
        // body. The last result is cast to Button for the call to action.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
        button.setText(nativeAd.getCallToAction());

        // Absent icon, price and store are set to GONE, collapsing their space.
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
        // An absent rating or advertiser is set to INVISIBLE, so the layout keeps its slot.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showStarRating(nativeAd,(RatingBar)adView.getStarRatingView(),adView, 0);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showAdvertiser(nativeAd, (TextView)adView.getAdvertiserView(),adView, 0);
        }

        // Runs after every asset view above is set.
        adView.setNativeAd(nativeAd);
    }


}
