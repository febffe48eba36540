/*
 * Builds a fixed-width printable resume as a tree of Android views and splits it into pages of
 * 1240 × 1753 px. The constructor stores the data, accent colour and font choice, then buildLayout
 * stacks a name header, a contact row and each resume section into one vertical column inside a
 * white page container. Before each block, updateUsedHeight measures the column. Once the block is
 * built, breakPageIfFull measures it, and if it would cross the current page's bottom, that method
 * raises pageCount and gives the block a top margin that starts it on the next page. applyPageSize
 * then sizes the container to the final page count, which getNumberOfPage reports.
 */
package app.resume.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
 * Everything is built and paginated during construction. The public fields are the state shared by
 * buildLayout, the measuring helpers and the page-break logic, so any of them read after
 * construction reflects the finished layout.
 */
public abstract class ResumeTemplateView2 extends RelativeLayout {
    /**
     * Used for every view creation, string-resource lookup and asset access while the layout is
     * built.
     */
    public Context context;
    /**
     * Source of every text shown. buildLayout reads it during construction and nothing here reads
     * it again afterwards, so later changes to it do not reach the views.
     */
    public ResumeData2 resume;
    /**
     * Vertical column that holds every section in order. It is 1240 px wide with 80 px side and 60
     * px top/bottom padding, which leaves 1080 px for content. Its measured height is what
     * usedHeight tracks.
     */
    public LinearLayout contentColumn;
    /**
     * White page container added as a child by the constructor. Its height is pageCount × 1753.
     * That value is set for one page when it is created and set again by applyPageSize once all
     * breaks are known.
     */
    public RelativeLayout pageLayout;
    /**
     * Colour string passed to Color.parseColor for header rules and box borders, and to
     * ViewHelper.applyTextStyle for section titles. A string parseColor cannot parse throws
     * IllegalArgumentException during construction.
     */
    public String accentColor;
    /**
     * Chosen in buildLayout from fontIndex and applied to every TextView, with a bold or normal
     * style per element.
     */
    public Typeface typeface;
    /**
     * Height of contentColumn as measured at the last updateUsedHeight call. breakPageIfFull adds
     * a block's height to it to decide whether the block still fits on the current page.
     */
    public int usedHeight = 0;
    /**
     * Number of pages so far. It starts at 1 and only grows, by one for each breakPageIfFull call
     * that finds an overflow. Field initialisers run before the constructor body, so buildLayout
     * already sees 1 here.
     */
    public int pageCount = 1;
    /**
     * Index into ResumeUtils.FONT_FILES. A value of 0 selects the system default typeface instead
     * of an asset font.
     */
    public int fontIndex;
    /**
     * Height returned by the most recent measureHeight call, kept in addition to being returned.
     */
    public int lastMeasuredHeight = 0;

    /**
     * The order matters. The fields must be stored before buildLayout, because it reads resume,
     * accentColor and fontIndex. pageLayout only exists after buildLayout returns, so it is
     * attached last. The whole layout, pagination included, is finished when the constructor
     * returns.
     */
    public ResumeTemplateView2(Context context, AttributeSet attrs, ResumeData2 data, String accentColor, int selectedFontIndex) {
        super(context, attrs);

        this.context = context;
        this.resume = data;
        this.accentColor = accentColor;
        this.fontIndex = selectedFontIndex;

        buildLayout();
        addView(pageLayout);
    }

    /**
     * Builds a section title block, an upper-cased title over a 3 px accent-coloured rule, and
     * runs the page-break check on it, but does not attach it; callers add it to contentColumn
     * right after. The height snapshot is taken first, so the overflow check compares against
     * everything laid out before this header.
     */
    public LinearLayout createSectionHeader(String title) {
        updateUsedHeight(contentColumn);
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams headerParams = ViewHelper.createParams(headerLayout,LinearLayout.VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 25 px top margin separates the header from the previous section. These margins are
        // overwritten if breakPageIfFull moves the header to a new page.
        headerParams.setMargins(0, 25, 0, 10);
        headerLayout.setLayoutParams(headerParams);

        TextView contentTitle = new TextView(context);
        contentTitle.setPadding(0, 0, 0, 10);
        contentTitle.setGravity(Gravity.START);
        LinearLayout.LayoutParams sectionTitle = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentTitle.setLayoutParams(sectionTitle);
        // toUpperCase without an explicit locale follows the device's default locale rules.
        contentTitle.setText(title.toUpperCase());
        ViewHelper.applyTextStyle(accentColor, contentTitle, 9);
        contentTitle.setTypeface(typeface, Typeface.BOLD);
        headerLayout.addView(contentTitle);

        LinearLayout heading = new LinearLayout(context);
        // A full-width strip 3 px tall whose coloured background serves as the underline beneath
        // the title.
        heading.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 3));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            heading.setBackground(getResources().getDrawable(R.drawable.square_bg));
        // mutate gives this view its own copy of the drawable state, so recolouring it does not
        // recolour other views that loaded the same resource.
        GradientDrawable sD = (GradientDrawable) heading.getBackground().mutate();
        sD.setColor(Color.parseColor(accentColor));
        headerLayout.addView(heading);

