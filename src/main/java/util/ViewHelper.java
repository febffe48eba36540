package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Small pieces that the screens and templates share: reading a field's text, building strings.
 */
public class ViewHelper {

    /** The field's text without leading and trailing blanks. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String textOf(EditText editText) {
        return getText(editText);
    }

    public static int getLength(EditText editText) {
        return getText(editText).length();
    }

    public static int getTextLength(EditText editText) {
        return getLength(editText);
    }

    public static int textLength(EditText editText) {
        return getLength(editText);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder buildFileName(String name, String extension) {
        return concat(name, extension);
    }

    public static StringBuilder buildHeader(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder createBuilder(String text) {
        return buildHeader(text);
    }

    public static StringBuilder newBuilder(String text) {
        return buildHeader(text);
    }

    public static StringBuilder builderOf(String text) {
        return buildHeader(text);
    }

    /** Appends the string resource and a separator. */
    public static void appendString(Context context, int stringRes, StringBuilder builder, String separator) {
        builder.append(context.getString(stringRes)).append(separator);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics displayMetrics(Display display) {
        return getDisplayMetrics(display);
    }

    /** Puts the banner in its container and starts the request for it. */
    public static AdRequest.Builder attachAdView(ViewGroup container, AdView adView) {
        container.addView(adView);
        return new AdRequest.Builder();
    }

    public static AdRequest.Builder createAdRequestBuilder(ViewGroup container, AdView adView) {
        return attachAdView(container, adView);
    }

    public static AdRequest.Builder prepareAdRequest(ViewGroup container, AdView adView) {
        return attachAdView(container, adView);
    }

    public static AdRequest.Builder addAdView(ViewGroup container, AdView adView) {
        return attachAdView(container, adView);
    }

    // start

    public static VideoOptions createAdRequest() {
        return new VideoOptions.Builder().setStartMuted(true).build();
    }

    public static void setClickableViews(UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(callToAction));
        adView.setIconView(adView.findViewById(icon));
    }

    public static View findFirstView(UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        adView.setPriceView(adView.findViewById(price));
        adView.setStarRatingView(adView.findViewById(stars));
        adView.setStoreView(adView.findViewById(store));
        adView.setAdvertiserView(adView.findViewById(advertiser));
        return adView.getHeadlineView();
    }

    /** Fills the headline and hands back the body view. */
    public static View populateBody(UnifiedNativeAd ad, TextView headline, UnifiedNativeAdView adView) {
        headline.setText(ad.getHeadline());
        return adView.getBodyView();
    }

    /** Fills the body and hands back the call-to-action view. */
    public static View populateCallToAction(UnifiedNativeAd ad, TextView body, UnifiedNativeAdView adView) {
        body.setText(ad.getBody());
        return adView.getCallToActionView();
    }

    public static void populateIcon(ImageView icon, Drawable drawable, UnifiedNativeAdView adView, int visibility) {
        icon.setImageDrawable(drawable);
        adView.getIconView().setVisibility(visibility);
    }

    public static View findViewAt(UnifiedNativeAdView adView, int visibility) {
        adView.getPriceView().setVisibility(visibility);
        return adView.getPriceView();
    }

    public static View findStoreView(UnifiedNativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        return adView.getStoreView();
    }

    public static void populateStarRating(UnifiedNativeAd ad, RatingBar bar, UnifiedNativeAdView adView, int visibility) {
        bar.setRating(ad.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void populateAdvertiser(UnifiedNativeAd ad, TextView advertiser, UnifiedNativeAdView adView, int visibility) {
        advertiser.setText(ad.getAdvertiser());
        adView.getAdvertiserView().setVisibility(visibility);
    }
}
