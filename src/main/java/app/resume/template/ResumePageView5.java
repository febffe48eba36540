/*
 * Builds, entirely in code, a white page 1240 pixels wide that renders one ResumeData2 as a
 * vertical column of views, tinted with a caller-given accent color and set in a font chosen by
 * index. The constructor stores its inputs and calls buildPage, which fills the content column
 * from top to bottom: photo, name, contact row, objective and personal details, then repeated
 * blocks for education, work, projects, skills, achievements and references, and finally the
 * declaration with date, place and signature. Pagination runs through shared fields. Before a
 * block, addBlockSpacer records the column's measured height in lastHeight. placeBlock or
 * placeText then measure the block, and if it would end within 60 pixels of the current page
 * bottom (1753 times pageCount), they increment pageCount and give the block a top margin that
 * pushes it onto the next page. updatePageSize finally sizes the page to that count, which
 * getNumberOfPage reports.
 */
package app.resume.template;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.ResumeData2;
import util.ViewHelper;

/**
 * Declared abstract although no abstract method appears here, so it can only be created through a
 * subclass. All layout work happens inside the constructor, so a subclass that overrides buildPage
 * has that override run before its own field initializers.
 */
public abstract class ResumePageView5 extends RelativeLayout {

    /**
     * Labels read from R.array.gender in buildPage. The gender value stored on the resume is used
     * as an index into this array, so it must lie between 0 and the array length minus one or the
     * lookup throws.
     */
    public String[] genderOptions;
    /**
     * Accent bar placed under the name. It is kept as a field together with dividerParams, but
     * buildPage is the only method here that reads or writes either.
     */
    public LinearLayout divider;
    /**
     * Vertical column with 80-pixel side padding and 60-pixel top and bottom padding that receives
     * every section. Its measured height is what addBlockSpacer stores in lastHeight, so views
     * must be added to it in display order for the page-break arithmetic to hold.
     */
    public LinearLayout content;
    public LinearLayout.LayoutParams dividerParams;
    /**
     * Outer white container whose height is 1753 pixels times pageCount; content is attached to it
     * only at the end of buildPage.
     */
    public LinearLayout page;
    /**
     * Resolved once at the start of buildPage and applied to every text view, with bold or normal
     * style chosen per view.
     */
    public Typeface typeface;
    /**
     * Height of content as last recorded by addBlockSpacer, used as the starting height of the
     * block about to be placed. It goes stale as soon as more views are added, so each placed
     * block must be preceded by a fresh addBlockSpacer call.
     */
    public int lastHeight = 0;
    /**
     * Number of pages the layout spans, starting at 1. placeBlock and placeText each raise it by
     * one when they push a block down, and the page bottom they test against is 1753 times this
     * value.
     */
    public int pageCount = 1;
    /**
     * Holds the most recent result of measureHeight or measureTextHeight, overwritten by each call
     * to either.
     */
    public int measuredHeight = 0;
    public Context context;
    public ResumeData2 resume;
    /**
     * Color string passed to Color.parseColor for the section lines and icon tint, and to
     * ViewHelper.createDividerParams for the divider. A string Color.parseColor cannot parse makes
     * it throw IllegalArgumentException while the page is being built.
     */
    public String accentColor;
    /**
     * Index into ResumeUtils.FONT_FILES. 0 selects Typeface.DEFAULT without touching that array;
     * any other value must be a valid index into it.
     */
    public int fontIndex;

    /**
     * The whole layout is built synchronously here, including every page-break decision and the
     * final page size, so getNumberOfPage already returns the final count when the constructor
     * returns.
     */
    public ResumePageView5(Context context, AttributeSet attrs, ResumeData2 resume, String accentColor, int fontIndex) {
        super(context, attrs);
        // The fields are assigned before buildPage runs because buildPage and its helpers read
        // context, resume, accentColor and fontIndex directly.
        this.context = context;
        this.resume = resume;
        this.accentColor = accentColor;
        this.fontIndex = fontIndex;

        // buildPage creates page and content, fills content and attaches it to page, so page is
        // complete before the next step.
        buildPage();

        // page is the one child this class adds to the RelativeLayout itself.
        this.addView(page);
    }

    public void buildPage() {

        // Index 0 means the platform default typeface. Other indices load a font file from the
        // assets, with the file name taken from ResumeUtils.FONT_FILES and the "fonts/" prefix
        // passed through ViewHelper.startBuilder.
        if (fontIndex == 0)
            typeface = Typeface.DEFAULT;
        else {
            AssetManager assetManager = context.getAssets();
            typeface = ViewHelper.createTypeface(ViewHelper.startBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assetManager);
        }

        page = new LinearLayout(context);
        // pageCount is still 1 here because field initializers run before the constructor body, so
        // the page starts one page tall (1240 by 1753). updatePageSize resizes it at the end,
        // after all page breaks are counted.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, (int) (1753 * pageCount)));
        page.setBackgroundColor(Color.parseColor("#ffffff"));

        content = new LinearLayout(context);
        // With 80 pixels on each side, the width left inside content is 1240 - 160 = 1080 pixels,
        // and every section is indented within that.
        content.setPadding(80, 60, 80, 60);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(1240, WRAP_CONTENT));

        // Loaded before the gender row, which indexes into this array.
        genderOptions = context.getResources().getStringArray(R.array.gender);

        // profile image