        // May replace headerParams' margins with a page-break offset before the caller attaches
        // the header.
        breakPageIfFull(headerLayout, headerParams);
        return headerLayout;
    }

    /**
     * Creates the entire page tree in one pass, top to bottom: name header, contact row, career
     * objective, optional list sections, personal details, declaration and signature block. List
     * sections whose getter returns null are skipped entirely, while an empty list still produces
     * its header. Each repeated block follows the same cycle: snapshot the column height, build
     * and attach the block, then let breakPageIfFull push it down if needed. applyPageSize must
     * run after the last check so the container is tall enough.
     */
    public void buildLayout() {
        // An index of 0 means the default typeface. Any other index is turned into an asset path
        // under fonts/ through ViewHelper and loaded from the app's assets.
        typeface = (fontIndex == 0)
                ? Typeface.DEFAULT
                : ViewHelper.loadTypeface(ViewHelper.builderOf("fonts/"),ResumeUtils.FONT_FILES[fontIndex],context.getAssets());

        pageLayout = new RelativeLayout(context);
        // The initial size covers one page, 1240 × 1753, because pageCount is still 1 here.
        // applyPageSize overwrites it at the end.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        // The 80 px side padding leaves 1080 px of usable width. Every MATCH_PARENT row below gets
        // that width, less its own margins.
        contentColumn.setPadding(80, 60, 80, 60);
        contentColumn.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));

        // This RelativeLayout has no positioning rules, so both boxes added below are placed at
        // its top-left corner and overlap.
        RelativeLayout headerLayout = new RelativeLayout(context);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout nameParentLayout = new LinearLayout(context);
        nameParentLayout.setOrientation(LinearLayout.VERTICAL);
        nameParentLayout.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams firstPLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 12 px right margin here and the second box's 12 px left and top margins offset the
        // two outlines by 12 px in each direction.
        firstPLayout.setMargins(0, 0, 12, 0);
        nameParentLayout.setLayoutParams(firstPLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            nameParentLayout.setBackground(getResources().getDrawable(R.drawable.square_border));
        // The drawable is mutated before restyling so the stroke colour and corner radius apply
        // only to this box's background.
        GradientDrawable d = (GradientDrawable) nameParentLayout.getBackground().mutate();
        d.setStroke(3, Color.parseColor(accentColor));
        d.setCornerRadius(0.2f);
        headerLayout.addView(nameParentLayout);

        TextView name = new TextView(context);
        LinearLayout.LayoutParams namParams = ViewHelper.createParams(name, LinearLayout.VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        namParams.setMargins(0, 5, 0, 0);
        name.setLayoutParams(namParams);
        // A null full name leaves the title blank. Otherwise ViewHelper.setProfileText fills it
        // from the resume.
        if (resume.getPersonalInfo().getFullName() == null) name.setText("");
        else ViewHelper.setProfileText(resume, name);
        ViewHelper.applyTextStyle("#000000", name, 14);
        name.setTypeface(typeface, Typeface.BOLD);
        nameParentLayout.addView(name);
        // Measured while the header holds only the name box, so the height reflects that box
        // alone. That height is reused below as the fixed height of the second box.
        headerLayout.measure(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        int firstLayoutHeight = headerLayout.getMeasuredHeight();

        // Second bordered box, offset behind the name box, with the same height
        LinearLayout secondLayout = new LinearLayout(context);
        secondLayout.setOrientation(LinearLayout.VERTICAL);
        secondLayout.setPadding(10, 20, 10, 20);
        // The second box gets exactly the first box's measured height so the two outlines match in
        // size.
        LinearLayout.LayoutParams secondPLayout = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, firstLayoutHeight);
        secondPLayout.setMargins(12, 12, 0, 0);
        secondLayout.setLayoutParams(secondPLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            secondLayout.setBackground(getResources().getDrawable(R.drawable.square_border));
        GradientDrawable d2 = (GradientDrawable) secondLayout.getBackground().mutate();
        d2.setStroke(3, Color.parseColor(accentColor));
        d2.setCornerRadius(0.2f);
        headerLayout.addView(secondLayout);

        contentColumn.addView(headerLayout);

        // Contact row. Each cell has width 0 and weight 1, so the 1080 px row is shared equally
        // among the two to four cells added. Four cells get 270 px each; three get 360 px each.
        LinearLayout childLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        childLayout.setLayoutParams(params3);
        // The margins are set after setLayoutParams but on the same params object, so they still
        // apply at the next layout pass.
        params3.setMargins(0, 10, 0, 15);
        contentColumn.addView(childLayout);

        TextView fname = new TextView(context);
        LinearLayout.LayoutParams fParams = ViewHelper.createParams(fname, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fParams.weight = 1;
        fname.setLayoutParams(fParams);
        // A null first name gives an empty cell, which still takes its share of the row width.
        if (resume.getPersonalInfo().getFirstName() != null)
            fname.setText(resume.getPersonalInfo().getFirstName());
        else fname.setText("");
        ViewHelper.applyTextStyle("#121212", fname, 8);
        fname.setTypeface(typeface, Typeface.NORMAL);
        childLayout.addView(fname);

        TextView lname = new TextView(context);
        LinearLayout.LayoutParams lParams = ViewHelper.createParams(lname, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.weight = 1;
        lname.setLayoutParams(lParams);
        if (resume.getPersonalInfo().getLastName() != null)
            lname.setText(resume.getPersonalInfo().getLastName());
        else lname.setText("");
        ViewHelper.applyTextStyle("#121212", lname, 8);
        lname.setTypeface(typeface, Typeface.NORMAL);
        childLayout.addView(lname);

        // The email cell is created only when the trimmed email is non-empty. Otherwise the row
        // has one fewer cell and the remaining cells widen.
        if (!resume.getPersonalInfo().getEmail().trim().toString().equals("")) {
            TextView email = new TextView(context);
            LinearLayout.LayoutParams eparams = ViewHelper.createParams(email, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            eparams.weight = 1;
            email.setLayoutParams(eparams);
            if (resume.getPersonalInfo().getEmail() != null)
                email.setText(resume.getPersonalInfo().getEmail());
            else email.setVisibility(GONE);
            ViewHelper.applyTextStyle("#121212", email, 8);
            email.setTypeface(typeface, Typeface.NORMAL);
            childLayout.addView(email);
        }

        // Same rule as email: the phone cell exists only for a non-blank phone value.
        if (!resume.getPersonalInfo().getPhone().trim().toString().equals("")) {
            TextView mobile = new TextView(context);
            LinearLayout.LayoutParams mParams = ViewHelper.createParams(mobile, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mParams.weight = 1;
            mobile.setLayoutParams(mParams);
            if (resume.getPersonalInfo().getPhone() != null)
                mobile.setText(resume.getPersonalInfo().getPhone());
            else mobile.setVisibility(GONE);
            ViewHelper.applyTextStyle("#121212", mobile, 8);
            mobile.setTypeface(typeface, Typeface.NORMAL);
            childLayout.addView(mobile);
        }

        // The career objective section always appears. If the summary text is null, its body is
        // empty.
        LinearLayout careerObjectiveHeader = createSectionHeader(context.getString(R.string.career_objective));
        contentColumn.addView(careerObjectiveHeader);
        TextView career = new TextView(context);
        LinearLayout.LayoutParams cParams = ViewHelper.createParams(career, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 14 px left indent lines this body up with the indented entries of the later
        // sections.
        cParams.setMargins(14, 10, 0, 0);
        career.setLayoutParams(cParams);
        if (resume.getSummary().getText() != null)
            career.setText(resume.getSummary().getText());
        else career.setText("");
        ViewHelper.applyTextStyle("#555555", career, 8);
        career.setTypeface(typeface, Typeface.NORMAL);
        contentColumn.addView(career);

        // Skipped entirely when the list is null. An empty list still prints the header with no
        // entries.
        if (resume.getWorkExperiences() != null) {
            LinearLayout workExperienceHeader = createSectionHeader(context.getString(R.string.work_experience));
            contentColumn.addView(workExperienceHeader);
            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {
                // The snapshot is taken before this entry is attached, so usedHeight is roughly
                // where the entry will start.
                updateUsedHeight(contentColumn);
                // Two-column row. The left column (weight 1) holds the company and dates; the
                // right column (weight 3) holds the title and description. With the 14 px indent,
                // the row is 1066 px wide, which splits to about 266 and 800 px.
                LinearLayout workExperiencelayout = new LinearLayout(context);
                LinearLayout.LayoutParams workExperienceParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The first entry sits 10 px below the header; later entries are 25 px apart.
                if (i == 0) workExperienceParam.setMargins(14, 10, 0, 0);
                else workExperienceParam.setMargins(14, 25, 0, 0);
                workExperiencelayout.setLayoutParams(workExperienceParam);
                contentColumn.addView(workExperiencelayout);

                LinearLayout workExperienceMarginLay = new LinearLayout(context);
                LinearLayout.LayoutParams workExperienceMarginParam = ViewHelper.createParams(workExperienceMarginLay, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                workExperienceMarginLay.setPadding(0, 0, 0, 0);
                workExperienceMarginParam.weight = 1;
                workExperienceMarginLay.setLayoutParams(workExperienceMarginParam);
                workExperiencelayout.addView(workExperienceMarginLay);

                LinearLayout workExperienceSubLay = new LinearLayout(context);
                LinearLayout.LayoutParams workExperienceSubParam = ViewHelper.createParams(workExperienceSubLay, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                workExperienceSubLay.setPadding(0, 0, 0, 0);
                workExperienceSubParam.weight = 3;
                workExperienceSubLay.setLayoutParams(workExperienceSubParam);
                workExperiencelayout.addView(workExperienceSubLay);


                TextView title = new TextView(context);
                ViewHelper.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, title);
                title.setText(resume.getWorkExperiences().get(i).getTitle());
                title.setTextColor(Color.parseColor("#000000"));
                title.setTextSize(8);
                title.setTypeface(typeface, Typeface.BOLD);
                workExperienceSubLay.addView(title);

                // The company line appears only when the company name is non-blank after trimming.
                if (resume.getWorkExperiences().get(i).getCompany().trim().length() > 0) {
                    TextView cmpny = new TextView(context);
                    ViewHelper.setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, cmpny);
                    cmpny.setText(resume.getWorkExperiences().get(i).getCompany());
                    cmpny.setTextColor(Color.parseColor("#000000"));
                    cmpny.setTextSize(8);
                    cmpny.setTypeface(typeface, Typeface.BOLD);
                    workExperienceMarginLay.addView(cmpny);
                }

                // getCurrent() == 0 takes the end-date branch, which also needs a positive period
                // length and a non-blank end date. Any other value takes the ongoing branch, which
                // ends with the "present" string and needs only a positive period length. If the
                // chosen branch's conditions fail, no date line is added.
                if (resume.getWorkExperiences().get(i).getCurrent() == 0) {
                    if (ViewHelper.getPeriodLength(resume.getWorkExperiences().get(i)) > 0 && resume.getWorkExperiences().get(i).getEndDate().trim().length() > 0) {
                        TextView work = new TextView(context);
                        StringBuilder workExperienceStartDate = ViewHelper.createBuilder(work, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // appendPeriod is given " - " as the separator here, and the end date is
                        // appended after it.
                        ViewHelper.appendPeriod(resume.getWorkExperiences().get(i), workExperienceStartDate, " - ");
                        workExperienceStartDate.append(resume.getWorkExperiences().get(i).getEndDate());
                        work.setText(workExperienceStartDate);
                        work.setTextColor(Color.parseColor("#555555"));
                        work.setTextSize(7);
                        work.setTypeface(typeface, Typeface.NORMAL);
                        workExperienceMarginLay.addView(work);
                    }
                } else if (ViewHelper.getPeriodLength(resume.getWorkExperiences().get(i)) > 0) {
                    TextView work = new TextView(context);
                    StringBuilder workExperienceStartDate = ViewHelper.createBuilder(work, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The separator in this branch is a single space, unlike the " - " used for
                    // finished jobs and for both education branches.
                    ViewHelper.appendPeriod(resume.getWorkExperiences().get(i), workExperienceStartDate, " ");
                    workExperienceStartDate.append(context.getString(R.string.present));
                    work.setText(workExperienceStartDate);
                    work.setTextColor(Color.parseColor("#555555"));
                    work.setTextSize(7);
                    work.setTypeface(typeface, Typeface.NORMAL);
                    workExperienceMarginLay.addView(work);
                }

                // The description goes in the wide right column under the title, 5 px below it,
                // only when non-blank.
                if (resume.getWorkExperiences().get(i).getDescription().trim().length() > 0) {
                    TextView desc = new TextView(context);
                    LinearLayout.LayoutParams dParams = ViewHelper.createParams(desc, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    dParams.setMargins(0, 5, 0, 0);
                    desc.setLayoutParams(dParams);
                    desc.setText(resume.getWorkExperiences().get(i).getDescription());
                    desc.setTextColor(Color.parseColor("#555555"));
                    desc.setTextSize(8);
                    desc.setTypeface(typeface, Typeface.NORMAL);
                    workExperienceSubLay.addView(desc);
                }
                // Checked after the entry is filled so its full height counts. On overflow, the
                // entry's margins, including the 14 px indent, are replaced by the page-break
                // offset.
                breakPageIfFull(workExperiencelayout, workExperienceParam);

            }
        }

        // Same cycle as work experience. School and location go in the narrow left column; degree
        // and dates go in the wide right one.
        if (resume.getEducations() != null) {
            LinearLayout educationHeader = createSectionHeader(context.getString(R.string.education));
            contentColumn.addView(educationHeader);
            for (int i = 0; i < resume.getEducations().size(); i++) {
                updateUsedHeight(contentColumn);
                LinearLayout childLayout3 = new LinearLayout(context);
                LinearLayout.LayoutParams edcparams3 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    edcparams3.setMargins(14, 10, 0, 0);
                } else edcparams3.setMargins(14, 25, 0, 0);
                childLayout3.setLayoutParams(edcparams3);
                contentColumn.addView(childLayout3);

                LinearLayout SubLayout0 = new LinearLayout(context);
                LinearLayout.LayoutParams subparams0 = ViewHelper.createParams(SubLayout0, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                SubLayout0.setPadding(0, 0, 0, 0);
                subparams0.weight = 1;
                SubLayout0.setLayoutParams(subparams0);
                childLayout3.addView(SubLayout0);

                LinearLayout SubLayout = new LinearLayout(context);
                LinearLayout.LayoutParams subparams = ViewHelper.createParams(SubLayout, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                SubLayout.setPadding(0, 0, 0, 0);
                subparams.weight = 3;
                SubLayout.setLayoutParams(subparams);
                childLayout3.addView(SubLayout);


                TextView degree = new TextView(context);
                ViewHelper.setViewParams(degree, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                degree.setText(resume.getEducations().get(i).getDegree());
                degree.setTextColor(Color.parseColor("#000000"));
                degree.setTextSize(8);
                degree.setTypeface(typeface, Typeface.BOLD);
                SubLayout.addView(degree);

                // The school and location lines are each added only when non-blank, so the left
                // column may end up empty.
                if (resume.getEducations().get(i).getSchool().trim().length() > 0) {
                    TextView school = new TextView(context);
                    ViewHelper.setViewParams(school, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    school.setText(resume.getEducations().get(i).getSchool());
                    school.setTextColor(Color.parseColor("#555555"));
                    school.setTextSize(8);
                    school.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout0.addView(school);
                }
                if (resume.getEducations().get(i).getLocation().trim().length() > 0) {
                    TextView loc = new TextView(context);
                    ViewHelper.setViewParams(loc, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    loc.setText(resume.getEducations().get(i).getLocation());
                    loc.setTextColor(Color.parseColor("#555555"));
                    loc.setTextSize(8);
                    loc.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout0.addView(loc);
                }

                // getStatus() == 0 shows the period followed by the end date and needs a non-blank
                // end date. Any other value ends the line with the "pursuing" string. Both
                // branches pass " - " as the separator and need a positive period length.
                if (resume.getEducations().get(i).getStatus() == 0) {
                    if (ViewHelper.getPeriodLength(resume.getEducations().get(i)) > 0 && resume.getEducations().get(i).getEndDate().trim().length() > 0) {
                        TextView date = new TextView(context);
                        StringBuilder educationDate = ViewHelper.createBuilder(date, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendPeriod(resume.getEducations().get(i), educationDate, " - ");
                        educationDate.append(resume.getEducations().get(i).getEndDate());
                        date.setText(educationDate);
                        date.setTextColor(Color.parseColor("#555555"));
                        date.setTextSize(7);
                        date.setTypeface(typeface, Typeface.NORMAL);
                        SubLayout.addView(date);
                    }
                } else if (ViewHelper.getPeriodLength(resume.getEducations().get(i)) > 0) {
                    TextView date = new TextView(context);
                    StringBuilder educationDate = ViewHelper.createBuilder(date, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    ViewHelper.appendPeriod(resume.getEducations().get(i), educationDate, " - ");
                    educationDate.append(context.getString(R.string.pursuing));
                    date.setText(educationDate);
                    date.setTextColor(Color.parseColor("#555555"));
                    date.setTextSize(7);
                    date.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout.addView(date);
                }
                // Page-break check on the completed education entry.
                breakPageIfFull(childLayout3, edcparams3);

            }
        }

        // All skills share one container padded 40 px on the left. Each skill becomes its own row
        // inside it, so rows can be pushed to a new page one at a time.
        if (resume.getSkills() != null) {
            LinearLayout skillHeader = createSectionHeader(context.getString(R.string.skills));
            contentColumn.addView(skillHeader);
            LinearLayout childLayout3 = new LinearLayout(context);
            LinearLayout.LayoutParams params5 = ViewHelper.createParams(childLayout3,LinearLayout.VERTICAL, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            childLayout3.setPadding(40, 10, 0, 0);
            childLayout3.setLayoutParams(params5);
            contentColumn.addView(childLayout3);
            for (int i = 0; i < resume.getSkills().size(); i++) {
                // usedHeight is measured on contentColumn, which already contains the container
                // with the previous rows, so it covers everything above this row.
                updateUsedHeight(contentColumn);
                LinearLayout childLayout2 = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams2 = ViewHelper.createParams(childLayout2, LinearLayout.VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Skills are spaced 5 px apart with no gap before the first; the container's 10 px
                // top padding already separates the list from the header.
                if (i == 0) layoutParams2.setMargins(12, 0, 12, 0);
                else layoutParams2.setMargins(12, 5, 12, 0);
                childLayout2.setLayoutParams(layoutParams2);
                childLayout3.addView(childLayout2);


                TextView skill = new TextView(context);
                StringBuilder skillBuilder = ViewHelper.createBuilder(skill, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The text is the single character for code point 0x25CF, a space, then the skill
                // name.
                skillBuilder.append(new String(Character.toChars(0x25CF))).append(" ").append(resume.getSkills().get(i).getName());
                skill.setText(skillBuilder);
                skill.setTextColor(Color.parseColor("#555555"));
                skill.setTextSize(8);
                skill.setTypeface(typeface, Typeface.NORMAL);
                childLayout2.addView(skill);

                // The level line is printed in black under the name, only when non-blank.
                if (resume.getSkills().get(i).getLevel().trim().length() > 0) {
                    TextView level = new TextView(context);
                    ViewHelper.setViewParams(level, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    level.setText(resume.getSkills().get(i).getLevel());
                    level.setTextColor(Color.parseColor("#000000"));
                    level.setTextSize(8);
                    level.setTypeface(typeface, Typeface.NORMAL);
                    childLayout2.addView(level);
                }
                // The break offset is applied to the row inside the padded container. A pushed row
                // keeps the container's 40 px padding but loses its own 12 px side margins.
                breakPageIfFull(childLayout2, layoutParams2);

            }
        }
        // Same bulleted list structure as skills, except that this container has no top padding.
        if (resume.getAchievements() != null) {
            LinearLayout achievementHeader = createSectionHeader(context.getString(R.string.achievements));
            contentColumn.addView(achievementHeader);
            LinearLayout childLayout3 = new LinearLayout(context);
            LinearLayout.LayoutParams params5 = ViewHelper.createParams(childLayout3, LinearLayout.VERTICAL, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            childLayout3.setPadding(40, 0, 0, 0);
            childLayout3.setLayoutParams(params5);
            contentColumn.addView(childLayout3);

            for (int i = 0; i < resume.getAchievements().size(); i++) {
                updateUsedHeight(contentColumn);
                LinearLayout achievementLay = new LinearLayout(context);
                LinearLayout.LayoutParams achievementLayoutParam = ViewHelper.createParams(achievementLay, LinearLayout.VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) achievementLayoutParam.setMargins(12, 0, 12, 0);
                else achievementLayoutParam.setMargins(12, 5, 12, 0);
                achievementLay.setLayoutParams(achievementLayoutParam);
                childLayout3.addView(achievementLay);

                TextView achievement = new TextView(context);
                StringBuilder achievementTitle = ViewHelper.createBuilder(achievement, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                achievementTitle.append(new String(Character.toChars(0x25CF))).append(" ").append(resume.getAchievements().get(i).getTitle());
                achievement.setText(achievementTitle);
                achievement.setTextColor(Color.parseColor("#555555"));
                achievement.setTextSize(8);
                achievement.setTypeface(typeface, Typeface.NORMAL);
                achievementLay.addView(achievement);

                // The description is shown under the title only when non-blank.
                if (resume.getAchievements().get(i).getDescription().trim().length() > 0) {
                    TextView achievementDesc = new TextView(context);
                    ViewHelper.setViewParams(achievementDesc, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    achievementDesc.setText(resume.getAchievements().get(i).getDescription());
                    achievementDesc.setTextColor(Color.parseColor("#000000"));
                    achievementDesc.setTextSize(8);
                    achievementDesc.setTypeface(typeface, Typeface.NORMAL);
                    achievementLay.addView(achievementDesc);
                }
                // Page-break check for the achievement row after its description is in place.
                breakPageIfFull(achievementLay, achievementLayoutParam);

            }
        }
        // Same 1:3 two-column row as work experience. Here the name and URL go in the narrow left
        // column, and the role, team members and description in the wide right one.
        if (resume.getProjects() != null) {
            LinearLayout ProjectHeader = createSectionHeader(context.getString(R.string.projects));
            contentColumn.addView(ProjectHeader);
            for (int i = 0; i < resume.getProjects().size(); i++) {
                updateUsedHeight(contentColumn);
                LinearLayout projectLay = new LinearLayout(context);
                LinearLayout.LayoutParams projectLayoutParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // A 10 px gap before the first project and 25 px between later ones.
                projectLayoutParam.setMargins(14, (i == 0)
                        ? 10
                        : 25, 0, 0);

                projectLay.setLayoutParams(projectLayoutParam);
                contentColumn.addView(projectLay);

                LinearLayout SubLayout0 = new LinearLayout(context);
                LinearLayout.LayoutParams subparams0 = ViewHelper.createParams(SubLayout0, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                SubLayout0.setPadding(0, 0, 0, 0);
                subparams0.weight = 1;
                SubLayout0.setLayoutParams(subparams0);
                projectLay.addView(SubLayout0);

                LinearLayout SubLayout = new LinearLayout(context);
                LinearLayout.LayoutParams subparams = ViewHelper.createParams(SubLayout, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                SubLayout.setPadding(0, 0, 0, 0);
                subparams.weight = 3;
                SubLayout.setLayoutParams(subparams);
                projectLay.addView(SubLayout);


                TextView title = new TextView(context);

                ViewHelper.setViewParams(title, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                title.setText(resume.getProjects().get(i).getName());
                title.setTextColor(Color.parseColor("#000000"));
                title.setTextSize(8);
                title.setTypeface(typeface, Typeface.BOLD);
                SubLayout0.addView(title);

                // The role, URL, team and description lines are each optional and added only when
                // their trimmed value is non-empty.
                if (resume.getProjects().get(i).getRole().trim().length() > 0) {
                    TextView pans = new TextView(context);
                    ViewHelper.setViewParams(pans, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    pans.setText(resume.getProjects().get(i).getRole());
                    pans.setTextColor(Color.parseColor("#555555"));
                    pans.setTextSize(8);
                    pans.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout.addView(pans);
                }
                if (resume.getProjects().get(i).getUrl().trim().length() > 0) {
                    TextView purl = new TextView(context);
                    ViewHelper.setViewParams(purl, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    purl.setText(resume.getProjects().get(i).getUrl());
                    purl.setTextColor(Color.parseColor("#555555"));
                    purl.setTextSize(8);
                    purl.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout0.addView(purl);
                }

                if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {
                    TextView team = new TextView(context);
                    StringBuilder projectName = ViewHelper.createBuilder(team, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The team-members string resource and a single space are passed to
                    // ViewHelper.appendString before the member names are appended.
                    ViewHelper.appendString(context, R.string.team_members, projectName, " ");
                    projectName.append(resume.getProjects().get(i).getTeamMembers());
                    team.setText(projectName);
                    team.setTextColor(Color.parseColor("#555555"));
                    team.setTextSize(8);
                    team.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout.addView(team);
                }
                if (resume.getProjects().get(i).getDescription().trim().length() > 0) {
                    TextView desc = new TextView(context);
                    LinearLayout.LayoutParams dParams = ViewHelper.createParams(desc, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    dParams.setMargins(0, 5, 0, 0);
                    desc.setLayoutParams(dParams);
                    desc.setText(resume.getProjects().get(i).getDescription());
                    desc.setTextColor(Color.parseColor("#555555"));
                    desc.setTextSize(8);
                    desc.setTypeface(typeface, Typeface.NORMAL);
                    SubLayout.addView(desc);
                }
                // Page-break check on the finished project row.
                breakPageIfFull(projectLay, projectLayoutParam);
            }
        }

        // The personal details header is always added. Its rows are label/value pairs with weights
        // 1 and 4, so on a 1066 px row the label gets about 213 px and the value about 853 px.
        LinearLayout personalDetailHeader = createSectionHeader(context.getString(R.string.personal_detail));
        contentColumn.addView(personalDetailHeader);

        // The address row appears only when the trimmed address is non-empty.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            updateUsedHeight(contentColumn);
            LinearLayout addresslay = new LinearLayout(context);
            LinearLayout.LayoutParams addressParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            addressParams.setMargins(14, 0, 0, 12);
            addresslay.setLayoutParams(addressParams);

            TextView address = new TextView(context);
            LinearLayout.LayoutParams adrsParams = ViewHelper.createParams(address, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adrsParams.weight = 1;
            address.setLayoutParams(adrsParams);
            address.setText(context.getString(R.string.address) + ":");
            ViewHelper.applyTextStyle("#000000", address, 8);
            address.setTypeface(typeface, Typeface.BOLD);
            addresslay.addView(address);

            TextView aValue = new TextView(context);
            LinearLayout.LayoutParams aValueParams = ViewHelper.createParams(aValue, Gravity.LEFT, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            aValueParams.weight = 4;
            aValue.setPadding(20, 0, 0, 0);
            aValue.setLayoutParams(aValueParams);
            aValue.setText(resume.getPersonalInfo().getAddress());
            aValue.setTextColor(Color.parseColor("#555555"));
            aValue.setTextSize(8);
            aValue.setTypeface(typeface, Typeface.NORMAL);
            addresslay.addView(aValue);
            // Unlike the other rows, the address row is checked before it is attached. usedHeight
            // was measured just before it was built, so the comparison covers the same content.
            breakPageIfFull(addresslay, addressParams);

            contentColumn.addView(addresslay);
        }

        // The marital status row is always added, whatever the stored value.
        updateUsedHeight(contentColumn);
        LinearLayout maritalLay = new LinearLayout(context);
        LinearLayout.LayoutParams maritalParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        maritalParams.setMargins(14, 0, 0, 12);
        maritalLay.setLayoutParams(maritalParams);
        contentColumn.addView(maritalLay);

        TextView marital = new TextView(context);
        LinearLayout.LayoutParams mStatusParams = ViewHelper.createParams(marital, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mStatusParams.weight = 1;
        marital.setLayoutParams(mStatusParams);
        marital.setText(context.getString(R.string.marital_status) + ":");
        ViewHelper.applyTextStyle("#000000", marital, 8);
        marital.setTypeface(typeface, Typeface.BOLD);
        maritalLay.addView(marital);

        TextView mstatus = new TextView(context);
        LinearLayout.LayoutParams mStatusValueParams = ViewHelper.createParams(mstatus, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mStatusValueParams.weight = 4;
        mstatus.setPadding(20, 0, 0, 0);
        mstatus.setLayoutParams(mStatusValueParams);
        mstatus.setText(resume.getPersonalInfo().getMaritalStatus());
        mstatus.setTextColor(Color.parseColor("#555555"));
        mstatus.setTextSize(8);
        mstatus.setTypeface(typeface, Typeface.NORMAL);
        maritalLay.addView(mstatus);
        breakPageIfFull(maritalLay, maritalParams);


        // Names are joined into one string. The first name is taken as is; each later name is
        // appended to what ViewHelper.joinBuilder returns for the text so far and ", ". An empty
        // list leaves the value empty, but the row is still shown.
        if (resume.getLanguages() != null) {
            String language = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {
                if (i == 0)
                    language = resume.getLanguages().get(i).getName();
                else language = ViewHelper.joinBuilder(language, ", ").append(resume.getLanguages().get(i).getName()).toString();
            }
            updateUsedHeight(contentColumn);
            LinearLayout letest = new LinearLayout(context);
            LinearLayout.LayoutParams letestParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            letestParams.setMargins(14, 0, 0, 12);
            letest.setLayoutParams(letestParams);
            contentColumn.addView(letest);

            TextView language1 = new TextView(context);
            LinearLayout.LayoutParams lngParams = ViewHelper.createParams(language1, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lngParams.weight = 1;
            language1.setLayoutParams(lngParams);
            language1.setText(context.getString(R.string.languages_known) + ":");
            ViewHelper.applyTextStyle("#000000", language1, 8);
            language1.setTypeface(typeface, Typeface.BOLD);
            letest.addView(language1);

            TextView lValue = new TextView(context);
            LinearLayout.LayoutParams lValueParams = ViewHelper.createParams(lValue, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lValueParams.weight = 4;
            lValue.setPadding(20, 0, 0, 0);

            // The layout params for this cell go to ViewHelper.styleValue together with the text,
            // colour and size, rather than being set directly.
            ViewHelper.styleValue(lValue, lValueParams, language, "#555555", 8);
            lValue.setTypeface(typeface, Typeface.NORMAL);
            letest.addView(lValue);

            breakPageIfFull(letest, letestParams);
        }

        // Built like the languages row, joining the hobby names into a single value.
        if (resume.getHobbies() != null) {
            String hobby = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {
                if (i == 0)
                    hobby = resume.getHobbies().get(i).getName();
                else hobby = ViewHelper.joinBuilder(hobby, ", ").append(resume.getHobbies().get(i).getName()).toString();
            }
            updateUsedHeight(contentColumn);
            LinearLayout hobbyLay = new LinearLayout(context);
            LinearLayout.LayoutParams hobbyLayParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // No left indent here, unlike the 14 px on the other personal-detail rows.
            hobbyLayParams.setMargins(0, 0, 0, 12);
            hobbyLay.setLayoutParams(hobbyLayParams);
            contentColumn.addView(hobbyLay);

            TextView hbyText = new TextView(context);
            LinearLayout.LayoutParams hbyParams = ViewHelper.createParams(hbyText, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hbyParams.weight = 1;
            hbyText.setLayoutParams(hbyParams);
            hbyText.setText(context.getString(R.string.hobby) + ":");
            ViewHelper.applyTextStyle("#000000", hbyText, 8);
            hbyText.setTypeface(typeface, Typeface.BOLD);
            hobbyLay.addView(hbyText);

            TextView hbyValue = new TextView(context);
            LinearLayout.LayoutParams hbyValueParams = ViewHelper.createParams(hbyValue, Gravity.CENTER_VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hbyValueParams.weight = 4;
            hbyValue.setPadding(20, 0, 0, 0);
            ViewHelper.styleValue(hbyValue, hbyValueParams, hobby, "#555555", 8);
            hbyValue.setTypeface(typeface, Typeface.NORMAL);
            hobbyLay.addView(hbyValue);

            breakPageIfFull(hobbyLay, hobbyLayParams);
        }
        // Each reference is a 1:3 row: name and designation on the left; company, phone and email
        // on the right.
        if (resume.getReferences() != null) {
            LinearLayout referenceMainHeader = createSectionHeader(context.getString(R.string.ref));
            contentColumn.addView(referenceMainHeader);

            for (int i = 0; i < resume.getReferences().size(); i++) {
                updateUsedHeight(contentColumn);
                LinearLayout refLay = new LinearLayout(context);
                LinearLayout.LayoutParams refLayParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                refLayParam.setMargins(14, (i == 0)
                        ? 10
                        : 25, 0, 0);
                refLay.setLayoutParams(refLayParam);
                contentColumn.addView(refLay);
                // The row is checked here while still empty, and again once its columns are
                // filled, so a page break can be triggered at either point.
                breakPageIfFull(refLay, refLayParam);

                LinearLayout refSubLay = new LinearLayout(context);
                LinearLayout.LayoutParams refSubLayParams0 = ViewHelper.createParams(refSubLay, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                refSubLay.setPadding(0, 0, 0, 0);
                refSubLayParams0.weight = 1;
                refSubLay.setLayoutParams(refSubLayParams0);
                refLay.addView(refSubLay);

                LinearLayout refSubLayParam = new LinearLayout(context);
                LinearLayout.LayoutParams refSubLayParam0 = ViewHelper.createParams(refSubLayParam, LinearLayout.VERTICAL, 0, RelativeLayout.LayoutParams.WRAP_CONTENT);
                refSubLayParam.setPadding(0, 0, 0, 0);
                refSubLayParam0.weight = 3;
                refSubLayParam.setLayoutParams(refSubLayParam0);
                refLay.addView(refSubLayParam);

                TextView referenceTitle = new TextView(context);
                ViewHelper.setViewParams(referenceTitle, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                referenceTitle.setText(resume.getReferences().get(i).getName());
                referenceTitle.setTextColor(Color.parseColor("#000000"));
                referenceTitle.setTextSize(8);
                referenceTitle.setTypeface(typeface, Typeface.BOLD);
                refSubLay.addView(referenceTitle);

                if (resume.getReferences().get(i).getDesignation().trim().length() > 0) {
                    TextView designation = new TextView(context);
                    ViewHelper.setViewParams(designation, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    designation.setText(resume.getReferences().get(i).getDesignation());
                    designation.setTextColor(Color.parseColor("#555555"));
                    designation.setTextSize(8);
                    designation.setTypeface(typeface, Typeface.NORMAL);
                    refSubLay.addView(designation);
                }
                if (resume.getReferences().get(i).getCompany().trim().length() > 0) {
                    TextView c_name = new TextView(context);
                    ViewHelper.setViewParams(c_name, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    c_name.setText(resume.getReferences().get(i).getCompany());
                    c_name.setTextColor(Color.parseColor("#555555"));
                    c_name.setTextSize(8);
                    c_name.setTypeface(typeface, Typeface.NORMAL);
                    refSubLayParam.addView(c_name);
                }
                if (resume.getReferences().get(i).getPhone().trim().length() > 0) {
                    TextView cphone = new TextView(context);
                    ViewHelper.setViewParams(cphone, Gravity.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cphone.setText(resume.getReferences().get(i).getPhone());
                    cphone.setTextColor(Color.parseColor("#555555"));
                    cphone.setTextSize(8);
                    cphone.setTypeface(typeface, Typeface.NORMAL);
                    refSubLayParam.addView(cphone);
                }
                if (resume.getReferences().get(i).getEmail().trim().length() > 0) {
                    TextView cmail = new TextView(context);
                    LinearLayout.LayoutParams cmailParams = ViewHelper.createParams(cmail, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cmailParams.setMargins(0, 0, 0, 0);
                    cmail.setLayoutParams(cmailParams);
                    cmail.setText(resume.getReferences().get(i).getEmail());
                    cmail.setTextColor(Color.parseColor("#555555"));
                    cmail.setTextSize(8);
                    cmail.setTypeface(typeface, Typeface.NORMAL);
                    refSubLayParam.addView(cmail);
                }
                // Second check for the reference row, now with all its lines in place.
                breakPageIfFull(refLay, refLayParam);


            }
        }
        // The declaration header and text always appear. A null declaration text leaves the body
        // empty.
        LinearLayout declartionHeader = createSectionHeader(context.getString(R.string.declaration));
        contentColumn.addView(declartionHeader);
        updateUsedHeight(contentColumn);
        TextView text = new TextView(context);
        LinearLayout.LayoutParams textParams = ViewHelper.createParams(text, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(14, 0, 0, 0);
        text.setLayoutParams(textParams);
        if (resume.getDeclaration().getText() != null)
            text.setText(resume.getDeclaration().getText());
        else text.setText("");
        ViewHelper.applyTextStyle("#555555", text, 8);
        text.setTypeface(typeface, Typeface.NORMAL);
        contentColumn.addView(text);
        // Uses the TextView overload. On overflow it installs fresh params, so the 14 px left
        // indent set above is dropped.
        breakPageIfFull(text);

        // Signature block, 50 px below the declaration. It has two equal halves: date and place on
        // the left, photo and name on the right.
        updateUsedHeight(contentColumn);
        LinearLayout phLay = new LinearLayout(context);
        LinearLayout.LayoutParams phLayParams1 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        phLayParams1.setMargins(0, 50, 0, 0);
        phLay.setLayoutParams(phLayParams1);
        contentColumn.addView(phLay);

        LinearLayout phLayPram = new LinearLayout(context);
        LinearLayout.LayoutParams phLayPram1 = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        phLayPram1.weight = 1;
        phLayPram.setOrientation(LinearLayout.VERTICAL);
        phLayPram.setLayoutParams(phLayPram1);
        phLay.addView(phLayPram);


        TextView date = new TextView(context);
        ViewHelper.setViewParams(date, Gravity.LEFT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The date line is the date string resource, ": " and the value. A null date leaves the
        // line blank.
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder Date = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, Date, ": ");
            Date.append(resume.getDeclaration().getDate());
            date.setText(Date);
        } else date.setText("");
        ViewHelper.applyTextStyle("#555555", date, 8);
        date.setTypeface(typeface, Typeface.NORMAL);
        phLayPram.addView(date);

        TextView place = new TextView(context);
        ViewHelper.setSize(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, place);
        // The place line follows the same pattern as the date line, with its own string resource.
        // A null place leaves it blank.
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder Place = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, Place, ": ");
            Place.append(resume.getDeclaration().getPlace());
            place.setText(Place);
        } else place.setText("");

        ViewHelper.applyTextStyle("#555555", place, 8);
        place.setTypeface(typeface, Typeface.NORMAL);
        phLayPram.addView(place);

        LinearLayout phLayPram0 = new LinearLayout(context);
        LinearLayout.LayoutParams phLayPram2 = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        phLayPram2.weight = 1;
        phLayPram0.setOrientation(LinearLayout.VERTICAL);
        phLayPram0.setLayoutParams(phLayPram2);
        phLay.addView(phLayPram0);

        ImageView im = new ImageView(context);
        // The photo box is fixed at 200 × 100 px and aligned to the right edge of its half.
        LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(200, 100);
        photoParams.setMargins(0, 0, 0, 0);
        photoParams.gravity = Gravity.RIGHT;
        im.setLayoutParams(photoParams);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded. The image view is
        // then left empty but still takes its 200 × 100 space.
        Bitmap bitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getPhotoPath());
        if (bitmap != null) {
            im.setImageBitmap(bitmap);
        }
        phLayPram0.addView(im);

        TextView personName = new TextView(context);
        LinearLayout.LayoutParams personNameParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        personNameParams.gravity = Gravity.RIGHT;
        // An 80 px right margin pulls the name in from the right edge of the half.
        personNameParams.setMargins(0, 0, 80, 0);
        personName.setLayoutParams(personNameParams);
        if (resume.getPersonalInfo().getFullName() == null) personName.setText("");
        else ViewHelper.setProfileText(resume, personName);
        ViewHelper.applyTextStyle("#555555", personName, 8);
        personName.setTypeface(typeface, Typeface.NORMAL);
        phLayPram0.addView(personName);
        // Final page-break check. It must come before applyPageSize so that a page added here
        // counts toward the final height.
        breakPageIfFull(phLay, phLayParams1);
        // Resizes the container to the final page count; for example, 2 pages gives 1240 × 3506
        // px.
        applyPageSize();
        // The column is attached to the page container only after it is fully built and paginated.
        pageLayout.addView(contentColumn);
    }

    /**
     * Measures the whole column at an exact 1240 px width through ViewHelper.measureLayout and
     * stores the result. Blocks call this just before they are built, so usedHeight marks roughly
     * where the next block begins.
     */
    public void updateUsedHeight(LinearLayout layout) {
        usedHeight = ViewHelper.measureLayout(0, 0, layout, View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));

    }


    // Moves the block onto the next page when it would run past the bottom of the current one
    public void breakPageIfFull(LinearLayout l, LinearLayout.LayoutParams mParam) {
        int curanceHeight = measureHeight(l);
        // The threshold is the bottom of the last page minus a 60 px allowance, which is 1693 px
        // on page 1 and 3446 px on page 2. Only one page is added per call, however tall the block
        // is.
        if (curanceHeight + usedHeight > (pageCount * 1753) - 60) {
            pageCount = pageCount + 1;
            // Example: usedHeight 1600 and a 300 px block on page 1 give 1900 > 1693, so pageCount
            // becomes 2 and the top margin is 1753 − 1600 + 130 = 283. The block then starts at
            // 1883, 130 px into page 2. All earlier margins on mParam are overwritten.
            mParam.setMargins(0, ((pageCount - 1) * 1753) - usedHeight + 100 + 30, 0, 0);
            l.setLayoutParams(mParam);
        }
    }

    /**
     * Same test as the layout overload, but the pushed text starts 100 px into the next page
     * instead of 130, and it gets new MATCH_PARENT/WRAP_CONTENT params. Example: usedHeight 1650
     * and 200 px of text give 1850 > 1693, pageCount 2 and a top margin of 1753 − 1650 + 100 =
     * 203.
     */
    public void breakPageIfFull(TextView t) {
        int curanceHeight = measureHeight(t);
        if (curanceHeight + usedHeight > (pageCount * 1753) - 60) {
            pageCount = pageCount + 1;
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textParams.setMargins(0, ((pageCount - 1) * 1753) - usedHeight + 100, 0, 0);
            t.setLayoutParams(textParams);
        }
    }
    /**
     * Measures a block at the same exact 1240 px width used for usedHeight, so the two heights are
     * comparable, and records the result in lastMeasuredHeight.
     */
    public int measureHeight(LinearLayout l) {
        lastMeasuredHeight = ViewHelper.measureLayout(0,0,l,View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY));
        return lastMeasuredHeight;
    }

    /**
     * The width is forced to exactly 1240 px and the height left unspecified, so the text reports
     * the full height its wrapped lines need.
     */
    public int measureHeight(TextView t) {
        t.measure(View.MeasureSpec.makeMeasureSpec(1240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        lastMeasuredHeight = t.getMeasuredHeight();
        return lastMeasuredHeight;
    }

    /**
     * Must run after the last breakPageIfFull call so that every added page is included. The white
     * background is set again along with the new size.
     */
    public void applyPageSize() {
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Valid as soon as the constructor returns, because pagination finishes during construction.
     */
    public int getNumberOfPage() {
        return pageCount;
    }
}
