/*
 * Lays out a resume as views inside one tall white page. The constructor runs buildPage once,
 * which sets the typeface, creates the content column and walks the sections in a fixed order:
 * contact details, career objective, work, education, projects, skills, achievements, languages,
 * hobbies, references, then declaration and sign-off. Every block is made by newBlock or
 * newSectionBlock, filled with addLine or addLineIfAny, and handed to addBlock, which measures the
 * column after each addition and raises pageCount. updatePageSize then sizes the page from that
 * count, so callers read getNumberOfPage after construction.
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

import java.util.ArrayList;

import app.listeners.ResumeUtils;
import model.Achievement;
import model.ContactInfo;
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
 * The first resume template: the profile's contact details, then each section that has data, on
 * pages 1240 px wide and 1753 px tall stacked in one tall view. The whole page is built from the
 * constructor. A block that would end in the bottom band of a page is moved to the top of the next
 * one, so the view grows by whole pages.
 */
public class BaseResumeTemplate extends RelativeLayout {
    public Context context;
    public ResumeData2 resume;
    /**
     * Parsed with Color.parseColor for the name, section titles and rules, so it must be a form
     * that method accepts, such as "#1a73e8".
     */
    public String accentColor;
    /**
     * 0 keeps Typeface.DEFAULT; any other value picks a file name from ResumeUtils.FONT_FILES,
     * read through the app's AssetManager with a "fonts/" prefix.
     */
    public int fontIndex;
    public Typeface typeface;
    public RelativeLayout pageLayout;
    public LinearLayout contentColumn;
    /**
     * Pages covered so far; starts at 1 and only grows inside addBlock.
     */
    public int pageCount = 1;

    public BaseResumeTemplate(Context context, AttributeSet attrs, ResumeData2 resume, String accentColor, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.accentColor = accentColor;
        this.fontIndex = fontIndex;

        // buildPage must finish before pageLayout is added, since it creates that layout.
        buildPage();
        addView(pageLayout);
    }

    public void buildPage() {
        typeface = (fontIndex == 0)
                ? Typeface.DEFAULT
                : ViewHelper.createTypeface(ViewHelper.newBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], context.getAssets());

        pageLayout = new RelativeLayout(context);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        contentColumn = new LinearLayout(context);
        contentColumn.setOrientation(LinearLayout.VERTICAL);
        // 80 px at each side leaves 1080 px for the content.
        contentColumn.setPadding(80, 60, 80, 60);
        // The fixed 1240 px width matches the exact width measureHeight uses, so measured heights
        // match what is drawn.
        contentColumn.setLayoutParams(new LinearLayout.LayoutParams(1240, LayoutParams.WRAP_CONTENT));

        // contact details
        ContactInfo info = resume.getPersonalInfo();
        // The header block goes first with no top margin, and the name line is added even when the
        // name is empty.
        LinearLayout header = newBlock();
        TextView name = addLine(header, info.getName(), 16, Typeface.BOLD);
        name.setTextColor(Color.parseColor(accentColor));
        // Contact fields after the name appear only when not blank.
        addLineIfAny(header, info.getEmail(), Typeface.NORMAL);
        addLineIfAny(header, info.getPhone(), Typeface.NORMAL);
        addLineIfAny(header, info.getAddress(), Typeface.NORMAL);
        addLineIfAny(header, info.getWebsite(), Typeface.NORMAL);
        addLineIfAny(header, info.getLinkedin(), Typeface.NORMAL);
        addBlock(header, 0);

        // The career objective appears only when present and not blank.
        if (resume.getCareerObjective() != null && !resume.getCareerObjective().getText().trim().equals("")) {
            LinearLayout block = newBlock();
            block.addView(createSectionHeader(context.getString(R.string.career_objective)));
            addLine(block, resume.getCareerObjective().getText(), 8, Typeface.NORMAL);
            addBlock(block, 25);
        }

