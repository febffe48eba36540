/*
 * Renders a cover letter as one tall page view whose height grows in whole PAGE_HEIGHT steps as
 * the content overflows. The constructor saves the resume, font index and text size, then calls
 * buildPage and attaches the page it made. buildPage fills one padded vertical container in this
 * order: left-aligned name, two thin rules, a right-hand contact block, recipient block, greeting,
 * three paragraphs, sign-off, signature image and name. Between additions, measureLayout records
 * the container height in layoutHeight. breakPageForView and pageBreakIfNeeded use that height to
 * decide whether the next view starts a new page, and updatePageSize applies the final count.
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
 * Building happens entirely in the constructor; the class declares no abstract method, and
 * getNumberOfPage exposes the page count the build produced.
 */
public abstract class RelativePageView extends RelativeLayout {

    /**
     * Supplies every text line and the signature path. personalInfo is dereferenced in each
     * section without a check, so it must be non-null.
     */
    public ResumeData resume;
    public Context context;
    /**
     * Position in ResumeUtils.FONT_FILES; the value 0 skips asset loading and uses
     * Typeface.DEFAULT.
     */
    public int fontIndex;
    /**
     * Size in the units setTextSize uses, applied to every text line including the name.
     */
    public float textSize;
    /**
     * Both rules share these two fields; the second assignment overwrites the first, so afterwards
     * they point at the lower rule.
     */
    public RelativeLayout.LayoutParams dividerParams;
    public LinearLayout divider;
    /**
     * Page root, 1240 px wide. It is created in buildPage and added to this view by the
     * constructor.
     */
    public RelativeLayout page;
    /**
     * Container height recorded by the latest measureLayout call; each break test adds the
     * candidate view's height to it.
     */
    public int layoutHeight = 0;
    /**
     * Count of page heights in use. It begins at 1 and rises by one on each break, and
     * updatePageSize reads it.
     */
    public int pageCount = 1;
    /**
     * One page's height in px; breaks are measured against multiples of it.
     */
    public static final int PAGE_HEIGHT = 1753;
    /**
     * Height from the most recent measureHeight call; each call replaces it.
     */
    public int measuredHeight= 0;
    /**
     * Resolved at the top of buildPage and used for every text view afterwards.
     */
    public Typeface typeface = null;

