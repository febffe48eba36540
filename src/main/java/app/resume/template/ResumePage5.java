/*
 * Builds a resume view in code from a ResumeData2 record, laid out in fixed pixels on white pages
 * 1240 wide and 1753 tall, stacked into one tall view. The constructor calls buildLayout, which
 * creates the page and a padded vertical content column. It then fills the column in order: a
 * photo-and-contact header, the objective, personal details, one section per non-null list, and a
 * declaration footer with signature. Before each paginated block it stores the column height so
 * far in measuredOffset. paginateLayout or paginateView then measures the block into
 * measuredHeight; if the block would cross the bottom band of the current page, they add one to
 * pageCount and push the block down with a top margin. When every block is placed, resetPageSize
 * stretches page to pageCount pages, content is attached, and getNumberOfPage reports the count.
 */
package app.resume.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Positions are pixel coordinates inside one tall column: page N (counting from 1) starts at (N −
 * 1) × 1753. The shared fields below carry measurements from the measure helpers to the paginate
 * helpers between calls.
 */
public abstract class ResumePage5 extends RelativeLayout {

    /**
     * Height of the content column measured just before the block being placed is added, which is
     * the y where that block starts. In this class it is written only by measureLayoutOffset, and
     * read by paginateLayout and paginateView.
     */
    public int measuredOffset = 0;
    /**
     * Labels from the gender string array resource. The personal details row shows
     * genders[getGender()], so the stored gender must be a valid index into this array, or
     * building throws.
     */
    public String[] genders;
    /**
     * 0 selects Typeface.DEFAULT. Any other value is used as an index into ResumeUtils.FONT_FILES,
     * so it must lie within that array's bounds.
     */
    public int fontStyle;
    /**
     * Vertical column with 80 px left and right padding and 60 px top and bottom padding that
     * holds every block. It is attached to page only as the last step of buildLayout, after
     * pagination has rewritten any child margins.
     */
    public LinearLayout content;
    /**
     * White holder 1240 px wide and pageCount × 1753 px tall. It is first made one page tall, then
     * resized by resetPageSize once the final count is known.
     */
    public RelativeLayout page;
    public ResumeData2 resume;
    /**
     * Starts at 1. In this class it only grows, by exactly one for each block that paginateLayout
     * or paginateView finds overflowing.
     */
    public int pageCount = 1;
    public Context context;
    /**
     * Height of the block currently being placed, written by measureLayoutHeight or
     * measureTextHeight just before the overflow test reads it together with measuredOffset.
     */
    public int measuredHeight = 0;
    /**
     * Colour string for section titles and their rules. addSectionHeader passes it to
     * Color.parseColor, which throws IllegalArgumentException for a string it cannot parse, so a
     * bad value makes construction fail at the first header.
     */
    public String accentColor;
    public Typeface typeface;

    /**
     * Builds the whole view tree eagerly inside the constructor. Every page-break decision and the
     * final page count are therefore fixed by the time construction returns.
     */
    public ResumePage5(Context context, ResumeData2 resume, String accentColor, int fontStyle) {
        // A null AttributeSet is passed because every child and attribute is set in code rather
        // than inflated.
        super(context, null);
        this.context = context;
        this.resume = resume;
        this.accentColor = accentColor;
        this.fontStyle = fontStyle;
        // buildLayout must run before addView: page is still null on entry, and buildLayout is
        // what creates it and fills it.
        buildLayout();
        addView(this.page);
    }

