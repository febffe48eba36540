/*
 * Builds a resume as one tall view of fixed width from a ResumeData2 object, and counts how many
 * fixed-height pages its content spans. The constructor stores the data, color and font choice,
 * then calls buildPage. buildPage creates a header with photo and contact text, a colored divider,
 * and a body column of titled sections. Before each block, updateLastHeight measures the page
 * column so far into yStart; placeOnPage then measures the block and, if it would cross the
 * current page's bottom limit, raises pageCount and gives the block a top margin that moves it
 * past the break. When the last block is placed, updatePageHeight resizes pageLayout to pageCount
 * pages.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import model.ResumeData2;
import util.ViewHelper;

/**
 * Holds a single child, pageLayout, which wraps the lytPage column. The public fields are the
 * state that buildPage shares with the paging helpers below.
 */
public abstract class ResumePage extends RelativeLayout {
    public Context mContext;
    public RelativeLayout pageLayout;
    public LinearLayout lytPage,divider;
    /**
     * yStart is overwritten with the measured height of lytPage before each block is placed.
     * pageCount starts at 1 and is raised only in placeOnPage. measuredHeight keeps the last value
     * returned by measureHeight.
     */
    public int yStart = 0, pageCount = 1,measuredHeight=0;
    public ResumeData2 resume;
    /**
     * contactLine starts empty and buildPage only appends to it. color goes to Color.parseColor in
     * several places, so it must be a string that method accepts, such as "#rrggbb"; otherwise the
     * parse throws while the page is being built.
     */
    public String contactLine="",color;
    /**
     * Set at the start of buildPage. Text views created later take their typeface from it, so it
     * must be assigned before any of them.
     */
    public Typeface typface;
    public LinearLayout.LayoutParams dividerParams;
    /**
     * A value of 0 selects Typeface.DEFAULT. Any other value is used as an index into
     * ResumeUtils.FONT_FILES, so it must be within that array's bounds.
     */
    public int fontIndex;

    /**
     * Field initializers such as pageCount = 1 and contactLine = "" run right after super(),
     * before this body. The three assignments must come before buildPage because it reads resume,
     * color and fontIndex. The whole page is therefore built during construction.
     */
    public ResumePage(Context context, AttributeSet attrs, final ResumeData2 resume, String color, int fontIndex) {
        super(context, attrs);
        this.mContext = context;
        this.resume = resume;
        this.color=color;
        this.fontIndex=fontIndex;

        //initialize the display
        buildPage();
        //Add the parent to the root
        addView(pageLayout);
    }


    /**
     * Builds a horizontal row: a colored line, a bordered box holding the upper-cased title, and a
     * second line. The box is measured first so each line takes half of what is left of 1120. For
     * example, a box 200 wide gives (1120 - 200) / 2 = 460 for each line. The row is passed to
     * placeOnPage before it is returned. The caller adds it to the body afterwards.
     */
    public LinearLayout createSectionTitle(String title) {
        int strokeWidth=2;
        LinearLayout lytTitle = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This 15 top margin is lost if placeOnPage replaces the row's layout params to push it
        // onto a new page.
        params.setMargins(0, 15, 0, 0);
        lytTitle.setLayoutParams(params);


        LinearLayout lytSquare = new LinearLayout(mContext);
        LinearLayout.LayoutParams squareParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        squareParam.setMargins(0, 0, 0, 0);
        squareParam.gravity= Gravity.CENTER_HORIZONTAL;
        lytSquare.setLayoutParams(squareParam);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // The square_border drawable becomes the box background. The cast on the next line
        // requires that resource to inflate to a GradientDrawable; any other type throws
        // ClassCastException.
        lytSquare.setBackground(getResources().getDrawable(R.drawable.square_border));
        // mutate() gives this box its own drawable state, so setting the stroke color does not
        // change other views that use the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) lytSquare.getBackground().mutate();
        // The border takes the theme color at a stroke width of 2.
        gradientDrawable.setStroke(strokeWidth, Color.parseColor(color));
        TextView txtTitle = new TextView(mContext);
        txtTitle.setPadding(15, 8, 15, 8);
        LinearLayout.LayoutParams ltpTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTitle.setLayoutParams(ltpTitle);
        // toUpperCase() uses the default locale, so the title casing follows the device locale.
        txtTitle.setText(title.toUpperCase());
        ViewHelper.styleText(color, txtTitle, 9.0F);
        txtTitle.setTypeface(typface, Typeface.NORMAL);
        lytSquare.addView(txtTitle);

        // The box is measured before it is attached to any parent, only so that getMeasuredWidth
        // can size the two side lines.
        lytSquare.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int viewWidth = lytSquare.getMeasuredWidth();

        LinearLayout lytLeftLine = new LinearLayout(mContext);
        lytLeftLine.setBackgroundColor(Color.parseColor(color));
        int dividerWidth=((1120-(viewWidth))/2);
        // Each line is 3 pixels tall and centered vertically against the box. Both lines share the
        // dividerWidth computed above, which keeps the box centered in the row.
        LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(dividerWidth, 3);
        lytLeftLine.setLayoutParams(leftParam);
        leftParam.setMargins(0, 0, 0, 0);
        leftParam.gravity=Gravity.CENTER_VERTICAL;
        lytTitle.addView(lytLeftLine);

        lytTitle.addView(lytSquare);

        LinearLayout lytRightLine = new LinearLayout(mContext);
        lytRightLine.setBackgroundColor(Color.parseColor(color));
        LinearLayout.LayoutParams rightParam = new LinearLayout.LayoutParams(dividerWidth, 3);
        lytRightLine.setLayoutParams(rightParam);
        rightParam.setMargins(0, 0, 0, 0);
        rightParam.gravity=Gravity.CENTER_VERTICAL;
        lytTitle.addView(lytRightLine);

        // The row is placed using the yStart left by the caller's most recent updateLastHeight
        // call. This is why buildPage refreshes yStart before each createSectionTitle call, except
        // for the first one.
        placeOnPage(lytTitle);
        return lytTitle;
    }

