/*
 * Renders a resume as a white page 1240 pixels wide and 1753 pixels tall per page, built entirely
 * in code from a ResumeData2 when the view is constructed. The constructor calls build, which
 * picks the font and creates the page and content containers. It then appends a photo-and-contact
 * header, followed by sections for career objective, personal details, education, experience,
 * projects, skills, achievements, references, declaration and a date, place and signature footer.
 * Before each entry, measureSectionHeight records how tall the content already is; after the
 * entry, paginateLayout or paginateView adds the entry's own height and, if that crosses the
 * current page bottom, increments pageCount and pushes the entry onto the next page with a large
 * top margin. After the last entry, resizePage stretches the page container to pageCount pages and
 * the content container is attached, so getNumberOfPage reports the final count.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.Education;
import model.ResumeData2;
import util.ViewHelper;

import java.util.ArrayList;

/**
 * The class is abstract, so it is used only through subclasses. Constructing an instance builds
 * the whole page at once, because the constructor calls build. All sizes are fixed pixel counts,
 * so the page width is 1240 and the height is always a whole multiple of 1753.
 */
public abstract class ResumePageLayout3 extends RelativeLayout {
    /**
     * Height of contentLayout measured just before the current entry or header was created. The
     * paginate methods add the entry's own height to it to find where the entry would end. Every
     * measureSectionHeight call overwrites it.
     */
    public int sectionHeight = 0;
    /**
     * Number of 1753-pixel pages. It starts at 1, and within this class only paginateLayout and
     * paginateView raise it, by one per overflow. build uses the starting value for the first page
     * size, and resizePage and getNumberOfPage read the final value.
     */
    public int pageCount = 1;
    /**
     * Typeface given to every TextView on the page. build chooses it from fontIndex before any
     * text view is created, so it is never null when the text views read it.
     */
    public Typeface font;
    /**
     * Last height returned by measureTextHeight or measureLayoutHeight. Callers use the returned
     * value, so the field only mirrors the most recent measurement.
     */
    public int measuredHeight = 0;
    /**
     * Labels read from the gender string-array resource. The personal info's getGender() is used
     * directly as an index into this array, so it must lie within the array's bounds.
     */
    public String[] genderNames;
    public Context context;
    /**
     * Source of every text, list and image path shown on the page. build reads it during
     * construction, so later changes to this object appear only if build runs again.
     */
    public ResumeData2 resumeData;
    /**
     * Outer white container sized in whole pages. It is the single child this RelativeLayout
     * receives, and it holds contentLayout.
     */
    public LinearLayout pageLayout;
    /**
     * Vertical stack that receives every header and entry. It is measured many times while still
     * detached, and it is attached to pageLayout only at the very end of build.
     */
    public LinearLayout contentLayout;
    /**
     * Color string passed to Color.parseColor for section icons, titles and rules. It must be a
     * format parseColor accepts, otherwise the first addSectionHeader call throws
     * IllegalArgumentException.
     */
    public String themeColor;
    /**
     * Index into ResumeUtils.FONT_FILES. The value 0 selects the platform default font and skips
     * asset loading entirely.
     */
    public int fontIndex;

    /**
     * The fields are stored before build runs because build reads context, resumeData, themeColor
     * and fontIndex directly. The field initializers giving pageCount 1 and sectionHeight 0 have
     * already run by the time this body executes.
     */
    public ResumePageLayout3(Context context, AttributeSet attrs, ResumeData2 resumeData, String themeColor, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.resumeData = resumeData;
        this.themeColor = themeColor;
        this.fontIndex = fontIndex;

        build();
        // pageLayout is created inside build, so this call must stay after build; moved above it,
        // a null child would be added.
        addView(pageLayout);
    }

