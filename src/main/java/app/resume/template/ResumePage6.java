/*
 * Builds a complete resume as a view hierarchy in code. The constructor calls buildResume, which
 * stacks four things in a vertical column of fixed width: a dark contact header, an accent strip,
 * a padded body holding each resume section in a fixed order, and a closing signature row. That
 * column is then put inside a white page whose height is a whole number of 1753-pixel pages. Pages
 * are not separate views. Before each block is added, measureSectionHeight records how tall the
 * column already is. After the block is built, moveToNextPageIfOverflow measures it and, if it
 * would cross the current page's bottom margin, pushes it down with a large top margin and
 * increments pageCount. pageCount and sectionHeight are the only state those calls share, so the
 * order measure, build, check inside every section must be kept.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.Achievement;
import model.Education;
import model.Hobby;
import model.Language;
import model.Project;
import model.Reference;
import model.ResumeData2;
import model.Skill;
import model.WorkExperience;
import util.ViewHelper;

/**
 * Extends RelativeLayout so the finished page can be placed in any view hierarchy. All layout work
 * runs inside the constructor, so an instance is fully built, and its page count is final, as soon
 * as construction returns.
 */
public abstract class ResumePage6 extends RelativeLayout {
    /**
     * White page container. buildResume creates it with a one-page height, and updatePageSize
     * resizes it to 1753 times pageCount after all overflow checks. It receives contentLayout only
     * at the very end of buildResume, so every measurement before that is taken on a detached
     * column.
     */
    public RelativeLayout pageLayout;
    /**
     * pageCount starts at 1 and only grows, by one for each overflow detected. sectionHeight is
     * the height of the whole content column measured just before a block is added; that block's
     * own height is added to it for the page-bottom comparison. measuredHeight only keeps the last
     * value returned by measureHeight.
     */
    public int pageCount, measuredHeight, sectionHeight;
    /**
     * Assigned once at the start of buildResume, before any TextView is created. Every text view,
     * section headers included, reads it, so it is null until buildResume begins.
     */
    public Typeface typeface;
    /**
     * Passed to Color.parseColor for section header borders and header text. A string that
     * parseColor does not accept makes createSectionHeader throw IllegalArgumentException.
     */
    public String accentColor;
    public ResumeData2 resume;
    public Context context;

    /**
     * Layout params for the strip under the contact header. They are obtained from
     * ViewHelper.colorBarParams with the accent color and a height argument of 10, then given zero
     * margins.
     */
    public LinearLayout.LayoutParams headerParams;
    /**
     * Vertical column 1240 pixels wide holding the contact header, the strip and the body. Every
     * pagination measurement is taken on this column, so anything added to it outside the section
     * pattern changes all later sectionHeight values.
     */
    public LinearLayout contentLayout;
    public LinearLayout headerLayout;
    /**
     * A value of 0 selects Typeface.DEFAULT. Any other value is used as an index into the
     * ResumeUtils.FONT_FILES array, so it must lie within that array's bounds or buildResume
     * throws ArrayIndexOutOfBoundsException.
     */
    public int fontIndex;

    /**
     * Stores the inputs before calling buildResume, because buildResume reads context, resume,
     * accentColor and fontIndex. pageCount is set to 1 and sectionHeight to 0, so the first
     * section header, which is checked with no measurement before it, is compared against an empty
     * first page. pageLayout only exists after buildResume returns, which is why addView comes
     * last.
     */
    public ResumePage6(Context context, AttributeSet attributeSet, ResumeData2 resumeData, String accentColor, int fontIndex) {
        super(context, attributeSet);

        pageCount = 1;
        sectionHeight = 0;
        measuredHeight = 0;
        this.context = context;
        this.resume = resumeData;
        this.accentColor = accentColor;
        this.fontIndex = fontIndex;
        buildResume();

        addView(pageLayout);
    }


    /**
     * Returns a full-width bordered row holding the upper-cased title in the accent color at size
     * 9. The overflow check runs here, before the caller adds the row to the body, so it relies on
     * the caller having refreshed sectionHeight just before. If the header does not fit, its
     * params are replaced with a pushed-down top margin, and the 10-pixel top margin set here is
     * lost.
     */
    public LinearLayout createSectionHeader(String title) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayout1Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        linearLayout1Params.setMargins(0, 10, 0, 0);
        linearLayout.setLayoutParams(linearLayout1Params);
        // mutate gives this row its own drawable state, so setting the 1-pixel accent stroke does
        // not recolor other users of the square_border resource. The cast assumes that resource is
        // a shape drawable; any other drawable type throws ClassCastException here.
        linearLayout.setBackground(getResources().getDrawable(R.drawable.square_border));
        ((GradientDrawable) linearLayout.getBackground().mutate()).setStroke(1, Color.parseColor(accentColor));

