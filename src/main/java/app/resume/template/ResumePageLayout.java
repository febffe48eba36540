/*
 * Builds one cover-letter page as a fixed-width view tree when the object is constructed: a grey
 * header with name and contacts, a date and address row, employer lines, a salutation, three
 * paragraphs, a closing, a signature image and the signer's name. buildPage adds these views one
 * at a time to a vertical column inside pageLayout. After the salutation and after each later
 * block it calls measureLayout, which stores the column's height in layoutHeight. Each paginate
 * call compares that height plus the next view's height with the current page boundary, and pushes
 * the view onto a new page when it crosses. resizePage then sizes pageLayout to the final number
 * of pages.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.ResumeData;
import util.ViewHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Page container whose whole content is built in the constructor, so every field below is filled
 * once construction returns.
 */
public abstract class ResumePageLayout extends RelativeLayout {
    public Context context;
    public ResumeData resume;
    public RelativeLayout pageLayout;
    /**
     * Running height of the content column, overwritten by each measureLayout call; the paginate
     * methods read it as the height of everything placed before the view being checked.
     */
    public int layoutHeight = 0;
    /**
     * Number of pages the content spans so far; it starts at 1 and only the paginate methods
     * increase it.
     */
    public int pageNumber = 1;
    public Typeface typeface = null;
    /**
     * 0 selects the default typeface; any other value indexes ResumeUtils.FONT_FILES and so must
     * lie inside that array.
     */
    public int fontIndex;
    /**
     * Size applied to every body text view; the header text uses the fixed sizes 18 and 8 instead.
     */
    public float textSize;
    /**
     * Height from the most recent measureView call, kept after the call returns.
     */
    public int lastMeasuredHeight = 0;

    /**
     * Page size in pixels; pagination boundaries fall at multiples of HEIGHT.
     */
    protected static final int WIDTH = 1240;
    protected static final int HEIGHT = 1753;

    /**
     * The resume and font settings are stored before buildPage runs, because buildPage reads all
     * of them.
     */
    public ResumePageLayout(Context context, AttributeSet attrs, ResumeData resume, int fontIndex, float textSize) {
        super(context, attrs);
        this.context = context;
        this.resume = resume;
        this.fontIndex = fontIndex;
        this.textSize = textSize;

        // buildPage is public and not final, so an override runs here before any subclass field
        // initializers; it must leave pageLayout set, because the next line adds it.
        buildPage();
        addView(pageLayout);
    }

