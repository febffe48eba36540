/*
 * Lays out a whole resume from a ResumeData2 as one tall Android view tree, sized in pixels for
 * sheets 1240 wide and 1753 high, and splits it into pages by pushing blocks down. The constructor
 * calls buildPage, which adds to the vertical content layout, in a fixed order, the name, a
 * theme-coloured rule, a contact row and then the resume sections, and finally hangs content on
 * the white page view. Before most blocks, measureContent stores the height of everything added so
 * far in contentHeight. breakPageForLayout or breakPageForText then adds the block's own measured
 * height to that, and if the sum passes a limit 60 short of the current page bottom, it raises
 * pageCount by one and gives the block a top margin large enough to start it on the next sheet.
 * resizePage runs last so the page view is tall enough for every page counted, and getNumberOfPage
 * reports that count.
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

import app.listeners.ResumeUtils;
import com.talbebex.makemyresume.R;
import model.ResumeData2;
import util.ViewHelper;

/**
 * A RelativeLayout whose single child is the page view, added in the constructor only after
 * buildPage has filled it. The public fields below are the shared state that the build, measure
 * and page-break methods read and write while the constructor runs.
 */
public abstract class ResumeTemplate extends RelativeLayout {
    
    /**
     * Used to create every view and to reach assets and string resources.
     */
    public Context context;
    /**
     * White canvas 1240 pixels wide and 1753 times pageCount high. It is created in buildPage and
     * given its final height by resizePage once no more breaks can happen.
     */
    public RelativeLayout page;
    /**
     * Vertical column with 80 padding on each side and 60 above and below, so its children get
     * 1240 - 160 = 1080 pixels of width. Its measured height is what contentHeight tracks.
     */
    public LinearLayout content;
    /**
     * Params of the rule under the name: theme-coloured, 8 high, with 20 above and below.
     */
    public LinearLayout.LayoutParams ruleParams;
    public LinearLayout ruleLayout;
    /**
     * buildPage dereferences getPersonalInfo(), getCareerObjective() and getDeclaration() without
     * null checks, so these must be non-null. The list getters may return null, which drops that
     * section entirely.
     */
    public ResumeData2 resume;
    /**
     * Colour string handed to ViewHelper for the section titles and for the rule under the name.
     */
    public String themeColor;
    /**
     * 0 selects the default typeface. Any other value indexes ResumeUtils.FONT_FILES, so it must
     * lie within that array's bounds.
     */
    public int fontIndex;
    /**
     * Set at the start of buildPage and applied to every text view, including the section titles
     * made in createHeader.
     */
    public Typeface typeface ;
    /**
     * Height of content as of the last measureContent call. It deliberately lags behind the block
     * being placed, so the break checks can add that block's own height on top of it.
     */
    public int contentHeight = 0;
    /**
     * Starts at 1 so the first sheet exists before any break. Each break that fires adds one.
     */
    public int pageCount = 1;
    /**
     * Height of the block or text most recently measured by measureLayoutHeight or
     * measureTextHeight.
     */
    public int measuredHeight = 0;
    
    /**
     * Builds the whole layout at once. Field initialisers have already set pageCount to 1 and
     * contentHeight to 0 when buildPage runs. attrs goes straight to the RelativeLayout
     * constructor.
     */
    public ResumeTemplate(Context context, AttributeSet attrs, ResumeData2 resume, String color, int fontIndex) {
        super(context, attrs);
        this.context= context;
        this.resume = resume;
        this.themeColor = color;
        this.fontIndex = fontIndex;
        buildPage();
        // page is created inside buildPage, so this must come after that call.
        addView(page);
    }
    
    /**
     * Builds a section heading row and returns it without attaching it; the caller adds it to
     * content. Content is measured first, so the break check at the end compares against
     * everything placed before the heading. The row is 54 high with 30 above it and holds a short
     * grey rule, the upper-cased title in themeColor at size 10 bold, and a grey rule that fills
     * the rest of the width. If the heading would pass the page limit, the page-jump margin
     * replaces the 30 top margin.
     */
    public LinearLayout createHeader(String title){
        measureContent(content);
        LinearLayout headingLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headingLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 54);
        headingLayoutParam.setMargins(0, 30, 0, 0);
        headingLayout.setLayoutParams(headingLayoutParam);


        LinearLayout subRuleFirst = new LinearLayout(context);
        // Fixed 20-wide grey piece before the title. Its 12 top and bottom margins keep it inside
        // the 54-high row.
        LinearLayout.LayoutParams subRuleFirstParams = ViewHelper.createColoredParams("#cccccc", subRuleFirst, 20, -1);
        subRuleFirstParams.setMargins(0, 12, 0, 12);
        subRuleFirst.setLayoutParams(subRuleFirstParams);
        headingLayout.addView(subRuleFirst);


        TextView heading = new TextView(context);
        heading.setPadding(14, 0, 14, 0);

        heading.setGravity(Gravity.CENTER);
        heading.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // toUpperCase uses the device's default locale, so the casing of titles follows that
        // locale.
        heading.setText(title.toUpperCase());
        ViewHelper.setTextStyle(themeColor, heading, 10.0F);
        heading.setTypeface(typeface, Typeface.BOLD);

        headingLayout.addView(heading);

        LinearLayout subRuleSecond = new LinearLayout(context);
        // With match-parent width, this second rule takes whatever width the title leaves in the
        // row.
        LinearLayout.LayoutParams subRuleSecondParams = ViewHelper.createColoredParams("#cccccc", subRuleSecond, ViewGroup.LayoutParams.MATCH_PARENT, -1);
        subRuleSecondParams.setMargins(0, 12, 0, 12);
        subRuleSecond.setLayoutParams(subRuleSecondParams);
        headingLayout.addView(subRuleSecond);

        // The row is still detached here, so it is measured on its own at content's inner width
        // less its margins. contentHeight is the value from the measureContent call at the top of
        // this method.
        breakPageForLayout(headingLayout, headingLayoutParam);