    /**
     * Adds the views from top to bottom. Every break test assumes layoutHeight was measured just
     * before the tested view was added, so the order of add, check and measure must be kept.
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
        // Starts at one page tall; updatePageSize sets the real height after the last break test.
        page.setLayoutParams(new RelativeLayout.LayoutParams(
                1240, PAGE_HEIGHT * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));

        //PERSONAL INFO SECTION
        LinearLayout infoContainer = new LinearLayout(context);
        // With 80 px padding on each side, content is 1080 px wide, matching the width
        // measureHeight uses.
        infoContainer.setPadding(80, 60, 80, 60);
        infoContainer.setOrientation(LinearLayout.VERTICAL);
        infoContainer.setLayoutParams(new RelativeLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));

        //FULLNAME
        TextView fullName = new TextView(context);
        ViewHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, fullName);
        // A null name shows as empty text; each optional field below follows the same
        // null-to-empty rule.
        if (null != resume.personalInfo.name) {
            fullName.setText(resume.personalInfo.name);
        } else {
            fullName.setText("");
        }
        fullName.setTextColor(Color.parseColor("#000000"));
        fullName.setTextSize(textSize);
        // The name differs from the body lines only by the bold style; it uses the same textSize.
        fullName.setTypeface(typeface, Typeface.BOLD);
        infoContainer.addView(fullName);

        //DIVIDER
        divider = new LinearLayout(context);
        // Two 1 px black rules, 16 px and then 5 px below the name, form a double line.
        divider.setBackgroundColor(Color.parseColor("#000000"));
        dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.setMargins(0, 16, 0, 0);
        divider.setLayoutParams(dividerParams);
        infoContainer.addView(divider);

        divider = new LinearLayout(context);
        divider.setBackgroundColor(Color.parseColor("#000000"));
        dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.setMargins(0, 5, 0, 0);
        divider.setLayoutParams(dividerParams);
        infoContainer.addView(divider);

        //ADDRESS
        TextView headline = new TextView(context);
        // The address sits in a 300 px wide box pushed to the right edge by the layout gravity, so
        // long addresses wrap within that width.
        LinearLayout.LayoutParams headlineParams = ViewHelper.createLayoutParams(headline, Gravity.RIGHT, 300, ViewGroup.LayoutParams.WRAP_CONTENT);
        headlineParams.setMargins(0, 10, 0, 0);
        headlineParams.gravity = Gravity.RIGHT;
        headline.setLayoutParams(headlineParams);
        if (null != resume.personalInfo.address) {
            headline.setText(resume.personalInfo.address);
        } else {
            headline.setText("");
        }
        headline.setTextColor(Color.parseColor("#000000"));
        headline.setTextSize(textSize);
        headline.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(headline);

        //EMAIL
        TextView email = new TextView(context);
        RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Email and phone are full-width lines with right text gravity, so they end at the same
        // right edge as the address box.
        email.setGravity(Gravity.RIGHT);
        email.setLayoutParams(emailParams);
        if (null != resume.personalInfo.email) {
            email.setText(resume.personalInfo.email);
        } else {
            email.setText("");
        }
        email.setTextColor(Color.parseColor("#000000"));
        email.setTextSize(textSize);
        email.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(email);

        //MOBILE
        TextView mobile = new TextView(context);
        RelativeLayout.LayoutParams mobileParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mobile.setGravity(Gravity.RIGHT);
        mobile.setLayoutParams(mobileParam);
        if (null != resume.personalInfo.phone) {
            mobile.setText(resume.personalInfo.phone);
        } else {
            mobile.setText("");
        }
        mobile.setTextColor(Color.parseColor("#000000"));
        mobile.setTextSize(textSize);
        mobile.setTypeface(typeface, Typeface.NORMAL);
        infoContainer.addView(mobile);

        //DATE
        TextView date = new TextView(context);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dateParams.setMargins(0, 50, 0, 0);
        date.setLayoutParams(dateParams);
        if (null != resume.personalInfo.date) {
            try {
                // Dates are stored as day/month/year and shown with the month spelled out. For
                // example, 05/03/2021 turns into March 05, 2021 under an English default locale.
                // If parsing fails, the exception is caught and the date view keeps no text.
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
        RelativeLayout.LayoutParams recipientParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        ViewHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyName);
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
        ViewHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyAddress);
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
        ViewHelper.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, companyCity);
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
        RelativeLayout.LayoutParams greetingsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        greetingsParams.setMargins(0, 20, 0, 0);
        greetings.setLayoutParams(greetingsParams);
        // Only a non-null, non-empty employer name produces the personalised greeting, formed as
        // the dear string, a space, the name and a comma. Every other case uses the dear sir or
        // madam string.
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
        // Measuring here, before the first paragraph exists, gives its break test the height of
        // the whole header and recipient block.
        measureLayout(infoContainer);

        //PARAGRAPH 1
        TextView paraOne = new TextView(context);
        RelativeLayout.LayoutParams oneParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        oneParams.setMargins(0, 30, 0, 0);
        paraOne.setLayoutParams(oneParams);
        if (null != resume.personalInfo.firstParagraph) {
            try {
                // The four spaces in front of each paragraph serve as a first-line indent.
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
        // If a break is triggered, breakPageForView swaps in params whose top margin replaces the
        // 30 px set above.
        breakPageForView(paraOne);
        // Remeasuring here makes the next paragraph's test include this one and any margin a break
        // just added.
        measureLayout(infoContainer);

        //PARAGRAPH 2
        TextView paraTwo = new TextView(context);
        RelativeLayout.LayoutParams twoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        RelativeLayout.LayoutParams threeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        RelativeLayout.LayoutParams yoursParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        signature.setLayoutParams(new RelativeLayout.LayoutParams(200, 100));
        // When the file cannot be decoded, the result is null and the image view stays blank, yet
        // it still occupies 200 x 100 px.
        Bitmap bmImg = BitmapFactory.decodeFile(resume.personalInfo.signature);
        if (null != bmImg) {
            signature.setImageBitmap(bmImg);
        }
        infoContainer.addView(signature);
        // layoutHeight here comes from the measure after the sign-off line, so it includes that
        // line but not the signature.
        pageBreakIfNeeded(signature);
        measureLayout(infoContainer);

        //SIGNATURE NAME
        TextView signatureName = new TextView(context);
        RelativeLayout.LayoutParams signatureNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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

        // Has to come after the final break test; this call is what turns the last pageCount into
        // the page's height.
        updatePageSize();
        page.addView(infoContainer);
    }

    /**
     * The whole page is built inside the constructor, so pageCount is settled when it returns.
     * resourceId is kept as the font index.
     */
    public RelativePageView(Context context, AttributeSet attrs, ResumeData resume, int resourceId, float textSize) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.fontIndex = resourceId;
        this.textSize = textSize;
        buildPage();
        addView(page);
    }

    /**
     * Signature break test. It triggers only when the view would pass the page end, without the 60
     * px allowance used for paragraphs, and it restores the 200 x 100 size because the params are
     * replaced.
     */
    public void pageBreakIfNeeded(View v) {
        int height = measureHeight(v);
        int currentHeight = layoutHeight + height;
        int useableHeight = PAGE_HEIGHT * pageCount;
        if (currentHeight > useableHeight) {
            pageCount++;
            // Push the view past the end of the current page
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 100);
            // Example: layoutHeight 1650 on page one gives a margin of 1753 - 1650 + 100 = 203,
            // placing the view's top at 1853, 100 px into the second page.
            params.setMargins(0, useableHeight - layoutHeight + 100, 0, 0);
            v.setLayoutParams(params);
        }
    }

    /**
     * Measures the container at up to 1240 px wide and saves its height in layoutHeight for the
     * next break test.
     */
    public void measureLayout(LinearLayout infoContainer) {
        int spec = View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.AT_MOST);
        layoutHeight = ViewHelper.measureLayoutHeight(0, 0, infoContainer,spec);
    }

    public void updatePageSize() {
        // Sets the page height to PAGE_HEIGHT * pageCount; for example, two pages give 3506 px.
        page.setLayoutParams(new RelativeLayout.LayoutParams(
                1240, PAGE_HEIGHT * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Paragraph break test. A break occurs when layoutHeight plus the view's height would end
     * within 60 px of the current page bottom.
     */
    public void breakPageForView(View view) {
        int height = measureHeight(view);
        int currentHeight = layoutHeight + height;
        int useableHeight = PAGE_HEIGHT * pageCount;

        // Example: with one page, layoutHeight 1400 and a 320 px paragraph give 1720 > 1693, so
        // pageCount becomes 2 and the margin is 1753 - 1400 + 100 = 453.
        if (currentHeight > useableHeight - 60) {
            pageCount++;

            // Replacing the params keeps full width and wrapped height but discards the
            // paragraph's earlier top margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, useableHeight - layoutHeight + 100, 0, 0);
            view.setLayoutParams(params);
        }
    }

    /**
     * Measures at exactly 1080 px wide with no height limit and returns the height the view needs
     * at that width. The result is also kept in measuredHeight.
     */
    public int measureHeight(View view) {
        // Specification for View.
        int wSpec = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(wSpec, hSpec);
        measuredHeight = view.getMeasuredHeight();
        return measuredHeight;
    }

    /**
     * Reports pageCount, which no longer changes once construction has finished.
     */
    public int getNumberOfPage(){
        return pageCount;
    }

}
