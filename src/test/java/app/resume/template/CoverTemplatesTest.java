/*
 * Robolectric tests that build each of the 12 cover-letter templates with native graphics and
 * check its layout. For every position, a short letter must report one page, show every field of
 * the letter, and draw the sender's name inside the first 1753 px page. A long letter must then
 * report two pages, except for the positions in ONE_PAGE, and the signed name must come last and
 * sit on the second page. template picks the class by position, letter builds the data, and
 * render, collect, find, top, left and distinctColours do the measuring and inspection.
 */
package app.resume.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.CoverLetter;
import model.ResumeData;

/** The 12 cover-letter templates, each built and drawn as ActivityCreateCoverLetter does at its position. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoverTemplatesTest {
    private static final int FONT = 0;      // the editor's starting font
    private static final float SIZE = 9;    // the editor's default text size
    /** Positions whose templates have no page breaks: they always lay out one page. */
    private static final List<Integer> ONE_PAGE = Arrays.asList(5, 6, 7, 8, 11);
    /**
     * The Robolectric application is enough here because the templates are built directly, with no
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The editor's switch: position, class, constructor arguments, an anonymous subclass. */
    private RelativeLayout template(int position, ResumeData data) {
        switch (position) {
            case 0: return new RelativePageView(context, null, data, FONT, SIZE) {};
            case 1: return new LinearPageView(context, null, data, FONT, SIZE) {};
            case 2: return new ResumePage3(context, null, data, FONT, SIZE) {};
            case 3: return new ResumePageLayout(context, null, data, FONT, SIZE) {};
            case 4: return new ResumePageLayout2(context, null, data, FONT, SIZE) {};
            case 5: return new ResumePageView2(context, null, data, FONT) {};
            case 6: return new ResumeView(context, null, data, FONT) {};
            case 7: return new ResumePageView3(context, null, data, FONT) {};
            case 8: return new ResumePageView(context, null, data, FONT) {};
            case 9: return new CoverLetterPage(context, null, data, FONT, SIZE) {};
            case 10: return new ResumePage2(context, null, data, FONT, SIZE) {};
            default: return new ResumeTemplateView(context, null, data, FONT) {};
        }
    }

    private static ResumeData letter(String paragraph) {
        CoverLetter l = new CoverLetter();
        l.name = "Asha Rao"; l.email = "asha@mail.in"; l.phone = "98200 11111"; l.address = "12 Hill Road, Pune";
        // The stored day/month/year date is expected to appear as month name, day and year, as the
        // "March 05, 2026" check below shows.
        l.date = "05/03/2026"; l.employerName = "Meera Shah"; l.employerDesignation = "Hiring Manager";
        l.companyName = "Acme Tools"; l.companyAddress = "4 Dock Street, Mumbai";
        l.firstParagraph = "First " + paragraph; l.secondParagraph = "Second " + paragraph; l.finalParagraph = "Final " + paragraph;
        // The path points at a file that does not exist, so every template gets a signature path
        // with no image behind it.
        l.signature = "/no/such/sign.jpg";
        ResumeData data = new ResumeData();
        data.personalInfo = l;
        return data;
    }

    @Test
    public void eachTemplateShowsTheLetterAndCountsItsPages() throws Exception {
        StringBuilder longText = new StringBuilder();
        // The sentence is 44 characters, so 300 copies give 13,200 characters in each of the three
        // paragraphs.
        for (int i = 0; i < 300; i++) longText.append("I bring steady hands and care to every job. ");
        for (int position = 0; position < 12; position++) {
            String at = "position " + position;
            RelativeLayout page = template(position, letter("para."));
            // The page count is read through reflection because getNumberOfPage is not declared on
            // RelativeLayout.
            assertEquals(at, 1, pages(page));
            Bitmap bitmap = render(page, 1);
            List<TextView> texts = new ArrayList<>();
            collect(page, texts);
            for (String value : new String[]{"Asha Rao", "asha@mail.in", "98200 11111", "12 Hill Road, Pune", "March 05, 2026",
                    "Meera Shah", "Hiring Manager", "Acme Tools", "4 Dock Street, Mumbai", "First para.", "Second para.", "Final para."}) {
                assertNotNull(at + " shows " + value, find(texts, value));
            }
            TextView name = find(texts, "Asha Rao");
            int top = top(name, page);
            // The name must have a real height and must end within the first page, which is 1753
            // px tall.
            assertTrue(at, name.getHeight() > 0 && top + name.getHeight() <= 1753);
            // Finding more than one colour inside the name's box shows that glyphs were drawn over
            // the background.
            assertTrue(at + ": the name is drawn", distinctColours(bitmap, left(name, page), top, name.getWidth(), name.getHeight()) > 1);

            RelativeLayout longPage = template(position, letter(longText.toString()));
            int expected = ONE_PAGE.contains(position) ? 1 : 2;
            assertEquals(at + " (long letter)", expected, pages(longPage));
            render(longPage, expected);
            List<TextView> longTexts = new ArrayList<>();
            collect(longPage, longTexts);
            // collect walks the tree depth-first in child order, so the last TextView it finds is
            // expected to be the signed name at the end of the letter.
            TextView signedName = longTexts.get(longTexts.size() - 1);
            assertEquals(at, "Asha Rao", signedName.getText().toString());
            // The name's top must lie below the first page's edge and its bottom within the second
            // page, that is, between 1753 and 3506 px.
            if (expected == 2) assertTrue(at + ": the letter ends on page 2", top(signedName, longPage) > 1753
                    && top(signedName, longPage) + signedName.getHeight() <= 2 * 1753);
        }
    }

    private static int pages(RelativeLayout template) throws Exception {
        // getMethod also finds public methods inherited from the template's superclasses; the
        // boxed result is unboxed to an int.
        return (Integer) template.getClass().getMethod("getNumberOfPage").invoke(template);
    }

    /** Measures, lays out and draws the template into one bitmap of its pages, as the editor does. */
    private static Bitmap render(RelativeLayout template, int pageCount) {
        // A parent view gives the template layout params. The UNSPECIFIED measure lets it take its
        // natural height before the layout forces 1240 px by 1753 px for each page.
        RelativeLayout root = new RelativeLayout(template.getContext());
        root.addView(template);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root.measure(unspecified, unspecified);
        root.layout(0, 0, 1240, 1753 * pageCount);
        Bitmap bitmap = Bitmap.createBitmap(1240, 1753 * pageCount, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static TextView find(List<TextView> texts, String value) {
        // Only visible TextViews count, and a partial match is enough, so "First para." matches
        // the whole first paragraph.
        for (TextView t : texts) if (t.getVisibility() == View.VISIBLE && t.getText().toString().contains(value)) return t;
        return null;
    }

    /**
     * Adds up getTop along the parent chain until root is reached. The view must lie inside root;
     * otherwise the walk reaches a null parent and throws.
     */
    private static int top(View view, View root) {
        return view == root ? 0 : view.getTop() + top((View) view.getParent(), root);
    }

    private static int left(View view, View root) {
        return view == root ? 0 : view.getLeft() + left((View) view.getParent(), root);
    }

    private static int distinctColours(Bitmap bitmap, int x, int y, int w, int h) {
        Set<Integer> colours = new HashSet<>();
        // Sampling every second column halves the work. The region must fit inside the bitmap, or
        // getPixel throws.
        for (int i = x; i < x + w; i += 2) for (int j = y; j < y + h; j++) colours.add(bitmap.getPixel(i, j));
        return colours.size();
    }
}