        return headingLayout;
    }
    
    /**
     * Adds, top to bottom: the name, the rule, the contact row, then career objective, work
     * experience, education, skills, achievements, projects, personal details, references,
     * declaration and signature. A section backed by a list appears only when the list is
     * non-null, and an empty list still gets its heading. Every break check leans on
     * contentHeight, so blocks must be added in reading order, with measureContent run before each
     * checked block is built.
     */
    public void buildPage() {

        // The face is chosen before any text view exists, because every text view, headings
        // included, reads the typeface field.
        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            AssetManager assetManager = context.getAssets();
            // ViewHelper gets a builder started with the fonts folder name, the file name stored
            // in FONT_FILES at fontIndex, and the asset manager, and the face it returns is kept
            // for all text.
            typeface = ViewHelper.loadTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assetManager);
        }

        page = new RelativeLayout(context);
        // pageCount is still 1 here, so the page starts one sheet tall. resizePage sets the real
        // height at the end.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(80, 60, 80, 60);

        // The fixed 1240 width matches the page width and the exact width measureContent uses, so
        // measured heights agree with the final layout.
        content.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView nameText = new TextView(context);

        ViewHelper.applyTextParams(nameText, Gravity.CENTER_HORIZONTAL, -1, -2);
        // Empty fallback. It is used for the top line when no name is set and again for the name
        // under the signature.
        String fullName = "";

        // When a name is present, ViewHelper.setFullName fills the text view from the resume.
        // Otherwise the line stays empty but is still added, keeping the spacing above the rule.
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, nameText);
        } else {
            nameText.setText(fullName);
        }
        
        ViewHelper.setTextStyle("#000000", nameText, 14.0F);
        nameText.setTypeface(typeface, Typeface.BOLD);
        content.addView(nameText);

        ruleLayout = new LinearLayout(context);
        // The rule is coloured with themeColor and spans the full width at 8 high.
        ruleParams = ViewHelper.createColoredParams(themeColor, ruleLayout, ViewGroup.LayoutParams.MATCH_PARENT, 8);
        ruleParams.setMargins(0, 20, 0, 20);
        ruleLayout.setLayoutParams(ruleParams);
        content.addView(ruleLayout);

        // Horizontal row for mobile, email and, when given, the Facebook and GitHub values. Each
        // column has width 0 and weight 1, so the present columns share the row equally: with all
        // four, each gets 1080 / 4 = 270 pixels; with only mobile and email, 540 each.
        LinearLayout changingLayout = new LinearLayout(context);
        LinearLayout.LayoutParams changingLayoutParam = new LinearLayout.LayoutParams(-1, -2);
        changingLayout.setLayoutParams(changingLayoutParam);


        // The margins are set on the params object after setLayoutParams. The row keeps that same
        // object, so the 10 top and 30 bottom margins still apply at layout.
        changingLayoutParam.setMargins(0, 10, 0, 30);
        content.addView(changingLayout);


        TextView mobileText = new TextView(context);
        LinearLayout.LayoutParams mobileParams = ViewHelper.createTextParams(mobileText, 1, 0, -2);
        mobileParams.weight = 1.0F;
        mobileText.setLayoutParams(mobileParams);

        // A missing mobile number gives empty text, but the column is still added and keeps its
        // equal share of the row.
        if (resume.getPersonalInfo().getMobile() != null) {
            mobileText.setText(resume.getPersonalInfo().getMobile());
        } else {
            mobileText.setText("");
        }

        ViewHelper.setTextStyle("#121212", mobileText, 8.0F);
        mobileText.setTypeface(typeface, Typeface.NORMAL);
        changingLayout.addView(mobileText);

        TextView emailText = new TextView(context);
        LinearLayout.LayoutParams emailParams = ViewHelper.createTextParams(emailText, 1, 0, -2);
        emailParams.weight = 1.0F;
        emailText.setLayoutParams(emailParams);

        // Same rule for email: a null value leaves an empty column rather than removing it.
        if (resume.getPersonalInfo().getEmail() != null) {
            emailText.setText(resume.getPersonalInfo().getEmail());
        } else {
            emailText.setText("");
        }

        ViewHelper.setTextStyle("#121212", emailText, 8.0F);
        emailText.setTypeface(typeface, Typeface.NORMAL);
        changingLayout.addView(emailText);

        // The Facebook column is added only when the trimmed value is non-empty. trim() runs on
        // the getter's result directly, so getFacebook() must not return null at this point.
        if (!resume.getPersonalInfo().getFacebook().trim().toString().equals("")) {
            TextView facebookText = new TextView(context);
            LinearLayout.LayoutParams facebookParams = ViewHelper.createTextParams(facebookText, 1, 0, -2);
            facebookParams.weight = 1.0F;
            facebookText.setLayoutParams(facebookParams);

            if (resume.getPersonalInfo().getFacebook() != null) {
                facebookText.setText(resume.getPersonalInfo().getFacebook());
            } else {
                facebookText.setVisibility(View.GONE);
            }

            ViewHelper.setTextStyle("#121212", facebookText, 8.0F);
            facebookText.setTypeface(typeface, Typeface.NORMAL);
            changingLayout.addView(facebookText);
        }

        // Same pattern for GitHub: a column is added only for a non-blank value, and getGithub()
        // must not return null here.
        if (!resume.getPersonalInfo().getGithub().trim().toString().equals("")) {
            TextView githubText = new TextView(context);
            LinearLayout.LayoutParams githubParams = ViewHelper.createTextParams(githubText, 1, 0, -2);
            githubParams.weight = 1.0F;
            githubText.setLayoutParams(githubParams);

            if (resume.getPersonalInfo().getGithub() != null) {
                githubText.setText(resume.getPersonalInfo().getGithub());
            } else {
                githubText.setVisibility(View.GONE);
            }

            ViewHelper.setTextStyle("#121212", githubText, 8.0F);
            githubText.setTypeface(typeface, Typeface.NORMAL);
            changingLayout.addView(githubText);
        }
        


        // Only the heading goes through a break check here. The career objective text itself is
        // added without one.
        content.addView(createHeader(context.getString(R.string.career_objective)));

        TextView careerObjectiveContent = new TextView(context);
        LinearLayout.LayoutParams carrerObjectiveContentParams = ViewHelper.createTextParams(careerObjectiveContent, Gravity.CENTER_VERTICAL, -1, -2);
        // The 14 left indent lines section bodies up with the heading text, and the 10 top margin
        // separates the body from its heading.
        carrerObjectiveContentParams.setMargins(14, 10, 0, 0);
        careerObjectiveContent.setLayoutParams(carrerObjectiveContentParams);

        if (resume.getCareerObjective().getText() != null) {
            careerObjectiveContent.setText(resume.getCareerObjective().getText());
        } else {
            careerObjectiveContent.setText("");
        }

        ViewHelper.setTextStyle("#000000", careerObjectiveContent, 8.0F);
        careerObjectiveContent.setTypeface(typeface, Typeface.NORMAL);
        content.addView(careerObjectiveContent);

        // Work experience. Each entry becomes one row with a narrow left column and a wide right
        // column, and the filled row is checked for a page break.
        if (resume.getWorkExperiences() != null) {
            content.addView(createHeader(context.getString(R.string.work_experience)));

            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {

                // Runs at the start of each entry, so contentHeight covers every earlier entry but
                // not this one.
                measureContent(content);

                LinearLayout workExperienceLayout = new LinearLayout(context);
                LinearLayout.LayoutParams workExperienceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry sits 10 below its heading. Later entries sit 25 below the
                // previous one.
                if (i == 0) {
                    workExperienceParams.setMargins(14, 10, 0, 0);
                } else {
                    workExperienceParams.setMargins(14, 25, 0, 0);
                }
                workExperienceLayout.setLayoutParams(workExperienceParams);
                // The row is attached before it is filled. The break check at the end of the loop
                // measures it only after both columns hold their text.
                content.addView(workExperienceLayout);

                LinearLayout leftLayout = new LinearLayout(context);
                // Width 0 with weight 1 here and weight 3 on the right column splits the row 1:3.
                // With the 14 left margin the row is 1066 wide, giving about 267 and 800 pixels.
                LinearLayout.LayoutParams leftLayoutParam = ViewHelper.createOrientedParams(leftLayout, 1, 0, -2);
                leftLayout.setPadding(0, 0, 0, 0);
                leftLayoutParam.weight = 1f;
                leftLayout.setLayoutParams(leftLayoutParam);
                workExperienceLayout.addView(leftLayout);

                LinearLayout rightLayout = new LinearLayout(context);
                LinearLayout.LayoutParams rightLayoutParams = ViewHelper.createOrientedParams(rightLayout, 1, 0, -2);
                rightLayout.setPadding(0, 0, 0, 0);
                rightLayoutParams.weight = 3f;
                rightLayout.setLayoutParams(rightLayoutParams);
                workExperienceLayout.addView(rightLayout);

                TextView workTitle = new TextView(context);
                ViewHelper.applySizeParams(-1, -2, workTitle);
                // The job title goes in the wide right column in bold. Organization and dates go
                // in the left column.
                workTitle.setText(resume.getWorkExperiences().get(i).getTitle());
                workTitle.setTextColor(Color.parseColor("#000000"));
                workTitle.setTextSize(8);
                workTitle.setTypeface(typeface, Typeface.BOLD);
                rightLayout.addView(workTitle);


                // A blank organization adds no line, so the left column may hold only the dates or
                // nothing at all.
                if (resume.getWorkExperiences().get(i).getOrganization().trim().length() > 0) {

                    TextView workOrganization = new TextView(context);
                    ViewHelper.applySizeParams(-1, -2, workOrganization);
                    workOrganization.setText(resume.getWorkExperiences().get(i).getOrganization());
                    workOrganization.setTextColor(Color.parseColor("#000000"));
                    workOrganization.setTextSize(8);
                    workOrganization.setTypeface(typeface, Typeface.NORMAL);
                    leftLayout.addView(workOrganization);


                }


                // A getCurrentJob() of 0 shows a start-to-end range. Any other value shows the
                // start date followed by the localized present string.
                if (resume.getWorkExperiences().get(i).getCurrentJob() == 0) {

                    // Both dates must be non-blank. If either is blank, no duration line is added
                    // at all.
                    if ((ViewHelper.startDateLength(resume.getWorkExperiences().get(i)) > 0) && (resume.getWorkExperiences().get(i).getEndDate().trim().length() > 0)) {

                        TextView workDuration = new TextView(context);
                        StringBuilder sbDuration = ViewHelper.newBuilderWithParams(workDuration, Gravity.CENTER_VERTICAL, -1, -2);
                        // appendStartDate is given this entry and the " - " separator, and the end
                        // date is appended to whatever it put in the builder.
                        ViewHelper.appendStartDate(resume.getWorkExperiences().get(i), sbDuration, " - ");
                        workDuration.setText(sbDuration.append(resume.getWorkExperiences().get(i).getEndDate()).toString());
                        workDuration.setTextColor(Color.parseColor("#000000"));
                        workDuration.setTextSize(8);
                        workDuration.setTypeface(typeface, Typeface.NORMAL);
                        leftLayout.addView(workDuration);


                    }

                } else {

                    // Only the start date is required here. The separator is a single space before
                    // the present string, not " - ".
                    if (ViewHelper.startDateLength(resume.getWorkExperiences().get(i)) > 0) {

                        TextView workDuration = new TextView(context);
                        StringBuilder sbDuration = ViewHelper.newBuilderWithParams(workDuration, Gravity.CENTER_VERTICAL, -1, -2);
                        ViewHelper.appendStartDate(resume.getWorkExperiences().get(i), sbDuration, " ");
                        workDuration.setText(sbDuration.append(context.getString(R.string.present)).toString());
                        workDuration.setTextColor(Color.parseColor("#000000"));
                        workDuration.setTextSize(8);
                        workDuration.setTypeface(typeface, Typeface.NORMAL);
                        leftLayout.addView(workDuration);


                    }
                }


                // Descriptions go under the title in the right column, 5 below it, and blank ones
                // are skipped.
                if (resume.getWorkExperiences().get(i).getDescription().trim().length() > 0) {

                    TextView workDescription = new TextView(context);
                    LinearLayout.LayoutParams paramWorkDescription = ViewHelper.createTextParams(workDescription, Gravity.CENTER_VERTICAL, -1, -2);
                    paramWorkDescription.setMargins(0, 5, 0, 0);
                    workDescription.setLayoutParams(paramWorkDescription);
                    workDescription.setText(resume.getWorkExperiences().get(i).getDescription());
                    workDescription.setTextColor(Color.parseColor("#000000"));
                    workDescription.setTextSize(8);
                    workDescription.setTypeface(typeface, Typeface.NORMAL);
                    rightLayout.addView(workDescription);


                }
                // If the row moves, the whole margin set is replaced by the page-jump top margin
                // with zero sides. That drops the 14 indent and the 10 or 25 spacing for that row.
                breakPageForLayout(workExperienceLayout,workExperienceParams);


            }
        }

        // Education follows the same row pattern: the course in bold on the right, degree and
        // university on the left, and the dates on the right.
        if (resume.getEducations() != null) {
            content.addView(createHeader(context.getString(R.string.education)));

            for (int i = 0; i < resume.getEducations().size(); i++) {

                // Measured before the entry is built, so only earlier entries count toward
                // contentHeight.
                measureContent(content);

                LinearLayout educationDetailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams educationDetailParams = new LinearLayout.LayoutParams(-1, -2);
                if (i == 0) {
                    educationDetailParams.setMargins(14, 10, 0, 0);
                } else {
                    educationDetailParams.setMargins(14, 25, 0, 0);
                }
                educationDetailLayout.setLayoutParams(educationDetailParams);
                content.addView(educationDetailLayout);

                LinearLayout eduLeftLayout = new LinearLayout(context);
                LinearLayout.LayoutParams eduLeftLayoutParams = ViewHelper.createOrientedParams(eduLeftLayout, 1, 0, -2);
                eduLeftLayout.setPadding(0, 0, 0, 0);

                // Weights 1 and 3 again split the row into a quarter and three quarters of its
                // width.
                eduLeftLayoutParams.weight = 1.0F;
                eduLeftLayout.setLayoutParams(eduLeftLayoutParams);
                educationDetailLayout.addView(eduLeftLayout);

                LinearLayout eduRightLayout = new LinearLayout(context);
                LinearLayout.LayoutParams eduRightLayoutParams = ViewHelper.createOrientedParams(eduRightLayout, 1, 0, -2);
                eduRightLayout.setPadding(0, 0, 0, 0);

                eduRightLayoutParams.weight = 3.0F;
                eduRightLayout.setLayoutParams(eduRightLayoutParams);
                educationDetailLayout.addView(eduRightLayout);

                TextView degreeDegreeTitle = new TextView(context);
                ViewHelper.applyTextParams(degreeDegreeTitle, Gravity.CENTER_VERTICAL, -1, -2);
                degreeDegreeTitle.setText(resume.getEducations().get(i).getCourse());
                degreeDegreeTitle.setTextColor(Color.parseColor("#000000"));

                degreeDegreeTitle.setTextSize(8);
                degreeDegreeTitle.setTypeface(typeface, Typeface.BOLD);
                eduRightLayout.addView(degreeDegreeTitle);


                // Degree and university each add a left-column line only when their trimmed text
                // is non-empty.
                if (resume.getEducations().get(i).getDegree().trim().length() > 0) {

                    TextView degreeTitle = new TextView(context);
                    ViewHelper.applyTextParams(degreeTitle, Gravity.CENTER_VERTICAL, -1, -2);
                    degreeTitle.setText(resume.getEducations().get(i).getDegree());
                    degreeTitle.setTextColor(Color.parseColor("#000000"));

                    degreeTitle.setTextSize(8);
                    degreeTitle.setTypeface(typeface, Typeface.NORMAL);
                    eduLeftLayout.addView(degreeTitle);


                }


                if (resume.getEducations().get(i).getUniversity().trim().length() > 0) {

                    TextView universityTitle = new TextView(context);
                    ViewHelper.applyTextParams(universityTitle, Gravity.CENTER_VERTICAL, -1, -2);
                    universityTitle.setText(resume.getEducations().get(i).getUniversity());
                    universityTitle.setTextColor(Color.parseColor("#000000"));

                    universityTitle.setTextSize(8);
                    universityTitle.setTypeface(typeface, Typeface.NORMAL);
                    eduLeftLayout.addView(universityTitle);


                }


                // A getPursuing() of 0 needs both start and end dates and shows them as a range.
                // Any other value needs only the start date and appends the localized pursuing
                // string. Both branches pass " - " as the separator.
                if (resume.getEducations().get(i).getPursuing() == 0) {

                    if ((ViewHelper.startDateLength(resume.getEducations().get(i)) > 0) && (resume.getEducations().get(i).getEndDate().trim().length() > 0)) {

                        TextView eduDuration = new TextView(context);
                        StringBuilder sbDuration = ViewHelper.newBuilderWithParams(eduDuration, Gravity.CENTER_VERTICAL, -1, -2);
                        ViewHelper.appendStartDate(resume.getEducations().get(i), sbDuration, " - ");
                        eduDuration.setText(sbDuration.append(resume.getEducations().get(i).getEndDate()).toString());
                        eduDuration.setTextColor(Color.parseColor("#000000"));
                        eduDuration.setTextSize(8);
                        eduDuration.setTypeface(typeface, Typeface.NORMAL);
                        eduRightLayout.addView(eduDuration);


                    }
                } else {

                    if (ViewHelper.startDateLength(resume.getEducations().get(i)) > 0) {

                        TextView eduDuration = new TextView(context);
                        StringBuilder sbDuration = ViewHelper.newBuilderWithParams(eduDuration, Gravity.CENTER_VERTICAL, -1, -2);
                        ViewHelper.appendStartDate(resume.getEducations().get(i), sbDuration, " - ");
                        eduDuration.setText(sbDuration.append(context.getString(R.string.pursuing)).toString());
                        eduDuration.setTextColor(Color.parseColor("#000000"));
                        eduDuration.setTextSize(8);
                        eduDuration.setTypeface(typeface, Typeface.NORMAL);
                        eduRightLayout.addView(eduDuration);


                    }

                }

                // Checked after both columns are filled, against the contentHeight measured at the
                // top of this loop pass.
                breakPageForLayout(educationDetailLayout,educationDetailParams);

            }
        }

        // Skills sit in one extra column with 40 left and 10 top padding. Each skill row is a
        // child of that column rather than of content, so the column's padding applies to all of
        // them.
        if (resume.getSkills() != null) {
            content.addView(createHeader(context.getString(R.string.skills)));

            LinearLayout skillPredefLayout = new LinearLayout(context);
            LinearLayout.LayoutParams skillPredefLayoutParams = ViewHelper.createOrientedParams(skillPredefLayout, 1, -2, -2);
            skillPredefLayout.setPadding(40, 10, 0, 0);

            skillPredefLayout.setLayoutParams(skillPredefLayoutParams);
            content.addView(skillPredefLayout);


            for (int i = 0; i < resume.getSkills().size(); i++) {

                // contentHeight here includes the skills column and the rows already inside it.
                measureContent(content);

                LinearLayout skillPredefDetailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams skillPredefDetailParams = ViewHelper.createOrientedParams(skillPredefDetailLayout, 1, -1, -2);
                // Rows keep 12 on each side. The first has no top gap and later ones are 5 below
                // the previous row.
                if (i == 0) {
                    skillPredefDetailParams.setMargins(12, 0, 12, 0);
                } else {
                    skillPredefDetailParams.setMargins(12, 5, 12, 0);
                }

                skillPredefDetailLayout.setLayoutParams(skillPredefDetailParams);
                skillPredefLayout.addView(skillPredefDetailLayout);

                TextView skillPredefTitle = new TextView(context);
                StringBuilder sb = ViewHelper.newBuilderWithParams(skillPredefTitle, Gravity.CENTER_VERTICAL, -1, -2);
                // Each name is prefixed with the single character built from this code point,
                // followed by a space.
                sb.append(new String(Character.toChars(0x25CF)));
                sb.append(" ");
                sb.append(resume.getSkills().get(i).getName());
                skillPredefTitle.setText(sb.toString());

                skillPredefTitle.setTextColor(Color.parseColor("#000000"));
                skillPredefTitle.setTextSize(8);
                skillPredefTitle.setTypeface(typeface, Typeface.NORMAL);
                skillPredefDetailLayout.addView(skillPredefTitle);


                // A non-blank description adds a second line inside the same row, under the name.
                if (resume.getSkills().get(i).getDescription().trim().length() > 0) {

                    TextView skillPredefDetail = new TextView(context);
                    ViewHelper.applyTextParams(skillPredefDetail, Gravity.CENTER_VERTICAL, -1, -2);
                    skillPredefDetail.setText(resume.getSkills().get(i).getDescription());
                    skillPredefDetail.setTextColor(Color.parseColor("#000000"));
                    skillPredefDetail.setTextSize(8);
                    skillPredefDetail.setTypeface(typeface, Typeface.NORMAL);
                    skillPredefDetailLayout.addView(skillPredefDetail);


                }
                // The row is measured at content's inner width less the row's own margins. Any
                // page-jump margin it receives is applied inside the skills column.
                breakPageForLayout(skillPredefDetailLayout,skillPredefDetailParams);


            }

        }

        // Achievements mirror the skills layout: one column padded 40 on the left with no top
        // padding, one row per entry, and a marker-prefixed title with an optional description
        // under it.
        if (resume.getAchievements() != null) {
            content.addView(createHeader(context.getString(R.string.achievements)));

            LinearLayout achievementsLayout = new LinearLayout(context);
            LinearLayout.LayoutParams achievementsLayoutParams = ViewHelper.createOrientedParams(achievementsLayout, 1, -2, -2);
            achievementsLayout.setPadding(40, 0, 0, 0);

            achievementsLayout.setLayoutParams(achievementsLayoutParams);
            content.addView(achievementsLayout);


            for (int i = 0; i < resume.getAchievements().size(); i++) {

                // Measured before each row, so contentHeight includes the achievements column and
                // the rows already added to it.
                measureContent(content);

                LinearLayout achievementsDetailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams achievementsDetailParams = ViewHelper.createOrientedParams(achievementsDetailLayout, 1, -1, -2);
                if (i == 0) {
                    achievementsDetailParams.setMargins(12, 0, 12, 0);
                } else {
                    achievementsDetailParams.setMargins(12, 5, 12, 0);
                }
                achievementsDetailLayout.setLayoutParams(achievementsDetailParams);
                achievementsLayout.addView(achievementsDetailLayout);

                TextView achievementsTitle = new TextView(context);
                StringBuilder sb = ViewHelper.newBuilderWithParams(achievementsTitle, Gravity.CENTER_VERTICAL, -1, -2);
                sb.append(new String(Character.toChars(0x25CF)));
                sb.append(" ");
                sb.append(resume.getAchievements().get(i).getTitle());
                achievementsTitle.setText(sb.toString());


                achievementsTitle.setTextColor(Color.parseColor("#000000"));
                achievementsTitle.setTextSize(8);
                achievementsTitle.setTypeface(typeface, Typeface.NORMAL);
                achievementsDetailLayout.addView(achievementsTitle);


                if (resume.getAchievements().get(i).getDescription().trim().length() > 0) {

                    TextView achievementsDetail = new TextView(context);
                    ViewHelper.applyTextParams(achievementsDetail, Gravity.CENTER_VERTICAL, -1, -2);
                    achievementsDetail.setText(resume.getAchievements().get(i).getDescription());

                    achievementsDetail.setTextColor(Color.parseColor("#000000"));
                    achievementsDetail.setTextSize(8);
                    achievementsDetail.setTypeface(typeface, Typeface.NORMAL);
                    achievementsDetailLayout.addView(achievementsDetail);


                }
                // A moved row gets the page-jump top margin, and its 12 side margins become 0.
                breakPageForLayout(achievementsDetailLayout,achievementsDetailParams);

            }
        }

        // Projects use the two-column row. The left column holds the name in bold and the
        // environment; the right holds the title, the team line and the description.
        if (resume.getProjects() != null) {
            content.addView(createHeader(context.getString(R.string.projects)));

            for (int i = 0; i < resume.getProjects().size(); i++) {

                // Refreshes contentHeight before the entry is built, as in the other list
                // sections.
                measureContent(content);
                LinearLayout projectsDetailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams projectsDetailLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                if (i == 0) {
                    projectsDetailLayoutParams.setMargins(14, 10, 0, 0);
                } else {
                    projectsDetailLayoutParams.setMargins(14, 25, 0, 0);
                }
                projectsDetailLayout.setLayoutParams(projectsDetailLayoutParams);
                content.addView(projectsDetailLayout);

                LinearLayout projectsLeftLayout = new LinearLayout(context);
                LinearLayout.LayoutParams projectsLeftLayoutParams = ViewHelper.createOrientedParams(projectsLeftLayout, 1, 0, -2);
                projectsLeftLayout.setPadding(0, 0, 0, 0);
                projectsLeftLayoutParams.weight = 1.0F;
                projectsLeftLayout.setLayoutParams(projectsLeftLayoutParams);
                projectsDetailLayout.addView(projectsLeftLayout);

                LinearLayout projectsRightLayout = new LinearLayout(context);
                LinearLayout.LayoutParams projectsRightLayoutParams = ViewHelper.createOrientedParams(projectsRightLayout, 1, 0, -2);
                projectsRightLayout.setPadding(0, 0, 0, 0);
                projectsRightLayoutParams.weight = 3.0F;
                projectsRightLayout.setLayoutParams(projectsRightLayoutParams);
                projectsDetailLayout.addView(projectsRightLayout);

                TextView projectNameTitle = new TextView(context);
                ViewHelper.applyTextParams(projectNameTitle, Gravity.CENTER_VERTICAL, -1, -2);
                projectNameTitle.setText(resume.getProjects().get(i).getName());
                projectNameTitle.setTextColor(Color.parseColor("#000000"));
                projectNameTitle.setTextSize(8);
                projectNameTitle.setTypeface(typeface, Typeface.BOLD);
                projectsLeftLayout.addView(projectNameTitle);

                // Title and environment each add a line only when their trimmed text is non-empty.
                if (resume.getProjects().get(i).getTitle().trim().length() > 0) {

                    TextView projectNameValue = new TextView(context);
                    ViewHelper.applyTextParams(projectNameValue, Gravity.CENTER_VERTICAL, -1, -2);
                    projectNameValue.setText(resume.getProjects().get(i).getTitle());
                    projectNameValue.setTextColor(Color.parseColor("#000000"));
                    projectNameValue.setTextSize(8);
                    projectNameValue.setTypeface(typeface, Typeface.NORMAL);
                    projectsRightLayout.addView(projectNameValue);


                }


                if (resume.getProjects().get(i).getEnvironment().trim().length() > 0) {

                    TextView projectEnvironmentValue = new TextView(context);
                    ViewHelper.applyTextParams(projectEnvironmentValue, Gravity.CENTER_VERTICAL, -1, -2);
                    projectEnvironmentValue.setText(resume.getProjects().get(i).getEnvironment());
                    projectEnvironmentValue.setTextColor(Color.parseColor("#000000"));
                    projectEnvironmentValue.setTextSize(8);
                    projectEnvironmentValue.setTypeface(typeface, Typeface.NORMAL);
                    projectsLeftLayout.addView(projectEnvironmentValue);


                }


                if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {

                    TextView projectTeamTitle = new TextView(context);
                    StringBuilder sbProjectTitle = ViewHelper.newBuilderWithParams(projectTeamTitle, Gravity.CENTER_VERTICAL, -1, -2);
                    // appendString is given the team_members resource and a space, and the member
                    // names are appended after that.
                    ViewHelper.appendString(context, R.string.team_members, sbProjectTitle, " ");
                    sbProjectTitle.append(resume.getProjects().get(i).getTeamMembers());
                    projectTeamTitle.setText(sbProjectTitle.toString());
                    projectTeamTitle.setTextColor(Color.parseColor("#000000"));
                    projectTeamTitle.setTextSize(8);
                    projectTeamTitle.setTypeface(typeface, Typeface.NORMAL);
                    projectsRightLayout.addView(projectTeamTitle);


                }
                if (resume.getProjects().get(i).getDescription().trim().length() > 0) {

                    TextView projectDescription = new TextView(context);
                    LinearLayout.LayoutParams paramProjectDescription = ViewHelper.createTextParams(projectDescription, Gravity.CENTER_VERTICAL, -1, -2);
                    // The description sits 5 below the lines above it in the right column.
                    paramProjectDescription.setMargins(0, 5, 0, 0);
                    projectDescription.setLayoutParams(paramProjectDescription);
                    projectDescription.setText(resume.getProjects().get(i).getDescription());
                    projectDescription.setTextColor(Color.parseColor("#000000"));
                    projectDescription.setTextSize(8);
                    projectDescription.setTypeface(typeface, Typeface.NORMAL);
                    projectsRightLayout.addView(projectDescription);


                }
                // Checked once the right and left columns are filled.
                breakPageForLayout(projectsDetailLayout,projectsDetailLayoutParams);

            }

        }



        // The personal details heading is always added, even when every row below it is empty.
        content.addView(createHeader(context.getString(R.string.personal_detail)));


        //address

        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {

            // The address row is added only when the trimmed address is non-empty, and
            // getAddress() must not be null. Unlike most rows, it is checked while still detached
            // and is added to content afterwards.
            measureContent(content);

            LinearLayout addressPropertLayout = new LinearLayout(context);
            LinearLayout.LayoutParams addressPropertLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            addressPropertLayoutParams.setMargins(0, 0, 0, 12);
            addressPropertLayout.setLayoutParams(addressPropertLayoutParams);

            TextView addressTitle = new TextView(context);
            LinearLayout.LayoutParams addressTitleParam = ViewHelper.createTextParams(addressTitle, Gravity.CENTER_VERTICAL, 0, -2);
            // Label weight 1 against value weight 4 gives the label one fifth of the row: of 1080
            // pixels, 216 for the label and 864 for the value, of which the value's 20 left
            // padding leaves 844 for text. The marital, language and hobby rows use the same
            // split.
            addressTitleParam.weight = 1.0F;
            addressTitle.setLayoutParams(addressTitleParam);
            addressTitle.setText(context.getString(R.string.address)+":");
            ViewHelper.setTextStyle("#000000", addressTitle, 8);
            addressTitle.setTypeface(typeface, Typeface.BOLD);
            addressPropertLayout.addView(addressTitle);

            TextView addressValue = new TextView(context);
            // The address value uses left gravity, while the other detail values use
            // center-vertical.
            LinearLayout.LayoutParams addressValueParam = ViewHelper.createTextParams(addressValue, Gravity.LEFT, 0, -2);
            addressValueParam.weight = 4.0F;
            addressValue.setPadding(20, 0, 0, 0);
            addressValue.setLayoutParams(addressValueParam);
            addressValue.setText(resume.getPersonalInfo().getAddress());
            addressValue.setTextColor(Color.parseColor("#000000"));
            addressValue.setTextSize(8);
            addressValue.setTypeface(typeface, Typeface.NORMAL);
            addressPropertLayout.addView(addressValue);

            breakPageForLayout(addressPropertLayout,addressPropertLayoutParams);

            content.addView(addressPropertLayout);

        }

        //marital status

        measureContent(content);

        // The marital status row is always added, whatever the stored value is.
        LinearLayout maritalStatusPropertLayout = new LinearLayout(context);
        LinearLayout.LayoutParams maritalStatusLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maritalStatusLayoutParam.setMargins(0, 0, 0, 12);
        maritalStatusPropertLayout.setLayoutParams(maritalStatusLayoutParam);
        content.addView(maritalStatusPropertLayout);

        TextView maritalTitle = new TextView(context);
        LinearLayout.LayoutParams maritalTitleParam = ViewHelper.createTextParams(maritalTitle, Gravity.CENTER_VERTICAL, 0, -2);
        maritalTitleParam.weight = 1.0F;
        maritalTitle.setLayoutParams(maritalTitleParam);
        maritalTitle.setText(context.getString(R.string.marital_status)+":");
        ViewHelper.setTextStyle("#000000", maritalTitle, 8);
        maritalTitle.setTypeface(typeface, Typeface.BOLD);
        maritalStatusPropertLayout.addView(maritalTitle);

        TextView maritalValue = new TextView(context);
        LinearLayout.LayoutParams maritalValueParams = ViewHelper.createTextParams(maritalValue, Gravity.CENTER_VERTICAL, 0, -2);
        maritalValueParams.weight = 4.0F;
        maritalValue.setPadding(20, 0, 0, 0);
        maritalValue.setLayoutParams(maritalValueParams);
        maritalValue.setText(resume.getPersonalInfo().getMaritalStatus());
        maritalValue.setTextColor(Color.parseColor("#000000"));
        maritalValue.setTextSize(8);
        maritalValue.setTypeface(typeface, Typeface.NORMAL);
        maritalStatusPropertLayout.addView(maritalValue);

        // Checked after the row is attached and filled, against the contentHeight measured just
        // before it was built.
        breakPageForLayout(maritalStatusPropertLayout,maritalStatusLayoutParam);


        // Languages are joined into one line with ", ". For names A, B and C the loop gives "A",
        // then "A, B", then "A, B, C". An empty list leaves the empty string, and the row is still
        // added.
        if ((resume.getLanguages()) != null) {

            String valuesLanguages = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {

                if (i == 0) {
                    valuesLanguages = resume.getLanguages().get(i).getName();
                } else {
                    valuesLanguages = ViewHelper.joinBuilder(valuesLanguages, ", ").append(resume.getLanguages().get(i).getName()).toString();
                }
            }

            // Measured after the join, before any view for this row exists.
            measureContent(content);

            LinearLayout languagesPropertLayout = new LinearLayout(context);
            LinearLayout.LayoutParams languagesLayoutParam = new LinearLayout.LayoutParams(-1, -2);
            languagesLayoutParam.setMargins(0, 0, 0, 12);
            languagesPropertLayout.setLayoutParams(languagesLayoutParam);
            content.addView(languagesPropertLayout);

            TextView languagesTitle = new TextView(context);
            LinearLayout.LayoutParams languagesTitleParam = ViewHelper.createTextParams(languagesTitle, Gravity.CENTER_VERTICAL, 0, -2);
            languagesTitleParam.weight = 1.0F;
            languagesTitle.setLayoutParams(languagesTitleParam);
            languagesTitle.setText(context.getString(R.string.languages_known)+":");
            ViewHelper.setTextStyle("#000000", languagesTitle, 8);
            languagesTitle.setTypeface(typeface, Typeface.BOLD);
            languagesPropertLayout.addView(languagesTitle);

            TextView languagesValue = new TextView(context);
            LinearLayout.LayoutParams languagesValueParams = ViewHelper.createTextParams(languagesValue, Gravity.CENTER_VERTICAL, 0, -2);
            languagesValueParams.weight = 4.0F;
            languagesValue.setPadding(20, 0, 0, 0);
            // ViewHelper.applyText receives the value's params, the joined text, the colour and
            // size 8 in one call.
            ViewHelper.applyText(languagesValue, languagesValueParams, valuesLanguages, "#000000", 8);
            languagesValue.setTypeface(typeface, Typeface.NORMAL);
            languagesPropertLayout.addView(languagesValue);

            breakPageForLayout(languagesPropertLayout,languagesLayoutParam);

        }

        // Hobbies are joined with ", " exactly like languages and shown in the same label-value
        // row.
        if ((resume.getHobbies()) != null) {

            String valuesHobby = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {

                if (i == 0) {
                    valuesHobby = resume.getHobbies().get(i).getName();
                } else {
                    valuesHobby = ViewHelper.joinBuilder(valuesHobby, ", ").append(resume.getHobbies().get(i).getName()).toString();
                }
            }

            measureContent(content);

            LinearLayout hobbyPropertLayout = new LinearLayout(context);
            LinearLayout.LayoutParams hobbyLayoutParam = new LinearLayout.LayoutParams(-1, -2);
            hobbyLayoutParam.setMargins(0, 0, 0, 12);
            hobbyPropertLayout.setLayoutParams(hobbyLayoutParam);
            content.addView(hobbyPropertLayout);

            TextView hobbyTitle = new TextView(context);
            LinearLayout.LayoutParams hobbyTitleParam = ViewHelper.createTextParams(hobbyTitle, Gravity.CENTER_VERTICAL, 0, -2);
            hobbyTitleParam.weight = 1.0F;
            hobbyTitle.setLayoutParams(hobbyTitleParam);
            hobbyTitle.setText(context.getString(R.string.hobby)+":");
            ViewHelper.setTextStyle("#000000", hobbyTitle, 8);
            hobbyTitle.setTypeface(typeface, Typeface.BOLD);
            hobbyPropertLayout.addView(hobbyTitle);

            TextView hobbyValue = new TextView(context);
            LinearLayout.LayoutParams hobbyValueParams = ViewHelper.createTextParams(hobbyValue, Gravity.CENTER_VERTICAL, 0, -2);
            hobbyValueParams.weight = 4.0F;
            hobbyValue.setPadding(20, 0, 0, 0);
            ViewHelper.applyText(hobbyValue, hobbyValueParams, valuesHobby, "#000000", 8);
            hobbyValue.setTypeface(typeface, Typeface.NORMAL);
            hobbyPropertLayout.addView(hobbyValue);

            breakPageForLayout(hobbyPropertLayout,hobbyLayoutParam);

        }
        // References use the two-column row: name in bold and title on the left; organization,
        // branch and phone on the right.
        if (resume.getReferences() != null) {
            content.addView(createHeader(context.getString(R.string.ref)));

            for (int i = 0; i < resume.getReferences().size(); i++) {

                // contentHeight is taken once per reference and reused by both break checks below.
                measureContent(content);

                LinearLayout referenceDetailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams referenceDetailLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                if (i == 0) {
                    referenceDetailLayoutParams.setMargins(14, 10, 0, 0);
                } else {
                    referenceDetailLayoutParams.setMargins(14, 25, 0, 0);
                }
                referenceDetailLayout.setLayoutParams(referenceDetailLayoutParams);
                content.addView(referenceDetailLayout);

                // This first check sees the row while it is still empty. If it fires, pageCount
                // rises, and the page-jump margin is set on the params the row keeps for the rest
                // of the build.
                breakPageForLayout(referenceDetailLayout,referenceDetailLayoutParams);

                LinearLayout referenceLeftLayout = new LinearLayout(context);
                LinearLayout.LayoutParams referenceLeftLayoutParams = ViewHelper.createOrientedParams(referenceLeftLayout, 1, 0, -2);
                referenceLeftLayout.setPadding(0, 0, 0, 0);
                referenceLeftLayoutParams.weight = 1.0F;
                referenceLeftLayout.setLayoutParams(referenceLeftLayoutParams);
                referenceDetailLayout.addView(referenceLeftLayout);

                LinearLayout referenceRightLayout = new LinearLayout(context);
                LinearLayout.LayoutParams referenceRightLayoutParams = ViewHelper.createOrientedParams(referenceRightLayout, 1, 0, -2);
                referenceRightLayout.setPadding(0, 0, 0, 0);
                referenceRightLayoutParams.weight = 3.0F;
                referenceRightLayout.setLayoutParams(referenceRightLayoutParams);
                referenceDetailLayout.addView(referenceRightLayout);


                TextView refNameTitle = new TextView(context);
                ViewHelper.applyTextParams(refNameTitle, Gravity.CENTER_VERTICAL, -1, -2);
                refNameTitle.setText(resume.getReferences().get(i).getName());
                refNameTitle.setTextColor(Color.parseColor("#000000"));
                refNameTitle.setTextSize(8);
                refNameTitle.setTypeface(typeface, Typeface.BOLD);
                referenceLeftLayout.addView(refNameTitle);


                if (resume.getReferences().get(i).getTitle().trim().length() > 0) {

                    TextView refSubHead = new TextView(context);
                    ViewHelper.applyTextParams(refSubHead, Gravity.CENTER_VERTICAL, -1, -2);
                    refSubHead.setText(resume.getReferences().get(i).getTitle());

                    refSubHead.setTextColor(Color.parseColor("#000000"));
                    refSubHead.setTextSize(8);
                    refSubHead.setTypeface(typeface, Typeface.NORMAL);
                    referenceLeftLayout.addView(refSubHead);


                }
                // Organization, branch and phone each add a right-column line only when their
                // trimmed text is non-empty.
                if (resume.getReferences().get(i).getOrganization().trim().length() > 0) {

                    TextView refOrganiseTitle = new TextView(context);
                    ViewHelper.applyTextParams(refOrganiseTitle, Gravity.CENTER_VERTICAL, -1, -2);
                    refOrganiseTitle.setText(resume.getReferences().get(i).getOrganization());

                    refOrganiseTitle.setTextColor(Color.parseColor("#000000"));
                    refOrganiseTitle.setTextSize(8);
                    refOrganiseTitle.setTypeface(typeface, Typeface.NORMAL);
                    referenceRightLayout.addView(refOrganiseTitle);


                }

                if (resume.getReferences().get(i).getBranch().trim().length() > 0) {

                    TextView refBranch = new TextView(context);
                    ViewHelper.applyTextParams(refBranch, Gravity.CENTER_VERTICAL, -1, -2);
                    refBranch.setText(resume.getReferences().get(i).getBranch());
                    refBranch.setTextColor(Color.parseColor("#000000"));
                    refBranch.setTextSize(8);
                    refBranch.setTypeface(typeface, Typeface.NORMAL);
                    referenceRightLayout.addView(refBranch);


                }
                if (resume.getReferences().get(i).getPhone().trim().length() > 0) {

                    TextView refPhone = new TextView(context);
                    LinearLayout.LayoutParams paramRefPhone = ViewHelper.createTextParams(refPhone, Gravity.CENTER_VERTICAL, -1, -2);
                    paramRefPhone.setMargins(0, 0, 0, 0);
                    refPhone.setLayoutParams(paramRefPhone);
                    refPhone.setText(resume.getReferences().get(i).getPhone());
                    refPhone.setTextColor(Color.parseColor("#000000"));
                    refPhone.setTextSize(8);
                    refPhone.setTypeface(typeface, Typeface.NORMAL);
                    referenceRightLayout.addView(refPhone);


                }
                // Second check, on the filled row. If the first call already raised pageCount,
                // this one compares against the next sheet's bottom.
                breakPageForLayout(referenceDetailLayout,referenceDetailLayoutParams);
            }
        }

        // The declaration heading is always added.
        content.addView(createHeader(context.getString(R.string.declaration)));

        // Measured after the heading is attached, so the declaration text is checked against a
        // height that includes it.
        measureContent(content);

        TextView declarationValue = new TextView(context);
        LinearLayout.LayoutParams declarationValueParams = ViewHelper.createTextParams(declarationValue, Gravity.CENTER_VERTICAL, -1, -2);
        declarationValueParams.setMargins(14, 0, 0, 0);
        declarationValue.setLayoutParams(declarationValueParams);

        // A null declaration text gives an empty line that still takes part in the break check.
        if (resume.getDeclaration().getText() != null) {
            declarationValue.setText(resume.getDeclaration().getText());
        } else {
            declarationValue.setText("");
        }

        ViewHelper.setTextStyle("#000000", declarationValue, 8);
        declarationValue.setTypeface(typeface, Typeface.NORMAL);
        content.addView(declarationValue);
        // The text is checked after it is attached. If it moves, it gets new match-parent params,
        // so its 14 left indent becomes 0.
        breakPageForText(declarationValue);

        // Re-measured so the signature row's check includes the declaration and any page-jump
        // margin it just received.
        measureContent(content);

        // Two equal columns of weight 1, 540 pixels each, 50 below the declaration. The left
        // column holds date and place; the right holds the signature image and the name.
        LinearLayout signatureLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signatureLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        signatureLayoutParams.setMargins(0, 50, 0, 0);
        signatureLayout.setLayoutParams(signatureLayoutParams);
        content.addView(signatureLayout);

        LinearLayout signatureLeftLayout = new LinearLayout(context);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        leftParams.weight = 1f;
        signatureLeftLayout.setOrientation(LinearLayout.VERTICAL);
        signatureLeftLayout.setLayoutParams(leftParams);
        signatureLayout.addView(signatureLeftLayout);

        TextView signatureTitle = new TextView(context);
        ViewHelper.applyTextParams(signatureTitle, Gravity.LEFT, -2, -2);


        // The date line is the localized date label, ": ", then the stored date. A null date gives
        // an empty line.
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder sbSign = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, sbSign, ": ");
            sbSign.append(resume.getDeclaration().getDate());
            signatureTitle.setText(sbSign.toString());
        } else {
            signatureTitle.setText("");
        }

        ViewHelper.setTextStyle("#000000", signatureTitle, 8);
        signatureTitle.setTypeface(typeface, Typeface.NORMAL);
        signatureLeftLayout.addView(signatureTitle);

        TextView signatureSubTitle = new TextView(context);
        ViewHelper.applySizeParams(-2, -2, signatureSubTitle);

        // The place line is built the same way from the place label. A null place gives an empty
        // line.
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder sbPlace = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, sbPlace, ": ");
            sbPlace.append(resume.getDeclaration().getPlace());
            signatureSubTitle.setText(sbPlace.toString());
        } else {
            signatureSubTitle.setText("");
        }

        ViewHelper.setTextStyle("#000000", signatureSubTitle, 8);
        signatureSubTitle.setTypeface(typeface, Typeface.NORMAL);
        signatureLeftLayout.addView(signatureSubTitle);

        LinearLayout signatureRightLayout = new LinearLayout(context);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightParams.weight = 1f;
        signatureRightLayout.setOrientation(LinearLayout.VERTICAL);
        signatureRightLayout.setLayoutParams(rightParams);
        signatureLayout.addView(signatureRightLayout);

        ImageView signatureSign = new ImageView(context);
        // A fixed 200 by 100 box pushed to the right edge of the right column.
        LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(200, 100);
        signParams.setMargins(0, 0, 0, 0);
        signParams.gravity = Gravity.RIGHT;
        signatureSign.setLayoutParams(signParams);
        // decodeFile returns null when nothing can be decoded from the path. The image view is
        // still added, so an empty 200 by 100 gap remains.
        Bitmap bitSign = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());

        if (bitSign != null) {
            signatureSign.setImageBitmap(bitSign);
        }

        signatureRightLayout.addView(signatureSign);


        TextView signatureRightTitle = new TextView(context);
        LinearLayout.LayoutParams rightTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightTitleParams.gravity = Gravity.RIGHT;
        // The name under the signature keeps 80 from the right edge of its column.
        rightTitleParams.setMargins(0, 0, 80, 0);
        signatureRightTitle.setLayoutParams(rightTitleParams);

        // Falls back to the same empty string used for the top line when no name is stored.
        String signRightValue = fullName;
        if (resume.getPersonalInfo().getName() != null) {
            signRightValue = resume.getPersonalInfo().getName();
        }
        signatureRightTitle.setText(signRightValue);

        signatureRightTitle.setTextColor(Color.parseColor("#000000"));
        signatureRightTitle.setTextSize(8);
        signatureRightTitle.setTypeface(typeface, Typeface.NORMAL);
        signatureRightLayout.addView(signatureRightTitle);

        // The signature row is checked after both columns are filled, using the height measured
        // after the declaration.
        breakPageForLayout(signatureLayout,signatureLayoutParams);


        // resizePage must run after the last break so the page covers every sheet counted. Content
        // is attached to the page only after that.
        resizePage();
        page.addView(content);
        
    }

    /**
     * Stores in contentHeight the height ViewHelper.measureHeight reports for the container at an
     * exact 1240 width. buildPage always passes content. Each call re-measures everything added so
     * far, so the measuring work grows with the number of checked blocks.
     */
    public void measureContent(LinearLayout container) {
        contentHeight = ViewHelper.measureHeight(0,0,container,View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));
    }

    // Moves the layout down to the next page when it would overflow the current one
    public void breakPageForLayout(LinearLayout content,LinearLayout.LayoutParams layoutParams) {
        // The limit is 60 short of the current page's bottom: with pageCount 1 that is 1753 - 60 =
        // 1693.
        int pageBottom = pageCount * 1753;
        // Example: contentHeight 1600 and a 120-high block give 1720, which is past 1693, so the
        // block moves. With contentHeight 1500 the sum is 1620 and nothing changes.
        if(measureLayoutHeight(content)+contentHeight > pageBottom - 60){
            pageCount += 1;
            // Continuing the example, the margin is 1753 - 1600 + 130 = 283, so the block's top
            // lands at 1600 + 283 = 1883, which is 130 past the boundary at 1753. All four margins
            // are replaced, so sides and bottom become 0. A block taller than a page is not split,
            // and one call raises pageCount by one at most.
            layoutParams.setMargins(0,pageBottom- contentHeight +100+30,0,0);
            content.setLayoutParams(layoutParams);
        }
    }

    // Moves the text down to the next page when it would overflow the current one
    public void breakPageForText(TextView tv) {
        // Same limit as for layouts: 60 short of pageCount times 1753.
        int pageBottom = pageCount * 1753;
        if(measureTextHeight(tv) + contentHeight > pageBottom - 60){
            pageCount += 1;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,-2);
            // The offset is 100 rather than 130: contentHeight 1650 and an 80-high text give 1730
            // > 1693, a margin of 1753 - 1650 + 100 = 203, and a top at 1853. The new params
            // replace the text's own, so its earlier margins are lost.
            params.setMargins(0,pageBottom-contentHeight+100,0,0);
            tv.setLayoutParams(params);
        }
    }

    /**
     * The block is measured at content's 1080 inner width less its own side margins. The result is
     * also left in measuredHeight.
     */
    public int measureLayoutHeight(LinearLayout content) {
        // The block is usually not laid out yet, so this measure pass is the only source of its
        // height.
        measuredHeight = ViewHelper.measureHeight(0,0,content,View.MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(this.content, content), View.MeasureSpec.EXACTLY));
        return measuredHeight;
    }

    public int measureTextHeight(TextView tv){
        // The width is content's 1080 inner width less the text's side margins, and the height is
        // left unspecified, so the text reports its full wrapped height.
        tv.measure(View.MeasureSpec.makeMeasureSpec(ViewHelper.widthInside(content, tv), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        measuredHeight = tv.getMeasuredHeight();
        return measuredHeight;
    }

    public void resizePage() {
        // A fresh params object sets the final height: three pages give 1753 * 3 = 5259 pixels.
        // The background is set again to the same white.
        page.setLayoutParams(new LinearLayout.LayoutParams(1240,1753 * pageCount));
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }
    
    public int getNumberOfPage(){
        // buildPage raises pageCount while the constructor runs, so the value is final once
        // construction has returned.
        return pageCount;
    }

}
