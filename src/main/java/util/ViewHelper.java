/*
 * Static helpers for the app's screens and resume templates: they read trimmed field text, build
 * strings and asset paths with StringBuilder, size and style TextViews and LinearLayouts, measure
 * view heights, and set up banner and native ads. Most public methods are one-line aliases that
 * forward to a single core method such as getText, concat, createTextParams, setLayoutSize or
 * createVideoOptions, so a change to that core method reaches every alias. The class keeps no
 * fields. The only shared state is the objects the caller passes in, such as a StringBuilder that
 * several append calls grow in turn. The native-ad helpers form a chain: registerMainViews and
 * registerDetailViews attach child views to a UnifiedNativeAdView, then bindHeadline and bindBody
 * each fill one view and return the next registered view, so the register calls have to come
 * first.
 */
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

import model.Education;
import model.ResumeData2;
import model.WorkExperience;

/**
 * Small pieces that the screens and templates share: reading a field's text, building strings.
 */
public class ViewHelper {

    /** The field's text without leading and trailing blanks. */
    public static String getText(EditText editText) {
        // Reads the field's current text as a String and strips whitespace at both ends, so "  Ann
        // Lee  " becomes "Ann Lee". A field holding only blanks yields "", which getLength then
        // reports as 0.
        return editText.getText().toString().trim();
    }

    public static String textOf(EditText editText) {
        // Forwards to getText, so it trims the same way and any change to getText applies here
        // too.
        return getText(editText);
    }

    public static int getLength(EditText editText) {
        // The length is counted after trimming, so "  42 " gives 2, not 5. Callers can test for 0
        // to treat blank-only input as empty.
        return getText(editText).length();
    }

    public static int getTextLength(EditText editText) {
        // Same count as getLength, for example 0 for a field of spaces.
        return getLength(editText);
    }

    public static int textLength(EditText editText) {
        // Forwards to getLength, with no trimming or checks of its own beyond those in getText.
        return getLength(editText);
    }