        ArrayList<WorkExperience> works = resume.getWorkExperiences();
        // The first entry of each list gets a 25 px gap and its section title; later entries get
        // smaller gaps (15 px here, 10 px for skills and achievements).
        for (int i = 0; works != null && i < works.size(); i++) {
            WorkExperience work = works.get(i);
            LinearLayout block = newSectionBlock(i, R.string.work_experience);
            addLine(block, work.getJobTitle(), 8, Typeface.BOLD);
            addLineIfAny(block, work.getCompanyName(), Typeface.NORMAL);
            if (ViewHelper.workStartLength(work) > 0) {
                StringBuilder period = new StringBuilder();
                // currentlyWorking 0 means a finished job, giving "start - end"; any other value
                // ends the range with the present string.
                if (work.getCurrentlyWorking() == 0) {
                    ViewHelper.appendWorkStart(work, period, " - ");
                    period.append(work.getEndDate());
                } else {
                    ViewHelper.appendWorkStart(work, period, " ");
                    period.append(context.getString(R.string.present));
                }
                addLine(block, period.toString(), 8, Typeface.NORMAL);
            }
            addLineIfAny(block, work.getJobDescription(), Typeface.NORMAL);
            addBlock(block, i == 0 ? 25 : 15);
        }

        ArrayList<Education> educations = resume.getEducations();
        for (int i = 0; educations != null && i < educations.size(); i++) {
            Education education = educations.get(i);
            LinearLayout block = newSectionBlock(i, R.string.education);
            addLine(block, education.getQualification(), 8, Typeface.BOLD);
            addLineIfAny(block, education.getInstitute(), Typeface.NORMAL);
            addLineIfAny(block, education.getUniversity(), Typeface.NORMAL);
            if (!education.getPercentage().trim().equals("")) {
                // percentageFlag 0 is a percentage, anything else a CGPA.
                addLine(block, education.getPercentage() + (education.percentageFlag == 0 ? "%" : " CGPA"), 8, Typeface.NORMAL);
            }
            if (ViewHelper.educationStartLength(education) > 0) {
                StringBuilder period = new StringBuilder();
                ViewHelper.appendEducationStart(education, period, " - ");
                // pursuing 0 ends the range with the passing year; any other value with the
                // pursuing string.
                period.append(education.getPursuing() == 0 ? education.getPassingYear() : context.getString(R.string.pursuing));
                addLine(block, period.toString(), 8, Typeface.NORMAL);
            }
            addBlock(block, i == 0 ? 25 : 15);
        }

        ArrayList<Project> projects = resume.getProjects();
        for (int i = 0; projects != null && i < projects.size(); i++) {
            Project project = projects.get(i);
            LinearLayout block = newSectionBlock(i, R.string.projects);
            addLine(block, project.getName(), 8, Typeface.BOLD);
            addLineIfAny(block, project.getRole(), Typeface.NORMAL);
            addLineIfAny(block, project.getDuration(), Typeface.NORMAL);
            // Team members are prefixed by the team_members string and a space, and skipped when
            // blank.
            if (!project.getTeamMembers().trim().equals("")) {
                StringBuilder team = new StringBuilder();
                ViewHelper.appendString(context, R.string.team_members, team, " ");
                addLine(block, team.append(project.getTeamMembers()).toString(), 8, Typeface.NORMAL);
            }
            addLineIfAny(block, project.getDetails(), Typeface.NORMAL);
            addBlock(block, i == 0 ? 25 : 15);
        }

        ArrayList<Skill> skills = resume.getSkills();
        for (int i = 0; skills != null && i < skills.size(); i++) {
            LinearLayout block = newSectionBlock(i, R.string.skills);
            addLine(block, skills.get(i).getName(), 8, Typeface.BOLD);
            addLineIfAny(block, skills.get(i).getDetails(), Typeface.NORMAL);
            addBlock(block, i == 0 ? 25 : 10);
        }

        ArrayList<Achievement> achievements = resume.getAchievements();
        for (int i = 0; achievements != null && i < achievements.size(); i++) {
            LinearLayout block = newSectionBlock(i, R.string.achievements);
            addLine(block, achievements.get(i).getTitle(), 8, Typeface.BOLD);
            addLineIfAny(block, achievements.get(i).getDetails(), Typeface.NORMAL);
            addBlock(block, i == 0 ? 25 : 10);
        }

