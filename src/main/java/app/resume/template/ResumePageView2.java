/*
 * Builds one fixed-size letter page from a ResumeData record: a white container 1240 px wide and
 * 1753 px per page holds a padded vertical column with two rows. Each row pairs a coloured 20 px
 * accent bar with a text column. The first row holds the sender's name, address, phone and email.
 * The second holds the date, the recipient lines, a salutation, three indented paragraphs, a
 * closing, a signature image and the name again. The constructor stores context, data and font
 * index, then calls buildLayout, which ends in applyPageSize and hands back pageContainer for the
 * constructor to attach.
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

import com.talbebex.makemyresume.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.listeners.ResumeUtils;
import model.ResumeData;
import util.ViewHelper;

/**
 * Subclasses get a fully built page as soon as the constructor returns, because the constructor
 * runs buildLayout itself.
 */
public abstract class ResumePageView2 extends RelativeLayout {
    public Context context;
    public RelativeLayout pageContainer;
    /**
     * After buildLayout, accentParams and accentBar refer to the second row's bar, because the
     * first row's values are overwritten.
     */
    public RelativeLayout.LayoutParams accentParams;
    public LinearLayout accentBar;
    public ResumeData resumeData;
    /**
     * This is the page count; it multiplies the container height, so 2 pages gives 1753 * 2 = 3506
     * px.
     */
    public int pages = 1;
    public Typeface typeface = null;
    public int fontIndex;
    public int getNumberOfPage() {
        return this.pages;
    }