    public static StringBuilder concat(String first, String second) {
        // Each call starts a new StringBuilder, so two results never share a buffer.
        // StringBuilder.append(String) writes "null" for a null argument, so concat(null, ".pdf")
        // gives "null.pdf" instead of failing.
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder buildFileName(String name, String extension) {
        // The extension is appended exactly as passed, so it must carry its own dot:
        // buildFileName("cv", ".pdf") gives "cv.pdf", while "pdf" gives "cvpdf".
        return concat(name, extension);
    }

    public static StringBuilder buildHeader(String text) {
        // Returns a fresh, mutable builder seeded with the text. The caller owns it and may keep
        // appending, which is how the path and label helpers below build on it.
        return new StringBuilder().append(text);
    }

    public static StringBuilder createBuilder(String text) {
        // Forwards to buildHeader, so it also returns a new builder on each call.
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
        // The resource text goes before the separator, and both are added to the caller's builder
        // in place. With a resource "Phone" and separator ": ", an empty builder becomes "Phone:
        // ", and further calls on the same builder keep adding after it.
        builder.append(context.getString(stringRes)).append(separator);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // ContextCompat.getColor resolves a colour resource against the context, so colorRes must
        // be a colour resource id, not a packed colour value. setTextStyle below takes a colour
        // string instead.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the parent's context. When attachToRoot is false, root only
        // supplies layout params for the inflated view and that view is returned. When
        // attachToRoot is true, the view is added to root and root itself is returned.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        // Creates a new DisplayMetrics for each call, so the caller can keep the result without
        // another call overwriting it.
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object in place; the method returns that same filled object.
        display.getMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics displayMetrics(Display display) {
        // Forwards to getDisplayMetrics, so it also returns a new, filled object.
        return getDisplayMetrics(display);
    }

    /** Puts the banner in its container and starts the request for it. */
    public static AdRequest.Builder attachAdView(ViewGroup container, AdView adView) {
        // addView places the banner after the container's existing children. A View can have only
        // one parent, so adding an AdView that is already attached elsewhere throws
        // IllegalStateException.
        container.addView(adView);
        // The builder comes back unbuilt, so the caller can add options before calling build() and
        // loading the result into the AdView. Nothing is loaded here.
        return new AdRequest.Builder();
    }

    public static AdRequest.Builder createAdRequestBuilder(ViewGroup container, AdView adView) {
        // Same as attachAdView: the view is added to the container before the builder is returned.
        return attachAdView(container, adView);
    }

    public static AdRequest.Builder prepareAdRequest(ViewGroup container, AdView adView) {
        return attachAdView(container, adView);
    }

    public static AdRequest.Builder addAdView(ViewGroup container, AdView adView) {
        return attachAdView(container, adView);
    }

    // templates

    /** The font file under the builder's folder in the assets. */
    public static Typeface createTypeface(StringBuilder folder, String fileName, AssetManager assets) {
        // The folder builder is changed in place, because append adds fileName to it before the
        // path is read. A builder holding "fonts/" with "title.ttf" gives "fonts/title.ttf".
        // Reusing that builder for "body.ttf" gives "fonts/title.ttfbody.ttf", so each font needs
        // a fresh builder, for example from buildHeader.
        return Typeface.createFromAsset(assets, folder.append(fileName).toString());
    }

    public static Typeface loadTypeface(StringBuilder folder, String fileName, AssetManager assets) {
        // Shares createTypeface's in-place append, so the one-builder-per-font rule applies here
        // as well.
        return createTypeface(folder, fileName, assets);
    }

    public static Typeface fontFromAssets(StringBuilder folder, String fileName, AssetManager assets) {
        // Forwards to createTypeface, so it appends to and keeps the caller's builder too.
        return createTypeface(folder, fileName, assets);
    }

    public static StringBuilder startBuilder(String text) {
        // Returns a new builder holding the text. When it is used as a font folder,
        // createTypeface's append changes it.
        return buildHeader(text);
    }

    public static StringBuilder pathBuilder(String text) {
        return buildHeader(text);
    }

    public static StringBuilder joinBuilder(String first, String second) {
        // Forwards to concat: a new builder holding first and then second, with nothing added
        // between them.
        return concat(first, second);
    }

    public static StringBuilder joinText(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder builderWith(String first, String second) {
        return concat(first, second);
    }

    public static StringBuilder builderWithSuffix(String first, String second) {
        return concat(first, second);
    }

    public static void appendLabel(Context context, int stringRes, StringBuilder builder, String separator) {
        // Same as appendString, and it also grows the caller's builder in place.
        appendString(context, stringRes, builder, separator);
    }

    /** Gives the text view its gravity and returns new params of the given size for it. */
    public static LinearLayout.LayoutParams createTextParams(TextView textView, int gravity, int width, int height) {
        // The gravity is applied to the view straight away.
        textView.setGravity(gravity);
        // The returned params are not set on the view, so the caller still passes them to
        // setLayoutParams (as setGravityParams does) or to addView. Width and height may be pixel
        // sizes or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT.
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createGravityParams(TextView textView, int gravity, int width, int height) {
        return createTextParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams createParams(TextView textView, int gravity, int width, int height) {
        return createTextParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams gravityParams(TextView textView, int gravity, int width, int height) {
        return createTextParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams layoutParams(TextView textView, int gravity, int width, int height) {
        return createTextParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams textParams(TextView textView, int gravity, int width, int height) {
        return createTextParams(textView, gravity, width, height);
    }

    /** As createTextParams, and sets the params on the text view. */
    public static LinearLayout.LayoutParams setGravityParams(TextView textView, int gravity, int width, int height) {
        // Reuses createTextParams, so gravity is set first and then the params are made.
        LinearLayout.LayoutParams params = createTextParams(textView, gravity, width, height);
        // Setting the params here is what separates this method from createTextParams.
        textView.setLayoutParams(params);
        // Returns the same object that is now on the view, so later changes to it, such as margins
        // or weight, act on this view when it is laid out again.
        return params;
    }

    public static LinearLayout.LayoutParams applyGravityParams(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams applyTextParams(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams configureView(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams setGravityAndSize(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams setTextParams(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams setViewParams(TextView textView, int gravity, int width, int height) {
        return setGravityParams(textView, gravity, width, height);
    }

    /** Lays the text view out as setGravityParams does and returns a new builder for its text. */
    public static StringBuilder prepareBuilder(TextView textView, int gravity, int width, int height) {
        // The params are applied to the view and then dropped here.
        setGravityParams(textView, gravity, width, height);
        // Only an empty builder comes back, for the caller to fill with the view's text.
        return new StringBuilder();
    }

    public static StringBuilder createBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder gravityBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder newBuilderForView(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder newBuilderWithParams(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder paramsWithBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder styledBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder applyTextParamsWithBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder createGravityBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    public static StringBuilder gravityParamsBuilder(TextView textView, int gravity, int width, int height) {
        return prepareBuilder(textView, gravity, width, height);
    }

    /** Sets the layout's orientation and returns new params of the given size for it. */
    public static LinearLayout.LayoutParams createLayoutParams(LinearLayout layout, int orientation, int width, int height) {
        // Only the orientation reaches the layout here.
        layout.setOrientation(orientation);
        // The returned params describe the layout's own size inside its parent and still have to
        // be applied by the caller, for example through addView or setLayoutParams.
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams createOrientedParams(LinearLayout layout, int orientation, int width, int height) {
        return createLayoutParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams createParams(LinearLayout layout, int orientation, int width, int height) {
        return createLayoutParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams layoutParams(LinearLayout layout, int orientation, int width, int height) {
        return createLayoutParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams orientationParams(LinearLayout layout, int orientation, int width, int height) {
        return createLayoutParams(layout, orientation, width, height);
    }

    public static LinearLayout.LayoutParams orientedParams(LinearLayout layout, int orientation, int width, int height) {
        return createLayoutParams(layout, orientation, width, height);
    }

    /** Fills the layout with the colour and returns new params of the given size for it. */
    public static LinearLayout.LayoutParams coloredParams(String color, LinearLayout layout, int width, int height) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (and a few colour names) and throws
        // IllegalArgumentException for anything else, so a malformed string fails before the
        // background is set or any params are made.
        layout.setBackgroundColor(Color.parseColor(color));
        // The params are returned unapplied. With width MATCH_PARENT and a small height such as 2,
        // the layout serves as a coloured line once the caller adds it with these params.
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout.LayoutParams colorBarParams(String color, LinearLayout layout, int width, int height) {
        return coloredParams(color, layout, width, height);
    }

    public static LinearLayout.LayoutParams createColoredParams(String color, LinearLayout layout, int width, int height) {
        return coloredParams(color, layout, width, height);
    }

    public static LinearLayout.LayoutParams createDivider(String color, LinearLayout layout, int width, int height) {
        return coloredParams(color, layout, width, height);
    }

    public static LinearLayout.LayoutParams createDividerParams(String color, LinearLayout layout, int width, int height) {
        return coloredParams(color, layout, width, height);
    }

    /** Gives the text view params of the given size. */
    public static void setSize(int width, int height, TextView textView) {
        // Each call builds new LinearLayout params, so any margins or weight the view had are
        // replaced. A TextView argument picks this overload over setSize(int, int, View), so the
        // params type depends on the argument's declared type.
        textView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public static void applySizeParams(int width, int height, TextView textView) {
        setSize(width, height, textView);
    }

    public static void setSizeParams(int width, int height, TextView textView) {
        setSize(width, height, textView);
    }

    public static void sizeView(int width, int height, TextView textView) {
        setSize(width, height, textView);
    }

    public static void setWrapParams(int width, int height, TextView textView) {
        setSize(width, height, textView);
    }

    /** Text colour (a colour string) and size in sp. */
    public static void setTextStyle(String color, TextView textView, float size) {
        // parseColor throws IllegalArgumentException on a string it cannot read. That happens
        // before the size line, so in that case the view keeps its old size.
        textView.setTextColor(Color.parseColor(color));
        // TextView.setTextSize(float) takes the value in sp, so the text scales with the user's
        // font setting.
        textView.setTextSize(size);
    }

    public static void styleText(String color, TextView textView, float size) {
        setTextStyle(color, textView, size);
    }

    public static void applyTextStyle(String color, TextView textView, float size) {
        setTextStyle(color, textView, size);
    }

    public static void setColorAndSize(String color, TextView textView, float size) {
        setTextStyle(color, textView, size);
    }

    public static void setTextColorSize(String color, TextView textView, float size) {
        setTextStyle(color, textView, size);
    }

    /** The string resource as the text, in the colour and size. */
    public static void setLabel(Context context, int stringRes, TextView textView, String color, float size) {
        // The text is set before the colour is parsed, so a bad colour string throws but leaves
        // the new text in place.
        textView.setText(context.getString(stringRes));
        setTextStyle(color, textView, size);
    }

    /** Params, text, colour and size at once. */
    public static void applyText(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        // Params go first and the style last, so if the colour string is invalid, the params and
        // text are already applied when parseColor throws.
        textView.setLayoutParams(params);
        textView.setText(text);
        setTextStyle(color, textView, size);
    }

    public static void setParamsAndText(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        // Forwards to applyText in the same order: params, then text, then colour and size.
        applyText(textView, params, text, color, size);
    }

    public static void setTextWithParams(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        applyText(textView, params, text, color, size);
    }

    public static void setValue(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        applyText(textView, params, text, color, size);
    }

    public static void styleTextBlock(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        applyText(textView, params, text, color, size);
    }

    public static void styleValue(TextView textView, LinearLayout.LayoutParams params, String text, String color, float size) {
        applyText(textView, params, text, color, size);
    }

    /** The profile's name as the text. */
    public static void setFullName(ResumeData2 resume, TextView textView) {
        // getPersonalInfo() is dereferenced without a check, so the resume must carry personal
        // info; a null there ends in a NullPointerException.
        textView.setText(resume.getPersonalInfo().getName());
    }

    public static void setName(ResumeData2 resume, TextView textView) {
        setFullName(resume, textView);
    }

    public static void setNameText(ResumeData2 resume, TextView textView) {
        setFullName(resume, textView);
    }

    public static void setProfileText(ResumeData2 resume, TextView textView) {
        setFullName(resume, textView);
    }

    public static void showName(ResumeData2 resume, TextView textView) {
        setFullName(resume, textView);
    }

    public static void setContactLine(ResumeData2 resume, TextView textView) {
        // Sets the same name text as setFullName and nothing else.
        setFullName(resume, textView);
    }

    public static int measure(int size, int mode, LinearLayout layout, int widthSpec) {
        // The LinearLayout is passed on as a plain View, so it is measured exactly as
        // measureHeight does.
        return measureHeight(size, mode, layout, widthSpec);
    }

    public static int measureView(int size, int mode, LinearLayout layout, int widthSpec) {
        return measureHeight(size, mode, layout, widthSpec);
    }

    /** Length of the education's start year, blanks left out. */
    public static int educationStartLength(Education education) {
        // fromYear is read directly and trimmed, so it must not be null. " 2019 " counts 4 and a
        // blank-only year counts 0, which marks the start year as empty.
        return education.fromYear.trim().length();
    }

    public static int educationStartValue(Education education) {
        return educationStartLength(education);
    }

    public static int educationDuration(Education education) {
        // Returns the same character count as educationStartLength, for example 4 for "2015".
        return educationStartLength(education);
    }

    public static int startDateLength(Education education) {
        return educationStartLength(education);
    }

    public static int getPeriodLength(Education education) {
        // Forwards to educationStartLength, so a blank year gives 0 here too.
        return educationStartLength(education);
    }

    /** Appends the education's start year and the separator. */
    public static void appendEducationStart(Education education, StringBuilder builder, String separator) {
        // Unlike educationStartLength, this appends the year untrimmed, so " 2015" keeps its
        // leading space. With separator " - ", an empty builder becomes " 2015 - ". A null
        // fromYear is appended as the text "null".
        builder.append(education.fromYear).append(separator);
    }

    public static void appendEducationFrom(Education education, StringBuilder builder, String separator) {
        // Forwards to appendEducationStart and grows the same builder in place.
        appendEducationStart(education, builder, separator);
    }

    public static void appendEducationDates(Education education, StringBuilder builder, String separator) {
        appendEducationStart(education, builder, separator);
    }

    public static void appendPeriod(Education education, StringBuilder builder, String separator) {
        appendEducationStart(education, builder, separator);
    }

    public static void appendStartDate(Education education, StringBuilder builder, String separator) {
        appendEducationStart(education, builder, separator);
    }

    /** Length of the job's start year, blanks left out. */
    public static int workStartLength(WorkExperience work) {
        // Same rule as the education version: fromYear must not be null, and a blank-only year
        // counts 0.
        return work.fromYear.trim().length();
    }

    public static int workStartValue(WorkExperience work) {
        return workStartLength(work);
    }

    public static int workDuration(WorkExperience work) {
        // Returns the same character count as workStartLength, for example 4 for "2018".
        return workStartLength(work);
    }

    public static int experienceStartLength(WorkExperience work) {
        return workStartLength(work);
    }

    public static int startDateLength(WorkExperience work) {
        return workStartLength(work);
    }

    public static int getPeriodLength(WorkExperience work) {
        return workStartLength(work);
    }

    /** Appends the job's start year and the separator. */
    public static void appendWorkStart(WorkExperience work, StringBuilder builder, String separator) {
        // The job's year is appended untrimmed, just like the education version, and a null year
        // becomes the text "null".
        builder.append(work.fromYear).append(separator);
    }

    public static void appendExperienceStart(WorkExperience work, StringBuilder builder, String separator) {
        appendWorkStart(work, builder, separator);
    }

    public static void appendWorkFrom(WorkExperience work, StringBuilder builder, String separator) {
        appendWorkStart(work, builder, separator);
    }

    public static void appendWorkDates(WorkExperience work, StringBuilder builder, String separator) {
        appendWorkStart(work, builder, separator);
    }

    public static void appendPeriod(WorkExperience work, StringBuilder builder, String separator) {
        // This overload takes WorkExperience, so the argument type decides whether the education
        // or the job version runs.
        appendWorkStart(work, builder, separator);
    }

    public static void appendStartDate(WorkExperience work, StringBuilder builder, String separator) {
        appendWorkStart(work, builder, separator);
    }

    // cover templates
    public static Typeface loadTypeface(String folder, String fontFile, AssetManager assets) {
        // Builds a fresh builder from the folder string on every call, so unlike the StringBuilder
        // overload, a caller can reuse the same folder text for many fonts: ("fonts/", "a.ttf")
        // gives the asset path "fonts/a.ttf" each time.
        return createTypeface(buildHeader(folder), fontFile, assets);
    }

    public static StringBuilder resolvePath(String folder) {
        // Returns a new builder holding the folder text unchanged. No separators are added or
        // removed, so "fonts" and "fonts/" stay different prefixes.
        return buildHeader(folder);
    }

    public static StringBuilder normalizePath(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder pathPrefix(String folder) {
        return buildHeader(folder);
    }

    public static StringBuilder newPathBuilder(String folder) {
        return buildHeader(folder);
    }

    /** The assets folder as given, for callers that keep it as text. */
    public static String assetPath(String folder) {
        // The string is returned unchanged, with no trailing separator added.
        return folder;
    }

    public static String getFontPath(String folder) {
        return assetPath(folder);
    }

    public static void setTextColorAndSize(String color, TextView textView, float size) {
        // Reaches setTextStyle through styleText, so the colour string is parsed the same way and
        // can throw the same way.
        styleText(color, textView, size);
    }

    /** Sets the string resource as the text, then its colour and size. */
    public static void setStyledText(Context context, int stringRes, TextView textView, String color, float size) {
        // Forwards to setLabel, so the text is set before the colour is parsed.
        setLabel(context, stringRes, textView, color, size);
    }

    public static void setTextResource(Context context, int stringRes, TextView textView, String color, float size) {
        setStyledText(context, stringRes, textView, color, size);
    }

    /** Gives the view a width and height (RelativeLayout params; a LinearLayout parent converts them). */
    public static void setLayoutSize(int width, int height, View view) {
        // Fresh RelativeLayout.LayoutParams carry no rules and zero margins, so any alignment
        // rules or margins the view had are replaced. Because these params are MarginLayoutParams,
        // widthInside reads their margins, which start at zero.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void setSize(int width, int height, View view) {
        // This overload takes a View, so it runs only when the argument's declared type is not
        // TextView or a subclass; a TextView goes to the LinearLayout version above.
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
        // Forwards to setLayoutSize, so the params it sets are RelativeLayout params.
        setLayoutSize(width, height, view);
    }

    public static LinearLayout.LayoutParams createLayoutParams(TextView textView, int gravity, int width, int height) {
        // Reaches createTextParams through gravityParams: the gravity is set and the params are
        // returned unapplied.
        return gravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams createLinearParams(TextView textView, int gravity, int width, int height) {
        return gravityParams(textView, gravity, width, height);
    }

    /** Sets the text's gravity and gives it LinearLayout params of the given size. */
    public static void configureText(TextView textView, int gravity, int width, int height) {
        // The params from setGravityParams are discarded because they are already set on the view.
        setGravityParams(textView, gravity, width, height);
    }

    public static LinearLayout.LayoutParams applyOrientation(LinearLayout layout, int orientation, int width, int height) {
        // Reaches createLayoutParams through orientedParams: the orientation is set and the params
        // are returned unapplied.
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
        // Uses the same colour parsing as coloredParams, so a malformed string throws before any
        // params are made.
        return coloredParams(color, layout, width, height);
    }

    public static LinearLayout.LayoutParams styleLayout(String color, LinearLayout layout, int width, int height) {
        return colorLineParams(color, layout, width, height);
    }

    /** Measures the view with the width spec and a height spec of (size, mode); returns its measured height. */
    public static int measureHeight(int size, int mode, View view, int widthSpec) {
        // The height spec is built from size and mode. (0, MeasureSpec.UNSPECIFIED) lets the view
        // take its natural height, while (500, MeasureSpec.AT_MOST) caps it at 500. The width spec
        // is passed through already encoded, so callers build it with makeMeasureSpec as well.
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
        // The measured height is read straight after measure, without a layout pass.
        return view.getMeasuredHeight();
    }

    /** The width a view gets inside a 1240 px wide container: less the container's side padding and the view's side margins. */
    public static int widthInside(View container, View view) {
        // The start width is the constant 1240; only the container's padding is read from it. With
        // padding 40 on each side and view margins of 30 and 20, the result is 1240 - 80 - 50 =
        // 1110.
        int width = 1240 - container.getPaddingLeft() - container.getPaddingRight();
        // Margins are taken only from MarginLayoutParams. A view with plain
        // ViewGroup.LayoutParams, or with none (instanceof is false for null), keeps the full
        // padded width. The result can go below zero when padding and margins add up to more than
        // 1240.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            width -= params.leftMargin + params.rightMargin;
        }
        return width;
    }

    public static int measureViewHeight(int size, int mode, View view, int widthSpec) {
        // Forwards to measureHeight with the same size, mode and width spec.
        return measureHeight(size, mode, view, widthSpec);
    }

    public static int measureLayoutHeight(int size, int mode, View view, int widthSpec) {
        return measureHeight(size, mode, view, widthSpec);
    }

    public static int measureLayout(int size, int mode, View view, int widthSpec) {
        return measureHeight(size, mode, view, widthSpec);
    }

    // document editors
    public static void setFullSize(int width, int height, View view) {
        // Editor screens size views through setLayoutSize, so they also get RelativeLayout params.
        setLayoutSize(width, height, view);
    }

    public static String joinName(String first, String second) {
        // Unlike concat, this returns a String: joinName("cv_", "2") gives "cv_2", with no
        // separator added.
        return concat(first, second).toString();
    }

    // previews
    /** The native-ad loader builder for an ad unit. */
    public static com.google.android.gms.ads.AdLoader.Builder createAdLoaderBuilder(Context context, String adUnitId) {
        // The builder only records the context and ad unit id. Listeners and options are added by
        // the caller, and nothing loads until build() and loadAd.
        return new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);
    }

    public static com.google.android.gms.ads.AdLoader.Builder newAdLoaderBuilder(Context context, String adUnitId) {
        return createAdLoaderBuilder(context, adUnitId);
    }

    /** Video options for a native ad: start muted. */
    public static com.google.android.gms.ads.VideoOptions createVideoOptions() {
        // A new VideoOptions is built on each call with videos set to start muted; other options
        // keep the library defaults.
        return new com.google.android.gms.ads.VideoOptions.Builder().setStartMuted(true).build();
    }

    public static com.google.android.gms.ads.VideoOptions buildVideoOptions() {
        return createVideoOptions();
    }

    public static com.google.android.gms.ads.VideoOptions newVideoOptions() {
        return createVideoOptions();
    }

    public static com.google.android.gms.ads.VideoOptions createMediaOptions() {
        return createVideoOptions();
    }

    public static com.google.android.gms.ads.VideoOptions defaultMediaOptions() {
        return createVideoOptions();
    }

    public static com.google.android.gms.ads.VideoOptions newAdRequest() {
        // Returns the same muted VideoOptions as createVideoOptions.
        return createVideoOptions();
    }

    /** Starts loading an ad. */
    public static void loadAd(com.google.android.gms.ads.AdLoader adLoader) {
        // A new, empty AdRequest is built for each call. Results arrive through the listeners the
        // loader was built with, not as a return value.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Starts loading an ad, then looks up a view of the page. */
    public static View loadAdAndFindView(com.google.android.gms.ads.AdLoader adLoader, View view, int id) {
        // The load is only started here, and the lookup below runs at once without waiting for it.
        loadAd(adLoader);
        // findViewById searches the given view and its descendants and returns null when the id is
        // absent.
        return view.findViewById(id);
    }

    public static View findViewById(com.google.android.gms.ads.AdLoader adLoader, View view, int id) {
        return loadAdAndFindView(adLoader, view, id);
    }

    public static View loadAndFindView(com.google.android.gms.ads.AdLoader adLoader, View view, int id) {
        return loadAdAndFindView(adLoader, view, id);
    }

    /** Registers the headline, body, call-to-action and icon views of a native ad view. */
    public static void registerMainViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        // Each id is looked up inside the ad view itself, so the child views must already be in
        // its hierarchy. An id that is not found registers null for that asset.
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(callToAction));
        // bindHeadline, bindBody and showIcon read these registered views back, so this call comes
        // before them.
        adView.setIconView(adView.findViewById(icon));
    }

    public static void registerMainAssetViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    public static void registerAssetViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    public static void bindMainViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    public static void bindMainAssetViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    public static void bindPrimaryViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    /** Registers the price, rating, store and advertiser views; returns the headline view. */
    public static View registerDetailViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        adView.setPriceView(adView.findViewById(price));
        adView.setStarRatingView(adView.findViewById(stars));
        adView.setStoreView(adView.findViewById(store));
        adView.setAdvertiserView(adView.findViewById(advertiser));
        // Returns the headline view that registerMainViews registered, so this call follows
        // registerMainViews and its result feeds the bindHeadline step.
        return adView.getHeadlineView();
    }

    public static View registerExtraAssetViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    public static View registerExtraViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    public static View bindExtraViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    public static View bindExtraAssetViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    public static View bindSecondaryViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    /** Shows the ad's headline; returns the body view. */
    public static View bindHeadline(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView headline, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        // getHeadline's text is set on the TextView passed in, which is expected to be the
        // registered headline view.
        headline.setText(ad.getHeadline());
        // Returns the registered body view; a caller that casts it to TextView can hand it to
        // bindBody, which in turn returns the call-to-action view.
        return adView.getBodyView();
    }

    public static View bindHeadlineView(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView headline, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        return bindHeadline(ad, headline, adView);
    }

    public static View setHeadlineText(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView headline, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        return bindHeadline(ad, headline, adView);
    }

    /** Shows the ad's body; returns the call-to-action view. */
    public static View bindBody(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView body, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        body.setText(ad.getBody());
        // Returns the registered call-to-action view for the caller to fill next, continuing the
        // chain from bindHeadline.
        return adView.getCallToActionView();
    }

    public static View bindBodyView(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView body, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        return bindBody(ad, body, adView);
    }

    public static View setBodyText(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView body, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        return bindBody(ad, body, adView);
    }

    /** Shows the ad's icon. */
    public static void showIcon(android.widget.ImageView icon, android.graphics.drawable.Drawable drawable, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // The drawable goes on the ImageView passed in.
        icon.setImageDrawable(drawable);
        // The visibility is set on the icon view registered with the ad view, which is the same
        // object only if the caller passed that view. Its result is used without a null check, so
        // registerMainViews must have run.
        adView.getIconView().setVisibility(visibility);
    }

    public static void bindIcon(android.widget.ImageView icon, android.graphics.drawable.Drawable drawable, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showIcon(icon, drawable, adView, visibility);
    }

    public static void bindIconView(android.widget.ImageView icon, android.graphics.drawable.Drawable drawable, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showIcon(icon, drawable, adView, visibility);
    }

    public static View showPriceView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // The registered price view is used without a null check, so registerDetailViews must have
        // registered it.
        adView.getPriceView().setVisibility(visibility);
        // The same view is returned for the caller to fill with the price text.
        return adView.getPriceView();
    }

    public static View revealPriceView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        return showPriceView(adView, visibility);
    }

    public static View showStoreView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        adView.getStoreView().setVisibility(visibility);
        // Returns the registered store view after its visibility is set, for the caller to fill.
        return adView.getStoreView();
    }

    public static View revealStoreView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        return showStoreView(adView, visibility);
    }

    /** Shows the ad's star rating. */
    public static void showStarRating(com.google.android.gms.ads.formats.UnifiedNativeAd ad, android.widget.RatingBar stars, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // getStarRating returns a Double that is turned into a float with floatValue, so it must
        // not be null for this ad.
        stars.setRating(ad.getStarRating().floatValue());
        // Visibility is set on the registered rating view, separate from the RatingBar passed in.
        adView.getStarRatingView().setVisibility(visibility);
    }

    public static void bindStarRating(com.google.android.gms.ads.formats.UnifiedNativeAd ad, android.widget.RatingBar stars, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showStarRating(ad, stars, adView, visibility);
    }

    public static void bindRatingView(com.google.android.gms.ads.formats.UnifiedNativeAd ad, android.widget.RatingBar stars, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showStarRating(ad, stars, adView, visibility);
    }

    /** Shows the ad's advertiser. */
    public static void showAdvertiser(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView advertiser, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // The advertiser text goes on the TextView passed in.
        advertiser.setText(ad.getAdvertiser());
        // The visibility change goes on the advertiser view registered with the ad view.
        adView.getAdvertiserView().setVisibility(visibility);
    }

    public static void bindAdvertiser(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView advertiser, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showAdvertiser(ad, advertiser, adView, visibility);
    }

    public static void bindAdvertiserView(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView advertiser, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showAdvertiser(ad, advertiser, adView, visibility);
    }

    public static void applyLayoutParams(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setImageLayoutParam(int width, int height, View view) {
        setLayoutSize(width, height, view);
    }

    public static void setLayoutParams(int width, int height, View view) {
        // Forwards to setLayoutSize, so the view gets RelativeLayout params.
        setLayoutSize(width, height, view);
    }

    // start
    public static com.google.android.gms.ads.VideoOptions createAdRequest() {
        // Returns the same muted VideoOptions as createVideoOptions.
        return createVideoOptions();
    }

    public static void setClickableViews(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int headline, int body, int callToAction, int icon) {
        // Registers the headline, body, call-to-action and icon views exactly as registerMainViews
        // does.
        registerMainViews(adView, headline, body, callToAction, icon);
    }

    public static View findFirstView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int price, int stars, int store, int advertiser) {
        // Registers the price, rating, store and advertiser views and returns the headline view,
        // as registerDetailViews does.
        return registerDetailViews(adView, price, stars, store, advertiser);
    }

    /** ProfileListActivity's name for bindHeadline. */
    public static View populateBody(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView headline, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        // Returns the registered body view, the next view in the chain.
        return bindHeadline(ad, headline, adView);
    }

    /** ProfileListActivity's name for bindBody. */
    public static View populateCallToAction(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView body, com.google.android.gms.ads.formats.UnifiedNativeAdView adView) {
        // Returns the registered call-to-action view after setting the body text.
        return bindBody(ad, body, adView);
    }

    public static void populateIcon(android.widget.ImageView icon, android.graphics.drawable.Drawable drawable, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        showIcon(icon, drawable, adView, visibility);
    }

    public static View findViewAt(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // Sets the registered price view's visibility and returns that view, as showPriceView
        // does.
        return showPriceView(adView, visibility);
    }

    public static View findStoreView(com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // Sets the registered store view's visibility and returns that view, as showStoreView
        // does.
        return showStoreView(adView, visibility);
    }

    public static void populateStarRating(com.google.android.gms.ads.formats.UnifiedNativeAd ad, android.widget.RatingBar stars, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // Forwards to showStarRating, so the ad's rating must not be null here either.
        showStarRating(ad, stars, adView, visibility);
    }

    public static void populateAdvertiser(com.google.android.gms.ads.formats.UnifiedNativeAd ad, TextView advertiser, com.google.android.gms.ads.formats.UnifiedNativeAdView adView, int visibility) {
        // Forwards to showAdvertiser: the text goes on the given view and the visibility on the
        // registered one.
        showAdvertiser(ad, advertiser, adView, visibility);
    }
}
