/*
 * Builds a cover letter page out of Android views and splits it into 1240 x 1753 px pages by
 * pushing views down past page boundaries. The constructor stores the resume data, font index and
 * text size, then calls initViews. initViews adds these to one vertical LinearLayout in order: a
 * framed name header, contact lines, date, recipient block, salutation, three paragraphs, closing,
 * signature image and name. Before each body element is checked, measureLayout records the stacked
 * height so far in layoutHeight. paginateTextView or paginateView then compares that height plus
 * the element's height with the current page bottom, raising pageCount and adding a top margin on
 * overflow. updateContainerSize finally sizes the container to pageCount pages, the count that
 * getNumberOfPage reports.
 */
package app.resume.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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

/**
 * A basic view for coverletter template
 */
public abstract class ResumePage2 extends RelativeLayout {
    /**
     * Used to create every child view and to read strings, assets and resources.
     */
    public Context context = null;
    /**
     * Number of 1753 px pages the letter needs; starts at 1 and grows by one for each paginate
     * call that finds an overflow, and sets the container height.
     */
    public int pageCount = 1;
    /**
     * Height of containerSub as last measured by measureLayout; the paginate methods treat it as
     * the position where the view under test starts.
     */
    public int layoutHeight = 0;
    /**
     * 0 selects Typeface.DEFAULT; any other value indexes ResumeUtils.FONT_FILES.
     */
    public int fontIndex = 0;
    public Typeface typeface = null;
    /**
     * Fixed-width white page holding containerSub; its height is pageCount * 1753, set on creation
     * and again by updateContainerSize.
     */
    public RelativeLayout container;
    /**
     * Passed to TextView.setTextSize(float), so it is in scaled pixels; used by every body text
     * view but not the bold name heading.
     */
    public float textSize = 0;
    public ResumeData data;
    /**
     * Last height returned by measureViewHeight, which both paginate methods write before
     * comparing.
     */
    public int measuredHeight = 0;


    public ResumePage2(Context context, AttributeSet attrs, ResumeData data, int fontIndex, float textSize) {
        super(context, attrs);
        this.context = context;
        this.data = data;
        this.fontIndex = fontIndex;
        this.textSize = textSize;
        // initViews reads data, fontIndex and textSize, so they must be assigned first; the field
        // initializers for pageCount and layoutHeight have already run by this point.
        initViews();
        // container is created inside initViews, so it can only be attached afterwards.
        addView(container);
    }

