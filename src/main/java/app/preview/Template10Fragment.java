package app.preview;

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

import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import app.database.ResumeExporter;
import h2.m4;
import h2.og2;
import h2.pf2;
import h2.x4;
import h2.zg2;
import locator.ServiceLocator;
import model.ResumeData2;
import app.resume.template.ResumePage5;

/**
 * Preview screen for template 10. It draws the resume into one tall bitmap, shows it as pages and
 * loads a small native ad.
 */
public class Template10Fragment extends Fragment {

    public int layoutMode = 0;
    public Bitmap pageBitmap = null;
    public ResumeData2 pageSettings;
    public AppPreferences resumeStore;
    public ResumePage5 pageView;
    public LinearLayout previewLayout;
    /**
     * Starts at 1 and is replaced by the page view's count. The bitmap height is pageHeight times
     * this value.
     */
    public int pageCount = 1;
    public int pageWidth;
    public int pageHeight;

    public FrameLayout adContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment10, container, false);
        previewLayout = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
        //loading admob native ad
        this.adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

        i0.d_2 activity = c();
        String adUnitId = a(R.string.small_native_admob);
        r0.v_2.a((Object) activity, (Object) "context cannot be null");
        zg2 builder;
        builder = com.talbebex.makemyresume.util.ViewHelper.createAdLoaderBuilder(og2.j.b,
                activity, adUnitId);
        Template10AdLoadedListener loadedListener = new Template10AdLoadedListener(this);
        // Each builder step has its own try block, so a failure in one is logged and the later
        // steps still run.
        try {
            builder.a(new x4(loadedListener));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to add google native ad listener", e);
        }

        j1.q_2 videoOptions = com.talbebex.makemyresume.util.ViewHelper.createVideoOptions();
        l1.c_2.a_2 optionsBuilder = new l1.c_2.a_2();
        optionsBuilder.e = videoOptions;
        l1.c_2 options = optionsBuilder.a();
        try {
            builder.a(new h2.d2_2(options));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to specify native ad options", e);
        }
        Template10AdFailureListener failureListener = new Template10AdFailureListener(this);
        try {
            builder.b(new pf2(failureListener));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to set AdListener.", e);
        }

        j1.d_2 adLoader;
        try {
            adLoader = new j1.d_2(activity, builder.v0());
        } catch (RemoteException e) {
            r0.v_2.c("Failed to build AdLoader.", e);
            // Stays null when building fails, and loadAdAndFindView is still called with it.
            adLoader = null;
        }

        ImageView imageView = (ImageView) com.talbebex.makemyresume.util.ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);
        // The header image is hidden for VIP access or when the "RESUME10" flag is set. Otherwise
        // it is shown.
        if (ResumeAccess.hasVipAccess(c())) {
            imageView.setVisibility(View.GONE);
        } else {
            if (ResumeAccess.getFlag(c(), "RESUME10")) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        ImageView createButton = (ImageView) view.findViewById(R.id.btn);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(g(), ActivityCreateResume.class);
                // Each template fragment passes its own value here (11 for this one).
                // ActivityCreateResume reads it.
                intent.putExtra("position", 11);
                a(intent);

            }
        });

        //load resume
        resumeStore = new AppPreferences(g());
        pageSettings = new ResumeData2();
        // Falls back to an empty ResumeData2 when the locator holds none.
        if (ServiceLocator.getInstance().get(ResumeData2.class) != null) {
            pageSettings = ServiceLocator.getInstance().get(ResumeData2.class);
        }
        String pageColor = ResumeUtils.THEME_COLORS[0];
        previewLayout.removeAllViews();
        LinearLayout pagesLayout = new LinearLayout(g());
        com.talbebex.makemyresume.util.ViewHelper.applyLayoutParams(-1, -1, pagesLayout);
        // Page size is assigned only in this branch. In any other mode pageWidth and pageHeight
        // stay 0.
        if (layoutMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            //layout portrait
            pageView = new Template10PageView(this, g(), pageSettings, pageColor, 0);
            pageCount = pageView.getNumberOfPage();
            pagesLayout.addView(pageView);
        }

        // pagesLayout is never attached to a window, so it is measured and laid out by hand.
        // Without layout() its children have no size and draw nothing.
        pagesLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        pagesLayout.layout(0, 0, pageWidth, pageHeight * pageCount);

        // ARGB_8888 uses 4 bytes per pixel. One page of 1240 x 1753 is about 8.7 MB, and three
        // pages (1240 x 5259) are about 26 MB.
        pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
                Bitmap.Config.ARGB_8888);

        Canvas bigCanvas = new Canvas(pageBitmap);
        pagesLayout.draw(bigCanvas);

        //add preview layout
        ResumeExporter.addPreviewPages(g(), pageCount, pageBitmap, previewLayout, pageHeight);
        // Resets the stored theme color to the first theme color, the same one used to draw this
        // preview.
        resumeStore.setThemeColor(ResumeUtils.THEME_COLORS[0]);

        return view;
    }

    public final void populateAdView(l1.j_2 nativeAd, UnifiedNativeAdView adView) {


        j1.p_2 vc = nativeAd.h();
        vc.a(new j1.p_2.a_2() {

            @Override
            public void a() {
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);

        // When vc.a() is false, the first element of b is shown as a static image, and get(0)
        // throws if that list is empty.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            m4 internalNativeAd = (m4) nativeAd;
            imageView.setImageDrawable(((h2.m2_2) internalNativeAd.b.get(0)).b);
        }
        // The nested helpers run innermost first (registerDetailViews, bindHeadline, bindBody),
        // and each passes its view on. The last view is cast to Button.
        com.talbebex.makemyresume.util.ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon);
        ((Button) com.talbebex.makemyresume.util.ViewHelper.bindBody(nativeAd,
                (TextView) com.talbebex.makemyresume.util.ViewHelper.bindHeadline(nativeAd,
                (TextView) com.talbebex.makemyresume.util.ViewHelper.registerDetailViews(adView, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView)).setText(nativeAd.c());

        // A missing icon, price or store is removed with GONE. A missing rating or advertiser uses
        // INVISIBLE, which keeps its space.
        if (((m4) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            m4 internalNativeAd = (m4) nativeAd;
            com.talbebex.makemyresume.util.ViewHelper.showIcon((ImageView) adView.getIconView(), internalNativeAd.c.b, adView, 0);

        }
        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);

        } else {
            ((TextView) com.talbebex.makemyresume.util.ViewHelper.showPriceView(adView, 0)).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) com.talbebex.makemyresume.util.ViewHelper.showStoreView(adView, 0)).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            com.talbebex.makemyresume.util.ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
        }
        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            com.talbebex.makemyresume.util.ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
        }
        // Called last, after every asset view has been set and filled.
        adView.setNativeAd(nativeAd);
    }

}