    /**
     * Creates every view from resume.personalInfo, then paginates from the first paragraph onward;
     * a null field produces an empty row rather than a missing one.
     */
    public void buildPage() {
        if (this.fontIndex == 0) {
            typeface = Typeface.DEFAULT;
        } else {
            AssetManager assets = context.getAssets();
            String fontFolder = ViewHelper.assetPath("fonts/");
            String fontFile = ResumeUtils.FONT_FILES[this.fontIndex];
            typeface = ViewHelper.loadTypeface(fontFolder, fontFile, assets);
        }

        pageLayout = new RelativeLayout(context);
        // At this point pageNumber is still 1, so the page starts one HEIGHT tall; resizePage
        // enlarges it after pagination.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(WIDTH, HEIGHT * pageNumber));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // main layout
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));


        //header upper layout
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setBackgroundColor(Color.parseColor("#5B5B5B"));
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView txtFullname = new TextView(context);
        txtFullname.setGravity(Gravity.CENTER_HORIZONTAL);
        txtFullname.setPadding(10, 60, 10, 10);
        ViewHelper.setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, txtFullname);
        if (resume.personalInfo.name != null) {
            txtFullname.setText(resume.personalInfo.name);
        } else {
            txtFullname.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", txtFullname, 18f);
        txtFullname.setTypeface(typeface, Typeface.BOLD);
        headerLayout.addView(txtFullname);

        //contact layout
        LinearLayout layoutContacts = new LinearLayout(context);
        LinearLayout.LayoutParams layoutContactParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutContactParams.setMargins(0, 0, 0, 0);
        layoutContacts.setLayoutParams(layoutContactParams);

        //email text
        TextView txtEmail = new TextView(context);
        txtEmail.setGravity(Gravity.RIGHT);
        txtEmail.setPadding(0, 0, 0, 0);
        // Email and phone each get weight 1 and the separator 0.1, so the row splits about 48% /
        // 5% / 48% and the two values meet at the centre.
        LinearLayout.LayoutParams txtEmailParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtEmailParams.weight = 1;
        txtEmail.setLayoutParams(txtEmailParams);

        if (resume.personalInfo.email != null) {
            StringBuilder email = new StringBuilder();
            ViewHelper.appendLabel(context, R.string.email, email, ":");
            email.append(resume.personalInfo.email);
            txtEmail.setText(email.toString());
        } else {
            txtEmail.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", txtEmail, 8f);
        txtEmail.setTypeface(typeface, Typeface.NORMAL);
        layoutContacts.addView(txtEmail);

        //separator text
        TextView txtSeparator = new TextView(context);
        txtSeparator.setGravity(Gravity.CENTER);
        txtSeparator.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams txtSeparatorParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtSeparatorParams.weight = 0.1f;
        txtSeparator.setLayoutParams(txtSeparatorParams);

        // The separator depends only on the phone, so an email with no phone prints without a bar,
        // and a phone with no email still shows one.
        if (resume.personalInfo.phone != null) {
            txtSeparator.setText("|");
        } else {
            txtSeparator.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", txtSeparator, 8f);
        txtSeparator.setTypeface(typeface, Typeface.NORMAL);
        layoutContacts.addView(txtSeparator);

        //phone text
        TextView txtPhone = new TextView(context);
        txtPhone.setGravity(Gravity.LEFT);
        // Only the phone view has vertical padding; its 20 px above and below sets the height of
        // the whole contact row.
        txtPhone.setPadding(0, 20, 0, 20);
        LinearLayout.LayoutParams txtPhoneParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtPhoneParams.weight = 1;
        txtPhone.setLayoutParams(txtPhoneParams);
        if (resume.personalInfo.phone != null) {
            StringBuilder phone = new StringBuilder();
            ViewHelper.appendLabel(context, R.string.phone, phone, ":");
            phone.append(resume.personalInfo.phone);
            txtPhone.setText(phone.toString());
        } else {
            txtPhone.setText("");
        }
        ViewHelper.setTextStyle("#ffffff", txtPhone, 8f);
        txtPhone.setTypeface(typeface, Typeface.NORMAL);
        layoutContacts.addView(txtPhone);

        // add contact into header layout
        headerLayout.addView(layoutContacts);

        //add header into main layout
        mainLayout.addView(headerLayout);


        //body container
        LinearLayout dateAddress = new LinearLayout(context);
        dateAddress.setPadding(80, 60, 80, 60);
        dateAddress.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams dateAddressParams = new LinearLayout.LayoutParams(WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT);
        dateAddress.setLayoutParams(dateAddressParams);
        mainLayout.addView(dateAddress);

        LinearLayout layoutDateAddress = new LinearLayout(context);
        LinearLayout.LayoutParams layoutDateAddressParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutDateAddressParams.setMargins(0, 0, 0, 0);
        layoutDateAddress.setLayoutParams(layoutDateAddressParams);

        TextView txtDate = new TextView(context);
        LinearLayout.LayoutParams txtDateParams = ViewHelper.createLayoutParams(txtDate, Gravity.LEFT,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtDateParams.setMargins(0, 0, 0, 0);
        // Date weight 2 against address weight 1 gives the date two thirds of the row and the
        // right-aligned address one third.
        txtDateParams.weight = 2;
        txtDate.setLayoutParams(txtDateParams);
        if (resume.personalInfo.date != null) {
            try {
                // Input is expected as day/month/year with slashes; the output spells out the
                // month name in the default locale, followed by day and year.
                DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                DateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy");
                Date date = inputFormat.parse(resume.personalInfo.date);
                String outputText = outputFormat.format(date);
                txtDate.setText(outputText);
            } catch (Exception ex) {
                // On a parse failure no text is set, so the date view keeps its initial empty
                // text.
                ex.printStackTrace();
            }
        } else {
            txtDate.setText("");
        }
        txtDate.setTextColor(Color.parseColor("#000000"));
        txtDate.setTextSize(textSize);
        txtDate.setTypeface(typeface, Typeface.NORMAL);
        layoutDateAddress.addView(txtDate);

        TextView txtAddress = new TextView(context);
        LinearLayout.LayoutParams txtAddressParams = ViewHelper.createLayoutParams(txtAddress, Gravity.RIGHT,
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtAddressParams.setMargins(0, 0, 0, 0);
        txtAddressParams.weight = 1;
        txtAddressParams.gravity = Gravity.RIGHT;
        txtAddress.setLayoutParams(txtAddressParams);
        if (resume.personalInfo.address != null) {
            txtAddress.setText(resume.personalInfo.address);
        } else {
            txtAddress.setText("");
        }
        txtAddress.setTextColor(Color.parseColor("#000000"));
        txtAddress.setTextSize(textSize);
        txtAddress.setTypeface(typeface, Typeface.NORMAL);
        layoutDateAddress.addView(txtAddress);
        dateAddress.addView(layoutDateAddress);

        // The four views from here hold, in order, employer name, employer designation, company
        // name and company address; the 50 px top margin separates this block from the date row.
        TextView txtCompanyName = new TextView(context);
        LinearLayout.LayoutParams txtCompanyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtCompanyParams.setMargins(0, 50, 0, 0);
        txtCompanyName.setLayoutParams(txtCompanyParams);
        if (resume.personalInfo.employerName != null) {
            try {
                txtCompanyName.setText(resume.personalInfo.employerName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtCompanyName.setText("");
        }
        txtCompanyName.setTextColor(Color.parseColor("#000000"));
        txtCompanyName.setTextSize(textSize);
        txtCompanyName.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtCompanyName);

        TextView txtZip = new TextView(context);
        ViewHelper.setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, txtZip);
        if (resume.personalInfo.employerDesignation != null) {
            try {
                txtZip.setText(resume.personalInfo.employerDesignation);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtZip.setText("");
        }
        txtZip.setTextColor(Color.parseColor("#000000"));
        txtZip.setTextSize(textSize);
        txtZip.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtZip);

        TextView txtState = new TextView(context);
        ViewHelper.setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, txtState);
        if (resume.personalInfo.companyName != null) {
            try {
                txtState.setText(resume.personalInfo.companyName);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtState.setText("");
        }
        txtState.setTextColor(Color.parseColor("#000000"));
        txtState.setTextSize(textSize);
        txtState.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtState);

        TextView txtCity = new TextView(context);
        ViewHelper.setLayoutSize(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, txtCity);
        if (resume.personalInfo.companyAddress != null) {
            try {
                txtCity.setText(resume.personalInfo.companyAddress);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtCity.setText("");
        }
        txtCity.setTextColor(Color.parseColor("#000000"));
        txtCity.setTextSize(textSize);
        txtCity.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtCity);

        TextView txtSubHeader = new TextView(context);
        LinearLayout.LayoutParams txtSubHeaderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtSubHeaderParams.setMargins(0, 20, 0, 0);
        txtSubHeader.setLayoutParams(txtSubHeaderParams);

        // An empty employer name falls back to the generic salutation. The line above it still prints
        // an empty employer name as a blank row.
        if (resume.personalInfo.employerName != null && !resume.personalInfo.employerName.equals("")) {
            try {
                String dearSir = context.getString(R.string.dear);
                String name = resume.personalInfo.employerName;
                txtSubHeader.setText(dearSir + " " + name + ",");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            String dearSirMadam = context.getString(R.string.dear_sir_madam);
            txtSubHeader.setText(dearSirMadam);
        }
        txtSubHeader.setTextColor(Color.parseColor("#000000"));
        txtSubHeader.setTextSize(textSize);
        txtSubHeader.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtSubHeader);
        // First height measurement, taken after the salutation. The header and address block above
        // it are never checked for page overflow.
        measureLayout(mainLayout);

        //first paragraph
        TextView txtSummary = new TextView(context);
        LinearLayout.LayoutParams txtSummaryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtSummaryParams.setMargins(0, 30, 0, 0);
        txtSummary.setLayoutParams(txtSummaryParams);

        if (resume.personalInfo.firstParagraph != null) {
            try {
                // The four leading spaces act as a first-line indent; the second and final
                // paragraphs do the same.
                txtSummary.setText("    " + resume.personalInfo.firstParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtSummary.setText("");
        }
        txtSummary.setTextColor(Color.parseColor("#000000"));
        txtSummary.setTextSize(textSize);
        txtSummary.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtSummary);

        // The view is already added, but layoutHeight still comes from the measurement before it,
        // so the check adds this view's measured height on top.
        paginateText(txtSummary);
        // Re-measuring after every paginate call keeps layoutHeight current, including any top
        // margin the call just inserted, before the next view is checked.
        measureLayout(mainLayout);

        //second paragraph
        TextView txtHobbies = new TextView(context);
        LinearLayout.LayoutParams txtHobbiesParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtHobbiesParams.setMargins(0, 10, 0, 0);
        txtHobbies.setLayoutParams(txtHobbiesParams);

        if (resume.personalInfo.secondParagraph != null) {
            try {
                txtHobbies.setText("    " + resume.personalInfo.secondParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtHobbies.setText("");
        }
        txtHobbies.setTextColor(Color.parseColor("#000000"));
        txtHobbies.setTextSize(textSize);
        txtHobbies.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtHobbies);

        paginateText(txtHobbies);
        measureLayout(mainLayout);

        //final paragraph
        TextView txtAim = new TextView(context);
        LinearLayout.LayoutParams txtAimParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtAimParams.setMargins(0, 10, 0, 0);
        txtAim.setLayoutParams(txtAimParams);

        if (resume.personalInfo.finalParagraph != null) {
            try {
                txtAim.setText("    " + resume.personalInfo.finalParagraph);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            txtAim.setText("");
        }
        txtAim.setTextColor(Color.parseColor("#000000"));
        txtAim.setTextSize(textSize);
        txtAim.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtAim);

        paginateText(txtAim);
        measureLayout(mainLayout);

        //sincerely
        TextView txtSincerely = new TextView(context);
        LinearLayout.LayoutParams txtSincerelyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtSincerelyParams.setMargins(0, 50, 0, 0);
        txtSincerely.setLayoutParams(txtSincerelyParams);

        String sincerely = context.getString(R.string.sincerely_yours);
        txtSincerely.setText(sincerely);
        txtSincerely.setTextColor(Color.parseColor("#000000"));
        txtSincerely.setTextSize(textSize);
        txtSincerely.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtSincerely);

        paginateText(txtSincerely);
        measureLayout(mainLayout);

        //Image
        ImageView signatureImg = new ImageView(context);
        // The signature slot is always 200 by 100 px, and paginateImage reads its height from
        // these params.
        LinearLayout.LayoutParams signatureImgParams = new LinearLayout.LayoutParams(200, 100);
        signatureImg.setLayoutParams(signatureImgParams);

        //get saved image path per resume
        String profilePicPath = resume.personalInfo.signature;
        // When decoding yields null, the image view stays empty but keeps its 200 by 100 px slot
        // and is still paginated.
        Bitmap profileBitmap = BitmapFactory.decodeFile(profilePicPath);
        if (profileBitmap != null) {
            signatureImg.setImageBitmap(profileBitmap);
        }
        dateAddress.addView(signatureImg);

        paginateImage(signatureImg);
        measureLayout(mainLayout);

        //full name
        TextView txtLastName = new TextView(context);
        LinearLayout.LayoutParams txtLastNameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 25 px left margin is lost if paginateText moves this view, since the replacement
        // params set only a top margin.
        txtLastNameParams.setMargins(25, 0, 0, 0);
        txtLastName.setLayoutParams(txtLastNameParams);

        if (resume.personalInfo.name != null) {
            txtLastName.setText(resume.personalInfo.name);
        } else {
            txtLastName.setText("");
        }
        txtLastName.setTextColor(Color.parseColor("#000000"));

        txtLastName.setTextSize(textSize);
        txtLastName.setTypeface(typeface, Typeface.NORMAL);
        dateAddress.addView(txtLastName);

        paginateText(txtLastName);
        // Must come after the last pagination call, so the page height uses the final pageNumber;
        // for example, two pages give 2 × 1753 = 3506 px.
        resizePage();
        measureLayout(mainLayout);

        // The column is attached only after all measuring and pagination, so the measurements run
        // on a tree that is not yet attached.
        pageLayout.addView(mainLayout);
    }

    // Pushes the image to the next page when it would overflow the current one.
    public void paginateImage(View view) {
        int h = view.getLayoutParams().height;
        // The 60 px slack lets a view run up to 60 px past the boundary before it moves. On page 1
        // the limit is 1753 + 60 = 1813; with layoutHeight 1700 and h 200 the sum 1900 exceeds it.
        if (layoutHeight + h > pageNumber * HEIGHT + 60) {
            // This is negative while the content is still above the boundary: 1700 − 1753 gives
            // −53.
            int pixelsOver = (layoutHeight) - (pageNumber * HEIGHT);
            pageNumber++;
            LinearLayout.LayoutParams signatureLayoutParams = new LinearLayout.LayoutParams(200, 100);
            // The top margin is 100 − (−53) = 153, so the view starts at 1700 + 153 = 1853, which
            // is 100 px below the old boundary of 1753. The formula puts the view's top 100 px
            // past the boundary for any layoutHeight.
            signatureLayoutParams.setMargins(0, 100 - pixelsOver, 0, 0);
            view.setLayoutParams(signatureLayoutParams);
        }
    }

    /**
     * The whole column is measured at up to WIDTH pixels; the height that ViewHelper.measureHeight
     * returns replaces layoutHeight.
     */
    public void measureLayout(LinearLayout mainLayout) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.AT_MOST);
        layoutHeight = ViewHelper.measureHeight(0, 0, mainLayout, widthSpec);
    }

    public void resizePage() {
        // Rebuilds the params from the current pageNumber, because the page height set in
        // buildPage was fixed at one page.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(WIDTH, HEIGHT * pageNumber));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    // Pushes the text to the next page when it would overflow the current one.
    public void paginateText(View view) {
        // The measurement also updates lastMeasuredHeight as a side effect.
        int h = measureView(view);
        if (layoutHeight + h > pageNumber * HEIGHT + 60) {
            int pixelsOver = (layoutHeight) - (pageNumber * HEIGHT);
            pageNumber++;
            LinearLayout.LayoutParams txtAimParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The new params replace the view's own top margin (30, 10 or 50 px) with one that
            // places its top 100 px below the page boundary, as traced in paginateImage.
            txtAimParams.setMargins(0, 100 - pixelsOver, 0, 0);
            view.setLayoutParams(txtAimParams);
        }
    }

    public int measureView(View view) {
        // Every paginated view is measured at the body width (page width less the 80 px side
        // padding) with unbounded height, so long text reports its wrapped height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(WIDTH - 160, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Kept in the field as well as returned, so the most recent height can be read again after
        // the call.
        lastMeasuredHeight = view.getMeasuredHeight();
        return lastMeasuredHeight;
    }

    /**
     * Valid only after construction, when pagination has finished; the value matches the page
     * count that resizePage used to size pageLayout.
     */
    public int getNumberOfPage() {
        return pageNumber;
    }
}
