/*
 * Lays out a cover letter as one tall white page, 1240 pixels wide and 1753 pixels high for each
 * page it spans, filled from a ResumeData record. The constructor stores the data, font index and
 * text size, then calls buildPage, which stacks the header, contact row, date, recipient block,
 * salutation, three paragraphs, closing, signature image and signed name into one vertical content
 * layout. After each block, measureContent records the height so far in contentHeight, and the
 * break helpers use that height to push the next view down to the following page and raise
 * pageCount. resetPageLayout then resizes the page to the final count, which getNumberOfPage
 * reports.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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

public abstract class CoverLetterPage extends RelativeLayout {

    public Context context;
    public ResumeData letterData;
    public int fontIndex;
    public RelativeLayout page;
    /**
     * Height in pixels of the content layout at its last measurement; the break helpers read it as
     * the top of the view being added.
     */
    public int contentHeight = 0;
    /**
     * Number of 1753-pixel pages the letter spans; starts at 1 and only grows, once for each view
     * pushed past a page boundary.
     */
    public int pageCount = 1;
    public Typeface typeface = null;
    public LinearLayout divider;
    public LayoutParams dividerParams;
    /**
     * Last height returned by measureHeight, kept as a side effect of each measurement.
     */
    public int measuredHeight = 0;
    public float textSize;

    /**
     * Builds the whole letter once, from the constructor. The fields it reads (context,
     * letterData, fontIndex, textSize) must be set first, and pageCount must still be 1 so the
     * first page bottom is 1753.
     */
    public void buildPage() {
        Typeface face;
        // Index 0 keeps the system default face; any other index selects a font file from the
        // fonts asset folder, so it must lie within ResumeUtils.FONT_FILES.
        if (fontIndex == 0) {
            face = Typeface.DEFAULT;
        } else {
            AssetManager assetManager = context.getAssets();
            face = ViewHelper.loadTypeface(ViewHelper.resolvePath("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assetManager);
        }
        typeface = face;
        page = new RelativeLayout(context);
        // Sized for the current pageCount, which is 1 here; resetPageLayout resizes it once the
        // final page count is known.
        LayoutParams pageParams = new LayoutParams(1240, 1753 * pageCount);
        page.setLayoutParams(pageParams);
        page.setBackgroundColor(Color.parseColor("#ffffff"));

        LinearLayout contentLayout = new LinearLayout(context);
        // The 60-pixel top and bottom padding is part of the height measureContent reports, so it
        // counts toward each page-break check.
        contentLayout.setPadding(80, 60, 80, 60);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams contentLayoutParam = new LayoutParams(1240, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParam);

        LinearLayout nameContainerBox = new LinearLayout(context);
        nameContainerBox.setOrientation(LinearLayout.VERTICAL);
        nameContainerBox.setPadding(10, 20, 10, 20);
        ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, nameContainerBox);

        int sdk = android.os.Build.VERSION.SDK_INT;
        nameContainerBox.setBackground(getResources().getDrawable(R.drawable.square_border));

        // mutate gives this view its own copy of the drawable state, so the grey 10-pixel stroke
        // does not alter other views using the same border drawable; the cast requires that
        // drawable to be a shape drawable.
        GradientDrawable drawable = (GradientDrawable) nameContainerBox.getBackground().mutate();
        drawable.setStroke(10, getResources().getColor(R.color.light_grey_1));
        drawable.setCornerRadius(.2f);

        contentLayout.addView(nameContainerBox);

        TextView personName = new TextView(context);
        personName.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams nameParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personName.setLayoutParams(nameParam);
        // Each text field is shown as given when present, and as empty text when null, so a
        // missing value still leaves its row in the layout.
        if (letterData.personalInfo.name != null) {
            personName.setText(letterData.personalInfo.name);
        } else {
            personName.setText("");
        }
        ViewHelper.styleText("#000000", personName, 14.0f);
        personName.setTypeface(typeface, Typeface.BOLD);
        nameContainerBox.addView(personName);

        TextView personObjective = new TextView(context);
        personObjective.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams objectiveParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        personObjective.setLayoutParams(objectiveParam);
        if (letterData.personalInfo.email != null) {
            personObjective.setText(letterData.personalInfo.email);
        } else {
            personObjective.setText("");
        }
        ViewHelper.styleText("#000000", personObjective, 8.0f);
        personObjective.setTypeface(typeface, Typeface.NORMAL);
        nameContainerBox.addView(personObjective);

        // An 8-pixel grey bar with rounded corners, separated from the name box by a 10-pixel top
        // margin.
        divider = new LinearLayout(context);
        divider.setBackground(getResources().getDrawable(R.drawable.square_bg));

        GradientDrawable dragable = (GradientDrawable) divider.getBackground().mutate();
        dragable.setColor(context.getResources().getColor(R.color.grey));

        dragable.setCornerRadius(9f);

        dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 8);
        dividerParams.setMargins(0, 10, 0, 0);
        divider.setLayoutParams(dividerParams);
        contentLayout.addView(divider);

        LinearLayout contactLayout = new LinearLayout(context);
        // Horizontal row holding address and phone; both children get zero width with weight 1, so
        // each receives half of the row.
        RelativeLayout.LayoutParams contactLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contactLayoutParam.setMargins(0, 10, 0, 12);
        contactLayout.setLayoutParams(contactLayoutParam);
        contentLayout.addView(contactLayout);

        TextView address = new TextView(context);
        LinearLayout.LayoutParams addressParam =
                ViewHelper.createGravityParams(address, Gravity.START, 0, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Equal weights give address and phone the same share of the row, with address at the start and
        // phone at the end.
        addressParam.weight = 1.0f;
        address.setLayoutParams(addressParam);
        if (letterData.personalInfo.address != null) {
            address.setText(letterData.personalInfo.address);
        } else {
            address.setText("");
        }
        address.setTextColor(Color.parseColor("#000000"));
        address.setTextSize(textSize);
        address.setTypeface(typeface, Typeface.NORMAL);
        contactLayout.addView(address);

        TextView phone = new TextView(context);
        LinearLayout.LayoutParams phoneParam =
                ViewHelper.createGravityParams(phone, Gravity.END, 0, ViewGroup.LayoutParams.WRAP_CONTENT);

        phoneParam.weight = 1.0f;
        phone.setLayoutParams(phoneParam);
        if (letterData.personalInfo.phone != null) {
            phone.setText(letterData.personalInfo.phone);
        } else {
            phone.setText("");
        }
        phone.setTextColor(Color.parseColor("#000000"));
        phone.setTextSize(textSize);
        phone.setTypeface(typeface, Typeface.NORMAL);
        contactLayout.addView(phone);


        TextView date = new TextView(context);
        LayoutParams dateParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dateParam.setMargins(0, 40, 0, 0);
        date.setLayoutParams(dateParam);

        // Converts a day/month/year string into the full month name, a two-digit day, a comma and
        // the year, using the default locale. If parsing fails, the trace is printed and the view
        // keeps no text, the same as a null date.
        if (letterData.personalInfo.date != null) {
            try {
                Date parsed = new SimpleDateFormat("dd/MM/yyyy").parse(letterData.personalInfo.date);
                SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
                String formattedDate = format.format(parsed);

                date.setText(formattedDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            date.setText("");
        }
        date.setTextColor(Color.parseColor("#000000"));
        date.setTextSize(textSize);
        date.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(date);

        TextView recipientName = new TextView(context);
        LayoutParams recipientNameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        recipientNameParams.setMargins(0, 50, 0, 0);
        recipientName.setLayoutParams(recipientNameParams);

        if (letterData.personalInfo.employerName != null) {
            try {
                recipientName.setText(letterData.personalInfo.employerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            recipientName.setText("");
        }
        recipientName.setTextColor(Color.parseColor("#000000"));
        recipientName.setTextSize(textSize);
        recipientName.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(recipientName);

        TextView company = new TextView(context);
        ViewHelper.setSizeFor(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, company);
        if (letterData.personalInfo.companyName != null) {
            try {
                company.setText(letterData.personalInfo.companyName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            company.setText("");
        }
        company.setTextColor(Color.parseColor("#000000"));
        company.setTextSize(textSize);
        company.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(company);

        TextView street = new TextView(context);
        ViewHelper.setSizeFor(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, street);
        if (letterData.personalInfo.companyAddress != null) {
            try {
                street.setText(letterData.personalInfo.companyAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            street.setText("");
        }
        street.setTextColor(Color.parseColor("#000000"));
        street.setTextSize(textSize);
        street.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(street);

        TextView postalCode = new TextView(context);
        ViewHelper.setSizeFor(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, postalCode);
        if (letterData.personalInfo.employerDesignation != null) {
            try {
                postalCode.setText(letterData.personalInfo.employerDesignation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            postalCode.setText("");
        }
        postalCode.setTextColor(Color.parseColor("#000000"));
        postalCode.setTextSize(textSize);
        postalCode.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(postalCode);

        TextView dear = new TextView(context);
        LayoutParams dearParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dearParam.setMargins(0, 20, 0, 0);
        dear.setLayoutParams(dearParam);

        // A non-empty employer name produces the "dear" string, a space, the name and a comma; a
        // null or empty name falls back to the generic sir-or-madam salutation.
        if (letterData.personalInfo.employerName != null && !letterData.personalInfo.employerName.equals("")) {
            try {
                String txt = context.getString(R.string.dear) + " " + letterData.personalInfo.employerName + ",";
                dear.setText(txt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String txt = context.getString(R.string.dear_sir_madam);
            dear.setText(txt);
        }
        dear.setTextColor(Color.parseColor("#000000"));
        dear.setTextSize(textSize);
        dear.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(dear);

        // Measures everything above the first paragraph, so the break check that follows compares
        // the paragraph's height against the height of the content before it.
        measureContent(contentLayout);

        TextView paragraph1 = new TextView(context);
        LayoutParams paragraph1Param = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paragraph1Param.setMargins(0, 30, 0, 0);
        paragraph1.setLayoutParams(paragraph1Param);

        if (letterData.personalInfo.firstParagraph != null) {
            try {
                // Four leading spaces act as a first-line indent; each of the three paragraphs
                // uses the same prefix.
                String txt = "    " + letterData.personalInfo.firstParagraph;
                paragraph1.setText(txt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph1.setText("");
        }
        paragraph1.setTextColor(Color.parseColor("#000000"));
        paragraph1.setTextSize(textSize);
        paragraph1.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(paragraph1);
        // Example: with contentHeight 1600 and a paragraph 250 high, 1850 exceeds 1753 + 60, so
        // pageCount becomes 2 and the paragraph's top margin becomes 1753 - 1600 + 100 = 253. That
        // places the paragraph 100 pixels below the first page boundary and replaces its 30-pixel
        // margin.
        breakPageIfFullTight(paragraph1);

        // Measuring again after every block keeps contentHeight current, including any margin just
        // added by a break; each later check depends on this.
        measureContent(contentLayout);

        TextView paragraph2 = new TextView(context);
        LayoutParams paragraph2Param = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paragraph2Param.setMargins(0, 10, 0, 0);

        paragraph2.setLayoutParams(paragraph2Param);

        if (letterData.personalInfo.secondParagraph != null) {
            try {
                String txt = "    " + letterData.personalInfo.secondParagraph;
                paragraph2.setText(txt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph2.setText("");
        }
        paragraph2.setTextColor(Color.parseColor("#000000"));
        paragraph2.setTextSize(textSize);
        paragraph2.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(paragraph2);
        breakPageIfFullTight(paragraph2);

        measureContent(contentLayout);

        TextView paragraph3 = new TextView(context);
        LayoutParams paragraph3Param = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        paragraph3Param.setMargins(0, 10, 0, 0);
        paragraph3.setLayoutParams(paragraph3Param);

        if (letterData.personalInfo.finalParagraph != null) {
            try {
                String txt = "    " + letterData.personalInfo.finalParagraph;
                paragraph3.setText(txt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph3.setText("");
        }
        paragraph3.setTextColor(Color.parseColor("#000000"));
        paragraph3.setTextSize(textSize);
        paragraph3.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(paragraph3);
        breakPageIfFullTight(paragraph3);

        measureContent(contentLayout);

        TextView closing = new TextView(context);
        LayoutParams closingParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        closingParam.setMargins(0, 50, 0, 0);
        closing.setLayoutParams(closingParam);

        String txt = context.getString(R.string.sincerely_yours);
        closing.setText(txt);
        closing.setTextColor(Color.parseColor("#000000"));
        closing.setTextSize(textSize);
        closing.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(closing);

        breakPageIfFullTight(closing);

        measureContent(contentLayout);

        ImageView signImage = new ImageView(context);
        LayoutParams signImageParams = new LayoutParams(200, 100);
        signImage.setLayoutParams(signImageParams);
        // decodeFile returns null when the path is missing or unreadable; the image is then left
        // empty but still reserves its 200 by 100 area.
        Bitmap signBitmap = BitmapFactory.decodeFile(letterData.personalInfo.signature);
        if (signBitmap != null) {
            signImage.setImageBitmap(signBitmap);
        }

        contentLayout.addView(signImage);
        // Uses the looser variant because its replacement params keep the image's 200 by 100 size;
        // the text-view variant would make the image full width.
        breakPageIfFull(signImage);

        measureContent(contentLayout);

        TextView sigName = new TextView(context);
        LayoutParams sigNameParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sigNameParam.setMargins(25, 0, 0, 0);
        sigName.setLayoutParams(sigNameParam);
        if (letterData.personalInfo.name != null) {
            sigName.setText(letterData.personalInfo.name);
        } else {
            sigName.setText("");
        }
        sigName.setTextColor(Color.parseColor("#000000"));
        sigName.setTextSize(textSize);
        sigName.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(sigName);

        breakPageIfFullTight(sigName);

        // Must run after the last break check so the page height covers every page added; the
        // final measurement follows so contentHeight matches the finished layout.
        resetPageLayout();
        measureContent(contentLayout);
        page.addView(contentLayout);
    }

    /**
     * Builds the page during construction and attaches it as this view's only child. A caller can
     * read getNumberOfPage as soon as the constructor returns.
     */
    public CoverLetterPage(Context context, AttributeSet attrs, ResumeData letterData, int fontIndex, float textSize) {
        super(context, attrs);
        this.context = context;
        this.letterData = letterData;
        this.fontIndex = fontIndex;
        this.textSize = textSize;
        buildPage();
        addView(page);
    }

    // Moves the view below the current page boundary when it would overflow it, and adds a page.
    public void breakPageIfFull(View ddd) {
        // The view is measured alone at full width, then added to contentHeight to find where its
        // bottom would fall.
        int thisSize = measureHeight(ddd);
        int pageBottom = 1753 * pageCount;

        // A view may run up to 100 pixels past the current page bottom before it is moved; at
        // exactly 100 over it stays.
        if (contentHeight + thisSize > pageBottom + 100) {
            pageCount++;
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(200, 100);
            // The new top margin equals the gap left on the current page plus 100, so the view
            // starts 100 pixels into the next page. Any earlier margin on the view is discarded.
            pageParams.setMargins(0, pageBottom - contentHeight + 100, 0, 0);
            ddd.setLayoutParams(pageParams);
        }
    }

    /**
     * Measures the content layout at a width of at most 1240 and stores the height ViewHelper
     * reports in contentHeight; the break helpers read that stored value rather than measuring the
     * layout themselves.
     */
    public void measureContent(LinearLayout contentLayout) {
        contentHeight = ViewHelper.measureViewHeight(0, 0, contentLayout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.AT_MOST));
    }

    /**
     * Recomputes the page height from pageCount, for example 3 pages give 5259 pixels, and
     * reapplies the white background.
     */
    public void resetPageLayout() {
        LayoutParams pageParams = new LayoutParams(1240, 1753 * pageCount);
        page.setLayoutParams(pageParams);
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    // Same as breakPageIfFull, with a smaller overflow allowance and full-width layout params.
    public void breakPageIfFullTight(View ddd) {
        int thisSize = measureHeight(ddd);
        int pageBottom = 1753 * pageCount;

        // The allowance is 60 pixels here instead of 100, so text moves to the next page sooner
        // than the signature image does. The new top margin still adds 100.
        if (contentHeight + thisSize > pageBottom + 60) {
            pageCount++;
            // Full width with wrapped height matches the params the text views had, so only their
            // top margin changes.
            LinearLayout.LayoutParams pageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            pageParams.setMargins(0, pageBottom - contentHeight + 100, 0, 0);
            ddd.setLayoutParams(pageParams);
        }
    }

    /**
     * Measures the view at exactly 1240 pixels wide with unbounded height, so the result is the
     * view's full natural height whatever space remains on the page.
     */
    public int measureHeight(View ddd) {
        ddd.measure(View.MeasureSpec.makeMeasureSpec(1240,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        measuredHeight = ddd.getMeasuredHeight();

        return measuredHeight;
    }

    /**
     * Final page count; meaningful once buildPage has finished, which the constructor guarantees.
     */
    public int getNumberOfPage() {
        return pageCount;
    }

}
