/*
 * Draws a cover-letter preview page to a bitmap and shows a small native ad above or below it.
 * onCreateView builds an AdLoader with CoverLetterAdLoadedListener and SecondAdFailureListener,
 * then passes it to ViewHelper.loadAndFindView to get the create button. Next it takes a sticky
 * ResumeData from EventBus and renders it through CoverLetterPageView off-screen. The image goes
 * to ResumeExporter.addPreviewPages. When an ad arrives, the listener calls back into
 * populateAdView and reads adContainer, so that field must be set before any ad can load. The done
 * menu item opens ActivityCreateResume.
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

import app.database.ResumeExporter;
import app.resume.template.LinearPageView;
import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;
import com.talbebex.makemyresume.createDoc.ActivityCreateResume;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import model.ResumeData;
import util.ViewHelper;

public class NativeAdPreviewFragment extends Fragment {
	/**
	 * Only the value 0 is handled; it selects the 1240 x 1753 portrait page size.
	 */
	public int layoutType;
	/**
	 * pageHeight is the height of one page, and the bitmap is pageHeight * pageCount tall, for
	 * example 1753 * 2 = 3506 pixels for two pages.
	 */
	public int pageHeight, pageWidth, pageCount = 1;
	public Bitmap pageBitmap = null;
	public LinearPageView pageView;
	public FrameLayout adContainer;

	public ResumeData settings;
	public LinearLayout previewLayout;

	/**
	 * Converted to a float and passed to the page view as its scale, so 9 becomes 9.0f.
	 */
	public int zoom = 9;
	/**
	 * Passed to the page view as its positions argument.
	 */
	public int templateIndex = 0;

	public ImageView createButton;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment1, container, false);
		previewLayout = (LinearLayout) view.findViewById(R.id.ll_resume_preview);
		adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);

			FragmentActivity activity = getActivity();

			String unitId = getString(R.string.small_native_admob);
			// Throws NullPointerException with this message when the fragment has no activity,
			// before any ad setup starts.
			java.util.Objects.requireNonNull(activity, "context cannot be null");
			AdLoader.Builder builder = ViewHelper.newAdLoaderBuilder(activity, unitId);
			CoverLetterAdLoadedListener loadedListener = new CoverLetterAdLoadedListener(this);
			// Each builder step has its own try, so one RuntimeException is logged and the
			// remaining steps still run.
			try {
				builder.forUnifiedNativeAd(loadedListener);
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
			SecondAdFailureListener listener = new SecondAdFailureListener(this);
			try {
				builder.withAdListener(listener);
			} catch (RuntimeException e) {
				Log.w("Ads", "Failed to set AdListener.", e);
			}
			// Stays null if build throws, and that null is what reaches loadAndFindView below.
			AdLoader loader = null;

			try {
				loader = builder.build();
			} catch (RuntimeException e) {
				Log.e("Ads", "Failed to build AdLoader.", e);
			}

			createButton = (ImageView) ViewHelper.loadAndFindView(loader, view, R.id.btn);

			createButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getContext(), ActivityCreateCoverLetter.class);
					// This screen sends position 1, while ResumeNativeAdFragment sends 8 to
					// ActivityCreateResume.
					i.putExtra("position", 1);
					startActivity(i);
				}
			});

		Context context = getContext();// to get the context
		context.getSharedPreferences(context.getPackageName(), 0);

		settings = new ResumeData();
		// A ResumeData registered in EventBus replaces the empty default, so the preview
		// shows the user's data when there is any.
		if(EventBus.getDefault().getStickyEvent(ResumeData.class)!=null){
			settings = ((ResumeData) EventBus.getDefault().getStickyEvent(ResumeData.class));
		}

		// Local copies of templateIndex and zoom, taken at view creation, so later changes to the
		// fields do not affect this rendering.
		int positions = templateIndex;

		float scale = zoom;

		previewLayout.removeAllViews();

		RelativeLayout content = new RelativeLayout(getContext());
		ViewHelper.applyLayoutParams(-1, -1, content);

		if (layoutType == 0) {// Portrait Layout
			pageWidth = (int)(1240);
			pageHeight = (int) Math.round(1753);

			pageView = new CoverLetterPageView(this,
					getContext(), null, settings,  positions, scale);
			
			// The page view decides how many pages the content needs, and that count sizes the
			// layout and the bitmap.
			pageCount = pageView.getNumberOfPage();

			content.addView(pageView);
		}

		// The content is never attached to a window, so it has to be measured and laid out by hand
		// before draw. UNSPECIFIED lets it choose its own size first, then layout forces it to
		// pageWidth by the total page height.
		content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		content.layout(0, 0, pageWidth, pageHeight *pageCount);

		// ARGB_8888 uses 4 bytes per pixel, so one portrait page takes 1240 * 1753 * 4 = 8,694,880
		// bytes.
		pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight * pageCount,
				Bitmap.Config.ARGB_8888);

		content.draw(new Canvas(pageBitmap));

		// Receives the whole multi-page bitmap, with the page count and single-page height, to
		// fill previewLayout.
		ResumeExporter.addPreviewPages(getContext(), pageCount, pageBitmap, previewLayout, pageHeight);

		return view;
	}

	/**
	 * Fills the inflated ad layout from the ad's assets: it shows either video or a still image,
	 * sets the text fields, and hides the optional views the ad leaves empty. It finishes by
	 * attaching the ad.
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

		// With video, the MediaView is registered and the image view hidden. Otherwise the image
		// view is registered, the MediaView hidden, and the first image shown if the image list
		// has one.
		if (vc.hasVideoContent()) {
			adView.setMediaView(mediaView);
			mainImageView.setVisibility(View.GONE);
		} else {
			adView.setImageView(mainImageView);
			mediaView.setVisibility(View.GONE);
			if (!nativeAd.getImages().isEmpty()) {
				mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
			}
		}

		final com.google.android.gms.ads.formats.UnifiedNativeAdView view = adView;
		// The nested calls run innermost first: registerExtraViews, then bindHeadline, then
		// bindBody. Each result is cast and handed to the next call, and the last result is cast
		// to Button and given the call-to-action text.
		ViewHelper.registerMainViews(view, R.id.ad_headline, R.id.ad_body,
				R.id.ad_call_to_action, R.id.ad_app_icon);
		((Button) ViewHelper.bindBody(nativeAd, (TextView)ViewHelper.bindHeadline(nativeAd, (TextView)ViewHelper.registerExtraViews(view, R.id.ad_price, R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser), view), view))
				.setText(nativeAd.getCallToAction());

		// A missing icon, price or store hides its view with GONE, which frees the space. A
		// missing star rating or advertiser uses INVISIBLE, which keeps the space.
		if (nativeAd.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			ViewHelper.showIcon((ImageView) adView.getIconView(), nativeAd.getIcon().getDrawable(), view, 0);
		}

		if (nativeAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showPriceView(view, 0)).setText(
					nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.GONE);
		} else {
			((TextView) ViewHelper.showStoreView(view, 0)).setText(
					nativeAd.getStore());
		}

		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showStarRating(nativeAd, (RatingBar) adView.getStarRatingView(), view, 0);
		}

		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			ViewHelper.showAdvertiser(nativeAd, (TextView) adView.getAdvertiserView(), view, 0);
		}

		// Comes after every asset view is registered and filled, so the ad is bound to the
		// finished view.
		adView.setNativeAd(nativeAd);
	}

@Override
public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	inflater.inflate(R.menu.done_menu, menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
	// Only the done item starts ActivityCreateResume. Returning false for every item leaves the
	// selection unconsumed.
	if (id != android.R.id.home && id == R.id.done) {
		startActivity(new Intent(getContext(), ActivityCreateResume.class));
	}

	return false;
}
}
