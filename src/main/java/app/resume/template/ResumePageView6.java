/*
 * Lays out a whole resume as one tall white page of Android views, 1240 pixels wide, and splits it
 * into fixed-height pages by pushing blocks down. The constructor stores the resume, accent colour
 * and font choice, then calls buildPage. buildPage builds a coloured header with contact details,
 * then the sections the resume holds, then a declaration and signature row. Before each block is
 * added, measureLastHeight records the height of everything already in contentColumn. After the
 * block is filled, paginate measures it and, if it would cross the current page's lower limit,
 * raises pageCount and gives the block a top margin that moves it to the next page; updatePageSize
 * then sizes pageLayout to the final page count.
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
import model.ResumeData2;
import util.ViewHelper;

/**
 * Everything is built inside the constructor, so once it returns the view tree is complete and
 * pageCount, lastMeasuredHeight and lastMeasuredWidth hold the values left by the last pagination
 * step.
 */
public abstract class ResumePageView6 extends RelativeLayout {

    /**
     * Used to create every child view, read string resources and open font assets.
     */
    public Context context;
    /**
     * Root of the rendered page. It is created in buildPage and attached to this view by the
     * constructor, and updatePageSize sets its height to 1753 pixels per page.
     */
    public RelativeLayout pageLayout;
    /**
     * Supplies every text, date and list shown. buildPage reads it while creating the views.
     */
    public ResumeData2 resume;
    /**
     * Font applied to every text view. buildPage sets it before any text is created, and
     * createSectionHeader relies on that.
     */
    public Typeface typeface;
    /**
     * Vertical column holding the header band, the accent bar and the section content. It is the
     * layout measureLastHeight measures for pagination, and it is only added to pageLayout at the
     * very end of buildPage.
     */
    public LinearLayout contentColumn;
    /**
     * Colour string given to Color.parseColor for the header band, section header backgrounds and
     * accent bar. A string parseColor cannot read throws IllegalArgumentException during
     * construction.
     */
    public String color;
    /**
     * 0 selects Typeface.DEFAULT. Any other value is used as an index into ResumeUtils.FONT_FILES,
     * so it must stay below that array's length.
     */
    public int fontIndex;
    // Height of the content measured before the current block was added
    public int lastMeasuredHeight = 0;
    /**
     * Pages used so far. paginate adds at most one per call. Field initialisers run after super()
     * and before the rest of the constructor body, so this is already 1 when buildPage starts.
     */
    public int pageCount = 1;
    /**
     * Receives the value measureHeight returns for the block being paginated.
     */
    public int lastMeasuredWidth = 0;

    /**
     * Holds two different views in turn: first the thin white underline below the name, then the
     * accent bar below the header. After buildPage it refers to the accent bar.
     */
    public LinearLayout divider;

    /**
     * Layout params of whichever view divider currently refers to; the two fields are replaced
     * together.
     */
    public LinearLayout.LayoutParams dividerParams;

    /**
     * The fields must be assigned before buildPage, because it reads resume, color and fontIndex.
     * pageLayout exists only after buildPage returns, so addView has to come last.
     */
    public ResumePageView6(Context context, AttributeSet attrs, ResumeData2 resume, String color, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.color = color;
        this.fontIndex = fontIndex;

        buildPage();
        addView(pageLayout);
    }

    /**
     * Builds a band in the accent colour with the upper-cased title in white, then paginates it
     * before returning. Callers must call measureLastHeight first and add the band to content
     * right after, so that lastMeasuredHeight describes the content the band will follow.
     */
    public LinearLayout createSectionHeader(String title) {
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams titleLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A 10-pixel gap above each band. If paginate moves the band, it replaces these params and
        // this margin is lost.
        titleLayoutParam.setMargins(0, 10, 0, 0);
        headerLayout.setLayoutParams(titleLayoutParam);
        headerLayout.setBackground(getResources().getDrawable(R.drawable.square_bg));
        // mutate() lets the colour change affect only this band, not state shared with other
        // drawables loaded from square_bg. The cast requires that resource to inflate to a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) headerLayout.getBackground().mutate();
        drawable.setColor(Color.parseColor(color));
        TextView headerText = new TextView(context);
        // The 15-pixel left padding indents the title inside the band, and 8 pixels above and
        // below set the band's height around the 9-size text.
        headerText.setPadding(15, 8, 0, 8);
        headerText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // toUpperCase without an argument applies the device's default locale rules.
        headerText.setText(title.toUpperCase());
        headerText.setTextColor(getResources().getColor(R.color.white));
        headerText.setTextSize(9);
        headerText.setTypeface(typeface, Typeface.NORMAL);
        headerLayout.addView(headerText);
        // The band is paginated before it is attached, so it is measured on its own and then
        // compared with the content height recorded by the caller's measureLastHeight.
        paginate(headerLayout);
        return headerLayout;
    }


