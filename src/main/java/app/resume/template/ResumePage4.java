/*
 * Builds a multi-page resume as one tall view, creating every widget in code from a ResumeData2
 * and stacking the sections in a single padded vertical column. Pages are 1240 wide and 1753 high
 * each. Pagination happens during building: before each block is added, the column so far is
 * measured into headerHeight. The block's own height is then added to it, and if the sum crosses
 * the current page's limit, pageCount grows and the block gets a top margin that pushes it onto
 * the next page. After the last block, the outer page is resized to pageCount pages and the column
 * is attached to it.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.ResumeData2;
import util.ViewHelper;

/**
 * Declared abstract, although every method here has a body. The whole layout is built inside the
 * constructor, so an instance is complete, with its final page count, as soon as construction
 * returns.
 */
public abstract class ResumePage4 extends RelativeLayout {
    /**
     * Labels read from the gender string-array resource in build(). The resume's gender value is
     * used directly as an index into this array, so it must lie between 0 and length − 1, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    public String[] genders;
    /**
     * Vertical column that receives every section in order. It is measured many times while still
     * detached. It is attached to page only as the last step of build(), after every page break
     * has been decided.
     */
    public LinearLayout content;
    /**
     * Outer white container with a fixed width of 1240. Its height is pageCount × 1753: one page
     * when created in build(), then reset by updatePageSize() once the final count is known.
     */
    public LinearLayout page;
    /**
     * Face shared by every text view in the layout. Each view applies it with its own style, bold
     * or normal.
     */
    public Typeface typeface;
    /**
     * Despite the name, this holds the measured height of the whole content column so far, not
     * just the top header. measureHeaderHeight() refreshes it just before each block is added.
     * paginateBlock and paginateText add the new block's height to it to decide whether the block
     * fits. It starts at 0.
     */
    public int headerHeight = 0;
    /**
     * Pages used so far. It starts at 1 and only grows, by one each time a block overflows. The
     * limit for page n is n × 1753 − 60: for example 1693 on the first page and 3446 on the
     * second.
     */
    public int pageCount = 1;
    /**
     * Height returned by the most recent measureTextHeight or measureBlockHeight call. Each call
     * overwrites it, so it only reflects the last block measured.
     */
    public int measuredHeight = 0;
    public Context context;
    /**
     * Source of every text, list and image path shown. It is read only while build() runs; later
     * changes to it do not update the views.
     */
    public ResumeData2 resume;
    /**
     * Passed to Color.parseColor for the section icons, titles and underlines. It must therefore
     * be a colour string that method accepts, such as #RRGGBB, or building throws
     * IllegalArgumentException at the first section header.
     */
    public String accentColor;
    /**
     * 0 selects Typeface.DEFAULT. Any other value is used as an index into ResumeUtils.FONT_FILES.
     */
    public int fontIndex;

    /**
     * Field initialisers run after super() returns and before build(), so pagination always starts
     * from pageCount 1 and headerHeight 0. build() creates page, which is why addView(page) must
     * come after it; called earlier, it would be handed a null view.
     */
    public ResumePage4(Context context, AttributeSet attrs, ResumeData2 resume, String accentColor, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.accentColor = accentColor;
        this.fontIndex = fontIndex;
        build();
        addView(page);
    }