        ImageView imageView = new ImageView(context);
        // A fixed 170 by 170 pixel slot, centered horizontally in the column.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(170,
                170);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        // decodeFile yields null when the photo path does not lead to a decodable image. In that
        // case the view is set to GONE so it takes no vertical space; otherwise the bitmap goes
        // through ResumeUtils.toCircleBitmap before display.
        Bitmap bitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getPhotoPath());
        if (bitmap != null) {
            imageView.setImageBitmap(ResumeUtils.toCircleBitmap(bitmap));
        } else imageView.setVisibility(GONE);
        // The image view is added even when hidden, so the order of children in content stays the
        // same whether or not a photo exists.
        content.addView(imageView);

        // name
        TextView nameHeader = new TextView(context);
        ViewHelper.applyTextParams(nameHeader, Gravity.CENTER_HORIZONTAL, MATCH_PARENT, WRAP_CONTENT);
        // A null name leaves the header blank instead of calling ViewHelper.setNameText, which
        // receives the whole resume rather than the name alone.
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setNameText(resume, nameHeader);
        } else nameHeader.setText("");
        ViewHelper.setTextStyle("#000000", nameHeader, 14);
        nameHeader.setTypeface(typeface, Typeface.BOLD);
        content.addView(nameHeader);

        // first divider
        divider = new LinearLayout(context);
        dividerParams = ViewHelper.createDividerParams(accentColor, divider, MATCH_PARENT, 12);
        // The margins put 20 pixels above and below the divider, separating the name from the
        // contact row.
        dividerParams.setMargins(0, 20, 0, 20);
        divider.setLayoutParams(dividerParams);
        content.addView(divider);

        // contact details

        LinearLayout contacthendler = new LinearLayout(context);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(MATCH_PARENT,
                WRAP_CONTENT);
        contacthendler.setLayoutParams(lp1);
        // The margins are changed after setLayoutParams on the same params object. They still
        // apply because the view keeps that object and has not been laid out yet.
        lp1.setMargins(0, 10, 0, 30);
        content.addView(contacthendler);

        // email

        TextView addressHeader = new TextView(context);
        // Width 0 with weight 1 on every cell splits the row evenly. With email, phone, website
        // and LinkedIn all present, each cell gets a quarter of the row; with only email and
        // phone, each gets half.
        LinearLayout.LayoutParams lp2 = ViewHelper.createTextParams(addressHeader, Gravity.CENTER_HORIZONTAL, 0, WRAP_CONTENT);
        lp2.weight = 1;
        addressHeader.setLayoutParams(lp2);
        // The email and phone cells are added even when their values are null. The row therefore
        // always has at least these two cells, and a blank cell still takes its share of the
        // width.
        if (resume.getPersonalInfo().getEmail() != null) {
            addressHeader.setText(resume.getPersonalInfo().getEmail());
        } else addressHeader.setText("");
        ViewHelper.setTextStyle("#121212", addressHeader, 8);
        addressHeader.setTypeface(typeface, Typeface.NORMAL);
        contacthendler.addView(addressHeader);

        // phone number
        TextView phnHeader = new TextView(context);
        LinearLayout.LayoutParams lp3 = ViewHelper.createTextParams(phnHeader, Gravity.CENTER_HORIZONTAL, 0, WRAP_CONTENT);
        lp3.weight = 1;
        phnHeader.setLayoutParams(lp3);
        if (resume.getPersonalInfo().getPhone() != null) {
            phnHeader.setText(resume.getPersonalInfo().getPhone());
        } else phnHeader.setText("");
        ViewHelper.setTextStyle("#121212", phnHeader, 8);
        phnHeader.setTypeface(typeface, Typeface.NORMAL);
        contacthendler.addView(phnHeader);

        // website
        if (!resume.getPersonalInfo().getWebsite().trim().toString().equals("")) {
            TextView emailHeader = new TextView(context);
            LinearLayout.LayoutParams lp4 = ViewHelper.createTextParams(emailHeader, Gravity.CENTER_HORIZONTAL, 0, WRAP_CONTENT);
            lp4.weight = 1;
            emailHeader.setLayoutParams(lp4);
            if (resume.getPersonalInfo().getWebsite() != null) {
                emailHeader.setText(resume.getPersonalInfo().getWebsite());
            } else emailHeader.setVisibility(GONE);
            ViewHelper.setTextStyle("#121212", emailHeader, 8);
            emailHeader.setTypeface(typeface, Typeface.NORMAL);
            contacthendler.addView(emailHeader);
        }
        // LinkedIn
        if (!resume.getPersonalInfo().getLinkedin().trim().toString().equals("")) {
            TextView emailHeader = new TextView(context);
            LinearLayout.LayoutParams lp4 = ViewHelper.createTextParams(emailHeader, Gravity.CENTER_HORIZONTAL, 0, WRAP_CONTENT);
            lp4.weight = 1;
            emailHeader.setLayoutParams(lp4);
            if (resume.getPersonalInfo().getLinkedin() != null) {
                emailHeader.setText(resume.getPersonalInfo().getLinkedin());
            } else emailHeader.setVisibility(GONE);
            ViewHelper.setTextStyle("#121212", emailHeader, 8);
            emailHeader.setTypeface(typeface, Typeface.NORMAL);
            contacthendler.addView(emailHeader);
        }
        // contact detail end

        addSectionHeader(R.drawable.ic_career_obj_24dp, context.getString(R.string.career_objective));

        // objective
        {
            TextView objectiveHeader = new TextView(context);
            // Side margins of 12 and a top margin of 14 match the indent used by the personal
            // detail list and by the first entry of each later section.
            LinearLayout.LayoutParams lp = ViewHelper.createTextParams(objectiveHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
            lp.setMargins(12, 14, 12, 0);
            objectiveHeader.setLayoutParams(lp);
            // The objective is never itself moved to a new page, however long it is; it only
            // raises the height that later blocks are measured against.
            if (resume.getObjective().getText() != null) {
                objectiveHeader.setText(resume.getObjective().getText());
            } else objectiveHeader.setText("");
            ViewHelper.setTextStyle("#000000", objectiveHeader, 8);
            objectiveHeader.setTypeface(typeface, Typeface.NORMAL);
            content.addView(objectiveHeader);
        }
        // personal detail header
        addSectionHeader(R.drawable.ic_contact_info_24dp, context.getString(R.string.personal_detail));

        // Vertical list of label and value rows. None of its rows goes through placeBlock, so the
        // whole personal detail block stays wherever it falls, even across a page boundary.
        LinearLayout personalDetail = new LinearLayout(context);
        LinearLayout.LayoutParams personalDetailParams = ViewHelper.createLayoutParams(personalDetail, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
        personalDetailParams.setMargins(12, 14, 12, 0);
        personalDetail.setLayoutParams(personalDetailParams);
        content.addView(personalDetail);

        // getAddress is trimmed without a null check, so it must be non-null, and a blank address
        // skips the row entirely. The same guard is applied to date of birth, religion, city,
        // state, country, pincode, LinkedIn and website.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            // address
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            // Label weight 1 against value weight 3 on zero-width views gives the label a quarter
            // of the row and the value three quarters, so long values wrap inside their own
            // column.
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.address, childTitle, "#000000", 8);
            // The bold style marks the label apart from its value, which is set in normal weight
            // below.
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getAddress());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // The date of birth is shown as stored; no date formatting is applied in this class.
        if (!resume.getPersonalInfo().getDob().trim().equals("")) {
            // date of birth
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.dob, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getDob());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // gender
        {
            // The gender and marital status rows have no blank check and are added for every
            // resume.
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.gender, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            // getGender is used as an index into genderOptions. A value outside 0 to length minus
            // 1 throws ArrayIndexOutOfBoundsException and stops the whole build.
            childValue.setText(genderOptions[resume.getPersonalInfo().getGender()]);
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // marital status
        {
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.marital_status, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            // Marital status is passed to setText as stored, with no blank or null check.
            childValue.setText(resume.getPersonalInfo().getMaritalStatus());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getReligion().trim().equals("")) {
            // religion
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.religion, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getReligion());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getCity().trim().equals("")) {
            // city
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.city, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getCity());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getState().trim().equals("")) {
            // state
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.state, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getState());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getCountry().trim().equals("")) {
            // country
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.country, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getCountry());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getPincode().trim().equals("")) {
            // pincode
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.pincode, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getPincode());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // When non-blank, LinkedIn and website appear both in this list and in the contact row
        // near the top.
        if (!resume.getPersonalInfo().getLinkedin().trim().equals("")) {
            // linkedIn
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.linkedin, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getLinkedin());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        if (!resume.getPersonalInfo().getWebsite().trim().equals("")) {
            // personal website
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.website, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            childValue.setLayoutParams(valueParams);
            childValue.setText(resume.getPersonalInfo().getWebsite());
            childValue.setTextColor(Color.parseColor("#000000"));
            childValue.setTextSize(8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }


        // A null list skips the row, but an empty list still adds it with an empty value, because
        // languages starts as "" and the loop never runs.
        if (resume.getLanguages() != null) {
            String languages = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {

                if (i == 0) {
                    // The first name is taken as it is. Each later name is appended to what
                    // ViewHelper.builderWithSuffix returns for the text so far and the ", "
                    // separator, and the result replaces languages.
                    languages = resume.getLanguages().get(i).getName();
                } else {
                    languages = ViewHelper.builderWithSuffix(languages, ", ").append(resume.getLanguages().get(i).getName()).toString();
                }
            }

            // languages known
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.languages_known, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            // ViewHelper.setParamsAndText receives the weight-3 params, the joined text, the color
            // and the size in one call, in place of the separate setLayoutParams and setText calls
            // used by the other rows.
            ViewHelper.setParamsAndText(childValue, valueParams, languages, "#000000", 8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // Built the same way as the languages row: a null list skips it, and an empty list shows
        // the label with a blank value.
        if (resume.getHobbies() != null) {
            String hobbies = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {

                if (i == 0) {
                    hobbies = resume.getHobbies().get(i).getName();
                } else {
                    hobbies = ViewHelper.builderWithSuffix(hobbies, ", ").append(resume.getHobbies().get(i).getName()).toString();
                }
            }

            // hobbies
            LinearLayout personalDetailChild = new LinearLayout(context);
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            childParams.setMargins(0, 0, 0, 12);
            personalDetailChild.setLayoutParams(childParams);
            personalDetail.addView(personalDetailChild);

            TextView childTitle = new TextView(context);
            LinearLayout.LayoutParams titleParams = ViewHelper.createTextParams(childTitle, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            titleParams.weight = 1;
            childTitle.setLayoutParams(titleParams);
            ViewHelper.setLabel(context, R.string.hobby, childTitle, "#000000", 8);
            childTitle.setTypeface(typeface, Typeface.BOLD);
            personalDetailChild.addView(childTitle);

            TextView childValue = new TextView(context);
            LinearLayout.LayoutParams valueParams = ViewHelper.createTextParams(childValue, Gravity.CENTER_VERTICAL, 0, WRAP_CONTENT);
            valueParams.weight = 3;
            ViewHelper.setParamsAndText(childValue, valueParams, hobbies, "#000000", 8);
            childValue.setTypeface(typeface, Typeface.NORMAL);
            personalDetailChild.addView(childValue);
        }

        // education detail

        if (resume.getEducations() != null) {
            // A non-null list gets its section header even when it has no entries, so an empty
            // list leaves a header with nothing under it.
            addSectionHeader(R.drawable.ic_education_24dp, context.getString(R.string.education_details));

            for (int i = 0; i < resume.getEducations().size(); i++) {
                // Records the column height before this entry is added; placeBlock later compares
                // that height plus the entry's own height against the page bottom.
                addBlockSpacer(content);

                LinearLayout educationDetailHandler = new LinearLayout(context);
                LinearLayout.LayoutParams educationDetailHandlerParams = ViewHelper.createLayoutParams(educationDetailHandler, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                // The first entry sits 14 pixels below the header and later ones 25 pixels below
                // the previous entry. placeBlock replaces this top margin if it moves the entry to
                // a new page.
                educationDetailHandlerParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                educationDetailHandler.setLayoutParams(educationDetailHandlerParams);
                content.addView(educationDetailHandler);

                TextView qualificationHeader = new TextView(context);
                ViewHelper.applyTextParams(qualificationHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                // The qualification is always shown, in bold, as the entry's title. The institute
                // and board lines follow only when non-blank, and their getters must return
                // non-null because they are trimmed.
                qualificationHeader.setText(resume.getEducations().get(i).getQualification());
                qualificationHeader.setTextColor(Color.parseColor("#000000"));
                qualificationHeader.setTextSize(8);
                qualificationHeader.setTypeface(typeface, Typeface.BOLD);
                educationDetailHandler.addView(qualificationHeader);

                if (resume.getEducations().get(i).getInstitute().trim().length() > 0) {
                    TextView instituteHeader = new TextView(context);
                    ViewHelper.applyTextParams(instituteHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    instituteHeader.setText(resume.getEducations().get(i).getInstitute());
                    instituteHeader.setTextColor(Color.parseColor("#000000"));
                    instituteHeader.setTextSize(8);
                    instituteHeader.setTypeface(typeface, Typeface.NORMAL);
                    educationDetailHandler.addView(instituteHeader);
                }

                if (resume.getEducations().get(i).getBoard().trim().length() > 0) {
                    TextView boardHeader = new TextView(context);
                    ViewHelper.applyTextParams(boardHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    boardHeader.setText(resume.getEducations().get(i).getBoard());
                    boardHeader.setTextColor(Color.parseColor("#000000"));
                    boardHeader.setTextSize(8);
                    boardHeader.setTypeface(typeface, Typeface.NORMAL);
                    educationDetailHandler.addView(boardHeader);
                }

                // With a pursuing status of 0, the date line needs both a start
                // (educationStartLength above 0) and a non-blank end year, and it ends with that
                // end year. With any other status it needs only a start and ends with the
                // R.string.pursuing text instead.
                if (resume.getEducations().get(i).getPursuingStatus() == 0) {
                    if (ViewHelper.educationStartLength(resume.getEducations().get(i)) > 0 && resume.getEducations().get(i).getEndYear().trim().length() > 0) {
                        TextView completionDate = new TextView(context);
                        StringBuilder builder = ViewHelper.applyTextParamsWithBuilder(completionDate, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        // ViewHelper.appendEducationStart writes the start part into the builder
                        // returned by applyTextParamsWithBuilder, with " - " passed as the
                        // separator before the end part appended next.
                        ViewHelper.appendEducationStart(resume.getEducations().get(i), builder, " - ");
                        completionDate.setText(builder.append(resume.getEducations().get(i).getEndYear()).toString());
                        completionDate.setTextColor(Color.parseColor("#000000"));
                        completionDate.setTextSize(8);
                        completionDate.setTypeface(typeface, Typeface.NORMAL);
                        educationDetailHandler.addView(completionDate);
                    }
                } else {
                    if (ViewHelper.educationStartLength(resume.getEducations().get(i)) > 0) {
                        TextView completionDate = new TextView(context);
                        StringBuilder builder = ViewHelper.applyTextParamsWithBuilder(completionDate, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        ViewHelper.appendEducationStart(resume.getEducations().get(i), builder, " - ");
                        completionDate.setText(builder.append(context.getString(R.string.pursuing)).toString());
                        completionDate.setTextColor(Color.parseColor("#000000"));
                        completionDate.setTextSize(8);
                        completionDate.setTypeface(typeface, Typeface.NORMAL);
                        educationDetailHandler.addView(completionDate);
                    }
                }

                // Placement runs after every line of the entry has been added. The measured height
                // therefore covers the whole entry, and the entry moves to a new page as one unit.
                placeBlock(educationDetailHandler, educationDetailHandlerParams);
            }
        }

        if (resume.getWorkExperiences() != null) {
            // Work experience follows the education pattern: a header whenever the list is
            // non-null, then one spaced, measured and placed block per entry.
            addSectionHeader(R.drawable.ic_work_experience_24dp, context.getString(R.string.work_experience));

            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {

                addBlockSpacer(content);

                LinearLayout workExperienceDetailHandler = new LinearLayout(context);
                LinearLayout.LayoutParams workExperienceDetailHandlerParams = ViewHelper.createLayoutParams(workExperienceDetailHandler, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                workExperienceDetailHandlerParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                workExperienceDetailHandler.setLayoutParams(workExperienceDetailHandlerParams);
                content.addView(workExperienceDetailHandler);

                TextView workDesignationHeader = new TextView(context);
                ViewHelper.applyTextParams(workDesignationHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                // The designation is the bold title; the organization line appears only when its
                // trimmed value is non-empty.
                workDesignationHeader.setText(resume.getWorkExperiences().get(i).getDesignation());
                workDesignationHeader.setTextColor(Color.parseColor("#000000"));
                workDesignationHeader.setTextSize(8);
                workDesignationHeader.setTypeface(typeface, Typeface.BOLD);
                workExperienceDetailHandler.addView(workDesignationHeader);

                if (resume.getWorkExperiences().get(i).getOrganization().trim().length() > 0) {
                    TextView organizationHeader = new TextView(context);
                    ViewHelper.applyTextParams(organizationHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    organizationHeader.setText(resume.getWorkExperiences().get(i).getOrganization());
                    organizationHeader.setTextColor(Color.parseColor("#000000"));
                    organizationHeader.setTextSize(8);
                    organizationHeader.setTypeface(typeface, Typeface.NORMAL);
                    workExperienceDetailHandler.addView(organizationHeader);
                }

                // Current status 0 requires both a start and a non-blank end date, joined by " -
                // ". Any other status needs only a start and joins it to the R.string.present text
                // with a single space instead of " - ".
                if (resume.getWorkExperiences().get(i).getCurrentStatus() == 0) {
                    if (ViewHelper.workStartLength(resume.getWorkExperiences().get(i)) > 0 && resume.getWorkExperiences().get(i).getEndDate().trim().length() > 0) {
                        TextView dateHeader = new TextView(context);
                        StringBuilder builder = ViewHelper.applyTextParamsWithBuilder(dateHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        ViewHelper.appendWorkStart(resume.getWorkExperiences().get(i), builder, " - ");
                        dateHeader.setText(builder.append(resume.getWorkExperiences().get(i).getEndDate()).toString());
                        dateHeader.setTextColor(Color.parseColor("#000000"));
                        dateHeader.setTextSize(8);
                        dateHeader.setTypeface(typeface, Typeface.NORMAL);
                        workExperienceDetailHandler.addView(dateHeader);
                    }
                } else {
                    if (ViewHelper.workStartLength(resume.getWorkExperiences().get(i)) > 0) {
                        TextView dateHeader = new TextView(context);
                        StringBuilder builder = ViewHelper.applyTextParamsWithBuilder(dateHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        ViewHelper.appendWorkStart(resume.getWorkExperiences().get(i), builder, " ");
                        dateHeader.setText(builder.append(context.getString(R.string.present)).toString());
                        dateHeader.setTextColor(Color.parseColor("#000000"));
                        dateHeader.setTextSize(8);
                        dateHeader.setTypeface(typeface, Typeface.NORMAL);
                        workExperienceDetailHandler.addView(dateHeader);
                    }
                }

                // The description gets a 15-pixel gap above it. Because it is added before
                // placeBlock runs, a long description makes the whole entry move to the next page
                // rather than split.
                if (resume.getWorkExperiences().get(i).getDescription().trim().length() > 0) {
                    TextView workDetailHeader = new TextView(context);
                    LinearLayout.LayoutParams workDetailHeaderParams = ViewHelper.createTextParams(workDetailHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    workDetailHeaderParams.setMargins(0, 15, 0, 0);
                    workDetailHeader.setLayoutParams(workDetailHeaderParams);
                    workDetailHeader.setText(resume.getWorkExperiences().get(i).getDescription());
                    workDetailHeader.setTextColor(Color.parseColor("#000000"));
                    workDetailHeader.setTextSize(8);
                    workDetailHeader.setTypeface(typeface, Typeface.NORMAL);
                    workExperienceDetailHandler.addView(workDetailHeader);
                }

                // As with education, the entry is placed only after all its lines are inside it.
                placeBlock(workExperienceDetailHandler, workExperienceDetailHandlerParams);
            }
        }

        // project detail

        {
            if (resume.getProjects() != null) {
                // Each project shows its name in bold, then skills used, duration, team members
                // and description. Each of these optional lines appears only when its trimmed
                // value is non-empty, so none of these getters may return null.
                addSectionHeader(R.drawable.ic_projects_24dp, context.getString(R.string.projects));

                for (int i = 0; i < resume.getProjects().size(); i++) {
                    addBlockSpacer(content);
                    LinearLayout projectDevHandler = new LinearLayout(context);
                    LinearLayout.LayoutParams projectDevHandlerParams = ViewHelper.createLayoutParams(projectDevHandler, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    projectDevHandlerParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                    projectDevHandler.setLayoutParams(projectDevHandlerParams);
                    content.addView(projectDevHandler);

                    TextView projectNameHeader = new TextView(context);
                    ViewHelper.applyTextParams(projectNameHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    projectNameHeader.setText(resume.getProjects().get(i).getName());
                    projectNameHeader.setTextColor(Color.parseColor("#000000"));
                    projectNameHeader.setTextSize(8);
                    projectNameHeader.setTypeface(typeface, Typeface.BOLD);
                    projectDevHandler.addView(projectNameHeader);

                    if (resume.getProjects().get(i).getSkillsUsed().trim().length()>0){
                        TextView skillsHeader = new TextView(context);
                        ViewHelper.applyTextParams(skillsHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        skillsHeader.setText(resume.getProjects().get(i).getSkillsUsed());
                        skillsHeader.setTextColor(Color.parseColor("#000000"));
                        skillsHeader.setTextSize(8);
                        skillsHeader.setTypeface(typeface, Typeface.NORMAL);
                        projectDevHandler.addView(skillsHeader);
                    }
                    if (resume.getProjects().get(i).getDuration().trim().length() > 0) {
                        TextView durationHeader = new TextView(context);
                        ViewHelper.applyTextParams(durationHeader,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        durationHeader.setText(resume.getProjects().get(i).getDuration());
                        durationHeader.setTextColor(Color.parseColor("#000000"));
                        durationHeader.setTextSize(8);
                        durationHeader.setTypeface(typeface, Typeface.NORMAL);
                        projectDevHandler.addView(durationHeader);
                    }

                    if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {
                        TextView teamMemberHeader = new TextView(context);
                        StringBuilder builder = ViewHelper.applyTextParamsWithBuilder(teamMemberHeader,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        // The team line starts with the R.string.team_members text, with " "
                        // passed to ViewHelper.appendString, followed by the members string as
                        // entered.
                        ViewHelper.appendString(context, R.string.team_members, builder, " ");
                        teamMemberHeader.setText(builder.append(resume.getProjects().get(i).getTeamMembers()).toString());
                        teamMemberHeader.setTextColor(Color.parseColor("#000000"));
                        teamMemberHeader.setTextSize(8);
                        teamMemberHeader.setTypeface(typeface, Typeface.NORMAL);
                        projectDevHandler.addView(teamMemberHeader);
                    }

                    if (resume.getProjects().get(i).getDescription().trim().length() > 0) {
                        TextView descriptionHeader = new TextView(context);
                        LinearLayout.LayoutParams descriptionHeaderLayoutParams = ViewHelper.createTextParams(descriptionHeader,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                        descriptionHeaderLayoutParams.setMargins(0, 15, 0, 0);
                        descriptionHeader.setLayoutParams(descriptionHeaderLayoutParams);
                        descriptionHeader.setText(resume.getProjects().get(i).getDescription());
                        descriptionHeader.setTextColor(Color.parseColor("#000000"));
                        descriptionHeader.setTextSize(8);
                        descriptionHeader.setTypeface(typeface, Typeface.NORMAL);
                        projectDevHandler.addView(descriptionHeader);
                    }

                    placeBlock(projectDevHandler, projectDevHandlerParams);
                }
            }
        }


        // skill detail

        if (resume.getSkills() != null) {
            // Each skill entry is the skill name plus an optional description, with no bold title.
            addSectionHeader(R.drawable.ic_skills, context.getString(R.string.skills));

            for (int i = 0; i < resume.getSkills().size(); i++) {

                addBlockSpacer(content);

                LinearLayout skillsDetailHandler = new LinearLayout(context);
                LinearLayout.LayoutParams skillsDetailHandlerParams = ViewHelper.createLayoutParams(skillsDetailHandler, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                // Skills use 15 pixels between entries instead of the 25 used by the other
                // repeating sections; the first entry still gets 14.
                if (i == 0)
                    skillsDetailHandlerParams.setMargins(12, 14, 12, 0);
                else
                    skillsDetailHandlerParams.setMargins(12, 15, 12, 0);
                skillsDetailHandler.setLayoutParams(skillsDetailHandlerParams);
                content.addView(skillsDetailHandler);

                TextView skills = new TextView(context);
                ViewHelper.applyTextParams(skills,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                skills.setText(resume.getSkills().get(i).getName());
                skills.setTextColor(Color.parseColor("#000000"));
                skills.setTextSize(8);
                skills.setTypeface(typeface, Typeface.NORMAL);
                skillsDetailHandler.addView(skills);

                if (resume.getSkills().get(i).getDescription().trim().length() > 0) {
                    TextView skillDesc = new TextView(context);
                    ViewHelper.applyTextParams(skillDesc,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    skillDesc.setText(resume.getSkills().get(i).getDescription());
                    skillDesc.setTextColor(Color.parseColor("#000000"));
                    skillDesc.setTextSize(8);
                    skillDesc.setTypeface(typeface, Typeface.NORMAL);
                    skillsDetailHandler.addView(skillDesc);
                }

                // Each skill entry is placed on its own, so consecutive skills can land on
                // different pages.
                placeBlock(skillsDetailHandler, skillsDetailHandlerParams);

            }
        }

        // skill detail end

        // achievement detail

        if (resume.getAchievements() != null) {
            // Each achievement shows its title in normal weight plus an optional description.
            // getDescription must be non-null because it is trimmed.
            addSectionHeader(R.drawable.ic_achievement_24dp, context.getString(R.string.achievements));

            for (int i = 0; i < resume.getAchievements().size(); i++) {
                addBlockSpacer(content);

                LinearLayout achievementDetailHandler = new LinearLayout(context);
                LinearLayout.LayoutParams achievementDetailHandlerParams = ViewHelper.createLayoutParams(achievementDetailHandler,  LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                achievementDetailHandlerParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                achievementDetailHandler.setLayoutParams(achievementDetailHandlerParams);
                content.addView(achievementDetailHandler);

                TextView achievementHeader = new TextView(context);
                ViewHelper.applyTextParams(achievementHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                achievementHeader.setText(resume.getAchievements().get(i).getTitle());
                achievementHeader.setTextColor(Color.parseColor("#000000"));
                achievementHeader.setTextSize(8);
                achievementHeader.setTypeface(typeface, Typeface.NORMAL);
                achievementDetailHandler.addView(achievementHeader);

                if (resume.getAchievements().get(i).getDescription().trim().length() > 0) {
                    TextView achievementTypeHeader = new TextView(context);
                   ViewHelper.applyTextParams(achievementTypeHeader,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    achievementTypeHeader.setText(resume.getAchievements().get(i).getDescription());
                    achievementTypeHeader.setTextColor(Color.parseColor("#000000"));
                    achievementTypeHeader.setTextSize(8);
                    achievementTypeHeader.setTypeface(typeface, Typeface.NORMAL);
                    achievementDetailHandler.addView(achievementTypeHeader);
                }

                // Placed after the optional description is added, so the title and description
                // move together.
                placeBlock(achievementDetailHandler, achievementDetailHandlerParams);
            }
        }


        // reference detail

        if (resume.getReferences() != null) {
            // Each reference shows a bold name, then designation, organization, email and phone,
            // each only when non-blank.
            addSectionHeader(R.drawable.ic_refrences_24dp, context.getString(R.string.ref));

            for (int i = 0; i < resume.getReferences().size(); i++) {
                addBlockSpacer(content);

                LinearLayout refDetailHandler = new LinearLayout(context);
                LinearLayout.LayoutParams refDetailHandlerParams = ViewHelper.createLayoutParams(refDetailHandler,  LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                refDetailHandlerParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                refDetailHandler.setLayoutParams(refDetailHandlerParams);
                content.addView(refDetailHandler);

                TextView refName = new TextView(context);
              ViewHelper.applyTextParams(refName, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                refName.setText(resume.getReferences().get(i).getName());
                refName.setTextColor(Color.parseColor("#000000"));
                refName.setTextSize(8);
                refName.setTypeface(typeface, Typeface.BOLD);
                refDetailHandler.addView(refName);

                if (resume.getReferences().get(i).getDesignation().trim().length() > 0) {
                    TextView refPost = new TextView(context);
                  ViewHelper.applyTextParams(refPost,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    refPost.setText(resume.getReferences().get(i).getDesignation());
                    refPost.setTextColor(Color.parseColor("#000000"));
                    refPost.setTextSize(8);
                    refPost.setTypeface(typeface, Typeface.NORMAL);
                    refDetailHandler.addView(refPost);
                }

                if (resume.getReferences().get(i).getOrganization().trim().length() > 0) {
                    TextView refCompany = new TextView(context);
                   ViewHelper.applyTextParams(refCompany,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    refCompany.setText(resume.getReferences().get(i).getOrganization());
                    refCompany.setTextColor(Color.parseColor("#000000"));
                    refCompany.setTextSize(8);
                    refCompany.setTypeface(typeface, Typeface.NORMAL);
                    refDetailHandler.addView(refCompany);
                }

                if (resume.getReferences().get(i).getEmail().trim().length() > 0) {
                    TextView refEmail = new TextView(context);
                  ViewHelper.applyTextParams(refEmail,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    refEmail.setText(resume.getReferences().get(i).getEmail());
                    refEmail.setTextColor(Color.parseColor("#000000"));
                    refEmail.setTextSize(8);
                    refEmail.setTypeface(typeface, Typeface.NORMAL);
                    refDetailHandler.addView(refEmail);
                }

                if (resume.getReferences().get(i).getPhone().trim().length() > 0) {
                    TextView refContact = new TextView(context);
                    LinearLayout.LayoutParams refContactParams = ViewHelper.createTextParams(refContact,  Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
                    refContactParams.setMargins(0, 0, 0, 0);
                    refContact.setLayoutParams(refContactParams);
                    refContact.setText(resume.getReferences().get(i).getPhone());
                    refContact.setTextColor(Color.parseColor("#000000"));
                    refContact.setTextSize(8);
                    refContact.setTypeface(typeface, Typeface.NORMAL);
                    refDetailHandler.addView(refContact);
                }

                // The reference block is measured with all of its present lines, from name to
                // phone.
                placeBlock(refDetailHandler, refDetailHandlerParams);
            }
        }


       // reference end


        // declaration

        addSectionHeader(R.drawable.ic_declaration_24dp, context.getString(R.string.declaration));
        // This second measurement is taken after addSectionHeader has added the header, so
        // placeText measures the declaration from below the header.
        addBlockSpacer(content);
        TextView declarationHeader = new TextView(context);
        LinearLayout.LayoutParams declarLp = ViewHelper.createTextParams(declarationHeader, Gravity.CENTER_VERTICAL, MATCH_PARENT, WRAP_CONTENT);
        declarLp.setMargins(12, 14, 12, 0);
        declarationHeader.setLayoutParams(declarLp);
        // A null declaration text leaves the view blank, but it is still added and placed.
        if (resume.getDeclaration().getText() != null) {
            declarationHeader.setText(resume.getDeclaration().getText());
        } else declarationHeader.setText("");
        ViewHelper.setTextStyle("#000000", declarationHeader, 8);
        declarationHeader.setTypeface(typeface, Typeface.NORMAL);
        content.addView(declarationHeader);
        // The declaration is a single TextView, so placeText is used instead of placeBlock. When
        // it moves the text, it builds fresh params with zero side margins, dropping the 12-pixel
        // indent set above.
        placeText(declarationHeader);
        // Measures the column again with the declaration included, which gives placeBlock the
        // starting height for the date, place and signature row.
        addBlockSpacer(content);


        // date, place and signature

        LinearLayout declarationDetail = new LinearLayout(context);
        LinearLayout.LayoutParams declarationDetailLp = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // A 50-pixel gap above the row; placeBlock replaces it with its own top margin if the row
        // is pushed to a new page.
        declarationDetailLp.setMargins(0, 50, 0, 0);
        declarationDetail.setLayoutParams(declarationDetailLp);
        content.addView(declarationDetail);

        LinearLayout declarationDetailLeft = new LinearLayout(context);
        // Two zero-width halves with weight 1 each split the row evenly: date and place on the
        // left, signature and name on the right.
        LinearLayout.LayoutParams declarationDetailLeftLp = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
        declarationDetailLeftLp.weight = 1;
        declarationDetailLeft.setOrientation(LinearLayout.VERTICAL);
        declarationDetailLeft.setLayoutParams(declarationDetailLeftLp);
        declarationDetail.addView(declarationDetailLeft);

        TextView date = new TextView(context);
        ViewHelper.applyTextParams(date, Gravity.START, WRAP_CONTENT, WRAP_CONTENT);
        // Date and place each read as label, ": " and value when set. A null value leaves the line
        // blank rather than printing the label alone.
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, builder, ": ");
            date.setText(builder.append(resume.getDeclaration().getDate()).toString());
        } else date.setText("");
        ViewHelper.setTextStyle("#000000", date, 8);
        date.setTypeface(typeface, Typeface.NORMAL);
        declarationDetailLeft.addView(date);

        TextView place = new TextView(context);
        ViewHelper.applySizeParams(WRAP_CONTENT, WRAP_CONTENT, place);
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder builder = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, builder, ": ");
            place.setText(builder.append(resume.getDeclaration().getPlace()).toString());
        } else place.setText("");
        ViewHelper.setTextStyle("#000000", place, 8);
        place.setTypeface(typeface, Typeface.NORMAL);
        declarationDetailLeft.addView(place);

        LinearLayout declarationDetailRight = new LinearLayout(context);
        LinearLayout.LayoutParams declarationDetailRightLp = new LinearLayout.LayoutParams(0, WRAP_CONTENT);
        declarationDetailRightLp.weight = 1;
        declarationDetailRight.setOrientation(LinearLayout.VERTICAL);
        declarationDetailRight.setLayoutParams(declarationDetailRightLp);
        declarationDetail.addView(declarationDetailRight);

        ImageView imageViewkeySign = new ImageView(context);
        // The imageParams variable is reused for a new 200 by 100 params object; the profile image
        // keeps the earlier object it already holds.
        imageParams = new LinearLayout.LayoutParams(200, 100);
        imageParams.setMargins(0, 0, 0, 0);
        // Gravity END pushes the signature to the right edge of its half.
        imageParams.gravity = Gravity.END;
        imageViewkeySign.setLayoutParams(imageParams);

        // If the signature file cannot be decoded, the ImageView stays empty but, unlike the
        // profile photo, is not hidden. It therefore still reserves its 200 by 100 slot.
        Bitmap bitmap1 = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
        if (bitmap1 != null) {
            imageViewkeySign.setImageBitmap(bitmap1);
        }
        declarationDetailRight.addView(imageViewkeySign);

        TextView keyperson = new TextView(context);
        LinearLayout.LayoutParams keyLp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        keyLp.gravity = Gravity.END;
        // The 80-pixel right margin moves the name in from the right edge, under the signature.
        keyLp.setMargins(0, 0, 80, 0);
        keyperson.setLayoutParams(keyLp);
        // The name is printed as stored here, not through ViewHelper.setNameText as in the header
        // at the top.
        if (resume.getPersonalInfo().getName() != null)
            keyperson.setText(resume.getPersonalInfo().getName());
        else keyperson.setText("");
        keyperson.setTextColor(Color.parseColor("#000000"));
        keyperson.setTextSize(8);
        keyperson.setTypeface(typeface, Typeface.NORMAL);
        declarationDetailRight.addView(keyperson);


        // The whole date, place and signature row is placed as one block, using the height
        // recorded after the declaration text.
        placeBlock(declarationDetail, declarationDetailLp);


        // Runs after the last placement so the page height reflects every page break; for example,
        // pageCount 3 gives 1240 by 5259 pixels.
        updatePageSize();

        // content is attached last. The measurements made earlier pass explicit width specs rather
        // than relying on content being inside page.
        page.addView(content);
    }
    // page buildPage end

    public void addSectionHeader(int iconId, String title) {
        // Records the column height before the header exists. The header is then measured, placed,
        // and only afterwards added to content.
        addBlockSpacer(content);

        LinearLayout sectionHeader = new LinearLayout(context);
        LinearLayout.LayoutParams sectionHeaderLp = ViewHelper.createLayoutParams(sectionHeader, LinearLayout.VERTICAL, MATCH_PARENT, WRAP_CONTENT);
        // Sets 15 pixels above each header, which placeBlock overrides when it moves the header to
        // a new page.
        sectionHeaderLp.setMargins(0, 15, 0, 0);
        sectionHeader.setLayoutParams(sectionHeaderLp);

        LinearLayout sectionHeaderIconHandler = new LinearLayout(context);
        // A fixed 50-pixel-tall row: two 5-pixel accent lines with weight 5 each and a 40 by 40
        // icon with weight 1 between them, all centered vertically. The width left after the
        // icon's 40 pixels is shared 5 : 1 : 5.
        LinearLayout.LayoutParams iconHandlerLp = new LinearLayout.LayoutParams(MATCH_PARENT, 50);
        sectionHeaderIconHandler.setLayoutParams(iconHandlerLp);
        sectionHeader.addView(sectionHeaderIconHandler);

        LinearLayout leftView = new LinearLayout(context);
        leftView.setBackgroundColor(Color.parseColor(accentColor));
        LinearLayout.LayoutParams leftViewParams = new LinearLayout.LayoutParams(0, 5);
        leftView.setLayoutParams(leftViewParams);
        // leftViewParams is changed after setLayoutParams; the view holds the same object, so the
        // weight and gravity still take effect.
        leftViewParams.weight = 5;
        leftViewParams.gravity = Gravity.CENTER_VERTICAL;
        sectionHeaderIconHandler.addView(leftView);

        ImageView iconView = new ImageView(context);
        LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(40, 40);
        iconView.setLayoutParams(iconViewParams);
        iconView.setImageResource(iconId);
        iconViewParams.weight = 1;
        iconViewParams.gravity = Gravity.CENTER_VERTICAL;
        // SRC_IN keeps the icon's shape but replaces its colors with the accent, so any drawable
        // passed as iconId shows in the accent color.
        iconView.setColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_IN);
        sectionHeaderIconHandler.addView(iconView);

        LinearLayout rightView = new LinearLayout(context);
        rightView.setBackgroundColor(Color.parseColor(accentColor));
        LinearLayout.LayoutParams rightViewParams = new LinearLayout.LayoutParams(0, 5);
        rightView.setLayoutParams(rightViewParams);
        rightViewParams.weight = 5;
        rightViewParams.gravity = Gravity.CENTER_VERTICAL;
        sectionHeaderIconHandler.addView(rightView);

        TextView headerTitle = new TextView(context);
        headerTitle.setPadding(0, 0, 0, 10);
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // toUpperCase without a locale argument uses the device's default locale, so the title's
        // casing follows that locale.
        headerTitle.setText(title.toUpperCase());
        ViewHelper.setTextStyle("#000000", headerTitle, 9);
        headerTitle.setTypeface(typeface, Typeface.BOLD);
        sectionHeader.addView(headerTitle);

        // placeBlock sets its margins on sectionHeaderLp, which the header already holds, so a
        // push to a new page carries into the addView that follows.
        placeBlock(sectionHeader, sectionHeaderLp);

        content.addView(sectionHeader);
    }

    /**
     * Adds no view. It only measures the given column at an exact width of 1240 with
     * ViewHelper.measureHeight and stores the result in lastHeight, the starting height that
     * placeBlock and placeText use next.
     */
    public void addBlockSpacer(LinearLayout content) {
        lastHeight = ViewHelper.measureHeight(0, 0, content, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY));
    }

    // pushes the block onto the next page when it would run past the bottom of the current one
    public void placeBlock(LinearLayout view, LinearLayout.LayoutParams params) {

        // Height is taken at the width the view gets inside content's padding and its own side
        // margins, whether or not the view is already inside content.
        int currentHeight = measureHeight(view);
        // pageBottom is taken before pageCount changes, so it is the bottom of the page the block
        // starts on; on the first page it is 1753.
        int pageBottom = 1753 * pageCount;

        // The block moves when it would end inside the last 60 pixels of the page or past it. For
        // example, on page 1 with lastHeight 1600 and a block 150 tall, 1750 exceeds 1753 - 60 =
        // 1693, so pageCount becomes 2; with lastHeight 1500 the sum 1650 fits and nothing
        // changes.
        if ((lastHeight + currentHeight) > (pageBottom - 60)) {

            // Only one page is added per call, so a block taller than a page still moves down just
            // once.
            pageCount++;

            // The new top margin covers the rest of the current page plus 130 pixels; for
            // lastHeight 1600 it is (1753 - 1600) + 100 + 30 = 283. The side margins become 12 on
            // the left and 0 on the right, replacing whatever the block had.
            params.setMargins(12, (pageBottom - lastHeight) + 100 + 30, 0, 0);
            // Setting the params again makes the next addBlockSpacer measurement of content
            // include the added margin, so later blocks are tested against the new page.
            view.setLayoutParams(params);
        }
    }

    /**
     * Text-only counterpart of placeBlock, used for the declaration paragraph.
     */
    public void placeText(TextView view) {

        // measureTextHeight measures at the full 1240 width, not at the narrower width the view
        // gets inside content.
        int currentHeight = measureTextHeight(view);
        int pageBottom = 1753 * pageCount;

        if ((lastHeight + currentHeight) > (pageBottom - 60)) {

            pageCount++;

            // New params replace the ones set in buildPage: width MATCH_PARENT and no side
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            // The push is 100 pixels past the remaining space, without the extra 30 that
            // placeBlock adds; for lastHeight 1700 the margin is (1753 - 1700) + 100 = 153.
            params.setMargins(0, (pageBottom - lastHeight) + 100, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * Passes an exact width, computed by ViewHelper.widthInside from content and the view, to
     * ViewHelper.measureHeight, then stores and returns the height that call yields.
     */
    public int measureHeight(LinearLayout view) {
        measuredHeight = ViewHelper.measureHeight(0, 0, view, MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(content, view), MeasureSpec.EXACTLY));
        return measuredHeight;
    }

    public int measureTextHeight(TextView view) {
        // An exact width of 1240 with an UNSPECIFIED height lets the text report its full wrapped
        // height, however many lines that takes.
        view.measure(MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredHeight = view.getMeasuredHeight();
        return measuredHeight;
    }

    public void updatePageSize() {
        // Builds new params from the current pageCount rather than editing the old ones, giving
        // 1753 pixels per page, and sets the white background again.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, (int) (1753 * pageCount)));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * The count is final once buildPage has run, unless placeBlock or placeText is called again
     * afterwards.
     */
    public int getNumberOfPage() {
        return pageCount;
    }
}