    /**
     * Rebuilds every view from resumeData and fontIndex each time it is called and replaces
     * pageContainer, so it needs context and resumeData.personalInfo to be set and non-null.
     */
    public void buildLayout() {
        // Index 0 selects the system default face; any other index is looked up in
        // ResumeUtils.FONT_FILES, so an index past the end of that array throws.
        if (fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            int fontindex = fontIndex;
            AssetManager am = context.getAssets();
            String fontPath = ViewHelper.getFontPath("fonts/");
            typeface = ViewHelper.loadTypeface(fontPath, ResumeUtils.FONT_FILES[fontindex], am);
        }

        // Each page is 1240 px wide and 1753 px high
        pageContainer = new RelativeLayout(context);
        // The height grows with pages; applyPageSize sets the same size again at the end of this
        // method.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(1240, 1753 * pages);
        pageContainer.setLayoutParams(rlp);
        pageContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        LinearLayout linear = new LinearLayout(context);
        // With 80 px side padding, the 1240 px width leaves 1080 px for the two rows.
        linear.setPadding(80, 60, 80, 60);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(new RelativeLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is the header row: a primary-colour bar on the left and the contact column beside
        // it.
        LinearLayout linear1 = new LinearLayout(context);
        linear1.setOrientation(LinearLayout.HORIZONTAL);
        linear1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linear.addView(linear1);

        accentBar = new LinearLayout(context);
        accentBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        accentParams = new RelativeLayout.LayoutParams(20, RelativeLayout.LayoutParams.MATCH_PARENT);
        accentParams.setMargins(0, 0, 0, 0);
        accentBar.setLayoutParams(accentParams);
        linear1.addView(accentBar);

        // The 20 px left margin, added to the 20 px bar, starts the text 40 px inside the padded
        // area.
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(20, 0, 0, 0);
        column.setLayoutParams(par1);
        linear1.addView(column);

        TextView tv = new TextView(context);
        tv.setGravity(Gravity.START);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The name is shown both here and again under the signature.
        if (resumeData.personalInfo.name != null) tv.setText(resumeData.personalInfo.name);
        else tv.setText("");
        // The name is passed size 14, while every other text row here passes 8.
        ViewHelper.styleText("#000000", tv, 14);
        tv.setTypeface(typeface, Typeface.BOLD);
        column.addView(tv);

        tv = new TextView(context);
        tv.setGravity(Gravity.START);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // A missing address, phone or email removes its row with GONE, so the rows below move up;
        // a missing name keeps an empty row instead.
        if (resumeData.personalInfo.address != null) tv.setText(resumeData.personalInfo.address);
        else tv.setVisibility(View.GONE);
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        tv.setGravity(Gravity.START);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (resumeData.personalInfo.phone != null) tv.setText(resumeData.personalInfo.phone);
        else tv.setVisibility(View.GONE);
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        tv.setGravity(Gravity.START);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (resumeData.personalInfo.email != null) tv.setText(resumeData.personalInfo.email);
        else tv.setVisibility(View.GONE);
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        // This is the second row, 20 px below the header, with a bar in a different colour and the
        // letter body beside it.
        linear1 = new LinearLayout(context);
        linear1.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams par = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par.setMargins(0, 20, 0, 0);
        linear1.setLayoutParams(par);
        linear.addView(linear1);

        accentBar = new LinearLayout(context);
        accentBar.setBackgroundColor(getResources().getColor(R.color.blue));
        // Inside this RelativeLayout subclass, the unqualified LayoutParams resolves to
        // RelativeLayout.LayoutParams, the same type used for the first bar.
        accentParams = new LayoutParams(20, LayoutParams.MATCH_PARENT);
        accentParams.setMargins(0, 0, 0, 0);
        accentBar.setLayoutParams(accentParams);
        linear1.addView(accentBar);

        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(20, 0, 0, 0);
        column.setLayoutParams(par1);
        linear1.addView(column);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 20, 0, 0);
        tv.setLayoutParams(par1);
        // A day/month/year string is parsed and rewritten with the full month name, a two-digit
        // day and a four-digit year.
        if (resumeData.personalInfo.date != null) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
                Date date = fmt.parse(resumeData.personalInfo.date);
                SimpleDateFormat fmtOut = new SimpleDateFormat("MMMM dd, yyyy");
                tv.setText(fmtOut.format(date));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 30, 0, 0);
        tv.setLayoutParams(par1);
        // These recipient rows (employer name, company, designation, address) show an empty line
        // for a null field instead of hiding it.
        if (resumeData.personalInfo.employerName != null) {
            try {
                tv.setText(resumeData.personalInfo.employerName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        // Only the employer name row gets a top margin of 30, so the three rows that follow stack
        // directly under it.
        ViewHelper.applyLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, tv);
        if (resumeData.personalInfo.companyName != null) {
            try {
                tv.setText(resumeData.personalInfo.companyName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        ViewHelper.applyLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, tv);
        if (resumeData.personalInfo.employerDesignation != null) {
            try {
                tv.setText(resumeData.personalInfo.employerDesignation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        ViewHelper.applyLayoutSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, tv);
        if (resumeData.personalInfo.companyAddress != null) {
            try {
                tv.setText(resumeData.personalInfo.companyAddress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 20, 0, 0);
        tv.setLayoutParams(par1);
        // Unlike the rows above, an empty employer name is treated like null here, and the generic
        // salutation string is used instead of "dear" + name + ",".
        if (resumeData.personalInfo.employerName != null && !resumeData.personalInfo.employerName.equals("")) {
            try {
                String toName = context.getString(R.string.dear) + " " + resumeData.personalInfo.employerName + ",";
                tv.setText(toName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText(context.getString(R.string.dear_sir_madam));
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 30, 0, 0);
        tv.setLayoutParams(par1);
        // Each paragraph gets four leading spaces as an indent; the first has a 30 px top gap and
        // the next two have 10 px.
        if (resumeData.personalInfo.firstParagraph != null) {
            try {
                String p1 = "    " + resumeData.personalInfo.firstParagraph;
                tv.setText(p1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 10, 0, 0);
        tv.setLayoutParams(par1);
        if (resumeData.personalInfo.secondParagraph != null) {
            try {
                String p2 = "    " + resumeData.personalInfo.secondParagraph;
                tv.setText(p2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        par1.setMargins(0, 10, 0, 0);
        tv.setLayoutParams(par1);
        if (resumeData.personalInfo.finalParagraph != null) {
            try {
                String p3 = "    " + resumeData.personalInfo.finalParagraph;
                tv.setText(p3);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else tv.setText("");
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        tv = new TextView(context);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The closing sets colour and size directly instead of through styleText, and is
        // right-aligned 25 px in from the column's end.
        par1.setMargins(0, 50, 25, 0);
        tv.setLayoutParams(par1);
        tv.setText(context.getString(R.string.sincerely_yours));
        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        ImageView iv = new ImageView(context);
        // The signature slot is 200 x 100 px and pushed to the column's end by gravity END; when
        // decodeFile returns null it stays empty but keeps its space.
        LinearLayout.LayoutParams par3 = new LinearLayout.LayoutParams(200, 100);
        par3.gravity = Gravity.END;
        iv.setLayoutParams(par3);
        Bitmap bitmap = BitmapFactory.decodeFile(resumeData.personalInfo.signature);
        if (bitmap != null)
            iv.setImageBitmap(bitmap);
        column.addView(iv);

        tv = new TextView(context);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        par1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The signer's name is right-aligned 65 px in from the end, under the signature image.
        par1.setMargins(0, 0, 65, 0);
        tv.setLayoutParams(par1);
        if (resumeData.personalInfo.name != null) {
            tv.setText(resumeData.personalInfo.name);
        } else {
            tv.setText("");
        }
        ViewHelper.styleText("#000000", tv, 8);
        tv.setTypeface(typeface, Typeface.NORMAL);
        column.addView(tv);

        // The size is re-applied here before the column is attached, using the current pages
        // value.
        applyPageSize();
        pageContainer.addView(linear);
    }

    /**
     * Field initializers have already run by the time buildLayout is called, so pages is 1 for the
     * first build.
     */
    public ResumePageView2(Context context, AttributeSet attrs, ResumeData parsedResumeData, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.resumeData = parsedResumeData;
        this.fontIndex = fontIndex;
        // Assigning context, resumeData and fontIndex must come first, because buildLayout reads
        // all three.
        buildLayout();
        // pageContainer only exists once buildLayout has run, so it can only be added after that
        // call.
        addView(pageContainer);
    }

    /**
     * Resizes the existing pageContainer to 1240 by 1753 * pages, so it must not run before
     * buildLayout has created the container.
     */
    public void applyPageSize() {
        pageContainer.setLayoutParams(new RelativeLayout.LayoutParams(1240, 1753 * pages));
        pageContainer.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
