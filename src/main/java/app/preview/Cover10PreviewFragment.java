/*
 * Renders a cover-letter template preview and loads a small native ad into the same screen.
 * onCreateView configures an AdLoader whose loaded-ad handler and listener both receive this
 * fragment, and shows or hides a lock marker based on two ResumeAccess checks. It then takes
 * ResumeData from a sticky EventBus event and draws a TemplateView into one tall bitmap off
 * screen, which ResumeExporter splits into pages inside ll_resume_preview. populateNativeAdView
 * fills a UnifiedNativeAdView from a loaded ad, and the options menu's done item opens the resume
 * editor.
 */
package app.preview;

import android.util.Log;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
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

import app.database.ResumeExporter;
import app.resume.template.ResumeTemplateView;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.listeners.ResumeAccess;
import model.ResumeData;
import util.ViewHelper;

public class Cover10PreviewFragment extends Fragment {
    public LinearLayout resumePreviewLayout;
    public ResumeTemplateView pageView;
    /**
     * Defaults to 0, which selects the only branch that sets the page size and builds pageView;
     * any other value leaves pageWidth, pageHeight and pageCount as they were before onCreateView.
     */
    public int layoutMode;
    public int maxPages = 9;
    public ResumeData templateConfig;
    /**
     * Starts at 1 and is replaced by the template's own page count; it multiplies pageHeight to
     * give the bitmap height.
     */
    public int pageCount = 1;
    public int pageHeight;
    public int pageWidth;
    /**
     * Passed to TemplateView as its mode argument; 0 unless set before onCreateView runs.
     */
    public int position = 0;
    /**
     * Holds every page stacked vertically in one image, pageWidth wide and pageHeight * pageCount
     * tall.
     */
    public Bitmap previewBitmap = null;
    public ImageView button;
    public FrameLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment10,
                container, false);

        resumePreviewLayout = (LinearLayout) rootView.findViewById(R.id.ll_resume_preview);

        adContainer = (FrameLayout) rootView.findViewById(R.id.native_ad_container);
        FragmentActivity adContext = getActivity();
        String adUnitId = getString(R.string.small_native_admob);
        java.util.Objects.requireNonNull(adContext, "context cannot be null");
        AdLoader.Builder
                nativeAdBuilder = ViewHelper.createAdLoaderBuilder
                (adContext, adUnitId);
        AdLoadedHandler nativeAdListener = new AdLoadedHandler(this);
        // Each builder step has its own try block, so a RuntimeException in one step is logged and
        // the remaining steps still run.
        try {
            nativeAdBuilder.forUnifiedNativeAd(nativeAdListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        // The VideoOptions from ViewHelper are wrapped in NativeAdOptions so they apply to the
        // native ad request.
        VideoOptions adRequest = ViewHelper.newAdRequest();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(adRequest);
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            nativeAdBuilder.withNativeAdOptions(adOptions);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }

        PreviewAdListener adListener = new PreviewAdListener(this);
        try {
            nativeAdBuilder.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If build throws, adLoader stays null and is still handed to ViewHelper below.
            adLoader = nativeAdBuilder.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            adLoader = null;
        }
        // Starts loading the ad and looks up the lock marker image
        ImageView imageView = (ImageView) ViewHelper.loadAdAndFindView(adLoader, rootView, R.id.txtimage);
        // The lock marker is hidden for VIP access or when the COVER10 flag is set, and shown in
        // every other case.
        if (ResumeAccess.hasVipAccess(getActivity()) || ResumeAccess.getFlag(getActivity(), "COVER10")){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
        }


        button=(ImageView)rootView.findViewById(R.id.btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i1=new Intent(getContext(), ActivityCreateCoverLetter.class);

                // Value 11 tells the cover-letter editor which template this preview belongs to.
                i1.putExtra("position",11);
                startActivity(i1);


            }

        });
        Context context = getContext();
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An empty ResumeData is the fallback, so the template still renders when no sticky
        // ResumeData event has been posted.
        templateConfig = new ResumeData();
        if (EventBus.getDefault().getStickyEvent(ResumeData.class) != null) {
            templateConfig = EventBus.getDefault().getStickyEvent(ResumeData.class);
        }
        int mode = position;

        // Clears pages from an earlier onCreateView so a recreated view does not show them twice.
        resumePreviewLayout.removeAllViews();

        // This layout is never attached to a window; it only hosts the template view so it can be
        // drawn into a bitmap.
        RelativeLayout layout = new RelativeLayout(getContext());
        ViewHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, layout);

        if (layoutMode == 0) {
            // Fixed pixel size for one page; the bitmap and the later page split both use these
            // values.
            pageWidth = 1240;
            pageHeight = 1753;

            pageView = new TemplateView(this, getContext(), null, templateConfig, mode);

            // Read after construction because the template decides how many pages its content
            // needs.
            pageCount = pageView.getNumberOfPage();
            layout.addView(pageView);
        }


        // Without a window there is no automatic layout pass, so the view is measured and laid out
        // by hand to the full bitmap bounds before drawing; otherwise it would draw at zero size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, pageWidth, pageHeight * pageCount);

        // ARGB_8888 uses 4 bytes per pixel: 1240 × 1753 × 4 = 8,694,880 bytes per page, so a
        // 2-page template (height 3506) needs about 17.4 MB.
        previewBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);


        // Drawing through a Canvas backed by previewBitmap copies the laid-out template into the
        // image.
        layout.draw(new Canvas(previewBitmap));

        // pageHeight is passed so the exporter can cut the tall bitmap back into pageCount
        // page-sized pieces.
        ResumeExporter.addPreviewPages(getContext(), pageCount, previewBitmap, resumePreviewLayout, pageHeight);

        return rootView;
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // The ad's video state decides below whether the media view or the plain image view shows
        // the creative.
        VideoController videoController = nativeAd.getVideoController();

        // The end-of-video callback is empty, so nothing happens when a video finishes.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.

        if (videoController.hasVideoContent()) {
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

        // Set other ad assets.
        ViewHelper.bindMainViews(adView, R.id.ad_headline, R.id.ad_body,
                R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) ViewHelper.bindBody(nativeAd,
                (TextView) ViewHelper.bindHeadline(nativeAd,
                (TextView) ViewHelper.bindExtraViews(adView, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store,
                R.id.ad_advertiser), adView), adView)).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.bindIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, 0);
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
        if (nativeAd.getStarRating() == null) {
            // Missing rating and advertiser use INVISIBLE, which keeps their space in the layout,
            // while missing icon, price and store use GONE, which removes it.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.bindAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // No action is taken for this id; only R.id.done starts an activity.
        if (itemId == 16908332) {


        } else if (itemId == R.id.done) {

            this.startActivity(new Intent(this.getContext(), ActivityCreateResume.class));
        }

        // Returns false for every item, including done, so the menu event is not reported as
        // consumed.
        return false;
    }
}
