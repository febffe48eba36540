/*
 * Builds a resume page in code, 1240 px wide, from a ResumeData2, and decides where page breaks
 * fall. The constructor calls buildPage, which fills one vertical content column in a fixed order:
 * header, objective, personal details, the optional list sections, declaration and signature.
 * Before each section heading and each list entry, updateUsedHeight records how tall the column
 * already is. The new block is then added and checked by pageBreakForLayout or pageBreakForView,
 * which push it onto the next page and increment pageCount when it would cross the page limit.
 * Finally resetPageSize sets the page height to pageCount times 1753 px.
 */
package app.resume.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
 * A view that lays out a resume template across one or more pages
 */
public abstract class ResumePageView4 extends RelativeLayout
{

    //page size is 1240 x 1753

    public RelativeLayout pageLayout;
    /**
     * contentLayout is the single column that receives every block, and it is the view that
     * updateUsedHeight measures. The divider field is replaced by a new accent-colored bar for
     * every section from personal details onward, so after buildPage it refers to the
     * declaration's bar.
     */
    public LinearLayout contentLayout, divider;

    /**
     * Source of every value on the page; buildPage only reads it. Many string getters have trim
     * called on them directly, so those values must be non-null whenever their section is
     * rendered.
     */
    public ResumeData2 resumeData;

    /**
     * Same Context that was passed to the RelativeLayout constructor; each child view is created
     * with it, and labels and string arrays are read through it.
     */
    public Context context;

    /**
     * Scratch layout params reused for each section heading and divider after the objective; it
     * ends up holding the params of the last divider built.
     */
    public LinearLayout.LayoutParams sectionParams;
    /**
     * Height of contentLayout as last measured by updateUsedHeight, which is the y offset in the
     * content column where the next block starts. The page-break checks add the new block's height
     * to it. It stays 0 until the first measurement, and only updateUsedHeight changes it.
     */
    public int usedHeight = 0;
    /**
     * Starts at 1 before buildPage runs, because this initializer runs after super returns and
     * before the constructor body. Each page break adds exactly one, and resetPageSize multiplies
     * it by 1753 to size the page container.
     */
    public int pageCount = 1;

    /**
     * Reassigned to a fresh TextView for every section heading, so after buildPage it points at
     * the declaration heading only.
     */
    public TextView headingText = null;

    /**
     * Passed to Color.parseColor for every divider, so it must be a color string that method
     * accepts; otherwise the method throws IllegalArgumentException and construction fails.
     */
    public String accentColor;

    /**
     * Written by both measurement helpers just before they return, so it holds only the most
     * recent measured height.
     */
    public int tempHeight = 0;
    /**
     * A value of 0 selects Typeface.DEFAULT. Any other value is used as an index into
     * ResumeUtils.FONT_FILES, so it must lie within that array's bounds.
     */
    public int fontStyle;

    /**
     * One shared typeface for every TextView on the page; each call supplies only the BOLD or
     * NORMAL style on top of it.
     */
    public Typeface typeface;

    /**
     * Filled from R.array.gender inside buildPage and indexed directly by the stored gender
     * integer.
     */
    public String[] genderStr;

    /**
     * Stores the inputs and builds the whole page at once, so the view is complete as soon as
     * construction returns. Because buildPage runs inside this constructor, a subclass's own field
     * initializers have not yet run when it executes.
     */
    public ResumePageView4(Context context, AttributeSet attrs, ResumeData2 resumeData, String color, int fontPath)
    {
        // attrs is used only here, by the RelativeLayout constructor; nothing in the page build
        // reads it.
        super(context, attrs);
        this.context = context;
        this.resumeData = resumeData;
        this.accentColor = color;
        // The int received as fontPath is an index, not a path, and buildPage uses it only to
        // choose the typeface.
        this.fontStyle=fontPath;

        // Must follow the four assignments above, because buildPage reads context, resumeData,
        // accentColor and fontStyle right away.
        buildPage();
        // pageLayout only exists once buildPage has run, so this call must come after it; the page
        // becomes this view's child.
        addView(this.pageLayout);

    }

