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

import app.database.ResumeExporter;
import app.listeners.AppPreferences;
import app.listeners.ResumeAccess;
import app.listeners.ResumeUtils;
import app.resume.template.ResumePageView6;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import h2.m4;
import h2.og2;
import h2.pf2;
import h2.x4;
import h2.zg2;
import locator.ServiceLocator;
import model.ResumeData2;
import util.ViewHelper;

/**
 * Shows a resume template as rendered page images, with a small native ad and a button that opens
 * ActivityCreateResume at position 8.
 */
public class ResumeNativeAdFragment extends Fragment {

	public int layoutType;
	public int pageHeight, pageWidth, pageCount = 1;
	public Bitmap pageBitmap = null;
	public ResumePageView6 pageView;
	public FrameLayout adContainer;
	public LinearLayout previewLayout;

	public ResumeData2 settings;

	public AppPreferences resumeHelper;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment15, container, false);

		previewLayout = (LinearLayout) view
				.findViewById(R.id.ll_resume_preview);

		adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

		i0.d_2 activity = c();

		String unitId = a(R.string.small_native_admob);
		r0.v_2.a((Object) activity, (Object) "context cannot be null");
		zg2 builder = ViewHelper.newAdLoaderBuilder(og2.j.b, activity, unitId);
		ResumeAdLoadListener listener = new ResumeAdLoadListener(this);
		try {
			builder.a(new x4(listener));
		} catch (RemoteException e) {
			r0.v_2.d("Failed to add google native ad listener", e);
		}

		j1.q_2 videoOptions = ViewHelper.newVideoOptions();
		l1.c_2.a_2 optionsBuilder = new l1.c_2.a_2();
		optionsBuilder.e = videoOptions;
		l1.c_2 options = optionsBuilder.a();
		try {
			builder.a(new h2.d2_2(options));
		} catch (RemoteException e) {
			r0.v_2.d("Failed to specify native ad options", e);
		}
		ResumeAdErrorListenerTwo adListener = new ResumeAdErrorListenerTwo(this);

		try {
			builder.b(new pf2(adListener));
		} catch (RemoteException e) {
			r0.v_2.d("Failed to set AdListener.", e);
		}

		j1.d_2 loader = null;

		try {
			loader = new j1.d_2(activity, builder.v0());
		} catch (RemoteException e) {
			r0.v_2.c("Failed to build AdLoader.", e);
		}

		// The image is visible only when both getVipAccess and the "RESUME7" flag are false, and
		// hidden otherwise.
		ImageView tt = (ImageView) ViewHelper.loadAndFindView(loader, view, R.id.txtimage);

		if (ResumeAccess.getVipAccess(c()) == false && ResumeAccess.getFlag(c(), "RESUME7") == false) {

			tt.setVisibility(View.VISIBLE);

		} else {
			tt.setVisibility(View.GONE);

		}

		ImageView start = (ImageView) view.findViewById(R.id.btn);
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(g(), ActivityCreateResume.class);
				i.putExtra("position", 8);

				a(i);

			}
		});


		resumeHelper = new AppPreferences(g());
		settings = new ResumeData2();

		// A ResumeData2 registered in ServiceLocator replaces the empty default, so the preview
		// shows the user's data when there is any.
		if(ServiceLocator.getInstance().get(ResumeData2.class)!=null){
			settings = ((ResumeData2) ServiceLocator.getInstance().get(ResumeData2.class));
		}

		// The first theme color draws the preview and is saved through setColor afterwards, so the
		// stored color matches what was shown.
		final String backgroundColor = ResumeUtils.THEME_COLORS[0];

		previewLayout.removeAllViews();

		LinearLayout content = new LinearLayout(g());
		ViewHelper.applyLayoutParams(-1, -1, content);

		if (layoutType == 0) {// Portrait Layout
			// Each page is 1240 x 1753 px. With 3 pages the bitmap is 1240 x 5259 at 4 bytes per
			// pixel, about 26 MB.
			pageWidth = (int) Math.round(1240);
			pageHeight = (int) Math.round(1753);

			pageView = new app.preview.ResumePageView4(this, g(), null,
					settings, backgroundColor, 0);

			pageCount = pageView.getNumberOfPage();

			content.addView(pageView);
		}

		// UNSPECIFIED lets the children take their natural size. layout() then fixes the box to
		// the full multi-page height, so one draw() renders every page.
		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// layoutType must be 0 here. Otherwise width and height stay 0, and createBitmap throws
		// IllegalArgumentException.
		content.layout(0, 0, (pageWidth),  pageHeight * pageCount);

		pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
				Bitmap.Config.ARGB_8888);

		content.draw(new Canvas(pageBitmap));

		ResumeExporter.addPreviewPages(g(), pageCount, pageBitmap, previewLayout, pageHeight);

		resumeHelper.setColor(ResumeUtils.THEME_COLORS[0]);


		return view;
	}

	/**
	 * Fills the inflated native ad view from nativeAd. setNativeAd runs last, after every asset
	 * view has been registered.
	 */
	public final void populateAdView(l1.j_2 nativeAd, UnifiedNativeAdView adView) {

		j1.p_2 vc = nativeAd.h();
		vc.a(new j1.p_2.a_2() {

			@Override
			public void a() {
			}
		});

		MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
		ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

		if (vc.a()) {
			adView.setMediaView(mediaView);
			mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);
			// If the ad's image list is empty, get(0) throws IndexOutOfBoundsException.
			mainImageView.setImageDrawable(((h2.m2_2) ((m4) nativeAd).b.get(0)).b);
		}

		ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body,
				R.id.ad_call_to_action, R.id.ad_app_icon);
		((Button) ViewHelper.bindBody(nativeAd, (TextView)ViewHelper.bindHeadline(nativeAd, (TextView)ViewHelper.registerExtraViews(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView))
				.setText(nativeAd.c());
		m4 data = ((m4) nativeAd);

		if (data.c == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			ViewHelper.showIcon((ImageView) adView.getIconView(), data.c.b, adView, 0);
		}

		if (nativeAd.e() == null) {
			adView.getPriceView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showPriceView(adView, 0)).setText(
					nativeAd.e());
		}

		if (nativeAd.g() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showStoreView(adView, 0)).setText(
					nativeAd.g());
		}

		// A missing rating or advertiser uses INVISIBLE so it keeps its space, while a missing
		// icon, price or store uses GONE.
		if (nativeAd.f() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
		}

		if (nativeAd.a() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
		}

		adView.setNativeAd(nativeAd);
	}



}
