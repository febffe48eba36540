package util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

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

    // cover templates

    /** The typeface of a font file in the assets, under the folder the builder holds. */
    public static Typeface createTypeface(StringBuilder folder, String fontFile, AssetManager assets) {
        return Typeface.createFromAsset(assets, folder.append(fontFile).toString());
    }

    public static Typeface loadTypeface(StringBuilder folder, String fontFile, AssetManager assets) {
        return createTypeface(folder, fontFile, assets);
    }

    public static Typeface loadTypeface(String folder, String fontFile, AssetManager assets) {
        return createTypeface(buildHeader(folder), fontFile, assets);
    }

    public static StringBuilder resolvePath(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder normalizePath(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder pathPrefix(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder pathBuilder(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder newPathBuilder(String folder) {
        return buildHeader(folder);
    }

    /** The assets folder as given, for callers that keep it as text. */
    public static String assetPath(String folder) {
        return folder;
    }

    public static String getFontPath(String folder) {
        return assetPath(folder);
    }

    /** Text colour ("#rrggbb") and size in sp. */
    public static void styleText(String color, TextView textView, float size) {
        textView.setTextColor(Color.parseColor(color));
        textView.setTextSize(size);
    }

    public static void applyTextStyle(String color, TextView textView, float size) {
        styleText(color, textView, size);
    }

    public static void setTextStyle(String color, TextView textView, float size) {
        styleText(color, textView, size);
    }

    public static void setTextColorAndSize(String color, TextView textView, float size) {
        styleText(color, textView, size);
    }

    /** Sets the string resource as the text, then its colour and size. */
    public static void setStyledText(Context context, int stringRes, TextView textView, String color, float size) {
        textView.setText(context.getString(stringRes));
        styleText(color, textView, size);
    }

    public static void setTextResource(Context context, int stringRes, TextView textView, String color, float size) {
        setStyledText(context, stringRes, textView, color, size);
    }

    public static void appendLabel(Context context, int stringRes, StringBuilder builder, String separator) {
        appendString(context, stringRes, builder, separator);
    }

    /** Gives the view a width and height (RelativeLayout params; a LinearLayout parent converts them). */
    public static void setLayoutSize(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void setSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setSizeFor(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void applyLayoutSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setViewSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setRelativeParams(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setLinearLayoutSize(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    /** Sets the text's gravity and returns new LinearLayout params of the given size. */
    public static LinearLayout.LayoutParams gravityParams(TextView textView, int gravity, int width, int height) {
        textView.setGravity(gravity);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createGravityParams(TextView textView, int gravity, int width, int height) {
        return gravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams createLayoutParams(TextView textView, int gravity, int width, int height) {
        return gravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams setGravityParams(TextView textView, int gravity, int width, int height) {
        return gravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams createLinearParams(TextView textView, int gravity, int width, int height) {
        return gravityParams(textView, gravity, width, height);
    }

    /** Sets the text's gravity and gives it LinearLayout params of the given size. */
    public static void configureText(TextView textView, int gravity, int width, int height) {
        textView.setLayoutParams(gravityParams(textView, gravity, width, height));
    }

    /** Sets the layout's orientation and returns new LinearLayout params of the given size. */
    public static LinearLayout.LayoutParams orientedParams(LinearLayout layout, int orientation, int width, int height) {
        layout.setOrientation(orientation);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams applyOrientation(LinearLayout layout, int orientation, int width, int height) {
        return orientedParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams setOrientationWithParams(LinearLayout layout, int orientation, int width, int height) {
        return orientedParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams createLinearParams(LinearLayout layout, int orientation, int width, int height) {
        return orientedParams(layout, orientation, width, height);
    }

    /** Fills the layout with the colour ("#rrggbb") and returns new LinearLayout params of the given size. */
    public static LinearLayout.LayoutParams colorLineParams(String color, LinearLayout layout, int width, int height) {
        layout.setBackgroundColor(Color.parseColor(color));
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createDivider(String color, LinearLayout layout, int width, int height) {
        return colorLineParams(color, layout, width, height);
    }

    public static LinearLayout.LayoutParams styleLayout(String color, LinearLayout layout, int width, int height) {
        return colorLineParams(color, layout, width, height);
    }

    /** Measures the view with the width spec and a height spec of (size, mode); returns its measured height. */
    public static int measureHeight(int size, int mode, View view, int widthSpec) {
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
        return view.getMeasuredHeight();
    }

    public static int measureViewHeight(int size, int mode, View view, int widthSpec) {
        return measureHeight(size, mode, view, widthSpec);
    }

    public static int measureLayoutHeight(int size, int mode, View view, int widthSpec) {
        return measureHeight(size, mode, view, widthSpec);
    }

    public static int measureLayout(int size, int mode, View view, int widthSpec) {
        return measureHeight(size, mode, view, widthSpec);
    }
}
