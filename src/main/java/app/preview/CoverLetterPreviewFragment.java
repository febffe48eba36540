/*
 * Builds a read-only cover letter preview: onCreateView starts a native ad request, makes the
 * R.id.btn image open ActivityCreateCoverLetter, and renders a StyledTextView template off-screen
 * into one tall bitmap that ResumeExporter.addPreviewPages turns into the visible pages. The
 * template's data comes from the sticky ResumeData event on the default EventBus. populateAdView
 * is public and copies a loaded UnifiedNativeAd's assets into a UnifiedNativeAdView. The options
 * menu sends the done item to ActivityCreateResume.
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

import app.resume.template.RelativePageView;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.database.ResumeExporter;
import model.ResumeData;
import util.ViewHelper;

public class CoverLetterPreviewFragment extends Fragment {

    public LinearLayout previewContainer;
    public ImageView coverButton;
    public int templateMode;

    /**
     * Starts at 1 and is replaced by the template's own count. It multiplies pageHeight to size
     * the bitmap, so 3 pages give 1753 * 3 = 5259 rows.
     */
    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    public RelativePageView templateView;
    public ResumeData templateData;
    public Bitmap pageBitmap=null;
    /**
     * In onCreateView these are read once and copied into textSize (9f) and resumeColor (0) for
     * the StyledTextView constructor.
     */
    public int sizeLevel = 9;
    public int colorIndex = 0;
    public FrameLayout adContainer;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment1,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);

        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        FragmentActivity context = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        // Throws NullPointerException with this message when the fragment has no activity, so no
        // ad builder is made in that case.
        java.util.Objects.requireNonNull(context, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = ViewHelper.createAdLoaderBuilder(context, adUnitId);
        SecondFragmentAdLoader loadedHandler = new SecondFragmentAdLoader(this);
        // Each builder step has its own try block. A RuntimeException in one step is logged under
        // the tag Ads, and the later steps still run.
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
        TertiaryAdErrorListener adListener = new TertiaryAdErrorListener(this);
        try {
            adLoaderBuilder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If the build throws, adLoader is set to null instead of the exception propagating,
            // and that null is what ViewHelper.loadAdAndFindView receives below.
            adLoader = adLoaderBuilder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        // The helper's return value is cast to ImageView and kept as coverButton. A view of any
        // other type would make the cast throw ClassCastException.
        coverButton = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.btn);
        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOfferwall = new Intent(getContext(), ActivityCreateCoverLetter.class);
                intentOfferwall.putExtra("position", 0);
                startActivity(intentOfferwall);
            }
        });
        Context preferencesContext = getContext();
        preferencesContext.getSharedPreferences(preferencesContext.getPackageName(), Context.MODE_PRIVATE);
        templateData=new ResumeData();
        // Uses the latest sticky ResumeData posted on the default EventBus. If none has been
        // posted, the empty ResumeData created above stays in place.
        if(EventBus.getDefault().getStickyEvent(ResumeData.class)!=null) {
            templateData=EventBus.getDefault().getStickyEvent(ResumeData.class);
        }

        int resumeColor= colorIndex;
        float textSize = sizeLevel;
        previewContainer.removeAllViews();
        RelativeLayout rootView=new RelativeLayout(getContext());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // templateMode is never assigned in this file, so it keeps its default of 0. The rendering
        // steps below depend on this branch setting pageWidth and pageHeight, because
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            templateView = new StyledTextView(this,getContext(), null, templateData, resumeColor, textSize);
            pageCount = templateView.getNumberOfPage();
            rootView.addView(templateView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The detached view gets no layout pass of its own, so layout pins its bounds by hand and
        // draw then uses them. With 2 pages the bounds are 1240 by 3506.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // ARGB_8888 uses 4 bytes per pixel, so each page adds 1240 * 1753 * 4 = 8,694,880 bytes to
        // the bitmap.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(getContext(),pageCount,pageBitmap,previewContainer,pageHeight);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the done item starts an activity, and it opens ActivityCreateResume with no extras.
        if (id != android.R.id.home && id == R.id.done) {
            Intent i = new Intent(getContext(),
                    ActivityCreateResume.class);
            startActivity(i);
        }
        // Returns false for every item, including done.
        return false;
    }
    /**
     * Binds the loaded ad into adView. Without video, nativeAd must carry an image.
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
        // If vc.hasVideoContent() is false, get(0) on the ad's getImages() needs at least one entry.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // When the image list is empty, the ImageView is still registered but gets no
            // drawable.
            if (!nativeAd.getImages().isEmpty()) {
                mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
            }
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // This runs inside out. bindExtraAssetViews runs first, and its result, cast to TextView,
        // goes to setHeadlineText. That result, cast to TextView, goes to setBodyText, whose
        // result is cast to Button for the call-to-action text.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
                  button.setText(nativeAd.getCallToAction());

        // A missing icon, price or store is set to GONE, so it takes no space.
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
        // A missing star rating or advertiser is set to INVISIBLE, so its space in the layout is
        // kept.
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

        // Called last, after every asset view above has been set.
        adView.setNativeAd(nativeAd);
    }
}
