package app.preview;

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
import h2.m4;
import h2.og2;
import h2.pf2;
import h2.x4;
import h2.zg2;
import model.ResumeData2;
import service.ServiceLocator;
import util.ViewHelper;

/**
 * Preview tab that draws the first resume template off-screen and shows it as page images above a
 * small native ad.
 */
public class FirstResumeFragment extends Fragment{
    public LinearLayout previewContainer;
    public ImageView editButton;
    public int templateMode;

    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    public BaseResumeTemplate pageView;

    public ResumeData2 templateData;
    public AppPreferences resumeStore;
    public Bitmap pageBitmap=null;

    public FrameLayout adContainer;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment1,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);
        editButton=(ImageView)view.findViewById(R.id.btn);
        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        // Each ad builder step below logs its RemoteException and carries on, so one failed step
        // drops only that part of the ad setup.
        i0.d_2 context = c();
        String adUnitId = a(R.string.small_native_admob);
        r0.v_2.a((Object) context, (Object) "context cannot be null");
        zg2 adLoaderBuilder = ViewHelper.createAdLoaderBuilder(og2.j.b, context, adUnitId);
        ResumeAdLoadedHandler loadedHandler = new ResumeAdLoadedHandler(this);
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
        ResumeAdListener adListener = new ResumeAdListener(this);
        try {
            adLoaderBuilder.b(new pf2(adListener));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to set AdListener.", e);
        }
        j1.d_2 adLoader;
        try {
            // If building fails, the loader is null and is still handed to ViewHelper.loadAd.
            adLoader = new j1.d_2(context, adLoaderBuilder.v0());
        } catch (RemoteException e) {
            r0.v_2.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        ViewHelper.loadAd(adLoader);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOfferwall = new Intent(g(), ActivityCreateResume.class);
                intentOfferwall.putExtra("position", 0);
                a(intentOfferwall);
            }
        });
        resumeStore=new AppPreferences(g());
        templateData=new ResumeData2();
        // Falls back to an empty ResumeData2 when nothing is registered, so the template always
        // gets data.
        if(ServiceLocator.getInstance().get(ResumeData2.class)!=null) {
            templateData=ServiceLocator.getInstance().get(ResumeData2.class);
        }
        String resumeColor= ResumeUtils.THEME_COLORS[0];
        // Cleared first so a repeated call does not stack a second set of pages.
        previewContainer.removeAllViews();
        LinearLayout rootView=new LinearLayout(g());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // Only mode 0 sets the page size and creates the template. Otherwise pageCount keeps its
        // last value, which is 1 at first.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            pageView = new TemplatePageView(this, g(), null, templateData, resumeColor,0);
            pageCount = pageView.getNumberOfPage();
            rootView.addView(pageView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is forced to the whole sheet, pageWidth by pageHeight times pageCount, whatever
        // the measure pass returned.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // One tall ARGB_8888 bitmap at 4 bytes per pixel. For 2 pages that is 1240 x 3506, about
        // 17.4 MB.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(g(),pageCount,pageBitmap,previewContainer,pageHeight);
        // Stores the same first theme color the template was drawn with.
        resumeStore.setColor(ResumeUtils.THEME_COLORS[0]);

        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        // Only the done item opens ActivityCreateResume. Returning false lets other handlers still
        // see the item.
        if (id != android.R.id.home && id == R.id.done) {
            Intent i = new Intent(g(),
                    ActivityCreateResume.class);
            a(i);
        }
        return false;
    }
    /**
     * Fills the inflated ad view from the loaded ad. nativeAd must be an m4 because it is cast
     * below.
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
        // When vc.a() is false, the first entry of the ad's list b is shown, so that list must not
        // be empty.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(((h2.m2_2) ((m4) nativeAd).b.get(0)).b);
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // The helper calls run innermost first, and the view returned last must be a Button.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
                button.setText(nativeAd.c());
        m4 adData = (m4) nativeAd;

        // A missing icon, price or store is set to GONE and frees its space. A missing rating or
        // advertiser below is set to INVISIBLE and keeps it.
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

        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