        ArrayList<Language> languages = resume.getLanguages();
        // Languages and hobbies each form a single block, the names chained through joinText with
        // the ", " separator, e.g. three languages give "English, French, Spanish".
        if (languages != null && !languages.isEmpty()) {
            String names = languages.get(0).getName();
            for (int i = 1; i < languages.size(); i++) {
                names = ViewHelper.joinText(names, ", ").append(languages.get(i).getName()).toString();
            }
            LinearLayout block = newSectionBlock(0, R.string.languages_known);
            addLine(block, names, 8, Typeface.NORMAL);
            addBlock(block, 25);
        }

        ArrayList<Hobby> hobbies = resume.getHobbies();
        if (hobbies != null && !hobbies.isEmpty()) {
            String names = hobbies.get(0).getName();
            for (int i = 1; i < hobbies.size(); i++) {
                names = ViewHelper.joinText(names, ", ").append(hobbies.get(i).getName()).toString();
            }
            LinearLayout block = newSectionBlock(0, R.string.hobby);
            addLine(block, names, 8, Typeface.NORMAL);
            addBlock(block, 25);
        }

        ArrayList<Reference> references = resume.getReferences();
        for (int i = 0; references != null && i < references.size(); i++) {
            Reference reference = references.get(i);
            LinearLayout block = newSectionBlock(i, R.string.ref);
            addLine(block, reference.getName(), 8, Typeface.BOLD);
            addLineIfAny(block, reference.getDesignation(), Typeface.NORMAL);
            addLineIfAny(block, reference.getOrganization(), Typeface.NORMAL);
            addLineIfAny(block, reference.getEmail(), Typeface.NORMAL);
            addLineIfAny(block, reference.getPhone(), Typeface.NORMAL);
            addBlock(block, i == 0 ? 25 : 15);
        }

        // The declaration text is optional, but the sign-off row below it is added whenever a
        // declaration exists.
        if (resume.getDeclaration() != null) {
            LinearLayout block = newSectionBlock(0, R.string.declaration);
            addLineIfAny(block, resume.getDeclaration().getText(), Typeface.NORMAL);
            addBlock(block, 25);

            // date and place at the left, signature and name at the right
            LinearLayout signOff = new LinearLayout(context);
            LinearLayout dateAndPlace = new LinearLayout(context);
            // Both halves of the sign-off row get weight 1, so they share the row's width evenly.
            dateAndPlace.setLayoutParams(ViewHelper.createLayoutParams(dateAndPlace, LinearLayout.VERTICAL, 0, LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) dateAndPlace.getLayoutParams()).weight = 1;
            signOff.addView(dateAndPlace);
            StringBuilder date = new StringBuilder();
            ViewHelper.appendString(context, R.string.date, date, ": ");
            addLine(dateAndPlace, date.append(resume.getDeclaration().getDate()).toString(), 8, Typeface.NORMAL);
            StringBuilder place = new StringBuilder();
            ViewHelper.appendString(context, R.string.place, place, ": ");
            addLine(dateAndPlace, place.append(resume.getDeclaration().getPlace()).toString(), 8, Typeface.NORMAL);

            LinearLayout sign = new LinearLayout(context);
            sign.setLayoutParams(ViewHelper.createLayoutParams(sign, LinearLayout.VERTICAL, 0, LayoutParams.WRAP_CONTENT));
            ((LinearLayout.LayoutParams) sign.getLayoutParams()).weight = 1;
            sign.setGravity(Gravity.END);
            signOff.addView(sign);
            // An unreadable or missing signature file leaves the 200 x 100 box empty.
            ImageView signImage = new ImageView(context);
            signImage.setLayoutParams(new LinearLayout.LayoutParams(200, 100));
            Bitmap signature = BitmapFactory.decodeFile(info.getSignaturePath());
            if (signature != null) {
                signImage.setImageBitmap(signature);
            }
            sign.addView(signImage);
            addLine(sign, info.getName(), 8, Typeface.NORMAL).setGravity(Gravity.END);
            // The 50 px gap separates the sign-off from the declaration text.
            addBlock(signOff, 50);
        }

