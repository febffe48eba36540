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

import app.resume.template.ResumeTemplate2;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import app.database.ResumeExporter;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import h2.m4;
import h2.og2;
import h2.pf2;
import h2.x4;
import h2.zg2;
import model.ResumeData2;
import service.ServiceLocator;
import util.ViewHelper;

/**
 * Preview for the template started at position 7, with the same off-screen render and native ad as
 * the other tabs.
 */
public class ResumeTemplatePreviewFragment extends Fragment{
    public LinearLayout previewContainer;
    public int templateMode;

    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    public ResumeTemplate2 templateView;
    public ResumeData2 templateData;
    public AppPreferences resumeStore;
    public Bitmap pageBitmap=null;


    public FrameLayout adContainer;



    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment10,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);
        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        i0.d_2 context = c();
        String adUnitId = a(R.string.small_native_admob);
        // Each builder step below logs its RemoteException and goes on, so a failure drops only
        // that part.
        r0.v_2.a((Object) context, (Object) "context cannot be null");
        zg2 adLoaderBuilder = ViewHelper.createAdLoaderBuilder(og2.j.b, context, adUnitId);
        ResumeTemplateAdLoadedHandler loadedHandler = new ResumeTemplateAdLoadedHandler(this);
        try {
            adLoaderBuilder.a(new x4(loadedHandler));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to add google native ad listener", e);
        }
        j1.q_2 videoOptions = ViewHelper.buildVideoOptions();
        l1.c_2.a_2 optionsBuilder = new l1.c_2.a_2();
        optionsBuilder.e = videoOptions;
        l1.c_2 adOptions = optionsBuilder.a();
        try {
            adLoaderBuilder.a(new h2.d2_2(adOptions));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to specify native ad options", e);
        }
        ResumeTemplateAdListener adListener = new ResumeTemplateAdListener(this);
        try {
            adLoaderBuilder.b(new pf2(adListener));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to set AdListener.", e);
        }
        j1.d_2 adLoader;
        try {
            // If building fails, adLoader is null and still goes to loadAdAndFindView.
            adLoader = new j1.d_2(context, adLoaderBuilder.v0());
        } catch (RemoteException e) {
            r0.v_2.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        ImageView txtImage = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.txtimage);
        // txtImage shows only when the user has neither VIP access nor the RESUME6 flag.
        if(!ResumeAccess.hasVipAccess(c()) && !ResumeAccess.getFlag(c(), "RESUME6")) {
            txtImage.setVisibility(View.VISIBLE);
        } else {
            txtImage.setVisibility(View.GONE);
        }
        ImageView btnDiy = (ImageView)view.findViewById(R.id.btn);
        btnDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentOfferwall = new Intent(g(), ActivityCreateResume.class);
                intentOfferwall.putExtra("position", 7);
                a(intentOfferwall);
            }
        });
        resumeStore=new AppPreferences(g());
        templateData=new ResumeData2();
        // Defaults to an empty ResumeData2 if none is registered, so rendering always has data.
        if(ServiceLocator.getInstance().get(ResumeData2.class)!=null) {
            templateData=ServiceLocator.getInstance().get(ResumeData2.class);
        }
        String resumeColor= ResumeUtils.THEME_COLORS[0];
        // Cleared so a repeated call does not duplicate pages.
        previewContainer.removeAllViews();
        LinearLayout rootView=new LinearLayout(g());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // Only mode 0 sets the page size and creates the template. Otherwise pageCount keeps its
        // last value, 1 at first.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            templateView = new StyledLabelView(this,g(), null, templateData, resumeColor, 0);
            pageCount = templateView.getNumberOfPage();
            rootView.addView(templateView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Forces the layout to pageWidth by pageHeight times pageCount, regardless of the measured
        // size.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // One ARGB_8888 bitmap for all pages. A single page is 1240 x 1753, about 8.7 MB.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(g(),pageCount,pageBitmap,previewContainer,pageHeight);
        // Saves the first theme color, the one used to draw the template.
        resumeStore.setColor(ResumeUtils.THEME_COLORS[0]);
        return view;
    }
    /**
     * Fills adView from the loaded ad. nativeAd must be an m4 for the casts below.
     */
    public final void populateAdView(l1.j_2 nativeAd, UnifiedNativeAdView adView) {
        j1.p_2 vc = nativeAd.h();
        vc.a(new j1.p_2.a_2() {
            @Override
            public void a() {
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // When vc.a() is false, the ad's list b must hold at least one image for get(0).
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(((h2.m2_2) ((m4) nativeAd).b.get(0)).b);
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // The helpers are evaluated innermost first, and the outermost must return a Button.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
        button.setText(nativeAd.c());
        m4 adData = (m4) nativeAd;

        // A missing icon, price or store is GONE and frees its space. A missing rating or
        // advertiser is INVISIBLE and keeps it.
        if (adData.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ViewHelper.showIcon((ImageView) adView.getIconView(), adData.c.b, adView, 0);
        }

        if (nativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showPriceView(adView, 0)).setText(nativeAd.e());
        }

        if (nativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) ViewHelper.showStoreView(adView, 0)).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showStarRating(nativeAd,(RatingBar)adView.getStarRatingView(),adView, 0);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ViewHelper.showAdvertiser(nativeAd, (TextView)adView.getAdvertiserView(),adView, 0);
        }

        // Called last, once every asset view is set.
        adView.setNativeAd(nativeAd);
    }


}
