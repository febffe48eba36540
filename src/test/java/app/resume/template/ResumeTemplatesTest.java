/*
 * Robolectric tests that build each of the 12 resume templates at xxhdpi, lay them out on 1240 px
 * pages and check the page count each one reports. build picks the template class by position,
 * using the theme colour at that index and font position + 1. profile builds a complete
 * ResumeData2 whose list sizes and description lengths control how much text there is. The
 * recursive walkers lowestText, cutLine and showsName visit the laid-out view tree and add each
 * view's getTop to its parent's absolute offset, so they compare positions in page coordinates.
 * PreviewsTest reuses NAME and profile for the data it posts to the pagers.
 */
package app.resume.template;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import app.listeners.ResumeUtils;
import model.Achievement;
import model.CareerObjective;
import model.ContactInfo;
import model.Declaration;
import model.Education;
import model.Hobby;
import model.Language;
import model.Project;
import model.Reference;
import model.ResumeData2;
import model.Skill;
import model.WorkExperience;

/**
 * The 12 resume templates, built and drawn as ActivityCreateResume does for each position, on a
 * phone-like density (text sizes are in sp on a 1240 px page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ResumeTemplatesTest {
    /**
     * This is public because PreviewsTest searches its pager pages for this exact name.
     */
    public static final String NAME = "Asha Verma";
    /**
     * The height of one page in pixels; page k ends at k × PAGE.
     */
    static final int PAGE = 1753;
    /**
     * JUnit creates a new instance for each test method, so each test builds its own activity
     * here.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eachTemplateCountsThePagesItsContentTakes() throws Exception {
        for (int position = 0; position < 12; position++) {
            // One entry per list, with 88-character descriptions.
            View filled = build(position, profile(1, 80));
            int pages = pages(filled);
            render(filled, pages);
            checkContentWithin(position, filled, pages);
            assertTrue("name on template " + position, showsName(filled));

            // Six entries per list, with 660-character descriptions (60 copies of "built tool ").
            View longer = build(position, profile(6, 600));
            int longerPages = pages(longer);
            // The longer profile must need strictly more pages, not just the same count.
            assertTrue("template " + position + ": " + longerPages + " pages for long sections", longerPages > pages);
            render(longer, longerPages);
            checkContentWithin(position, longer, longerPages);
        }
    }

    /** Four short entries per list: no line of text is cut by a page edge. */
    @Test
    public void noLineOfAPlainProfileIsCutByAPageEdge() throws Exception {
        // Only positions 4, 8 and 9 are held to the rule that no line crosses a page edge.
        for (int position : new int[]{4, 8, 9}) {
            // Four entries per list, with 44-character descriptions (4 copies of "built tool ").
            View template = build(position, profile(4, 40));
            int pages = pages(template);
            render(template, pages);
            assertNull("template " + position, cutLine(template, 0, pages));
        }
    }

    /** The first non-empty text that crosses a page edge, with where it lies, or null. */
    static String cutLine(View view, int top, int pages) {
        // A hidden view and its whole subtree are skipped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // y is the absolute top: the parent's absolute top plus this view's offset. For example, a
        // parent at 1700 with a child at getTop 40 and height 30 gives 1740 to 1770, which crosses
        // the 1753 edge and is reported as cut.
        int y = top + view.getTop();
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Only the inner edges k = 1 … pages − 1 are tested; the bottom of the last page is
            // left to checkContentWithin.
            for (int k = 1; k < pages; k++) {
                // Strict comparisons mean a line that starts or ends exactly on an edge does not
                // count as cut.
                if (y < k * PAGE && y + view.getHeight() > k * PAGE) {
                    return ((TextView) view).getText() + " at " + y + ".." + (y + view.getHeight());
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String cut = cutLine(((ViewGroup) view).getChildAt(i), y, pages);
            if (cut != null) return cut;
        }
        return null;
    }

    /** The template the editor builds at this position (the abstract ones as anonymous subclasses). */
    View build(int position, ResumeData2 data) {
        // THEME_COLORS is indexed by position, so it must hold at least 12 entries.
        String color = ResumeUtils.THEME_COLORS[position];
        int font = position + 1;
        switch (position) {
            case 0: return new BaseResumeTemplate(activity, null, data, color, font);
            case 1: return new ResumeTemplateView2(activity, null, data, color, font) { };
            case 2: return new ResumePage4(activity, null, data, color, font) { };
            case 3: return new ResumePageView4(activity, null, data, color, font) { };
            case 4: return new ResumePage6(activity, null, data, color, font) { };
            case 5: return new ResumeTemplate(activity, null, data, color, font) { };
            case 6: return new ResumePageView5(activity, null, data, color, font) { };
            case 7: return new ResumeTemplate2(activity, null, data, color, font) { };
            case 8: return new ResumePageView6(activity, null, data, color, font) { };
            case 9: return new ResumePage(activity, null, data, color, font) { };
            case 10: return new ResumePageLayout3(activity, null, data, color, font) { };
            // ResumePage5's constructor takes no attribute-set argument, unlike the other
            // templates.
            default: return new ResumePage5(activity, data, color, font) { };
        }
    }

    static int pages(View template) throws Exception {
        return (Integer) template.getClass().getMethod("getNumberOfPage").invoke(template);
    }

    /** Measures, lays out and draws the template into a bitmap the way the editor does. */
    void render(View template, int pages) {
        LinearLayout ll = new LinearLayout(activity);
        ll.addView(template);
        ll.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The width is forced to 1240 px and the height to the page count times PAGE, whatever the
        // template measured.
        ll.layout(0, 0, 1240, PAGE * pages);
        Bitmap bitmap = Bitmap.createBitmap(1240, PAGE * pages, Bitmap.Config.ARGB_8888);
        // The bitmap is thrown away; drawing is done so that any failure while drawing fails the
        // test.
        ll.draw(new Canvas(bitmap));
    }

    /** Every line of text ends within the pages counted, and the last page holds some. */
    static void checkContentWithin(int position, View template, int pages) {
        int bottom = lowestText(template, 0);
        // The text must end on the last counted page. For 2 pages, the lowest text bottom must be
        // above 1753 and no more than 3506.
        assertTrue("template " + position + ": text ends at " + bottom + " of " + pages + " pages",
                bottom <= pages * PAGE && bottom > (pages - 1) * PAGE);
    }

    static int lowestText(View view, int top) {
        // A hidden view returns 0, so its text never raises the maximum.
        if (view.getVisibility() != View.VISIBLE) return 0;
        int y = top + view.getTop();
        // Empty TextViews are ignored, so blank placeholders cannot stretch the content past its
        // real end.
        int lowest = (view instanceof TextView && ((TextView) view).length() > 0) ? y + view.getHeight() : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lowest = Math.max(lowest, lowestText(((ViewGroup) view).getChildAt(i), y));
            }
        }
        return lowest;
    }

    static boolean showsName(View view) {
        // Unlike PreviewsTest's version, a hidden view and its subtree never count as showing the
        // name.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(NAME)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsName(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A profile with every section; entries per list and the length of each description. */
    public static ResumeData2 profile(int entries, int textLength) {
        // A new char array holds textLength / 10 NUL characters, and replace turns each one into
        // the 11-character "built tool ". For example, 80 gives 8 copies (88 characters), and 85
        // also gives 8 because of integer division.
        String text = new String(new char[textLength / 10]).replace("\0", "built tool ");
        ResumeData2 data = new ResumeData2();
        ContactInfo info = new ContactInfo();
        info.name = NAME;
        info.email = "asha@example.com";
        info.phone = "9876543210";
        info.address = "12 Lake Road";
        info.dob = "01/02/1995";
        info.maritalStatus = "Single";
        info.city = "Pune";
        info.state = "Maharashtra";
        info.country = "India";
        info.pincode = "411001";
        info.religion = "None";
        info.linkedinLink = "linkedin.com/in/asha";
        info.websiteLink = "asha.example.com";
        data.setContactInformation(info);
        CareerObjective objective = new CareerObjective();
        objective.info = "To build reliable software.";
        data.setCareerObjective(objective);
        ArrayList<Education> educations = new ArrayList<>();
        ArrayList<WorkExperience> works = new ArrayList<>();
        ArrayList<Project> projects = new ArrayList<>();
        // Every list gets the same number of identical entries, and all work and project
        // descriptions share the one text.
        for (int i = 0; i < entries; i++) {
            Education education = new Education();
            education.qualification = "B.Sc. Physics";
            education.institute = "City College";
            education.university = "Pune University";
            education.percentage = "82";
            education.fromYear = "2013";
            education.passingYear = "2016";
            educations.add(education);
            WorkExperience work = new WorkExperience();
            work.companyName = "Acme Ltd";
            work.jobTitle = "Engineer";
            work.jobDescription = text;
            work.fromYear = "2016";
            work.toYear = "2019";
            works.add(work);
            Project project = new Project();
            project.name = "Tracker";
            project.role = "Lead";
            project.duration = "6 months";
            project.totalMembers = "4";
            project.details = text;
            projects.add(project);
        }
        data.setEducation(educations);
        data.setWorkExperiences(works);
        data.setProjects(projects);
        Skill skill = new Skill();
        skill.title = "Java";
        skill.details = "Advanced";
        // singletonList is immutable, so it is copied into an ArrayList before being stored.
        data.setSkills(new ArrayList<>(java.util.Collections.singletonList(skill)));
        Achievement achievement = new Achievement();
        achievement.title = "Best paper";
        achievement.details = "2018";
        data.setAchievements(new ArrayList<>(java.util.Collections.singletonList(achievement)));
        Hobby hobby = new Hobby();
        hobby.name = "Chess";
        data.setHobbies(new ArrayList<>(java.util.Collections.singletonList(hobby)));
        Language language = new Language();
        language.name = "Hindi";
        data.setLanguages(new ArrayList<>(java.util.Collections.singletonList(language)));
        Reference reference = new Reference();
        reference.name = "R. Rao";
        reference.designation = "Manager";
        reference.organization = "Acme Ltd";
        reference.email = "rao@example.com";
        reference.phone = "9000000000";
        data.setReferences(new ArrayList<>(java.util.Collections.singletonList(reference)));
        Declaration declaration = new Declaration();
        declaration.declaration = "The above is true.";
        declaration.date = "01/01/2024";
        declaration.place = "Pune";
        data.setDeclaration(declaration);
        return data;
    }
}
