/*
 * Abstract RelativeLayout that renders one white cover-letter page from a ResumeData record. The
 * constructor stores the context, data and font index, then calls buildLayout to create pageLayout
 * and its whole view tree before attaching pageLayout as the only child. The page is 1240 px wide
 * and 1753 px tall for each page counted in pageCount, and updatePageSize reapplies that size. A
 * header box with the name overlays two columns, contact details on the left and the letter on the
 * right, whose top padding comes from the header's measured height. Null text fields render as
 * empty text.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;
import app.listeners.ResumeUtils;
import model.ResumeData;
import util.ViewHelper;

import java.text.SimpleDateFormat;

public abstract class ResumePageView extends RelativeLayout {
    /**
     * Used to create every view and to reach resources and font assets.
     */
    public Context context;
    /**
     * Source of all text; buildLayout reads resumeDetails.personalInfo without a null check, so
     * personalInfo must be set before construction.
     */
    public ResumeData resumeDetails;
    public RelativeLayout pageLayout;
    /**
     * Height multiplier: 1 gives a 1753 px page, 2 gives 3506 px; a new value takes effect when
     * updatePageSize runs.
     */
    public int pageCount = 1;
    /**
     * Assigned at the start of buildLayout, before any text view is styled with it.
     */
    public Typeface typeface = null;
    /**
     * 0 selects the system default typeface; any other value indexes ResumeUtils.FONT_FILES and
     * must be within its bounds.
     */
    public int fontIndex;

    /**
     * Fields must be assigned before buildLayout, which reads them; addView must follow
     * buildLayout because pageLayout is null until then.
     */
    public ResumePageView(Context context, AttributeSet attributeSet, ResumeData resumeData, int i) {
        super(context, attributeSet);
        this.context = context;
        this.resumeDetails = resumeData;
        this.fontIndex = i;
        buildLayout();
        addView(pageLayout);
    }

    /**
     * Replaces the layout params with a fresh size, so a change to pageCount becomes visible:
     * pageCount 3 gives 1240 × 5259 px.
     */
    public void updatePageSize() {
        this.pageLayout.setLayoutParams(new LayoutParams(1240, 1753 * this.pageCount));
        this.pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public int getNumberOfPage() {
        return this.pageCount;
    }

    // Builds the cover letter page: a header with the name, a contact column and the letter body.
    public void buildLayout() {
        // Index 0 skips asset loading entirely; other indices load the matching font file from the
        // fonts folder of the app's assets.
        this.typeface = this.fontIndex == 0 ? Typeface.DEFAULT : ViewHelper.loadTypeface(ViewHelper.pathPrefix("fonts/"), ResumeUtils.FONT_FILES[this.fontIndex], this.context.getAssets());

        this.pageLayout = new RelativeLayout(this.context);
        // The page height scales with pageCount; the width is fixed at 1240 px.
        LayoutParams layoutParams = new LayoutParams(1240, 1753 * this.pageCount);
        this.pageLayout.setLayoutParams(layoutParams);
        this.pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // Content area inside the page: 80 px side padding, 60 px top and 100 px bottom, filling
        // the page height (-1 is MATCH_PARENT).
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        LayoutParams layoutParams2 = new LayoutParams(1240, -1);

        relativeLayout.setPadding(80, 60, 80, 100);
        relativeLayout.setLayoutParams(layoutParams2);

        // Header box holding the name, grey with rounded corners and offset 40 px from the content
        // area's top-left. It is added to the same parent as the columns, so it sits over their
        // top edge.
        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        LayoutParams laParams = new LayoutParams(-1, -2);
        relativeLayout2.setPadding(20, 20, 20, 20);
        laParams.setMargins(40, 40, 0, 0);
        relativeLayout2.setBackground(getResources().getDrawable(R.drawable.square_bg));
        // mutate() gives this view its own drawable state, so recolouring it does not change other
        // views drawn from the same square_bg resource.
        GradientDrawable gradientDrawable = (GradientDrawable) relativeLayout2.getBackground().mutate();
        gradientDrawable.setColor(this.context.getResources().getColor(R.color.grey));
        gradientDrawable.setCornerRadius(9.0f);
        relativeLayout2.setLayoutParams(laParams);

        TextView textView = new TextView(this.context);
        textView.setGravity(Gravity.START);
        textView.setLayoutParams(new LayoutParams(-1, -2));
        // A null name shows as empty text, so the header box keeps its padding and still yields a
        // measured height.
        if (this.resumeDetails.personalInfo.name != null) {
            textView.setText(this.resumeDetails.personalInfo.name);
        } else {
            textView.setText("");
        }
        textView.setTextColor(this.context.getResources().getColor(R.color.white));
        textView.setTextSize(10.0f);
        textView.setTypeface(this.typeface, Typeface.BOLD);

        relativeLayout2.addView(textView);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LayoutParams(-1, -1));
        // The header is measured before layout so its height is known now; the columns use it as
        // top padding to keep their content clear of the overlaid header.
        relativeLayout2.measure(-2, -2);
        int measuredHeight = relativeLayout2.getMeasuredHeight();

        // Left column with the employer lines and the contact details, filled light bottle colour
        // with rounded corners.
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setPadding(20, 20, 20, 20);
        linearLayout2.setBackground(getResources().getDrawable(R.drawable.square_bg));
        GradientDrawable gradientDrawable2 = (GradientDrawable) linearLayout2.getBackground().mutate();
        gradientDrawable2.setColor(this.context.getResources().getColor(R.color.light_bottle));
        gradientDrawable2.setCornerRadius(9.0f);
        // Width 0 with weight 1 lets the width come from the weights: against the letter column's
        // weight of 2, it gets one share of the free width to the letter's two.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, -1);
        linearLayoutParams.weight = 1.0f;
        linearLayoutParams.setMargins(0, 0, 0, 20);
        linearLayout2.setLayoutParams(linearLayoutParams);

        LinearLayout linearLayout3 = new LinearLayout(this.context);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams5 = new LayoutParams(-1, -1);
        linearLayout3.setPadding(20, measuredHeight + 20, 20, 20);
        layoutParams5.setMargins(0, 10, 0, 0);
        linearLayout3.setLayoutParams(layoutParams5);
        linearLayout2.addView(linearLayout3);


        TextView textView2 = new TextView(this.context);
        LayoutParams layoutParams6 = new LayoutParams(-1, -2);
        layoutParams6.setMargins(0, 20, 0, 0);
        textView2.setLayoutParams(layoutParams6);
        // The employer name is shown here even when empty; the salutation below treats empty differently.
        if (this.resumeDetails.personalInfo.employerName != null) {
            try {
                // The employer name goes into the left column; its emptiness is tested only for
                // the salutation further down.
                textView2.setText(this.resumeDetails.personalInfo.employerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textView2.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView2, 8.0f);
        textView2.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView2);

        TextView textView3 = new TextView(this.context);
        ViewHelper.setViewSize(-1, -2, textView3);
        if (this.resumeDetails.personalInfo.employerDesignation != null) {
            try {
                textView3.setText(this.resumeDetails.personalInfo.employerDesignation);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            textView3.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView3, 8.0f);
        textView3.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView3);

        TextView textView4 = new TextView(this.context);
        ViewHelper.setViewSize(-1, -2, textView4);
        if (this.resumeDetails.personalInfo.companyName != null) {
            try {
                textView4.setText(this.resumeDetails.personalInfo.companyName);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else {
            textView4.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView4, 8.0f);
        textView4.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView4);

        TextView textView5 = new TextView(this.context);
        ViewHelper.setViewSize(-1, -2, textView5);
        if (this.resumeDetails.personalInfo.companyAddress != null) {
            try {
                textView5.setText(this.resumeDetails.personalInfo.companyAddress);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } else {
            textView5.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView5, 8.0f);
        textView5.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView5);

        LinearLayout linearLayout4 = new LinearLayout(this.context);
        linearLayout4.setBackgroundColor(this.context.getResources().getColor(R.color.grey));
        // A 3 px grey rule separating the employer lines from the contact details.
        LayoutParams layoutParams7 = new LayoutParams(-1, 3);
        layoutParams7.setMargins(0, 40, 0, 0);
        linearLayout4.setLayoutParams(layoutParams7);
        linearLayout3.addView(linearLayout4);

        // The grey label is added only for a non-null value, while the value view below is added
        // either way, holding empty text when null.
        if (this.resumeDetails.personalInfo.email != null) {
            TextView textView6 = new TextView(this.context);
            textView6.setGravity(Gravity.START);
            textView6.setPadding(0, 20, 0, 0);
            ViewHelper.setViewSize(-2, -2, textView6);
            textView6.setText(this.context.getString(R.string.email));
            textView6.setTextColor(this.context.getResources().getColor(R.color.grey));
            textView6.setTextSize(8.0f);
            textView6.setTypeface(this.typeface, Typeface.NORMAL);
            linearLayout3.addView(textView6);
        }

        TextView textView7 = new TextView(this.context);
        textView7.setGravity(Gravity.START);
        textView7.setPadding(0, 0, 0, 0);
        ViewHelper.setViewSize(-2, -2, textView7);
        if (this.resumeDetails.personalInfo.email != null) {
            textView7.setText(this.resumeDetails.personalInfo.email);
        } else {
            textView7.setText("");
        }
        textView7.setTextColor(this.context.getResources().getColor(R.color.black));
        textView7.setTextSize(8.0f);
        textView7.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView7);

        // The phone and address pairs below use the same pattern: a conditional label, then an
        // unconditional value view.
        if (this.resumeDetails.personalInfo.phone != null) {
            TextView textView8 = new TextView(this.context);
            textView8.setGravity(Gravity.START);
            textView8.setPadding(0, 20, 0, 0);
            ViewHelper.setViewSize(-2, -2, textView8);
            textView8.setText(this.context.getString(R.string.phone));
            textView8.setTextColor(this.context.getResources().getColor(R.color.grey));
            textView8.setTextSize(8.0f);
            textView8.setTypeface(this.typeface, Typeface.NORMAL);
            linearLayout3.addView(textView8);
        }

        TextView textView9 = new TextView(this.context);
        textView9.setGravity(Gravity.START);
        textView9.setPadding(0, 0, 0, 0);
        ViewHelper.setViewSize(-2, -2, textView9);
        if (this.resumeDetails.personalInfo.phone != null) {
            textView9.setText(this.resumeDetails.personalInfo.phone);
        } else {
            textView9.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView9, 8.0f);
        textView9.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView9);

        if (this.resumeDetails.personalInfo.address != null) {
            TextView textView10 = new TextView(this.context);
            textView10.setGravity(Gravity.START);
            textView10.setPadding(0, 20, 0, 0);
            ViewHelper.setViewSize(-2, -2, textView10);
            textView10.setText(this.context.getString(R.string.address));
            textView10.setTextColor(this.context.getResources().getColor(R.color.grey));
            textView10.setTextSize(8.0f);
            textView10.setTypeface(this.typeface, Typeface.NORMAL);
            linearLayout3.addView(textView10);
        }

        TextView textView11 = new TextView(this.context);
        textView11.setGravity(Gravity.START);
        LayoutParams layoutParams10 = new LayoutParams(-2, -2);
        layoutParams10.setMargins(0, 0, 0, 0);
        textView11.setLayoutParams(layoutParams10);
        if (this.resumeDetails.personalInfo.address != null) {
            textView11.setText(this.resumeDetails.personalInfo.address);
        } else {
            textView11.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView11, 8.0f);
        textView11.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout3.addView(textView11);

        // The left column enters the horizontal row first, so it sits on the left of the letter.
        linearLayout.addView(linearLayout2);

        // Letter column: it has the same header-derived top padding as the left column but no
        // right padding, so text can run to the content area's edge.
        LinearLayout linearLayout5 = new LinearLayout(this.context);
        linearLayout5.setPadding(20, measuredHeight + 20, 0, 20);
        LinearLayout.LayoutParams layoutParams11 = ViewHelper.createLinearParams(linearLayout5, 1, 0, -2);
        layoutParams11.setMargins(0, 20, 0, 0);
        // Weight 2 against the left column's 1 gives the letter two shares of the free width.
        layoutParams11.weight = 2.0f;
        linearLayout5.setLayoutParams(layoutParams11);

        TextView textView12 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams12.setMargins(0, 20, 0, 0);
        // END gravity pushes the date to the right side of the letter column.
        layoutParams12.gravity = Gravity.END;
        textView12.setLayoutParams(layoutParams12);
        if (this.resumeDetails.personalInfo.date != null) {
            try {
                // Input must be day/month/year with slashes; the output spells out the month name
                // in the default locale, then a two-digit day and a four-digit year. Parsing is
                // lenient by default, so an out-of-range day rolls into the next month instead of
                // failing. Unparseable text is caught, leaving the view with no text.
                String formattedDate = new SimpleDateFormat("MMMM dd, yyyy").format(new SimpleDateFormat("dd/MM/yyyy").parse(this.resumeDetails.personalInfo.date));
                textView12.setText(formattedDate);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else {
            textView12.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView12, 8.0f);
        textView12.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView12);

        TextView textView13 = new TextView(this.context);
        LayoutParams layoutParams13 = new LayoutParams(-1, -2);
        layoutParams13.setMargins(0, 20, 0, 0);
        textView13.setLayoutParams(layoutParams13);
        // Falls back to the generic greeting when the employer name is null or empty.
        if (this.resumeDetails.personalInfo.employerName != null && !this.resumeDetails.personalInfo.employerName.equals("")) {
            try {
                // A non-empty employer name gives "Dear <name>,"; the else branch covers both null
                // and empty names.
                textView13.setText(this.context.getString(R.string.dear) + " " + this.resumeDetails.personalInfo.employerName + ",");
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } else {
            textView13.setText(this.context.getString(R.string.dear_sir_madam));
        }
        ViewHelper.applyTextStyle("#000000", textView13, 8.0f);
        textView13.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView13);

        TextView textView14 = new TextView(this.context);
        LayoutParams layoutParams14 = new LayoutParams(-1, -2);
        layoutParams14.setMargins(0, 10, 0, 0);
        textView14.setLayoutParams(layoutParams14);
        if (this.resumeDetails.personalInfo.firstParagraph != null) {
            try {
                // Four leading spaces indent the first line of each paragraph; the second and
                // final paragraphs below do the same.
                textView14.setText("    " + this.resumeDetails.personalInfo.firstParagraph);
            } catch (Exception e8) {
                e8.printStackTrace();
            }
        } else {
            textView14.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView14, 8.0f);
        textView14.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView14);

        TextView textView15 = new TextView(this.context);
        LayoutParams layoutParams15 = new LayoutParams(-1, -2);
        layoutParams15.setMargins(0, 10, 0, 0);
        textView15.setLayoutParams(layoutParams15);
        if (this.resumeDetails.personalInfo.secondParagraph != null) {
            try {
                textView15.setText("    " + this.resumeDetails.personalInfo.secondParagraph);
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        } else {
            textView15.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView15, 8.0f);
        textView15.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView15);

        TextView textView16 = new TextView(this.context);
        LayoutParams layoutParams16 = new LayoutParams(-1, -2);
        layoutParams16.setMargins(0, 10, 0, 0);
        textView16.setLayoutParams(layoutParams16);
        if (this.resumeDetails.personalInfo.finalParagraph != null) {
            try {
                textView16.setText("    " + this.resumeDetails.personalInfo.finalParagraph);
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } else {
            textView16.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView16, 8.0f);
        textView16.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView16);

        TextView textView17 = new TextView(this.context);
        LayoutParams layoutParams17 = new LayoutParams(-1, -2);
        layoutParams17.setMargins(0, 50, 0, 0);
        textView17.setLayoutParams(layoutParams17);
        // The closing line comes from a string resource and is styled by the helper in one call,
        // unlike the views above.
        ViewHelper.setStyledText(this.context, R.string.sincerely_yours, textView17, "#000000", 8.0f);
        textView17.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView17);

        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LayoutParams(200, 100));
        // When decodeFile returns null, the image view stays empty but still reserves its 200 ×
        // 100 px space above the name.
        Bitmap decodeFile = BitmapFactory.decodeFile(this.resumeDetails.personalInfo.signature);
        if (decodeFile != null) {
            imageView.setImageBitmap(decodeFile);
        }
        linearLayout5.addView(imageView);

        TextView textView18 = new TextView(this.context);
        LayoutParams layoutParams18 = new LayoutParams(-1, -2);
        // The signed name is inset 25 px from the letter column's left edge.
        layoutParams18.setMargins(25, 0, 0, 0);
        textView18.setLayoutParams(layoutParams18);
        if (this.resumeDetails.personalInfo.name != null) {
            textView18.setText(this.resumeDetails.personalInfo.name);
        } else {
            textView18.setText("");
        }
        ViewHelper.applyTextStyle("#000000", textView18, 8.0f);
        textView18.setTypeface(this.typeface, Typeface.NORMAL);
        linearLayout5.addView(textView18);

        linearLayout.addView(linearLayout5);

        // The columns go in before the header, so RelativeLayout draws the header on top of them;
        // reversing these two calls would hide the header behind the columns.
        relativeLayout.addView(linearLayout);
        relativeLayout.addView(relativeLayout2);
        // Applies the size derived from pageCount again before the content is attached.
        updatePageSize();
        this.pageLayout.addView(relativeLayout);
    }
}
