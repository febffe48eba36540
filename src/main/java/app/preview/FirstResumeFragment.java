/*
 * Shows an image-only preview of a resume built from the sticky ResumeData2 event. onCreateView
 * requests a small native ad and wires the R.id.btn image to open ActivityCreateResume at position
 * 0. It then draws a TemplatePageView inside a detached LinearLayout into one bitmap of pageCount
 * stacked 1240 by 1753 pages, which ResumeExporter.addPreviewPages splits into the preview
 * container. After rendering, the first theme colour is saved through AppPreferences.
 * populateAdView fills a UnifiedNativeAdView from a loaded ad, and the done menu item opens
 * ActivityCreateResume.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resume.template.BaseResumeTemplate;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.database.ResumeExporter;
import app.listeners.AppPreferences;
import app.listeners.ResumeUtils;
import model.ResumeData2;
import util.ViewHelper;

public class FirstResumeFragment extends Fragment{
    public LinearLayout previewContainer;
    public ImageView editButton;
    public int templateMode;

    /**
     * Defaults to 1 until the template reports its own page count. It is the factor on pageHeight
     * for both layout and bitmap height.
     */
    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    /**
     * Holds the TemplatePageView created in onCreateView. The template's getNumberOfPage()
     * supplies pageCount.
     */
    public BaseResumeTemplate pageView;

    public ResumeData2 templateData;
    public AppPreferences resumeStore;
    public Bitmap pageBitmap=null;

    public FrameLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment1,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);
        editButton=(ImageView)view.findViewById(R.id.btn);
        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Fails with NullPointerException and this message when the fragment is not attached to an
        // activity, before any ad work starts.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = ViewHelper.createAdLoaderBuilder(context, adUnitId);
        FirstFragmentAdLoader loadedHandler = new FirstFragmentAdLoader(this);
        // Every builder call is wrapped separately. A RuntimeException is logged under the tag
        // Ads, and setup moves on to the next call.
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
        PrimaryAdErrorListener adListener = new PrimaryAdErrorListener(this);
        try {
            adLoaderBuilder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // A failed build leaves adLoader null, and that null is still handed to
            // ViewHelper.loadAd.
            adLoader = adLoaderBuilder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        ViewHelper.loadAd(adLoader);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOfferwall = new Intent(getContext(), ActivityCreateResume.class);
                // Opens the resume editor with the extra position set to 0.
                intentOfferwall.putExtra("position", 0);
                startActivity(intentOfferwall);
            }
        });
        resumeStore=new AppPreferences(getContext());
        templateData=new ResumeData2();
        // Takes the last sticky ResumeData2 from the default EventBus when one exists. Otherwise
        // the preview uses the empty ResumeData2 made above.
        if(EventBus.getDefault().getStickyEvent(ResumeData2.class)!=null) {
            templateData=EventBus.getDefault().getStickyEvent(ResumeData2.class);
        }
        // The template is always given the first entry of ResumeUtils.THEME_COLORS, and the same
        // entry is stored after rendering.
        String resumeColor= ResumeUtils.THEME_COLORS[0];
        // Removes whatever children the inflated layout put in the container, so only the
        // generated pages remain.
        previewContainer.removeAllViews();
        LinearLayout rootView=new LinearLayout(getContext());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // templateMode is not assigned in this file and defaults to 0, so this branch sets the
        // page size. Without it, pageWidth and pageHeight would be 0 and Bitmap.createBitmap would
        // throw IllegalArgumentException.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            pageView = new TemplatePageView(this, getContext(), null, templateData, resumeColor,0);
            pageCount = pageView.getNumberOfPage();
            rootView.addView(pageView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bounds are set by hand because the LinearLayout is never attached to a window. For 3
        // pages the bounds are 1240 by 5259.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // Each page costs 1240 * 1753 * 4 = 8,694,880 bytes at ARGB_8888, so the bitmap grows
        // linearly with pageCount.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(getContext(),pageCount,pageBitmap,previewContainer,pageHeight);
        // Saves the same first theme colour that was used to draw the template.
        resumeStore.setColor(ResumeUtils.THEME_COLORS[0]);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Of the menu items, only done starts an activity: ActivityCreateResume, with no extras.
        if (id != android.R.id.home && id == R.id.done) {
            Intent i = new Intent(getContext(),
                    ActivityCreateResume.class);
            startActivity(i);
        }
        // Returns false for every item, including done.
        return false;
    }
    /**
     * Fills the inflated ad view from the loaded ad. Without video, nativeAd must
     * carry at least one image.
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
        // When vc.hasVideoContent() is false, the first entry of the ad's getImages() is shown, so that list must not
        // be empty.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // With no images, the ImageView stays registered but empty.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // Calls nest from the inside out. The extra asset views are bound first, then the headline
        // text, then the body text. The last helper's result is cast to Button for the
        // call-to-action label.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
                button.setText(nativeAd.getCallToAction());

        // Missing icon, price or store views are set to GONE and give up their space.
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
        // Missing rating and advertiser views are set to INVISIBLE and keep their space.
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

        // Attached last, once every asset view above is in place.
        adView.setNativeAd(nativeAd);
    }
}