        TextView textView = new TextView(context);
        textView.setPadding(15, 8, 0, 8);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // toUpperCase without a Locale argument uses the device default locale, so the casing of
        // some letters can differ between device languages.
        textView.setText(title.toUpperCase());
        ViewHelper.setColorAndSize(accentColor, textView, 9);
        textView.setTypeface(typeface, Typeface.NORMAL);
        linearLayout.addView(textView);
        moveToNextPageIfOverflow(linearLayout);
        return linearLayout;
    }

    /**
     * Builds the whole page in one pass. Each list section follows the same pattern: measure
     * contentLayout, add a section header (which runs its own overflow check), add an inner
     * container, then for each item measure again, build the item's views and check that item for
     * overflow. A list section whose getter returns null is skipped entirely, but an empty list
     * still gets its header with no entries under it. Career objective, personal detail and
     * declaration are always added, whatever the resume holds.
     */
    public void buildResume() {
        // Index 0 keeps the platform default face. Any other index loads a font file from the
        // fonts asset folder through ViewHelper.loadTypeface, using the file name stored at that
        // index of ResumeUtils.FONT_FILES.
        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            AssetManager assetManager = context.getAssets();
            typeface = ViewHelper.loadTypeface(
                    ViewHelper.builderOf("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assetManager);
        }


        pageLayout = new RelativeLayout(context);
        // Starts at a single page height. The real height is applied by updatePageSize only after
        // pagination has finished counting pages, because pageCount is still 1 at this point.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));


        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The fixed 1240-pixel width matches the exact width spec used by both measuring methods,
        // so measured heights agree with the width at which the column is finally laid out.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));

        // header
        LinearLayout linearLayout1 = new LinearLayout(context);
        // The contact header uses a fixed dark background rather than the accent color. Its text
        // is white, so changing this color affects the legibility of every header line.
        linearLayout1.setBackgroundColor(Color.parseColor("#495d7a"));
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        LinearLayout cimageLayout = new LinearLayout(context);
        LinearLayout.LayoutParams cimageLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // The photo column has weight 1 and the text column weight 4, so when both are visible the
        // photo gets one fifth of the header width and the text four fifths.
        cimageLayoutParams.weight = 1;
        cimageLayoutParams.setMargins(0, 0, 0, 0);
        cimageLayout.setLayoutParams(cimageLayoutParams);
        linearLayout1.addView(cimageLayout);

        ImageView cimage = new ImageView(context);
        // This 170 by 170 size is provisional. It gives the image a size while the header is
        // measured, and it is replaced below once the header height is known.
        LinearLayout.LayoutParams imageViewParams1 = new LinearLayout.LayoutParams(170, 170);
        imageViewParams1.gravity = Gravity.CENTER_VERTICAL;
        imageViewParams1.setMargins(30, 0, 0, 0);
        cimage.setLayoutParams(imageViewParams1);


        // decodeFile returns null when the photo path cannot be decoded into a bitmap. In that
        // case both the image and its column are set GONE, so the weight-4 text column is the only
        // weighted child left and spans the full header width. Otherwise the decoded photo goes
        // through ResumeUtils.toCircleBitmap before display.
        final Bitmap cBitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getPhotoPath());
        if (cBitmap != null) {
            Bitmap resized = ResumeUtils.toCircleBitmap(cBitmap);
            cimage.setImageBitmap(resized);
        } else {
            cimage.setVisibility(GONE);
            cimageLayout.setVisibility(GONE);
        }
        cimageLayout.addView(cimage);

        LinearLayout clayout1 = new LinearLayout(context);
        LinearLayout.LayoutParams clayout1Params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 4, a 20-pixel bottom padding and 20-pixel top and bottom margins set how tall the
        // text column makes the header, and with it the later photo size.
        clayout1Params.weight = 4.0f;
        clayout1.setPadding(0, 0, 0, 20);
        clayout1Params.setMargins(0, 20, 0, 20);
        clayout1.setOrientation(LinearLayout.VERTICAL);
        clayout1.setLayoutParams(clayout1Params);
        linearLayout1.addView(clayout1);


        // The params object is already attached to clayout1, so changing its margins here still
        // takes effect at the next measurement. The 60-pixel left margin stands in for the indent
        // the photo column would otherwise provide.
        if (cBitmap == null) {
            clayout1Params.setMargins(60, 20, 0, 20);
        }

        TextView clayout1tv1 = new TextView(context);
        ViewHelper.setGravityAndSize(clayout1tv1, Gravity.LEFT, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A missing name, email or phone is shown as empty text rather than removed. The header
        // therefore always has these three text lines, and its height stays about the same
        // whatever the user filled in.
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, clayout1tv1);
        } else {
            clayout1tv1.setText("");
        }
        // The name uses size 14 bold and the contact lines size 8, all in white on the dark
        // header.
        ViewHelper.setColorAndSize("#ffffff", clayout1tv1, 14);
        clayout1tv1.setTypeface(typeface, Typeface.BOLD);
        clayout1.addView(clayout1tv1);

        TextView clayout1tv2 = new TextView(context);
        ViewHelper.setGravityAndSize(clayout1tv2, Gravity.LEFT, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getEmail() != null) {
            clayout1tv2.setText(resume.getPersonalInfo().getEmail());
        } else {
            clayout1tv2.setText("");
        }
        ViewHelper.setColorAndSize("#ffffff", clayout1tv2, 8);
        clayout1tv2.setTypeface(typeface, Typeface.NORMAL);
        clayout1.addView(clayout1tv2);

        TextView clayout1tv3 = new TextView(context);
        ViewHelper.setGravityAndSize(clayout1tv3, Gravity.LEFT, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getPhone() != null) {
            clayout1tv3.setText(resume.getPersonalInfo().getPhone());
        } else {
            clayout1tv3.setText("");
        }
        ViewHelper.setColorAndSize("#ffffff", clayout1tv3, 8);
        clayout1tv3.setTypeface(typeface, Typeface.NORMAL);
        clayout1.addView(clayout1tv3);

        // The website row is added only when the trimmed value is not blank. trim is called on the
        // getter's result before any null test, so getWebsite must return a non-null string or
        // this line throws NullPointerException.
        if (!resume.getPersonalInfo().getWebsite().trim().equals("")) {
            TextView clayout1tv4 = new TextView(context);
            ViewHelper.setGravityAndSize(clayout1tv4, Gravity.LEFT, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getWebsite() != null) {
                clayout1tv4.setText(resume.getPersonalInfo().getWebsite());
            } else {
                clayout1tv4.setVisibility(GONE);
            }
            ViewHelper.setColorAndSize("#ffffff", clayout1tv4, 8);
            clayout1tv4.setTypeface(typeface, Typeface.NORMAL);
            clayout1.addView(clayout1tv4);
        }

        // Same rule as the website row. getAdditionalInfo is trimmed first, so it too has to be
        // non-null when this line runs.
        if (!resume.getPersonalInfo().getAdditionalInfo().trim().equals("")) {
            TextView clayout1tv5 = new TextView(context);
            ViewHelper.setGravityAndSize(clayout1tv5, Gravity.LEFT, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getAdditionalInfo() != null) {
                clayout1tv5.setText(resume.getPersonalInfo().getAdditionalInfo());
            } else {
                clayout1tv5.setVisibility(GONE);
            }
            ViewHelper.setColorAndSize("#ffffff", clayout1tv5, 8);
            clayout1tv5.setTypeface(typeface, Typeface.NORMAL);
            clayout1.addView(clayout1tv5);
        }

        headerLayout = new LinearLayout(context);
        headerParams = ViewHelper.colorBarParams(accentColor, headerLayout, LinearLayout.LayoutParams.MATCH_PARENT, 10);
        headerParams.setMargins(0, 0, 0, 0);
        headerLayout.setLayoutParams(headerParams);


        // Measures the filled header at 1240 pixels wide and makes the photo a square 40 pixels
        // shorter than that height. For example, a measured height of 260 gives a 220 by 220 photo
        // centred vertically with a 30-pixel left margin. When no photo was decoded, the image is
        // GONE and this size has no visible effect.
        int imageHeight = measureHeight(linearLayout1);
        int parentImageHeight = imageHeight - 40;


        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(parentImageHeight, parentImageHeight);
        imageViewParams.gravity = Gravity.CENTER_VERTICAL;
        imageViewParams.setMargins(30, 0, 0, 0);
        cimage.setLayoutParams(imageViewParams);

        // The header and the strip enter contentLayout before any section, so every later
        // measurement of contentLayout includes their height.
        contentLayout.addView(linearLayout1);
        contentLayout.addView(headerLayout);


        LinearLayout mainLayout = new LinearLayout(context);
        // mainLayout's padding is part of every contentLayout measurement: 40 pixels at the top
        // and 60 at the bottom. Each sectionHeight value therefore includes that 60-pixel bottom
        // padding on top of the content itself.
        mainLayout.setPadding(60, 40, 60, 60);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));

        contentLayout.addView(mainLayout);

        // career objective
        mainLayout.addView(createSectionHeader(context.getString(R.string.career_objective)));

        // The career objective header above is checked with sectionHeight still 0 from the
        // constructor, since no measurement precedes it. The objective text block below is added
        // without an overflow check of its own.
        LinearLayout layout1 = new LinearLayout(context);
        LinearLayout.LayoutParams layout1Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layout1.setPadding(16, 15, 0, 15);
        layout1.setLayoutParams(layout1Params);
        mainLayout.addView(layout1);
        TextView textView3 = new TextView(context);
        ViewHelper.setGravityAndSize(textView3, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null objective text is shown as empty, so the padded block still takes its 15-pixel
        // top and bottom padding.
        if (resume.getObjective().getText() != null) {
            textView3.setText(resume.getObjective().getText());
        } else {
            textView3.setText("");
        }
        ViewHelper.setColorAndSize("#000000", textView3, 8);
        textView3.setTypeface(typeface, Typeface.NORMAL);
        layout1.addView(textView3);


        // work experience

        if (resume.getWorkExperiences() != null) {
            // Refreshes sectionHeight to the column height so far. The work experience header's
            // overflow check inside createSectionHeader compares against this value.
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.work_experience)));

            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layout2Params = ViewHelper.orientedParams(layout2, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setPadding(4, 15, 0, 15);
            layout2.setLayoutParams(layout2Params);
            mainLayout.addView(layout2);

            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {
                // Measured again for every entry, because the previous entry, possibly pushed down
                // by a large top margin, is now part of the column. The next comparison therefore
                // starts below wherever the previous page break placed the content.
                measureSectionHeight(contentLayout);

                LinearLayout linearLayoutWork = new LinearLayout(context);
                LinearLayout.LayoutParams linearLayoutWorkParams = ViewHelper.orientedParams(linearLayoutWork, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry sits directly under the container's 15-pixel padding, and later
                // entries get a 25-pixel gap. If moveToNextPageIfOverflow moves an entry, it
                // replaces these params with margins of 12 on the left, the computed top and 0 on
                // the right.
                if (i == 0) {
                    linearLayoutWorkParams.setMargins(12, 0, 12, 0);
                } else {
                    linearLayoutWorkParams.setMargins(12, 25, 12, 0);
                }
                linearLayoutWork.setLayoutParams(linearLayoutWorkParams);

                TextView cTextView1 = new TextView(context);
                ViewHelper.setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, cTextView1);
                // The company line is always added, even when it is blank, and is the only bold
                // line of the entry. Each list element is cast to WorkExperience, so the list must
                // hold only that type or a ClassCastException is thrown.
                cTextView1.setText(((WorkExperience) resume.getWorkExperiences().get(i)).getCompany());
                cTextView1.setTextColor(Color.parseColor("#000000"));
                cTextView1.setTextSize(8);
                cTextView1.setTypeface(typeface, Typeface.BOLD);
                linearLayoutWork.addView(cTextView1);

                layout2.addView(linearLayoutWork);

                // The designation line appears only when its trimmed text is non-empty.
                // getDesignation is trimmed without a null test, so it must be non-null.
                if (((WorkExperience) resume.getWorkExperiences().get(i)).getDesignation().trim().length() > 0) {
                    TextView cTextView2 = new TextView(context);
                    ViewHelper.setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, cTextView2);
                    cTextView2.setText(((WorkExperience) resume.getWorkExperiences().get(i)).getDesignation());
                    cTextView2.setTextColor(Color.parseColor("#000000"));
                    cTextView2.setTextSize(8);
                    cTextView2.setTypeface(typeface, Typeface.NORMAL);
                    linearLayoutWork.addView(cTextView2);
                }

                // getCurrentlyWorking equal to 0 marks a finished job. A period line then appears
                // only when ViewHelper.workStartLength is positive and the trimmed end date is
                // non-empty; start and end are joined with " - ". Any other value shows the start,
                // a single space and the localized present string, and needs only a start.
                if (((WorkExperience) resume.getWorkExperiences().get(i)).getCurrentlyWorking() == 0) {
                    if (ViewHelper.workStartLength((WorkExperience) resume.getWorkExperiences().get(i)) > 0) {
                        if (((WorkExperience) resume.getWorkExperiences().get(i)).getEndDate().trim().length() > 0) {
                            TextView cTextView3 = new TextView(context);
                            StringBuilder workingPeriod = ViewHelper.newBuilderForView(cTextView3, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ViewHelper.appendWorkStart((WorkExperience) resume.getWorkExperiences().get(i), workingPeriod, " - ");
                            workingPeriod.append(((WorkExperience) resume.getWorkExperiences().get(i)).getEndDate());
                            cTextView3.setText(workingPeriod.toString());
                            cTextView3.setTextColor(Color.parseColor("#000000"));
                            cTextView3.setTextSize(8);
                            cTextView3.setTypeface(typeface, Typeface.NORMAL);
                            linearLayoutWork.addView(cTextView3);
                        }
                    }
                } else {
                    if (ViewHelper.workStartLength((WorkExperience) resume.getWorkExperiences().get(i)) > 0) {
                        TextView cTextView3 = new TextView(context);
                        StringBuilder workingPeriod = ViewHelper.newBuilderForView(cTextView3, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendWorkStart((WorkExperience) resume.getWorkExperiences().get(i), workingPeriod, " ");
                        workingPeriod.append(context.getString(R.string.present));
                        cTextView3.setText(workingPeriod.toString());
                        cTextView3.setTextColor(Color.parseColor("#000000"));
                        cTextView3.setTextSize(8);
                        cTextView3.setTypeface(typeface, Typeface.NORMAL);
                        linearLayoutWork.addView(cTextView3);

                    }
                }

                // The description gets a 15-pixel top margin that separates it from the entry's
                // heading lines. It is added only when its trimmed text is non-empty.
                if (((WorkExperience) resume.getWorkExperiences().get(i)).getDescription().trim().length() > 0) {
                    TextView cTextView5 = new TextView(context);
                    LinearLayout.LayoutParams cTextView5Params = ViewHelper.gravityParams(cTextView5, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    cTextView5Params.setMargins(0, 15, 0, 0);
                    cTextView5.setLayoutParams(cTextView5Params);
                    cTextView5.setText(((WorkExperience) resume.getWorkExperiences().get(i)).getDescription());
                    cTextView5.setTextColor(Color.parseColor("#000000"));
                    cTextView5.setTextSize(8);
                    cTextView5.setTypeface(typeface, Typeface.NORMAL);
                    linearLayoutWork.addView(cTextView5);
                }

                // The complete entry is checked as one block, so an entry that crosses the page
                // bottom moves to the next page as a whole instead of being split.
                moveToNextPageIfOverflow(linearLayoutWork);
            }

        }

        // education


        if (resume.getEducations() != null) {
            // Education repeats the work experience pattern: measure, header, padded container,
            // then one measured and checked block per list element.
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.education)));

            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layout2Params = ViewHelper.orientedParams(layout2, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setPadding(4, 15, 0, 15);
            layout2.setLayoutParams(layout2Params);
            mainLayout.addView(layout2);

            for (int i = 0; i < resume.getEducations().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout layout3 = new LinearLayout(context);
                LinearLayout.LayoutParams layout3Params = ViewHelper.orientedParams(layout3, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry has no top gap and later ones a 25-pixel gap, as in work
                // experience.
                if (i == 0) {
                    layout3Params.setMargins(12, 0, 12, 0);
                } else {
                    layout3Params.setMargins(12, 25, 12, 0);
                }
                layout3.setLayoutParams(layout3Params);

                layout2.addView(layout3);

                TextView textView2 = new TextView(context);
                // The gravity value 16 is the numeric value of Gravity.CENTER_VERTICAL. The course
                // line is always added in bold, even when blank.
                ViewHelper.setGravityAndSize(textView2, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView2.setText(((Education) resume.getEducations().get(i)).getCourse());
                textView2.setTextColor(Color.parseColor("#000000"));
                textView2.setTextSize(8);
                textView2.setTypeface(typeface, Typeface.BOLD);
                layout3.addView(textView2);

                if (((Education) resume.getEducations().get(i)).getInstitute().trim().length() > 0) {
                    TextView textView4 = new TextView(context);
                    ViewHelper.setGravityAndSize(textView4, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView4.setText(((Education) resume.getEducations().get(i)).getInstitute());
                    textView4.setTextColor(Color.parseColor("#000000"));
                    textView4.setTextSize(8);
                    textView4.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView4);
                }


                // The result line is shown only when its trimmed text is non-empty, between the
                // institute line and the period line.
                if (((Education) resume.getEducations().get(i)).getResult().trim().length() > 0) {
                    TextView textView2a = new TextView(context);
                    ViewHelper.setGravityAndSize(textView2a, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView2a.setText(((Education) resume.getEducations().get(i)).getResult());
                    textView2a.setTextColor(Color.parseColor("#000000"));
                    textView2a.setTextSize(8);
                    textView2a.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView2a);
                }

                // getPursuing equal to 0 follows the finished-job rule: start and end date are
                // both required and are joined with " - ". Any other value appends the start, " -
                // " and the localized pursuing string. This differs from work experience, which
                // puts a single space before its present string.
                if (((Education) resume.getEducations().get(i)).getPursuing() == 0) {
                    if (ViewHelper.educationStartLength((Education) resume.getEducations().get(i)) > 0) {
                        if (((Education) resume.getEducations().get(i)).getEndDate().trim().length() > 0) {
                            TextView textView2b = new TextView(context);
                            StringBuilder eduPeriod = ViewHelper.newBuilderForView(textView2b, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ViewHelper.appendEducationStart((Education) resume.getEducations().get(i), eduPeriod, " - ");
                            eduPeriod.append(((Education) resume.getEducations().get(i)).getEndDate());
                            textView2b.setText(eduPeriod.toString());
                            textView2b.setTextColor(Color.parseColor("#000000"));
                            textView2b.setTextSize(8);
                            textView2b.setTypeface(typeface, Typeface.NORMAL);
                            layout3.addView(textView2b);
                        }
                    }
                } else {
                    if (ViewHelper.educationStartLength((Education) resume.getEducations().get(i)) > 0) {
                        TextView textView2b = new TextView(context);
                        StringBuilder eduPeriod = ViewHelper.newBuilderForView(textView2b, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendEducationStart((Education) resume.getEducations().get(i), eduPeriod, " - ");
                        eduPeriod.append(context.getString(R.string.pursuing));
                        textView2b.setText(eduPeriod.toString());
                        textView2b.setTextColor(Color.parseColor("#000000"));
                        textView2b.setTextSize(8);
                        textView2b.setTypeface(typeface, Typeface.NORMAL);
                        layout3.addView(textView2b);

                    }
                }

                // Checks the whole education entry once all its optional lines are in place, so
                // its measured height includes every line actually added.
                moveToNextPageIfOverflow(layout3);
            }
        }

        // Skills

        if (resume.getSkills() != null) {
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.skills)));

            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layout2Params = ViewHelper.orientedParams(layout2, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setPadding(4, 15, 0, 15);
            layout2.setLayoutParams(layout2Params);
            mainLayout.addView(layout2);

            // Skills use the same section pattern, but entries after the first are separated by
            // only 5 pixels instead of 25, giving a tighter list.
            for (int i = 0; i < resume.getSkills().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout layout3 = new LinearLayout(context);
                LinearLayout.LayoutParams layout3Params = ViewHelper.orientedParams(layout3, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layout3Params.setMargins(12, 0, 12, 0);
                } else {
                    layout3Params.setMargins(12, 5, 12, 0);
                }

                layout3.setLayoutParams(layout3Params);

                layout2.addView(layout3);

                TextView textView4 = new TextView(context);
                StringBuilder skillBuilder = ViewHelper.newBuilderForView(textView4, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Prefixes each skill name with code point U+25CF, a filled circle, and a space,
                // so the entries read as a bulleted list.
                skillBuilder.append(new String(Character.toChars(0x25CF)));
                skillBuilder.append(" ");
                skillBuilder.append(((Skill) resume.getSkills().get(i)).getName());
                textView4.setText(skillBuilder.toString());
                textView4.setTextColor(Color.parseColor("#000000"));
                textView4.setTextSize(8);
                textView4.setTypeface(typeface, Typeface.NORMAL);
                layout3.addView(textView4);

                // The skill description goes on its own line under the bulleted name, and only
                // when its trimmed text is non-empty.
                if (((Skill) resume.getSkills().get(i)).getDescription().trim().length() > 0) {
                    TextView textView5 = new TextView(context);
                    ViewHelper.setGravityAndSize(textView5, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView5.setText(((Skill) resume.getSkills().get(i)).getDescription());
                    textView5.setTextColor(Color.parseColor("#000000"));
                    textView5.setTextSize(8);
                    textView5.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView5);

                }

                // Each skill, with its description, is checked as one block.
                moveToNextPageIfOverflow(layout3);
            }
        }


        // Achievements

        if (resume.getAchievements() != null) {
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.achievements)));

            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layout2Params = ViewHelper.orientedParams(layout2, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setPadding(4, 15, 0, 15);
            layout2.setLayoutParams(layout2Params);
            mainLayout.addView(layout2);

            // Achievements repeat the pattern with a 25-pixel gap between entries.
            for (int i = 0; i < resume.getAchievements().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout layout3 = new LinearLayout(context);
                LinearLayout.LayoutParams layout3Params = ViewHelper.orientedParams(layout3, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layout3Params.setMargins(12, 0, 12, 0);
                } else {
                    layout3Params.setMargins(12, 25, 12, 0);
                }
                layout3.setLayoutParams(layout3Params);

                layout2.addView(layout3);

                TextView textView6 = new TextView(context);
                ViewHelper.setGravityAndSize(textView6, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Achievement titles are set in plain weight, unlike the bold first lines of work,
                // education, project and reference entries.
                textView6.setText(((Achievement) resume.getAchievements().get(i)).getTitle());
                textView6.setTextColor(Color.parseColor("#000000"));
                textView6.setTextSize(8);
                textView6.setTypeface(typeface, Typeface.NORMAL);
                layout3.addView(textView6);

                if (((Achievement) resume.getAchievements().get(i)).getDescription().trim().length() > 0) {
                    TextView textView7 = new TextView(context);
                    ViewHelper.setGravityAndSize(textView7, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView7.setText(((Achievement) resume.getAchievements().get(i)).getDescription());
                    textView7.setTextColor(Color.parseColor("#000000"));
                    textView7.setTextSize(8);
                    textView7.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView7);
                }

                // Title and optional description are checked together as one block.
                moveToNextPageIfOverflow(layout3);
            }
        }

        // Projects

        if (resume.getProjects() != null) {
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.projects)));

            LinearLayout layout2 = new LinearLayout(context);
            LinearLayout.LayoutParams layout2Params = ViewHelper.orientedParams(layout2, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout2.setPadding(4, 15, 0, 15);
            layout2.setLayoutParams(layout2Params);
            mainLayout.addView(layout2);

            // Projects repeat the list pattern. Each entry can have up to five lines: title, role,
            // duration, team members and description.
            for (int i = 0; i < resume.getProjects().size(); i++) {
                measureSectionHeight(contentLayout);

                LinearLayout layout3 = new LinearLayout(context);
                LinearLayout.LayoutParams layout3Params = ViewHelper.orientedParams(layout3, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layout3Params.setMargins(12, 0, 12, 0);
                } else {
                    layout3Params.setMargins(12, 25, 12, 0);
                }
                layout3.setLayoutParams(layout3Params);

                layout2.addView(layout3);

                TextView textView1 = new TextView(context);
                ViewHelper.setGravityAndSize(textView1, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView1.setText(((Project) resume.getProjects().get(i)).getTitle());
                textView1.setTextColor(Color.parseColor("#000000"));
                textView1.setTextSize(8);
                textView1.setTypeface(typeface, Typeface.BOLD);
                layout3.addView(textView1);

                if (((Project) resume.getProjects().get(i)).getRole().trim().length() > 0) {
                    TextView textView11 = new TextView(context);
                    ViewHelper.setGravityAndSize(textView11, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView11.setText(((Project) resume.getProjects().get(i)).getRole());
                    textView11.setTextColor(Color.parseColor("#000000"));
                    textView11.setTextSize(8);
                    textView11.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView11);
                }

                // Duration is shown as free text exactly as stored, with no start or end logic,
                // unlike the work and education periods.
                if (((Project) resume.getProjects().get(i)).getDuration().trim().length() > 0) {
                    TextView textView12 = new TextView(context);
                    ViewHelper.setGravityAndSize(textView12, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView12.setText(((Project) resume.getProjects().get(i)).getDuration());
                    textView12.setTextColor(Color.parseColor("#000000"));
                    textView12.setTextSize(8);
                    textView12.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView12);
                }
                // The team members line starts with the localized team members label followed by a
                // space, added through ViewHelper.appendString. It appears only when the trimmed
                // member text is non-empty.
                if (((Project) resume.getProjects().get(i)).getTeamMembers().trim().length() > 0) {
                    TextView textView13 = new TextView(context);
                    StringBuilder teamBuilder = ViewHelper.newBuilderForView(textView13, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ViewHelper.appendString(context, R.string.team_members, teamBuilder, " ");
                    teamBuilder.append(((Project) resume.getProjects().get(i)).getTeamMembers());
                    textView13.setText(teamBuilder.toString());
                    textView13.setTextColor(Color.parseColor("#000000"));
                    textView13.setTextSize(8);
                    textView13.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView13);
                }
                if (((Project) resume.getProjects().get(i)).getDescription().trim().length() > 0) {
                    TextView textView14 = new TextView(context);
                    LinearLayout.LayoutParams textView14Params = ViewHelper.gravityParams(textView14, Gravity.CENTER_VERTICAL,
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The project description gets a 15-pixel top margin, matching the work
                    // description spacing.
                    textView14Params.setMargins(0, 15, 0, 0);
                    textView14.setLayoutParams(textView14Params);
                    textView14.setText(((Project) resume.getProjects().get(i)).getDescription());
                    textView14.setTextColor(Color.parseColor("#000000"));
                    textView14.setTextSize(8);
                    textView14.setTypeface(typeface, Typeface.NORMAL);
                    layout3.addView(textView14);
                }

                // Each project is checked as one block after all of its optional lines are added.
                moveToNextPageIfOverflow(layout3);
            }
        }
        // Personal Detail

        measureSectionHeight(contentLayout);
        // The personal detail header and container are added whatever the resume holds. Each row
        // below is a horizontal pair: a bold label with weight 1 and a value with weight 3, so the
        // label takes a quarter of the row and the value three quarters.
        mainLayout.addView(createSectionHeader(context.getString(R.string.personal_detail)));

        LinearLayout personalLayout = new LinearLayout(context);
        LinearLayout.LayoutParams personalLayoutParams = ViewHelper.orientedParams(personalLayout, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The container's 14-pixel top margin and 6-pixel left margin position all personal rows;
        // each row adds its own 10-pixel left and 12-pixel bottom margin.
        personalLayoutParams.setMargins(6, 14, 12, 0);
        personalLayout.setLayoutParams(personalLayoutParams);
        mainLayout.addView(personalLayout);

        // The address row is added only when the trimmed address is not blank. getAddress must be
        // non-null because trim runs first.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            measureSectionHeight(contentLayout);

            LinearLayout addressLayout = new LinearLayout(context);
            LinearLayout.LayoutParams addressLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            addressLayoutParam.setMargins(10, 0, 0, 12);
            addressLayout.setLayoutParams(addressLayoutParam);
            personalLayout.addView(addressLayout);

            TextView add_tv1 = new TextView(context);
            // A width of 0 with a weight lets the LinearLayout split the row by the 1 to 3 weights
            // instead of by the text widths.
            LinearLayout.LayoutParams add_tv1Params = ViewHelper.gravityParams(add_tv1, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            add_tv1Params.weight = 1.0f;
            add_tv1.setLayoutParams(add_tv1Params);
            ViewHelper.setLabel(context, R.string.address, add_tv1, "#000000", 8);
            add_tv1.setTypeface(typeface, Typeface.BOLD);
            addressLayout.addView(add_tv1);

            TextView add_tv2 = new TextView(context);
            LinearLayout.LayoutParams add_tv2Params = ViewHelper.gravityParams(add_tv2, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            add_tv2Params.weight = 3.0f;
            add_tv2.setLayoutParams(add_tv2Params);
            add_tv2.setText(resume.getPersonalInfo().getAddress());
            add_tv2.setTextColor(Color.parseColor("#000000"));
            add_tv2.setTextSize(8);
            add_tv2.setTypeface(typeface, Typeface.NORMAL);
            addressLayout.addView(add_tv2);
            // Each personal row is measured and checked on its own, so a page break can fall
            // between two rows of this section.
            moveToNextPageIfOverflow(addressLayout);
        }

        // The date of birth row uses the same non-blank rule as the address, and getDateOfBirth
        // must likewise be non-null.
        if (!resume.getPersonalInfo().getDateOfBirth().trim().equals("")) {
            measureSectionHeight(contentLayout);

            LinearLayout dobLayout = new LinearLayout(context);
            LinearLayout.LayoutParams dobLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            dobLayoutParam.setMargins(10, 0, 0, 12);
            dobLayout.setLayoutParams(dobLayoutParam);
            personalLayout.addView(dobLayout);

            TextView dob_tv1 = new TextView(context);
            LinearLayout.LayoutParams dob_tv1Params = ViewHelper.gravityParams(dob_tv1, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dob_tv1Params.weight = 1.0f;
            dob_tv1.setLayoutParams(dob_tv1Params);
            ViewHelper.setLabel(context, R.string.dob, dob_tv1, "#000000", 8);
            dob_tv1.setTypeface(typeface, Typeface.BOLD);
            dobLayout.addView(dob_tv1);

            TextView dob_tv2 = new TextView(context);
            LinearLayout.LayoutParams dob_tv2Params = ViewHelper.gravityParams(dob_tv2, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dob_tv2Params.weight = 3.0f;
            dob_tv2.setLayoutParams(dob_tv2Params);
            dob_tv2.setText(resume.getPersonalInfo().getDateOfBirth());
            dob_tv2.setTextColor(Color.parseColor("#000000"));
            dob_tv2.setTextSize(8);
            dob_tv2.setTypeface(typeface, Typeface.NORMAL);
            dobLayout.addView(dob_tv2);
            moveToNextPageIfOverflow(dobLayout);
        }


        // The marital status row has no blank check, so it always appears. A null or empty value
        // leaves the value column empty next to its label.
        measureSectionHeight(contentLayout);
        LinearLayout statusLayout = new LinearLayout(context);
        LinearLayout.LayoutParams statusLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        statusLayoutParam.setMargins(10, 0, 0, 12);
        statusLayout.setLayoutParams(statusLayoutParam);
        personalLayout.addView(statusLayout);

        TextView status_tv1 = new TextView(context);
        LinearLayout.LayoutParams status_tv1Params = ViewHelper.gravityParams(status_tv1, Gravity.CENTER_VERTICAL, 0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        status_tv1Params.weight = 1.0f;
        status_tv1.setLayoutParams(status_tv1Params);
        ViewHelper.setLabel(context, R.string.marital_status, status_tv1, "#000000", 8);
        status_tv1.setTypeface(typeface, Typeface.BOLD);
        statusLayout.addView(status_tv1);

        TextView status_tv2 = new TextView(context);
        LinearLayout.LayoutParams status_tv2Params = ViewHelper.gravityParams(status_tv2, Gravity.CENTER_VERTICAL, 0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        status_tv2Params.weight = 3.0f;
        status_tv2.setLayoutParams(status_tv2Params);
        status_tv2.setText(resume.getPersonalInfo().getMaritalStatus());
        status_tv2.setTextColor(Color.parseColor("#000000"));
        status_tv2.setTextSize(8);
        status_tv2.setTypeface(typeface, Typeface.NORMAL);
        statusLayout.addView(status_tv2);
        moveToNextPageIfOverflow(statusLayout);

        // Builds one comma-separated string of language names. The first name is taken as is, and
        // each later name is appended after ViewHelper.concat adds ", " to the running string, so
        // no leading separator appears. An empty list leaves the string empty, but the labelled
        // row is still added.
        if (resume.getLanguages() != null) {
            String lang = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {
                if (i == 0) {
                    lang = ((Language) resume.getLanguages().get(i)).getName();
                } else {
                    lang = ViewHelper.concat(lang, ", ").append(((Language) resume.getLanguages().get(i)).getName()).toString();
                }
            }
            measureSectionHeight(contentLayout);
            LinearLayout languageKnown = new LinearLayout(context);
            LinearLayout.LayoutParams languageKnownParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            languageKnownParam.setMargins(10, 0, 0, 12);
            languageKnown.setLayoutParams(languageKnownParam);
            personalLayout.addView(languageKnown);
            TextView lang1 = new TextView(context);
            LinearLayout.LayoutParams lang1Params = ViewHelper.gravityParams(lang1, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lang1Params.weight = 1.0f;
            lang1.setLayoutParams(lang1Params);
            ViewHelper.setLabel(context, R.string.languages_known, lang1, "#000000", 8);
            lang1.setTypeface(typeface, Typeface.BOLD);
            languageKnown.addView(lang1);

            TextView lang2 = new TextView(context);
            LinearLayout.LayoutParams lang2Params = ViewHelper.gravityParams(lang2, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lang2Params.weight = 3.0f;
            // The weighted params are passed into ViewHelper.setTextWithParams together with the
            // text, color and size, instead of the separate setLayoutParams call the other rows
            // use.
            ViewHelper.setTextWithParams(lang2, lang2Params, lang, "#000000", 8);
            lang2.setTypeface(typeface, Typeface.NORMAL);
            languageKnown.addView(lang2);
            moveToNextPageIfOverflow(languageKnown);

        }
        // Hobbies are joined exactly like languages. Each list element is cast to Hobby, so the
        // list must hold only that type.
        if (resume.getHobbies() != null) {
            String hobbies = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {
                if (i == 0) {
                    hobbies = ((Hobby) resume.getHobbies().get(i)).getName();
                } else {
                    hobbies = ViewHelper.concat(hobbies, ", ").append(((Hobby) resume.getHobbies().get(i)).getName()).toString();
                }
            }

            measureSectionHeight(contentLayout);
            LinearLayout hobbiesKnown = new LinearLayout(context);
            LinearLayout.LayoutParams hobbiesParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            hobbiesParam.setMargins(10, 0, 0, 12);
            hobbiesKnown.setLayoutParams(hobbiesParam);
            personalLayout.addView(hobbiesKnown);

            TextView hobbie1 = new TextView(context);
            LinearLayout.LayoutParams hobbie1Params = ViewHelper.gravityParams(hobbie1, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbie1Params.weight = 1.0f;
            hobbie1.setLayoutParams(hobbie1Params);
            ViewHelper.setLabel(context, R.string.hobby, hobbie1, "#000000", 8);
            hobbie1.setTypeface(typeface, Typeface.BOLD);
            hobbiesKnown.addView(hobbie1);

            TextView hobbie2 = new TextView(context);
            LinearLayout.LayoutParams hobbie2Params = ViewHelper.gravityParams(hobbie2, Gravity.CENTER_VERTICAL, 0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbie2Params.weight = 3.0f;
            // As with languages, the row stays even when the joined hobby string is empty.
            ViewHelper.setTextWithParams(hobbie2, hobbie2Params, hobbies, "#000000", 8);
            hobbie2.setTypeface(typeface, Typeface.NORMAL);
            hobbiesKnown.addView(hobbie2);
            moveToNextPageIfOverflow(hobbiesKnown);

        }

        // References

        if (resume.getReferences() != null) {
            // References repeat the list pattern. The first reference gets a 14-pixel top margin
            // rather than 0.
            measureSectionHeight(contentLayout);
            mainLayout.addView(createSectionHeader(context.getString(R.string.ref)));

            LinearLayout layout3 = new LinearLayout(context);
            LinearLayout.LayoutParams layout3Params = ViewHelper.orientedParams(layout3, LinearLayout.VERTICAL,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout3.setPadding(4, 15, 0, 15);
            layout3.setLayoutParams(layout3Params);
            mainLayout.addView(layout3);
            for (int i = 0; i < resume.getReferences().size(); i++) {
                measureSectionHeight(contentLayout);
                LinearLayout reflayout1 = new LinearLayout(context);
                LinearLayout.LayoutParams reflayout1Params = ViewHelper.orientedParams(reflayout1, LinearLayout.VERTICAL,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Entries after the first get a 25-pixel gap, like the other list sections.
                reflayout1Params.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                reflayout1.setLayoutParams(reflayout1Params);
                layout3.addView(reflayout1);

                TextView reftv1 = new TextView(context);
                ViewHelper.setGravityAndSize(reftv1, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The reference name is always shown in bold. Designation, organization, email and
                // phone each follow only when their trimmed text is non-empty, so each of those
                // getters must return non-null.
                reftv1.setText(((Reference) resume.getReferences().get(i)).getName());
                reftv1.setTextColor(Color.parseColor("#000000"));
                reftv1.setTextSize(8);
                reftv1.setTypeface(typeface, Typeface.BOLD);
                reflayout1.addView(reftv1);
                if (((Reference) resume.getReferences().get(i)).getDesignation().trim().length() > 0) {
                    TextView reftv2 = new TextView(context);
                    ViewHelper.setGravityAndSize(reftv2, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    reftv2.setText(((Reference) resume.getReferences().get(i)).getDesignation());
                    reftv2.setTextColor(Color.parseColor("#000000"));
                    reftv2.setTextSize(8);
                    reftv2.setTypeface(typeface, Typeface.NORMAL);
                    reflayout1.addView(reftv2);
                }
                if (((Reference) resume.getReferences().get(i)).getOrganization().trim().length() > 0) {
                    TextView reftv3 = new TextView(context);
                    ViewHelper.setGravityAndSize(reftv3, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    reftv3.setText(((Reference) resume.getReferences().get(i)).getOrganization());
                    reftv3.setTextColor(Color.parseColor("#000000"));
                    reftv3.setTextSize(8);
                    reftv3.setTypeface(typeface, Typeface.NORMAL);
                    reflayout1.addView(reftv3);
                }
                if (((Reference) resume.getReferences().get(i)).getEmail().trim().length() > 0) {
                    TextView reftv4 = new TextView(context);
                    ViewHelper.setGravityAndSize(reftv4, 16, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    reftv4.setText(((Reference) resume.getReferences().get(i)).getEmail());
                    reftv4.setTextColor(Color.parseColor("#000000"));
                    reftv4.setTextSize(8);
                    reftv4.setTypeface(typeface, Typeface.NORMAL);
                    reflayout1.addView(reftv4);
                }
                if (((Reference) resume.getReferences().get(i)).getPhone().trim().length() > 0) {
                    TextView reftv5 = new TextView(context);
                    LinearLayout.LayoutParams reftv5Params = ViewHelper.gravityParams(reftv5, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The phone line's margins are set to zero explicitly, so it sits directly
                    // under the preceding lines.
                    reftv5Params.setMargins(0, 0, 0, 0);
                    reftv5.setLayoutParams(reftv5Params);
                    reftv5.setText(((Reference) resume.getReferences().get(i)).getPhone());
                    reftv5.setTextColor(Color.parseColor("#000000"));
                    reftv5.setTextSize(8);
                    reftv5.setTypeface(typeface, Typeface.NORMAL);
                    reflayout1.addView(reftv5);
                }
                // The whole reference, with all its optional lines, is checked as one block.
                moveToNextPageIfOverflow(reflayout1);
            }
        }

        // Declaration

        measureSectionHeight(contentLayout);
        // The declaration header is added whatever the resume holds. Its overflow check uses the
        // sectionHeight measured just above.
        mainLayout.addView(createSectionHeader(context.getString(R.string.declaration)));

        LinearLayout layout4 = new LinearLayout(context);
        LinearLayout.LayoutParams layout4Params = ViewHelper.orientedParams(layout4, LinearLayout.VERTICAL,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout4Params.setMargins(16, 15, 0, 0);
        layout4.setLayoutParams(layout4Params);
        mainLayout.addView(layout4);

        TextView decla_tv1 = new TextView(context);
        ViewHelper.setGravityAndSize(decla_tv1, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null declaration text becomes an empty line inside a block with a 16-pixel left margin
        // and a 15-pixel top margin.
        if (resume.getDeclaration().getText() != null) {
            decla_tv1.setText(resume.getDeclaration().getText());
        } else {
            decla_tv1.setText("");
        }
        ViewHelper.setColorAndSize("#000000", decla_tv1, 8);
        decla_tv1.setTypeface(typeface, Typeface.NORMAL);
        layout4.addView(decla_tv1);
        // The declaration text block is checked before the signature row is measured, so a page
        // break can fall between them.
        moveToNextPageIfOverflow(layout4);

        // Measures the column before the signature row is added. The row's 50-pixel top margin
        // separates it from the declaration text.
        measureSectionHeight(contentLayout);
        LinearLayout sLayout = new LinearLayout(context);
        LinearLayout.LayoutParams sLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        sLayoutParams.setMargins(16, 50, 0, 0);
        sLayout.setLayoutParams(sLayoutParams);
        mainLayout.addView(sLayout);

        // Date and place
        LinearLayout subLayout = new LinearLayout(context);
        // The date and place column and the signature column each take weight 1, splitting the row
        // into halves.
        LinearLayout.LayoutParams subLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        subLayoutParam.weight = 1;
        subLayout.setOrientation(LinearLayout.VERTICAL);
        subLayout.setLayoutParams(subLayoutParam);
        sLayout.addView(subLayout);

        TextView decla_tv2 = new TextView(context);
        ViewHelper.setGravityAndSize(decla_tv2, Gravity.LEFT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Date and place lines get a localized label followed by ": ". A null value leaves the
        // line empty instead of showing the bare label.
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder location = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, location, ": ");
            location.append(resume.getDeclaration().getDate());
            decla_tv2.setText(location.toString());
        } else {
            decla_tv2.setText("");
        }
        ViewHelper.setColorAndSize("#000000", decla_tv2, 8);
        decla_tv2.setTypeface(typeface, Typeface.NORMAL);
        subLayout.addView(decla_tv2);

        TextView decla_tv3 = new TextView(context);
        ViewHelper.setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, decla_tv3);
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder location = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, location, ": ");
            location.append(resume.getDeclaration().getPlace());
            decla_tv3.setText(location.toString());
        } else {
            decla_tv3.setText("");
        }
        ViewHelper.setColorAndSize("#000000", decla_tv3, 8);
        decla_tv3.setTypeface(typeface, Typeface.NORMAL);
        subLayout.addView(decla_tv3);

        LinearLayout sign2Layout = new LinearLayout(context);
        LinearLayout.LayoutParams sign2LayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        sign2LayoutParam.weight = 1;
        sign2Layout.setOrientation(LinearLayout.VERTICAL);
        sign2Layout.setLayoutParams(sign2LayoutParam);
        sLayout.addView(sign2Layout);
        final ImageView sign = new ImageView(context);
        // The signature image is a fixed 200 by 100 box aligned right. If the signature path
        // cannot be decoded, the empty ImageView still reserves that space above the name.
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(200, 100);
        imageParam.setMargins(0, 0, 0, 0);
        imageParam.gravity = Gravity.RIGHT;
        sign.setLayoutParams(imageParam);
        Bitmap sBitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
        if (sBitmap != null) {
            sign.setImageBitmap(sBitmap);
        }
        sign2Layout.addView(sign);

        TextView decla_tv4 = new TextView(context);
        LinearLayout.LayoutParams decla_tv4Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        decla_tv4Params.gravity = Gravity.RIGHT;
        // The name under the signature is aligned right with an 80-pixel right margin. A null name
        // leaves that line empty.
        decla_tv4Params.setMargins(0, 0, 80, 0);
        decla_tv4.setLayoutParams(decla_tv4Params);
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, decla_tv4);
        } else {
            decla_tv4.setText("");
        }
        ViewHelper.setColorAndSize("#000000", decla_tv4, 8);
        decla_tv4.setTypeface(typeface, Typeface.NORMAL);
        sign2Layout.addView(decla_tv4);
        // The whole signature row is checked as one block, so date, place, signature and name
        // always move together.
        moveToNextPageIfOverflow(sLayout);
        // Must come after the last overflow check, because pageCount is only final then. The page
        // height becomes 1753 pixels per counted page.
        updatePageSize();
        // contentLayout joins pageLayout only now, after every pagination measurement has been
        // taken on it while detached.
        pageLayout.addView(contentLayout);
    }

    /**
     * Decides whether the block just built crosses the bottom of the current page, allowing a
     * 60-pixel bottom margin. For example, on page 1 the bottom is 1753; with sectionHeight 1650
     * and a block 80 pixels tall, 1730 exceeds 1693, so pageCount becomes 2 and the top margin
     * becomes 1753 - 1650 + 100 = 203. That puts the block's top 100 pixels below the page
     * boundary. The new params replace the old ones, with a left margin of 12 and zero right and
     * bottom margins. Only the current page bottom is compared, so one call adds at most one page.
     */
    public void moveToNextPageIfOverflow(LinearLayout linearLayout) {
        int height = measureHeight(linearLayout);
        // The page bottom follows from the count so far: page n ends at 1753 times n pixels from
        // the top of the column.
        int pageBottom = 1753 * pageCount;
        if ((sectionHeight + height) > (pageBottom - 60)) {
            pageCount++;
            android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // The top margin covers the gap from the current column height to the page boundary,
            // plus 100 pixels of space at the head of the new page.
            int topMargin = (pageBottom - sectionHeight) + 100;
            param.setMargins(12, topMargin, 0, 0);
            linearLayout.setLayoutParams(param);
        }
    }

    /**
     * Sets the page to 1240 pixels wide and 1753 pixels per counted page; three pages, for
     * example, give 5259 pixels. It also reapplies the white background. buildResume calls it
     * once, after all checks.
     */
    public void updatePageSize() {
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Stores the current height of the given column in sectionHeight. It measures through
     * ViewHelper.measure with an exact 1240-pixel width spec, the same width the column is laid
     * out at.
     */
    public void measureSectionHeight(LinearLayout linearLayout) {
        sectionHeight = ViewHelper.measure(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));
    }

    /**
     * Measures a single block with the same 1240-pixel exact width, stores the value in
     * measuredHeight and returns it. Both the photo sizing and moveToNextPageIfOverflow use the
     * returned value.
     */
    public int measureHeight(LinearLayout linearLayout) {
        measuredHeight = ViewHelper.measure(0, 0, linearLayout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));
        return measuredHeight;
    }

    /**
     * Gives the final number of pages. The value is only meaningful after the constructor returns,
     * because pagination runs entirely during construction.
     */
    public int getNumberOfPage() {
        return pageCount;
    }
}
