/*
 * Lays out a one-page cover letter from a ResumeData onto a fixed-size white page. The page is
 * 1240 pixels wide and 1753 pixels tall per page. The header has the sender's name and contact
 * lines on the left and the employer lines on the right, with a colored bar at each end. Below it,
 * a blue bar runs beside a column holding the date, greeting, three paragraphs, closing, signature
 * image and sender name. The constructor stores context, content and fontIndex and then calls
 * buildLayout, which creates pageLayout; only after that is pageLayout added as this view's child.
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
import model.ResumeData;
import util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared state lives in public fields, which the constructor fills before buildLayout reads them.
 */
public abstract class ResumeTemplateView extends RelativeLayout {
    /**
     * Used to create every child view, to read strings and to open the font assets.
     */
    public Context context;
    /**
     * buildLayout reads content.personalInfo on almost every step, so both must be non-null when
     * the constructor runs.
     */
    public ResumeData content;
    /**
     * Replaced with a new instance on each buildLayout call; the constructor attaches it to this
     * view.
     */
    public RelativeLayout pageLayout;
    /**
     * Multiplies the page height, so 2 gives 1240 by 3506 pixels; nothing in this class changes it
     * from 1.
     */
    public int pageCount = 1;
    /**
     * 0 selects the platform default typeface; any other value indexes ResumeUtils.FONT_FILES.
     */
    public int fontIndex = 0;
    /**
     * Set by buildLayout and applied to every text view it creates.
     */
    public Typeface typeface = null;

    /**
     * Reassigned twice in buildLayout, so after it returns these two fields refer to the blue bar
     * of the body, not the header bar.
     */
    public LinearLayout accentBar;
    public RelativeLayout.LayoutParams accentParams;

