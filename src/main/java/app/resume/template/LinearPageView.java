/*
 * Lays out a cover letter as one tall page view built from a ResumeData record. The constructor
 * stores the resume, font index and text size, calls buildPage, and adds the finished page to
 * itself. buildPage stacks these parts in one padded vertical container: sender header, double
 * rule, phone/email row, date, recipient block, greeting, three body paragraphs, sign-off,
 * signature image and name. Paging works by measuring. measureLayout refreshes layoutHeight after
 * a section is added, and breakPageForView or pageBreakIfNeeded add the next view's height to it
 * and compare the sum with PAGE_HEIGHT * pageCount. updatePageSize then stretches the page to the
 * final count.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import model.ResumeData;
import util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Construction alone produces the complete page; no abstract method has to be supplied, and
 * getNumberOfPage reports how many page heights the result spans.
 */
public abstract class LinearPageView extends RelativeLayout {

    /**
     * Source of every text line and of the signature file path. personalInfo is read without a
     * null check in each section, so it must be set before construction.
     */
    public ResumeData resume;
    public Context context;
    /**
     * Index into ResumeUtils.FONT_FILES; 0 selects the platform default typeface instead of
     * loading a font asset.
     */
    public int fontIndex;
    /**
     * Applied with setTextSize to every body line; the name and address header lines use fixed
     * sizes instead.
     */
    public float textSize;
    /**
     * Reused for both rules under the header; each assignment replaces the earlier one, so after
     * buildPage these refer to the second, thinner rule.
     */
    public LinearLayout.LayoutParams dividerParams;
    public LinearLayout divider;
    /**
     * Root of the rendered page, 1240 px wide. buildPage creates it, and the constructor adds it
     * to this view.
     */
    public RelativeLayout page;
    /**
     * Height of the whole info container at the last measureLayout call. The break checks add the
     * next view's height to this value to predict where that view will end.
     */
    public int layoutHeight = 0;
    /**
     * Number of page heights the content spans. It starts at 1 and each triggered break adds one,
     * so the page is PAGE_HEIGHT * pageCount tall.
     */
    public int pageCount = 1;
    /**
     * Height of one page in px; page boundaries fall at whole multiples of this value.
     */
    public static final int PAGE_HEIGHT = 1753;
    /**
     * Holds the last result of measureHeight and is overwritten on every call.
     */
    public int measuredHeight= 0;
    /**
     * Chosen once at the start of buildPage and then applied to every text view.
     */
    public Typeface typeface = null;

    /**
     * Builds the page strictly top to bottom. The order matters because each break check relies on
     * layoutHeight having been measured just before the view under test was added.
     */
    public void buildPage() {
        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            AssetManager assets = context.getAssets();
            typeface = ViewHelper.loadTypeface(ViewHelper.assetPath("fonts/"),
                    ResumeUtils.FONT_FILES[fontIndex], assets);
        }

        page = new RelativeLayout(context);
        // Sized for a single page at first; updatePageSize resizes it once every break is known.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, PAGE_HEIGHT * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));