    /**
     * <p>Creates and initialises the template.</p>
     */
    public void initViews() {
        if (fontIndex == 0)
            typeface = Typeface.DEFAULT;
        else
            typeface = ViewHelper.createTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], context.getAssets());

        // one page is 1240 x 1753 pixels
        container = new RelativeLayout(context);
        // pageCount is still 1 here, so the page starts 1753 px tall; updateContainerSize resets
        // the height once pagination is done.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1240, pageCount * 1753);
        container.setLayoutParams(params);
        container.setBackgroundColor(Color.parseColor("#ffffff"));

        LinearLayout containerSub = new LinearLayout(context);
        // The 80 px side padding leaves 1080 px for content, the width used by measureViewHeight
        // and by the header measure.
        containerSub.setPadding(80, 60, 80, 60);
        containerSub.setOrientation(LinearLayout.VERTICAL);
        containerSub.setLayoutParams(new RelativeLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));

        // layoutUp stacks two bordered frames: lay1 holding the name and an empty lay2 of the same
        // height, offset 12 px right and down.
        RelativeLayout layoutUp = new RelativeLayout(context);
        layoutUp.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout lay1 = new LinearLayout(context);
        lay1.setOrientation(LinearLayout.VERTICAL);
        lay1.setPadding(10, 10, 10, 10);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(0, 0, 12, 0);
        lay1.setLayoutParams(lp1);
        lay1.setBackground(getResources().getDrawable(R.drawable.square_border));
        // mutate gives this view its own drawable state, so changing the stroke and radius does
        // not alter other users of the square_border resource.
        GradientDrawable shape1 = (GradientDrawable) lay1.getBackground().mutate();
        shape1.setStroke(3, getResources().getColor(R.color.black));
        shape1.setCornerRadius(.2f);
        layoutUp.addView(lay1);

        TextView nametextview = new TextView(context);
        nametextview.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.setMargins(0, 10, 0, 0);
        nametextview.setLayoutParams(lp5);
        // The name appears twice: here as the bold heading and again below the signature.
        if (data.personalInfo.name != null)
            nametextview.setText(data.personalInfo.name);
        else
            nametextview.setText("");
        ViewHelper.applyTextStyle("#000000", nametextview, 14);
        nametextview.setTypeface(typeface, Typeface.BOLD);
        lay1.addView(nametextview);


        // Measured while lay1 is its only child, so h is the height of the name frame alone; lay2
        // then takes that exact height so both frames match.
        layoutUp.measure(View.MeasureSpec.makeMeasureSpec(1240 - 80 - 80, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int h = layoutUp.getMeasuredHeight();
        LinearLayout lay2 = new LinearLayout(context);
        lay2.setOrientation(LinearLayout.VERTICAL);
        lay2.setPadding(10, 20, 10, 20);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        lp2.setMargins(12, 12, 0, 0);
        lay2.setLayoutParams(lp2);
        lay2.setBackground(getResources().getDrawable(R.drawable.square_border));
        GradientDrawable shape2 = (GradientDrawable) lay2.getBackground().mutate();
        shape2.setStroke(3, getResources().getColor(R.color.black));
        shape2.setCornerRadius(.2f);
        // Added after lay1, so it is drawn above it; lay2's 12 px left margin and lay1's 12 px
        // right margin make each frame the full width minus 12 px.
        layoutUp.addView(lay2);
        containerSub.addView(layoutUp);

        // No orientation is set, so secondLay lays out horizontally, with the email and address
        // block on the left and the phone beside it.
        LinearLayout secondLay = new LinearLayout(context);
        RelativeLayout.LayoutParams lp34 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp34.setMargins(0, 10, 0, 12);
        secondLay.setLayoutParams(lp34);
        containerSub.addView(secondLay);

        LinearLayout lay = new LinearLayout(context);
        LinearLayout.LayoutParams params2 = ViewHelper.createLinearParams(lay, 1, 0, LayoutParams.WRAP_CONTENT);
        // This block and addressCity both have weight 1, so secondLay divides its width between
        // the email and address lines and the phone.
        params2.weight = 1;
        lay.setLayoutParams(params2);
        secondLay.addView(lay);

        TextView name = new TextView(context);
        ViewHelper.setLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, name);
        if (data.personalInfo.email != null)
            name.setText(data.personalInfo.email);
        else
            name.setText("");
        name.setTextColor(Color.parseColor("#000000"));
        name.setTextSize(textSize);
        name.setTypeface(typeface, Typeface.NORMAL);
        lay.addView(name);

        TextView addressHome = new TextView(context);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0, 5, 0, 0);
        addressHome.setLayoutParams(lp3);
        if (data.personalInfo.address != null)
            addressHome.setText(data.personalInfo.address);
        else
            addressHome.setText("");
        addressHome.setTextColor(Color.parseColor("#000000"));
        addressHome.setTextSize(textSize);
        addressHome.setTypeface(typeface, Typeface.NORMAL);
        lay.addView(addressHome);

        TextView addressCity = new TextView(context);
        LinearLayout.LayoutParams params1 = ViewHelper.createLinearParams(addressCity, Gravity.END, 0, LayoutParams.WRAP_CONTENT);
        params1.weight = 1;
        addressCity.setLayoutParams(params1);
        if (data.personalInfo.phone != null)
            addressCity.setText(data.personalInfo.phone);
        else
            addressCity.setText("");
        addressCity.setTextColor(Color.parseColor("#000000"));
        addressCity.setTextSize(textSize);
        addressCity.setTypeface(typeface, Typeface.NORMAL);
        secondLay.addView(addressCity);

        TextView date = new TextView(context);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.setMargins(0, 40, 0, 0);
        date.setLayoutParams(lp4);

        if (data.personalInfo.date != null) {
            try {
                // The stored date must be day/month/year with slashes; it is rewritten as the full
                // month name, two-digit day, comma and four-digit year in the default locale. If
                // parsing fails the exception is only printed and no text is set.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM dd, yyyy");
                date.setText(sdf1.format(sdf.parse(data.personalInfo.date)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            date.setText("");
        }
        date.setTextColor(Color.parseColor("#000000"));
        date.setTextSize(textSize);
        date.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(date);


        TextView name1 = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 50, 0, 0);
        name1.setLayoutParams(lp);

        if (data.personalInfo.employerName != null) {
            try {
                name1.setText(data.personalInfo.employerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            name1.setText("");
        }
        name1.setTextColor(Color.parseColor("#000000"));
        name1.setTextSize(textSize);
        name1.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(name1);

        TextView addressHome1 = new TextView(context);
        ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, addressHome1);
        if (data.personalInfo.employerDesignation != null) {
            try {
                addressHome1.setText(data.personalInfo.employerDesignation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            addressHome1.setText("");
        }
        addressHome1.setTextColor(Color.parseColor("#000000"));
        addressHome1.setTextSize(textSize);
        addressHome1.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(addressHome1);

        TextView pincode = new TextView(context);
        ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, pincode);
        if (data.personalInfo.companyName != null) {
            try {
                pincode.setText(data.personalInfo.companyName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pincode.setText("");
        }
        pincode.setTextColor(Color.parseColor("#000000"));
        pincode.setTextSize(textSize);
        pincode.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(pincode);

        TextView phone = new TextView(context);
        ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, phone);
        if (data.personalInfo.companyAddress != null) {
            try {
                phone.setText(data.personalInfo.companyAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            phone.setText("");
        }
        phone.setTextColor(Color.parseColor("#000000"));
        phone.setTextSize(textSize);
        phone.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(phone);


        TextView dear = new TextView(context);
        RelativeLayout.LayoutParams lp1122 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1122.setMargins(0, 20, 0, 0);
        dear.setLayoutParams(lp1122);

        // A null or empty employer name gives the generic salutation string; otherwise the dear
        // string, a space, the employer name and a comma.
        if (data.personalInfo.employerName == null || data.personalInfo.employerName.equals("")) {
            dear.setText(context.getString(R.string.dear_sir_madam));
        } else {
            try {
                dear.setText(context.getString(R.string.dear) + " " + data.personalInfo.employerName + ",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dear.setTextColor(Color.parseColor("#000000"));
        dear.setTextSize(textSize);
        dear.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(dear);
        // The header, contact and recipient lines are never paginated; this first measure sets
        // layoutHeight to their stacked height, the start point for paragraph1.
        measureLayout(containerSub);

        TextView paragraph1 = new TextView(context);
        RelativeLayout.LayoutParams lp111 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp111.setMargins(0, 30, 0, 0);
        paragraph1.setLayoutParams(lp111);
        if (data.personalInfo.firstParagraph != null) {
            try {
                // Four leading spaces indent the first line of the paragraph.
                paragraph1.setText("    " + data.personalInfo.firstParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph1.setText("");
        }
        paragraph1.setTextColor(Color.parseColor("#000000"));
        paragraph1.setTextSize(textSize);
        paragraph1.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(paragraph1);

        // Called after the view is added but before containerSub is measured again, so
        // layoutHeight still excludes this paragraph; the following measureLayout then includes it
        // and any margin pagination added.
        paginateTextView(paragraph1);

        measureLayout(containerSub);

        TextView paragraph2 = new TextView(context);
        RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp11.setMargins(0, 10, 0, 0);
        paragraph2.setLayoutParams(lp11);
        if (data.personalInfo.secondParagraph != null) {
            try {
                paragraph2.setText("    " + data.personalInfo.secondParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph2.setText("");
        }
        paragraph2.setTextColor(Color.parseColor("#000000"));
        paragraph2.setTextSize(textSize);
        paragraph2.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(paragraph2);

        // Same order as for paragraph1: check against the height up to paragraph1, then remeasure.
        paginateTextView(paragraph2);
        measureLayout(containerSub);

        TextView paragraph3 = new TextView(context);
        RelativeLayout.LayoutParams lp12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp12.setMargins(0, 10, 0, 0);
        paragraph3.setLayoutParams(lp12);
        if (data.personalInfo.finalParagraph != null) {
            try {
                paragraph3.setText("    " + data.personalInfo.finalParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paragraph3.setText("");
        }
        paragraph3.setTextColor(Color.parseColor("#000000"));
        paragraph3.setTextSize(textSize);
        paragraph3.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(paragraph3);

        paginateTextView(paragraph3);
        measureLayout(containerSub);

        TextView sincerely = new TextView(context);
        RelativeLayout.LayoutParams lp13 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp13.setMargins(0, 50, 0, 0);
        sincerely.setLayoutParams(lp13);
        sincerely.setText(context.getString(R.string.sincerely_yours));
        sincerely.setTextColor(Color.parseColor("#000000"));
        sincerely.setTextSize(textSize);
        sincerely.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(sincerely);

        // If this moves to a new page, its 50 px top margin is replaced by the pagination margin.
        paginateTextView(sincerely);
        measureLayout(containerSub);

        ImageView imagePreview = new ImageView(context);
        imagePreview.setLayoutParams(new RelativeLayout.LayoutParams(200, 100));

        // If the signature file cannot be decoded, the ImageView stays blank but still reserves
        // its 200 x 100 px.
        Bitmap bitmap = BitmapFactory.decodeFile(data.personalInfo.signature);
        if (bitmap != null)
            imagePreview.setImageBitmap(bitmap);
        containerSub.addView(imagePreview);

        // paginateView is used here because it rebuilds the params at 200 x 100, matching this
        // image's size.
        paginateView(imagePreview);
        measureLayout(containerSub);

        TextView name12 = new TextView(context);
        RelativeLayout.LayoutParams lp19 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp19.setMargins(25, 0, 0, 0);
        name12.setLayoutParams(lp19);
        if (data.personalInfo.name != null)
            name12.setText(data.personalInfo.name);
        else
            name12.setText("");
        name12.setTextColor(Color.parseColor("#000000"));
        name12.setTextSize(textSize);
        name12.setTypeface(typeface, Typeface.NORMAL);
        containerSub.addView(name12);


        // The last pagination step; updateContainerSize must follow it so the container height
        // covers every counted page.
        paginateTextView(name12);
        updateContainerSize();

        measureLayout(containerSub);
        // containerSub is attached only now, after all measuring, so every measure above ran on a
        // layout with no parent.
        container.addView(containerSub);
    }

    /**
     * Same overflow test and margin as paginateTextView, but the replacement params are fixed at
     * 200 x 100 px for the signature image.
     */
    public void paginateView(View v) {
        measuredHeight = measureViewHeight(v);
        int pageBottom = pageCount * 1753;
        if ((layoutHeight + measuredHeight) > (pageBottom + 60)) {
            pageCount++;
            // move the view below the end of the current page
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 100);
            params.setMargins(0, pageBottom - layoutHeight + 100, 0, 0);
            v.setLayoutParams(params);
        }
    }

    public void measureLayout(LinearLayout layout) {
        // Measures containerSub with a width of at most 1240 px and stores the resulting height in
        // layoutHeight for the next paginate call.
        layoutHeight = ViewHelper.measureHeight(0, 0, layout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.AT_MOST));
    }

    public void updateContainerSize() {
        // Sets the page stack height to pageCount * 1753, for example 3506 px for two pages, and
        // reapplies the white background.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1240, pageCount * 1753);
        container.setLayoutParams(params);
        container.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public void paginateTextView(View v) {
        measuredHeight = measureViewHeight(v);
        int pageBottom = pageCount * 1753;
        // A view overflows when its bottom, layoutHeight plus its height, passes the page bottom
        // by more than 60 px. Example: pageCount 1, layoutHeight 1600, view 300 px: 1900 > 1813,
        // so pageCount becomes 2 and the top margin is 1753 - 1600 + 100 = 253, putting the view's
        // top at 1853, 100 px into page two.
        if ((layoutHeight + measuredHeight) > (pageBottom + 60)) {
            pageCount++;
            // move the view below the end of the current page
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The new params replace the view's own, so earlier margins such as name12's 25 px
            // left margin are dropped. Only one page is added per call, even for a view taller
            // than a page.
            params.setMargins(0, pageBottom - layoutHeight + 100, 0, 0);
            v.setLayoutParams(params);
        }
    }

    public int measureViewHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(1240 - 80 - 80, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The view is measured at exactly the 1080 px content width inside the side padding, with
        // unbounded height, so text wraps across 1080 px. The result is also stored in the
        // measuredHeight field.
        view.measure(widthSpec, heightSpec);
        measuredHeight = view.getMeasuredHeight();
        return measuredHeight;
    }
    public int getNumberOfPage() {
        // Meaningful only after construction, since initViews sets the final count during the
        // constructor.
        return pageCount;
    }
}