        // Runs after the last addBlock so the page height covers every page counted; the column is
        // attached only afterwards.
        updatePageSize();
        pageLayout.addView(contentColumn);
    }

    /** The section title in the accent colour over a 3 px rule. */
    public LinearLayout createSectionHeader(String title) {
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(ViewHelper.createLayoutParams(headerLayout, LinearLayout.VERTICAL, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Titles are upper-cased and set at size 9, one step above the body lines' 8.
        TextView titleView = addLine(headerLayout, title.toUpperCase(), 9, Typeface.BOLD);
        titleView.setTextColor(Color.parseColor(accentColor));
        titleView.setPadding(0, 0, 0, 8);

        LinearLayout rule = new LinearLayout(context);
        LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3);
        ruleParams.setMargins(0, 0, 0, 10);
        rule.setLayoutParams(ruleParams);
        // mutate() gives this rule its own drawable state, so tinting it does not recolour other
        // views that use square_bg.
        rule.setBackground(getResources().getDrawable(R.drawable.square_bg));
        ((GradientDrawable) rule.getBackground().mutate()).setColor(Color.parseColor(accentColor));
        headerLayout.addView(rule);
        return headerLayout;
    }

    public LinearLayout newBlock() {
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(LinearLayout.VERTICAL);
        return block;
    }

    /** A block for one entry of a section; the first entry carries the section title, so the two stay on one page. */
    public LinearLayout newSectionBlock(int index, int titleRes) {
        LinearLayout block = newBlock();
        // Only index 0 gets the title; languages, hobbies and the declaration always pass 0.
        if (index == 0) {
            block.addView(createSectionHeader(context.getString(titleRes)));
        }
        return block;
    }

    public TextView addLine(LinearLayout parent, String text, float size, int style) {
        TextView line = new TextView(context);
        // Each line spans the column width, so long text wraps inside the 1080 px content area.
        ViewHelper.setGravityParams(line, Gravity.START, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line.setText(text);
        ViewHelper.setTextStyle("#000000", line, size);
        line.setTypeface(typeface, style);
        parent.addView(line);
        return line;
    }

    /** Adds the value as a line only when it is not blank. */
    public void addLineIfAny(LinearLayout parent, String text, int style) {
        // The text is trimmed, so it must not be null; whitespace-only values are skipped.
        if (!text.trim().equals("")) {
            addLine(parent, text, 8, style);
        }
    }

    /**
     * Adds the block to the column, topMargin below the one before it. A block that would end in
     * the 60 px band at the bottom of the current page starts 60 px into the next page instead. A
     * block taller than a page adds as many pages as it covers.
     */
    public void addBlock(LinearLayout block, int topMargin) {
        // The column's 60 px bottom padding is not part of the content.
        int above = measureHeight(contentColumn) - 60;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        block.setLayoutParams(params);
        contentColumn.addView(block);
        // The block overflows when its end passes pageCount × 1753 − 60, the start of the current
        // page's bottom band.
        if (measureHeight(contentColumn) - 60 > pageCount * 1753 - 60) {
            // The margin is chosen so the block starts at pageCount × 1753 + 60. Example on page
            // 1: previous content ends at 1600 and a 200 px block with a 25 px margin would end at
            // 1825, past 1693, so the margin becomes 1753 + 60 − 1600 = 213, the block runs from
            // 1813 to 2013, and pageCount becomes 2.
            params.topMargin = pageCount * 1753 + 60 - above;
            block.setLayoutParams(params);
            pageCount++;
        }
        // The whole column, bottom padding included, must then fit the counted pages; a block
        // taller than one page keeps adding pages, e.g. a 2000 px block starting at 1813 gives a
        // 3873 px column and a third page.
        while (measureHeight(contentColumn) > pageCount * 1753) {
            pageCount++;
        }
    }

    /** Height of the layout at the page width. */
    public int measureHeight(LinearLayout layout) {
        // The exact 1240 px width spec matches the column, so wrapped text lines count in the
        // height.
        return ViewHelper.measureHeight(0, 0, layout, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY));
    }

    /** Sizes the page to the pages counted; runs after the last block is placed. */
    public void updatePageSize() {
        // For 3 pages the page becomes 1240 × 5259 px.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
    }

    /** Final once the constructor has returned. */
    public int getNumberOfPage() {
        return pageCount;
    }
}