        //PERSONAL INFO SECTION
        LinearLayout infoContainer = new LinearLayout(context);
        // The 80 px side padding leaves 1080 px of content width, which is the width measureHeight
        // measures at.
        infoContainer.setPadding(80, 60, 80, 60);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        infoContainer.setLayoutParams(new LinearLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));
        //FULLNAME
        TextView fullName = new TextView(context);
        ViewHelper.configureText(fullName, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null name renders as empty text; the same null-to-empty pattern repeats for each
        // optional field below.
        if (null != resume.personalInfo.name) {
            fullName.setText(resume.personalInfo.name);
        } else {
            fullName.setText("");
        }
        // The header lines pass fixed sizes (14 here, 8 for the address) rather than textSize, so
        // they do not follow the size given to the constructor.
        ViewHelper.setTextStyle("#000000", fullName, 14.0F);
        fullName.setTypeface(typeface, Typeface.BOLD);
        infoContainer.addView(fullName);
        //ADDRESS
        TextView headline = new TextView(context);
        ViewHelper.configureText(headline, Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (null != resume.personalInfo.address) {
            headline.setText(resume.personalInfo.address);
        } else {
            headline.setText("");
        }
        ViewHelper.setTextStyle("#000000", headline, 8.0F);
        headline.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(headline);
        //DIVIDER
        divider = new LinearLayout(context);

        // A 5 px rule, followed by a 1 px rule 5 px below it, forms a double line under the
        // header.
        dividerParams = ViewHelper.createDivider("#000000", divider, ViewGroup.LayoutParams.MATCH_PARENT,5);
        dividerParams.setMargins(0, 16, 0, 0);
        divider.setLayoutParams(dividerParams);
        infoContainer.addView(divider);

        divider = new LinearLayout(context);
        dividerParams = ViewHelper.createDivider("#000000", divider, ViewGroup.LayoutParams.MATCH_PARENT,1);
        dividerParams.setMargins(0, 5, 0, 0);
        divider.setLayoutParams(dividerParams);
        infoContainer.addView(divider);

        //PHONE AND EMAIL
        LinearLayout phoneEmail = new LinearLayout(context);
        // A LinearLayout with default horizontal orientation. Both children get width 0 and weight
        // 1, so phone and email split the 1080 px row evenly, with phone toward the left and email
        // toward the right.
        LinearLayout.LayoutParams phoneEmailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneEmailParams.setMargins(0, 15, 0, 12);
        phoneEmail.setLayoutParams(phoneEmailParams);
        infoContainer.addView(phoneEmail);

        //MOBILE
        TextView mobile = new TextView(context);
        LinearLayout.LayoutParams mobileParam = ViewHelper.createLayoutParams(mobile,Gravity.LEFT,0,ViewGroup.LayoutParams.WRAP_CONTENT);
        mobileParam.weight = 1;
        mobile.setLayoutParams(mobileParam);
        if (null != resume.personalInfo.phone) {
            mobile.setText(resume.personalInfo.phone);
        } else {
            mobile.setText("");
        }
        mobile.setTextColor(Color.parseColor("#000000"));
        mobile.setTextSize(textSize);
        mobile.setTypeface(typeface, Typeface.NORMAL);
        phoneEmail.addView(mobile);

        //EMAIL
        TextView email = new TextView(context);
        LinearLayout.LayoutParams emailParams = ViewHelper.createLayoutParams(email,Gravity.RIGHT, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        emailParams.weight = 1;
        email.setLayoutParams(emailParams);
        if (null != resume.personalInfo.email) {
            email.setText(resume.personalInfo.email);
        } else {
            email.setText("");
        }
        email.setTextColor(Color.parseColor("#000000"));
        email.setTextSize(textSize);
        email.setTypeface(typeface, Typeface.NORMAL);
        phoneEmail.addView(email);

        //DATE
        TextView date = new TextView(context);
        LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dateParams.setMargins(0, 50, 0, 0);
        date.setLayoutParams(dateParams);
        if (null != resume.personalInfo.date) {
            try {
                // The stored date is read as day/month/year and rewritten with the full month
                // name. For example, 05/03/2021 becomes March 05, 2021 in an English default
                // locale. A value that fails to parse is caught, and the date line is left with no
                // text.
                SimpleDateFormat formatter = new SimpleDateFormat("MMMM dd, yyyy");
                SimpleDateFormat oldFormatter = new SimpleDateFormat("dd/MM/yyyy");
                Date currentDate = oldFormatter.parse(resume.personalInfo.date);
                String newDate = formatter.format(currentDate);
                date.setText(newDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            date.setText("");
        }
        date.setTextColor(Color.parseColor("#000000"));
        date.setTextSize(textSize);
        date.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(date);

        //RECIPIENT NAME
        TextView recipientName = new TextView(context);
        LinearLayout.LayoutParams recipientParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recipientParams.setMargins(0, 50, 0, 0);
        recipientName.setLayoutParams(recipientParams);
        if (null != resume.personalInfo.employerName) {
            try {
                recipientName.setText(resume.personalInfo.employerName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            recipientName.setText("");
        }
        recipientName.setTextColor(Color.parseColor("#000000"));
        recipientName.setTextSize(textSize);
        recipientName.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(recipientName);

        //COMPANY NAME
        TextView companyName = new TextView(context);
        ViewHelper.setLinearLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyName);
        if (null != resume.personalInfo.companyName) {
            try {
                companyName.setText(resume.personalInfo.companyName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            companyName.setText("");
        }
        companyName.setTextColor(Color.parseColor("#000000"));
        companyName.setTextSize(textSize);
        companyName.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(companyName);

        //COMPANY ADDRESS
        TextView companyAddress = new TextView(context);
        ViewHelper.setLinearLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyAddress);
        if (null != resume.personalInfo.companyAddress) {
            try {
                companyAddress.setText(resume.personalInfo.companyAddress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            companyAddress.setText("");
        }
        companyAddress.setTextColor(Color.parseColor("#000000"));
        companyAddress.setTextSize(textSize);
        companyAddress.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(companyAddress);

        //EMPLOYER DESIGNATION
        TextView companyCity = new TextView(context);
        ViewHelper.setLinearLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyCity);
        if (null != resume.personalInfo.employerDesignation) {
            try {
                companyCity.setText(resume.personalInfo.employerDesignation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            companyCity.setText("");
        }
        companyCity.setTextColor(Color.parseColor("#000000"));
        companyCity.setTextSize(textSize);
        companyCity.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(companyCity);

        //GREETINGS
        TextView greetings = new TextView(context);
        LinearLayout.LayoutParams greetingsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        greetingsParams.setMargins(0, 20, 0, 0);
        greetings.setLayoutParams(greetingsParams);
        // A null or empty employer name falls back to the generic salutation. Otherwise the
        // greeting is the dear string, a space, the name and a comma.
        if (null != resume.personalInfo.employerName && !resume.personalInfo.employerName.equals("")) {
            try {
                greetings.setText(context.getString(R.string.dear) + " " + resume.personalInfo.employerName + ",");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            greetings.setText(context.getString(R.string.dear_sir_madam));
        }
        greetings.setTextColor(Color.parseColor("#000000"));
        greetings.setTextSize(textSize);
        greetings.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(greetings);
        // Measured before the first paragraph is added, so that paragraph's break check sees the
        // height of everything above it.
        measureLayout(infoContainer);

        //PARAGRAPH 1
        TextView paraOne = new TextView(context);
        LinearLayout.LayoutParams oneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        oneParams.setMargins(0, 30, 0, 0);
        paraOne.setLayoutParams(oneParams);
        if (null != resume.personalInfo.firstParagraph) {
            try {
                // The four leading spaces act as a first-line indent; the other paragraphs use the
                // same indent.
                paraOne.setText("    " + resume.personalInfo.firstParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            paraOne.setText("");
        }
        paraOne.setTextColor(Color.parseColor("#000000"));
        paraOne.setTextSize(textSize);
        paraOne.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(paraOne);
        // If the paragraph would come too near the page bottom, it receives new layout params
        // whose top margin replaces the 30 px set above.
        breakPageForView(paraOne);
        // Remeasuring here lets the next paragraph's check include this one, together with any
        // break margin just applied.
        measureLayout(infoContainer);

        //PARAGRAPH 2
        TextView paraTwo = new TextView(context);
        LinearLayout.LayoutParams twoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        twoParams.setMargins(0, 10, 0, 0);
        paraTwo.setLayoutParams(twoParams);
        if (null != resume.personalInfo.secondParagraph) {
            try {
                paraTwo.setText("    " + resume.personalInfo.secondParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            paraTwo.setText("");
        }
        paraTwo.setTextColor(Color.parseColor("#000000"));
        paraTwo.setTextSize(textSize);
        paraTwo.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(paraTwo);
        breakPageForView(paraTwo);
        measureLayout(infoContainer);

        //PARAGRAPH 3
        TextView paraThree = new TextView(context);
        LinearLayout.LayoutParams threeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        threeParams.setMargins(0, 10, 0, 0);
        paraThree.setLayoutParams(threeParams);
        if (null != resume.personalInfo.finalParagraph) {
            try {
                paraThree.setText("    " + resume.personalInfo.finalParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            paraThree.setText("");
        }
        paraThree.setTextColor(Color.parseColor("#000000"));
        paraThree.setTextSize(textSize);
        paraThree.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(paraThree);
        breakPageForView(paraThree);
        measureLayout(infoContainer);

        //SINCERELY YOURS
        TextView sincerelyYours = new TextView(context);
        LinearLayout.LayoutParams yoursParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yoursParams.setMargins(0, 50, 0, 0);
        sincerelyYours.setLayoutParams(yoursParams);
        sincerelyYours.setText(context.getString(R.string.sincerely_yours));
        sincerelyYours.setTextColor(Color.parseColor("#000000"));
        sincerelyYours.setTextSize(textSize);
        sincerelyYours.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(sincerelyYours);
        measureLayout(infoContainer);

        //SIGNATURE
        ImageView signature = new ImageView(context);
        signature.setLayoutParams(new LinearLayout.LayoutParams(200, 100));
        // decodeFile yields null when the file cannot be decoded. The image view then stays empty
        // but still reserves its 200 x 100 px slot.
        Bitmap bmImg = BitmapFactory.decodeFile(resume.personalInfo.signature);
        if (null != bmImg) {
            signature.setImageBitmap(bmImg);
        }
        infoContainer.addView(signature);
        // layoutHeight is from the measure after the sign-off line and covers everything above
        // the signature.
        pageBreakIfNeeded(signature);
        measureLayout(infoContainer);

        //SIGNATURE NAME
        TextView signatureName = new TextView(context);
        LinearLayout.LayoutParams signatureNameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        signatureNameParams.setMargins(25, 0, 0, 0);
        signatureName.setLayoutParams(signatureNameParams);
        if (null != resume.personalInfo.name) {
            signatureName.setText(resume.personalInfo.name);
        } else {
            signatureName.setText("");
        }
        signatureName.setTextColor(Color.parseColor("#000000"));
        signatureName.setTextSize(textSize);
        signatureName.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(signatureName);

        // Must run after the last break check, because this is the only place where the final
        // pageCount reaches the page size.
        updatePageSize();
        page.addView(infoContainer);
    }

    /**
     * Builds everything synchronously, so pageCount and the page are final when the constructor
     * returns; resourceId is stored as the font index.
     */
    public LinearPageView(Context context, AttributeSet attrs, ResumeData resume, int resourceId, float textSize) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.fontIndex = resourceId;
        this.textSize = textSize;
        buildPage();
        addView(page);
    }

    /**
     * Break test used for the signature. It breaks only when the view would pass the page bottom
     * itself, with no 60 px reserve. It re-applies the fixed 200 x 100 size because the new params
     * replace the old ones.
     */
    public void pageBreakIfNeeded(View v) {
        int height = measureHeight(v);
        int currentHeight = layoutHeight + height;
        int useableHeight = PAGE_HEIGHT * pageCount;
        if (currentHeight > useableHeight) {
            pageCount++;
            // Push the view past the end of the current page
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 100);
            // With layoutHeight 1700 and pageCount 1, a break sets the margin to 1753 - 1700 + 100
            // = 153, so the view's top lands at 1853, 100 px past the first page boundary.
            params.setMargins(0, useableHeight - layoutHeight + 100, 0, 0);
            v.setLayoutParams(params);
        }
    }

    /**
     * Measures the whole container at most 1240 px wide and stores the height in layoutHeight. It
     * must follow each addition whose height later checks should count.
     */
    public void measureLayout(LinearLayout infoContainer) {
        int spec = View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.AT_MOST);
        layoutHeight = ViewHelper.measureLayoutHeight(0, 0, infoContainer,spec);
    }

    public void updatePageSize() {
        // Recomputes the page height from the current pageCount; the background is set again on
        // the page.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, PAGE_HEIGHT * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Break test for paragraphs. The projected bottom is layoutHeight plus the view's own height,
     * and a break happens when that bottom comes within 60 px of the current page end.
     */
    public void breakPageForView(View view) {
        int height = measureHeight(view);
        int currentHeight = layoutHeight + height;
        int useableHeight = PAGE_HEIGHT * pageCount;

        // Example: pageCount 1, layoutHeight 1500 and a 250 px paragraph give 1750 > 1693, so
        // pageCount becomes 2 and the margin is 1753 - 1500 + 100 = 353.
        if (currentHeight > useableHeight - 60) {
            pageCount++;
            // The new params keep full width and wrapped height but drop the paragraph's original
            // top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, useableHeight - layoutHeight + 100, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * Exact 1080 px width (the container's width inside its padding) and unbounded height. The
     * needed height is returned and also stored in measuredHeight.
     */
    public int measureHeight(View view) {
        int wSpec = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        view.measure(wSpec, hSpec);
        measuredHeight = view.getMeasuredHeight();
        return measuredHeight;
    }

    /**
     * Returns pageCount, which is complete once the constructor has returned.
     */
    public int getNumberOfPage(){
        return pageCount;
    }

}