    /**
     * Builds the whole view tree in one pass but does not attach pageLayout to this view; the
     * caller must add it.
     */
    public void buildLayout() {
        // 设置字体
        if (this.fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            // The font file is looked up under the fonts asset folder, so fontIndex must be a
            // valid index into FONT_FILES.
            typeface = ViewHelper.loadTypeface(ViewHelper.pathBuilder("fonts/"), ResumeUtils.FONT_FILES[this.fontIndex], context.getAssets());
        }
        this.pageLayout = new RelativeLayout(context);
        // Sizes are raw pixels, not density-independent units, so the page has the same pixel size
        // on every screen.
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(1240,
                pageCount * 1753);
        pageLayout.setLayoutParams(pageParams);
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // 构建页面内容
        // 总面板
        LinearLayout totalPanel = new LinearLayout(context);
        // Padding of 80 on each side leaves 1240 - 160 = 1080 pixels of content width.
        totalPanel.setPadding(80, 60, 80, 60);
        totalPanel.setOrientation(LinearLayout.VERTICAL);
        totalPanel.setLayoutParams(new RelativeLayout.LayoutParams(1240, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // 抬头面板
        LinearLayout headerPanel = new LinearLayout(context);
        headerPanel.setOrientation(LinearLayout.HORIZONTAL);
        // The 1080 width matches the padded width: 20 bar + 20 margin + 500 left column + 20
        // margin + 500 right column + 20 end bar = 1080.
        RelativeLayout.LayoutParams headerPanelLayoutParams = new RelativeLayout.LayoutParams(1080, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerPanel.setLayoutParams(headerPanelLayoutParams);
        totalPanel.addView(headerPanel);
        // accentBar0
        accentBar = new LinearLayout(context);
        // MATCH_PARENT height makes the bar stretch to the height of the header row.
        accentBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        accentParams = new RelativeLayout.LayoutParams(20,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        accentParams.setMargins(0, 0, 0, 0);
        accentBar.setLayoutParams(accentParams);
        headerPanel.addView(accentBar);
        // 左侧面板
        LinearLayout headerLeftPanel = new LinearLayout(context);
        headerLeftPanel.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams headerLeftPanelLayoutParams = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLeftPanelLayoutParams.setMargins(20, 0, 0, 0);
        headerLeftPanel.setLayoutParams(headerLeftPanelLayoutParams);
        headerPanel.addView(headerLeftPanel);
        // 右侧面板
        LinearLayout headerRightPanel = new LinearLayout(context);
        headerRightPanel.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams headerRightPanelLayoutParams = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerRightPanelLayoutParams.setMargins(20, 0, 0, 0);
        headerRightPanel.setLayoutParams(headerRightPanelLayoutParams);
        headerPanel.addView(headerRightPanel);
        // accentBar
        LinearLayout headerEndBar = new LinearLayout(context);
        headerEndBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        RelativeLayout.LayoutParams accentBarParams = new RelativeLayout.LayoutParams(20,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        accentBarParams.setMargins(0, 0, 0, 0);
        headerEndBar.setLayoutParams(accentBarParams);
        headerPanel.addView(headerEndBar);
        // 抬头名字
        TextView name = new TextView(context);
        // A missing name becomes an empty string, so the bold line keeps its place, unlike the
        // contact lines below.
        name.setGravity(Gravity.START);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        name.setLayoutParams(nameParams);
        if (content.personalInfo.name != null)
            name.setText(content.personalInfo.name);
        else
            name.setText("");
        ViewHelper.applyTextStyle("#000000", name, 14);
        // The typeface is set after the style call so that the bold style applied here is what the
        // view ends up with.
        name.setTypeface(typeface, Typeface.BOLD);
        headerLeftPanel.addView(name);
        // 抬头邮箱
        TextView email = new TextView(context);
        email.setGravity(Gravity.START);
        RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        email.setLayoutParams(emailParams);
        // A null email removes the row with GONE, so the lines below move up. An empty non-null
        // string still leaves a blank row.
        if (content.personalInfo.email != null)
            email.setText(content.personalInfo.email);
        else
            email.setVisibility(View.GONE);
        ViewHelper.applyTextStyle("#000000", email, 8);
        email.setTypeface(typeface, Typeface.NORMAL);
        headerLeftPanel.addView(email);
        // 抬头手机
        TextView phone = new TextView(context);
        phone.setGravity(Gravity.START);
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        phone.setLayoutParams(phoneParams);
        if (content.personalInfo.phone != null)
            phone.setText(content.personalInfo.phone);
        else
            phone.setVisibility(View.GONE);
        ViewHelper.applyTextStyle("#000000", phone, 8);
        phone.setTypeface(typeface, Typeface.NORMAL);
        headerLeftPanel.addView(phone);
        // 抬头地址
        TextView address = new TextView(context);
        address.setGravity(Gravity.START);
        RelativeLayout.LayoutParams addressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        address.setLayoutParams(addressParams);
        if (content.personalInfo.address != null)
            address.setText(content.personalInfo.address);
        else
            address.setVisibility(View.GONE);
        ViewHelper.applyTextStyle("#000000", address, 8);
        address.setTypeface(typeface, Typeface.NORMAL);
        headerLeftPanel.addView(address);
        // 主要内容面板
        LinearLayout mainInfoPanel = new LinearLayout(context);
        mainInfoPanel.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams mainInfoPanelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        mainInfoPanelParams.setMargins(0, 20, 0, 0);
        mainInfoPanel.setLayoutParams(mainInfoPanelParams);
        totalPanel.addView(mainInfoPanel);
        // accentBar0
        accentBar = new LinearLayout(context);
        accentBar.setBackgroundColor(getResources().getColor(R.color.blue));
        accentParams = new RelativeLayout.LayoutParams(20,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        accentParams.setMargins(0, 0, 0, 0);
        accentBar.setLayoutParams(accentParams);
        mainInfoPanel.addView(accentBar);
        // main info Panel
        LinearLayout mainInfoContentPanel = new LinearLayout(context);
        mainInfoContentPanel.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams mainInfoContentPanelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        mainInfoContentPanelParams.setMargins(20, 0, 0, 0);
        mainInfoContentPanel.setLayoutParams(mainInfoContentPanelParams);
        mainInfoPanel.addView(mainInfoContentPanel);
        // 日期
        TextView date = new TextView(context);
        RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        dateParams.setMargins(0, 20,0,0);
        date.setLayoutParams(dateParams);
        // A null date leaves the line empty.
        if (content.personalInfo.date != null)
            try {
                // A day/month/year string is rewritten as the full month name, a two-digit day, a
                // comma and the year. SimpleDateFormat is lenient by default, so an out-of-range
                // day rolls into the next month instead of failing. A string that cannot be parsed
                // is only logged, and the view keeps no text.
                SimpleDateFormat dateformat1 = new SimpleDateFormat ("dd/MM/yyyy");
                SimpleDateFormat dateformat2 = new SimpleDateFormat ("MMMM dd, yyyy");
                Date date1 = dateformat1.parse(content.personalInfo.date);
                date.setText(dateformat2.format(date1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            date.setText("");
        ViewHelper.applyTextStyle("#000000", date, 8);
        date.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(date);
        // Recipient
        TextView recipient = new TextView(context);
        // Although it is built after the date, this line goes into the right header column. The
        // four employer lines appear there in the order they are added: name, designation, company
        // name, company address. Each one is end-aligned with a 15-pixel right margin.
        recipient.setGravity(Gravity.END);
        RelativeLayout.LayoutParams recipientParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        recipientParams.setMargins(0,0,15,0);
        recipient.setLayoutParams(recipientParams);
        if (content.personalInfo.employerName != null)
            try {
                recipient.setText(content.personalInfo.employerName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            recipient.setText("");
        ViewHelper.applyTextStyle("#000000", recipient, 8);
        recipient.setTypeface(typeface, Typeface.NORMAL);
        headerRightPanel.addView(recipient);
        // Employer designation
        TextView city = new TextView(context);
        city.setGravity(Gravity.END);
        RelativeLayout.LayoutParams cityParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        cityParams.setMargins(0,0,15,0);
        city.setLayoutParams(cityParams);
        // Unlike the left column, a null value here keeps an empty row rather than hiding it.
        if (content.personalInfo.employerDesignation != null)
            try {
                city.setText(content.personalInfo.employerDesignation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            city.setText("");
        ViewHelper.applyTextStyle("#000000", city, 8);
        city.setTypeface(typeface, Typeface.NORMAL);
        headerRightPanel.addView(city);
        // Company name
        TextView state = new TextView(context);
        state.setGravity(Gravity.END);
        RelativeLayout.LayoutParams stateParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        stateParams.setMargins(0,0,15,0);
        state.setLayoutParams(stateParams);
        if (content.personalInfo.companyName != null)
            try {
                state.setText(content.personalInfo.companyName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            state.setText("");
        ViewHelper.applyTextStyle("#000000", state, 8);
        state.setTypeface(typeface, Typeface.NORMAL);
        headerRightPanel.addView(state);
        // Company address
        TextView zip = new TextView(context);
        zip.setGravity(Gravity.END);
        RelativeLayout.LayoutParams zipParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        zipParams.setMargins(0,0,15,0);
        zip.setLayoutParams(zipParams);
        if (content.personalInfo.companyAddress != null)
            try {
                zip.setText(content.personalInfo.companyAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            zip.setText("");
        ViewHelper.applyTextStyle("#000000", zip, 8);
        zip.setTypeface(typeface, Typeface.NORMAL);
        headerRightPanel.addView(zip);
        // Greeting
        TextView greeting = new TextView(context);
        RelativeLayout.LayoutParams greetingParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        greetingParams.setMargins(0, 20,0,0);
        greeting.setLayoutParams(greetingParams);
        // A null or empty employer name falls back to the generic salutation string. Otherwise the
        // greeting is the "dear" string, a space, the name and a comma.
        String greetingName = content.personalInfo.employerName;
        if (greetingName != null && !greetingName.equals(""))
            try {
                greeting.setText(context.getString(R.string.dear) + " " + content.personalInfo.employerName + ",");
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            greeting.setText(context.getString(R.string.dear_sir_madam));
        ViewHelper.applyTextStyle("#000000", greeting, 8);
        greeting.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(greeting);
        // First paragraph
        TextView summary = new TextView(context);
        RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // A 30-pixel gap separates the greeting from the first paragraph; the next two paragraphs
        // use 10.
        summaryParams.setMargins(0, 30,0,0);
        summary.setLayoutParams(summaryParams);
        if (content.personalInfo.firstParagraph != null)
            try {
                // Four leading spaces act as a first-line indent for the three
                // paragraphs.
                summary.setText("    " + content.personalInfo.firstParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            summary.setText("");
        ViewHelper.applyTextStyle("#000000", summary, 8);
        summary.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(summary);
        // Second paragraph
        TextView body = new TextView(context);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        bodyParams.setMargins(0, 10,0,0);
        body.setLayoutParams(bodyParams);
        if (content.personalInfo.secondParagraph != null)
            try {
                body.setText("    " + content.personalInfo.secondParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            body.setText("");
        ViewHelper.applyTextStyle("#000000", body, 8);
        body.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(body);
        // Final paragraph
        TextView closing = new TextView(context);
        RelativeLayout.LayoutParams closingParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        closingParams.setMargins(0, 10,0,0);
        closing.setLayoutParams(closingParams);
        if (content.personalInfo.finalParagraph != null)
            try {
                closing.setText("    " + content.personalInfo.finalParagraph);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            closing.setText("");
        ViewHelper.applyTextStyle("#000000", closing, 8);
        closing.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(closing);
        // Sincerely
        TextView sincerely = new TextView(context);
        RelativeLayout.LayoutParams sincerelyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // A 50-pixel top margin sets the closing apart from the last paragraph. End alignment with
        // a 25-pixel right margin puts it on the right.
        sincerelyParams.setMargins(0, 50,25,0);
        sincerely.setLayoutParams(sincerelyParams);
        sincerely.setText(context.getString(R.string.sincerely_yours));
        sincerely.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        // The styling is set directly here instead of through applyTextStyle, using the same black
        // color and size 8.
        sincerely.setTextColor(Color.parseColor("#000000"));
        sincerely.setTextSize(8);
        sincerely.setTypeface(this.typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(sincerely);
        // Signature
        ImageView signature = new ImageView(context);
        // LinearLayout params are used because the parent column is a LinearLayout; gravity END
        // pins the 200 by 100 box to its right edge.
        LinearLayout.LayoutParams signatureParams = new LinearLayout.LayoutParams(200, 100);
        signatureParams.gravity = Gravity.END;
        signature.setLayoutParams(signatureParams);
        // decodeFile yields null when the file cannot be decoded. The image is then left unset,
        // but the empty view still takes its 200 by 100 space.
        Bitmap signatureBitmap = BitmapFactory.decodeFile(this.content.personalInfo.signature);
        if (signatureBitmap != null) {
            signature.setImageBitmap(signatureBitmap);
        }
        mainInfoContentPanel.addView(signature);
        // Display Name
        TextView displayName = new TextView(context);
        displayName.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        RelativeLayout.LayoutParams displayNameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The 65-pixel right margin shifts the printed name further in from the edge than the 25
        // used for the closing line.
        displayNameParams.setMargins(0, 0,65,0);
        displayName.setLayoutParams(displayNameParams);
        if (content.personalInfo.name != null)
            displayName.setText(content.personalInfo.name);
        else
            displayName.setText("");
        ViewHelper.applyTextStyle("#000000", displayName, 8);
        displayName.setTypeface(typeface, Typeface.NORMAL);
        mainInfoContentPanel.addView(displayName);
        // Reapplies the page size and background already set above, using the current pageCount.
        applyPageSize();
        // The finished panel is attached last, after all of its descendants have been added.
        this.pageLayout.addView(totalPanel);
    }

    /**
     * Can be called again after pageCount changes to resize the page without rebuilding its
     * content; for example, pageCount 3 gives a height of 5259. It requires pageLayout to exist,
     * so it only works after buildLayout.
     */
    public void applyPageSize() {
        RelativeLayout.LayoutParams pageParams = new RelativeLayout.LayoutParams(
                1240, pageCount * 1753);
        this.pageLayout.setLayoutParams(pageParams);
        this.pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Fields are assigned before buildLayout because it reads them. The addView comes after it
     * because pageLayout is null until buildLayout creates it.
     */
    public ResumeTemplateView(Context context, AttributeSet attrs,
                              ResumeData content, int fontIndex) {
        super(context, attrs);
        this.context = context;
        this.content = content;
        this.fontIndex = fontIndex;
        buildLayout();
        this.addView(this.pageLayout);
    }

    /**
     * Returns pageCount as it stands, which is 1 unless a caller has changed the field.
     */
    public int getNumberOfPage() {
        return this.pageCount;
    }
}