    /**
     * Builds the page from top to bottom. Each block follows the same order: measure
     * contentColumn, create the block, add it, fill its rows, then call paginate. Measuring first
     * keeps the new block out of lastMeasuredHeight, and paginating last makes the block's
     * measured height include every row. A section whose list is null is skipped entirely, while a
     * non-null empty list still produces its header with nothing under it.
     */
    public void buildPage() {

        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            // Loads the font from the assets folder, passing ViewHelper a builder started with the
            // "fonts/" prefix and the file name chosen by fontIndex.
            typeface = ViewHelper.loadTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], this.context.getAssets());
        }
        // The page starts one page tall, because pageCount is still 1 here. updatePageSize
        // replaces these params once pagination has counted the pages.
        pageLayout = new RelativeLayout(context);
        // A page is 1240 x 1753 pixels
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(1240, 1753 * pageCount);
        pageLayout.setLayoutParams(layoutParam);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        // The column gets the full page width so its layout matches the exact 1240-pixel width
        // used by measureLastHeight and measureHeight.
        contentColumn.setLayoutParams(new LinearLayout.LayoutParams(1240, LayoutParams.WRAP_CONTENT));

        // header is a LinearLayout with the default horizontal orientation. Its only child, temp,
        // stacks the name and contact lines vertically and sets the band's height with its margins
        // and padding.
        LinearLayout header = new LinearLayout(context);
        header.setBackgroundColor(Color.parseColor(color));
        header.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout temp=new LinearLayout(context);
        LinearLayout.LayoutParams tempparam=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        temp.setPadding(0,0,0,20);
        // 20 pixels of margin above and below temp, plus 20 pixels of bottom padding, give the
        // coloured band its space around the text.
        tempparam.setMargins(0,20,0,20);
        temp.setOrientation(LinearLayout.VERTICAL);
        temp.setLayoutParams(tempparam);
        header.addView(temp);
        TextView name = new TextView(context);
        ViewHelper.applyGravityParams(name, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null name leaves the line empty instead of calling setFullName, so the line still
        // takes up space in the header.
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, name);
        } else {
            name.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", name, 14);
        name.setTypeface(typeface, Typeface.BOLD);
        temp.addView(name);

        divider = new LinearLayout(context);
        divider.setBackgroundColor(getResources().getColor(R.color.white));
        // Underline width follows the length of the name
        dividerParams = new LinearLayout.LayoutParams((resume.getPersonalInfo().getName() != null ? resume.getPersonalInfo().getName().length() : 0) + 200, 2);
        dividerParams.gravity = Gravity.CENTER;
        dividerParams.setMargins(0, 5, 0, 5);
        divider.setLayoutParams(dividerParams);
        temp.addView(divider);

        TextView email = new TextView(context);
        ViewHelper.applyGravityParams(email, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getEmail() != null) {
            email.setText(resume.getPersonalInfo().getEmail());
        } else {
            email.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", email, 8);
        email.setTypeface(typeface, Typeface.NORMAL);
        temp.addView(email);

        TextView phone1 = new TextView(context);
        ViewHelper.applyGravityParams(phone1, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getPersonalInfo().getPhone() != null) {
            phone1.setText(resume.getPersonalInfo().getPhone());
        } else {
            phone1.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", phone1, 8);
        phone1.setTypeface(typeface, Typeface.NORMAL);
        temp.addView(phone1);

        // The alternate phone line is added only when the trimmed value is non-empty. A value made
        // only of spaces counts as empty.
        if (!resume.getPersonalInfo().getAlternatePhone().trim().equals("")) {
            TextView phone2 = new TextView(context);
            ViewHelper.applyGravityParams(phone2, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getAlternatePhone() != null) {
                phone2.setText(resume.getPersonalInfo().getAlternatePhone());
            } else {
                phone2.setVisibility(GONE);
            }
            ViewHelper.setTextStyle("#ffffff", phone2, 8);
            phone2.setTypeface(typeface, Typeface.NORMAL);
            temp.addView(phone2);
        }

        // The website line follows the same rule as the alternate phone: it is added only when the
        // trimmed value is non-empty.
        if (!resume.getPersonalInfo().getWebsite().trim().equals("")) {
            TextView website = new TextView(context);
            ViewHelper.applyGravityParams(website, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (resume.getPersonalInfo().getWebsite() != null) {
                website.setText(resume.getPersonalInfo().getWebsite());
            } else {
                website.setVisibility(GONE);
            }
            ViewHelper.setTextStyle("#ffffff", website, 8);
            website.setTypeface(typeface, Typeface.NORMAL);
            temp.addView(website);
        }

        // Reassigns divider to a 10-pixel bar in the accent colour, 5 pixels below the header band
        // and as wide as contentColumn.
        divider = new LinearLayout(context);
        dividerParams = ViewHelper.createColoredParams(this.color, divider, LayoutParams.MATCH_PARENT, 10);
        dividerParams.setMargins(0, 5, 0, 0);
        divider.setLayoutParams(dividerParams);

        contentColumn.addView(header);
        contentColumn.addView(divider);

        LinearLayout content = new LinearLayout(context);
        // The 60-pixel left and right padding leaves 1120 pixels of the 1240-pixel width for
        // section text.
        content.setPadding(60, 40, 60, 60);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(1240, LayoutParams.WRAP_CONTENT));
        contentColumn.addView(content);

        // This objective header is the first block paginated. lastMeasuredHeight is still 0 here,
        // because nothing has been measured yet, so only the band's own height is compared with
        // the page limit.
        content.addView(createSectionHeader(context.getString(R.string.career_objective)));

        // The objective text row is never passed to paginate, so it stays wherever the flow places
        // it.
        LinearLayout keyAnswerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        keyAnswerLayout.setPadding(16, 15, 0, 15);
        keyAnswerLayout.setLayoutParams(linearLayoutParam);
        content.addView(keyAnswerLayout);

        TextView keyAnswer = new TextView(context);
        ViewHelper.applyGravityParams(keyAnswer, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getCareerObjective().getObjective() != null) {
            keyAnswer.setText(resume.getCareerObjective().getObjective());
        } else {
            keyAnswer.setText("");
        }
        ViewHelper.setTextStyle("#000000", keyAnswer, 8);
        keyAnswer.setTypeface(typeface, Typeface.NORMAL);
        keyAnswerLayout.addView(keyAnswer);

        // A null list skips the whole work section, including its header.
        if (resume.getWorkExperiences() != null) {

            // Measured before the header is created, so that createSectionHeader's pagination
            // compares the band against everything above it.
            measureLastHeight(contentColumn);
            content.addView(createSectionHeader(context.getString(R.string.work_experience)));

            // workLayout holds one detailLayout per entry. Its 15-pixel top and bottom padding
            // separate the entries from the header and from the next section.
            LinearLayout workLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = ViewHelper.createOrientedParams(workLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            workLayout.setPadding(4, 15, 0, 15);
            workLayout.setLayoutParams(layoutParams);
            content.addView(workLayout);

            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {

                // Measured again on every pass, so lastMeasuredHeight includes all earlier entries
                // and any top margins paginate gave them.
                measureLastHeight(contentColumn);

                LinearLayout detailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams detailLayoutParam = ViewHelper.createOrientedParams(detailLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first entry sits directly under the container's padding, and later entries
                // get 25 pixels above them. If paginate moves an entry, it replaces these params
                // with a left margin of 12 and its own top margin.
                if (i == 0) {
                    detailLayoutParam.setMargins(12, 0, 12, 0);
                } else {
                    detailLayoutParam.setMargins(12, 25, 12, 0);
                }
                detailLayout.setLayoutParams(detailLayoutParam);
                TextView orgnizationName = new TextView(context);
                ViewHelper.applySizeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, orgnizationName);
                orgnizationName.setText(resume.getWorkExperiences().get(i).getOrganization());
                orgnizationName.setTextColor(Color.parseColor("#000000"));
                orgnizationName.setTextSize(8);
                orgnizationName.setTypeface(typeface, Typeface.BOLD);
                detailLayout.addView(orgnizationName);

                // The entry is attached before its rows are filled. Measurement happens only in
                // paginate, after every row exists.
                workLayout.addView(detailLayout);

                // Job title, location and the date line are each added only when their data is
                // present, so entries can have from one to four lines.
                if (resume.getWorkExperiences().get(i).getJobTitle().trim().length() > 0) {
                    TextView jobName = new TextView(context);
                    ViewHelper.applySizeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, jobName);
                    jobName.setText(resume.getWorkExperiences().get(i).getJobTitle());
                    jobName.setTextColor(Color.parseColor("#000000"));
                    jobName.setTextSize(8);
                    jobName.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(jobName);
                }

                // For a finished job, the date line appears only when workStartValue is positive
                // and the end date is non-blank. It holds what appendWorkFrom writes with the " -
                // " separator, followed by the end date.
                if (resume.getWorkExperiences().get(i).getCurrentlyWorking() == 0) {
                    if (ViewHelper.workStartValue(resume.getWorkExperiences().get(i)) > 0 && resume.getWorkExperiences().get(i).getToDate().trim().length() > 0) {
                        TextView fromToDate = new TextView(context);
                        StringBuilder str = ViewHelper.createGravityBuilder(fromToDate, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendWorkFrom(resume.getWorkExperiences().get(i), str, " - ");
                        str = str.append(resume.getWorkExperiences().get(i).getToDate());
                        fromToDate.setText(str.toString());
                        fromToDate.setTextColor(Color.parseColor("#000000"));
                        fromToDate.setTextSize(8);
                        fromToDate.setTypeface(typeface, Typeface.NORMAL);
                        detailLayout.addView(fromToDate);
                    }
                } else {
                    // For a current job only a positive start value is needed. appendWorkFrom
                    // writes the start with a single space, and the localized "present" string
                    // follows.
                    if (ViewHelper.workStartValue(resume.getWorkExperiences().get(i)) > 0) {
                        TextView fromToDate = new TextView(context);
                        StringBuilder str = ViewHelper.createGravityBuilder(fromToDate, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendWorkFrom(resume.getWorkExperiences().get(i), str, " ");
                        str = str.append(this.context.getString(R.string.present));
                        fromToDate.setText(str.toString());
                        fromToDate.setTextColor(Color.parseColor("#000000"));
                        fromToDate.setTextSize(8);
                        fromToDate.setTypeface(typeface, Typeface.NORMAL);
                        detailLayout.addView(fromToDate);
                    }
                }

                if (resume.getWorkExperiences().get(i).getLocation().trim().length() > 0) {
                    TextView location = new TextView(context);

                    LinearLayout.LayoutParams param = ViewHelper.createGravityParams(location, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // The 15-pixel top margin sets the location apart from the lines above it.
                    param.setMargins(0, 15, 0, 0);
                    location.setLayoutParams(param);
                    location.setText(resume.getWorkExperiences().get(i).getLocation());
                    location.setTextColor(Color.parseColor("#000000"));
                    location.setTextSize(8);
                    location.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(location);
                }
                // Paginated after all its rows are added, so the whole entry moves to the next
                // page as one piece and is never split.
                paginate(detailLayout);
            }
        }

        // Education uses the same measure, add, fill and paginate order as work experience, with
        // the same 12 and 25 pixel margins.
        if (resume.getEducations() != null) {
            measureLastHeight(contentColumn);

            content.addView(createSectionHeader(context.getString(R.string.education)));
            LinearLayout educationLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = ViewHelper.createOrientedParams(educationLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            educationLayout.setPadding(4, 15, 0, 15);
            educationLayout.setLayoutParams(layoutParams);
            content.addView(educationLayout);

            for (int i = 0; i < resume.getEducations().size(); i++) {

                measureLastHeight(contentColumn);

                LinearLayout detailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamsInside = ViewHelper.createOrientedParams(detailLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParamsInside.setMargins(12, 0, 12, 0);
                } else {
                    layoutParamsInside.setMargins(12, 25, 12, 0);
                }

                detailLayout.setLayoutParams(layoutParamsInside);
                educationLayout.addView(detailLayout);

                TextView educationName = new TextView(context);
                ViewHelper.applyGravityParams(educationName, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                educationName.setText(resume.getEducations().get(i).getEducationName());
                educationName.setTextColor(Color.parseColor("#000000"));
                educationName.setTextSize(8);
                educationName.setTypeface(typeface, Typeface.BOLD);
                detailLayout.addView(educationName);

                // Institute and degree lines are skipped when they are blank after trimming, and
                // the bold education name is always shown.
                if (resume.getEducations().get(i).getInstitute().trim().length() > 0) {
                    TextView institute = new TextView(context);
                    ViewHelper.applyGravityParams(institute, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    institute.setText(resume.getEducations().get(i).getInstitute());
                    institute.setTextColor(Color.parseColor("#000000"));
                    institute.setTextSize(8);
                    institute.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(institute);
                }
                if (resume.getEducations().get(i).getDegree().trim().length() > 0) {
                    TextView degree = new TextView(context);
                    ViewHelper.applyGravityParams(degree, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    degree.setText(resume.getEducations().get(i).getDegree());
                    degree.setTextColor(Color.parseColor("#000000"));
                    degree.setTextSize(8);
                    degree.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(degree);
                }
                // For a completed course, the year line needs a positive start value and a
                // non-blank passing year, joined with " - ". While pursuing, only the start value
                // is needed, followed by " - " and the localized "pursuing" string.
                if (resume.getEducations().get(i).getPursuing() == 0) {
                    if (ViewHelper.educationStartValue(resume.getEducations().get(i)) > 0 && resume.getEducations().get(i).getPassingYear().trim().length() > 0) {
                        TextView passinYear = new TextView(context);
                        StringBuilder str = ViewHelper.createGravityBuilder(passinYear, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendEducationFrom(resume.getEducations().get(i), str, " - ");
                        str = str.append(resume.getEducations().get(i).getPassingYear());
                        passinYear.setText(str.toString());
                        passinYear.setTextColor(Color.parseColor("#000000"));
                        passinYear.setTextSize(8);
                        passinYear.setTypeface(typeface, Typeface.NORMAL);
                        detailLayout.addView(passinYear);
                    }
                } else {
                    if (ViewHelper.educationStartValue(resume.getEducations().get(i)) > 0) {
                        TextView passinYear = new TextView(context);
                        StringBuilder str = ViewHelper.createGravityBuilder(passinYear, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendEducationFrom(resume.getEducations().get(i), str, " - ");
                        str = str.append(this.context.getString(R.string.pursuing));
                        passinYear.setText(str.toString());
                        passinYear.setTextColor(Color.parseColor("#000000"));
                        passinYear.setTextSize(8);
                        passinYear.setTypeface(typeface, Typeface.NORMAL);
                        detailLayout.addView(passinYear);
                    }
                }
                // The whole education entry, with its optional lines, is measured and moved as one
                // block.
                paginate(detailLayout);
            }
        }
        // Skills reuse the layout pattern of education, including the variable name
        // educationLayout for their container. Entries after the first get only 5 pixels of space
        // instead of 25, because each skill is usually one or two lines.
        if (resume.getSkills() != null) {
            measureLastHeight(contentColumn);
            content.addView(createSectionHeader(context.getString(R.string.skills)));

            LinearLayout educationLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = ViewHelper.createOrientedParams(educationLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            educationLayout.setPadding(4, 15, 0, 15);
            educationLayout.setLayoutParams(layoutParams);
            content.addView(educationLayout);

            for (int i = 0; i < resume.getSkills().size(); i++) {

                measureLastHeight(contentColumn);

                LinearLayout detailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamsInside = ViewHelper.createOrientedParams(detailLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParamsInside.setMargins(12, 0, 12, 0);
                } else {
                    layoutParamsInside.setMargins(12, 5, 12, 0);
                }

                detailLayout.setLayoutParams(layoutParamsInside);
                educationLayout.addView(detailLayout);

                TextView sklils = new TextView(context);
                // Each skill line is the existing bullet, a space and the skill name, built in the
                // StringBuilder that createGravityBuilder returns.
                StringBuilder str = ViewHelper.createGravityBuilder(sklils, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Bullet character
                str = str.append(new String(Character.toChars(0x25CF)));
                str = str.append(" ");
                str = str.append(resume.getSkills().get(i).getSkillName());
                sklils.setText(str.toString());
                sklils.setTextColor(Color.parseColor("#000000"));
                sklils.setTextSize(8);
                sklils.setTypeface(typeface, Typeface.NORMAL);
                detailLayout.addView(sklils);

                // The description line is added under the skill only when it is non-blank.
                if (resume.getSkills().get(i).getDescription().trim().length() > 0) {
                    TextView institute = new TextView(context);
                    ViewHelper.applyGravityParams(institute, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    institute.setText(resume.getSkills().get(i).getDescription());
                    institute.setTextColor(Color.parseColor("#000000"));
                    institute.setTextSize(8);
                    institute.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(institute);
                }


                paginate(detailLayout);
            }
        }
        // Achievements repeat the pattern, but the title uses normal weight where other sections
        // use bold, and the description is optional.
        if (resume.getAchievements() != null) {
            measureLastHeight(contentColumn);
            content.addView(createSectionHeader(context.getString(R.string.achievements)));

            LinearLayout educationLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = ViewHelper.createOrientedParams(educationLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            educationLayout.setPadding(4, 15, 0, 15);
            educationLayout.setLayoutParams(layoutParams);
            content.addView(educationLayout);

            for (int i = 0; i < resume.getAchievements().size(); i++) {

                measureLastHeight(contentColumn);

                LinearLayout detailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamsInside = ViewHelper.createOrientedParams(detailLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParamsInside.setMargins(12, 0, 12, 0);
                } else {
                    layoutParamsInside.setMargins(12, 25, 12, 0);
                }

                detailLayout.setLayoutParams(layoutParamsInside);
                educationLayout.addView(detailLayout);

                TextView accTitle = new TextView(context);
                ViewHelper.applyGravityParams(accTitle, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                accTitle.setText(resume.getAchievements().get(i).getTitle());
                accTitle.setTextColor(Color.parseColor("#000000"));
                accTitle.setTextSize(8);
                accTitle.setTypeface(typeface, Typeface.NORMAL);
                detailLayout.addView(accTitle);

                if (resume.getAchievements().get(i).getDescription().trim().length() > 0) {
                    TextView accdesc = new TextView(context);
                    ViewHelper.applyGravityParams(accdesc, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    accdesc.setText(resume.getAchievements().get(i).getDescription());
                    accdesc.setTextColor(Color.parseColor("#000000"));
                    accdesc.setTextSize(8);
                    accdesc.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(accdesc);
                }


                paginate(detailLayout);
            }
        }
        // Projects repeat the pattern. The bold name is always shown, and major, role, team
        // members and description lines are each optional.
        if (resume.getProjects() != null) {
            measureLastHeight(contentColumn);
            content.addView(createSectionHeader(context.getString(R.string.projects)));

            LinearLayout educationLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = ViewHelper.createOrientedParams(educationLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            educationLayout.setPadding(4, 15, 0, 15);
            educationLayout.setLayoutParams(layoutParams);
            content.addView(educationLayout);

            for (int i = 0; i < resume.getProjects().size(); i++) {

                measureLastHeight(contentColumn);

                LinearLayout detailLayout = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamsInside = ViewHelper.createOrientedParams(detailLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    layoutParamsInside.setMargins(12, 0, 12, 0);
                } else {
                    layoutParamsInside.setMargins(12, 25, 12, 0);
                }

                detailLayout.setLayoutParams(layoutParamsInside);
                educationLayout.addView(detailLayout);

                TextView pname = new TextView(context);
                ViewHelper.applyGravityParams(pname, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                pname.setText(resume.getProjects().get(i).getProjectName());
                pname.setTextColor(Color.parseColor("#000000"));
                pname.setTextSize(8);
                pname.setTypeface(typeface, Typeface.BOLD);
                detailLayout.addView(pname);

                if (resume.getProjects().get(i).getMajor().trim().length() > 0) {
                    TextView major = new TextView(context);
                    ViewHelper.applyGravityParams(major, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    major.setText(resume.getProjects().get(i).getMajor());
                    major.setTextColor(Color.parseColor("#000000"));
                    major.setTextSize(8);
                    major.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(major);
                }

                if (resume.getProjects().get(i).getRole().trim().length() > 0) {
                    TextView rno = new TextView(context);
                    ViewHelper.applyGravityParams(rno, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    rno.setText(resume.getProjects().get(i).getRole());
                    rno.setTextColor(Color.parseColor("#000000"));
                    rno.setTextSize(8);
                    rno.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(rno);
                }
                if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {
                    TextView tname = new TextView(context);
                    StringBuilder str = ViewHelper.createGravityBuilder(tname, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // The team line starts with the team_members string and a space written by
                    // appendString, and the member names follow.
                    ViewHelper.appendString(this.context, R.string.team_members, str, " ");
                    tname.setText(str.append(resume.getProjects().get(i).getTeamMembers()).toString());
                    tname.setTextColor(Color.parseColor("#000000"));
                    tname.setTextSize(8);
                    tname.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(tname);
                }

                if (resume.getProjects().get(i).getDescription().trim().length() > 0) {
                    TextView desc = new TextView(context);
                    LinearLayout.LayoutParams param = ViewHelper.createGravityParams(desc, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // As with work locations, the description gets 15 pixels above it to set it
                    // apart from the shorter lines.
                    param.setMargins(0, 15, 0, 0);
                    desc.setLayoutParams(param);
                    desc.setText(resume.getProjects().get(i).getDescription());
                    desc.setTextColor(Color.parseColor("#000000"));
                    desc.setTextSize(8);
                    desc.setTypeface(typeface, Typeface.NORMAL);
                    detailLayout.addView(desc);
                }

                paginate(detailLayout);
            }
        }

        // The personal details section is always built, whatever the resume holds. Its rows are
        // paginated one by one, but its header is measured only once, here.
        measureLastHeight(contentColumn);
        content.addView(createSectionHeader(context.getString(R.string.personal_detail)));
        LinearLayout personalLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParamsPersonal = ViewHelper.createOrientedParams(personalLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Unlike the other section containers, this one uses margins rather than padding: 14
        // pixels above and 12 on the right.
        layoutParamsPersonal.setMargins(6, 14, 12, 0);
        personalLayout.setLayoutParams(layoutParamsPersonal);
        content.addView(personalLayout);

        // The address row is skipped when the trimmed address is empty. Each label and value pair
        // uses width 0 with weights 1 and 3, so the label gets a quarter of the row and the value
        // three quarters, which lines up all the values.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            measureLastHeight(contentColumn);
            // Address
            LinearLayout subLine8 = new LinearLayout(context);
            LinearLayout.LayoutParams subline8LayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 12-pixel bottom margin spaces the rows. paginate replaces these params if it
            // moves the row, so that spacing is lost there.
            subline8LayoutParam.setMargins(10, 0, 0, 12);
            subLine8.setLayoutParams(subline8LayoutParam);
            personalLayout.addView(subLine8);

            TextView addressLbl = new TextView(context);
            LinearLayout.LayoutParams addressLbPram = ViewHelper.createGravityParams(addressLbl, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            addressLbPram.weight = 1;
            addressLbl.setLayoutParams(addressLbPram);
            ViewHelper.setLabel(this.context, R.string.address, addressLbl, "#000000", 8);
            addressLbl.setTypeface(typeface, Typeface.BOLD);
            subLine8.addView(addressLbl);

            TextView address = new TextView(context);
            LinearLayout.LayoutParams addressParam = ViewHelper.createGravityParams(address, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            addressParam.weight = 3;
            address.setLayoutParams(addressParam);
            address.setText(resume.getPersonalInfo().getAddress());
            address.setTextColor(Color.parseColor("#000000"));
            address.setTextSize(8);
            address.setTypeface(typeface, Typeface.NORMAL);
            subLine8.addView(address);

            paginate(subLine8);
        }

        // The date of birth row is added only when the trimmed value is non-empty, and uses the
        // same 1 to 3 weight split.
        if (!resume.getPersonalInfo().getDateOfBirth().trim().equals("")) {

            measureLastHeight(contentColumn);

            LinearLayout subLine9 = new LinearLayout(context);
            LinearLayout.LayoutParams subline9LayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            subline9LayoutParam.setMargins(10, 0, 0, 12);
            subLine9.setLayoutParams(subline9LayoutParam);
            personalLayout.addView(subLine9);

            TextView dobLbl = new TextView(context);
            LinearLayout.LayoutParams dobParams = ViewHelper.createGravityParams(dobLbl, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            dobParams.weight = 1;
            dobLbl.setLayoutParams(dobParams);
            ViewHelper.setLabel(this.context, R.string.dob, dobLbl, "#000000", 8);
            dobLbl.setTypeface(typeface, Typeface.BOLD);
            subLine9.addView(dobLbl);

            TextView dob = new TextView(context);
            LinearLayout.LayoutParams dobValLayoutParam = ViewHelper.createGravityParams(dob, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            dobValLayoutParam.weight = 3;
            dob.setText(resume.getPersonalInfo().getDateOfBirth());
            dob.setTextColor(Color.parseColor("#000000"));
            dob.setTextSize(8);
            dob.setLayoutParams(dobValLayoutParam);
            dob.setTypeface(typeface, Typeface.NORMAL);
            subLine9.addView(dob);
            paginate(subLine9);

        }

        // The marital status row is always added, even when the status text is empty.
        measureLastHeight(contentColumn);

        // Marital Status
        LinearLayout subLine4 = new LinearLayout(context);
        LinearLayout.LayoutParams subline4LayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subline4LayoutParam.setMargins(10, 0, 0, 12);
        subLine4.setLayoutParams(subline4LayoutParam);
        personalLayout.addView(subLine4);

        TextView maritalStatusLbl = new TextView(context);
        LinearLayout.LayoutParams maritalStatusLblParams = ViewHelper.createGravityParams(maritalStatusLbl, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        maritalStatusLblParams.weight = 1;
        maritalStatusLbl.setLayoutParams(maritalStatusLblParams);
        ViewHelper.setLabel(this.context, R.string.marital_status, maritalStatusLbl, "#000000", 8);
        maritalStatusLbl.setTypeface(typeface, Typeface.BOLD);
        subLine4.addView(maritalStatusLbl);

        TextView maritalStatus = new TextView(context);
        LinearLayout.LayoutParams maritalStatusParams = ViewHelper.createGravityParams(maritalStatus, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
        maritalStatusParams.weight = 3;
        maritalStatus.setLayoutParams(maritalStatusParams);
        maritalStatus.setText(resume.getPersonalInfo().getMaritalStatus());
        maritalStatus.setTextColor(Color.parseColor("#000000"));
        maritalStatus.setTextSize(8);
        maritalStatus.setTypeface(typeface, Typeface.NORMAL);
        subLine4.addView(maritalStatus);
        paginate(subLine4);

        // Names are joined with ", " through ViewHelper.joinBuilder, and the first name starts the
        // string so there is no leading separator. A non-null empty list leaves the string empty,
        // and the row still appears with an empty value.
        if (resume.getLanguages() != null) {
            String languageString = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {
                if (i == 0) {
                    languageString = resume.getLanguages().get(i).getName();
                } else {
                    languageString = ViewHelper.joinBuilder(languageString, ", ").append(resume.getLanguages().get(i).getName()).toString();
                }
            }

            measureLastHeight(contentColumn);

            LinearLayout subline6 = new LinearLayout(context);
            LinearLayout.LayoutParams subline6LayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            subline6LayoutParam.setMargins(10, 0, 0, 12);
            subline6.setLayoutParams(subline6LayoutParam);
            personalLayout.addView(subline6);

            TextView languageLbl = new TextView(context);
            LinearLayout.LayoutParams languageLblParams = ViewHelper.createGravityParams(languageLbl, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            languageLblParams.weight = 1;
            languageLbl.setLayoutParams(languageLblParams);
            ViewHelper.setLabel(this.context, R.string.languages_known, languageLbl, "#000000", 8);
            languageLbl.setTypeface(typeface, Typeface.BOLD);
            subline6.addView(languageLbl);

            TextView languages = new TextView(context);
            LinearLayout.LayoutParams languagesParam = ViewHelper.createGravityParams(languages, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            languagesParam.weight = 3;
            // setParamsAndText applies both the weighted params and the joined text in one call,
            // where the other rows set them separately.
            ViewHelper.setParamsAndText(languages, languagesParam, languageString, "#000000", 8);
            languages.setTypeface(typeface, Typeface.NORMAL);
            subline6.addView(languages);
            paginate(subline6);
        }

        // Hobbies are joined in the same way as languages, and an empty list still yields a row
        // with an empty value.
        if (resume.getHobbies() != null) {
            String hoobyString = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {
                if (i == 0) {
                    hoobyString = resume.getHobbies().get(i).getName();
                } else {
                    hoobyString = ViewHelper.joinBuilder(hoobyString, ", ").append(resume.getHobbies().get(i).getName()).toString();
                }
            }

            measureLastHeight(contentColumn);

            LinearLayout subline7 = new LinearLayout(context);
            LinearLayout.LayoutParams subline7LayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            subline7LayoutParam.setMargins(10, 0, 0, 12);
            subline7.setLayoutParams(subline7LayoutParam);
            personalLayout.addView(subline7);

            TextView hobbyLbl = new TextView(context);
            LinearLayout.LayoutParams hobbyLblParams = ViewHelper.createGravityParams(hobbyLbl, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            hobbyLblParams.weight = 1;
            hobbyLbl.setLayoutParams(hobbyLblParams);
            ViewHelper.setLabel(this.context, R.string.hobby, hobbyLbl, "#000000", 8);
            hobbyLbl.setTypeface(typeface, Typeface.BOLD);
            subline7.addView(hobbyLbl);

            TextView hoobyValue = new TextView(context);
            LinearLayout.LayoutParams hoobyValueParams = ViewHelper.createGravityParams(hoobyValue, Gravity.CENTER_VERTICAL, 0, LayoutParams.WRAP_CONTENT);
            hoobyValueParams.weight = 3;
            ViewHelper.setParamsAndText(hoobyValue, hoobyValueParams, hoobyString, "#000000", 8);
            hoobyValue.setTypeface(typeface, Typeface.NORMAL);
            subline7.addView(hoobyValue);
            paginate(subline7);
        }


        // The references section is skipped only when the list is null.
        if (resume.getReferences() != null) {
            measureLastHeight(contentColumn);
            content.addView(createSectionHeader(context.getString(R.string.ref)));

            LinearLayout reflayout = new LinearLayout(context);
            LinearLayout.LayoutParams reflayoutParams = ViewHelper.createOrientedParams(reflayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            reflayout.setPadding(4, 15, 0, 15);
            reflayout.setLayoutParams(reflayoutParams);
            content.addView(reflayout);

            for (int i = 0; i < resume.getReferences().size(); i++) {

                measureLastHeight(contentColumn);

                LinearLayout subline5LL = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParamRef = ViewHelper.createOrientedParams(subline5LL, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first reference gets 14 pixels above it and later ones 25, so the first sits
                // slightly closer to the header than in other sections.
                layoutParamRef.setMargins(12, i == 0 ? 14 : 25, 12, 0);
                subline5LL.setLayoutParams(layoutParamRef);
                reflayout.addView(subline5LL);

                TextView refName = new TextView(context);
                ViewHelper.applyGravityParams(refName, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                refName.setText(resume.getReferences().get(i).getName());
                refName.setTextColor(Color.parseColor("#000000"));
                refName.setTextSize(8);
                refName.setTypeface(typeface, Typeface.BOLD);
                subline5LL.addView(refName);

                // Designation, company, phone and email lines are each added only when non-blank,
                // and the bold name is always shown.
                if (resume.getReferences().get(i).getDesignation().trim().length() > 0) {
                    TextView designation = new TextView(context);
                    ViewHelper.applyGravityParams(designation, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    designation.setText(resume.getReferences().get(i).getDesignation());
                    designation.setTextColor(Color.parseColor("#000000"));
                    designation.setTextSize(8);
                    designation.setTypeface(typeface, Typeface.NORMAL);
                    subline5LL.addView(designation);
                }
                if (resume.getReferences().get(i).getCompany().trim().length() > 0) {
                    TextView company = new TextView(context);
                    ViewHelper.applyGravityParams(company, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    company.setText(resume.getReferences().get(i).getCompany());
                    company.setTextColor(Color.parseColor("#000000"));
                    company.setTextSize(8);
                    company.setTypeface(typeface, Typeface.NORMAL);
                    subline5LL.addView(company);
                }
                if (resume.getReferences().get(i).getPhone().trim().length() > 0) {
                    TextView refPhoneNo = new TextView(context);
                    ViewHelper.applyGravityParams(refPhoneNo, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    refPhoneNo.setText(resume.getReferences().get(i).getPhone());
                    refPhoneNo.setTextColor(Color.parseColor("#000000"));
                    refPhoneNo.setTextSize(8);
                    refPhoneNo.setTypeface(typeface, Typeface.NORMAL);
                    subline5LL.addView(refPhoneNo);
                }
                if (resume.getReferences().get(i).getEmail().trim().length() > 0) {
                    TextView refEmail = new TextView(context);
                    LinearLayout.LayoutParams param = ViewHelper.createGravityParams(refEmail, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    param.setMargins(0, 0, 0, 0);
                    refEmail.setLayoutParams(param);
                    refEmail.setText(resume.getReferences().get(i).getEmail());
                    refEmail.setTextColor(Color.parseColor("#000000"));
                    refEmail.setTextSize(8);
                    refEmail.setTypeface(typeface, Typeface.NORMAL);
                    subline5LL.addView(refEmail);
                }
                // Each reference card is paginated as one block after all of its lines exist.
                paginate(subline5LL);
            }
        }

        // The declaration section is always built. A null declaration text gives an empty line,
        // but the header and block remain.
        measureLastHeight(contentColumn);
        content.addView(createSectionHeader(context.getString(R.string.declaration)));

        LinearLayout declarationLayout = new LinearLayout(context);
        LinearLayout.LayoutParams declarationLayoutParams = ViewHelper.createOrientedParams(declarationLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        declarationLayoutParams.setMargins(16, 15, 0, 0);
        declarationLayout.setLayoutParams(declarationLayoutParams);
        content.addView(declarationLayout);

        TextView declaration = new TextView(context);
        ViewHelper.applyGravityParams(declaration, Gravity.CENTER_VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (resume.getDeclaration().getText() != null) {
            declaration.setText(resume.getDeclaration().getText());
        } else {
            declaration.setText("");
        }
        ViewHelper.setTextStyle("#000000", declaration, 8);
        declaration.setTypeface(typeface, Typeface.NORMAL);

        declarationLayout.addView(declaration);
        // The declaration block is paginated on its own, before the sign-off row is measured.
        paginate(declarationLayout);

        // Measured before the sign-off row is added, so paginate can tell whether the row fits on
        // the current page.
        measureLastHeight(contentColumn);
        LinearLayout lastLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lastLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 50 pixels of space separate the declaration from the sign-off row.
        lastLayoutParam.setMargins(16, 50, 0, 0);
        lastLayout.setLayoutParams(lastLayoutParam);
        content.addView(lastLayout);

        // place and date
        LinearLayout placeAndDate = new LinearLayout(context);
        // Width 0 with weight 1, matched by signLayout, splits the row into equal halves: date and
        // place on the left, signature on the right.
        LinearLayout.LayoutParams placeAndDateParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        placeAndDateParam.weight = 1;
        placeAndDate.setOrientation(LinearLayout.VERTICAL);
        placeAndDate.setLayoutParams(placeAndDateParam);
        lastLayout.addView(placeAndDate);

        // date
        TextView date = new TextView(context);
        ViewHelper.applyGravityParams(date, Gravity.LEFT, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // When the date is set, the line reads as the localized date label, ": ", then the value.
        // A null date leaves the line empty.
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder str = new StringBuilder();
            ViewHelper.appendString(this.context, R.string.date, str, ": ");
            date.setText(str.append(resume.getDeclaration().getDate()).toString());
        } else {
            date.setText("");
        }
        ViewHelper.setTextStyle("#000000", date, 8);
        date.setTypeface(typeface, Typeface.NORMAL);
        placeAndDate.addView(date);

        // place
        TextView place = new TextView(context);
        ViewHelper.applySizeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, place);
        // The place line follows the same label-and-value rule as the date.
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder str = new StringBuilder();
            ViewHelper.appendString(this.context, R.string.place, str, ": ");
            place.setText(str.append(resume.getDeclaration().getPlace()).toString());
        } else {
            place.setText("");
        }
        ViewHelper.setTextStyle("#000000", place, 8);
        place.setTypeface(typeface, Typeface.NORMAL);
        placeAndDate.addView(place);

        LinearLayout signLayout = new LinearLayout(context);
        LinearLayout.LayoutParams signLayoutParam = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        signLayoutParam.weight = 1;
        signLayout.setOrientation(LinearLayout.VERTICAL);
        signLayout.setLayoutParams(signLayoutParam);
        lastLayout.addView(signLayout);

        ImageView signImage = new ImageView(context);
        // The signature is shown in a fixed 200 by 100 pixel box, aligned right within its half.
        LinearLayout.LayoutParams signImageParams = new LinearLayout.LayoutParams(200, 100);
        signImageParams.setMargins(0, 0, 0, 0);
        signImageParams.gravity = Gravity.RIGHT;
        signImage.setLayoutParams(signImageParams);

        // decodeFile returns null when the file cannot be decoded. The box then stays empty but
        // still takes its space, so the name below keeps its position.
        Bitmap castToBMP = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
        if (castToBMP != null) {
            signImage.setImageBitmap(castToBMP);
        }
        signLayout.addView(signImage);

        TextView sign = new TextView(context);
        LinearLayout.LayoutParams signParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        signParams.gravity = Gravity.RIGHT;
        // The 80-pixel right margin pulls the signed name in from the right edge, under the image.
        signParams.setMargins(0, 0, 80, 0);
        sign.setLayoutParams(signParams);
        if (resume.getPersonalInfo().getName() != null) {
            ViewHelper.setFullName(resume, sign);
        } else {
            sign.setText("");
        }
        ViewHelper.setTextStyle("#000000", sign, 8);
        sign.setTypeface(typeface, Typeface.NORMAL);
        signLayout.addView(sign);

        // The whole sign-off row is paginated as one block, so date, place, signature and name
        // stay together on one page.
        paginate(lastLayout);

        // Must follow the last paginate call so that pageCount is final. contentColumn is added to
        // pageLayout only afterwards, so every measurement ran on a column not yet attached to the
        // page.
        updatePageSize();
        pageLayout.addView(contentColumn);
    }

    // Moves the layout onto a new page when it would overflow the current one
    public void paginate(LinearLayout layout) {
        // The block is measured alone at the page width. lastMeasuredHeight must already hold the
        // height of the content above it, taken before the block was added.
        int measuredHeight = measureHeight(layout);
        // Each page allows content up to 60 pixels short of its bottom edge. With pageCount 1,
        // lastMeasuredHeight 1600 and a 150-pixel block, 1750 exceeds the limit of 1693, so the
        // block moves.
        if (measuredHeight + lastMeasuredHeight > pageCount * 1753 - 60) {
            pageCount++;
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The top margin carries the block 100 pixels past the start of the new page. In the
            // example, pageCount becomes 2 and the margin is 1753 - 1600 + 100 = 253, so the block
            // starts at 1853. The new params replace the block's earlier margins, leaving a left
            // margin of 12.
            layoutParam.setMargins(12, ((pageCount - 1) * 1753) - lastMeasuredHeight + 100, 0, 0);
            layout.setLayoutParams(layoutParam);
        }
    }

    /**
     * Resizes pageLayout to 1240 pixels wide and 1753 pixels per counted page, and sets the white
     * background again.
     */
    public void updatePageSize() {
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(1240, 1753 * pageCount);
        pageLayout.setLayoutParams(layoutParam);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Measures the layout at an exact width of 1240 and stores the result for paginate. It must
     * run before each block is added, so the stored value covers only the content above that
     * block.
     */
    public void measureLastHeight(LinearLayout layout) {
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY);
        lastMeasuredHeight = ViewHelper.measureLayout(0, 0, layout, wMeasureSpec);
    }

    /**
     * Uses the same measurement as measureLastHeight but stores the result in lastMeasuredWidth
     * and returns it. paginate treats the returned value as the block's height.
     */
    public int measureHeight(LinearLayout layout) {
        int wMeasureSpec = MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY);
        lastMeasuredWidth = ViewHelper.measureLayout(0, 0, layout, wMeasureSpec);
        return lastMeasuredWidth;
    }

    /**
     * Only meaningful after the constructor has returned, since all pagination happens while
     * buildPage runs.
     */
    public int getNumberOfPage() {
        return pageCount;
    }

}