    /**
     * Creates the whole view tree in one pass. Sections are appended to contentLayout in a fixed
     * order, and that order matters for pagination, because each entry is measured against the
     * height of everything added before it. pageCount is not reset here, so a second run would
     * start from the count the first run left behind.
     */
    public void build() {
        // Index 0 keeps the system default typeface. Any other index loads, through ViewHelper,
        // the file named by ResumeUtils.FONT_FILES from the fonts asset folder.
        if (fontIndex == 0) {
            font = Typeface.DEFAULT;
        } else {
            AssetManager assets = context.getAssets();
            font = ViewHelper.loadTypeface(ViewHelper.startBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assets);
        }

        //Page container
        pageLayout = new LinearLayout(context);
        // The page starts as pageCount pages high, which is 1753 pixels while pageCount is still
        // 1. resizePage replaces these params once every entry has been paginated.
        LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(1240, pageCount * 1753);
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        //Content container inside Page container
        contentLayout = new LinearLayout(context);
        // Uses 80 pixels of side padding and 60 at top and bottom. The paginate methods subtract
        // the same 60 from the page bottom when deciding whether an entry still fits.
        contentLayout.setPadding(80, 60, 80, 60);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The width equals the 1240-pixel exact width used by every measurement in this class.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(1240, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);

        // Loaded once here, before the personal-details rows index into it.
        genderNames = context.getResources().getStringArray(R.array.gender);

        //start building layout

        //picture and name layout
        LinearLayout nameImageLayout = new LinearLayout(context);
        // Header row, using LinearLayout's default horizontal orientation. Two weighted columns
        // split it equally: the photo on the left, and the name and contact lines right-aligned on
        // the right.
        LinearLayout.LayoutParams nameImageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        nameImageParams.setMargins(0, 0, 0, 0);
        nameImageLayout.setLayoutParams(nameImageParams);
        contentLayout.addView(nameImageLayout);

        LinearLayout imageLayout = new LinearLayout(context);
        // A width of 0 with weight 1, matching the name column, gives the photo column exactly
        // half of the header width.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        imageLayoutParams.weight = 1f;
        imageLayout.setOrientation(LinearLayout.VERTICAL);
        imageLayout.setLayoutParams(imageLayoutParams);
        nameImageLayout.addView(imageLayout);

        ImageView image = new ImageView(context);
        // Fixed 100 by 200 pixel slot for the photo, centered vertically in its column.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(100, 200);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        image.setLayoutParams(imageParams);

        // decodeFile returns null when the file cannot be read or decoded. In that case the view
        // becomes INVISIBLE rather than GONE, so it still occupies its 100 by 200 slot and the
        // header keeps the same height with or without a photo.
        Bitmap imageBitmap = BitmapFactory.decodeFile(resumeData.getPersonalInfo().getPhotoPath());
        if (imageBitmap != null) {
            image.setImageBitmap(imageBitmap);   //set photo
        } else {
            image.setVisibility(View.INVISIBLE);
        }

        imageLayout.addView(image);

        LinearLayout nameLayout = new LinearLayout(context);
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        nameLayoutParams.weight = 1f;
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        nameLayout.setLayoutParams(nameLayoutParams);
        nameImageLayout.addView(nameLayout);

        TextView nameText = new TextView(context);
        // END gravity right-aligns the name, and the contact lines below it use the same gravity,
        // so the whole column lines up against the right padding.
        ViewHelper.setGravityParams(nameText, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null name leaves the text empty. Otherwise ViewHelper.setFullName writes the name from
        // resumeData into the view.
        if (resumeData.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resumeData, nameText);   //set name
        } else {
            nameText.setText("");
        }
        // The name is size 14 and bold, while every contact line below it is size 8 and normal
        // weight.
        ViewHelper.setTextStyle("#000000", nameText, 14f);
        nameText.setTypeface(font, Typeface.BOLD);
        nameLayout.addView(nameText);

        TextView email = new TextView(context);
        ViewHelper.setGravityParams(email, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null email or phone shows as an empty line, which still takes one line of height in
        // the header column.
        if (resumeData.getPersonalInfo().getEmail() != null) {
            email.setText(resumeData.getPersonalInfo().getEmail());   //set email
        } else {
            email.setText("");
        }
        ViewHelper.setTextStyle("#000000", email, 8f);
        email.setTypeface(font, Typeface.NORMAL);
        nameLayout.addView(email);

        TextView mobile = new TextView(context);
        ViewHelper.setGravityParams(mobile, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resumeData.getPersonalInfo().getPhone() != null) {
            mobile.setText(resumeData.getPersonalInfo().getPhone());   //set mobile number
        } else {
            mobile.setText("");
        }
        ViewHelper.setTextStyle("#000000", mobile, 8f);
        mobile.setTypeface(font, Typeface.NORMAL);
        nameLayout.addView(mobile);

        // The website line is added only when the value is non-empty after trimming. getWebsite()
        // must not return null, because trim is called on it before any check. The same value
        // appears again as a labeled row under personal details.
        if (!resumeData.getPersonalInfo().getWebsite().trim().equals("")) {    //set website.if not empty
            TextView website = new TextView(context);
            ViewHelper.setGravityParams(website, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resumeData.getPersonalInfo().getWebsite() != null) {
                website.setText(resumeData.getPersonalInfo().getWebsite());   //set website
            } else {
                website.setVisibility(View.GONE);
            }
            ViewHelper.setTextStyle("#000000", website, 8f);
            website.setTypeface(font, Typeface.NORMAL);
            nameLayout.addView(website);
        }


        // LinkedIn follows the website's rule: shown only when non-empty after trimming, and the
        // value must not be null. It is also repeated as a labeled row under personal details.
        if (!resumeData.getPersonalInfo().getLinkedIn().trim().equals("")) {    //set linkedin.if not empty
            TextView linkedIn = new TextView(context);
            ViewHelper.setGravityParams(linkedIn, Gravity.END, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resumeData.getPersonalInfo().getLinkedIn() != null) {
                linkedIn.setText(resumeData.getPersonalInfo().getLinkedIn());   //set linkedin
            } else {
                linkedIn.setVisibility(View.GONE);
            }
            ViewHelper.setTextStyle("#000000", linkedIn, 8f);
            linkedIn.setTypeface(font, Typeface.NORMAL);
            nameLayout.addView(linkedIn);
        }


        //add "Career objective" start

        addSectionHeader(R.drawable.ic_career_obj_24dp, context.getString(R.string.career_objective));

        // The career objective sits 14 pixels under its header, with 12-pixel side margins. It is
        // not passed through pagination, so it stays wherever the stack reaches.
        TextView careerObjective = new TextView(context);
        LinearLayout.LayoutParams careerObjParams = ViewHelper.gravityParams(careerObjective, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        careerObjParams.setMargins(12, 14, 12, 0);
        careerObjective.setLayoutParams(careerObjParams);
        // A null objective becomes an empty string, but getCareerObjective() itself must return an
        // object.
        if (resumeData.getCareerObjective().getObjective() != null) {
            careerObjective.setText(resumeData.getCareerObjective().getObjective());   //set career objective
        } else {
            careerObjective.setText("");
        }
        ViewHelper.setTextStyle("#000000", careerObjective, 8f);
        careerObjective.setTypeface(font, Typeface.NORMAL);
        contentLayout.addView(careerObjective);
        //end of "Career objective"

        //add "Personal details" start

        addSectionHeader(R.drawable.ic_contact_info_24dp, context.getString(R.string.personal_detail));

        // Holds every personal-details row, in this order: address, date of birth, gender, marital
        // status, religion, city, state, country, pincode, LinkedIn, website, languages and
        // hobbies. Optional rows that are empty are skipped. The block as a whole is never
        // paginated.
        LinearLayout addressLayout = new LinearLayout(context);
        LinearLayout.LayoutParams addressLayoutParams = ViewHelper.orientationParams(addressLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addressLayoutParams.setMargins(12, 14, 12, 0);
        addressLayout.setLayoutParams(addressLayoutParams);
        contentLayout.addView(addressLayout);
        // Each row is a horizontal layout: a bold label at weight 1 and the value at weight 3,
        // both with width 0. The label therefore takes a quarter of the row and the value three
        // quarters. The address row appears only when the trimmed address is non-empty.
        if (!resumeData.getPersonalInfo().getAddress().trim().equals("")) {   //address. if not empty

            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // A 12-pixel bottom margin on every row keeps consecutive label and value pairs apart.
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.address, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView addressText = new TextView(context);
            LinearLayout.LayoutParams addressDetailsParams = ViewHelper.gravityParams(addressText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            addressDetailsParams.weight = 3f;
            addressText.setLayoutParams(addressDetailsParams);
            addressText.setText(resumeData.getPersonalInfo().getAddress());   //set address
            addressText.setTextColor(Color.parseColor("#000000"));
            addressText.setTextSize(8f);
            addressText.setTypeface(font, Typeface.NORMAL);
            layout.addView(addressText);
        }

        // Date of birth uses the same label and value pattern and the same non-empty rule as the
        // address.
        if (!resumeData.getPersonalInfo().getDob().trim().equals("")) {     //dob
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.dob, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView dobText = new TextView(context);
            LinearLayout.LayoutParams dobDetailsParams = ViewHelper.gravityParams(dobText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            dobDetailsParams.weight = 3f;
            dobText.setLayoutParams(dobDetailsParams);
            dobText.setText(resumeData.getPersonalInfo().getDob());   //set dob
            dobText.setTextColor(Color.parseColor("#000000"));
            dobText.setTextSize(8f);
            dobText.setTypeface(font, Typeface.NORMAL);
            layout.addView(dobText);

        }

        {     //gender
            // The gender row has no emptiness check, so a row is always added.
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.gender, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView genderText = new TextView(context);
            LinearLayout.LayoutParams genderParams = ViewHelper.gravityParams(genderText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            genderParams.weight = 3f;
            genderText.setLayoutParams(genderParams);
            // The stored gender number picks the label directly; for example getGender() of 0
            // shows the first entry of the resource array. An index outside the array throws
            // ArrayIndexOutOfBoundsException.
            genderText.setText(genderNames[resumeData.getPersonalInfo().getGender()]);          //set gender
            genderText.setTextColor(Color.parseColor("#000000"));
            genderText.setTextSize(8f);
            genderText.setTypeface(font, Typeface.NORMAL);
            layout.addView(genderText);
        }


        {     //martial status
            // The marital status row is always added. An empty value leaves only the bold label
            // visible on that row.
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.marital_status, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView martialText = new TextView(context);
            LinearLayout.LayoutParams martialParams = ViewHelper.gravityParams(martialText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            martialParams.weight = 3f;
            martialText.setLayoutParams(martialParams);
            // TextView.setText treats a null value as empty text, so a null status shows nothing
            // rather than failing here.
            martialText.setText(resumeData.getPersonalInfo().getMaritalStatus());    //dynamically set marital status
            martialText.setTextColor(Color.parseColor("#000000"));
            martialText.setTextSize(8f);
            martialText.setTypeface(font, Typeface.NORMAL);
            layout.addView(martialText);
        }


        // Religion, like the rows after it, appears only when its trimmed value is non-empty, and
        // its getter must not return null.
        if (!resumeData.getPersonalInfo().getReligion().trim().equals("")) {     // religion. if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.religion, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView religionText = new TextView(context);
            LinearLayout.LayoutParams religionParams = ViewHelper.gravityParams(religionText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            religionParams.weight = 3f;
            religionText.setLayoutParams(religionParams);
            religionText.setText(resumeData.getPersonalInfo().getReligion());    //set religion value
            religionText.setTextColor(Color.parseColor("#000000"));
            religionText.setTextSize(8f);
            religionText.setTypeface(font, Typeface.NORMAL);
            layout.addView(religionText);
        }

        // City row, under the same non-empty rule.
        if (!resumeData.getPersonalInfo().getCity().trim().equals("")) {     //city .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.city, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView cityText = new TextView(context);
            LinearLayout.LayoutParams cityParams = ViewHelper.gravityParams(cityText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            cityParams.weight = 3f;
            cityText.setLayoutParams(cityParams);
            cityText.setText(resumeData.getPersonalInfo().getCity());    //set city value
            cityText.setTextColor(Color.parseColor("#000000"));
            cityText.setTextSize(8f);
            cityText.setTypeface(font, Typeface.NORMAL);
            layout.addView(cityText);
        }

        // State row, under the same non-empty rule.
        if (!resumeData.getPersonalInfo().getState().trim().equals("")) {     //state .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.state, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView stateText = new TextView(context);
            LinearLayout.LayoutParams stateParams = ViewHelper.gravityParams(stateText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            stateParams.weight = 3f;
            stateText.setLayoutParams(stateParams);
            stateText.setText(resumeData.getPersonalInfo().getState());    //set state value
            stateText.setTextColor(Color.parseColor("#000000"));
            stateText.setTextSize(8f);
            stateText.setTypeface(font, Typeface.NORMAL);
            layout.addView(stateText);
        }

        // Country row, under the same non-empty rule.
        if (!resumeData.getPersonalInfo().getCountry().trim().equals("")) {     //country .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.country, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView countryText = new TextView(context);
            LinearLayout.LayoutParams countryParams = ViewHelper.gravityParams(countryText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            countryParams.weight = 3f;
            countryText.setLayoutParams(countryParams);
            countryText.setText(resumeData.getPersonalInfo().getCountry());    //set country value
            countryText.setTextColor(Color.parseColor("#000000"));
            countryText.setTextSize(8f);
            countryText.setTypeface(font, Typeface.NORMAL);
            layout.addView(countryText);
        }

        // Pincode row, under the same non-empty rule.
        if (!resumeData.getPersonalInfo().getPincode().trim().equals("")) {     //pincode .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.pincode, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView pincodeText = new TextView(context);
            LinearLayout.LayoutParams pincodeParams = ViewHelper.gravityParams(pincodeText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            pincodeParams.weight = 3f;
            pincodeText.setLayoutParams(pincodeParams);
            pincodeText.setText(resumeData.getPersonalInfo().getPincode());    //set pincode value
            pincodeText.setTextColor(Color.parseColor("#000000"));
            pincodeText.setTextSize(8f);
            pincodeText.setTypeface(font, Typeface.NORMAL);
            layout.addView(pincodeText);
        }

        // LinkedIn appears here as a labeled row in addition to the header line, under the same
        // non-empty rule.
        if (!resumeData.getPersonalInfo().getLinkedIn().trim().equals("")) {     //linkedin .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.linkedin, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView linkedinText = new TextView(context);
            LinearLayout.LayoutParams linkedinParams = ViewHelper.gravityParams(linkedinText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            linkedinParams.weight = 3f;
            linkedinText.setLayoutParams(linkedinParams);
            linkedinText.setText(resumeData.getPersonalInfo().getLinkedIn());    //set linkedin value
            linkedinText.setTextColor(Color.parseColor("#000000"));
            linkedinText.setTextSize(8f);
            linkedinText.setTypeface(font, Typeface.NORMAL);
            layout.addView(linkedinText);
        }

        // The website likewise appears both in the header and as this labeled row.
        if (!resumeData.getPersonalInfo().getWebsite().trim().equals("")) {     //website .if not empty
            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.website, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView websiteText = new TextView(context);
            LinearLayout.LayoutParams websiteParams = ViewHelper.gravityParams(websiteText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            websiteParams.weight = 3f;
            websiteText.setLayoutParams(websiteParams);
            websiteText.setText(resumeData.getPersonalInfo().getWebsite());    //set website value
            websiteText.setTextColor(Color.parseColor("#000000"));
            websiteText.setTextSize(8f);
            websiteText.setTypeface(font, Typeface.NORMAL);
            layout.addView(websiteText);
        }


        //add language. if not empty
        if (resumeData.getLanguages() != null) {
            // Joins the language names into one string. The first name is taken as is, and each
            // later name is appended to the builder that ViewHelper.joinBuilder returns for the
            // running text and ", ". A non-null but empty list still adds the row, with an empty
            // value next to its label.
            String languageValue = "";
            for (int i = 0; i < resumeData.getLanguages().size(); i++) {
                if (i == 0) {
                    languageValue = resumeData.getLanguages().get(i).getName();
                } else {
                    StringBuilder a = ViewHelper.joinBuilder(languageValue, ", ");
                    a.append(resumeData.getLanguages().get(i).getName());
                    languageValue = a.toString();
                }
            }

            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.languages_known, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView languageText = new TextView(context);
            LinearLayout.LayoutParams languageParams = ViewHelper.gravityParams(languageText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            languageParams.weight = 3f;
            // ViewHelper.setValue applies the params, text, color and size in one call, keeping
            // the same 1 to 3 weight split as the other rows.
            ViewHelper.setValue(languageText, languageParams, languageValue, "#000000", 8f);
            languageText.setTypeface(font, Typeface.NORMAL);
            layout.addView(languageText);
        }

        //add hobbies. if not empty
        if (resumeData.getHobbies() != null) {
            // Hobby names are joined the same way as languages, and an empty list likewise still
            // produces the labeled row.
            String hobbies = "";
            for (int i = 0; i < resumeData.getHobbies().size(); i++) {
                if (i == 0) {
                    hobbies = resumeData.getHobbies().get(i).getName();
                } else {
                    StringBuilder a = ViewHelper.joinBuilder(hobbies, ", ");
                    a.append(resumeData.getHobbies().get(i).getName());
                    hobbies = a.toString();
                }
            }

            LinearLayout layout = new LinearLayout(context);   //main container layout
            LinearLayout.LayoutParams personalMainL = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            personalMainL.setMargins(0, 0, 0, 12);
            layout.setLayoutParams(personalMainL);
            addressLayout.addView(layout);

            TextView titleName = new TextView(context);
            LinearLayout.LayoutParams titleNameLayoutParams = ViewHelper.gravityParams(titleName, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            titleNameLayoutParams.weight = 1f;
            titleName.setLayoutParams(titleNameLayoutParams);
            ViewHelper.setLabel(context, R.string.hobby, titleName, "#000000", 8f);
            titleName.setTypeface(font, Typeface.BOLD);
            layout.addView(titleName);

            TextView hobbyText = new TextView(context);
            LinearLayout.LayoutParams hobbyParams = ViewHelper.gravityParams(hobbyText, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            hobbyParams.weight = 3f;
            ViewHelper.setValue(hobbyText, hobbyParams, hobbies, "#000000", 8f);
            hobbyText.setTypeface(font, Typeface.NORMAL);
            layout.addView(hobbyText);
        }

        //end of "Personal details"

        //add "Educational details" start
        ArrayList<Education> educationArrayList = resumeData.getEducations();
        // The whole education section, including its header, is skipped when the list is null. An
        // empty list still adds the header with no entries.
        if (educationArrayList != null) {
            String eduDetails = context.getString(R.string.education_details);
            addSectionHeader(R.drawable.ic_education_24dp, eduDetails);

            for (int i = 0; i < resumeData.getEducations().size(); i++) {

                String status;
                // Snapshot of the stack height before this entry exists. paginateLayout at the end
                // of the loop body adds the entry's own height to this value.
                measureSectionHeight(contentLayout);

                LinearLayout mainLayout = new LinearLayout(context);
                LinearLayout.LayoutParams eduMainLayoutParams = ViewHelper.orientationParams(mainLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first entry sits 14 pixels below the header, and later ones sit 25 pixels
                // below the previous entry. paginateLayout replaces these params entirely if the
                // entry is pushed to a new page.
                if (i == 0) {
                    eduMainLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    eduMainLayoutParams.setMargins(12, 25, 12, 0);
                }
                mainLayout.setLayoutParams(eduMainLayoutParams);
                contentLayout.addView(mainLayout);

                TextView eduCourseName = new TextView(context);
                ViewHelper.setGravityParams(eduCourseName, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // The course line is always shown, even when empty. The institute and university
                // getters must not return null, because they are trimmed before being checked.
                eduCourseName.setText(resumeData.getEducations().get(i).getCourse());   //set course name
                eduCourseName.setTextColor(Color.parseColor("#000000"));
                eduCourseName.setTextSize(8f);
                eduCourseName.setTypeface(font, Typeface.BOLD);
                mainLayout.addView(eduCourseName);

                if (resumeData.getEducations().get(i).getInstitute().trim().length() > 0) {
                    TextView eduInstituteName = new TextView(context);
                    ViewHelper.setGravityParams(eduInstituteName, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    eduInstituteName.setText(resumeData.getEducations().get(i).getInstitute());  //set institute name
                    eduInstituteName.setTextColor(Color.parseColor("#000000"));
                    eduInstituteName.setTextSize(8f);
                    eduInstituteName.setTypeface(font, Typeface.NORMAL);
                    mainLayout.addView(eduInstituteName);
                }

                if (resumeData.getEducations().get(i).getUniversity().trim().length() > 0) {
                    TextView eduUniversityName = new TextView(context);
                    ViewHelper.setGravityParams(eduUniversityName, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    eduUniversityName.setText(resumeData.getEducations().get(i).getUniversity());  //set university name
                    eduUniversityName.setTextColor(Color.parseColor("#000000"));
                    eduUniversityName.setTextSize(8f);
                    eduUniversityName.setTypeface(font, Typeface.NORMAL);
                    mainLayout.addView(eduUniversityName);
                }

                // getPursuing() of 0 means a finished course. Its period line appears only when
                // both a start and an end date exist, built as the start, " - ", then the end. Any
                // other value shows the start, " - " and the pursuing string, and needs only a
                // start.
                if (resumeData.getEducations().get(i).getPursuing() == 0) {
                    if (ViewHelper.educationStartLength(resumeData.getEducations().get(i)) > 0 && resumeData.getEducations().get(i).getEndDate().trim().length() > 0) {
                        TextView applicationStatus = new TextView(context);
                        // ViewHelper.gravityParamsBuilder prepares the view's params and returns
                        // the builder in which the period text is assembled.
                        StringBuilder sb = ViewHelper.gravityParamsBuilder(applicationStatus, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ViewHelper.appendEducationStart(resumeData.getEducations().get(i), sb, " - ");

                        sb.append(resumeData.getEducations().get(i).getEndDate());

                        status = sb.toString();
                        applicationStatus.setText(status);   //set period of completion date
                        applicationStatus.setTextColor(Color.parseColor("#000000"));
                        applicationStatus.setTextSize(8f);
                        applicationStatus.setTypeface(font, Typeface.NORMAL);
                        mainLayout.addView(applicationStatus);

                    }
                } else {              //still pursuing
                    if (ViewHelper.educationStartLength(resumeData.getEducations().get(i)) > 0) {
                        TextView applicationStatus = new TextView(context);
                        StringBuilder sb = ViewHelper.gravityParamsBuilder(applicationStatus, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ViewHelper.appendEducationStart(resumeData.getEducations().get(i), sb, " - ");

                        sb.append(context.getString(R.string.pursuing));
                        status = sb.toString();

                        applicationStatus.setText(status);   //set period of completion date
                        applicationStatus.setTextColor(Color.parseColor("#000000"));
                        applicationStatus.setTextSize(8f);
                        applicationStatus.setTypeface(font, Typeface.NORMAL);
                        mainLayout.addView(applicationStatus);
                    }
                }
                // Runs after the entry is already in contentLayout. A pushed entry keeps its place
                // in the stack, and only its top margin grows to reach the next page.
                paginateLayout(mainLayout);
            }
        }
        //end of "Educational details"

        //add "Experience details" start
        if (resumeData.getExperiences() != null) {
            // Experience uses the same null and empty-list behavior as education: a header only
            // when the list is non-null, one entry per item.
            addSectionHeader(R.drawable.ic_work_experience_24dp, context.getString(R.string.work_experience));

            for (int i = 0; i < resumeData.getExperiences().size(); i++) {
                String status;
                // Height snapshot for this experience entry, taken before it is added.
                measureSectionHeight(contentLayout);

                LinearLayout expMainLayout = new LinearLayout(context);
                LinearLayout.LayoutParams expMainLayoutParams = ViewHelper.orientationParams(expMainLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    expMainLayoutParams.setMargins(12, 14, 12, 0);
                } else {
                    expMainLayoutParams.setMargins(12, 25, 12, 0);
                }
                expMainLayout.setLayoutParams(expMainLayoutParams);
                contentLayout.addView(expMainLayout);

                TextView companyNameText = new TextView(context);
                ViewHelper.setGravityParams(companyNameText, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                companyNameText.setText(resumeData.getExperiences().get(i).getCompany());  //set name of company
                companyNameText.setTextColor(Color.parseColor("#000000"));
                companyNameText.setTextSize(8f);
                companyNameText.setTypeface(font, Typeface.BOLD);
                expMainLayout.addView(companyNameText);

                if (resumeData.getExperiences().get(i).getAddress().trim().length() > 0) {
                    TextView addressText = new TextView(context);
                    ViewHelper.setGravityParams(addressText, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    addressText.setText(resumeData.getExperiences().get(i).getAddress());  //set address
                    addressText.setTextColor(Color.parseColor("#000000"));
                    addressText.setTextSize(8f);
                    addressText.setTypeface(font, Typeface.NORMAL);
                    expMainLayout.addView(addressText);
                }

                // getCurrent() of 0 joins the start and end with " - " and needs both dates. Any
                // other value appends a single space and the present string after the start, so
                // the two cases use different separators.
                if (resumeData.getExperiences().get(i).getCurrent() == 0) {
                    if (ViewHelper.workStartLength(resumeData.getExperiences().get(i)) > 0 && resumeData.getExperiences().get(i).getEndDate().trim().length() > 0) {

                        TextView applicationStatus = new TextView(context);
                        StringBuilder sb = ViewHelper.gravityParamsBuilder(applicationStatus, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ViewHelper.appendWorkStart(resumeData.getExperiences().get(i), sb, " - ");

                        sb.append(resumeData.getExperiences().get(i).getEndDate());
                        status = sb.toString();

                        applicationStatus.setText(status);   //set period with end date
                        applicationStatus.setTextColor(Color.parseColor("#000000"));
                        applicationStatus.setTextSize(8f);
                        applicationStatus.setTypeface(font, Typeface.NORMAL);
                        expMainLayout.addView(applicationStatus);

                    }
                } else {

                    if (ViewHelper.workStartLength(resumeData.getExperiences().get(i)) > 0) {
                        TextView applicationStatus = new TextView(context);
                        StringBuilder sb = ViewHelper.gravityParamsBuilder(applicationStatus, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                        ViewHelper.appendWorkStart(resumeData.getExperiences().get(i), sb, " ");

                        sb.append(context.getString(R.string.present));
                        status = sb.toString();

                        applicationStatus.setText(status);   //set period up to present
                        applicationStatus.setTextColor(Color.parseColor("#000000"));
                        applicationStatus.setTextSize(8f);
                        applicationStatus.setTypeface(font, Typeface.NORMAL);
                        expMainLayout.addView(applicationStatus);
                    }
                }

                // The description gets a 15-pixel top gap that sets it apart from the company,
                // address and period lines above it.
                if (resumeData.getExperiences().get(i).getDescription().trim().length() > 0) {
                    TextView description = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = ViewHelper.gravityParams(description, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 15, 0, 0);
                    description.setLayoutParams(layoutParams);
                    description.setText(resumeData.getExperiences().get(i).getDescription());  //set description
                    description.setTextColor(Color.parseColor("#000000"));
                    description.setTextSize(8f);
                    description.setTypeface(font, Typeface.NORMAL);
                    expMainLayout.addView(description);
                }
                // Pagination for this experience entry, measured on the finished entry with all
                // its optional lines.
                paginateLayout(expMainLayout);
            }
        }
        //end of "Experience details"

        //add "Project details" start
        if (resumeData.getProjects() != null) {
            addSectionHeader(R.drawable.ic_projects_24dp, context.getString(R.string.projects));

            for (int i = 0; i < resumeData.getProjects().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout projMainLayout = new LinearLayout(context);
                // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so project entries
                // are sized like the sections above.
                LinearLayout.LayoutParams projMainParams = ViewHelper.orientationParams(projMainLayout, LinearLayout.VERTICAL, -1, -2);
                // The first project sits 14 pixels below the header, and later ones 25 pixels
                // below the previous project.
                projMainParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                projMainLayout.setLayoutParams(projMainParams);
                contentLayout.addView(projMainLayout);

                TextView projTitleText = new TextView(context);
                ViewHelper.setGravityParams(projTitleText, Gravity.CENTER_VERTICAL, -1, -2);
                projTitleText.setText(resumeData.getProjects().get(i).getTitle()); //set title
                projTitleText.setTextColor(Color.parseColor("#000000"));
                projTitleText.setTextSize(8f);
                projTitleText.setTypeface(font, Typeface.BOLD);
                projMainLayout.addView(projTitleText);

                if (resumeData.getProjects().get(i).getCompany().trim().length() > 0) {
                    TextView projCompanyText = new TextView(context);
                    ViewHelper.setGravityParams(projCompanyText, Gravity.CENTER_VERTICAL, -1, -2);
                    projCompanyText.setText(resumeData.getProjects().get(i).getCompany());  //set company name
                    projCompanyText.setTextColor(Color.parseColor("#000000"));
                    projCompanyText.setTextSize(8f);
                    projCompanyText.setTypeface(font, Typeface.NORMAL);

                    projMainLayout.addView(projCompanyText);
                }

                if (resumeData.getProjects().get(i).getUrl().trim().length() > 0) {
                    TextView projUrlText = new TextView(context);
                    ViewHelper.setGravityParams(projUrlText, Gravity.CENTER_VERTICAL, -1, -2);
                    projUrlText.setText(resumeData.getProjects().get(i).getUrl());  //set project url
                    projUrlText.setTextColor(Color.parseColor("#000000"));
                    projUrlText.setTextSize(8f);
                    projUrlText.setTypeface(font, Typeface.NORMAL);

                    projMainLayout.addView(projUrlText);
                }

                // ViewHelper.appendString writes the team_members string resource and a space into
                // the builder, and the member names follow.
                if (resumeData.getProjects().get(i).getTeamMembers().trim().length() > 0) {
                    TextView teamText = new TextView(context);
                    StringBuilder sb = ViewHelper.gravityParamsBuilder(teamText, Gravity.CENTER_VERTICAL, -1, -2);

                    ViewHelper.appendString(context, R.string.team_members, sb, " ");

                    sb.append(resumeData.getProjects().get(i).getTeamMembers());
                    String team = sb.toString();

                    teamText.setText(team);  //set teammembers
                    teamText.setTextColor(Color.parseColor("#000000"));
                    teamText.setTextSize(8f);
                    teamText.setTypeface(font, Typeface.NORMAL);
                    projMainLayout.addView(teamText);
                }

                if (resumeData.getProjects().get(i).getDescription().trim().length() > 0) {
                    TextView projDesc = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = ViewHelper.gravityParams(projDesc, Gravity.CENTER_VERTICAL, -1, -2);
                    layoutParams.setMargins(0, 15, 0, 0);
                    projDesc.setLayoutParams(layoutParams);
                    projDesc.setText(resumeData.getProjects().get(i).getDescription());  //set description
                    projDesc.setTextColor(Color.parseColor("#000000"));
                    projDesc.setTextSize(8f);
                    projDesc.setTypeface(font, Typeface.NORMAL);
                    projMainLayout.addView(projDesc);
                }
                // Pagination for this project entry, after its optional company, URL, team and
                // description lines are in place.
                paginateLayout(projMainLayout);
            }
        }
        //end of "Project details" if null

        //add "SKILL " start
        if (resumeData.getSkills() != null) {
            // Skills follow the same pattern: a header only for a non-null list, then one
            // paginated entry per skill.
            addSectionHeader(R.drawable.ic_skills, context.getString(R.string.skills));

            for (int i = 0; i < resumeData.getSkills().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout proficiencyMainLayout = new LinearLayout(context);
                LinearLayout.LayoutParams proficiencyMainParams = ViewHelper.orientationParams(proficiencyMainLayout, LinearLayout.VERTICAL, -1, -2);
                // Skill entries are spaced 15 pixels apart rather than the 25 used by the other
                // lists; the first one still gets 14.
                if (i == 0) {
                    proficiencyMainParams.setMargins(12, 14, 12, 0);
                } else {
                    proficiencyMainParams.setMargins(12, 15, 12, 0);
                }
                proficiencyMainLayout.setLayoutParams(proficiencyMainParams);
                contentLayout.addView(proficiencyMainLayout);

                TextView proficiencyName = new TextView(context);
                ViewHelper.setGravityParams(proficiencyName, Gravity.CENTER_VERTICAL, -1, -2);
                proficiencyName.setText(resumeData.getSkills().get(i).getName());  //set proficiency name
                proficiencyName.setTextColor(Color.parseColor("#000000"));
                proficiencyName.setTextSize(8f);
                proficiencyName.setTypeface(font, Typeface.NORMAL);
                proficiencyMainLayout.addView(proficiencyName);

                // The proficiency level line is added only when the trimmed level is non-empty.
                if (resumeData.getSkills().get(i).getLevel().trim().length() > 0) {

                    TextView proficiencyLevel = new TextView(context);
                    ViewHelper.setGravityParams(proficiencyLevel, Gravity.CENTER_VERTICAL, -1, -2);
                    proficiencyLevel.setText(resumeData.getSkills().get(i).getLevel());  //set proficiency level
                    proficiencyLevel.setTextColor(Color.parseColor("#000000"));
                    proficiencyLevel.setTextSize(8f);
                    proficiencyLevel.setTypeface(font, Typeface.NORMAL);
                    proficiencyMainLayout.addView(proficiencyLevel);
                }

                paginateLayout(proficiencyMainLayout);
            }
        }

        //end of "skill" if-null
        //add "ACHIEVEMENTS" start
        if (resumeData.getAchievements() != null) {
            // Achievements use a header only for a non-null list, then one paginated entry per
            // item.
            addSectionHeader(R.drawable.ic_achievement_24dp, context.getString(R.string.achievements));

            for (int i = 0; i < resumeData.getAchievements().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout achievementMainLayout = new LinearLayout(context);
                LinearLayout.LayoutParams achievementMainParams = ViewHelper.orientationParams(achievementMainLayout, LinearLayout.VERTICAL, -1, -2);
                // The first achievement sits 14 pixels below the header, and later ones 25 pixels
                // below the previous achievement.
                achievementMainParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                achievementMainLayout.setLayoutParams(achievementMainParams);
                contentLayout.addView(achievementMainLayout);

                TextView achievementName = new TextView(context);
                ViewHelper.setGravityParams(achievementName, Gravity.CENTER_VERTICAL, -1, -2);
                achievementName.setText(resumeData.getAchievements().get(i).getTitle());  //set achievement name
                achievementName.setTextColor(Color.parseColor("#000000"));
                achievementName.setTextSize(8f);
                achievementName.setTypeface(font, Typeface.NORMAL);
                achievementMainLayout.addView(achievementName);

                // The description line is added only when its trimmed text is non-empty.
                if (resumeData.getAchievements().get(i).getDescription().trim().length() > 0) {
                    TextView achievementDesc = new TextView(context);
                    ViewHelper.setGravityParams(achievementDesc, Gravity.CENTER_VERTICAL, -1, -2);
                    achievementDesc.setText(resumeData.getAchievements().get(i).getDescription());  //set achievement description
                    achievementDesc.setTextColor(Color.parseColor("#000000"));
                    achievementDesc.setTextSize(8f);
                    achievementDesc.setTypeface(font, Typeface.NORMAL);
                    achievementMainLayout.addView(achievementDesc);
                }
                paginateLayout(achievementMainLayout);
            }
        }
        //end of "ACHIEVEMENTS" if-null

        //add  references start
        if (resumeData.getReferences() != null) {
            // References use a header only for a non-null list, then one paginated entry per
            // reference.
            addSectionHeader(R.drawable.ic_refrences_24dp, context.getString(R.string.ref));

            for (int i = 0; i < resumeData.getReferences().size(); i++) {
                measureSectionHeight(contentLayout);
                LinearLayout refMainLayout = new LinearLayout(context);
                LinearLayout.LayoutParams refMainParams = ViewHelper.orientationParams(refMainLayout, LinearLayout.VERTICAL, -1, -2);
                refMainParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                refMainLayout.setLayoutParams(refMainParams);
                contentLayout.addView(refMainLayout);

                TextView refFirstAndLastName = new TextView(context);
                ViewHelper.setGravityParams(refFirstAndLastName, Gravity.CENTER_VERTICAL, -1, -2);
                refFirstAndLastName.setText(resumeData.getReferences().get(i).getName());  //set first & last name
                refFirstAndLastName.setTextColor(Color.parseColor("#000000"));
                refFirstAndLastName.setTextSize(8f);
                refFirstAndLastName.setTypeface(font, Typeface.BOLD);
                refMainLayout.addView(refFirstAndLastName);

                // The relation, company, phone and email lines each appear only when non-empty
                // after trimming, and their getters must not return null.
                if (resumeData.getReferences().get(i).getRelation().trim().length() > 0) {
                    TextView refRelationName = new TextView(context);
                    ViewHelper.setGravityParams(refRelationName, Gravity.CENTER_VERTICAL, -1, -2);
                    refRelationName.setText(resumeData.getReferences().get(i).getRelation());  //set relation name
                    refRelationName.setTextColor(Color.parseColor("#000000"));
                    refRelationName.setTextSize(8f);
                    refRelationName.setTypeface(font, Typeface.NORMAL);
                    refMainLayout.addView(refRelationName);
                }

                if (resumeData.getReferences().get(i).getCompany().trim().length() > 0) {
                    TextView refCompanyName = new TextView(context);
                    ViewHelper.setGravityParams(refCompanyName, Gravity.CENTER_VERTICAL, -1, -2);
                    refCompanyName.setText(resumeData.getReferences().get(i).getCompany());  //set company name
                    refCompanyName.setTextColor(Color.parseColor("#000000"));
                    refCompanyName.setTextSize(8f);
                    refCompanyName.setTypeface(font, Typeface.NORMAL);
                    refMainLayout.addView(refCompanyName);
                }

                if (resumeData.getReferences().get(i).getPhone().trim().length() > 0) {
                    TextView refMobile = new TextView(context);
                    ViewHelper.setGravityParams(refMobile, Gravity.CENTER_VERTICAL, -1, -2);
                    refMobile.setText(resumeData.getReferences().get(i).getPhone());  //set mobile
                    refMobile.setTextColor(Color.parseColor("#000000"));
                    refMobile.setTextSize(8f);
                    refMobile.setTypeface(font, Typeface.NORMAL);
                    refMainLayout.addView(refMobile);
                }

                if (resumeData.getReferences().get(i).getEmail().trim().length() > 0) {
                    TextView refMail = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = ViewHelper.gravityParams(refMail, Gravity.CENTER_VERTICAL, -1, -2);
                    // All margins are set to zero, so the email line sits directly under the lines
                    // above it.
                    layoutParams.setMargins(0, 0, 0, 0);
                    refMail.setLayoutParams(layoutParams);
                    refMail.setText(resumeData.getReferences().get(i).getEmail());  //set email
                    refMail.setTextColor(Color.parseColor("#000000"));
                    refMail.setTextSize(8f);
                    refMail.setTypeface(font, Typeface.NORMAL);
                    refMainLayout.addView(refMail);
                }
                // Pagination for this reference entry, measured with all of its added lines.
                paginateLayout(refMainLayout);

            }
        }
        //end of "reference" if-null
        //start declaration

            addSectionHeader(R.drawable.ic_declaration_24dp, context.getString(R.string.declaration));

            // The declaration header is added without any null check, so getDeclaration() must
            // return an object. The height snapshot is taken after the header, so the declaration
            // text is checked against a stack that already includes it.
            measureSectionHeight(contentLayout);

            TextView declarationtext = new TextView(context);
            LinearLayout.LayoutParams declarationParams = ViewHelper.gravityParams(declarationtext, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            declarationParams.setMargins(12, 14, 12, 0);
            declarationtext.setLayoutParams(declarationParams);
            // A null declaration text becomes an empty string.
            if (resumeData.getDeclaration().getText() != null) {
                declarationtext.setText(resumeData.getDeclaration().getText());   //set declaration
            } else {
                declarationtext.setText("");
            }
            ViewHelper.setTextStyle("#000000", declarationtext, 8f);
            declarationtext.setTypeface(font, Typeface.NORMAL);
            contentLayout.addView(declarationtext);

            // paginateView measures only this text view. On overflow it replaces the params above
            // with ones that have no side margins, in place of the 12-pixel ones.
            paginateView(declarationtext);

        //end of declaration

        LinearLayout dateAndSign = new LinearLayout(context);
        // Two-column footer: the date and place take the left half, and the signature image and
        // name take the right half, split by equal weights.
        LinearLayout.LayoutParams dateAndSignParms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Height snapshot taken before the footer is added, used by paginateLayout(dateAndSign) at
        // the end of build.
        measureSectionHeight(contentLayout);
        // The footer sits 50 pixels below the declaration unless pagination replaces its params.
        dateAndSignParms.setMargins(0, 50, 0, 0);
        dateAndSign.setLayoutParams(dateAndSignParms);
        contentLayout.addView(dateAndSign);


        LinearLayout dateLayout = new LinearLayout(context);
        LinearLayout.LayoutParams dateLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        dateLayoutParams.weight = 1f;
        dateLayout.setOrientation(LinearLayout.VERTICAL);
        dateLayout.setLayoutParams(dateLayoutParams);
        dateAndSign.addView(dateLayout);

        TextView date = new TextView(context);
        ViewHelper.setGravityParams(date, Gravity.START, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // ViewHelper.appendString writes the date string resource followed by ": ", and the stored
        // date is appended after it. A null date leaves the line empty.
        if (resumeData.getDeclaration().getDate() != null) {
            StringBuilder textDate = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, textDate, ": ");
            date.setText(textDate.append(resumeData.getDeclaration().getDate()).toString());    //set date
        } else {
            date.setText("");
        }
        ViewHelper.setTextStyle("#000000", date, 8f);
        date.setTypeface(font, Typeface.NORMAL);
        dateLayout.addView(date);

        TextView place = new TextView(context);
        ViewHelper.setSizeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, place);
        // The place line is built the same way from the place string resource and ": ".
        if (resumeData.getDeclaration().getPlace() != null) {
            StringBuilder textPlace = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, textPlace, ": ");
            place.setText(textPlace.append(resumeData.getDeclaration().getPlace()).toString());    //set place
        } else {
            place.setText("");
        }
        ViewHelper.setTextStyle("#000000", place, 8f);
        place.setTypeface(font, Typeface.NORMAL);
        dateLayout.addView(place);

        LinearLayout signLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        signLayoutParams.weight = 1f;
        signLayout.setOrientation(LinearLayout.VERTICAL);
        signLayout.setLayoutParams(signLayoutParams);
        dateAndSign.addView(signLayout);

        ImageView signImageView = new ImageView(context);
        // Fixed 200 by 100 pixel signature slot, aligned to the right.
        LinearLayout.LayoutParams signImageParams = new LinearLayout.LayoutParams(200, 100);
        signImageParams.setMargins(0, 0, 0, 0);
        signImageParams.gravity = Gravity.END;
        signImageView.setLayoutParams(signImageParams);

        // When the signature file cannot be decoded, the ImageView stays empty but still takes its
        // slot, so the name below keeps its position.
        Bitmap signBitmap = BitmapFactory.decodeFile(resumeData.getPersonalInfo().getSignaturePath());
        if (signBitmap != null) {
            signImageView.setImageBitmap(signBitmap);
        }

        signLayout.addView(signImageView);

        TextView signName = new TextView(context);
        LinearLayout.LayoutParams signNameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        signNameParams.gravity = Gravity.END;
        // An 80-pixel right margin sets the name under the signature in from the right edge of the
        // footer.
        signNameParams.setMargins(0, 0, 80, 0);
        signName.setLayoutParams(signNameParams);
        if (resumeData.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resumeData, signName);   //set name under signature
        } else {
            signName.setText("");
        }
        ViewHelper.setTextStyle("#000000", signName, 8f);
        signName.setTypeface(font, Typeface.NORMAL);
        signLayout.addView(signName);

        // The footer is the last paginated view, so pageCount has its final value once this call
        // returns.
        paginateLayout(dateAndSign);
        //end of"sign and time"
        //end building
        resizePage();

        // contentLayout becomes pageLayout's child only now. Until this point, every measurement
        // treated it as a detached view.
        pageLayout.addView(contentLayout);
        //build ends here

    }

    // add section headers like profile summery,work experience etc with required icon path
    public void addSectionHeader(int iconPath, String sectionName) {

        // addSectionHeader takes a height snapshot before the header is built, so a header that
        // would cross the page bottom moves to the next page instead of splitting from its
        // entries.
        measureSectionHeight(contentLayout);

        LinearLayout innerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams innerParams = ViewHelper.orientationParams(innerLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        innerParams.setMargins(0, 15, 0, 0);
        innerLayout.setLayoutParams(innerParams);

        LinearLayout rowLayout = new LinearLayout(context);
        // The icon and title row has a fixed height of 50 pixels, whatever the text size.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 50);
        rowLayout.setLayoutParams(rowParams);
        innerLayout.addView(rowLayout);

        ImageView iconImageView = new ImageView(context);
        // 40 by 40 pixel icon, with a 10-pixel gap before the title.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(40, 40);
        iconParams.setMargins(0, 0, 10, 0);
        iconImageView.setLayoutParams(iconParams);
        iconImageView.setImageResource(iconPath);
        // The weight and gravity are set on the params object after setLayoutParams. The view
        // keeps a reference to that same object, so these values still take effect at layout.
        iconParams.weight = 1f;
        iconParams.gravity = Gravity.CENTER_VERTICAL;

        // SRC_IN paints the theme color wherever the drawable is opaque, so the icon keeps its
        // shape but takes the theme color.
        iconImageView.setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_IN);
        rowLayout.addView(iconImageView);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.weight = 5f;
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        title.setLayoutParams(titleParams);
        // toUpperCase uses the default locale, so letter casing follows the device's language
        // settings.
        title.setText(sectionName.toUpperCase());
        ViewHelper.setTextStyle(themeColor, title, 9f);
        title.setTypeface(font, Typeface.BOLD);
        rowLayout.addView(title);

        LinearLayout line = new LinearLayout(context);
        line.setBackgroundColor(Color.parseColor(themeColor));

        // A 5-pixel rule in the theme color runs under the title across the full width.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
        line.setLayoutParams(lineParams);
        lineParams.gravity = Gravity.CENTER_VERTICAL;
        innerLayout.addView(line);

        // The header is paginated before it joins contentLayout, while entries are paginated after
        // joining. Either way the check measures the view alone against sectionHeight. On overflow
        // the replaced params use a left margin of 12 in place of the 15-pixel top margin.
        paginateLayout(innerLayout);
        contentLayout.addView(innerLayout);
    }

// Paginate  Layout View for prevent screen breaks view to avoid half screen display view
    public void paginateLayout(LinearLayout linearLayout) {
        // paginateLayout measures the entry on its own and adds sectionHeight to get the entry's
        // bottom. For example, with pageCount 1, sectionHeight 1650 and an entry 90 tall, 1740
        // exceeds 1693. pageCount becomes 2 and the top margin becomes 1753 - 1650 + 100 = 203, so
        // the entry starts at 1853, 100 pixels past the first page boundary.
        int linearLayoutviewHeight = measureLayoutHeight(linearLayout);

        // The limit is the bottom of the last current page minus the bottom padding, for example
        // 3446 when pageCount is 2. Only one page is added per call, even for an entry taller than
        // a page.
        if (linearLayoutviewHeight + sectionHeight > (pageCount * 1753) - 60) {
            // 60 is the top and bottom padding of contentLayout

            //view is breaking the page bottom margin
            pageCount++;
            LinearLayout.LayoutParams dummy = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin is the distance from the current stack bottom to the start of the new
            // page, plus 100 pixels, so that sectionHeight plus this margin equals (pageCount - 1)
            // * 1753 + 100.
            dummy.setMargins(12, ((pageCount - 1) * 1753) - sectionHeight + 100, 0, 0);
            // The new params replace any margins the caller set: the left margin becomes 12, and
            // the right and bottom margins become 0.
            linearLayout.setLayoutParams(dummy);
        }
    }

// Paginate  textView for prevent screen breaks view to avoid half screen display view
    public void paginateView(TextView textView) {
        // paginateView applies the same rule as paginateLayout to a single TextView, measured
        // through measureTextHeight, and uses a left margin of 0 on overflow.
        int textViewviewHeight = measureTextHeight(textView);

        int h = (pageCount * 1753);
        // For example, with pageCount 1 and sectionHeight 1600, a text 120 tall gives 1720, which
        // exceeds 1693. pageCount becomes 2 and the margin becomes 1753 - 1600 + 100 = 253.
        if (textViewviewHeight + sectionHeight > h - 60) {
            pageCount++;
            LinearLayout.LayoutParams dummy = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dummy.setMargins(0, ((pageCount - 1) * 1753) - sectionHeight + 100, 0, 0);
            textView.setLayoutParams(dummy);
        }
    }

    // measure view height
    public int measureTextHeight(TextView view) {

        // Measures with an exact 1240-pixel width and an unbounded height, so the result is the
        // full height the text needs at that width. It is stored in measuredHeight and also
        // returned.
        view.measure(View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        measuredHeight = view.getMeasuredHeight();

        return measuredHeight;
    }

    /**
     * resizePage sets the page container to pageCount * 1753 pixels high, for example 5259 for
     * three pages. It must run after the last pagination call, or later overflows would not be
     * reflected in the page size.
     */
    public void resizePage() {
        LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(1240, pageCount * 1753);
        pageLayout.setLayoutParams(newParams);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    // measure view height
    public void measureSectionHeight(LinearLayout linearLayout) {
        // measureSectionHeight measures the whole stack with an exact 1240-pixel width through
        // ViewHelper.measureHeight. The result is stored in sectionHeight rather than returned,
        // and the next paginate call reads it from there.
        sectionHeight = ViewHelper.measureHeight(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));
    }

    // mesaure view height
    public int measureLayoutHeight(LinearLayout linearLayout) {

        // measureLayoutHeight gives a single entry the same exact-width measurement, records it in
        // measuredHeight and returns it to paginateLayout.
        measuredHeight = ViewHelper.measureHeight(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));

        return measuredHeight;
    }

    // get count of pages for display
    public int getNumberOfPage() {
        // getNumberOfPage reports the final page count, since the constructor has already run
        // every pagination step before any caller can reach this method.
        return pageCount;
    }
}