    /**
     * Runs as one top-to-bottom pass. For each checked block the order is fixed: updateUsedHeight
     * runs first, the block is then added to contentLayout, and only then is it measured for a
     * page break. This way usedHeight covers only the content above the block. contentLayout is
     * attached to pageLayout at the very end, after all page breaks are decided.
     */
    public void buildPage()
    {
        // Choosing 0 skips asset loading entirely. Any other value builds the typeface from the
        // fonts/ asset folder and the FONT_FILES entry at that index.
        if (fontStyle==0)
            typeface=Typeface.DEFAULT;
        else
        typeface = ViewHelper.createTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontStyle], this.context.getAssets());

        /*
        * main layout which will hold all content
        * */
        pageLayout = new RelativeLayout(context);
        // The initial height is 1 × 1753 because pageCount is still 1 here; resetPageSize replaces
        // this once the final page count is known.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        // Page container's background; resetPageSize sets the same color again when it replaces
        // the size.
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        /*
        *
        * container to hold content view, it will hold all the resume content
        * */
        contentLayout = new LinearLayout(context);
        // With 80 px on each side, children get 1240 − 160 = 1080 px of width. The 60 px top and
        // bottom padding is part of the column, so it counts toward every usedHeight measurement.
        contentLayout.setPadding(80, 60, 80, 60);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The fixed 1240 px width matches the exact width spec that updateUsedHeight uses, so the
        // column measures the same way in both places. The height wraps as blocks are added.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));

        /*
        * gender labels, indexed by the stored gender value
        * */
        genderStr = context.getResources().getStringArray(R.array.gender);

        /*******************************************************************************
         about layout
         *******************************************************************************/

        /*
        * start about row which holds the photo and name
        * */
        LinearLayout aboutRowLayout = new LinearLayout(context);
        // aboutRowLayout keeps LinearLayout's default horizontal orientation, so the photo column
        // and the text column sit side by side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are zeroed explicitly, so the header row starts right at the column's top
        // padding.
        params.setMargins(0, 0, 0, 0);
        aboutRowLayout.setLayoutParams(params);
        contentLayout.addView(aboutRowLayout);

        /*
        * start image container which holds the photo picture
        * */
        LinearLayout imgContainer = new LinearLayout(context);
        // Zero width with weight 1 in both columns splits the 1080 px row evenly, giving each
        // column 540 px whatever it contains.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.weight = 1.0f;
        // Vertical orientation keeps the photo as a single stacked child inside the left half.
        imgContainer.setOrientation(LinearLayout.VERTICAL);
        imgContainer.setLayoutParams(containerParams);
        aboutRowLayout.addView(imgContainer);

        /*
        * image view to show photo
        * */
        ImageView photoImgView = new ImageView(context);
        // Fixed 100 × 200 px box, centered vertically within its container, regardless of the
        // decoded image's own size.
        LinearLayout.LayoutParams photoParmas = new LinearLayout.LayoutParams(100,200);
        photoParmas.gravity = Gravity.CENTER_VERTICAL;
        photoImgView.setLayoutParams(photoParmas);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that null is what the next test checks.
        Bitmap photoImg = BitmapFactory.decodeFile(resumeData.getPersonalDetail().getPhotoPath());
        // Without a photo the view is made INVISIBLE rather than GONE, so its 100 × 200 box still
        // reserves height in the header row.
        if (photoImg != null)
            photoImgView.setImageBitmap(photoImg);
        else
            photoImgView.setVisibility(INVISIBLE);
        imgContainer.addView(photoImgView);

        /*
        * start des container which holds the name and professional details
        * */
        LinearLayout desContainer = new LinearLayout(context);
        // The text column gets the other half of the row through the same zero-width, weight-1
        // setup as the photo column.
        LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        desParams.weight = 1.0f;
        desContainer.setOrientation(LinearLayout.VERTICAL);
        desContainer.setLayoutParams(desParams);
        aboutRowLayout.addView(desContainer);

        /*
        * name text view
        * */
        TextView nameText = new TextView(context);
        // The same helper call with the same arguments configures the email, phone, website and
        // LinkedIn lines below, so every header line shares one width and gravity.
        ViewHelper.setGravityAndSize(nameText, 5,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null name leaves an empty line in the column; otherwise ViewHelper.setFullName fills
        // the text from the whole resume data.
        if (resumeData.getPersonalDetail().getName() != null)
            ViewHelper.setFullName(resumeData,nameText);
        else
            nameText.setText("");

        // The name is drawn at 14 and the contact lines below at 8, making the name the largest
        // text on the page.
        ViewHelper.setColorAndSize("#000000", nameText, 14f);
        nameText.setTypeface(typeface, Typeface.BOLD);
        desContainer.addView(nameText);

        /*
         * email text view
         * */
        TextView emailText = new TextView(context);
        ViewHelper.setGravityAndSize(emailText, 5,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null email still adds the view with empty text, so the phone line keeps its position
        // below it.
        if (resumeData.getPersonalDetail().getEmail() != null)
            emailText.setText(resumeData.getPersonalDetail().getEmail());
        else
            emailText.setText("");
        ViewHelper.setColorAndSize("#000000", emailText, 8f);
        emailText.setTypeface(typeface, Typeface.NORMAL);
        desContainer.addView(emailText);

        /*
         * phone number text view
         * */
        TextView phoneText = new TextView(context);
        ViewHelper.setGravityAndSize(phoneText, 5,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The phone line follows the same rule: null gives an empty line rather than a missing
        // one.
        if (resumeData.getPersonalDetail().getPhone() != null)
            phoneText.setText(resumeData.getPersonalDetail().getPhone());
        else
            phoneText.setText("");
        ViewHelper.setColorAndSize("#000000", phoneText, 8f);
        phoneText.setTypeface(typeface, Typeface.NORMAL);
        desContainer.addView(phoneText);


        // The website line appears in the header only when the value is non-empty after trimming,
        // so a value of only spaces counts as empty. trim is called before any other use, so a
        // non-null website is expected here.
        if (!resumeData.getPersonalDetail().getWebsite().trim().toString().equals("")) {

            /*
             * website text view
             * */
            TextView webText = new TextView(context);
            ViewHelper.setGravityAndSize(webText, 5,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (resumeData.getPersonalDetail().getWebsite() != null)
                webText.setText(resumeData.getPersonalDetail().getWebsite());
            else
                webText.setVisibility(GONE);
            // Styled at the same size 8 and black color as the email and phone lines above it.
            ViewHelper.setColorAndSize("#000000", webText, 8f);
            webText.setTypeface(typeface, Typeface.NORMAL);
            desContainer.addView(webText);
        }

        // The same trimmed-emptiness test controls the LinkedIn line. LinkedIn and website also
        // appear again as labeled rows in the personal details list, using the same tests.
        if (!resumeData.getPersonalDetail().getLinkedin().trim().toString().equals("")) {

            /*
             * linkedin text view
             * */
            TextView linkedinText = new TextView(context);
            ViewHelper.setGravityAndSize(linkedinText, 5,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (resumeData.getPersonalDetail().getLinkedin() != null)
                linkedinText.setText(resumeData.getPersonalDetail().getLinkedin());
            else
                linkedinText.setVisibility(GONE);

            ViewHelper.setColorAndSize("#000000", linkedinText, 8f);
            linkedinText.setTypeface(typeface, Typeface.NORMAL);
            desContainer.addView(linkedinText);
        }


        /*******************************************************************************
         reusable layout
         *******************************************************************************/

        /*
        * reusable row container which hold a selection header with a horizontal view
        * */
        LinearLayout reusableRowLayout = new LinearLayout(context);
        // The params returned by orientedParams are given a 30 px top margin below, which becomes
        // the gap above every section heading row.
        params = ViewHelper.orientedParams(reusableRowLayout, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 0);
        reusableRowLayout.setLayoutParams(params);
        contentLayout.addView(reusableRowLayout);

        /*
        *  a text view which holds the selection header
        * */
        headingText = new TextView(context);
        // The 10 px bottom padding keeps the heading text clear of the divider bar placed just
        // beneath it.
        headingText.setPadding(0, 0, 0, 10);
        headingText.setGravity(Gravity.START);
        // This first heading is sized through ViewHelper.setSize with Gravity.START; every later
        // heading instead sets its params through gravityParams with Gravity.LEFT.
        ViewHelper.setSize(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, headingText);
        // The label is upper-cased with String.toUpperCase(), which follows the device's default
        // locale.
        headingText.setText(context.getString(R.string.career_objective).toUpperCase());
        headingText.setTextColor(Color.parseColor("#000000"));
        // TextView.setTextSize(float) takes scaled pixels, so headings are 9 sp against 8 sp for
        // body text.
        headingText.setTextSize(9f);
        headingText.setTypeface(typeface, Typeface.BOLD);
        reusableRowLayout.addView(headingText);

        /*
        * a horizontal view which will be used to show a divider
        * */
        LinearLayout reusableHr = new LinearLayout(context);
        // The divider is a 5 px tall bar spanning the row width, and its only visible property is
        // the accent background.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 5);
        // accentColor is parsed here and again for every later divider, so an unparsable color
        // fails on the first section.
        reusableHr.setBackgroundColor(Color.parseColor(accentColor));
        reusableHr.setLayoutParams(params);
        reusableRowLayout.addView(reusableHr);

        /*
        * a text view to show the string for the respective header
        * */
        TextView textBox1 = new TextView(context);
        LinearLayout.LayoutParams textParams1 = ViewHelper.gravityParams(textBox1, Gravity.CENTER_VERTICAL,
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 12 px side margins match the personal details list and the list entries, so all body
        // text lines up; the 14 px top margin matches the first entry of each list.
        textParams1.setMargins(12, 14, 12, 0);
        textBox1.setLayoutParams(textParams1);
        if (resumeData.getCareerObjective().getObjective() != null)
            textBox1.setText(resumeData.getCareerObjective().getObjective());
        else
            textBox1.setText("");
        ViewHelper.setColorAndSize("#000000", textBox1, 8f);
        textBox1.setTypeface(typeface, Typeface.NORMAL);
        // Added to the column itself, not to the heading row. The header, objective and personal
        // details blocks get no page-break check; the first usedHeight measurement happens at the
        // first non-null list section, or at the declaration if every list is null.
        contentLayout.addView(textBox1);


        /*******************************************************************************
         reusable layout
         *******************************************************************************/

        /*
        * reusable row container which hold a selection header with a horizontal view
        * */
        LinearLayout reusableRowLayout2 = new LinearLayout(context);
        // Second heading row, with the same 30 px top margin that separates sections.
        params = ViewHelper.orientedParams(reusableRowLayout2, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 0);
        reusableRowLayout2.setLayoutParams(params);
        contentLayout.addView(reusableRowLayout2);

        /*
        *  a text view which holds the selection header
        * */
        headingText = new TextView(context);
        headingText.setPadding(0, 0, 0, 10);
        // From here on, each heading's params come from gravityParams, are kept in sectionParams,
        // and are applied explicitly on the next line.
        sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        headingText.setLayoutParams(sectionParams);
        headingText.setText(context.getString(R.string.personal_detail).toUpperCase());
        headingText.setTextColor(Color.parseColor("#000000"));
        headingText.setTextSize(9f);
        headingText.setTypeface(typeface, Typeface.BOLD);
        reusableRowLayout2.addView(headingText);

        /*
        * a horizontal view which will be used to show a divider
        * */
        divider = new LinearLayout(context);
        // coloredParams receives the accent color, the divider and a 5 px height, and its result
        // is applied to the divider in the next line.
        sectionParams = ViewHelper.coloredParams(accentColor, divider,
                LinearLayout.LayoutParams.MATCH_PARENT, 5);
        divider.setLayoutParams(sectionParams);
        reusableRowLayout2.addView(divider);


        /*
        * list of personal detail rows
        * */
        LinearLayout reusableListLayout = new LinearLayout(context);
        // The vertical list that holds every personal detail row. Its 12 px side margins leave
        // each row 1080 − 24 = 1056 px wide.
        params = ViewHelper.orientedParams(reusableListLayout, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 14, 12, 0);
        reusableListLayout.setLayoutParams(params);
        contentLayout.addView(reusableListLayout);

        // The address row is built only when the trimmed address is non-empty; otherwise the
        // following rows move up.
        if (!resumeData.getPersonalDetail().getAddress().trim().equals("")) {

            /*
             * address item container, this will hold the address heading and value
             * */
            LinearLayout addressContainer = new LinearLayout(context);
            // Each row container stays horizontal so label and value sit side by side. The 12 px
            // bottom margin set next spaces one row from the next.
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 12);
            addressContainer.setLayoutParams(params);
            reusableListLayout.addView(addressContainer);

            /*
             * address heading text view
             * */
            TextView addressHeadText = new TextView(context);
            // The label gets zero width and weight 1, and the value below gets weight 3. That
            // splits the 1056 px row into a 264 px label and a 792 px value, so long values wrap
            // within their quarter-to-three-quarter column.
            LinearLayout.LayoutParams addressTextParams = ViewHelper.gravityParams(addressHeadText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            addressTextParams.weight = 1.0f;
            addressHeadText.setLayoutParams(addressTextParams);
            // setLabel receives the context, the label string resource, the view, the color and
            // the size; the bold style is applied afterwards.
            ViewHelper.setLabel(context, R.string.address, addressHeadText, "#000000", 8f);
            addressHeadText.setTypeface(typeface, Typeface.BOLD);
            addressContainer.addView(addressHeadText);

            /*
             * address text view
             * */
            TextView addressText = new TextView(context);
            LinearLayout.LayoutParams addressParams = ViewHelper.gravityParams(addressText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            addressParams.weight = 3.0f;
            addressText.setLayoutParams(addressParams);
            // The value TextView is styled directly, with black at 8 sp in the normal style,
            // unlike the label, which goes through setLabel.
            addressText.setText(resumeData.getPersonalDetail().getAddress());
            addressText.setTextColor(Color.parseColor("#000000"));
            addressText.setTextSize(8f);
            addressText.setTypeface(typeface, Typeface.NORMAL);
            addressContainer.addView(addressText);
        }

        // The date-of-birth row follows the same trimmed-emptiness rule and the 1:3 label-to-value
        // split.
        if (!resumeData.getPersonalDetail().getDob().trim().equals("")) {

            /*
             * DOB item container, this will hold the DOB heading and value
             * */
            LinearLayout dobContainer = new LinearLayout(context);
            LinearLayout.LayoutParams dobParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dobParams.setMargins(0, 0, 0, 12);
            dobContainer.setLayoutParams(dobParams);
            reusableListLayout.addView(dobContainer);

            /*
             * dob text view
             * */
            TextView dobHeadText = new TextView(context);
            LinearLayout.LayoutParams dobTextParams = ViewHelper.gravityParams(dobHeadText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            dobTextParams.weight = 1.0f;
            dobHeadText.setLayoutParams(dobTextParams);
            ViewHelper.setLabel(context, R.string.dob, dobHeadText, "#000000", 8f);
            dobHeadText.setTypeface(typeface, Typeface.BOLD);
            dobContainer.addView(dobHeadText);

            /*
             * DOB text view
             * */
            TextView dobText = new TextView(context);
            LinearLayout.LayoutParams dobParam = ViewHelper.gravityParams(dobText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            dobParam.weight = 3.0f;
            dobText.setLayoutParams(dobParam);
            dobText.setText(resumeData.getPersonalDetail().getDob());
            dobText.setTextColor(Color.parseColor("#000000"));
            dobText.setTextSize(8f);
            dobText.setTypeface(typeface, Typeface.NORMAL);
            dobContainer.addView(dobText);
        }


        /*
         * gender item container, this will hold the gender heading and value
         * */
        LinearLayout genderContainer = new LinearLayout(context);
        // The gender row is always added; no emptiness test guards it.
        LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        genderParams.setMargins(0, 0, 0, 12);
        genderContainer.setLayoutParams(genderParams);
        reusableListLayout.addView(genderContainer);

        /*
         * gender text view
         * */
        TextView genderText1 = new TextView(context);
        LinearLayout.LayoutParams genderTextParams = ViewHelper.gravityParams(genderText1, Gravity.CENTER_VERTICAL,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        genderTextParams.weight = 1.0f;
        genderText1.setLayoutParams(genderTextParams);
        ViewHelper.setLabel(context, R.string.gender, genderText1, "#000000", 8f);
        genderText1.setTypeface(typeface, Typeface.BOLD);
        genderContainer.addView(genderText1);

        /*
         * gender value box
         * */
        TextView genderText12 = new TextView(context);
        LinearLayout.LayoutParams genderParam = ViewHelper.gravityParams(genderText12, Gravity.CENTER_VERTICAL,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        genderParam.weight = 3.0f;
        genderText12.setLayoutParams(genderParam);
        // The stored gender integer is used directly as an array index. For example, 0 shows the
        // first entry of R.array.gender. Any value outside 0 to genderStr.length − 1 throws
        // ArrayIndexOutOfBoundsException.
        genderText12.setText(genderStr[resumeData.getPersonalDetail().getGender()]);
        genderText12.setTextColor(Color.parseColor("#000000"));
        genderText12.setTextSize(8f);
        genderText12.setTypeface(typeface, Typeface.NORMAL);
        genderContainer.addView(genderText12);


        /*
         * marital status item container, this will hold the marital status heading and value
         * */
        LinearLayout maritalContainer = new LinearLayout(context);
        // The marital status row is also always added, whatever the stored value.
        LinearLayout.LayoutParams maritalParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        maritalParams.setMargins(0, 0, 0, 12);
        maritalContainer.setLayoutParams(maritalParams);
        reusableListLayout.addView(maritalContainer);

        /*
         * marital status text view
         * */
        TextView maritalText1 = new TextView(context);
        LinearLayout.LayoutParams maritalTextParams = ViewHelper.gravityParams(maritalText1, Gravity.CENTER_VERTICAL,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        maritalTextParams.weight = 1.0f;
        maritalText1.setLayoutParams(maritalTextParams);
        ViewHelper.setLabel(context, R.string.marital_status, maritalText1, "#000000", 8f);
        maritalText1.setTypeface(typeface, Typeface.BOLD);
        maritalContainer.addView(maritalText1);

        /*
         * marital status value box
         * */
        TextView maritalText12 = new TextView(context);
        LinearLayout.LayoutParams maritalParam = ViewHelper.gravityParams(maritalText12, Gravity.CENTER_VERTICAL,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        maritalParam.weight = 3.0f;
        maritalText12.setLayoutParams(maritalParam);
        // The value is shown as stored; TextView displays a null value as empty text.
        maritalText12.setText(resumeData.getPersonalDetail().getMaritalStatus());
        maritalText12.setTextColor(Color.parseColor("#000000"));
        maritalText12.setTextSize(8f);
        maritalText12.setTypeface(typeface, Typeface.NORMAL);
        maritalContainer.addView(maritalText12);


        // The religion row is added only when the trimmed value is non-empty.
        if (!resumeData.getPersonalDetail().getReligion().trim().equals("")) {

            /*
             * religion item container, this will hold the religion heading and value
             * */
            LinearLayout religionContainer = new LinearLayout(context);
            LinearLayout.LayoutParams regiParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            regiParams.setMargins(0, 0, 0, 12);
            religionContainer.setLayoutParams(regiParams);
            reusableListLayout.addView(religionContainer);

            /*
             * religion text view
             * */
            TextView religionText = new TextView(context);
            LinearLayout.LayoutParams religionTextParams = ViewHelper.gravityParams(religionText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            religionTextParams.weight = 1.0f;
            religionText.setLayoutParams(religionTextParams);
            ViewHelper.setLabel(context, R.string.religion, religionText, "#000000", 8f);
            religionText.setTypeface(typeface, Typeface.BOLD);
            religionContainer.addView(religionText);

            /*
             * religion value box
             * */
            TextView religionText12 = new TextView(context);
            LinearLayout.LayoutParams religionParams = ViewHelper.gravityParams(religionText12, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            religionParams.weight = 3.0f;
            religionText12.setLayoutParams(religionParams);
            religionText12.setText(resumeData.getPersonalDetail().getReligion());
            religionText12.setTextColor(Color.parseColor("#000000"));
            religionText12.setTextSize(8f);
            religionText12.setTypeface(typeface, Typeface.NORMAL);
            religionContainer.addView(religionText12);
        }

        // The city row is added only when the trimmed city is non-empty.
        if (!resumeData.getPersonalDetail().getCity().trim().equals("")) {

            /*
             * city item container, this will hold the city heading and value
             * */
            LinearLayout cityContainer = new LinearLayout(context);
            LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            cityParams.setMargins(0, 0, 0, 12);
            cityContainer.setLayoutParams(cityParams);
            reusableListLayout.addView(cityContainer);

            /*
             * city text view
             * */
            TextView cityText = new TextView(context);
            LinearLayout.LayoutParams cityTextParams = ViewHelper.gravityParams(cityText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            cityTextParams.weight = 1.0f;
            cityText.setLayoutParams(cityTextParams);
            ViewHelper.setLabel(context, R.string.city, cityText, "#000000", 8f);
            cityText.setTypeface(typeface, Typeface.BOLD);
            cityContainer.addView(cityText);

            /*
             * city value box
             * */
            TextView cityText2 = new TextView(context);
            LinearLayout.LayoutParams cityParam = ViewHelper.gravityParams(cityText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            cityParam.weight = 3.0f;
            cityText2.setLayoutParams(cityParam);
            cityText2.setText(resumeData.getPersonalDetail().getCity());
            cityText2.setTextColor(Color.parseColor("#000000"));
            cityText2.setTextSize(8f);
            cityText2.setTypeface(typeface, Typeface.NORMAL);
            cityContainer.addView(cityText2);
        }


        // The state row is added only when the trimmed state is non-empty.
        if (!resumeData.getPersonalDetail().getState().trim().equals("")) {

            /*
             * state item container, this will hold the state heading and value
             * */
            LinearLayout stateContainer = new LinearLayout(context);
            LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            stateParams.setMargins(0, 0, 0, 12);
            stateContainer.setLayoutParams(stateParams);
            reusableListLayout.addView(stateContainer);

            /*
             * state text view
             * */
            TextView stateText = new TextView(context);
            LinearLayout.LayoutParams stateTextParams = ViewHelper.gravityParams(stateText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            stateTextParams.weight = 1.0f;
            stateText.setLayoutParams(stateTextParams);
            ViewHelper.setLabel(context, R.string.state, stateText, "#000000", 8f);
            stateText.setTypeface(typeface, Typeface.BOLD);
            stateContainer.addView(stateText);

            /*
             * state value box
             * */
            TextView stateText2 = new TextView(context);
            LinearLayout.LayoutParams stateParam = ViewHelper.gravityParams(stateText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            stateParam.weight = 3.0f;
            stateText2.setLayoutParams(stateParam);
            stateText2.setText(resumeData.getPersonalDetail().getState());
            stateText2.setTextColor(Color.parseColor("#000000"));
            stateText2.setTextSize(8f);
            stateText2.setTypeface(typeface, Typeface.NORMAL);
            stateContainer.addView(stateText2);
        }


        // The country row is added only when the trimmed country is non-empty.
        if (!resumeData.getPersonalDetail().getCountry().trim().equals("")) {

            /*
             * country item container, this will hold the country heading and value
             * */
            LinearLayout countryContainer = new LinearLayout(context);
            LinearLayout.LayoutParams countryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            countryParams.setMargins(0, 0, 0, 12);
            countryContainer.setLayoutParams(countryParams);
            reusableListLayout.addView(countryContainer);

            /*
             * country text view
             * */
            TextView countryText = new TextView(context);
            LinearLayout.LayoutParams countryTextParams = ViewHelper.gravityParams(countryText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            countryTextParams.weight = 1.0f;
            countryText.setLayoutParams(countryTextParams);
            ViewHelper.setLabel(context, R.string.country, countryText, "#000000", 8f);
            countryText.setTypeface(typeface, Typeface.BOLD);
            countryContainer.addView(countryText);

            /*
             * country value box
             * */
            TextView countryText2 = new TextView(context);
            LinearLayout.LayoutParams countryParam = ViewHelper.gravityParams(countryText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            countryParam.weight = 3.0f;
            countryText2.setLayoutParams(countryParam);
            countryText2.setText(resumeData.getPersonalDetail().getCountry());
            countryText2.setTextColor(Color.parseColor("#000000"));
            countryText2.setTextSize(8f);
            countryText2.setTypeface(typeface, Typeface.NORMAL);
            countryContainer.addView(countryText2);
        }


        // The postal code row is added only when the trimmed pincode is non-empty.
        if (!resumeData.getPersonalDetail().getPincode().trim().equals("")) {

            /*
             * postal code item container, this will hold the postal code heading and value
             * */
            LinearLayout postalCodeContainer = new LinearLayout(context);
            LinearLayout.LayoutParams postalCodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            postalCodeParams.setMargins(0, 0, 0, 12);
            postalCodeContainer.setLayoutParams(postalCodeParams);
            reusableListLayout.addView(postalCodeContainer);

            /*
             * postal code text view
             * */
            TextView postalCodeText = new TextView(context);
            LinearLayout.LayoutParams postalCodeTextParams = ViewHelper.gravityParams(postalCodeText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            postalCodeTextParams.weight = 1.0f;
            postalCodeText.setLayoutParams(postalCodeTextParams);
            ViewHelper.setLabel(context, R.string.pincode, postalCodeText, "#000000", 8f);
            postalCodeText.setTypeface(typeface, Typeface.BOLD);
            postalCodeContainer.addView(postalCodeText);

            /*
             * postal code value box
             * */
            TextView postalCodeText2 = new TextView(context);
            LinearLayout.LayoutParams postalCodeParam = ViewHelper.gravityParams(postalCodeText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            postalCodeParam.weight = 3.0f;
            postalCodeText2.setLayoutParams(postalCodeParam);
            postalCodeText2.setText(resumeData.getPersonalDetail().getPincode());
            postalCodeText2.setTextColor(Color.parseColor("#000000"));
            postalCodeText2.setTextSize(8f);
            postalCodeText2.setTypeface(typeface, Typeface.NORMAL);
            postalCodeContainer.addView(postalCodeText2);
        }


        // This LinkedIn row uses the same test as the header line, so a non-empty value is shown
        // twice: once in the header and once here.
        if (!resumeData.getPersonalDetail().getLinkedin().trim().equals("")) {

            /*
             * linked in item container, this will hold the linkedin heading and value
             * */
            LinearLayout linkedinContainer = new LinearLayout(context);
            LinearLayout.LayoutParams linkedinParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linkedinParams.setMargins(0, 0, 0, 12);
            linkedinContainer.setLayoutParams(linkedinParams);
            reusableListLayout.addView(linkedinContainer);

            /*
             * linkedin text view
             * */
            TextView linkedinText = new TextView(context);
            LinearLayout.LayoutParams linkedinTextParams = ViewHelper.gravityParams(linkedinText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            linkedinTextParams.weight = 1.0f;
            linkedinText.setLayoutParams(linkedinTextParams);
            ViewHelper.setLabel(context, R.string.linkedin, linkedinText, "#000000", 8f);
            linkedinText.setTypeface(typeface, Typeface.BOLD);
            linkedinContainer.addView(linkedinText);

            /*
             * linkedin value box
             * */
            TextView linkedinText2 = new TextView(context);
            LinearLayout.LayoutParams linkedinParam = ViewHelper.gravityParams(linkedinText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            linkedinParam.weight = 3.0f;
            linkedinText2.setLayoutParams(linkedinParam);
            linkedinText2.setText(resumeData.getPersonalDetail().getLinkedin());
            linkedinText2.setTextColor(Color.parseColor("#000000"));
            linkedinText2.setTextSize(8f);
            linkedinText2.setTypeface(typeface, Typeface.NORMAL);
            linkedinContainer.addView(linkedinText2);
        }


        // Likewise, a non-empty website appears both in the header and as this labeled row.
        if (!resumeData.getPersonalDetail().getWebsite().trim().equals("")) {

            /*
             * website item container, this will hold the website heading and value
             * */
            LinearLayout websiteContainer = new LinearLayout(context);
            LinearLayout.LayoutParams websiteParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            websiteParams.setMargins(0, 0, 0, 12);
            websiteContainer.setLayoutParams(websiteParams);
            reusableListLayout.addView(websiteContainer);

            /*
             * website text view
             * */
            TextView websiteText = new TextView(context);
            LinearLayout.LayoutParams websiteTextParams = ViewHelper.gravityParams(websiteText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            websiteTextParams.weight = 1.0f;
            websiteText.setLayoutParams(websiteTextParams);
            ViewHelper.setLabel(context, R.string.website, websiteText, "#000000", 8f);
            websiteText.setTypeface(typeface, Typeface.BOLD);
            websiteContainer.addView(websiteText);

            /*
             * website value box
             * */
            TextView websiteText2 = new TextView(context);
            LinearLayout.LayoutParams websiteParam = ViewHelper.gravityParams(websiteText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            websiteParam.weight = 3.0f;
            websiteText2.setLayoutParams(websiteParam);
            websiteText2.setText(resumeData.getPersonalDetail().getWebsite());
            websiteText2.setTextColor(Color.parseColor("#000000"));
            websiteText2.setTextSize(8f);
            websiteText2.setTypeface(typeface, Typeface.NORMAL);
            websiteContainer.addView(websiteText2);
        }


        // The languages row is added whenever the list exists. An empty list still adds the label,
        // with an empty value.
        if (resumeData.getLanguages() != null) {

            String language = "";
            // Joins the names with ", " and no trailing separator. For example, ["English",
            // "French", "German"] becomes "English" after i = 0, then "English, French", then
            // "English, French, German".
            for (int i = 0; i < resumeData.getLanguages().size(); i++) {
                if (i == 0) {
                    language = resumeData.getLanguages().get(i).getLanguage();
                } else {
                    language += ", " + resumeData.getLanguages().get(i).getLanguage();
                }
            }

            /*
             * language item container, this will hold the language heading and the joined list
             * */
            LinearLayout languageContainer = new LinearLayout(context);
            LinearLayout.LayoutParams languageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            languageParams.setMargins(0, 0, 0, 12);
            languageContainer.setLayoutParams(languageParams);
            reusableListLayout.addView(languageContainer);

            /*
             * language heading text view
             * */
            TextView languageText = new TextView(context);
            LinearLayout.LayoutParams languageTextParams = ViewHelper.gravityParams(languageText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            languageTextParams.weight = 1.0f;
            languageText.setLayoutParams(languageTextParams);
            ViewHelper.setLabel(context, R.string.languages_known, languageText, "#000000", 8f);
            languageText.setTypeface(typeface, Typeface.BOLD);
            languageContainer.addView(languageText);

            /*
             * language box
             * */
            TextView languageText2 = new TextView(context);
            LinearLayout.LayoutParams languageParam = ViewHelper.gravityParams(languageText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            languageParam.weight = 3.0f;

            // setParamsAndText receives the weight-3 params, the joined text, the color and the
            // size; only the typeface is set separately afterwards.
            ViewHelper.setParamsAndText(languageText2, languageParam,language,"#000000",8f);


            languageText2.setTypeface(typeface, Typeface.NORMAL);
            languageContainer.addView(languageText2);
        }

        // The hobbies row follows the languages rule: present whenever the list is non-null, with
        // an empty value for an empty list.
        if (resumeData.getHobbies() != null) {

            String hobby = "";
            // The same first-item-then-", "-prefix loop builds the hobby line. For example,
            // ["Chess", "Running"] gives "Chess, Running".
            for (int i = 0; i < resumeData.getHobbies().size(); i++) {
                if (i == 0) {
                    hobby = resumeData.getHobbies().get(i).getHobby();
                } else {
                    hobby += ", " + resumeData.getHobbies().get(i).getHobby();
                }
            }

            /*
             * hobby item container, this will hold the hobby heading and the joined list
             * */
            LinearLayout hobbyContainer = new LinearLayout(context);
            LinearLayout.LayoutParams hobbyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbyParams.setMargins(0, 0, 0, 12);
            hobbyContainer.setLayoutParams(hobbyParams);
            reusableListLayout.addView(hobbyContainer);

            /*
             * hobby heading text view
             * */
            TextView hobbyText = new TextView(context);
            LinearLayout.LayoutParams hobbyTextParams = ViewHelper.gravityParams(hobbyText, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbyTextParams.weight = 1.0f;
            hobbyText.setLayoutParams(hobbyTextParams);
            ViewHelper.setLabel(context, R.string.hobby, hobbyText, "#000000", 8f);
            hobbyText.setTypeface(typeface, Typeface.BOLD);
            hobbyContainer.addView(hobbyText);

            /*
             * hobby box
             * */
            TextView hobbyText2 = new TextView(context);
            LinearLayout.LayoutParams hobbyParam = ViewHelper.gravityParams(hobbyText2, Gravity.CENTER_VERTICAL,
                    0, LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbyParam.weight = 3.0f;

            // Same helper as the language value, so both joined rows share one style and the 3/4
            // width.
            ViewHelper.setParamsAndText(hobbyText2, hobbyParam,hobby,"#000000",8f);

            hobbyText2.setTypeface(typeface, Typeface.NORMAL);
            hobbyContainer.addView(hobbyText2);
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getEducations() != null) {

            /*
             *  current page  used height
             * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // usedHeight was measured just before this row was created, so it is the y offset
            // where the education heading will start. The row is then added and passed to
            // pageBreakForLayout.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.education_details).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // Checks the heading row on its own, before any entry. A heading that would cross the
            // page limit moves to the next page rather than being left alone at the bottom.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per education entry
            * */

            for (int i = 0; i < resumeData.getEducations().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                // One container per entry. usedHeight is re-measured before each one, so each
                // check covers this entry alone, stacked on everything above it.
                LinearLayout.LayoutParams itemParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry sits 14 px below the heading and later entries 25 px below the
                // previous entry. A page break replaces this margin.
                itemParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                repeatableItemContainer.setLayoutParams(itemParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * course for each education entry
                * */

                TextView boardText = new TextView(context);
                ViewHelper.setGravityAndSize(boardText, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The course line is always added, even when empty, so every entry has at least
                // one line.
                boardText.setText(resumeData.getEducations().get(i).getCourse());
                boardText.setTextColor(Color.parseColor("#000000"));
                boardText.setTextSize(8f);
                boardText.setTypeface(typeface, Typeface.BOLD);
                repeatableItemContainer.addView(boardText);


                // The institute line is added only when the trimmed institute is non-empty.
                if (resumeData.getEducations().get(i).getInstitute().trim().length() > 0) {

                    /*
                    * college for each education entry
                    * */
                    TextView schoolText = new TextView(context);
                    ViewHelper.setGravityAndSize(schoolText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    schoolText.setText(resumeData.getEducations().get(i).getInstitute());
                    schoolText.setTextColor(Color.parseColor("#000000"));
                    schoolText.setTextSize(8f);
                    schoolText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(schoolText);
                }

                // The percentage line is added only when the trimmed percentage is non-empty.
                if (resumeData.getEducations().get(i).getPercentage().trim().length() > 0) {

                    /*
                    * percentage for each education entry
                    * */
                    TextView percentageText = new TextView(context);
                    ViewHelper.setGravityAndSize(percentageText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    percentageText.setText(resumeData.getEducations().get(i).getPercentage());
                    percentageText.setTextColor(Color.parseColor("#000000"));
                    percentageText.setTextSize(8f);
                    percentageText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(percentageText);
                }

                // A pursuing value of 0 takes the finished branch. Any other value, not just 1,
                // takes the still-pursuing branch below.
                if (resumeData.getEducations().get(i).getPursuing() == 0) {

                    // A finished entry shows a year line only when both a start (length from
                    // educationStartLength) and a non-empty end year exist; otherwise no year line
                    // appears.
                    if (ViewHelper.educationStartLength(resumeData.getEducations().get(i)) > 0 && resumeData.getEducations().get(i).getEndYear().trim().length() > 0) {

                        /*
                        * year of passing for each education entry
                        * */
                        TextView yearText = new TextView(context);
                        StringBuilder yearBuilder = ViewHelper.gravityBuilder(yearText, Gravity.CENTER_VERTICAL,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // appendEducationStart is given " - " as the separator, and the end year
                        // is appended after it, so the line reads start, separator, end.
                        ViewHelper.appendEducationStart(resumeData.getEducations().get(i),yearBuilder," - ");
                        yearText.setText(yearBuilder.append(resumeData.getEducations().get(i).getEndYear()).toString());
                        yearText.setTextColor(Color.parseColor("#000000"));
                        yearText.setTextSize(8f);
                        yearText.setTypeface(typeface, Typeface.NORMAL);
                        repeatableItemContainer.addView(yearText);

                    }
                } else {

                    // A still-pursuing entry needs only a start value; the end position is filled
                    // by the pursuing string resource.
                    if (ViewHelper.educationStartLength(resumeData.getEducations().get(i)) > 0) {

                        /*
                        * still pursuing
                        * */
                        TextView yearText = new TextView(context);
                        StringBuilder yearBuilder = ViewHelper.gravityBuilder(yearText, Gravity.CENTER_VERTICAL,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendEducationStart(resumeData.getEducations().get(i), yearBuilder, " - ");
                        yearText.setText(yearBuilder.append(
                                context.getString(R.string.pursuing)).toString());
                        yearText.setTextColor(Color.parseColor("#000000"));
                        yearText.setTextSize(8f);
                        yearText.setTypeface(typeface, Typeface.NORMAL);
                        repeatableItemContainer.addView(yearText);

                    }
                }


                // Runs after every line of the entry is added, so the whole entry's height is
                // measured. An entry is moved as one block and never split across pages.
                pageBreakForLayout(repeatableItemContainer);

            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getWorkExperiences() != null) {

            /*
             *  current page  used height
             * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // The work experience heading row gets the same 30 px top margin, with usedHeight
            // measured just before it.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.work_experience).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // Moves the work heading to the next page when it alone would cross the current page
            // limit.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per work experience entry
            * */

            for (int i = 0; i < resumeData.getWorkExperiences().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                LinearLayout.LayoutParams itemParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same 14 px first / 25 px later spacing as education entries.
                itemParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                repeatableItemContainer.setLayoutParams(itemParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * company for each work experience entry
                * */

                TextView boardText = new TextView(context);
                ViewHelper.setGravityAndSize(boardText, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The company line is always added and drawn bold as the entry's title line.
                boardText.setText(resumeData.getWorkExperiences().get(i).getCompany());
                boardText.setTextColor(Color.parseColor("#000000"));
                boardText.setTextSize(8f);
                boardText.setTypeface(typeface, Typeface.BOLD);
                repeatableItemContainer.addView(boardText);


                // The designation line is added only when the trimmed designation is non-empty.
                if (resumeData.getWorkExperiences().get(i).getDesignation().trim().length() > 0) {

                    /*
                    * designation for each work experience entry
                    * */
                    TextView schoolText = new TextView(context);
                    ViewHelper.setGravityAndSize(schoolText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    schoolText.setText(resumeData.getWorkExperiences().get(i).getDesignation());
                    schoolText.setTextColor(Color.parseColor("#000000"));
                    schoolText.setTextSize(8f);
                    schoolText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(schoolText);
                }

                // A currentlyWorking value of 0 means a finished job; any other value takes the
                // current-job branch.
                if (resumeData.getWorkExperiences().get(i).getCurrentlyWorking() == 0) {

                    // A finished job shows a date line only when a start exists and the trimmed
                    // end date is non-empty.
                    if (ViewHelper.workStartLength(resumeData.getWorkExperiences().get(i)) > 0 && resumeData.getWorkExperiences().get(i).getEndDate().trim().length() > 0) {

                        /*
                        * duration for each work experience entry
                        * */
                        TextView yearText = new TextView(context);
                        StringBuilder yearBuilder = ViewHelper.gravityBuilder(yearText, Gravity.CENTER_VERTICAL,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The work start is appended with " - " as the separator, and the end date
                        // follows it.
                        ViewHelper.appendWorkStart(resumeData.getWorkExperiences().get(i), yearBuilder, " - ");
                        yearText.setText(yearBuilder.append(resumeData.getWorkExperiences().get(i).getEndDate()).toString());
                        yearText.setTextColor(Color.parseColor("#000000"));
                        yearText.setTextSize(8f);
                        yearText.setTypeface(typeface, Typeface.NORMAL);
                        repeatableItemContainer.addView(yearText);

                    }
                } else {

                    // A current job needs only a start value to get a date line.
                    if (ViewHelper.workStartLength(resumeData.getWorkExperiences().get(i)) > 0) {

                        /*
                        * current job
                        * */
                        TextView yearText = new TextView(context);
                        StringBuilder yearBuilder = ViewHelper.gravityBuilder(yearText, Gravity.CENTER_VERTICAL,
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The current-job line uses a single space as separator before the present
                        // string resource, unlike the " - " used for finished jobs.
                        ViewHelper.appendWorkStart(resumeData.getWorkExperiences().get(i), yearBuilder, " ");
                        yearText.setText(yearBuilder.append(
                                context.getString(R.string.present)).toString());
                        yearText.setTextColor(Color.parseColor("#000000"));
                        yearText.setTextSize(8f);
                        yearText.setTypeface(typeface, Typeface.NORMAL);
                        repeatableItemContainer.addView(yearText);

                    }
                }

                // The description is added only when its trimmed text is non-empty. Its 15 px top
                // margin sets it apart from the title and date lines.
                if (resumeData.getWorkExperiences().get(i).getDescription().trim().length() > 0) {

                    /*
                     * description for each work experience entry
                     * */
                    TextView descriptionText = new TextView(context);
                    LinearLayout.LayoutParams descriptionParams = ViewHelper.gravityParams(descriptionText, Gravity.CENTER_VERTICAL,
                            LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    descriptionParams.setMargins(0, 15, 0, 0);
                    descriptionText.setLayoutParams(descriptionParams);
                    descriptionText.setText(resumeData.getWorkExperiences().get(i).getDescription());
                    descriptionText.setTextColor(Color.parseColor("#000000"));
                    descriptionText.setTextSize(8f);
                    descriptionText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(descriptionText);
                }


                // Checks the complete work entry, description included, so a long description can
                // push the whole entry to the next page.
                pageBreakForLayout(repeatableItemContainer);

            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getProjects() != null) {

            /*
             *  current page  used height
             * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // The projects heading row follows the same measure, add, check sequence as the
            // sections above.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.projects).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // A project heading that would cross the limit moves by itself before any project is
            // measured.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per project entry
            * */

            for (int i = 0; i < resumeData.getProjects().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                LinearLayout.LayoutParams itemParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same spacing rule, 14 px then 25 px, applies to project entries.
                itemParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                repeatableItemContainer.setLayoutParams(itemParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * title for each project entry
                * */

                TextView boardText = new TextView(context);
                ViewHelper.setGravityAndSize(boardText, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The title line is always added, bold, as the first line of each project.
                boardText.setText(resumeData.getProjects().get(i).getTitle());
                boardText.setTextColor(Color.parseColor("#000000"));
                boardText.setTextSize(8f);
                boardText.setTypeface(typeface, Typeface.BOLD);
                repeatableItemContainer.addView(boardText);


                // The role line is added only when the trimmed role is non-empty.
                if (resumeData.getProjects().get(i).getRole().trim().length() > 0) {

                    /*
                    * role for each project entry
                    * */
                    TextView schoolText = new TextView(context);
                    ViewHelper.setGravityAndSize(schoolText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    schoolText.setText(resumeData.getProjects().get(i).getRole());
                    schoolText.setTextColor(Color.parseColor("#000000"));
                    schoolText.setTextSize(8f);
                    schoolText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(schoolText);
                }

                // The client line is added only when the trimmed client is non-empty.
                if (resumeData.getProjects().get(i).getClient().trim().length() > 0) {

                    /*
                    * client for each project entry
                    * */
                    TextView client = new TextView(context);
                    ViewHelper.setGravityAndSize(client, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    client.setText(resumeData.getProjects().get(i).getClient());
                    client.setTextColor(Color.parseColor("#000000"));
                    client.setTextSize(8f);
                    client.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(client);
                }


                // The team members line is added only when the trimmed value is non-empty.
                if (resumeData.getProjects().get(i).getTeamMembers().trim().length() > 0) {

                    /*
                    * team members for each project entry
                    * */
                    TextView members = new TextView(context);
                    StringBuilder membersBuilder = ViewHelper.gravityBuilder(members, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // appendLabel places the team members label and a single space in the builder,
                    // and the members text is appended after them.
                    ViewHelper.appendLabel(context, R.string.team_members, membersBuilder, " ");
                    members.setText(membersBuilder.append(
                            resumeData.getProjects().get(i).getTeamMembers()).toString());
                    members.setTextColor(Color.parseColor("#000000"));
                    members.setTextSize(8f);
                    members.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(members);
                }


                // The project description gets the same 15 px top gap as work descriptions, and
                // only when it is non-empty after trimming.
                if (resumeData.getProjects().get(i).getDescription().trim().length() > 0) {

                    /*
                     * description for each project entry
                     * */
                    TextView descriptionText = new TextView(context);
                    LinearLayout.LayoutParams descriptionParams = ViewHelper.gravityParams(descriptionText, Gravity.CENTER_VERTICAL,
                            LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    descriptionParams.setMargins(0, 15, 0, 0);
                    descriptionText.setLayoutParams(descriptionParams);
                    descriptionText.setText(resumeData.getProjects().get(i).getDescription());
                    descriptionText.setTextColor(Color.parseColor("#000000"));
                    descriptionText.setTextSize(8f);
                    descriptionText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(descriptionText);
                }


                // The whole project entry is measured after all its optional lines, then moved as
                // a unit if needed.
                pageBreakForLayout(repeatableItemContainer);

            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getSkills() != null) {

                /*
                 *  current page  used height
                 * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // The skills heading row, built and checked like the other list headings.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.skills).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // Page check for the skills heading alone.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per skill entry
            * */

            for (int i = 0; i < resumeData.getSkills().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                LinearLayout.LayoutParams repeatableParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Skill entries are spaced 15 px apart after the first, tighter than the 25 px
                // used by the other lists.
                repeatableParams.setMargins(12, i == 0 ? 14 : 15, 12, 0);
                repeatableItemContainer.setLayoutParams(repeatableParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * name for each skill entry
                * */

                TextView boardText = new TextView(context);
                ViewHelper.setGravityAndSize(boardText, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                boardText.setText(resumeData.getSkills().get(i).getName());
                boardText.setTextColor(Color.parseColor("#000000"));
                boardText.setTextSize(8f);
                // Skill names use the normal style, not bold like the course, company, project
                // title and reference name lines.
                boardText.setTypeface(typeface, Typeface.NORMAL);
                repeatableItemContainer.addView(boardText);


                // The skill description line is added only when the trimmed description is
                // non-empty.
                if (resumeData.getSkills().get(i).getDescription().trim().length() > 0) {

                    /*
                    * description for each skill entry
                    * */
                    TextView schoolText = new TextView(context);
                    ViewHelper.setGravityAndSize(schoolText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    schoolText.setText(resumeData.getSkills().get(i).getDescription());
                    schoolText.setTextColor(Color.parseColor("#000000"));
                    schoolText.setTextSize(8f);
                    schoolText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(schoolText);
                }

                // Each skill entry is checked separately, so consecutive skills can fall on
                // different pages.
                pageBreakForLayout(repeatableItemContainer);

            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getAchievements() != null) {

            /*
             *  current page  used height
             * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // The achievements heading row, built with the same 30 px top margin.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.achievements).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // Page check for the achievements heading before any entry.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per achievement entry
            * */

            for (int i = 0; i < resumeData.getAchievements().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                LinearLayout.LayoutParams repeatableParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Achievement entries use the 14 px / 25 px spacing.
                repeatableParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                repeatableItemContainer.setLayoutParams(repeatableParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * title for each achievement entry
                * */

                TextView boardText = new TextView(context);
                ViewHelper.setGravityAndSize(boardText, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                boardText.setText(resumeData.getAchievements().get(i).getTitle());
                boardText.setTextColor(Color.parseColor("#000000"));
                boardText.setTextSize(8f);
                boardText.setTypeface(typeface, Typeface.NORMAL);
                // The achievement title is drawn in the normal style and always added.
                repeatableItemContainer.addView(boardText);


                // The description line is added only when its trimmed text is non-empty.
                if (resumeData.getAchievements().get(i).getDescription().trim().length() > 0) {

                    /*
                    * description for each achievement entry
                    * */
                    TextView schoolText = new TextView(context);
                    ViewHelper.setGravityAndSize(schoolText, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    schoolText.setText(resumeData.getAchievements().get(i).getDescription());
                    schoolText.setTextColor(Color.parseColor("#000000"));
                    schoolText.setTextSize(8f);
                    schoolText.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(schoolText);
                }

                // Entry-level page check, matching the other lists.
                pageBreakForLayout(repeatableItemContainer);
            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        if (resumeData.getReferences() != null) {

            /*
             *  current page  used height
             * */
            updateUsedHeight(contentLayout);

            /*
            * reusable row container which hold a selection header with a horizontal view
            * */
            LinearLayout repeatableRowLayout = new LinearLayout(context);
            // The references heading row, measured and added like the others.
            params = ViewHelper.orientedParams(repeatableRowLayout, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 30, 0, 0);
            repeatableRowLayout.setLayoutParams(params);
            contentLayout.addView(repeatableRowLayout);

            /*
            *  a text view which holds the selection header
            * */
            headingText = new TextView(context);
            headingText.setPadding(0, 0, 0, 10);
            sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                    LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headingText.setLayoutParams(sectionParams);
            headingText.setText(context.getString(R.string.ref).toUpperCase());
            headingText.setTextColor(Color.parseColor("#000000"));
            headingText.setTextSize(9f);
            headingText.setTypeface(typeface, Typeface.BOLD);
            repeatableRowLayout.addView(headingText);

            /*
            * a horizontal view which will be used to show a divider
            * */
            divider = new LinearLayout(context);
            sectionParams = ViewHelper.coloredParams(accentColor, divider,
                    LinearLayout.LayoutParams.MATCH_PARENT, 5);
            divider.setLayoutParams(sectionParams);
            repeatableRowLayout.addView(divider);


            // Page check for the references heading alone.
            pageBreakForLayout(repeatableRowLayout);

            /*
            * one item container per reference entry
            * */

            for (int i = 0; i < resumeData.getReferences().size(); i++) {

                /*
                *
                * current page used height
                * */
                updateUsedHeight(contentLayout);

                /*
                * internal repeatable items
                * */
                LinearLayout repeatableItemContainer = new LinearLayout(context);
                LinearLayout.LayoutParams repeatableParams = ViewHelper.orientedParams(repeatableItemContainer, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Reference entries use the 14 px / 25 px spacing.
                repeatableParams.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                repeatableItemContainer.setLayoutParams(repeatableParams);
                contentLayout.addView(repeatableItemContainer);

                /*
                * name for each reference entry
                * */

                TextView name = new TextView(context);
                ViewHelper.setGravityAndSize(name, Gravity.CENTER_VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The reference name is always added, bold, as the entry's first line.
                name.setText(resumeData.getReferences().get(i).getName());
                name.setTextColor(Color.parseColor("#000000"));
                name.setTextSize(8f);
                name.setTypeface(typeface, Typeface.BOLD);
                repeatableItemContainer.addView(name);


                // The profession line is added only when the trimmed profession is non-empty.
                if (resumeData.getReferences().get(i).getProfession().trim().length() > 0) {

                    /*
                    * profession for each reference entry
                    * */
                    TextView profession = new TextView(context);
                    ViewHelper.setGravityAndSize(profession, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    profession.setText(resumeData.getReferences().get(i).getProfession());
                    profession.setTextColor(Color.parseColor("#000000"));
                    profession.setTextSize(8f);
                    profession.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(profession);
                }

                // The category line is added only when the trimmed category is non-empty.
                if (resumeData.getReferences().get(i).getCategory().trim().length() > 0) {

                    /*
                    * category for each reference entry
                    * */
                    TextView categary = new TextView(context);
                    ViewHelper.setGravityAndSize(categary, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    categary.setText(resumeData.getReferences().get(i).getCategory());
                    categary.setTextColor(Color.parseColor("#000000"));
                    categary.setTextSize(8f);
                    categary.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(categary);
                }

                // The company line is added only when the trimmed company is non-empty.
                if (resumeData.getReferences().get(i).getCompany().trim().length() > 0) {

                    /*
                    * company for each reference entry
                    * */
                    TextView company = new TextView(context);
                    ViewHelper.setGravityAndSize(company, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    company.setText(resumeData.getReferences().get(i).getCompany());
                    company.setTextColor(Color.parseColor("#000000"));
                    company.setTextSize(8f);
                    company.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(company);
                }


                // The contact line is added only when the trimmed contact is non-empty; its
                // margins are explicitly zero.
                if (resumeData.getReferences().get(i).getContact().trim().length() > 0) {

                    /*
                    * contact for each reference entry
                    * */
                    TextView knownPerson = new TextView(context);
                    LinearLayout.LayoutParams personParams = ViewHelper.gravityParams(knownPerson, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    personParams.setMargins(0, 0, 0, 0);
                    knownPerson.setLayoutParams(personParams);
                    knownPerson.setText(resumeData.getReferences().get(i).getContact());
                    knownPerson.setTextColor(Color.parseColor("#000000"));
                    knownPerson.setTextSize(8f);
                    knownPerson.setTypeface(typeface, Typeface.NORMAL);
                    repeatableItemContainer.addView(knownPerson);
                }

                // Checks the complete reference entry after all optional lines are in place.
                pageBreakForLayout(repeatableItemContainer);

            }
        }


        /*******************************************************************************
         repeatable layout
         *******************************************************************************/

        /*
         *  current page  used height
         * */
        updateUsedHeight(contentLayout);

        /*
        * reusable row container which hold a selection header with a horizontal view
        * */
        LinearLayout repeatableRowLayout1 = new LinearLayout(context);
        // The declaration section is always rendered, with no null test on the section itself.
        // usedHeight is measured just before this row is added, as for the other sections.
        params = ViewHelper.orientedParams(repeatableRowLayout1, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 0);
        repeatableRowLayout1.setLayoutParams(params);
        contentLayout.addView(repeatableRowLayout1);

        /*
        *  a text view which holds the selection header
        * */
        headingText = new TextView(context);
        headingText.setPadding(0, 0, 0, 10);
        sectionParams = ViewHelper.gravityParams(headingText, Gravity.LEFT,
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        headingText.setLayoutParams(sectionParams);
        headingText.setText(context.getString(R.string.declaration).toUpperCase());
        headingText.setTextColor(Color.parseColor("#000000"));
        headingText.setTextSize(9f);
        headingText.setTypeface(typeface, Typeface.BOLD);
        repeatableRowLayout1.addView(headingText);

        /*
        * a horizontal view which will be used to show a divider
        * */
        divider = new LinearLayout(context);
        sectionParams = ViewHelper.coloredParams(accentColor, divider,
                LinearLayout.LayoutParams.MATCH_PARENT, 5);
        divider.setLayoutParams(sectionParams);
        repeatableRowLayout1.addView(divider);


        // Checks only the declaration heading row; the statement text gets its own measurement and
        // check below.
        pageBreakForLayout(repeatableRowLayout1);

        /*
        * current page used height
        * */
        updateUsedHeight(contentLayout);

        /*
        * a text view to show the string for the respective header
        * */
        TextView textBox3 = new TextView(context);
        LinearLayout.LayoutParams textParams3 = ViewHelper.gravityParams(textBox3, Gravity.CENTER_VERTICAL,
                LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 12 px sides and 14 px top match the objective text. A page break in pageBreakForView
        // replaces these margins.
        textParams3.setMargins(12, 14, 12, 0);
        textBox3.setLayoutParams(textParams3);
        // A null statement gives an empty text line, which is still added and still checked.
        if (resumeData.getDeclaration().getStatement() != null)
            textBox3.setText(resumeData.getDeclaration().getStatement());
        else
            textBox3.setText("");
        ViewHelper.setColorAndSize("#000000", textBox3, 8f);
        textBox3.setTypeface(typeface, Typeface.NORMAL);
        contentLayout.addView(textBox3);

        // Runs after usedHeight was updated to include the declaration heading, so the statement's
        // height is stacked on the heading, not on the last list entry.
        pageBreakForView(textBox3);


        /*******************************************************************************
         signature layout
         *******************************************************************************/
        updateUsedHeight(contentLayout);

        LinearLayout signatureContainer = new LinearLayout(context);
        LinearLayout.LayoutParams signatureParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 50 px top margin separates the signature block from the declaration; like any
        // margin, it is lost if the block is moved by a page break.
        signatureParams.setMargins(0, 50, 0, 0);
        signatureContainer.setLayoutParams(signatureParams);
        contentLayout.addView(signatureContainer);

        LinearLayout signatureContainer1 = new LinearLayout(context);
        // Two zero-width, weight-1 halves split the signature row evenly: date and place on the
        // left, signature image and name on the right.
        LinearLayout.LayoutParams signatureParams1 = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        signatureParams1.weight = 1.0f;
        signatureContainer1.setOrientation(LinearLayout.VERTICAL);
        signatureContainer1.setLayoutParams(signatureParams1);
        signatureContainer.addView(signatureContainer1);

        /*
        * date view
        * */
        TextView dateText = new TextView(context);
        // The date line wraps its content on both axes, unlike the full-width body lines.
        ViewHelper.setGravityAndSize(dateText, Gravity.LEFT,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a date present, the text is the date label, ": ", then the date; a null date gives
        // an empty line.
        if (resumeData.getDeclaration().getDate() != null) {
            StringBuilder builder = new StringBuilder();
                ViewHelper.appendLabel(context, R.string.date, builder, ": ");
                dateText.setText(builder.append(resumeData.getDeclaration().getDate()).toString());
        }
        else
            dateText.setText("");
        ViewHelper.setColorAndSize("#000000", dateText, 8f);
        dateText.setTypeface(typeface, Typeface.NORMAL);
        signatureContainer1.addView(dateText);

        /*
         * place text view
         * */
        TextView placeText = new TextView(context);
        // The place line is sized through setSize with wrap content on both axes and no explicit
        // gravity.
        ViewHelper.setSize(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, placeText);
        // Built the same way as the date: label, ": ", then the value, or empty text when the
        // place is null.
        if (resumeData.getDeclaration().getPlace() != null) {
            StringBuilder builder = new StringBuilder();
                ViewHelper.appendLabel(context, R.string.place, builder, ": ");
                placeText.setText(builder.append(resumeData.getDeclaration().getPlace()).toString());
        }
        else
            placeText.setText("");
        ViewHelper.setColorAndSize("#000000", placeText, 8f);
        placeText.setTypeface(typeface, Typeface.NORMAL);
        signatureContainer1.addView(placeText);

        LinearLayout signatureContainer2 = new LinearLayout(context);
        // The right half gets the same weight as the left half, so the signature always starts at
        // the row's midpoint.
        LinearLayout.LayoutParams signatureParams2 = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        signatureParams2.weight = 1.0f;
        signatureContainer2.setOrientation(LinearLayout.VERTICAL);
        signatureContainer2.setLayoutParams(signatureParams2);
        signatureContainer.addView(signatureContainer2);


        /*
        * signature image view
        * */
        ImageView signatureImg = new ImageView(context);
        // A fixed 200 × 100 px box aligned to the right edge of the right half.
        LinearLayout.LayoutParams imgParams1 = new LinearLayout.LayoutParams(200,100);
        imgParams1.setMargins(0, 0, 0, 0);
        imgParams1.gravity = Gravity.RIGHT;
        signatureImg.setLayoutParams(imgParams1);
        // decodeFile returns null for a missing or unreadable signature file.
        Bitmap signatureBitmap = BitmapFactory.decodeFile(resumeData.getPersonalDetail().getSignaturePath());
        // Without a bitmap the image view stays visible but empty, so the 200 × 100 space is still
        // reserved above the name.
        if (signatureBitmap != null)
            signatureImg.setImageBitmap(signatureBitmap);
        signatureContainer2.addView(signatureImg);

        /*
        * name under the signature
        * */
        TextView signatureText = new TextView(context);
        LinearLayout.LayoutParams signatureTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        signatureTextParams.gravity = Gravity.RIGHT;
        // The name is aligned right, with an 80 px right margin that places it inward from the
        // right half's edge, under the signature image.
        signatureTextParams.setMargins(0, 0, 80, 0);
        signatureText.setLayoutParams(signatureTextParams);
        if (resumeData.getPersonalDetail().getName() != null)
            ViewHelper.setFullName(resumeData, signatureText);
        else
            signatureText.setText("");
        ViewHelper.setColorAndSize("#000000", signatureText, 8f);
        signatureText.setTypeface(typeface, Typeface.NORMAL);
        signatureContainer2.addView(signatureText);


        // The whole signature row is checked as one block; usedHeight was measured just before it
        // was added.
        pageBreakForLayout(signatureContainer);

        /*
        * resize the page to the current page count
        * */
        resetPageSize();

        // The content column joins the page only after every page break is decided, so the column
        // measured during the checks is never yet part of the page container.
        pageLayout.addView(contentLayout);
    }

    /**
     * push the layout to the next page with a top margin if it would cross the page edge
     */
    public void pageBreakForLayout(LinearLayout layout) {
        /*
        * getting the used height for the content box
        * */
        int currentViewHeight = measureLayoutHeight(layout);

        /*
        * bottom of the current page, taken before the page count changes
        * */
        int pageBottom = pageCount * 1753;

        // Compares the block's bottom with the current page limit, which is 60 px above the page
        // edge. For example, with pageCount 1, usedHeight 1500 and a 250 px block: 1750 > 1753 −
        // 60 = 1693, so it breaks. A 150 px block gives 1650, which fits. On page two the limit
        // becomes 3506 − 60 = 3446.
        if (currentViewHeight + usedHeight > (pageBottom - 60)) {

            /*
            * increment the counter to tell the next page
            * */
            pageCount = pageCount + 1;

            // The new params replace the block's existing ones entirely. The 30 px heading gap or
            // the 14/25 px entry gap is dropped, and the block gets a 12 px left margin and 0 px
            // right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin is the remaining space on the current page plus 100. In the example
            // above, (1753 − 1500) + 100 = 353, so the block starts at 1500 + 353 = 1853, which is
            // 100 px into page two. Using pageBottom from before the increment is what keeps the
            // block on the very next page.
            params.setMargins(12, (pageBottom - usedHeight) + 100, 0, 0);

            // Because the gap lives in the block's own layout params, the next updateUsedHeight
            // measurement of contentLayout includes it, and later blocks are checked against the
            // new page.
            layout.setLayoutParams(params);


        }
    }

    /**
     * push the view to the next page with a top margin if it would cross the page edge
     */
    public void pageBreakForView(TextView view) {
        /*
        * getting the used height for the content box
        * */
        int currentViewHeight = measureTextHeight(view);

        /*
        * bottom of the current page, taken before the page count changes
        * */
        int pageBottom = pageCount * 1753;

        // Same test as pageBreakForLayout, but the height comes from measureTextHeight. pageCount
        // rises by at most one per call, so a block taller than a page is still moved only one
        // page.
        if (currentViewHeight + usedHeight > (pageBottom - 60)) {

            /*
            * increment the counter to tell the next page
            * */
            pageCount = pageCount + 1;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The replacement margins have 0 on the left, where pageBreakForLayout uses 12, so a
            // moved declaration loses its 12 px side inset.
            params.setMargins(0, (pageBottom - usedHeight) + 100, 0, 0);
            view.setLayoutParams(params);
        }
    }


    /**
     * method to measure the view based on the given width and return the measured height
     *
     * @param view
     * @return
     */
    public int measureTextHeight(TextView view) {

        /*
        * measure the view against the width it gets inside the content padding and its margins
        * */
        view.measure(View.MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(contentLayout, view), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );

        /*
        * store the measured height of the view in the field
        * */
        tempHeight = view.getMeasuredHeight();

        /*
        * return the measured height
        * */
        return tempHeight;
    }

    /**
     * reset the page size
     */
    public void resetPageSize() {

        // The final page height grows in whole-page steps. For example, three pages give 3 × 1753
        // = 5259 px, leaving room for every block pushed down by the breaks.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));

        //set the page color as white
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * update the used height in the page
     */
    public void updateUsedHeight(LinearLayout layout) {
        // The exact 1240 px width matches contentLayout's fixed width, so text wraps as it will on
        // the page and the measured height is the one laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY);
        // The height of everything in contentLayout so far, including the column padding and any
        // page-break gaps, becomes the new usedHeight.
        usedHeight = ViewHelper.measureHeight(0, 0, layout, widthSpec);
    }

    /**
     * measuring the height of a layout
     *
     * @param layout
     * @return
     */
    public int measureLayoutHeight(LinearLayout layout) {
        // Uses the exact width the block gets inside the content padding and its own side
        // margins, so its height matches the laid-out one.
        int height = ViewHelper.measureHeight(0, 0, layout, View.MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(contentLayout, layout), View.MeasureSpec.EXACTLY));

        /*
        * store the measured height of the layout in the field
        * */
        tempHeight = height;

        /*
        * return the measured height
        * */
        return tempHeight;
    }

    /**
     * get the page count
     *
     * @return
     */
    public int getNumberOfPage() {
        // Returns pageCount. Because the whole page is built in the constructor, the value is
        // already final for any caller holding the view.
        return pageCount;
    }


}
