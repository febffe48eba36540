package app.preview;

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
import h2.m4;
import h2.og2;
import h2.pf2;
import h2.x4;
import h2.zg2;
import model.ResumeData;
import service.ServiceLocator;
import util.ViewHelper;

/**
 * Cover letter preview that draws the template into one bitmap and shows it as pages above a small
 * native ad.
 */
public class CoverLetterPreviewFragment extends Fragment {

    public LinearLayout previewContainer;
    public ImageView coverButton;
    public int templateMode;

    public int pageCount=1;
    public int pageWidth;
    public int pageHeight;
    public RelativePageView templateView;
    public ResumeData templateData;
    public Bitmap pageBitmap=null;
    /**
     * Passed to the template as a float text size, along with colorIndex. Nothing in this class
     * changes either value.
     */
    public int sizeLevel = 9;
    public int colorIndex = 0;
    public FrameLayout adContainer;
    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view =layoutInflater.inflate(R.layout.fragment1,viewGroup,false);
        previewContainer=(LinearLayout)view.findViewById(R.id.ll_resume_preview);

        adContainer=(FrameLayout)view.findViewById(R.id.native_ad_container);
        i0.d_2 context = c();
        String adUnitId = a(R.string.small_native_admob);
        // Each builder step below logs its RemoteException and continues, so the ad loses only
        // that step.
        r0.v_2.a((Object) context, (Object) "context cannot be null");
        zg2 adLoaderBuilder = ViewHelper.createAdLoaderBuilder(og2.j.b, context, adUnitId);
        CoverLetterAdLoadedHandler loadedHandler = new CoverLetterAdLoadedHandler(this);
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
        CoverLetterAdListener adListener = new CoverLetterAdListener(this);
        try {
            adLoaderBuilder.b(new pf2(adListener));
        } catch (RemoteException e) {
            r0.v_2.d("Failed to set AdListener.", e);
        }
        j1.d_2 adLoader;
        try {
            // A build failure leaves adLoader null, and it is still passed on below.
            adLoader = new j1.d_2(context, adLoaderBuilder.v0());
        } catch (RemoteException e) {
            r0.v_2.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // The view this returns must be an ImageView for the cast.
        coverButton = (ImageView) ViewHelper.loadAdAndFindView(adLoader, view, R.id.btn);
        coverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOfferwall = new Intent(g(), ActivityCreateCoverLetter.class);
                intentOfferwall.putExtra("position", 0);
                a(intentOfferwall);
            }
        });
        Context preferencesContext = g();
        preferencesContext.getSharedPreferences(preferencesContext.getPackageName(), Context.MODE_PRIVATE);
        templateData=new ResumeData();
        // Uses an empty ResumeData when none is registered, so the template never gets null data.
        if(ServiceLocator.getInstance().get(ResumeData.class)!=null) {
            templateData=ServiceLocator.getInstance().get(ResumeData.class);
        }

        int resumeColor= colorIndex;
        float textSize = sizeLevel;
        // Cleared first so a second call does not add pages twice.
        previewContainer.removeAllViews();
        RelativeLayout rootView=new RelativeLayout(g());
        ViewHelper.applyLayoutParams(-1,-1,rootView);

        // Only mode 0 sets the sheet size and builds the template. Otherwise pageCount keeps its
        // previous value, which starts at 1.
        if(templateMode == 0) {
            pageWidth = 1240;
            pageHeight = 1753;
            templateView = new StyledTextView(this,g(), null, templateData, resumeColor, textSize);
            pageCount = templateView.getNumberOfPage();
            rootView.addView(templateView);
        }
        // Render the template off-screen into one bitmap and split it into preview pages.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Bounds are forced to pageWidth by pageHeight times pageCount, whatever the measure pass
        // reported.
        rootView.layout(0,0,pageWidth,pageHeight * pageCount);
        // A single tall ARGB_8888 bitmap. Three pages give 1240 x 5259 pixels, about 26 MB at 4
        // bytes each.
        pageBitmap=Bitmap.createBitmap(pageWidth, pageHeight * pageCount, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(pageBitmap));
        ResumeExporter.addPreviewPages(g(),pageCount,pageBitmap,previewContainer,pageHeight);
        return view;
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        // Only the done item starts an activity. The method returns false, so the item still
        // reaches other handlers.
        if (id != android.R.id.home && id == R.id.done) {
            Intent i = new Intent(g(),
                    ActivityCreateResume.class);
            a(i);
        }
        return false;
    }
    /**
     * Binds the loaded ad into adView. nativeAd must be an m4 for the casts below.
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
        // If vc.a() is false, get(0) on the ad's list b needs at least one entry.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(((h2.m2_2) ((m4) nativeAd).b.get(0)).b);
        }
        ViewHelper.bindMainAssetViews(adView,R.id.ad_headline,R.id.ad_body,R.id.ad_call_to_action,R.id.ad_app_icon);
        // The nested helpers run from the inside out, and the last one must return a Button.
        Button button=(Button) ViewHelper.setBodyText(nativeAd,(TextView) ViewHelper.setHeadlineText(nativeAd,(TextView) ViewHelper.bindExtraAssetViews(adView,R.id.ad_price,R.id.ad_stars,R.id.ad_store,R.id.ad_advertiser),adView),adView);
                  button.setText(nativeAd.c());
        m4 adData = (m4) nativeAd;

        // Icon, price and store become GONE when missing and free their space. Rating and
        // advertiser become INVISIBLE and keep it.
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

        // Set only after all asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