    /**
     * Runs once, from the constructor. It builds the header, the divider, then the body sections
     * in a fixed order. For each list section, a null list skips the section, while an empty list
     * still produces its title and an empty container. Personal details, declaration and signature
     * are always added. Each block is added to its container before placeOnPage measures it, and
     * lytPage is attached to pageLayout only at the very end.
     */
    public void buildPage() {

        // Font choice is resolved first so that typface is ready for the header text and for
        // createSectionTitle.
        if(fontIndex==0){
            typface= Typeface.DEFAULT;
        }else {
            AssetManager assets = mContext.getAssets();
            // The font is loaded from the assets folder, using the "fonts/" path built by
            // ViewHelper and the file name at fontIndex.
            typface= ViewHelper.fontFromAssets(ViewHelper.pathBuilder("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assets);
        }
        pageLayout = new RelativeLayout(mContext);
        // This starting height of one page, at 1753 per page, is replaced by updatePageHeight once
        // the final pageCount is known.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // pageMax is used as the body's left, right and bottom padding, and it matches the 60
        // subtracted in placeOnPage's page-bottom limit.
        int pageMax=60;

        //Initialize a linear layout
        lytPage = new LinearLayout(mContext);
        lytPage.setOrientation(LinearLayout.VERTICAL);
        // lytPage is fixed at 1240 wide, the same width used in every measure spec below, so
        // measured heights match the final layout width.
        lytPage.setLayoutParams(new LinearLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));



        // The header row splits its width between a photo column of weight 1 and a text column of
        // weight 5. Both have zero or weighted widths. When the photo column is GONE, LinearLayout
        // gives all the space to the text column.
        LinearLayout lytHeader = new LinearLayout(mContext);
        lytHeader.setBackgroundColor(mContext.getResources().getColor(R.color.light_yellow));
        lytHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout lytProfilePic = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpProfilePic = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        ltpProfilePic.weight=1;
        ltpProfilePic.setMargins(0, 0, 0, 0);
        lytProfilePic.setLayoutParams(ltpProfilePic);

        lytHeader.addView(lytProfilePic);


        ImageView imgProfile = new ImageView(mContext);
        // Starting size of 190 square. The photo's layout params are replaced after the header is
        // measured, so this size holds only for that measurement.
        final int diam = 190;
        LinearLayout.LayoutParams ltpImage = new LinearLayout.LayoutParams(diam, diam);
        ltpImage.gravity= Gravity.CENTER_VERTICAL;
        // This second assignment replaces the first, so these params end with CENTER_HORIZONTAL.
        ltpImage.gravity=Gravity.CENTER_HORIZONTAL;
        ltpImage.setMargins(0, 0, 0, 0);
        imgProfile.setLayoutParams(ltpImage);

        // BitmapFactory.decodeFile returns null when the path cannot be decoded. In that case both
        // the image and its column are hidden. The same bitmap variable is reused later for the
        // signature.
        Bitmap bitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getPhotoPath());
        if(bitmap!=null)
            imgProfile.setImageBitmap(ResumeUtils.toCircleBitmap(bitmap));
        else {
            imgProfile.setVisibility(GONE);
            lytProfilePic.setVisibility(GONE);
        }
        lytProfilePic.addView(imgProfile);

        LinearLayout lytHeaderRight = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpHeaderRight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpHeaderRight.weight=5;
        lytHeaderRight.setPadding(0,0,0,20);
        ltpHeaderRight.setMargins(0,30,0,20);
        lytHeaderRight.setOrientation(LinearLayout.VERTICAL);
        lytHeaderRight.setLayoutParams(ltpHeaderRight);

        lytHeader.addView(lytHeaderRight);

        // Without a photo, the text column gets 60 more left margin and a top margin of 20 instead
        // of 30, so the text does not sit against the page edge.
        if(bitmap==null)
            ltpHeaderRight.setMargins(ltpHeaderRight.leftMargin + 60, 20,0, 20);



        TextView txtName = new TextView(mContext);
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, the same constants passed by
        // name elsewhere in this method.
        ViewHelper.configureView(txtName, Gravity.CENTER_HORIZONTAL, -1, -2);
        // When the name is null the name line is empty; otherwise ViewHelper.setContactLine fills it.
        if(resume.getPersonalInfo().getName()!=null){
            ViewHelper.setContactLine(resume,txtName);
        }else
            txtName.setText("");
        // The name line is grey at 14, bold, and larger than the 8 used for body text.
        txtName.setTextColor(mContext.getResources().getColor(R.color.grey));
        txtName.setTextSize(14.0F);
        txtName.setTypeface(typface, Typeface.BOLD);
        lytHeaderRight.addView(txtName);

        TextView txtAddress= new TextView(mContext);
        ViewHelper.configureView(txtAddress, Gravity.CENTER_HORIZONTAL, -1, -2);

        // Parts are joined with " / ". Email and phone are checked for null, but website and linkedin are
        // trimmed directly, so a null in either throws. A trailing " / " is left when linkedin is
        // blank, e.g. "a / b / ". contactLine is a field that starts empty and is only appended
        // to, so a second buildPage call would repeat the text.
        if(resume.getPersonalInfo().getEmail()!=null)
            contactLine=resume.getPersonalInfo().getEmail()+" / ";
        // The phone part follows the email part. If the email was null, contactLine is still its
        // initial empty string here, so the phone starts the line.
        if(resume.getPersonalInfo().getPhone()!=null){
            contactLine=contactLine+resume.getPersonalInfo().getPhone()+" / ";
        }
        if(!resume.getPersonalInfo().getWebsite().trim().equals("")){
            contactLine=contactLine+resume.getPersonalInfo().getWebsite()+" / ";
        }if(!resume.getPersonalInfo().getLinkedin().trim().equals("")){
            contactLine=contactLine+resume.getPersonalInfo().getLinkedin();
        }
        // The contact line uses the same grey as the name, at size 8.
        txtAddress.setTextColor(mContext.getResources().getColor(R.color.grey));
        txtAddress.setTextSize(8.0F);
        txtAddress.setTypeface(typface, Typeface.NORMAL);
        txtAddress.setText(contactLine);
        lytHeaderRight.addView(txtAddress);

        divider = new LinearLayout(mContext);
        // The divider is built by ViewHelper.createDivider with the theme color, full width and
        // the value 10. Its margins are then cleared so it sits directly under the header.
        dividerParams = ViewHelper.createDivider(color, divider, ViewGroup.LayoutParams.MATCH_PARENT, 10);
        dividerParams.setMargins(0, 0, 0, 0);
        divider.setLayoutParams(dividerParams);



        // The header is measured at the 1240 page width after its text is set, and the photo
        // becomes a square 40 smaller than that height. For example, a header measuring 250 gives
        // a 210 by 210 photo with a 30 left margin. This call also overwrites the measuredHeight
        // field.
        int len = measureHeight(lytHeader)-40;
        LinearLayout.LayoutParams ltpImage2 = new LinearLayout.LayoutParams(len, len);
        ltpImage2.gravity=Gravity.CENTER_VERTICAL;
        ltpImage2.setMargins(30,0,0,0);
        imgProfile.setLayoutParams(ltpImage2);
        // Header, divider and body are added in this order, which sets their vertical positions
        // and therefore the heights that updateLastHeight reads.
        lytPage.addView(lytHeader);


        lytPage.addView(divider);

        final LinearLayout lltMainBody = new LinearLayout(mContext);
        // Padding of 60 at left, right and bottom and 40 at the top. The 1240-wide body therefore
        // has an inner content width of 1120, the width that createSectionTitle splits around its
        // title box.
        lltMainBody.setPadding(pageMax, 40, pageMax, pageMax);
        lltMainBody.setOrientation(LinearLayout.VERTICAL);
        lltMainBody.setLayoutParams(new LinearLayout.LayoutParams(1240, ViewGroup.LayoutParams.WRAP_CONTENT));
        lytPage.addView(lltMainBody);

        // No updateLastHeight has run yet, so this first title is placed with yStart still at its
        // initial 0.
        LinearLayout ltlObject = createSectionTitle(mContext.getString(R.string.career_objective));
        lltMainBody.addView(ltlObject);

        LinearLayout ltlObjectTitle = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltlObjectTitle.setPadding(16, 15, 0, 15);
        ltlObjectTitle.setLayoutParams(params);
        lltMainBody.addView(ltlObjectTitle);

        TextView txtObjective = new TextView(mContext);
        txtObjective.setGravity(Gravity.CENTER_VERTICAL);
        txtObjective.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        LinearLayout.LayoutParams sizeObj = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtObjective.setLayoutParams(sizeObj);

        // getCareerObjective() itself must be non-null. Only its text is checked, and a null text
        // shows as an empty line.
        if (resume.getCareerObjective().getText() != null) {
            txtObjective.setText(resume.getCareerObjective().getText());
        } else {
            txtObjective.setText("");
        }

        ViewHelper.styleText("#000000", txtObjective, 8.0F);
        txtObjective.setTypeface(typface, Typeface.NORMAL);
        ltlObjectTitle.addView(txtObjective);

        // yStart is refreshed first so that the section title is checked against everything built
        // so far.
        if (resume.getWorkExperiences() != null) {
            updateLastHeight(lytPage);
            LinearLayout ltlWorkExperience = createSectionTitle(mContext.getString(R.string.work_experience));
            lltMainBody.addView(ltlWorkExperience);

            LinearLayout lytWorkExperience = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytWorkExperience, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytWorkExperience.setPadding(4, 15, 0, 15);
            lytWorkExperience.setLayoutParams(param);
            lltMainBody.addView(lytWorkExperience);

            // For each entry, the loop refreshes yStart, builds the entry's block inside the
            // section container, and then lets placeOnPage measure the finished block.
            for (int i = 0; i < resume.getWorkExperiences().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlChildWork = new LinearLayout(mContext);
                LinearLayout.LayoutParams ltpChildWork = ViewHelper.orientedParams(ltlChildWork, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry has no top gap and later ones get 25. If placeOnPage moves a
                // block, these margins are replaced by its own params.
                if (i == 0)
                    ltpChildWork.setMargins(12, 0, 12, 0);
                else
                    ltpChildWork.setMargins(12, 25, 12, 0);
                ltlChildWork.setLayoutParams(ltpChildWork);

                TextView txtHeading = new TextView(mContext);
                LinearLayout.LayoutParams headLayParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                txtHeading.setLayoutParams(headLayParam);

                txtHeading.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The job title is always shown, in bold.
                txtHeading.setText(resume.getWorkExperiences().get(i).getJobTitle());
                txtHeading.setTextColor(Color.parseColor("#000000"));
                txtHeading.setTextSize(8.0F);
                txtHeading.setTypeface(typface, Typeface.BOLD);
                ltlChildWork.addView(txtHeading);
                lytWorkExperience.addView(ltlChildWork);

                // The company line appears only when the trimmed name is not empty; getCompanyName
                // must be non-null.
                if (resume.getWorkExperiences().get(i).getCompanyName().trim().length() > 0) {
                    TextView txtCompanyName = new TextView(mContext);
                    ViewHelper.sizeView(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, txtCompanyName);
                    txtCompanyName.setText( resume.getWorkExperiences().get(i).getCompanyName());
                    txtCompanyName.setTextColor(Color.parseColor("#000000"));
                    txtCompanyName.setTextSize(8.0F);
                    txtCompanyName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtCompanyName.setTypeface(typface, Typeface.NORMAL);
                    ltlChildWork.addView(txtCompanyName);
                }
                // When the still-working flag is 0, the date line is the appendWorkDates text, " - ", then the end date. It
                // shows only when the duration is positive and the end date is not blank. Otherwise a
                // positive duration gives the dates, a space and the "present" string. A zero
                // duration shows no date line at all.
                if (resume.getWorkExperiences().get(i).getCurrentlyWorking() == 0) {
                    // The duration test comes first, so a zero duration skips the date line even
                    // when an end date exists.
                    if (ViewHelper.workDuration(resume.getWorkExperiences().get(i)) > 0 && resume.getWorkExperiences().get(i).getEndDate().trim().length() > 0) {

                        TextView txtDuration = new TextView(mContext);
                        StringBuilder timeDuration = ViewHelper.styledBuilder(txtDuration, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ViewHelper.appendWorkDates(resume.getWorkExperiences().get(i), timeDuration, " - ");
                        timeDuration.append(resume.getWorkExperiences().get(i).getEndDate());
                        txtDuration.setText(timeDuration);
                        txtDuration.setTextColor(Color.parseColor("#000000"));
                        txtDuration.setTextSize(8.0F);
                        txtDuration.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        txtDuration.setTypeface(typface, Typeface.NORMAL);
                        ltlChildWork.addView(txtDuration);

                    }
                } else if (ViewHelper.workDuration(resume.getWorkExperiences().get(i)) > 0) {
                    TextView txtDuration = new TextView(mContext);
                    StringBuilder timeDuration = ViewHelper.styledBuilder(txtDuration, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Here the dates are joined with " " instead of " - ", and the "present"
                    // string takes the place of the end date.
                    ViewHelper.appendWorkDates(resume.getWorkExperiences().get(i), timeDuration, " ");
                    timeDuration.append(mContext.getString(R.string.present));

                    txtDuration.setText(timeDuration);
                    txtDuration.setTextColor(Color.parseColor("#000000"));
                    txtDuration.setTextSize(8.0F);
                    txtDuration.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDuration.setTypeface(typface, Typeface.NORMAL);
                    ltlChildWork.addView(txtDuration);
                }

                // The description gets a 15 top margin to separate it from the title and date
                // lines, and it is shown only when not blank.
                if (resume.getWorkExperiences().get(i).getJobDescription().trim().length() > 0) {
                    TextView txtDescription = new TextView(mContext);
                    LinearLayout.LayoutParams descParam = ViewHelper.layoutParams(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    descParam.setMargins(0, 15, 0, 0);
                    txtDescription.setLayoutParams(descParam);
                    txtDescription.setText(resume.getWorkExperiences().get(i).getJobDescription());
                    txtDescription.setTextColor(Color.parseColor("#000000"));
                    txtDescription.setTextSize(8.0F);
                    txtDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDescription.setTypeface(typface, Typeface.NORMAL);
                    ltlChildWork.addView(txtDescription);
                }
                // The block is measured only after all of its optional lines are added, because
                // its height depends on which ones appear.
                placeOnPage(ltlChildWork);
            }
        }

        // Same structure as work experience: a refreshed yStart, a title, a padded container, then
        // one placed block per entry.
        if (resume.getEducations() != null) {
            updateLastHeight(lytPage);
            LinearLayout ltlEducation = createSectionTitle(mContext.getString(R.string.education));
            lltMainBody.addView(ltlEducation);

            LinearLayout lytEducation = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytEducation, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytEducation.setPadding(4, 15, 0, 15);
            lytEducation.setLayoutParams(param);
            lltMainBody.addView(lytEducation);

            for (int i = 0; i < resume.getEducations().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlChildEdu = new LinearLayout(mContext);
                LinearLayout.LayoutParams ltpChildEdu = ViewHelper.orientedParams(ltlChildEdu, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    ltpChildEdu.setMargins(12, 0, 12, 0);
                else
                    ltpChildEdu.setMargins(12, 25, 12, 0);
                ltlChildEdu.setLayoutParams(ltpChildEdu);
                lytEducation.addView(ltlChildEdu);

                TextView txtUniversity = new TextView(mContext);
                ViewHelper.configureView(txtUniversity, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The bold title line grows in up to two steps: first the score suffix, then the
                // dates in parentheses. Each step starts from the previous title through
                // ViewHelper.joinText.
                String title = resume.getEducations().get(i).getQualification();
                if (resume.getEducations().get(i).getPercentage().trim().length() > 0) {
                    StringBuilder text;
                    // A percentageFlag of 0 adds a "%" suffix to the score; any other value adds " CGPA".
                    // The score part is added only when the percentage is not blank.
                    if (resume.getEducations().get(i).percentageFlag == 0) {

                        text = ViewHelper.joinText(title, " with ");
                        text.append(resume.getEducations().get(i).getPercentage()).append("%");
                    } else {
                        text = ViewHelper.joinText(title, " with ");
                        text.append(resume.getEducations().get(i).getPercentage()).append(" CGPA");
                    }
                    title = text.toString();
                }
                // Dates are added in parentheses only when the pursuing flag is 0 and the duration is positive.
                // When the passing year is blank, the "pursuing" string follows the dates instead of it.
                if (resume.getEducations().get(i).getPursuing() == 0) {
                    // A positive duration with a passing year gives the dates, " - " and the year.
                    // A positive duration without a year falls to the next branch.
                    if (ViewHelper.educationDuration(resume.getEducations().get(i)) > 0 && resume.getEducations().get(i).getPassingYear().trim().length() > 0) {
                        StringBuilder text = ViewHelper.joinText(title, "(");
                        ViewHelper.appendEducationDates(resume.getEducations().get(i), text, " - ");
                        text.append(resume.getEducations().get(i).getPassingYear()).append(")");
                        title = text.toString();
                    } else if (ViewHelper.educationDuration(resume.getEducations().get(i)) > 0) {
                        StringBuilder text = ViewHelper.joinText(title, "(");
                        ViewHelper.appendEducationDates(resume.getEducations().get(i), text, " - ");
                        text.append(mContext.getString(R.string.pursuing)).append(")");
                        title = text.toString();
                    }
                }
                // When none of the branches apply, the line is just the qualification text.
                txtUniversity.setText(title);
                txtUniversity.setTextColor(Color.parseColor("#000000"));
                txtUniversity.setTextSize(8.0F);
                txtUniversity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txtUniversity.setTypeface(typface, Typeface.BOLD);
                ltlChildEdu.addView(txtUniversity);

                // Institute and university each add a line only when their trimmed text is not
                // empty; both getters must return non-null.
                if (resume.getEducations().get(i).getInstitute().trim().length() > 0) {
                    TextView txtCollegeName = new TextView(mContext);
                    ViewHelper.configureView(txtCollegeName, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtCollegeName.setText(resume.getEducations().get(i).getInstitute());
                    txtCollegeName.setTextColor(Color.parseColor("#000000"));
                    txtCollegeName.setTextSize(8.0F);
                    txtCollegeName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtCollegeName.setTypeface(typface, Typeface.NORMAL);
                    ltlChildEdu.addView(txtCollegeName);
                }

                if (resume.getEducations().get(i).getUniversity().trim().length() > 0) {
                    TextView txtDescription = new TextView(mContext);
                    ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtDescription.setText(resume.getEducations().get(i).getUniversity());
                    txtDescription.setTextColor(Color.parseColor("#000000"));
                    txtDescription.setTextSize(8.0F);
                    txtDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDescription.setTypeface(typface, Typeface.NORMAL);
                    ltlChildEdu.addView(txtDescription);
                }

                placeOnPage(ltlChildEdu);
            }
        }

        // Skills use a 5 gap between entries instead of the 25 used in other sections, so the list
        // packs tighter.
        if (resume.getSkills() != null) {
            updateLastHeight(lytPage);
            LinearLayout ltlSkills = createSectionTitle(mContext.getString(R.string.skills));
            lltMainBody.addView(ltlSkills);

            LinearLayout lytSkills = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytSkills, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytSkills.setPadding(4, 15, 0, 15);
            lytSkills.setLayoutParams(param);
            lltMainBody.addView(lytSkills);
            for (int i = 0; i < resume.getSkills().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlSkill = new LinearLayout(mContext);
                LinearLayout.LayoutParams param2 = ViewHelper.orientedParams(ltlSkill, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    param2.setMargins(12, 0, 12, 0);
                else
                    param2.setMargins(12, 5, 12, 0);
                ltlSkill.setLayoutParams(param2);
                lytSkills.addView(ltlSkill);

                TextView txtSkill = new TextView(mContext);
                StringBuilder point = ViewHelper.styledBuilder(txtSkill, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each skill name is prefixed with the character for code point 0x25CF and a
                // space.
                point.append(new String(Character.toChars(0x25CF)));
                point.append(" ").append(resume.getSkills().get(i).getName());
                txtSkill.setText(point);
                txtSkill.setTextColor(Color.parseColor("#000000"));
                txtSkill.setTextSize(8.0F);
                txtSkill.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txtSkill.setTypeface(typface, Typeface.NORMAL);
                ltlSkill.addView(txtSkill);

                // Details appear as a second line only when not blank; getDetails must be
                // non-null.
                if (resume.getSkills().get(i).getDetails().trim().length() > 0) {
                    TextView txtDescription = new TextView(mContext);
                    ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtDescription.setText(resume.getSkills().get(i).getDetails());
                    txtDescription.setTextColor(Color.parseColor("#000000"));
                    txtDescription.setTextSize(8.0F);
                    txtDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDescription.setTypeface(typface, Typeface.NORMAL);
                    ltlSkill.addView(txtDescription);
                }
                placeOnPage(ltlSkill);
            }
        }

        // Each achievement shows its title in normal weight, then its details when they are not
        // blank.
        if (resume.getAchievements() != null) {
            updateLastHeight(lytPage);
            LinearLayout ltlAchievements = createSectionTitle(mContext.getString(R.string.achievements));
            lltMainBody.addView(ltlAchievements);

            LinearLayout lytAchievements = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytAchievements, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytAchievements.setPadding(4, 15, 0, 15);
            lytAchievements.setLayoutParams(param);
            lltMainBody.addView(lytAchievements);
            for (int i = 0; i < resume.getAchievements().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlAchievement = new LinearLayout(mContext);
                LinearLayout.LayoutParams param2 = ViewHelper.orientedParams(ltlAchievement, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    param2.setMargins(12, 0, 12, 0);
                else
                    param2.setMargins(12, 25, 12, 0);
                ltlAchievement.setLayoutParams(param2);
                lytAchievements.addView(ltlAchievement);

                TextView txtSkill = new TextView(mContext);
                ViewHelper.configureView(txtSkill, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                txtSkill.setText(resume.getAchievements().get(i).getTitle());
                txtSkill.setTextColor(Color.parseColor("#000000"));
                txtSkill.setTextSize(8.0F);
                txtSkill.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txtSkill.setTypeface(typface, Typeface.NORMAL);
                ltlAchievement.addView(txtSkill);

                if (resume.getAchievements().get(i).getDetails().trim().length() > 0) {
                    TextView txtDescription = new TextView(mContext);
                    ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtDescription.setText(resume.getAchievements().get(i).getDetails());
                    txtDescription.setTextColor(Color.parseColor("#000000"));
                    txtDescription.setTextSize(8.0F);
                    txtDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDescription.setTypeface(typface, Typeface.NORMAL);
                    ltlAchievement.addView(txtDescription);
                }

                placeOnPage(ltlAchievement);
            }
        }

        // Each project shows its name in bold, then optional role, duration, team members and
        // details lines. Each of these appears only when its trimmed text is not empty.
        if (resume.getProjects() != null) {

            updateLastHeight(lytPage);
            LinearLayout ltlProjects = createSectionTitle(mContext.getString(R.string.projects));
            lltMainBody.addView(ltlProjects);

            LinearLayout lytProjects = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytProjects, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytProjects.setPadding(4, 15, 0, 15);
            lytProjects.setLayoutParams(param);
            lltMainBody.addView(lytProjects);
            for (int i = 0; i < resume.getProjects().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlProject = new LinearLayout(mContext);
                LinearLayout.LayoutParams param2 = ViewHelper.orientedParams(ltlProject, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    param2.setMargins(12, 0, 12, 0);
                else
                    param2.setMargins(12, 25, 12, 0);
                ltlProject.setLayoutParams(param2);
                lytProjects.addView(ltlProject);

                TextView txtProjectName = new TextView(mContext);
                ViewHelper.configureView(txtProjectName, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                txtProjectName.setText(resume.getProjects().get(i).getName());
                txtProjectName.setTextColor(Color.parseColor("#000000"));
                txtProjectName.setTextSize(8.0F);
                txtProjectName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txtProjectName.setTypeface(typface, Typeface.BOLD);
                ltlProject.addView(txtProjectName);

                if (resume.getProjects().get(i).getRole().trim().length() > 0) {
                    TextView txtDescription = new TextView(mContext);
                    ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtDescription.setText(resume.getProjects().get(i).getRole());
                    txtDescription.setTextColor(Color.parseColor("#000000"));
                    txtDescription.setTextSize(8.0F);
                    txtDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDescription.setTypeface(typface, Typeface.NORMAL);
                    ltlProject.addView(txtDescription);
                }

                if (resume.getProjects().get(i).getDuration().trim().length() > 0) {

                    TextView txtDuration = new TextView(mContext);
                    ViewHelper.configureView(txtDuration, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtDuration.setText(resume.getProjects().get(i).getDuration());
                    txtDuration.setTextColor(Color.parseColor("#000000"));
                    txtDuration.setTextSize(8.0F);
                    txtDuration.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDuration.setTypeface(typface, Typeface.NORMAL);
                    ltlProject.addView(txtDuration);
                }
                if (resume.getProjects().get(i).getTeamMembers().trim().length() > 0) {

                    TextView txtDuration = new TextView(mContext);
                    StringBuilder txt = ViewHelper.styledBuilder(txtDuration, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // ViewHelper.appendLabel writes the team_members label into txt with a " "
                    // separator, before the member names are appended.
                    ViewHelper.appendLabel(mContext,R.string.team_members,txt," ");
                    txt.append(resume.getProjects().get(i).getTeamMembers());
                    txtDuration.setText(txt);
                    txtDuration.setTextColor(Color.parseColor("#000000"));
                    txtDuration.setTextSize(8.0F);
                    txtDuration.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtDuration.setTypeface(typface, Typeface.NORMAL);
                    ltlProject.addView(txtDuration);
                }

                // Project details get a 15 top margin, like job descriptions.
                if (resume.getProjects().get(i).getDetails().trim().length() > 0) {
                    TextView txtUrl = new TextView(mContext);
                    LinearLayout.LayoutParams urlParam = ViewHelper.layoutParams(txtUrl, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    urlParam.setMargins(0, 15, 0, 0);
                    txtUrl.setLayoutParams(urlParam);

                    txtUrl.setText(resume.getProjects().get(i).getDetails());
                    txtUrl.setTextColor(Color.parseColor("#000000"));
                    txtUrl.setTextSize(8.0F);
                    txtUrl.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtUrl.setTypeface(typface, Typeface.NORMAL);
                    ltlProject.addView(txtUrl);
                }
                placeOnPage(ltlProject);
            }
        }

        //Personal Details
        updateLastHeight(lytPage);
        // The personal details title is added unconditionally, whatever fields follow.
        LinearLayout ltlPersonal = createSectionTitle(mContext.getString(R.string.personal_detail));
        lltMainBody.addView(ltlPersonal);

        LinearLayout lltDetails = new LinearLayout(mContext);
        // Unlike the other section containers, this column wraps its content and is centered
        // horizontally. Label-value rows are therefore centered as a group.
        LinearLayout.LayoutParams ltpDetails = ViewHelper.orientedParams(lltDetails, LinearLayout.VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpDetails.setMargins(6, 14, 12, 0);
        ltpDetails.gravity = Gravity.CENTER_HORIZONTAL;
        lltDetails.setLayoutParams(ltpDetails);
        lltMainBody.addView(lltDetails);

        // This row appears only when the address is not blank, and it must not be null.
        if (!resume.getPersonalInfo().getAddress().trim().equals("")) {
            updateLastHeight(lytPage);
            LinearLayout lltDetailItem = new LinearLayout(mContext);
            LinearLayout.LayoutParams ltpDetailItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpDetailItem.setMargins(10, 0, 0, 12);
            lltDetailItem.setLayoutParams(ltpDetailItem);
            lltDetails.addView(lltDetailItem);

            TextView txtLabel = new TextView(mContext);
            LinearLayout.LayoutParams ltpTxtLabel = ViewHelper.layoutParams(txtLabel, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label gets a 20 right margin, which is the gap between the label and its value
            // in the row.
            ltpTxtLabel.setMargins(0, 0, 20, 0);
            txtLabel.setLayoutParams(ltpTxtLabel);
            txtLabel.setText(mContext.getString(R.string.address) + " : ");
            ViewHelper.styleText("#000000", txtLabel, 8.0F);
            txtLabel.setTypeface(typface, Typeface.BOLD);
            lltDetailItem.addView(txtLabel);

            TextView txtAddressValue = new TextView(mContext);
            ViewHelper.configureView(txtAddressValue, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            txtAddressValue.setText(resume.getPersonalInfo().getAddress());
            txtAddressValue.setTextColor(Color.parseColor("#000000"));
            txtAddressValue.setTextSize(8.0F);
            txtAddressValue.setTypeface(typface, Typeface.NORMAL);
            lltDetailItem.addView(txtAddressValue);

            placeOnPage(lltDetailItem);
        }


        // The date-of-birth row is skipped when the value is blank; getDateOfBirth must be
        // non-null for the trim.
        if (!resume.getPersonalInfo().getDateOfBirth().trim().equals("")) {
            updateLastHeight(lytPage);
            LinearLayout lltDetailItem = new LinearLayout(mContext);
            LinearLayout.LayoutParams ltpDetailItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpDetailItem.setMargins(10, 0, 0, 12);
            lltDetailItem.setLayoutParams(ltpDetailItem);
            lltDetails.addView(lltDetailItem);

            TextView txtLabel = new TextView(mContext);
            LinearLayout.LayoutParams ltpTxtLabel = ViewHelper.layoutParams(txtLabel, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpTxtLabel.setMargins(0, 0, 20, 0);
            txtLabel.setLayoutParams(ltpTxtLabel);
            txtLabel.setText(mContext.getString(R.string.dob) + " : ");
            ViewHelper.styleText("#000000", txtLabel, 8.0F);
            txtLabel.setTypeface(typface, Typeface.BOLD);
            lltDetailItem.addView(txtLabel);

            TextView txtDescription = new TextView(mContext);
            ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            txtDescription.setText(resume.getPersonalInfo().getDateOfBirth());
            txtDescription.setTextColor(Color.parseColor("#000000"));
            txtDescription.setTextSize(8.0F);
            txtDescription.setTypeface(typface, Typeface.NORMAL);
            lltDetailItem.addView(txtDescription);

            placeOnPage(lltDetailItem);
        }

        // The marital status row has no blank check. It is always added, and with an empty status
        // it shows just the label.
        updateLastHeight(lytPage);
        LinearLayout lltDetailItem = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpDetailItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpDetailItem.setMargins(10, 0, 0, 12);
        lltDetailItem.setLayoutParams(ltpDetailItem);
        lltDetails.addView(lltDetailItem);

        TextView txtLabel = new TextView(mContext);
        LinearLayout.LayoutParams ltpTxtLabel = ViewHelper.layoutParams(txtLabel, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpTxtLabel.setMargins(0, 0, 20, 0);
        txtLabel.setLayoutParams(ltpTxtLabel);
        txtLabel.setText(mContext.getString(R.string.marital_status) + " : ");
        ViewHelper.styleText("#000000", txtLabel, 8.0F);
        txtLabel.setTypeface(typface, Typeface.BOLD);
        lltDetailItem.addView(txtLabel);

        TextView txtDescription = new TextView(mContext);
        ViewHelper.configureView(txtDescription, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        txtDescription.setText(resume.getPersonalInfo().getMaritalStatus());
        txtDescription.setTextColor(Color.parseColor("#000000"));
        txtDescription.setTextSize(8.0F);
        txtDescription.setTypeface(typface, Typeface.NORMAL);
        lltDetailItem.addView(txtDescription);

        placeOnPage(lltDetailItem);


        // The names are joined with ", " through joinText. An empty list leaves language as "",
        // but the row with its label is still added.
        if (resume.getLanguages() != null) {
            String language = "";
            for (int i = 0; i < resume.getLanguages().size(); i++) {
                if (i == 0)
                    language = resume.getLanguages().get(i).getName();
                else
                    language = ViewHelper.joinText(language, ", ").append(resume.getLanguages().get(i).getName()).toString();
            }
            // yStart is refreshed after the string is built but before the row is created, so the
            // row is placed against the current page height.
            updateLastHeight(lytPage);
            LinearLayout lltLanguages = new LinearLayout(mContext);
            LinearLayout.LayoutParams ltpLanguages = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpLanguages.setMargins(10, 0, 0, 12);
            lltLanguages.setLayoutParams(ltpLanguages);
            lltDetails.addView(lltLanguages);

            TextView txtLabel2 = new TextView(mContext);
            LinearLayout.LayoutParams ltpTxtLabel2 = ViewHelper.layoutParams(txtLabel2, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpTxtLabel2.setMargins(0, 0, 20, 0);
            txtLabel2.setLayoutParams(ltpTxtLabel2);
            txtLabel2.setText(mContext.getString(R.string.languages_known) + " : ");
            ViewHelper.styleText("#000000", txtLabel2, 8.0F);
            txtLabel2.setTypeface(typface, Typeface.BOLD);
            lltLanguages.addView(txtLabel2);

            TextView txtLanList = new TextView(mContext);
            txtLanList.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtLanList.setLayoutParams(listParam);

            txtLanList.setText(language);
            ViewHelper.styleText("#000000", txtLanList, 8.0F);
            txtLanList.setTypeface(typface, Typeface.NORMAL);
            lltLanguages.addView(txtLanList);

            placeOnPage(lltLanguages);
        }

        if (resume.getHobbies() != null) {
            String hobby = "";
            for (int i = 0; i < resume.getHobbies().size(); i++) {
                if (i == 0)
                    hobby = resume.getHobbies().get(i).getName();
                else
                    hobby = ViewHelper.joinText(hobby, ", ").append(resume.getHobbies().get(i).getName()).toString();
            }

            updateLastHeight(lytPage);
            LinearLayout hobbyLinLay = new LinearLayout(mContext);
            LinearLayout.LayoutParams hobbyLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hobbyLayout.setMargins(10, 0, 0, 12);
            hobbyLinLay.setLayoutParams(hobbyLayout);
            lltDetails.addView(hobbyLinLay);

            TextView txtLabel3 = new TextView(mContext);
            // The hobby label and text have zero width with weights 1 and 3. The label takes a
            // quarter of the row and the hobbies wrap in the remaining three quarters.
            LinearLayout.LayoutParams ltpTxtLabel3 = ViewHelper.layoutParams(txtLabel3, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
            ltpTxtLabel3.weight = 1;
            txtLabel3.setLayoutParams(ltpTxtLabel3);
            txtLabel3.setText(mContext.getString(R.string.hobby) + " : ");
            ViewHelper.styleText("#000000", txtLabel3, 8.0F);
            txtLabel3.setTypeface(typface, Typeface.BOLD);
            hobbyLinLay.addView(txtLabel3);

            TextView txtDescription2 = new TextView(mContext);
            LinearLayout.LayoutParams txtHobbyParam = ViewHelper.layoutParams(txtDescription2, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
            txtHobbyParam.weight = 3;
            // ViewHelper.styleTextBlock applies the params, the joined hobby text, black color and
            // size 8 in one call.
            ViewHelper.styleTextBlock(txtDescription2, txtHobbyParam, hobby, "#000000", 8.0F);
            txtDescription2.setTypeface(typface, Typeface.NORMAL);
            hobbyLinLay.addView(txtDescription2);

            placeOnPage(hobbyLinLay);
        }

        // References follow the list-section pattern, except that the first entry gets a 14 top
        // margin instead of 0.
        if (resume.getReferences() != null) {

            updateLastHeight(lytPage);
            LinearLayout ltlRef = createSectionTitle(mContext.getString(R.string.ref));
            lltMainBody.addView(ltlRef);

            LinearLayout lytRef = new LinearLayout(mContext);
            LinearLayout.LayoutParams param = ViewHelper.orientedParams(lytRef, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lytRef.setPadding(4, 15, 0, 15);
            lytRef.setLayoutParams(param);
            lltMainBody.addView(lytRef);
            for (int i = 0; i < resume.getReferences().size(); i++) {
                updateLastHeight(lytPage);
                LinearLayout ltlChildRef = new LinearLayout(mContext);
                LinearLayout.LayoutParams ltpChildRef = ViewHelper.orientedParams(ltlChildRef, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0)
                    ltpChildRef.setMargins(12, 14, 12, 0);
                else
                    ltpChildRef.setMargins(12, 25, 12, 0);
                ltlChildRef.setLayoutParams(ltpChildRef);
                lytRef.addView(ltlChildRef);

                TextView txtRefName = new TextView(mContext);
                ViewHelper.configureView(txtRefName, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // The reference name is always shown, in bold. Designation, organization, phone
                // and email each appear only when their trimmed text is not empty.
                txtRefName.setText(resume.getReferences().get(i).getName());
                txtRefName.setTextColor(Color.parseColor("#000000"));
                txtRefName.setTextSize(8.0F);
                txtRefName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txtRefName.setTypeface(typface, Typeface.BOLD);
                ltlChildRef.addView(txtRefName);

                if (resume.getReferences().get(i).getDesignation().trim().length() > 0) {
                    TextView txtPosition = new TextView(mContext);
                    ViewHelper.configureView(txtPosition, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtPosition.setText(resume.getReferences().get(i).getDesignation());
                    txtPosition.setTextColor(Color.parseColor("#000000"));
                    txtPosition.setTextSize(8.0F);
                    txtPosition.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtPosition.setTypeface(typface, Typeface.NORMAL);
                    ltlChildRef.addView(txtPosition);
                }

                if (resume.getReferences().get(i).getOrganization().trim().length() > 0) {
                    TextView txtCompany = new TextView(mContext);
                    ViewHelper.configureView(txtCompany, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtCompany.setText(resume.getReferences().get(i).getOrganization());
                    txtCompany.setTextColor(Color.parseColor("#000000"));
                    txtCompany.setTextSize(8.0F);
                    txtCompany.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtCompany.setTypeface(typface, Typeface.NORMAL);
                    ltlChildRef.addView(txtCompany);
                }

                if (resume.getReferences().get(i).getPhone().trim().length() > 0) {
                    TextView txtPhone = new TextView(mContext);
                    ViewHelper.configureView(txtPhone, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtPhone.setText(resume.getReferences().get(i).getPhone());
                    txtPhone.setTextColor(Color.parseColor("#000000"));
                    txtPhone.setTextSize(8.0F);
                    txtPhone.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtPhone.setTypeface(typface, Typeface.NORMAL);
                    ltlChildRef.addView(txtPhone);
                }
                if (resume.getReferences().get(i).getEmail().trim().length() > 0) {
                    TextView txtEmail = new TextView(mContext);
                    LinearLayout.LayoutParams ltpTxtLabel2 = ViewHelper.layoutParams(txtEmail, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    ltpTxtLabel2.setMargins(0, 0, 0, 0);
                    txtEmail.setLayoutParams(ltpTxtLabel2);
                    txtEmail.setText(resume.getReferences().get(i).getEmail());
                    txtEmail.setTextColor(Color.parseColor("#000000"));
                    txtEmail.setTextSize(8.0F);
                    txtEmail.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    txtEmail.setTypeface(typface, Typeface.NORMAL);
                    ltlChildRef.addView(txtEmail);
                }
                placeOnPage(ltlChildRef);
            }
        }


        // The declaration section is always added, like the personal details.
        updateLastHeight(lytPage);
        LinearLayout lltDeclaration = createSectionTitle(mContext.getString(R.string.declaration));
        lltMainBody.addView(lltDeclaration);

        LinearLayout lltDeclarationItem = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpDeclarationItem = ViewHelper.orientedParams(lltDeclarationItem, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpDeclarationItem.setMargins(16, 15, 0, 0);
        lltDeclarationItem.setLayoutParams(ltpDeclarationItem);
        lltMainBody.addView(lltDeclarationItem);

        TextView txtDeclaration = new TextView(mContext);
        txtDeclaration.setGravity(Gravity.CENTER_VERTICAL);
        txtDeclaration.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        LinearLayout.LayoutParams declarationParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // getDeclaration() must be non-null, because its text, date and place are read below.
        txtDeclaration.setLayoutParams(declarationParam);
        // A null declaration text gives empty text here, and the same holds for the date and place
        // below.
        if (resume.getDeclaration().getText() != null) {
            txtDeclaration.setText(resume.getDeclaration().getText());
        } else {
            txtDeclaration.setText("");
        }
        ViewHelper.styleText("#000000", txtDeclaration, 8.0F);
        txtDeclaration.setTypeface(typface, Typeface.NORMAL);
        lltDeclarationItem.addView(txtDeclaration);

        placeOnPage(lltDeclarationItem);

        updateLastHeight(lytPage);
        // The signature row has two equal halves of weight 1. The left half stacks date and place,
        // and the right half stacks the signature image and the name.
        LinearLayout lltSignature = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpSignature = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpSignature.setMargins(16, 50, 0, 0);
        lltSignature.setLayoutParams(ltpSignature);
        lltMainBody.addView(lltSignature);

        LinearLayout lltSignatureItem = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpSignatureItem = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpSignatureItem.weight = 1;
        lltSignatureItem.setOrientation(LinearLayout.VERTICAL);
        lltSignatureItem.setLayoutParams(ltpSignatureItem);
        lltSignature.addView(lltSignatureItem);

        TextView txtDate = new TextView(mContext);
        ViewHelper.configureView(txtDate, Gravity.LEFT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (resume.getDeclaration().getDate() != null) {
            StringBuilder text = new StringBuilder();
            // The date line is the date label, ": ", then the date. A null date leaves the line
            // empty rather than showing the label alone.
            ViewHelper.appendLabel(mContext, R.string.date, text, ": ");
            txtDate.setText(text.append(resume.getDeclaration().getDate()));
        } else {
            txtDate.setText("");
        }
        ViewHelper.styleText("#000000", txtDate, 8.0F);
        txtDate.setTypeface(typface, Typeface.NORMAL);
        lltSignatureItem.addView(txtDate);

        TextView txtPlace = new TextView(mContext);
        ViewHelper.sizeView(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, txtPlace);
        if (resume.getDeclaration().getPlace() != null) {
            StringBuilder text = new StringBuilder();
            ViewHelper.appendLabel(mContext, R.string.place, text, ": ");
            txtPlace.setText(text.append(resume.getDeclaration().getPlace()));
        } else {
            txtPlace.setText("");
        }
        ViewHelper.styleText("#000000", txtPlace, 8.0F);
        txtPlace.setTypeface(typface, Typeface.NORMAL);
        lltSignatureItem.addView(txtPlace);

        LinearLayout lltSignName = new LinearLayout(mContext);
        LinearLayout.LayoutParams ltpSignName = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpSignName.weight = 1;
        lltSignName.setOrientation(LinearLayout.VERTICAL);
        lltSignName.setLayoutParams(ltpSignName);
        lltSignature.addView(lltSignName);

        ImageView imgSignature = new ImageView(mContext);
        // The signature area is 200 wide and DIAGONAL / 2 = 100 tall, aligned to the right of its
        // half.
        final int DIAGONAL = 200;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DIAGONAL, DIAGONAL / 2);
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.RIGHT;
        imgSignature.setLayoutParams(layoutParams);

        // When the signature file cannot be decoded, the ImageView is still added with no image,
        // so it keeps its 200 by 100 space.
        bitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
        if (bitmap!=null)
            imgSignature.setImageBitmap(bitmap);
        lltSignName.addView(imgSignature);

        TextView txtName2 = new TextView(mContext);
        LinearLayout.LayoutParams ltpTxtName2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ltpTxtName2.gravity = Gravity.RIGHT;
        // An 80 right margin keeps the name under the signature image, away from the page edge.
        ltpTxtName2.setMargins(0, 0, 80, 0);
        txtName2.setLayoutParams(ltpTxtName2);
        // The name under the signature is filled the same way as the header name.
        if(resume.getPersonalInfo().getName()!=null){
            ViewHelper.setContactLine(resume,txtName2);
        }else
            txtName2.setText("");
        ViewHelper.styleText("#000000", txtName2, 8.0F);
        txtName2.setTypeface(typface, Typeface.NORMAL);
        lltSignName.addView(txtName2);

        // The signature row is placed last. Only after this call is pageCount final, which is why
        // updatePageHeight follows it.
        placeOnPage(lltSignature);
        updatePageHeight();

        // lytPage is attached here, after every measurement. Until now it was measured while
        // detached from pageLayout.
        pageLayout.addView(lytPage);
    }


    //Manage the page length
    public void placeOnPage(LinearLayout lytChild) {
        // The block's bottom is its measured height plus yStart, and the limit is 60 above the
        // current page's end. Example: yStart 1600 and a block 150 tall give a bottom of 1750,
        // over 1753 - 60 = 1693. pageCount becomes 2 and the top margin is 1753 - 1600 + 100 =
        // 253. yStart is not changed here; the next updateLastHeight re-measures lytPage with the
        // new margin included.
        int bottom = measureHeight(lytChild) + yStart;
        int len = pageCount * 1753;
        int pbBottom = len - 60;
        // Each call raises pageCount by at most one, and the test uses only the current last
        // page's end.
        if (bottom > pbBottom) {
            ++pageCount;
            // push the child onto the next page
            int topMargin = len - yStart + 100;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(12, topMargin, 0, 0);
            // These new params replace the block's own, so its earlier margins and gravity are
            // dropped. It keeps full width, a left margin of 12 and the push-down top margin.
            lytChild.setLayoutParams(layoutParams);
        }
    }

    public void updatePageHeight() {
        // Resizes the page to pageCount times 1753 and sets the white background again. Calling it
        // before the last placeOnPage would leave the height one page short.
        pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, pageCount * 1753));
        pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    }


    public void updateLastHeight(LinearLayout lytChild) {
        // The column is measured at an exact 1240 width to match its real layout. The result
        // replaces yStart rather than adding to it, so yStart always means the total height of
        // everything built so far.
        int height = ViewHelper.measureView(0, 0, lytChild, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY));
        yStart = height;
    }

    public int measureHeight(LinearLayout child) {
        // Uses the same exact 1240 width spec as updateLastHeight, so block heights and yStart are
        // measured on the same basis. Each call also overwrites the measuredHeight field.
        measuredHeight = ViewHelper.measureView(0, 0, child, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.EXACTLY));
        return measuredHeight;
    }

    public int getNumberOfPage() {
        // buildPage runs inside the constructor, so the count is final once the object exists.
        return pageCount;
    }

}
