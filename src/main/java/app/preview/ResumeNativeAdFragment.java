/*
 * Renders a resume preview with the first theme color into a bitmap and shows a small native ad
 * with it. onCreateView builds an AdLoader with ResumeAdLoadListener and ResumeAdErrorListenerTwo,
 * then hands it to ViewHelper.loadAndFindView to get the txtimage indicator. It then takes a
 * sticky ResumeData2 from EventBus, draws it off-screen through ResumePageView4 and passes the
 * image to ResumeExporter.addPreviewPages. populateAdView binds a loaded ad's assets into the
 * inflated ad layout. The start button opens ActivityCreateResume.
 */
package app.preview;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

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

import model.ResumeData2;
import util.ViewHelper;

public class ResumeNativeAdFragment extends Fragment {

	/**
	 * Only the value 0 is handled; it selects the 1240 x 1753 portrait page size.
	 */
	public int layoutType;
	/**
	 * pageHeight is the height of one page, and the bitmap height is pageHeight * pageCount, for
	 * example 1753 * 3 = 5259 for three pages.
	 */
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

		FragmentActivity activity = getActivity();

		String unitId = getString(R.string.small_native_admob);
		// Throws NullPointerException with this message when the fragment has no activity, so no
		// ad setup runs.
		java.util.Objects.requireNonNull(activity, "context cannot be null");
		AdLoader.Builder builder = ViewHelper.newAdLoaderBuilder(activity, unitId);
		ResumeAdLoadListener listener = new ResumeAdLoadListener(this);
		// Each builder step sits in its own try, so a RuntimeException in one is logged and the
		// later steps still run.
		try {
			builder.forUnifiedNativeAd(listener);
		} catch (RuntimeException e) {
			Log.w("Ads", "Failed to add google native ad listener", e);
		}

		VideoOptions videoOptions = ViewHelper.newVideoOptions();
		NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
		optionsBuilder.setVideoOptions(videoOptions);
		NativeAdOptions options = optionsBuilder.build();
		try {
			builder.withNativeAdOptions(options);
		} catch (RuntimeException e) {
			Log.w("Ads", "Failed to specify native ad options", e);
		}
		ResumeAdErrorListenerTwo adListener = new ResumeAdErrorListenerTwo(this);

		try {
			builder.withAdListener(adListener);
		} catch (RuntimeException e) {
			Log.w("Ads", "Failed to set AdListener.", e);
		}

		// Remains null if build throws, and that null is then passed to loadAndFindView.
		AdLoader loader = null;

		try {
			loader = builder.build();
		} catch (RuntimeException e) {
			Log.e("Ads", "Failed to build AdLoader.", e);
		}

		ImageView tt = (ImageView) ViewHelper.loadAndFindView(loader, view, R.id.txtimage);

		// The indicator is shown only when the user lacks VIP access and the RESUME7 flag is
		// false. Either one being true hides it with GONE.
		if (ResumeAccess.hasVipAccess(getActivity()) == false && ResumeAccess.getFlag(getActivity(), "RESUME7") == false) {

			tt.setVisibility(View.VISIBLE);

		} else {
			tt.setVisibility(View.GONE);

		}

		ImageView start = (ImageView) view.findViewById(R.id.btn);
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getContext(), ActivityCreateResume.class);
				// This screen sends position 8, while NativeAdPreviewFragment sends 1 from its own
				// button.
				i.putExtra("position", 8);

				startActivity(i);

			}
		});


		resumeHelper = new AppPreferences(getContext());
		settings = new ResumeData2();

		// A ResumeData2 registered in EventBus replaces the empty default, so the preview
		// shows the user's data when there is any.
		if(EventBus.getDefault().getStickyEvent(ResumeData2.class)!=null){
			settings = ((ResumeData2) EventBus.getDefault().getStickyEvent(ResumeData2.class));
		}

		// The first theme color is used both to draw the preview and, once drawing is done, to be
		// saved through resumeHelper.
		final String backgroundColor = ResumeUtils.THEME_COLORS[0];

		previewLayout.removeAllViews();

		LinearLayout content = new LinearLayout(getContext());
		ViewHelper.applyLayoutParams(-1, -1, content);

		if (layoutType == 0) {// Portrait Layout
			pageWidth = (int) Math.round(1240);
			pageHeight = (int) Math.round(1753);

			pageView = new app.preview.ResumePageView4(this, getContext(), null,
					settings, backgroundColor, 0);

			// The page count comes from the page view and sets both the layout height and the
			// bitmap height.
			pageCount = pageView.getNumberOfPage();

			content.addView(pageView);
		}

		// The content is never attached to a window, so measure and layout must be called by hand
		// before draw. UNSPECIFIED lets it size itself, then layout pins it to pageWidth by
		// pageHeight * pageCount.
		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		content.layout(0, 0, (pageWidth),  pageHeight * pageCount);

		// ARGB_8888 takes 4 bytes per pixel, so a single portrait page needs 1240 * 1753 * 4 =
		// 8,694,880 bytes.
		pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
				Bitmap.Config.ARGB_8888);

		content.draw(new Canvas(pageBitmap));

		ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, previewLayout, pageHeight);

		// Saves the same color the preview was drawn with, after the preview pages have been
		// added.
		resumeHelper.setColor(ResumeUtils.THEME_COLORS[0]);


		return view;
	}

	/**
	 * Fills the inflated ad layout from the ad's assets: it chooses video or a still image, binds
	 * the text and button, and hides the optional views for assets that are missing. It finishes
	 * by attaching the ad to the view.
	 */
	public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

		VideoController vc = nativeAd.getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

			@Override
			public void onVideoEnd() {
			}
		});

		MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
		ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

		// With video content the MediaView is registered and the image view hidden. Otherwise the
		// image view is registered and the MediaView hidden.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);
			// The image is set only when the ad's image list has an entry.
			if (!nativeAd.getImages().isEmpty()) {
				mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
			}
		}

		// The nested calls run innermost first: registerExtraViews, then bindHeadline, then
		// bindBody. Each result is cast and passed on, and the last result is cast to Button and
		// given the call-to-action text.
		ViewHelper.registerMainViews(adView, R.id.ad_headline, R.id.ad_body,
				R.id.ad_call_to_action, R.id.ad_app_icon);
		((Button) ViewHelper.bindBody(nativeAd, (TextView)ViewHelper.bindHeadline(nativeAd, (TextView)ViewHelper.registerExtraViews(adView, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), adView), adView))
				.setText(nativeAd.getCallToAction());

		// A null icon, price or store hides its view with GONE, which frees the space. A null star
		// rating or advertiser uses INVISIBLE, which keeps the layout space.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			ViewHelper.showIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), adView, 0);
		}

		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showPriceView(adView, 0)).setText(
					nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showStoreView(adView, 0)).setText(
					nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), adView, 0);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), adView, 0);
		}

		// Called last, once every asset view has been registered and filled.
		adView.setNativeAd(nativeAd);
	}



}