    /**
     * Appends blocks to content strictly top to bottom. This order matters because each
     * measureLayoutOffset call reads the height of whatever has been added so far, and pagination
     * only ever pushes the latest block down. The header, objective and personal details are not
     * checked against page breaks; section headers, list entries, the declaration text and the
     * footer are.
     */
    public void buildLayout() {
        // A zero style keeps the platform default. Otherwise the face is loaded from the app
        // assets using the builder from ViewHelper.newBuilder("fonts/") and the FONT_FILES entry
        // at this index.
        if (this.fontStyle == 0) {
            this.typeface = Typeface.DEFAULT;
        } else {
            this.typeface = ViewHelper.loadTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[this.fontStyle], this.context.getAssets());
        }
        this.page = new RelativeLayout(this.context);
        // Provisional one-page height, since pageCount is still 1 here. resetPageSize replaces
        // these params after pagination has counted the pages.
        this.page.setLayoutParams(new LinearLayout.LayoutParams(1240, this.pageCount * 1753));
        this.page.setBackgroundColor(Color.parseColor("#ffffff"));
        this.content = new LinearLayout(this.context);
        this.content.setPadding(80, 60, 80, 60);
        // Orientation 1 is LinearLayout.VERTICAL, so blocks stack and each block's y is the summed
        // height of the blocks before it.
        this.content.setOrientation(1);
        // Width is 1240, the same exact width measureLayoutOffset uses when it measures this
        // column. Height -2 is WRAP_CONTENT, so the column grows with every block added.
        this.content.setLayoutParams(new LinearLayout.LayoutParams(1240, -2));
        // Loaded once here because the personal details section indexes it by the stored gender
        // value.
        this.genders = this.context.getResources().getStringArray(R.array.gender);
        // Header row, MATCH_PARENT wide: the left column holds the photo and the right column
        // holds the right-aligned contact lines. It is the first child of content, so it always
        // sits at the top of page one and is never measured for breaks.
        LinearLayout linearLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        this.content.addView(linearLayout);
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        // Zero width with weight 1, in both this column and the right one, gives each column half
        // the row width.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
        layoutParams2.weight = 1.0f;
        linearLayout2.setOrientation(1);
        linearLayout2.setLayoutParams(layoutParams2);
        linearLayout.addView(linearLayout2);
        ImageView imageView = new ImageView(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(100, 200);
        // Gravity 16 is Gravity.CENTER_VERTICAL, which centres the 100 × 200 photo slot vertically
        // within its column.
        layoutParams3.gravity = 16;
        imageView.setLayoutParams(layoutParams3);
        // BitmapFactory.decodeFile returns null when the file cannot be read or decoded. That null
        // selects the INVISIBLE branch below.
        Bitmap bitmap = BitmapFactory.decodeFile(this.resume.getPersonalInfo().getPhotoPath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // INVISIBLE rather than GONE keeps the 100 × 200 slot, so the header row keeps the
            // same height whether or not a photo exists.
            imageView.setVisibility(View.INVISIBLE);
        }
        linearLayout2.addView(imageView);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, -2);
        layoutParams4.weight = 1.0f;
        linearLayout3.setOrientation(1);
        linearLayout3.setLayoutParams(layoutParams4);
        linearLayout.addView(linearLayout3);
        TextView textView = new TextView(this.context);
        ViewHelper.setGravityParams(textView, Gravity.END, -1, -2);
        // A null name still adds an empty line, so the email and phone lines below keep their
        // places in the right column.
        if (this.resume.getPersonalInfo().getName() != null) {
            ViewHelper.setName(this.resume, textView);
        } else {
            textView.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView, 14.0f);
        // Style 1 is Typeface.BOLD; the name is also the largest text on the page, at size 14
        // against 8 for the lines below it.
        textView.setTypeface(this.typeface, 1);
        linearLayout3.addView(textView);
        TextView textView2 = new TextView(this.context);
        ViewHelper.setGravityParams(textView2, Gravity.END, -1, -2);
        if (this.resume.getPersonalInfo().getEmail() != null) {
            // A null email gives an empty line in the else branch rather than dropping the row.
            textView2.setText(this.resume.getPersonalInfo().getEmail());
        } else {
            textView2.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView2, 8.0f);
        // Style 0 is Typeface.NORMAL. It is used for every non-heading value in this layout.
        textView2.setTypeface(this.typeface, 0);
        linearLayout3.addView(textView2);
        TextView textView3 = new TextView(this.context);
        ViewHelper.setGravityParams(textView3, Gravity.END, -1, -2);
        if (this.resume.getPersonalInfo().getPhone() != null) {
            textView3.setText(this.resume.getPersonalInfo().getPhone());
        } else {
            textView3.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView3, 8.0f);
        textView3.setTypeface(this.typeface, 0);
        linearLayout3.addView(textView3);
        // The website line is added only when the trimmed value is non-empty. trim() is called
        // directly on the getter's result, so getWebsite() must return a non-null string for the
        // header to build.
        if (!this.resume.getPersonalInfo().getWebsite().trim().equals("")) {
            TextView textView4 = new TextView(this.context);
            ViewHelper.setGravityParams(textView4, Gravity.END, -1, -2);
            if (this.resume.getPersonalInfo().getWebsite() != null) {
                textView4.setText(this.resume.getPersonalInfo().getWebsite());
            } else {
                textView4.setVisibility(View.GONE);
            }
            ViewHelper.setTextColorSize("#000000", textView4, 8.0f);
            textView4.setTypeface(this.typeface, 0);
            linearLayout3.addView(textView4);
        }
        // Same rule for LinkedIn: the line appears only for a non-blank value, and getLinkedin()
        // must be non-null because it is trimmed without a check.
        if (!this.resume.getPersonalInfo().getLinkedin().trim().equals("")) {
            TextView textView5 = new TextView(this.context);
            ViewHelper.setGravityParams(textView5, Gravity.END, -1, -2);
            if (this.resume.getPersonalInfo().getLinkedin() != null) {
                textView5.setText(this.resume.getPersonalInfo().getLinkedin());
            } else {
                textView5.setVisibility(View.GONE);
            }
            ViewHelper.setTextColorSize("#000000", textView5, 8.0f);
            textView5.setTypeface(this.typeface, 0);
            linearLayout3.addView(textView5);
        }
        // addSectionHeader measures and paginates the header itself. The objective text added
        // below gets no break check of its own.
        addSectionHeader(this.context.getString(R.string.career_objective));
        TextView textView6 = new TextView(this.context);
        LinearLayout.LayoutParams params2 = ViewHelper.createTextParams(textView6, 16, -1, -2);
        // Left and right margins of 12 px indent body text slightly inside the header rules. The
        // 14 px top margin separates it from the header band; later sections repeat the same
        // values.
        params2.setMargins(12, 14, 12, 0);
        textView6.setLayoutParams(params2);
        // getObjective() itself must be non-null; only the text inside it is checked, and a null
        // text becomes an empty line.
        if (this.resume.getObjective().getText() != null) {
            textView6.setText(this.resume.getObjective().getText());
        } else {
            textView6.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView6, 8.0f);
        textView6.setTypeface(this.typeface, 0);
        this.content.addView(textView6);
        addSectionHeader(this.context.getString(R.string.personal_detail));
        // Container for the label/value rows of personal details. Optional rows are added only
        // when their trimmed value is non-empty; the gender and marital status rows are always
        // added. The block as a whole is never paginated.
        LinearLayout linearLayout4 = new LinearLayout(this.context);
        LinearLayout.LayoutParams params3 = ViewHelper.createLayoutParams(linearLayout4, 1, -1, -2);
        params3.setMargins(12, 14, 12, 0);
        linearLayout4.setLayoutParams(params3);
        this.content.addView(linearLayout4);
        // getAddress() is trimmed without a null check, so it must return a non-null string for
        // the build to continue.
        if (!this.resume.getPersonalInfo().getAddress().trim().equals("")) {
            LinearLayout linearLayout5 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, -2);
            // A 12 px bottom margin spaces consecutive rows; every detail row below uses the same
            // value, so the rows are evenly spaced.
            layoutParams5.setMargins(0, 0, 0, 12);
            linearLayout5.setLayoutParams(layoutParams5);
            linearLayout4.addView(linearLayout5);
            TextView textView8 = new TextView(this.context);
            LinearLayout.LayoutParams params4 = ViewHelper.createTextParams(textView8, 16, 0, -2);
            // Zero-width children weighted 1 (label) and 3 (value) split each row into a quarter
            // for the label and three quarters for the value. The same split applies to every
            // detail row.
            params4.weight = 1.0f;
            textView8.setLayoutParams(params4);
            // ViewHelper.setLabel fills the label from the string resource with the given colour
            // and size. The bold style is applied separately on the next line.
            ViewHelper.setLabel(this.context, R.string.address, textView8, "#000000", 8.0f);
            textView8.setTypeface(this.typeface, 1);
            linearLayout5.addView(textView8);
            TextView textView9 = new TextView(this.context);
            LinearLayout.LayoutParams params5 = ViewHelper.createTextParams(textView9, 16, 0, -2);
            params5.weight = 3.0f;
            textView9.setLayoutParams(params5);
            textView9.setText(this.resume.getPersonalInfo().getAddress());
            textView9.setTextColor(Color.parseColor("#000000"));
            textView9.setTextSize(8.0f);
            textView9.setTypeface(this.typeface, 0);
            linearLayout5.addView(textView9);
        }
        // Date of birth appears only when the trimmed string is non-empty. It is shown exactly as
        // stored, with no date parsing.
        if (!this.resume.getPersonalInfo().getDateOfBirth().trim().equals("")) {
            LinearLayout linearLayout6 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams6.setMargins(0, 0, 0, 12);
            linearLayout6.setLayoutParams(layoutParams6);
            linearLayout4.addView(linearLayout6);
            TextView textView10 = new TextView(this.context);
            LinearLayout.LayoutParams params6 = ViewHelper.createTextParams(textView10, 16, 0, -2);
            params6.weight = 1.0f;
            textView10.setLayoutParams(params6);
            ViewHelper.setLabel(this.context, R.string.dob, textView10, "#000000", 8.0f);
            textView10.setTypeface(this.typeface, 1);
            linearLayout6.addView(textView10);
            TextView textView11 = new TextView(this.context);
            LinearLayout.LayoutParams params7 = ViewHelper.createTextParams(textView11, 16, 0, -2);
            params7.weight = 3.0f;
            textView11.setLayoutParams(params7);
            textView11.setText(this.resume.getPersonalInfo().getDateOfBirth());
            textView11.setTextColor(Color.parseColor("#000000"));
            textView11.setTextSize(8.0f);
            textView11.setTypeface(this.typeface, 0);
            linearLayout6.addView(textView11);
        }
        LinearLayout linearLayout7 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams7.setMargins(0, 0, 0, 12);
        linearLayout7.setLayoutParams(layoutParams7);
        linearLayout4.addView(linearLayout7);
        TextView textView12 = new TextView(this.context);
        LinearLayout.LayoutParams params8 = ViewHelper.createTextParams(textView12, 16, 0, -2);
        params8.weight = 1.0f;
        textView12.setLayoutParams(params8);
        ViewHelper.setLabel(this.context, R.string.gender, textView12, "#000000", 8.0f);
        textView12.setTypeface(this.typeface, 1);
        linearLayout7.addView(textView12);
        TextView textView13 = new TextView(this.context);
        LinearLayout.LayoutParams params9 = ViewHelper.createTextParams(textView13, 16, 0, -2);
        params9.weight = 3.0f;
        textView13.setLayoutParams(params9);
        // The value is looked up by index in genders, so a gender outside 0 to length − 1 throws
        // ArrayIndexOutOfBoundsException.
        textView13.setText(this.genders[this.resume.getPersonalInfo().getGender()]);
        textView13.setTextColor(Color.parseColor("#000000"));
        textView13.setTextSize(8.0f);
        textView13.setTypeface(this.typeface, 0);
        linearLayout7.addView(textView13);
        LinearLayout linearLayout8 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams8.setMargins(0, 0, 0, 12);
        linearLayout8.setLayoutParams(layoutParams8);
        linearLayout4.addView(linearLayout8);
        TextView textView14 = new TextView(this.context);
        LinearLayout.LayoutParams params10 = ViewHelper.createTextParams(textView14, 16, 0, -2);
        params10.weight = 1.0f;
        textView14.setLayoutParams(params10);
        ViewHelper.setLabel(this.context, R.string.marital_status, textView14, "#000000", 8.0f);
        textView14.setTypeface(this.typeface, 1);
        linearLayout8.addView(textView14);
        TextView textView15 = new TextView(this.context);
        LinearLayout.LayoutParams params11 = ViewHelper.createTextParams(textView15, 16, 0, -2);
        params11.weight = 3.0f;
        textView15.setLayoutParams(params11);
        // Unlike the optional rows around it, marital status has no emptiness test: a blank value
        // still yields a labelled row with an empty value cell.
        textView15.setText(this.resume.getPersonalInfo().getMaritalStatus());
        textView15.setTextColor(Color.parseColor("#000000"));
        textView15.setTextSize(8.0f);
        textView15.setTypeface(this.typeface, 0);
        linearLayout8.addView(textView15);
        // Religion, city, state, country and pincode follow one pattern: a row is built only when
        // the trimmed value is non-empty, and each getter must be non-null because it is trimmed
        // directly.
        if (!this.resume.getPersonalInfo().getReligion().trim().equals("")) {
            LinearLayout linearLayout9 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams9.setMargins(0, 0, 0, 12);
            linearLayout9.setLayoutParams(layoutParams9);
            linearLayout4.addView(linearLayout9);
            TextView textView16 = new TextView(this.context);
            LinearLayout.LayoutParams params12 = ViewHelper.createTextParams(textView16, 16, 0, -2);
            params12.weight = 1.0f;
            textView16.setLayoutParams(params12);
            ViewHelper.setLabel(this.context, R.string.religion, textView16, "#000000", 8.0f);
            textView16.setTypeface(this.typeface, 1);
            linearLayout9.addView(textView16);
            TextView textView17 = new TextView(this.context);
            LinearLayout.LayoutParams params13 = ViewHelper.createTextParams(textView17, 16, 0, -2);
            params13.weight = 3.0f;
            textView17.setLayoutParams(params13);
            textView17.setText(this.resume.getPersonalInfo().getReligion());
            textView17.setTextColor(Color.parseColor("#000000"));
            textView17.setTextSize(8.0f);
            textView17.setTypeface(this.typeface, 0);
            linearLayout9.addView(textView17);
        }
        if (!this.resume.getPersonalInfo().getCity().trim().equals("")) {
            LinearLayout linearLayout10 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams10.setMargins(0, 0, 0, 12);
            linearLayout10.setLayoutParams(layoutParams10);
            linearLayout4.addView(linearLayout10);
            TextView textView18 = new TextView(this.context);
            LinearLayout.LayoutParams params14 = ViewHelper.createTextParams(textView18, 16, 0, -2);
            params14.weight = 1.0f;
            textView18.setLayoutParams(params14);
            ViewHelper.setLabel(this.context, R.string.city, textView18, "#000000", 8.0f);
            textView18.setTypeface(this.typeface, 1);
            linearLayout10.addView(textView18);
            TextView textView19 = new TextView(this.context);
            LinearLayout.LayoutParams params15 = ViewHelper.createTextParams(textView19, 16, 0, -2);
            params15.weight = 3.0f;
            textView19.setLayoutParams(params15);
            textView19.setText(this.resume.getPersonalInfo().getCity());
            textView19.setTextColor(Color.parseColor("#000000"));
            textView19.setTextSize(8.0f);
            textView19.setTypeface(this.typeface, 0);
            linearLayout10.addView(textView19);
        }
        if (!this.resume.getPersonalInfo().getState().trim().equals("")) {
            LinearLayout linearLayout11 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams11.setMargins(0, 0, 0, 12);
            linearLayout11.setLayoutParams(layoutParams11);
            linearLayout4.addView(linearLayout11);
            TextView textView20 = new TextView(this.context);
            LinearLayout.LayoutParams params16 = ViewHelper.createTextParams(textView20, 16, 0, -2);
            params16.weight = 1.0f;
            textView20.setLayoutParams(params16);
            ViewHelper.setLabel(this.context, R.string.state, textView20, "#000000", 8.0f);
            textView20.setTypeface(this.typeface, 1);
            linearLayout11.addView(textView20);
            TextView textView21 = new TextView(this.context);
            LinearLayout.LayoutParams params17 = ViewHelper.createTextParams(textView21, 16, 0, -2);
            params17.weight = 3.0f;
            textView21.setLayoutParams(params17);
            textView21.setText(this.resume.getPersonalInfo().getState());
            textView21.setTextColor(Color.parseColor("#000000"));
            textView21.setTextSize(8.0f);
            textView21.setTypeface(this.typeface, 0);
            linearLayout11.addView(textView21);
        }
        if (!this.resume.getPersonalInfo().getCountry().trim().equals("")) {
            LinearLayout linearLayout12 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams12.setMargins(0, 0, 0, 12);
            linearLayout12.setLayoutParams(layoutParams12);
            linearLayout4.addView(linearLayout12);
            TextView textView22 = new TextView(this.context);
            LinearLayout.LayoutParams params18 = ViewHelper.createTextParams(textView22, 16, 0, -2);
            params18.weight = 1.0f;
            textView22.setLayoutParams(params18);
            ViewHelper.setLabel(this.context, R.string.country, textView22, "#000000", 8.0f);
            textView22.setTypeface(this.typeface, 1);
            linearLayout12.addView(textView22);
            TextView textView23 = new TextView(this.context);
            LinearLayout.LayoutParams params19 = ViewHelper.createTextParams(textView23, 16, 0, -2);
            params19.weight = 3.0f;
            textView23.setLayoutParams(params19);
            textView23.setText(this.resume.getPersonalInfo().getCountry());
            textView23.setTextColor(Color.parseColor("#000000"));
            textView23.setTextSize(8.0f);
            textView23.setTypeface(this.typeface, 0);
            linearLayout12.addView(textView23);
        }
        if (!this.resume.getPersonalInfo().getPincode().trim().equals("")) {
            LinearLayout linearLayout13 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams13.setMargins(0, 0, 0, 12);
            linearLayout13.setLayoutParams(layoutParams13);
            linearLayout4.addView(linearLayout13);
            TextView textView24 = new TextView(this.context);
            LinearLayout.LayoutParams params20 = ViewHelper.createTextParams(textView24, 16, 0, -2);
            params20.weight = 1.0f;
            textView24.setLayoutParams(params20);
            ViewHelper.setLabel(this.context, R.string.pincode, textView24, "#000000", 8.0f);
            textView24.setTypeface(this.typeface, 1);
            linearLayout13.addView(textView24);
            TextView textView25 = new TextView(this.context);
            LinearLayout.LayoutParams params21 = ViewHelper.createTextParams(textView25, 16, 0, -2);
            params21.weight = 3.0f;
            textView25.setLayoutParams(params21);
            textView25.setText(this.resume.getPersonalInfo().getPincode());
            textView25.setTextColor(Color.parseColor("#000000"));
            textView25.setTextSize(8.0f);
            textView25.setTypeface(this.typeface, 0);
            linearLayout13.addView(textView25);
        }
        // LinkedIn and website show up twice when non-blank: as plain lines in the header's right
        // column, and again as labelled rows here.
        if (!this.resume.getPersonalInfo().getLinkedin().trim().equals("")) {
            LinearLayout linearLayout14 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams14.setMargins(0, 0, 0, 12);
            linearLayout14.setLayoutParams(layoutParams14);
            linearLayout4.addView(linearLayout14);
            TextView textView26 = new TextView(this.context);
            LinearLayout.LayoutParams params22 = ViewHelper.createTextParams(textView26, 16, 0, -2);
            params22.weight = 1.0f;
            textView26.setLayoutParams(params22);
            ViewHelper.setLabel(this.context, R.string.linkedin, textView26, "#000000", 8.0f);
            textView26.setTypeface(this.typeface, 1);
            linearLayout14.addView(textView26);
            TextView textView27 = new TextView(this.context);
            LinearLayout.LayoutParams params23 = ViewHelper.createTextParams(textView27, 16, 0, -2);
            params23.weight = 3.0f;
            textView27.setLayoutParams(params23);
            textView27.setText(this.resume.getPersonalInfo().getLinkedin());
            textView27.setTextColor(Color.parseColor("#000000"));
            textView27.setTextSize(8.0f);
            textView27.setTypeface(this.typeface, 0);
            linearLayout14.addView(textView27);
        }
        if (!this.resume.getPersonalInfo().getWebsite().trim().equals("")) {
            LinearLayout linearLayout15 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams15 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams15.setMargins(0, 0, 0, 12);
            linearLayout15.setLayoutParams(layoutParams15);
            linearLayout4.addView(linearLayout15);
            TextView textView28 = new TextView(this.context);
            LinearLayout.LayoutParams params24 = ViewHelper.createTextParams(textView28, 16, 0, -2);
            params24.weight = 1.0f;
            textView28.setLayoutParams(params24);
            ViewHelper.setLabel(this.context, R.string.website, textView28, "#000000", 8.0f);
            textView28.setTypeface(this.typeface, 1);
            linearLayout15.addView(textView28);
            TextView textView29 = new TextView(this.context);
            LinearLayout.LayoutParams params25 = ViewHelper.createTextParams(textView29, 16, 0, -2);
            params25.weight = 3.0f;
            textView29.setLayoutParams(params25);
            textView29.setText(this.resume.getPersonalInfo().getWebsite());
            textView29.setTextColor(Color.parseColor("#000000"));
            textView29.setTextSize(8.0f);
            textView29.setTypeface(this.typeface, 0);
            linearLayout15.addView(textView29);
        }
        // Only a null list skips the row. An empty list leaves languages as "" and still adds the
        // labelled row with an empty value.
        if (this.resume.getLanguages() != null) {
            String languages = "";
            // The first name seeds the text. Each later name is appended to the builder that
            // ViewHelper.builderWith returns for the running text and the ", " separator, and that
            // builder's string becomes the new running text.
            for (int i3 = 0; i3 < this.resume.getLanguages().size(); i3++) {
                if (i3 == 0) {
                    languages = this.resume.getLanguages().get(i3).getName();
                } else {
                    StringBuilder builder = ViewHelper.builderWith(languages, ", ");
                    builder.append(this.resume.getLanguages().get(i3).getName());
                    languages = builder.toString();
                }
            }
            LinearLayout linearLayout16 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams16 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams16.setMargins(0, 0, 0, 12);
            linearLayout16.setLayoutParams(layoutParams16);
            linearLayout4.addView(linearLayout16);
            TextView textView30 = new TextView(this.context);
            LinearLayout.LayoutParams params26 = ViewHelper.createTextParams(textView30, 16, 0, -2);
            params26.weight = 1.0f;
            textView30.setLayoutParams(params26);
            ViewHelper.setLabel(this.context, R.string.languages_known, textView30, "#000000", 8.0f);
            textView30.setTypeface(this.typeface, 1);
            linearLayout16.addView(textView30);
            TextView textView31 = new TextView(this.context);
            LinearLayout.LayoutParams params27 = ViewHelper.createTextParams(textView31, 16, 0, -2);
            params27.weight = 3.0f;
            // ViewHelper.setParamsAndText applies the weight-3 params and the joined text with the
            // same colour and size that the other value cells set one call at a time.
            ViewHelper.setParamsAndText(textView31, params27, languages, "#000000", 8.0f);
            textView31.setTypeface(this.typeface, 0);
            linearLayout16.addView(textView31);
        }
        // Hobbies use the same null-only rule and the same joining as languages, so an empty list
        // still shows a labelled, empty Hobby row.
        if (this.resume.getHobbies() != null) {
            String hobbies = "";
            for (int i4 = 0; i4 < this.resume.getHobbies().size(); i4++) {
                if (i4 == 0) {
                    hobbies = this.resume.getHobbies().get(i4).getName();
                } else {
                    StringBuilder builder2 = ViewHelper.builderWith(hobbies, ", ");
                    builder2.append(this.resume.getHobbies().get(i4).getName());
                    hobbies = builder2.toString();
                }
            }
            LinearLayout linearLayout17 = new LinearLayout(this.context);
            LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(-1, -2);
            layoutParams17.setMargins(0, 0, 0, 12);
            linearLayout17.setLayoutParams(layoutParams17);
            linearLayout4.addView(linearLayout17);
            TextView textView32 = new TextView(this.context);
            LinearLayout.LayoutParams params28 = ViewHelper.createTextParams(textView32, 16, 0, -2);
            params28.weight = 1.0f;
            textView32.setLayoutParams(params28);
            ViewHelper.setLabel(this.context, R.string.hobby, textView32, "#000000", 8.0f);
            textView32.setTypeface(this.typeface, 1);
            linearLayout17.addView(textView32);
            TextView textView33 = new TextView(this.context);
            LinearLayout.LayoutParams params29 = ViewHelper.createTextParams(textView33, 16, 0, -2);
            params29.weight = 3.0f;
            ViewHelper.setParamsAndText(textView33, params29, hobbies, "#000000", 8.0f);
            textView33.setTypeface(this.typeface, 0);
            linearLayout17.addView(textView33);
        }
        // The section header is added whenever the list is non-null, even if the list is empty, in
        // which case the header stands alone with no entries beneath it.
        if (this.resume.getEducations() != null) {
            addSectionHeader(this.context.getString(R.string.education_details));
            for (int i5 = 0; i5 < this.resume.getEducations().size(); i5++) {
                // Captures the column height before this entry is added, which is where the entry
                // will start. paginateLayout later adds the entry's own height to it to decide
                // whether the entry crosses the page bottom.
                measureLayoutOffset(this.content);
                LinearLayout linearLayout18 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params30 = ViewHelper.createLayoutParams(linearLayout18, 1, -1, -2);
                // The first entry sits 14 px under its header; each later entry gets 25 px to
                // separate it from the one above. All entries keep the 12 px side indents.
                if (i5 == 0) {
                    params30.setMargins(12, 14, 12, 0);
                } else {
                    params30.setMargins(12, 25, 12, 0);
                }
                linearLayout18.setLayoutParams(params30);
                this.content.addView(linearLayout18);
                TextView textView34 = new TextView(this.context);
                ViewHelper.setGravityParams(textView34, 16, -1, -2);
                // The course line is always added and set in bold. The institute and score lines
                // below appear only when their trimmed values are non-empty, and those getters
                // must be non-null.
                textView34.setText(this.resume.getEducations().get(i5).getCourse());
                textView34.setTextColor(Color.parseColor("#000000"));
                textView34.setTextSize(8.0f);
                textView34.setTypeface(this.typeface, 1);
                linearLayout18.addView(textView34);
                if (this.resume.getEducations().get(i5).getInstitute().trim().length() > 0) {
                    TextView textView35 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView35, 16, -1, -2);
                    textView35.setText(this.resume.getEducations().get(i5).getInstitute());
                    textView35.setTextColor(Color.parseColor("#000000"));
                    textView35.setTextSize(8.0f);
                    textView35.setTypeface(this.typeface, 0);
                    linearLayout18.addView(textView35);
                }
                if (this.resume.getEducations().get(i5).getScore().trim().length() > 0) {
                    TextView textView36 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView36, 16, -1, -2);
                    textView36.setText(this.resume.getEducations().get(i5).getScore());
                    textView36.setTextColor(Color.parseColor("#000000"));
                    textView36.setTextSize(8.0f);
                    textView36.setTypeface(this.typeface, 0);
                    linearLayout18.addView(textView36);
                }
                // When getPursuing() is 0, the date line needs both a start (a positive
                // ViewHelper.educationStartLength) and a non-blank end, and reads start, " - ",
                // end. Any other value needs only a start and puts the localized pursuing string
                // after " - ".
                if (this.resume.getEducations().get(i5).getPursuing() == 0) {
                    // If either date is missing in this branch, no date line is added at all; a
                    // start without an end is not shown.
                    if (ViewHelper.educationStartLength(this.resume.getEducations().get(i5)) > 0 && this.resume.getEducations().get(i5).getEndDate().trim().length() > 0) {
                        TextView textView37 = new TextView(this.context);
                        StringBuilder builder3 = ViewHelper.newBuilderWithParams(textView37, 16, -1, -2);
                        ViewHelper.appendEducationStart(this.resume.getEducations().get(i5), builder3, " - ");
                        builder3.append(this.resume.getEducations().get(i5).getEndDate());
                        textView37.setText(builder3.toString());
                        textView37.setTextColor(Color.parseColor("#000000"));
                        textView37.setTextSize(8.0f);
                        textView37.setTypeface(this.typeface, 0);
                        linearLayout18.addView(textView37);
                    }
                } else if (ViewHelper.educationStartLength(this.resume.getEducations().get(i5)) > 0) {
                    TextView textView38 = new TextView(this.context);
                    StringBuilder builder4 = ViewHelper.newBuilderWithParams(textView38, 16, -1, -2);
                    ViewHelper.appendEducationStart(this.resume.getEducations().get(i5), builder4, " - ");
                    builder4.append(this.context.getString(R.string.pursuing));
                    textView38.setText(builder4.toString());
                    textView38.setTextColor(Color.parseColor("#000000"));
                    textView38.setTextSize(8.0f);
                    textView38.setTypeface(this.typeface, 0);
                    linearLayout18.addView(textView38);
                }
                // Called only after every line of the entry has been added, so the measured height
                // covers the whole entry. On overflow the whole entry moves to the next page as
                // one unit.
                paginateLayout(linearLayout18);
            }
        }
        if (this.resume.getExperiences() != null) {
            addSectionHeader(this.context.getString(R.string.work_experience));
            for (int i6 = 0; i6 < this.resume.getExperiences().size(); i6++) {
                // The same measure, add, then paginate sequence as education. Measuring first is
                // what makes measuredOffset the entry's top, not its bottom.
                measureLayoutOffset(this.content);
                LinearLayout linearLayout19 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params31 = ViewHelper.createLayoutParams(linearLayout19, 1, -1, -2);
                if (i6 == 0) {
                    params31.setMargins(12, 14, 12, 0);
                } else {
                    params31.setMargins(12, 25, 12, 0);
                }
                linearLayout19.setLayoutParams(params31);
                this.content.addView(linearLayout19);
                TextView textView39 = new TextView(this.context);
                ViewHelper.setGravityParams(textView39, 16, -1, -2);
                textView39.setText(this.resume.getExperiences().get(i6).getCompany());
                textView39.setTextColor(Color.parseColor("#000000"));
                textView39.setTextSize(8.0f);
                textView39.setTypeface(this.typeface, 1);
                linearLayout19.addView(textView39);
                // Designation is optional; the company line above is always added in bold, even
                // when its text is empty.
                if (this.resume.getExperiences().get(i6).getDesignation().trim().length() > 0) {
                    TextView textView40 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView40, 16, -1, -2);
                    textView40.setText(this.resume.getExperiences().get(i6).getDesignation());
                    textView40.setTextColor(Color.parseColor("#000000"));
                    textView40.setTextSize(8.0f);
                    textView40.setTypeface(this.typeface, 0);
                    linearLayout19.addView(textView40);
                }
                // When getCurrent() is 0, a date line needs a start and a non-blank end, joined by
                // " - ". Any other value needs only a start and appends the localized present
                // string after a single space rather than " - ".
                if (this.resume.getExperiences().get(i6).getCurrent() == 0) {
                    if (ViewHelper.experienceStartLength(this.resume.getExperiences().get(i6)) > 0 && this.resume.getExperiences().get(i6).getEndDate().trim().length() > 0) {
                        TextView textView41 = new TextView(this.context);
                        StringBuilder builder5 = ViewHelper.newBuilderWithParams(textView41, 16, -1, -2);
                        ViewHelper.appendExperienceStart(this.resume.getExperiences().get(i6), builder5, " - ");
                        builder5.append(this.resume.getExperiences().get(i6).getEndDate());
                        textView41.setText(builder5.toString());
                        textView41.setTextColor(Color.parseColor("#000000"));
                        textView41.setTextSize(8.0f);
                        textView41.setTypeface(this.typeface, 0);
                        linearLayout19.addView(textView41);
                    }
                } else if (ViewHelper.experienceStartLength(this.resume.getExperiences().get(i6)) > 0) {
                    TextView textView42 = new TextView(this.context);
                    StringBuilder builder6 = ViewHelper.newBuilderWithParams(textView42, 16, -1, -2);
                    ViewHelper.appendExperienceStart(this.resume.getExperiences().get(i6), builder6, " ");
                    builder6.append(this.context.getString(R.string.present));
                    textView42.setText(builder6.toString());
                    textView42.setTextColor(Color.parseColor("#000000"));
                    textView42.setTextSize(8.0f);
                    textView42.setTypeface(this.typeface, 0);
                    linearLayout19.addView(textView42);
                }
                // The description gets a 15 px top margin to set it apart from the heading lines.
                // It is included in the entry's measured height, because paginateLayout runs after
                // it is added.
                if (this.resume.getExperiences().get(i6).getDescription().trim().length() > 0) {
                    TextView textView43 = new TextView(this.context);
                    LinearLayout.LayoutParams params32 = ViewHelper.createTextParams(textView43, 16, -1, -2);
                    params32.setMargins(0, 15, 0, 0);
                    textView43.setLayoutParams(params32);
                    textView43.setText(this.resume.getExperiences().get(i6).getDescription());
                    textView43.setTextColor(Color.parseColor("#000000"));
                    textView43.setTextSize(8.0f);
                    textView43.setTypeface(this.typeface, 0);
                    linearLayout19.addView(textView43);
                }
                paginateLayout(linearLayout19);
            }
        }
        // The projects section follows the same null-only rule: a non-null empty list yields just
        // the Projects header.
        if (this.resume.getProjects() != null) {
            addSectionHeader(this.context.getString(R.string.projects));
            for (int i7 = 0; i7 < this.resume.getProjects().size(); i7++) {
                measureLayoutOffset(this.content);
                LinearLayout linearLayout20 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params33 = ViewHelper.createLayoutParams(linearLayout20, 1, -1, -2);
                if (i7 == 0) {
                    params33.setMargins(12, 14, 12, 0);
                } else {
                    params33.setMargins(12, 25, 12, 0);
                }
                linearLayout20.setLayoutParams(params33);
                this.content.addView(linearLayout20);
                TextView textView44 = new TextView(this.context);
                ViewHelper.setGravityParams(textView44, 16, -1, -2);
                // The title is always shown in bold. Role, duration, team members and description
                // each appear only when their trimmed text is non-empty, so each of those getters
                // must return non-null.
                textView44.setText(this.resume.getProjects().get(i7).getTitle());
                textView44.setTextColor(Color.parseColor("#000000"));
                textView44.setTextSize(8.0f);
                textView44.setTypeface(this.typeface, 1);
                linearLayout20.addView(textView44);
                if (this.resume.getProjects().get(i7).getRole().trim().length() > 0) {
                    TextView textView45 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView45, 16, -1, -2);
                    textView45.setText(this.resume.getProjects().get(i7).getRole());
                    textView45.setTextColor(Color.parseColor("#000000"));
                    textView45.setTextSize(8.0f);
                    textView45.setTypeface(this.typeface, 0);
                    linearLayout20.addView(textView45);
                }
                if (this.resume.getProjects().get(i7).getDuration().trim().length() > 0) {
                    TextView textView46 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView46, 16, -1, -2);
                    textView46.setText(this.resume.getProjects().get(i7).getDuration());
                    textView46.setTextColor(Color.parseColor("#000000"));
                    textView46.setTextSize(8.0f);
                    textView46.setTypeface(this.typeface, 0);
                    linearLayout20.addView(textView46);
                }
                if (this.resume.getProjects().get(i7).getTeamMembers().trim().length() > 0) {
                    TextView textView47 = new TextView(this.context);
                    StringBuilder builder7 = ViewHelper.newBuilderWithParams(textView47, 16, -1, -2);
                    // The team line starts with whatever ViewHelper.appendString writes for
                    // R.string.team_members and the " " separator, and ends with the member text
                    // as stored.
                    ViewHelper.appendString(this.context, R.string.team_members, builder7, " ");
                    builder7.append(this.resume.getProjects().get(i7).getTeamMembers());
                    textView47.setText(builder7.toString());
                    textView47.setTextColor(Color.parseColor("#000000"));
                    textView47.setTextSize(8.0f);
                    textView47.setTypeface(this.typeface, 0);
                    linearLayout20.addView(textView47);
                }
                if (this.resume.getProjects().get(i7).getDescription().trim().length() > 0) {
                    TextView textView48 = new TextView(this.context);
                    LinearLayout.LayoutParams params34 = ViewHelper.createTextParams(textView48, 16, -1, -2);
                    params34.setMargins(0, 15, 0, 0);
                    textView48.setLayoutParams(params34);
                    textView48.setText(this.resume.getProjects().get(i7).getDescription());
                    textView48.setTextColor(Color.parseColor("#000000"));
                    textView48.setTextSize(8.0f);
                    textView48.setTypeface(this.typeface, 0);
                    linearLayout20.addView(textView48);
                }
                paginateLayout(linearLayout20);
            }
        }
        // Skills use a 15 px gap between later entries instead of the 25 px used by other lists,
        // so skill entries sit closer together.
        if (this.resume.getSkills() != null) {
            addSectionHeader(this.context.getString(R.string.skills));
            for (int i9 = 0; i9 < this.resume.getSkills().size(); i9++) {
                measureLayoutOffset(this.content);
                LinearLayout linearLayout21 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params35 = ViewHelper.createLayoutParams(linearLayout21, 1, -1, -2);
                if (i9 == 0) {
                    params35.setMargins(12, 14, 12, 0);
                } else {
                    params35.setMargins(12, 15, 12, 0);
                }
                linearLayout21.setLayoutParams(params35);
                this.content.addView(linearLayout21);
                TextView textView49 = new TextView(this.context);
                ViewHelper.setGravityParams(textView49, 16, -1, -2);
                textView49.setText(this.resume.getSkills().get(i9).getName());
                textView49.setTextColor(Color.parseColor("#000000"));
                textView49.setTextSize(8.0f);
                // The skill name uses normal weight, unlike the bold first line of the education,
                // experience, project and reference entries.
                textView49.setTypeface(this.typeface, 0);
                linearLayout21.addView(textView49);
                if (this.resume.getSkills().get(i9).getLevel().trim().length() > 0) {
                    TextView textView50 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView50, 16, -1, -2);
                    textView50.setText(this.resume.getSkills().get(i9).getLevel());
                    textView50.setTextColor(Color.parseColor("#000000"));
                    textView50.setTextSize(8.0f);
                    textView50.setTypeface(this.typeface, 0);
                    linearLayout21.addView(textView50);
                }
                paginateLayout(linearLayout21);
            }
        }
        if (this.resume.getAchievements() != null) {
            addSectionHeader(this.context.getString(R.string.achievements));
            for (int i10 = 0; i10 < this.resume.getAchievements().size(); i10++) {
                // Each achievement is measured, added and paginated separately, so a long list can
                // break between any two achievements but not inside one.
                measureLayoutOffset(this.content);
                LinearLayout linearLayout22 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params36 = ViewHelper.createLayoutParams(linearLayout22, 1, -1, -2);
                if (i10 == 0) {
                    params36.setMargins(12, 14, 12, 0);
                } else {
                    params36.setMargins(12, 25, 12, 0);
                }
                linearLayout22.setLayoutParams(params36);
                this.content.addView(linearLayout22);
                TextView textView51 = new TextView(this.context);
                ViewHelper.setGravityParams(textView51, 16, -1, -2);
                // The achievement title is set in normal weight, and the description line below is
                // added only when its trimmed text is non-empty.
                textView51.setText(this.resume.getAchievements().get(i10).getTitle());
                textView51.setTextColor(Color.parseColor("#000000"));
                textView51.setTextSize(8.0f);
                textView51.setTypeface(this.typeface, 0);
                linearLayout22.addView(textView51);
                if (this.resume.getAchievements().get(i10).getDescription().trim().length() > 0) {
                    TextView textView52 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView52, 16, -1, -2);
                    textView52.setText(this.resume.getAchievements().get(i10).getDescription());
                    textView52.setTextColor(Color.parseColor("#000000"));
                    textView52.setTextSize(8.0f);
                    textView52.setTypeface(this.typeface, 0);
                    linearLayout22.addView(textView52);
                }
                paginateLayout(linearLayout22);
            }
        }
        if (this.resume.getReferences() != null) {
            addSectionHeader(this.context.getString(R.string.ref));
            for (int i11 = 0; i11 < this.resume.getReferences().size(); i11++) {
                // Reference entries follow the same per-entry page-break scheme. Designation,
                // organization, email and phone each appear only when their trimmed value is
                // non-empty.
                measureLayoutOffset(this.content);
                LinearLayout linearLayout23 = new LinearLayout(this.context);
                LinearLayout.LayoutParams params37 = ViewHelper.createLayoutParams(linearLayout23, 1, -1, -2);
                if (i11 == 0) {
                    params37.setMargins(12, 14, 12, 0);
                } else {
                    params37.setMargins(12, 25, 12, 0);
                }
                linearLayout23.setLayoutParams(params37);
                this.content.addView(linearLayout23);
                TextView textView53 = new TextView(this.context);
                ViewHelper.setGravityParams(textView53, 16, -1, -2);
                textView53.setText(this.resume.getReferences().get(i11).getName());
                textView53.setTextColor(Color.parseColor("#000000"));
                textView53.setTextSize(8.0f);
                // The reference name is the only bold line in a reference entry.
                textView53.setTypeface(this.typeface, 1);
                linearLayout23.addView(textView53);
                if (this.resume.getReferences().get(i11).getDesignation().trim().length() > 0) {
                    TextView textView54 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView54, 16, -1, -2);
                    textView54.setText(this.resume.getReferences().get(i11).getDesignation());
                    textView54.setTextColor(Color.parseColor("#000000"));
                    textView54.setTextSize(8.0f);
                    textView54.setTypeface(this.typeface, 0);
                    linearLayout23.addView(textView54);
                }
                if (this.resume.getReferences().get(i11).getOrganization().trim().length() > 0) {
                    TextView textView55 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView55, 16, -1, -2);
                    textView55.setText(this.resume.getReferences().get(i11).getOrganization());
                    textView55.setTextColor(Color.parseColor("#000000"));
                    textView55.setTextSize(8.0f);
                    textView55.setTypeface(this.typeface, 0);
                    linearLayout23.addView(textView55);
                }
                if (this.resume.getReferences().get(i11).getEmail().trim().length() > 0) {
                    TextView textView56 = new TextView(this.context);
                    ViewHelper.setGravityParams(textView56, 16, -1, -2);
                    textView56.setText(this.resume.getReferences().get(i11).getEmail());
                    textView56.setTextColor(Color.parseColor("#000000"));
                    textView56.setTextSize(8.0f);
                    textView56.setTypeface(this.typeface, 0);
                    linearLayout23.addView(textView56);
                }
                if (this.resume.getReferences().get(i11).getPhone().trim().length() > 0) {
                    TextView textView57 = new TextView(this.context);
                    LinearLayout.LayoutParams params38 = ViewHelper.createTextParams(textView57, 16, -1, -2);
                    // Zero margins keep the phone line directly under the email line. This line is
                    // built through createTextParams, whereas the other lines use
                    // setGravityParams.
                    params38.setMargins(0, 0, 0, 0);
                    textView57.setLayoutParams(params38);
                    textView57.setText(this.resume.getReferences().get(i11).getPhone());
                    textView57.setTextColor(Color.parseColor("#000000"));
                    textView57.setTextSize(8.0f);
                    textView57.setTypeface(this.typeface, 0);
                    linearLayout23.addView(textView57);
                }
                paginateLayout(linearLayout23);
            }
        }
        // The declaration header and its text are always added, whatever the resume holds.
        // getDeclaration() must therefore be non-null.
        addSectionHeader(this.context.getString(R.string.declaration));
        // The offset is taken before the declaration text is added, so it marks where that text
        // starts for the paginateView check below.
        measureLayoutOffset(this.content);
        TextView textView58 = new TextView(this.context);
        LinearLayout.LayoutParams params39 = ViewHelper.createTextParams(textView58, 16, -1, -2);
        params39.setMargins(12, 14, 12, 0);
        textView58.setLayoutParams(params39);
        // A null declaration text becomes an empty line, which still gets measured and can still
        // trigger a page break.
        if (this.resume.getDeclaration().getText() != null) {
            textView58.setText(this.resume.getDeclaration().getText());
        } else {
            textView58.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView58, 8.0f);
        textView58.setTypeface(this.typeface, 0);
        this.content.addView(textView58);
        // paginateView is the TextView counterpart of paginateLayout. If the text overflows, its
        // new-page params use a 0 left margin in place of the 12 px set above.
        paginateView(textView58);
        // Re-measured because the declaration text, including any push-down margin it just
        // received, is now part of content. The new value is where the footer row starts.
        measureLayoutOffset(this.content);
        LinearLayout linearLayout24 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams18 = new LinearLayout.LayoutParams(-1, -2);
        // A 50 px top margin separates the footer from the declaration. It is dropped if
        // paginateLayout moves the footer to a new page.
        layoutParams18.setMargins(0, 50, 0, 0);
        linearLayout24.setLayoutParams(layoutParams18);
        this.content.addView(linearLayout24);
        // The footer row has two half-width columns: date and place on the left, and signature
        // image and name on the right.
        LinearLayout linearLayout25 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams19 = new LinearLayout.LayoutParams(0, -2);
        layoutParams19.weight = 1.0f;
        linearLayout25.setOrientation(1);
        linearLayout25.setLayoutParams(layoutParams19);
        linearLayout24.addView(linearLayout25);
        TextView textView59 = new TextView(this.context);
        // The date line sits at the start of its column with wrap-content size, so it takes only
        // as much width as its text.
        ViewHelper.setGravityParams(textView59, Gravity.START, -2, -2);
        // When a date exists, the line is the text ViewHelper.appendString writes for
        // R.string.date with ": ", followed by the stored date; otherwise the line is empty.
        if (this.resume.getDeclaration().getDate() != null) {
            StringBuilder sb = new StringBuilder();
            ViewHelper.appendString(this.context, R.string.date, sb, ": ");
            sb.append(this.resume.getDeclaration().getDate());
            textView59.setText(sb.toString());
        } else {
            textView59.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView59, 8.0f);
        textView59.setTypeface(this.typeface, 0);
        linearLayout25.addView(textView59);
        TextView textView60 = new TextView(this.context);
        ViewHelper.setSizeParams(-2, -2, textView60);
        // The place line follows the same scheme as the date line, built with R.string.place and
        // ": ". A null place yields an empty line that still occupies its row.
        if (this.resume.getDeclaration().getPlace() != null) {
            StringBuilder sb2 = new StringBuilder();
            ViewHelper.appendString(this.context, R.string.place, sb2, ": ");
            sb2.append(this.resume.getDeclaration().getPlace());
            textView60.setText(sb2.toString());
        } else {
            textView60.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView60, 8.0f);
        textView60.setTypeface(this.typeface, 0);
        linearLayout25.addView(textView60);
        LinearLayout linearLayout26 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams20 = new LinearLayout.LayoutParams(0, -2);
        layoutParams20.weight = 1.0f;
        linearLayout26.setOrientation(1);
        linearLayout26.setLayoutParams(layoutParams20);
        linearLayout24.addView(linearLayout26);
        ImageView imageView2 = new ImageView(this.context);
        // A fixed 200 × 100 slot aligned to the end of the right column. With no decodable
        // signature the view stays visible but empty, so the slot still reserves its space.
        LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(200, 100);
        layoutParams21.setMargins(0, 0, 0, 0);
        layoutParams21.gravity = Gravity.END;
        imageView2.setLayoutParams(layoutParams21);
        Bitmap signatureBitmap = BitmapFactory.decodeFile(this.resume.getPersonalInfo().getSignaturePath());
        if (signatureBitmap != null) {
            imageView2.setImageBitmap(signatureBitmap);
        }
        linearLayout26.addView(imageView2);
        TextView textView61 = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams22 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams22.gravity = Gravity.END;
        // An 80 px right margin keeps the name inset from the column's end edge, rather than flush
        // beneath the signature's right edge.
        layoutParams22.setMargins(0, 0, 80, 0);
        textView61.setLayoutParams(layoutParams22);
        // Same null handling as the header name: a null name yields an empty line rather than a
        // missing one.
        if (this.resume.getPersonalInfo().getName() != null) {
            ViewHelper.setName(this.resume, textView61);
        } else {
            textView61.setText("");
        }
        ViewHelper.setTextColorSize("#000000", textView61, 8.0f);
        textView61.setTypeface(this.typeface, 0);
        linearLayout26.addView(textView61);
        // The whole footer row is checked as one block, so date, place, signature and name always
        // move to a new page together.
        paginateLayout(linearLayout24);
        // Must come after the last paginate call. Only then is pageCount final, and the page
        // height is set from it, so the page grows from 1753 to pageCount × 1753.
        resetPageSize();
        // content joins page last, after every pagination margin has been applied to its children.
        this.page.addView(this.content);
    }

    // Moves the block to the top of a new page when it would run past the bottom margin.
    public void paginateLayout(LinearLayout linearLayout) {
        // Stores the block's height in measuredHeight. measuredOffset must already hold the column
        // height from just before this block was added.
        measureLayoutHeight(linearLayout);
        int offset = this.measuredOffset;
        int pages = this.pageCount;
        // The block overflows when its bottom would pass 60 px above the current page's end.
        // Example: pageCount 1, offset 1650, height 120 gives 1770 > 1753 − 60 = 1693, so the
        // block moves.
        if (this.measuredHeight + offset > (pages * 1753) - 60) {
            // Both the test and the increment use the count read at entry, so each overflowing
            // call adds exactly one page.
            int newPageCount = pages + 1;
            this.pageCount = newPageCount;
            // overflow is how far the block's start lies past the top of the new page; it is
            // negative when the block starts above that top. Continuing the example: 1650 − (2 −
            // 1) × 1753 = −103.
            int overflow = offset - ((newPageCount - 1) * 1753);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // A top margin of 100 − overflow puts the block 100 px below the new page's top: 100 −
            // (−103) = 203, and 1650 + 203 = 1853 = 1753 + 100. These params replace the block's
            // own, leaving only a 12 px left margin. Later offsets include this push-down.
            layoutParams.setMargins(12, 100 - overflow, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    // Moves the text to the top of a new page when it would run past the bottom margin.
    public void paginateView(TextView textView) {
        // Same contract as paginateLayout, measured with measureTextHeight because the block here
        // is a single TextView.
        measureTextHeight(textView);
        int offset = this.measuredOffset;
        int pages = this.pageCount;
        // Example: pageCount 2, offset 3400, text height 80 gives 3480 > 2 × 1753 − 60 = 3446, so
        // the text moves to page 3.
        if (this.measuredHeight + offset > (pages * 1753) - 60) {
            int newPageCount = pages + 1;
            this.pageCount = newPageCount;
            // pageTop is where the new page begins: (3 − 1) × 1753 = 3506 in the example.
            int pageTop = (newPageCount - 1) * 1753;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // The margin is 100 − (3400 − 3506) = 206, so the text starts at 3606 = 3506 + 100.
            // The new params have zero left and right margins.
            layoutParams.setMargins(0, 100 - (offset - pageTop), 0, 0);
            textView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds an uppercased title band in the accent colour and adds it to content after its own
     * page-break check. Because it measures the offset itself, callers can call it without
     * measuring first.
     */
    public void addSectionHeader(String title) {
        measureLayoutOffset(this.content);
        LinearLayout linearLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams params2 = ViewHelper.createLayoutParams(linearLayout, 1, -1, -2);
        // A 15 px top gap above each header separates it from the previous section. It is replaced
        // if pagination moves the header.
        params2.setMargins(0, 15, 0, 0);
        linearLayout.setLayoutParams(params2);
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        // The title row is fixed at 40 px tall. Both the title and the rule container are sized to
        // that height.
        LinearLayout.LayoutParams params3 = ViewHelper.createLayoutParams(linearLayout2, 0, -1, 40);
        params3.setMargins(0, 0, 0, 0);
        linearLayout2.setLayoutParams(params3);
        linearLayout.addView(linearLayout2);
        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Gravity 16 (CENTER_VERTICAL) centres the title text within the 40 px row.
        layoutParams.gravity = 16;
        textView.setLayoutParams(layoutParams);
        // toUpperCase() without a Locale uses the device's default locale, so casing follows the
        // current language settings.
        textView.setText(title.toUpperCase());
        // Size 9 bold in the accent colour makes the title stand out slightly from the size 8 body
        // text.
        ViewHelper.setTextColorSize(this.accentColor, textView, 9.0f);
        textView.setTypeface(this.typeface, 1);
        linearLayout2.addView(textView);
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        // The rule container sits beside the title in the same row, also 40 px tall, and fills the
        // remaining width.
        LinearLayout.LayoutParams params4 = ViewHelper.createLayoutParams(linearLayout3, 1, -1, 40);
        params4.setMargins(0, 0, 0, 0);
        linearLayout3.setLayoutParams(params4);
        LinearLayout linearLayout4 = new LinearLayout(this.context);
        linearLayout4.setBackgroundColor(Color.parseColor(this.accentColor));
        // Params are modified after setLayoutParams. This still takes effect because the view
        // keeps this same params object and reads it at layout time.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, 2);
        linearLayout4.setLayoutParams(layoutParams2);
        // A −30 start margin pulls the rule 30 px toward the title, past the start edge of its
        // container.
        layoutParams2.setMarginStart(-30);
        linearLayout3.addView(linearLayout4);
        LinearLayout linearLayout5 = new LinearLayout(this.context);
        linearLayout5.setBackgroundColor(Color.parseColor(this.accentColor));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, 2);
        linearLayout5.setLayoutParams(layoutParams3);
        // With a 2 px first rule and this 36 px top margin, rules stacked vertically occupy y 0–2
        // and 38–40, marking the top and bottom of the 40 px band.
        layoutParams3.setMargins(-30, 36, 0, 0);
        linearLayout3.addView(linearLayout5);
        linearLayout2.addView(linearLayout3);
        // The header is paginated before it is added, so measuredOffset is the column height
        // without it. If it overflows, the new-page margins replace its 15 px top gap.
        paginateLayout(linearLayout);
        // Added only after the break check, so a header that overflows appears at the top of the
        // next page rather than the bottom of the previous one.
        this.content.addView(linearLayout);
    }

    /**
     * Measures at exactly 1240 px wide (mode 1073741824 is MeasureSpec.EXACTLY) with an
     * unconstrained height (mode 0 is UNSPECIFIED). The result is the text's natural height after
     * wrapping at that width.
     */
    public int measureTextHeight(TextView textView) {
        textView.measure(View.MeasureSpec.makeMeasureSpec(1240, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        int height = textView.getMeasuredHeight();
        // Stored in the shared field because paginateView reads measuredHeight, not this method's
        // return value.
        this.measuredHeight = height;
        return height;
    }

    /**
     * Called once, at the end of buildLayout, when pageCount is final. It swaps in new params so
     * the page holder spans every page.
     */
    public void resetPageSize() {
        this.page.setLayoutParams(new LinearLayout.LayoutParams(1240, this.pageCount * 1753));
        // The white background is set again, the same value used when page was created.
        this.page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Stores the column height from ViewHelper.measureHeight at the same exact 1240 width. Callers
     * invoke it just before adding a block, so the value is that block's start y.
     */
    public void measureLayoutOffset(LinearLayout linearLayout) {
        this.measuredOffset = ViewHelper.measureHeight(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, 1073741824));
    }

    /**
     * Uses the same measurement as measureLayoutOffset, but the result goes to measuredHeight as
     * the height of the block about to be checked. paginateLayout relies on the field, not the
     * return value.
     */
    public int measureLayoutHeight(LinearLayout linearLayout) {
        int height = ViewHelper.measureHeight(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, 1073741824));
        this.measuredHeight = height;
        return height;
    }

    /**
     * Meaningful once construction has finished. It counts every page added during pagination, and
     * is at least 1.
     */
    public int getNumberOfPage() {
        return this.pageCount;
    }
}