    /**
     * Builds the resume in reading order: header, career objective, personal details, then
     * education, experience, projects, skills, achievements and references (each only when its
     * list is non-null), then declaration and signature. Every list entry is measured against
     * headerHeight right before being added. Moving, inserting or removing a block shifts every
     * page break after it. pageCount is never reset here, so a second call would continue from the
     * previous count.
     */
    public void build() {
        // Any non-zero fontIndex must be a valid index into ResumeUtils.FONT_FILES, or the array
        // access throws before any view exists. The face loaded here is reused by every text view
        // below.
        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            AssetManager assets = context.getAssets();
            typeface = ViewHelper.loadTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assets);
        }
        //Container
        page = new LinearLayout(context);
        // pageCount is still 1 at this point, so the page starts one page tall. updatePageSize()
        // sets the real height after all pagination is done.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
        content = new LinearLayout(context);
        // These 80 and 60 paddings are separate literals from the 60 subtracted in the overflow
        // tests and the 100 added when a block moves. Changing one leaves the others as they are.
        content.setPadding(80, 60, 80, 60);
        content.setOrientation(LinearLayout.VERTICAL);
        // content is measured at this exact width of 1240; blocks and texts inside it are
        // measured at the width left after its padding and their own margins.
        content.setLayoutParams(new LinearLayout.LayoutParams(1240, LayoutParams.WRAP_CONTENT));

        // Loaded before any section is built, because the gender row in the personal details reads
        // from it.
        genders = context.getResources().getStringArray(R.array.gender);

        //Header
        LinearLayout headerLayout = new LinearLayout(context);
        // The header row keeps LinearLayout's default horizontal orientation. Its two children
        // have zero width and weight 1 each, so the photo column and the contact column split the
        // row evenly.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        headerLayoutParams.setMargins(0, 0, 0, 0);
        headerLayout.setLayoutParams(headerLayoutParams);
        content.addView(headerLayout);

        // Image on left
        LinearLayout imageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        imageLayoutParams.weight = 1;
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        imageLayout.setLayoutParams(imageLayoutParams);
        headerLayout.addView(imageLayout);

        ImageView image = new ImageView(context);
        // The photo box is fixed at 100 by 200 whatever the bitmap's size, so the header height
        // does not depend on the image.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(100, 200);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        image.setLayoutParams(imageParams);
        // decodeFile yields null when the path cannot be decoded. The view is then made INVISIBLE
        // rather than GONE, so it still takes its 100 by 200 space and the header looks the same
        // height with or without a photo.
        Bitmap bitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getPhotoPath());
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setVisibility(View.INVISIBLE);
        }
        imageLayout.addView(image);

        LinearLayout headerDetailsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerDetailsLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        headerDetailsLayoutParams.weight = 1;
        headerDetailsLayout.setOrientation(LinearLayout.VERTICAL);
        headerDetailsLayout.setLayoutParams(headerDetailsLayoutParams);
        headerLayout.addView(headerDetailsLayout);

        // Contact lines are aligned to the end of the right half. A null name leaves an empty text
        // view in place instead of removing it.
        TextView headerNameTextView = new TextView(context);
        ViewHelper.setGravityParams(headerNameTextView, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, headerNameTextView);
        } else {
            headerNameTextView.setText("");
        }
        // The name is set at 14 while the other contact lines use 8, so it stands out at the top
        // of the right column.
        ViewHelper.setTextStyle("#000000", headerNameTextView, 14.0f);
        headerNameTextView.setTypeface(typeface, Typeface.BOLD);
        headerDetailsLayout.addView(headerNameTextView);

        TextView headerEmailTextView = new TextView(context);
        ViewHelper.setGravityParams(headerEmailTextView, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null email or phone gives an empty line. Unlike website and LinkedIn, these two views
        // are always added.
        if (resume.getPersonalInfo().getEmail() != null) {
            headerEmailTextView.setText(resume.getPersonalInfo().getEmail());
        } else {
            headerEmailTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", headerEmailTextView, 8.0f);
        headerEmailTextView.setTypeface(typeface, Typeface.NORMAL);
        headerDetailsLayout.addView(headerEmailTextView);

        TextView headerPhoneTextView = new TextView(context);
        ViewHelper.setGravityParams(headerPhoneTextView, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getPhone() != null) {
            headerPhoneTextView.setText(resume.getPersonalInfo().getPhone());
        } else {
            headerPhoneTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", headerPhoneTextView, 8.0f);
        headerPhoneTextView.setTypeface(typeface, Typeface.NORMAL);
        headerDetailsLayout.addView(headerPhoneTextView);
        // Website and LinkedIn lines are added only when the value, trimmed, is non-empty, so
        // blank entries take no space in the header. trim() runs on the getter's result first, so
        // these getters must return a non-null string here.
        if (!resume.getPersonalInfo().getWebsite().trim().equals("")) {
            TextView headerWebsiteTextView = new TextView(context);
            ViewHelper.setGravityParams(headerWebsiteTextView, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getWebsite() != null) {
                headerWebsiteTextView.setText(resume.getPersonalInfo().getWebsite());
            } else {
                headerWebsiteTextView.setVisibility(GONE);
            }
            ViewHelper.setTextStyle("#000000", headerWebsiteTextView, 8.0f);
            headerWebsiteTextView.setTypeface(typeface, Typeface.NORMAL);
            headerDetailsLayout.addView(headerWebsiteTextView);
        }
        // The LinkedIn value, like the website, appears both in this header and again as a row of
        // the personal details table below, under the same non-blank test.
        if (!resume.getPersonalInfo().getLinkedin().trim().equals("")) {
            TextView headerLinkedinTextView = new TextView(context);
            ViewHelper.setGravityParams(headerLinkedinTextView, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getLinkedin() != null) {
                headerLinkedinTextView.setText(resume.getPersonalInfo().getLinkedin());
            } else {
                headerLinkedinTextView.setVisibility(GONE);
            }
            ViewHelper.setTextStyle("#000000", headerLinkedinTextView, 8.0f);
            headerLinkedinTextView.setTypeface(typeface, Typeface.NORMAL);
            headerDetailsLayout.addView(headerLinkedinTextView);
        }

        //Career objective
        addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.career_objective));
        // The career objective text is added straight to content and is never passed to
        // paginateBlock or paginateText. It therefore stays wherever it falls after its heading,
        // and only enters the page arithmetic through the next measureHeaderHeight call.
        TextView careerObjectiveTextView = new TextView(context);
        LinearLayout.LayoutParams careerObjectiveTextViewParams = ViewHelper.createTextParams(careerObjectiveTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Sides of 12 and a top of 14 indent the text under its heading. These are the same
        // margins the first entry of each list section uses below.
        careerObjectiveTextViewParams.setMargins(12, 14, 12, 0);
        careerObjectiveTextView.setLayoutParams(careerObjectiveTextViewParams);
        // A null objective shows as an empty text view, so the heading is kept even when there is
        // nothing under it.
        if (resume.getObjective().getObjectiveText() != null) {
            careerObjectiveTextView.setText(resume.getObjective().getObjectiveText());
        } else {
            careerObjectiveTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", careerObjectiveTextView, 8.0f);
        careerObjectiveTextView.setTypeface(typeface, Typeface.NORMAL);
        content.addView(careerObjectiveTextView);

        //Personal details
        addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.personal_detail));
        // The personal details table is neither measured nor paginated as a block. Its full height
        // only counts toward page breaks through the measureHeaderHeight call made by the next
        // section header.
        LinearLayout personalDetailTableLayout = new LinearLayout(context);
        LinearLayout.LayoutParams personalDetailTableLayoutParams = ViewHelper.createLayoutParams(personalDetailTableLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personalDetailTableLayoutParams.setMargins(12, 14, 12, 0);
        personalDetailTableLayout.setLayoutParams(personalDetailTableLayoutParams);
        content.addView(personalDetailTableLayout);
        // Each row is a horizontal line whose label and value have zero width and weights 1 and 3,
        // so the label gets a quarter and the value three quarters. Inside content (1240 minus 80
        // + 80 padding = 1080) and the table's 12 + 12 margins, a row is 1056 wide: 264 for the
        // label and 792 for the value.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            LinearLayout personalDetailsAddressLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsAddressLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 12 bottom margin on every row is the only spacing between rows of the table.
            personalDetailsAddressLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsAddressLayout.setLayoutParams(personalDetailsAddressLayoutParams);
            personalDetailTableLayout.addView(personalDetailsAddressLayout);

            TextView addressLabelTextView = new TextView(context);
            LinearLayout.LayoutParams addressLabelParams = ViewHelper.createTextParams(addressLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            addressLabelParams.weight = 1;
            addressLabelTextView.setLayoutParams(addressLabelParams);
            ViewHelper.setLabel(context, R.string.address, addressLabelTextView, "#000000", 8.0f);
            addressLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsAddressLayout.addView(addressLabelTextView);

            TextView addressTextView = new TextView(context);
            LinearLayout.LayoutParams addressTextViewParams = ViewHelper.createTextParams(addressTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            addressTextViewParams.weight = 3;
            addressTextView.setLayoutParams(addressTextViewParams);
            // Value views set colour and size directly rather than through setTextStyle, using the
            // same black at size 8 as the labels.
            addressTextView.setText(resume.getPersonalInfo().getAddress());
            addressTextView.setTextColor(Color.parseColor("#000000"));
            addressTextView.setTextSize(8.0f);
            addressTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsAddressLayout.addView(addressTextView);
        }
        // Date of birth follows the same rule as the address: the row exists only when the trimmed
        // value is non-empty, and the value is shown as stored, without formatting.
        if (!resume.getPersonalInfo().getDateOfBirth().trim().equals("")) {
            LinearLayout personalDetailsDobLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsDobLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsDobLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsDobLayout.setLayoutParams(personalDetailsDobLayoutParams);
            personalDetailTableLayout.addView(personalDetailsDobLayout);

            TextView dobLabelTextView = new TextView(context);
            LinearLayout.LayoutParams dobLabelTextViewParams = ViewHelper.createTextParams(dobLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            dobLabelTextViewParams.weight = 1;
            dobLabelTextView.setLayoutParams(dobLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.dob, dobLabelTextView, "#000000", 8.0f);
            dobLabelTextView.setTypeface(typeface, Typeface.BOLD);

            personalDetailsDobLayout.addView(dobLabelTextView);

            TextView dobTextView = new TextView(context);
            LinearLayout.LayoutParams dobTextViewParams = ViewHelper.createTextParams(dobTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            dobTextViewParams.weight = 3;
            dobTextView.setLayoutParams(dobTextViewParams);
            dobTextView.setText(resume.getPersonalInfo().getDateOfBirth());
            dobTextView.setTextColor(Color.parseColor("#000000"));
            dobTextView.setTextSize(8.0f);
            dobTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsDobLayout.addView(dobTextView);
        }

        // Gender and marital status rows are always added, even when their values are empty,
        // unlike the optional rows around them.
        LinearLayout personalDetailsGenderLayout = new LinearLayout(context);
        LinearLayout.LayoutParams personalDetailsGenderLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personalDetailsGenderLayoutParams.setMargins(0, 0, 0, 12);
        personalDetailsGenderLayout.setLayoutParams(personalDetailsGenderLayoutParams);
        personalDetailTableLayout.addView(personalDetailsGenderLayout);

        TextView genderLabelTextView = new TextView(context);
        LinearLayout.LayoutParams genderLabelTextViewParams = ViewHelper.createTextParams(genderLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        genderLabelTextViewParams.weight = 1;
        genderLabelTextView.setLayoutParams(genderLabelTextViewParams);
        ViewHelper.setLabel(context, R.string.gender, genderLabelTextView, "#000000", 8.0f);
        genderLabelTextView.setTypeface(typeface, Typeface.BOLD);
        personalDetailsGenderLayout.addView(genderLabelTextView);

        TextView genderTextView = new TextView(context);
        LinearLayout.LayoutParams genderTextViewParams = ViewHelper.createTextParams(genderTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        genderTextViewParams.weight = 3;
        genderTextView.setLayoutParams(genderTextViewParams);
        // The stored gender is an int index into genders, not text. A value of 1, for example,
        // shows the second entry of the gender array resource.
        genderTextView.setText(genders[resume.getPersonalInfo().getGender()]);
        genderTextView.setTextColor(Color.parseColor("#000000"));
        genderTextView.setTextSize(8.0f);
        genderTextView.setTypeface(typeface, Typeface.NORMAL);
        personalDetailsGenderLayout.addView(genderTextView);

        LinearLayout personalDetailsMarrigeLayout = new LinearLayout(context);
        LinearLayout.LayoutParams personalDetailsMarrigeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personalDetailsMarrigeLayoutParams.setMargins(0, 0, 0, 12);
        personalDetailsMarrigeLayout.setLayoutParams(personalDetailsMarrigeLayoutParams);
        personalDetailTableLayout.addView(personalDetailsMarrigeLayout);

        TextView marrigeLabelTextView = new TextView(context);
        LinearLayout.LayoutParams marrigeLabelTextViewParams = ViewHelper.createTextParams(marrigeLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        marrigeLabelTextViewParams.weight = 1;
        marrigeLabelTextView.setLayoutParams(marrigeLabelTextViewParams);
        ViewHelper.setLabel(context, R.string.marital_status, marrigeLabelTextView, "#000000", 8.0f);
        marrigeLabelTextView.setTypeface(typeface, Typeface.BOLD);
        personalDetailsMarrigeLayout.addView(marrigeLabelTextView);

        TextView marrigeTextView = new TextView(context);
        LinearLayout.LayoutParams marrigeTextViewParams = ViewHelper.createTextParams(marrigeTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        marrigeTextViewParams.weight = 3;
        marrigeTextView.setLayoutParams(marrigeTextViewParams);
        // TextView.setText turns a null into empty text, so a null marital status still yields an
        // empty value next to its label.
        marrigeTextView.setText(resume.getPersonalInfo().getMaritalStatus());
        marrigeTextView.setTextColor(Color.parseColor("#000000"));
        marrigeTextView.setTextSize(8.0f);
        marrigeTextView.setTypeface(typeface, Typeface.NORMAL);
        personalDetailsMarrigeLayout.addView(marrigeTextView);

        // Religion, city, state, country and pincode rows all repeat the address pattern. Each is
        // built only when its trimmed value is non-empty, and each getter must return non-null,
        // since trim() runs on it directly.
        if (!resume.getPersonalInfo().getReligion().trim().equals("")) {
            LinearLayout personalDetailsReligionLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsReligionLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsReligionLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsReligionLayout.setLayoutParams(personalDetailsReligionLayoutParams);
            personalDetailTableLayout.addView(personalDetailsReligionLayout);

            TextView religionLabelTextView = new TextView(context);
            LinearLayout.LayoutParams religionLabelTextViewParams = ViewHelper.createTextParams(religionLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            religionLabelTextViewParams.weight = 1;
            religionLabelTextView.setLayoutParams(religionLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.religion, religionLabelTextView, "#000000", 8.0f);
            religionLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsReligionLayout.addView(religionLabelTextView);

            TextView religionTextView = new TextView(context);
            LinearLayout.LayoutParams religionTextViewParams = ViewHelper.createTextParams(religionTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            religionTextViewParams.weight = 3;
            religionTextView.setLayoutParams(religionTextViewParams);
            religionTextView.setText(resume.getPersonalInfo().getReligion());
            religionTextView.setTextColor(Color.parseColor("#000000"));
            religionTextView.setTextSize(8.0f);
            religionTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsReligionLayout.addView(religionTextView);
        }
        // City uses its own label resource but the same quarter and three-quarter split and the
        // same 12 bottom gap.
        if (!resume.getPersonalInfo().getCity().trim().equals("")) {
            LinearLayout personalDetailsCityLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsCityLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsCityLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsCityLayout.setLayoutParams(personalDetailsCityLayoutParams);
            personalDetailTableLayout.addView(personalDetailsCityLayout);

            TextView cityLabelTextView = new TextView(context);
            LinearLayout.LayoutParams cityLabelTextViewParams = ViewHelper.createTextParams(cityLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            cityLabelTextViewParams.weight = 1;
            cityLabelTextView.setLayoutParams(cityLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.city, cityLabelTextView, "#000000", 8.0f);
            cityLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsCityLayout.addView(cityLabelTextView);

            TextView cityValueTextView = new TextView(context);
            LinearLayout.LayoutParams cityValueTextViewParams = ViewHelper.createTextParams(cityValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            cityValueTextViewParams.weight = 3;
            cityValueTextView.setLayoutParams(cityValueTextViewParams);
            cityValueTextView.setText(resume.getPersonalInfo().getCity());
            cityValueTextView.setTextColor(Color.parseColor("#000000"));
            cityValueTextView.setTextSize(8.0f);
            cityValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsCityLayout.addView(cityValueTextView);
        }

        // State row, included under the same non-blank rule.
        if (!resume.getPersonalInfo().getState().trim().equals("")) {
            LinearLayout personalDetailsStateLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsStateLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsStateLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsStateLayout.setLayoutParams(personalDetailsStateLayoutParams);
            personalDetailTableLayout.addView(personalDetailsStateLayout);

            TextView stateLabelTextView = new TextView(context);
            LinearLayout.LayoutParams stateLabelTextViewParams = ViewHelper.createTextParams(stateLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            stateLabelTextViewParams.weight = 1;
            stateLabelTextView.setLayoutParams(stateLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.state, stateLabelTextView, "#000000", 8.0f);
            stateLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsStateLayout.addView(stateLabelTextView);

            TextView stateValueTextView = new TextView(context);
            LinearLayout.LayoutParams stateValueTextViewParams = ViewHelper.createTextParams(stateValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            stateValueTextViewParams.weight = 3;
            stateValueTextView.setLayoutParams(stateValueTextViewParams);
            stateValueTextView.setText(resume.getPersonalInfo().getState());
            stateValueTextView.setTextColor(Color.parseColor("#000000"));
            stateValueTextView.setTextSize(8.0f);
            stateValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsStateLayout.addView(stateValueTextView);
        }

        // Country row, included under the same non-blank rule.
        if (!resume.getPersonalInfo().getCountry().trim().equals("")) {
            LinearLayout personalDetailsCountryLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsCountryLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsCountryLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsCountryLayout.setLayoutParams(personalDetailsCountryLayoutParams);
            personalDetailTableLayout.addView(personalDetailsCountryLayout);

            TextView countryLabelTextView = new TextView(context);
            LinearLayout.LayoutParams countryLabelTextViewParams = ViewHelper.createTextParams(countryLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            countryLabelTextViewParams.weight = 1;
            countryLabelTextView.setLayoutParams(countryLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.country, countryLabelTextView, "#000000", 8.0f);
            countryLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsCountryLayout.addView(countryLabelTextView);

            TextView countryValueTextView = new TextView(context);
            LinearLayout.LayoutParams countryValueTextViewParams = ViewHelper.createTextParams(countryValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            countryValueTextViewParams.weight = 3;
            countryValueTextView.setLayoutParams(countryValueTextViewParams);
            countryValueTextView.setText(resume.getPersonalInfo().getCountry());
            countryValueTextView.setTextColor(Color.parseColor("#000000"));
            countryValueTextView.setTextSize(8.0f);
            countryValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsCountryLayout.addView(countryValueTextView);
        }

        // Pincode is shown as plain text, without any format check.
        if (!resume.getPersonalInfo().getPincode().trim().equals("")) {
            LinearLayout personalDetailsPincodeLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsPincodeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsPincodeLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsPincodeLayout.setLayoutParams(personalDetailsPincodeLayoutParams);
            personalDetailTableLayout.addView(personalDetailsPincodeLayout);

            TextView pincodeLabelTextView = new TextView(context);
            LinearLayout.LayoutParams pincodeLabelTextViewParams = ViewHelper.createTextParams(pincodeLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            pincodeLabelTextViewParams.weight = 1;
            pincodeLabelTextView.setLayoutParams(pincodeLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.pincode, pincodeLabelTextView, "#000000", 8.0f);
            pincodeLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsPincodeLayout.addView(pincodeLabelTextView);

            TextView pincodeValueTextView = new TextView(context);
            LinearLayout.LayoutParams pincodeValueTextViewParams = ViewHelper.createTextParams(pincodeValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            pincodeValueTextViewParams.weight = 3;
            pincodeValueTextView.setLayoutParams(pincodeValueTextViewParams);
            pincodeValueTextView.setText(resume.getPersonalInfo().getPincode());
            pincodeValueTextView.setTextColor(Color.parseColor("#000000"));
            pincodeValueTextView.setTextSize(8.0f);
            pincodeValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsPincodeLayout.addView(pincodeValueTextView);
        }

        // This row repeats the LinkedIn value already shown in the header, under the same
        // non-blank condition.
        if (!resume.getPersonalInfo().getLinkedin().trim().equals("")) {
            LinearLayout personalDetailsLinkeinLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsLinkeinLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsLinkeinLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsLinkeinLayout.setLayoutParams(personalDetailsLinkeinLayoutParams);
            personalDetailTableLayout.addView(personalDetailsLinkeinLayout);

            TextView linkedinLabelTextView = new TextView(context);
            LinearLayout.LayoutParams linkedinLabelTextViewParams = ViewHelper.createTextParams(linkedinLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            linkedinLabelTextViewParams.weight = 1;
            linkedinLabelTextView.setLayoutParams(linkedinLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.linkedin, linkedinLabelTextView, "#000000", 8.0f);
            linkedinLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsLinkeinLayout.addView(linkedinLabelTextView);

            TextView linkedinValueTextView = new TextView(context);
            LinearLayout.LayoutParams linkedinValueTextViewParams = ViewHelper.createTextParams(linkedinValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            linkedinValueTextViewParams.weight = 3;
            linkedinValueTextView.setLayoutParams(linkedinValueTextViewParams);
            linkedinValueTextView.setText(resume.getPersonalInfo().getLinkedin());
            linkedinValueTextView.setTextColor(Color.parseColor("#000000"));
            linkedinValueTextView.setTextSize(8.0f);
            linkedinValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsLinkeinLayout.addView(linkedinValueTextView);
        }

        // The locals reuse the LinkedIn names, but they are scoped to this if block, so they do
        // not clash with the ones above. The label here comes from R.string.website.
        if (!resume.getPersonalInfo().getWebsite().trim().equals("")) {
            LinearLayout personalDetailsWebsiteLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsWebsiteLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsWebsiteLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsWebsiteLayout.setLayoutParams(personalDetailsWebsiteLayoutParams);
            personalDetailTableLayout.addView(personalDetailsWebsiteLayout);

            TextView linkedinLabelTextView = new TextView(context);
            LinearLayout.LayoutParams linkedinLabelTextViewParams = ViewHelper.createTextParams(linkedinLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            linkedinLabelTextViewParams.weight = 1;
            linkedinLabelTextView.setLayoutParams(linkedinLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.website, linkedinLabelTextView, "#000000", 8.0f);
            linkedinLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsWebsiteLayout.addView(linkedinLabelTextView);

            TextView linkedinValueTextView = new TextView(context);
            LinearLayout.LayoutParams linkedinValueTextViewParams = ViewHelper.createTextParams(linkedinValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            linkedinValueTextViewParams.weight = 3;
            linkedinValueTextView.setLayoutParams(linkedinValueTextViewParams);
            linkedinValueTextView.setText(resume.getPersonalInfo().getWebsite());
            linkedinValueTextView.setTextColor(Color.parseColor("#000000"));
            linkedinValueTextView.setTextSize(8.0f);
            linkedinValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsWebsiteLayout.addView(linkedinValueTextView);
        }

        // Joins the language names with ", ", with nothing before the first. For example, the
        // names English, Hindi and French give "English, Hindi, French". A non-null but empty list
        // still adds the row, with an empty value.
        if (resume.getLanguages() != null) {
            String languageName = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {
                if (i == 0) {
                    languageName = resume.getLanguages().get(i).getLanguageName();
                } else {
                    languageName = languageName + ", " + resume.getLanguages().get(i).getLanguageName();
                }
            }

            LinearLayout personalDetailsLanguageLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsLanguageLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsLanguageLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsLanguageLayout.setLayoutParams(personalDetailsLanguageLayoutParams);
            personalDetailTableLayout.addView(personalDetailsLanguageLayout);

            TextView languageLabelTextView = new TextView(context);
            LinearLayout.LayoutParams languageLabelTextViewParams = ViewHelper.createTextParams(languageLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            languageLabelTextViewParams.weight = 1;
            languageLabelTextView.setLayoutParams(languageLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.languages_known, languageLabelTextView, "#000000", 8.0f);
            languageLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsLanguageLayout.addView(languageLabelTextView);

            TextView languageValueTextView = new TextView(context);
            LinearLayout.LayoutParams languageValueTextViewParams = ViewHelper.createTextParams(languageValueTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            languageValueTextViewParams.weight = 3;
            // The weight-3 params built just above are handed to ViewHelper.setTextWithParams.
            // They are not set on the view anywhere else in this block.
            ViewHelper.setTextWithParams(languageValueTextView, languageValueTextViewParams, languageName, "#000000", 8f);
            languageValueTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsLanguageLayout.addView(languageValueTextView);
        }
        // Hobbies are joined the same way as languages. A null list skips the row; an empty list
        // shows the label with no value.
        if (resume.getHobbies() != null) {
            String hobbyName = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {
                if (i == 0) {
                    hobbyName = resume.getHobbies().get(i).getHobbyName();
                } else {
                    hobbyName = hobbyName + ", " + resume.getHobbies().get(i).getHobbyName();
                }
            }

            LinearLayout personalDetailsHobbyLayout = new LinearLayout(context);
            LinearLayout.LayoutParams personalDetailsHobbyLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalDetailsHobbyLayoutParams.setMargins(0, 0, 0, 12);
            personalDetailsHobbyLayout.setLayoutParams(personalDetailsHobbyLayoutParams);
            personalDetailTableLayout.addView(personalDetailsHobbyLayout);

            TextView hobbyLabelTextView = new TextView(context);
            LinearLayout.LayoutParams hobbyLabelTextViewParams = ViewHelper.createTextParams(hobbyLabelTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            hobbyLabelTextViewParams.weight = 1;
            hobbyLabelTextView.setLayoutParams(hobbyLabelTextViewParams);
            ViewHelper.setLabel(context, R.string.hobby, hobbyLabelTextView, "#000000", 8.0f);
            hobbyLabelTextView.setTypeface(typeface, Typeface.BOLD);
            personalDetailsHobbyLayout.addView(hobbyLabelTextView);

            TextView hobbyValuesTextView = new TextView(context);
            LinearLayout.LayoutParams hobbyValueTextViewParams = ViewHelper.createTextParams(hobbyValuesTextView, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            hobbyValueTextViewParams.weight = 3;
            ViewHelper.setTextWithParams(hobbyValuesTextView, hobbyValueTextViewParams, hobbyName, "#000000", 8f);
            hobbyValuesTextView.setTypeface(typeface, Typeface.NORMAL);
            personalDetailsHobbyLayout.addView(hobbyValuesTextView);
        }

        //Educational details
        if (resume.getEducations() != null) {
            // The heading is added whenever the list is non-null. An empty list therefore still
            // gets a heading with nothing under it.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.education_details));

            for (int i = 0; i < resume.getEducations().size(); i++) {
                // This must run before the block is added to content, so that headerHeight covers
                // only what lies above the block. paginateBlock then adds just the block's own
                // height to it.
                measureHeaderHeight(content);

                LinearLayout educationDetailsLayout = new LinearLayout(context);
                LinearLayout.LayoutParams educationDetailsLayoutParams = ViewHelper.createLayoutParams(educationDetailsLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first entry sits 14 below its heading, and later ones 25 below the previous
                // entry. If paginateBlock moves the block, these params are replaced, so the 14 or
                // 25 no longer applies.
                if (i == 0) {
                    educationDetailsLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    educationDetailsLayoutParams.setMargins(12, 25, 12, 0);
                }
                educationDetailsLayout.setLayoutParams(educationDetailsLayoutParams);
                content.addView(educationDetailsLayout);
                TextView educationDetailsSchoolTextView = new TextView(context);
                ViewHelper.setGravityParams(educationDetailsSchoolTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The institute line is always added, in bold and without a blank test, so an
                // entry keeps at least one line.
                educationDetailsSchoolTextView.setText(resume.getEducations().get(i).getInstitute());
                educationDetailsSchoolTextView.setTextColor(Color.parseColor("#000000"));
                educationDetailsSchoolTextView.setTextSize(8.0f);
                educationDetailsSchoolTextView.setTypeface(typeface, Typeface.BOLD);
                educationDetailsLayout.addView(educationDetailsSchoolTextView);

                // Degree and study field are trimmed only for the emptiness test; the untrimmed
                // value is what gets displayed.
                if (resume.getEducations().get(i).getDegree().trim().length() > 0) {
                    TextView educationDetailsDegreeTextView = new TextView(context);
                    ViewHelper.setGravityParams(educationDetailsDegreeTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    educationDetailsDegreeTextView.setText(resume.getEducations().get(i).getDegree());
                    educationDetailsDegreeTextView.setTextColor(Color.parseColor("#000000"));
                    educationDetailsDegreeTextView.setTextSize(8.0f);
                    educationDetailsDegreeTextView.setTypeface(typeface, Typeface.NORMAL);
                    educationDetailsLayout.addView(educationDetailsDegreeTextView);
                }

                if (resume.getEducations().get(i).getStudyField().trim().length() > 0) {
                    TextView educationDetailsFieldTextView = new TextView(context);
                    ViewHelper.setGravityParams(educationDetailsFieldTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    educationDetailsFieldTextView.setText(resume.getEducations().get(i).getStudyField());
                    educationDetailsFieldTextView.setTextColor(Color.parseColor("#000000"));
                    educationDetailsFieldTextView.setTextSize(8.0f);
                    educationDetailsFieldTextView.setTypeface(typeface, Typeface.NORMAL);
                    educationDetailsLayout.addView(educationDetailsFieldTextView);
                }

                // A getPursuing() of 0 takes the closed-range branch. Its line is the start, then
                // " - ", then the end date, and appears only when both are non-empty. Any other
                // value prints the start, " - " and the pursuing string, and needs only a start.
                // When no date line qualifies, none is added.
                if (resume.getEducations().get(i).getPursuing() == 0) {
                    if (ViewHelper.educationStartLength(resume.getEducations().get(i)) > 0) {
                        if (resume.getEducations().get(i).getEducationEndDate().trim().length() > 0) {
                            TextView educationDetailsMonthTextView = new TextView(context);
                            StringBuilder educationDetailsMonthBuilder = ViewHelper.prepareBuilder(educationDetailsMonthTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            ViewHelper.appendEducationStart(resume.getEducations().get(i), educationDetailsMonthBuilder, " - ");
                            educationDetailsMonthBuilder.append(resume.getEducations().get(i).getEducationEndDate());
                            educationDetailsMonthTextView.setText(educationDetailsMonthBuilder.toString());
                            educationDetailsMonthTextView.setTextColor(Color.parseColor("#000000"));
                            educationDetailsMonthTextView.setTextSize(8.0f);
                            educationDetailsMonthTextView.setTypeface(typeface, Typeface.NORMAL);
                            educationDetailsLayout.addView(educationDetailsMonthTextView);
                        }
                    }

                } else {
                    if (ViewHelper.educationStartLength(resume.getEducations().get(i)) > 0) {
                        TextView pursuingTextView = new TextView(context);
                        StringBuilder pursuingBuilder = ViewHelper.prepareBuilder(pursuingTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendEducationStart(resume.getEducations().get(i), pursuingBuilder, " - ");
                        pursuingBuilder.append(context.getString(R.string.pursuing));
                        pursuingTextView.setText(pursuingBuilder.toString());
                        pursuingTextView.setTextColor(Color.parseColor("#000000"));
                        pursuingTextView.setTextSize(8.0f);
                        pursuingTextView.setTypeface(typeface, Typeface.NORMAL);
                        educationDetailsLayout.addView(pursuingTextView);
                    }
                }
                // Called only after every line of the entry has been added, because the measured
                // height must include all of them for the page test to be right.
                paginateBlock(educationDetailsLayout);
            }
        }

        //Professional experience
        if (resume.getExperiences() != null) {
            // Experience mirrors education: a heading when the list is non-null, then one block
            // per entry, each measured and paginated separately.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.work_experience));

            for (int i = 0; i < resume.getExperiences().size(); i++) {
                measureHeaderHeight(content);

                LinearLayout professionalExperienceLayout = new LinearLayout(context);
                LinearLayout.LayoutParams professionalExperienceLayoutParams = ViewHelper.createLayoutParams(professionalExperienceLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Same spacing rule as education: 14 below the heading for the first entry and 25
                // between later ones, both discarded if the block is moved.
                if (i == 0) {
                    professionalExperienceLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    professionalExperienceLayoutParams.setMargins(12, 25, 12, 0);
                }
                professionalExperienceLayout.setLayoutParams(professionalExperienceLayoutParams);
                content.addView(professionalExperienceLayout);
                // The company name is always shown in bold, without a blank test.
                TextView professionalExperienceCompanyTextView = new TextView(context);
                ViewHelper.setGravityParams(professionalExperienceCompanyTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                professionalExperienceCompanyTextView.setText(resume.getExperiences().get(i).getCompanyName());
                professionalExperienceCompanyTextView.setTextColor(Color.parseColor("#000000"));
                professionalExperienceCompanyTextView.setTextSize(8.0f);
                professionalExperienceCompanyTextView.setTypeface(typeface, Typeface.BOLD);
                professionalExperienceLayout.addView(professionalExperienceCompanyTextView);

                if (resume.getExperiences().get(i).getCompanyAddress().trim().length() > 0) {
                    TextView professionalExperienceCompanyAddressTextView = new TextView(context);
                    ViewHelper.setGravityParams(professionalExperienceCompanyAddressTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    professionalExperienceCompanyAddressTextView.setText(resume.getExperiences().get(i).getCompanyAddress());
                    professionalExperienceCompanyAddressTextView.setTextColor(Color.parseColor("#000000"));
                    professionalExperienceCompanyAddressTextView.setTextSize(8.0f);
                    professionalExperienceCompanyAddressTextView.setTypeface(typeface, Typeface.NORMAL);
                    professionalExperienceLayout.addView(professionalExperienceCompanyAddressTextView);
                }

                // A getCurrentlyWorking() of 0 shows the start, " - " and the end date, only when
                // both are present. Any other value joins the start and the present string with a
                // single space. This differs from the " - " used in every other date line.
                if (resume.getExperiences().get(i).getCurrentlyWorking() == 0) {
                    if (ViewHelper.workStartLength(resume.getExperiences().get(i)) > 0) {
                        if (resume.getExperiences().get(i).getWorkEndDate().trim().length() > 0) {
                            TextView professionalExperienceDateTextView = new TextView(context);
                            StringBuilder professionalExperienceDateBuilder = ViewHelper.prepareBuilder(professionalExperienceDateTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            ViewHelper.appendWorkStart(resume.getExperiences().get(i), professionalExperienceDateBuilder, " - ");
                            professionalExperienceDateBuilder.append(resume.getExperiences().get(i).getWorkEndDate());
                            professionalExperienceDateTextView.setText(professionalExperienceDateBuilder.toString());
                            professionalExperienceDateTextView.setTextColor(Color.parseColor("#000000"));
                            professionalExperienceDateTextView.setTextSize(8.0f);
                            professionalExperienceDateTextView.setTypeface(typeface, Typeface.NORMAL);
                            professionalExperienceLayout.addView(professionalExperienceDateTextView);
                        }

                    }
                } else {
                    if (ViewHelper.workStartLength(resume.getExperiences().get(i)) > 0) {
                        TextView professionalExperiencePresentTextView = new TextView(context);
                        StringBuilder professionalExperiencePresentBuilder = ViewHelper.prepareBuilder(professionalExperiencePresentTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendWorkStart(resume.getExperiences().get(i), professionalExperiencePresentBuilder, " ");
                        professionalExperiencePresentBuilder.append(context.getString(R.string.present));
                        professionalExperiencePresentTextView.setText(professionalExperiencePresentBuilder.toString());
                        professionalExperiencePresentTextView.setTextColor(Color.parseColor("#000000"));
                        professionalExperiencePresentTextView.setTextSize(8.0f);
                        professionalExperiencePresentTextView.setTypeface(typeface, Typeface.NORMAL);
                        professionalExperienceLayout.addView(professionalExperiencePresentTextView);
                    }
                }

                // The description gets its own 15 top margin to separate it from the name and date
                // lines. It is skipped when blank after trimming.
                if (resume.getExperiences().get(i).getJobDescription().trim().length() > 0) {
                    TextView professionalExperienceTextView = new TextView(context);
                    LinearLayout.LayoutParams professionalExperienceTextViewParams = ViewHelper.createTextParams(professionalExperienceTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    professionalExperienceTextViewParams.setMargins(0, 15, 0, 0);
                    professionalExperienceTextView.setLayoutParams(professionalExperienceTextViewParams);
                    professionalExperienceTextView.setText(resume.getExperiences().get(i).getJobDescription());
                    professionalExperienceTextView.setTextColor(Color.parseColor("#000000"));
                    professionalExperienceTextView.setTextSize(8.0f);
                    professionalExperienceTextView.setTypeface(typeface, Typeface.NORMAL);
                    professionalExperienceLayout.addView(professionalExperienceTextView);
                }
                // The whole experience entry moves as a unit. A long description cannot be split
                // across pages.
                paginateBlock(professionalExperienceLayout);
            }
        }

        //Projects details
        if (resume.getProjects() != null) {
            // Projects follow the same heading-then-entries pattern, with the title in bold and
            // the optional lines skipped when blank.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.projects));

            for (int i = 0; i < resume.getProjects().size(); i++) {
                measureHeaderHeight(content);

                LinearLayout projectsDetailsLayout = new LinearLayout(context);
                LinearLayout.LayoutParams projectDetailsLayoutParams = ViewHelper.createLayoutParams(projectsDetailsLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    projectDetailsLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    projectDetailsLayoutParams.setMargins(12, 25, 12, 0);
                }
                projectsDetailsLayout.setLayoutParams(projectDetailsLayoutParams);
                content.addView(projectsDetailsLayout);
                TextView projectsDetailsTitleTextView = new TextView(context);
                ViewHelper.setGravityParams(projectsDetailsTitleTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                projectsDetailsTitleTextView.setText(resume.getProjects().get(i).getProjectTitle());
                projectsDetailsTitleTextView.setTextColor(Color.parseColor("#000000"));
                projectsDetailsTitleTextView.setTextSize(8.0f);
                projectsDetailsTitleTextView.setTypeface(typeface, Typeface.BOLD);
                projectsDetailsLayout.addView(projectsDetailsTitleTextView);

                // The duration is free text shown as entered, with no parsing into dates.
                if (resume.getProjects().get(i).getProjectDuration().trim().length() > 0) {
                    TextView projectsDetailsDurationTextView = new TextView(context);
                    ViewHelper.setGravityParams(projectsDetailsDurationTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    projectsDetailsDurationTextView.setText(resume.getProjects().get(i).getProjectDuration());
                    projectsDetailsDurationTextView.setTextColor(Color.parseColor("#000000"));
                    projectsDetailsDurationTextView.setTextSize(8.0f);
                    projectsDetailsDurationTextView.setTypeface(typeface, Typeface.NORMAL);
                    projectsDetailsLayout.addView(projectsDetailsDurationTextView);
                }

                if (resume.getProjects().get(i).getSkillsUsed().trim().length() > 0) {
                    TextView projectsDetailsSkillsUsedTextView = new TextView(context);
                    ViewHelper.setGravityParams(projectsDetailsSkillsUsedTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    projectsDetailsSkillsUsedTextView.setText(resume.getProjects().get(i).getSkillsUsed());
                    projectsDetailsSkillsUsedTextView.setTextColor(Color.parseColor("#000000"));
                    projectsDetailsSkillsUsedTextView.setTextSize(8.0f);
                    projectsDetailsSkillsUsedTextView.setTypeface(typeface, Typeface.NORMAL);
                    projectsDetailsLayout.addView(projectsDetailsSkillsUsedTextView);
                }

                // ViewHelper.appendString puts the team_members string resource and a space before
                // the names, which are appended as entered.
                if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {
                    TextView teamMemberTextView = new TextView(context);
                    StringBuilder teamMemberBuilder = ViewHelper.prepareBuilder(teamMemberTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    ViewHelper.appendString(context, R.string.team_members, teamMemberBuilder, " ");
                    teamMemberBuilder.append(resume.getProjects().get(i).getTeamMembers());
                    teamMemberTextView.setText(teamMemberBuilder.toString());
                    teamMemberTextView.setTextColor(Color.parseColor("#000000"));
                    teamMemberTextView.setTextSize(8.0f);
                    teamMemberTextView.setTypeface(typeface, Typeface.NORMAL);
                    projectsDetailsLayout.addView(teamMemberTextView);
                }

                // The description gets the same 15 top margin used for job descriptions.
                if (resume.getProjects().get(i).getProjectDescription().trim().length() > 0) {
                    TextView projectsDetailsTextView = new TextView(context);
                    LinearLayout.LayoutParams projectsDetailsTextViewParams = ViewHelper.createTextParams(projectsDetailsTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    projectsDetailsTextViewParams.setMargins(0, 15, 0, 0);
                    projectsDetailsTextView.setLayoutParams(projectsDetailsTextViewParams);
                    projectsDetailsTextView.setText(resume.getProjects().get(i).getProjectDescription());
                    projectsDetailsTextView.setTextColor(Color.parseColor("#000000"));
                    projectsDetailsTextView.setTextSize(8.0f);
                    projectsDetailsTextView.setTypeface(typeface, Typeface.NORMAL);
                    projectsDetailsLayout.addView(projectsDetailsTextView);
                }
                paginateBlock(projectsDetailsLayout);
            }
        }

        //Skills details
        if (resume.getSkills() != null) {
            // Skills use a smaller 15 gap between entries instead of 25, and show the name in
            // normal weight rather than bold.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.skills));

            for (int i = 0; i < resume.getSkills().size(); i++) {
                measureHeaderHeight(content);

                LinearLayout skillDetailsLayout = new LinearLayout(context);
                LinearLayout.LayoutParams skillDetailsLayoutParams = ViewHelper.createLayoutParams(skillDetailsLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    skillDetailsLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    skillDetailsLayoutParams.setMargins(12, 15, 12, 0);
                }
                skillDetailsLayout.setLayoutParams(skillDetailsLayoutParams);
                content.addView(skillDetailsLayout);
                TextView skillDetailsSubjectTextView = new TextView(context);
                ViewHelper.setGravityParams(skillDetailsSubjectTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                skillDetailsSubjectTextView.setText(resume.getSkills().get(i).getSkillName());
                skillDetailsSubjectTextView.setTextColor(Color.parseColor("#000000"));
                skillDetailsSubjectTextView.setTextSize(8.0f);
                skillDetailsSubjectTextView.setTypeface(typeface, Typeface.NORMAL);
                skillDetailsLayout.addView(skillDetailsSubjectTextView);

                // The level line is optional and is shown as entered when non-blank.
                if (resume.getSkills().get(i).getSkillLevel().trim().length() > 0) {
                    TextView skillDetailsLevelTextView = new TextView(context);
                    ViewHelper.setGravityParams(skillDetailsLevelTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    skillDetailsLevelTextView.setText(resume.getSkills().get(i).getSkillLevel());
                    skillDetailsLevelTextView.setTextColor(Color.parseColor("#000000"));
                    skillDetailsLevelTextView.setTextSize(8.0f);
                    skillDetailsLevelTextView.setTypeface(typeface, Typeface.NORMAL);
                    skillDetailsLayout.addView(skillDetailsLevelTextView);
                }
                paginateBlock(skillDetailsLayout);
            }
        }

        //Achivements
        if (resume.getAchievements() != null) {
            // Achievements follow the same pattern. The title is in normal weight and the
            // description is added only when non-blank.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.achievements));
            for (int i = 0; i < resume.getAchievements().size(); i++) {
                measureHeaderHeight(content);

                LinearLayout achivementDetailsLayout = new LinearLayout(context);
                LinearLayout.LayoutParams achivementDetailsLayoutParams = ViewHelper.createLayoutParams(achivementDetailsLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    achivementDetailsLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    achivementDetailsLayoutParams.setMargins(12, 25, 12, 0);
                }
                achivementDetailsLayout.setLayoutParams(achivementDetailsLayoutParams);
                content.addView(achivementDetailsLayout);
                TextView achivementDetailsTitleTextView = new TextView(context);
                ViewHelper.setGravityParams(achivementDetailsTitleTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                achivementDetailsTitleTextView.setText(resume.getAchievements().get(i).getAchievementTitle());
                achivementDetailsTitleTextView.setTextColor(Color.parseColor("#000000"));
                achivementDetailsTitleTextView.setTextSize(8.0f);
                achivementDetailsTitleTextView.setTypeface(typeface, Typeface.NORMAL);
                achivementDetailsLayout.addView(achivementDetailsTitleTextView);

                if (resume.getAchievements().get(i).getAchievementDescription().trim().length() > 0) {
                    TextView achivementDetailsDescriptionTextView = new TextView(context);
                    ViewHelper.setGravityParams(achivementDetailsDescriptionTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    achivementDetailsDescriptionTextView.setText(resume.getAchievements().get(i).getAchievementDescription());
                    achivementDetailsDescriptionTextView.setTextColor(Color.parseColor("#000000"));
                    achivementDetailsDescriptionTextView.setTextSize(8.0f);
                    achivementDetailsDescriptionTextView.setTypeface(typeface, Typeface.NORMAL);
                    achivementDetailsLayout.addView(achivementDetailsDescriptionTextView);
                }
                paginateBlock(achivementDetailsLayout);
            }
        }

        //References
        if (resume.getReferences() != null) {
            // References show the name in bold. Department, organisation, address and contact
            // lines are each added only when non-blank after trimming.
            addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.ref));
            for (int i = 0; i < resume.getReferences().size(); i++) {
                measureHeaderHeight(content);

                LinearLayout referenceDetailsLayout = new LinearLayout(context);
                LinearLayout.LayoutParams referenceDetailsLayoutParams = ViewHelper.createLayoutParams(referenceDetailsLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    referenceDetailsLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    referenceDetailsLayoutParams.setMargins(12, 25, 12, 0);
                }
                referenceDetailsLayout.setLayoutParams(referenceDetailsLayoutParams);
                content.addView(referenceDetailsLayout);
                TextView referenceDetailsNameTextView = new TextView(context);
                ViewHelper.setGravityParams(referenceDetailsNameTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                referenceDetailsNameTextView.setText(resume.getReferences().get(i).getReferenceName());
                referenceDetailsNameTextView.setTextColor(Color.parseColor("#000000"));
                referenceDetailsNameTextView.setTextSize(8.0f);
                referenceDetailsNameTextView.setTypeface(typeface, Typeface.BOLD);
                referenceDetailsLayout.addView(referenceDetailsNameTextView);

                if (resume.getReferences().get(i).getReferenceDepartment().trim().length() > 0) {
                    TextView referenceDetailsDepartmentTextView = new TextView(context);
                    ViewHelper.setGravityParams(referenceDetailsDepartmentTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    referenceDetailsDepartmentTextView.setText(resume.getReferences().get(i).getReferenceDepartment());
                    referenceDetailsDepartmentTextView.setTextColor(Color.parseColor("#000000"));
                    referenceDetailsDepartmentTextView.setTextSize(8.0f);
                    referenceDetailsDepartmentTextView.setTypeface(typeface, Typeface.NORMAL);
                    referenceDetailsLayout.addView(referenceDetailsDepartmentTextView);
                }

                if (resume.getReferences().get(i).getReferenceOrganization().trim().length() > 0) {
                    TextView referenceDetailsOrganizationTextView = new TextView(context);
                    ViewHelper.setGravityParams(referenceDetailsOrganizationTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    referenceDetailsOrganizationTextView.setText(resume.getReferences().get(i).getReferenceOrganization());
                    referenceDetailsOrganizationTextView.setTextColor(Color.parseColor("#000000"));
                    referenceDetailsOrganizationTextView.setTextSize(8.0f);
                    referenceDetailsOrganizationTextView.setTypeface(typeface, Typeface.NORMAL);
                    referenceDetailsLayout.addView(referenceDetailsOrganizationTextView);
                }

                if (resume.getReferences().get(i).getReferenceAddress().trim().length() > 0) {
                    TextView referenceDetailsAddressTextView = new TextView(context);
                    ViewHelper.setGravityParams(referenceDetailsAddressTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    referenceDetailsAddressTextView.setText(resume.getReferences().get(i).getReferenceAddress());
                    referenceDetailsAddressTextView.setTextColor(Color.parseColor("#000000"));
                    referenceDetailsAddressTextView.setTextSize(8.0f);
                    referenceDetailsAddressTextView.setTypeface(typeface, Typeface.NORMAL);
                    referenceDetailsLayout.addView(referenceDetailsAddressTextView);
                }

                if (resume.getReferences().get(i).getReferenceContact().trim().length() > 0) {
                    TextView referenceDetailsContactTextView = new TextView(context);
                    LinearLayout.LayoutParams referenceDetailsContactViewParams = ViewHelper.createTextParams(referenceDetailsContactTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Explicit zero margins keep the contact line flush with the lines above it.
                    referenceDetailsContactViewParams.setMargins(0, 0, 0, 0);
                    referenceDetailsContactTextView.setLayoutParams(referenceDetailsContactViewParams);
                    referenceDetailsContactTextView.setText(resume.getReferences().get(i).getReferenceContact());
                    referenceDetailsContactTextView.setTextColor(Color.parseColor("#000000"));
                    referenceDetailsContactTextView.setTextSize(8.0f);
                    referenceDetailsContactTextView.setTypeface(typeface, Typeface.NORMAL);
                    referenceDetailsLayout.addView(referenceDetailsContactTextView);
                }
                // The reference entry is paginated as one block, after all its optional lines are
                // in.
                paginateBlock(referenceDetailsLayout);
            }
        }

        //Declaration details
        addSectionHeader(R.drawable.ic_rhombus, context.getString(R.string.declaration));

        // headerHeight is refreshed after the declaration heading is placed and before its text is
        // added, so the text is measured against everything above it.
        measureHeaderHeight(content);
        TextView declarationTextView = new TextView(context);
        LinearLayout.LayoutParams declarationTextViewParams = ViewHelper.createTextParams(declarationTextView, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        declarationTextViewParams.setMargins(12, 14, 12, 0);
        declarationTextView.setLayoutParams(declarationTextViewParams);
        // A null declaration text leaves an empty view. It is still paginated, so a page break can
        // come from an empty line.
        if (resume.getDeclaration().getDeclarationText() != null) {
            declarationTextView.setText(resume.getDeclaration().getDeclarationText());
        } else {
            declarationTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", declarationTextView, 8.0f);
        declarationTextView.setTypeface(typeface, Typeface.NORMAL);
        content.addView(declarationTextView);

        // The declaration is paginated as a single text view. measureTextHeight measures it at the
        // width it gets inside content.
        paginateText(declarationTextView);

        //signature
        measureHeaderHeight(content);

        // The signature row normally sits 50 below the declaration. If paginateBlock moves it, the
        // 50 is replaced by the next-page margin with a left margin of 12.
        LinearLayout signatureLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signatureLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        signatureLayoutParams.setMargins(0, 50, 0, 0);
        signatureLayout.setLayoutParams(signatureLayoutParams);
        content.addView(signatureLayout);

        // The date-and-place column and the signature column share the row equally through zero
        // widths and weight 1 each.
        LinearLayout signatureDateLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signatureDateLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        signatureDateLayoutParams.weight = 1;
        signatureDateLayout.setOrientation(LinearLayout.VERTICAL);
        signatureDateLayout.setLayoutParams(signatureDateLayoutParams);
        signatureLayout.addView(signatureDateLayout);

        TextView signatureDateTextView = new TextView(context);
        ViewHelper.setGravityParams(signatureDateTextView, Gravity.START, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With a date present, the line reads the date string resource, ": ", then the stored
        // date. Otherwise it is empty text, keeping the column's layout.
        if (resume.getDeclaration().getDeclarationDate() != null) {
            StringBuilder signatureDateBuilder = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, signatureDateBuilder, ": ");
            signatureDateBuilder.append(resume.getDeclaration().getDeclarationDate());
            signatureDateTextView.setText(signatureDateBuilder.toString());
        } else {
            signatureDateTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", signatureDateTextView, 8.0f);
        signatureDateTextView.setTypeface(typeface, Typeface.NORMAL);
        signatureDateLayout.addView(signatureDateTextView);

        TextView signaturePlaceTextView = new TextView(context);
        ViewHelper.setWrapParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, signaturePlaceTextView);
        // Place is built the same way as the date line and stacked below it in the left column.
        if (resume.getDeclaration().getDeclarationPlace() != null) {
            StringBuilder signaturePlaceBuilder = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, signaturePlaceBuilder, ": ");
            signaturePlaceBuilder.append(resume.getDeclaration().getDeclarationPlace());
            signaturePlaceTextView.setText(signaturePlaceBuilder.toString());
        } else {
            signaturePlaceTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", signaturePlaceTextView, 8.0f);
        signaturePlaceTextView.setTypeface(typeface, Typeface.NORMAL);
        signatureDateLayout.addView(signaturePlaceTextView);

        LinearLayout signatureSignLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signatureSignLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        signatureSignLayoutParams.weight = 1;
        signatureSignLayout.setOrientation(LinearLayout.VERTICAL);
        signatureSignLayout.setLayoutParams(signatureSignLayoutParams);
        signatureLayout.addView(signatureSignLayout);

        ImageView signatureSingImageView = new ImageView(context);
        // The signature box is fixed at 200 by 100 and aligned to the end. With no decodable
        // signature file, the image stays empty but the box still reserves that space.
        LinearLayout.LayoutParams signatureSignImageViewParams = new LinearLayout.LayoutParams(200, 100);
        signatureSignImageViewParams.setMargins(0, 0, 0, 0);
        signatureSignImageViewParams.gravity = Gravity.END;
        signatureSingImageView.setLayoutParams(signatureSignImageViewParams);
        Bitmap signatureBitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
        if (signatureBitmap != null) {
            signatureSingImageView.setImageBitmap(signatureBitmap);
        }
        signatureSignLayout.addView(signatureSingImageView);

        TextView signatureSignNameTextView = new TextView(context);
        LinearLayout.LayoutParams signatureSignNameTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        signatureSignNameTextViewParams.gravity = Gravity.END;
        // The 80 right margin pulls the signer's name in from the column's end, so it is not flush
        // with the right edge of the image box.
        signatureSignNameTextViewParams.setMargins(0, 0, 80, 0);
        signatureSignNameTextView.setLayoutParams(signatureSignNameTextViewParams);
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, signatureSignNameTextView);
        } else {
            signatureSignNameTextView.setText("");
        }
        ViewHelper.setTextStyle("#000000", signatureSignNameTextView, 8.0f);
        signatureSignNameTextView.setTypeface(typeface, Typeface.NORMAL);
        signatureSignLayout.addView(signatureSignNameTextView);

        // The signature row is paginated last. updatePageSize then sets the page height from the
        // final pageCount, and only after that is content attached to page; paginating after this
        // point would not resize the page.
        paginateBlock(signatureLayout);
        updatePageSize();
        page.addView(content);
    }

    /**
     * Builds a section heading: a 40-high row with a 30 by 30 icon box and the upper-cased title
     * in the accent colour, followed by a 5-high accent underline. Unlike list entries, the
     * heading is measured and possibly moved before it is added to content. The next
     * measureHeaderHeight call then includes any margin the move added.
     */
    public void addSectionHeader(int icon, String title) {
        measureHeaderHeight(content);

        LinearLayout professionalExperienceLayout = new LinearLayout(context);
        LinearLayout.LayoutParams professionalExperienceLayoutParams = ViewHelper.createLayoutParams(professionalExperienceLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 15 top margin separates the heading from the section above, unless pagination replaces
        // these params.
        professionalExperienceLayoutParams.setMargins(0, 15, 0, 0);
        professionalExperienceLayout.setLayoutParams(professionalExperienceLayoutParams);

        LinearLayout headerLayout = new LinearLayout(context);
        // The row height is fixed at 40, so a larger title size could be clipped instead of
        // growing the row.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 40);
        headerLayoutParams.setMargins(0, 0, 0, 0);
        headerLayout.setLayoutParams(headerLayoutParams);
        professionalExperienceLayout.addView(headerLayout);

        // The icons sit in a 30 by 30 RelativeLayout with a 10 gap before the title.
        RelativeLayout imageLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(30, 30);
        imageLayoutParams.gravity = Gravity.CENTER;
        imageLayoutParams.setMargins(0, 0, 10, 0);
        imageLayout.setLayoutParams(imageLayoutParams);
        headerLayout.addView(imageLayout);

        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(30, 30);
        image.setLayoutParams(imageParams);
        image.setImageResource(icon);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        // SRC_IN keeps the drawable's shape and fills it entirely with the accent colour, whatever
        // colours the drawable has.
        image.setColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_IN);
        imageLayout.addView(image);

        // Without RelativeLayout rules, both images sit at the box's top-left corner. This one is
        // drawn over the first, and it is tinted the same way.
        ImageView diamondImage = new ImageView(context);
        LinearLayout.LayoutParams diamondImageParams = new LinearLayout.LayoutParams(30, 30);
        diamondImage.setLayoutParams(diamondImageParams);
        diamondImage.setImageResource(R.drawable.ic_rhombus_medium);
        diamondImageParams.gravity = Gravity.CENTER_VERTICAL;
        diamondImage.setColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_IN);
        imageLayout.addView(diamondImage);

        TextView sectionTitle = new TextView(context);
        LinearLayout.LayoutParams sectionTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sectionTitleParams.gravity = Gravity.CENTER_VERTICAL;
        sectionTitle.setLayoutParams(sectionTitleParams);
        // String.toUpperCase() with no argument uses the device's default locale, so casing can
        // differ between locales.
        sectionTitle.setText(title.toUpperCase());
        // Titles use size 9, one step above the size 8 body text, and are drawn in the accent
        // colour.
        ViewHelper.setTextStyle(accentColor, sectionTitle, 9.0f);
        sectionTitle.setTypeface(typeface, Typeface.BOLD);

        headerLayout.addView(sectionTitle);

        LinearLayout underline = new LinearLayout(context);

        underline.setBackgroundColor(Color.parseColor(accentColor));
        // A full-width bar 5 high in the accent colour, placed directly under the title row.
        LinearLayout.LayoutParams underlineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
        underline.setLayoutParams(underlineParams);
        underlineParams.gravity = Gravity.CENTER_VERTICAL;

        professionalExperienceLayout.addView(underline);
        // Paginated before being added, so the heading's own height is tested against the page
        // limit first. A heading near a page's bottom therefore moves to the next page instead of
        // being left behind its entries.
        paginateBlock(professionalExperienceLayout);
        content.addView(professionalExperienceLayout);
    }

    // Moves the block to the top of the next page when it would run past the current page's bottom margin.
    public void paginateBlock(LinearLayout block) {
        // headerHeight is content's height measured before this block was added, so the sum
        // estimates where the block would end. For example, with headerHeight 1600, a block of 200
        // and pageCount 1, the sum is 1800, which exceeds 1693, so pageCount becomes 2.
        int contentHeight = measureBlockHeight(block) + headerHeight;
        if (contentHeight > pageCount * 1753 - 60) {
            this.pageCount++;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The margin makes headerHeight + margin equal (pageCount − 1) × 1753 + 100. With the
            // numbers above, the margin is 1753 − 1600 + 100 = 253, and 1600 + 253 = 1853, which
            // is 100 past the 1753 break. The new params drop the block's earlier margins and keep
            // only a left margin of 12.
            layoutParams.setMargins(12, (pageCount - 1) * 1753 - headerHeight + 100, 0, 0);
            block.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same rule as paginateBlock, but for a single TextView measured with measureTextHeight. The
     * replacement params use a left margin of 0 instead of 12, and also discard the 12 and 14
     * margins the text had when built.
     */
    public void paginateText(TextView textView) {
        int contentHeight = measureTextHeight(textView) + headerHeight;
        if (contentHeight > pageCount * 1753 - 60) {
            this.pageCount++;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (pageCount - 1) * 1753 - headerHeight + 100, 0, 0);
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Measures the text at the exact width it gets inside content, with an unspecified height.
     * This gives its wrapped height, which is also stored in measuredHeight.
     */
    public int measureTextHeight(TextView textView) {
        textView.measure(MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(content, textView), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredHeight = textView.getMeasuredHeight();
        return measuredHeight;
    }

    public void updatePageSize() {
        // Rebuilds page's params from the final pageCount, for example 3 pages giving 3 × 1753 =
        // 5259 high. The background colour is set again, the same white used in build().
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public void measureHeaderHeight(LinearLayout layout) {
        // Measures the given layout, in practice always content, at exactly 1240 wide, the width
        // content is given, and stores the result in headerHeight, replacing the previous value.
        // It must be called right before a block is added, so that the height excludes that block.
        this.headerHeight = ViewHelper.measureHeight(0, 0, layout, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY));
    }

    /**
     * Like measureHeaderHeight, but at the width the block gets inside content, and the result is
     * returned as the block's height instead of replacing headerHeight.
     */
    public int measureBlockHeight(LinearLayout block) {
        measuredHeight = ViewHelper.measureHeight(0, 0, block, MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(content, block), MeasureSpec.EXACTLY));
        return measuredHeight;
    }

    /**
     * Returns the page count fixed during construction. It is the same value updatePageSize used,
     * so it matches the page's height divided by 1753.
     */
    public int getNumberOfPage() {
        return pageCount;
    }
}
