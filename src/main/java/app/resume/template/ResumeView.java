/*
 * Builds a fixed-size letter page in code from the personal info of a ResumeData. The left column
 * holds the name, an employer block and contact details, and the wider right column holds the
 * date, greeting, three paragraphs, closing, signature image and signer name. The constructor
 * stores the context, data and font index, then calls buildPage, which creates the page field and
 * nests every section inside it. The constructor then adds that page as this view's child.
 * updatePageSize resets the page's size from pageCount, and buildPage calls it just before
 * attaching the inner content.
 */
package app.resume.template;

import android.content.Context;
import android.content.res.AssetManager;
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
import model.ResumeData;
import util.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Declared abstract, so it is only created through a subclass; all layout work happens once,
 * during construction, via buildPage.
 */
public abstract class ResumeView extends RelativeLayout {

    /**
     * Kept for creating every child view and for reading resources and assets in buildPage; it is
     * assigned before buildPage runs, which needs it.
     */
    public Context context;
    /**
     * Multiplier for page height: height = pageCount * 1753, so 1 gives 1753 px and 2 gives 3506
     * px. A change only reaches the layout once updatePageSize runs again.
     */
    public int pageCount=1;                   //number of pages
    /**
     * One font shared by every TextView on the page; it stays null until buildPage chooses it from
     * fontIndex.
     */
    public Typeface  typeface=null;
    /**
     * Index into ResumeUtils.FONT_FILES; the value 0 selects the system default font instead of
     * loading an asset file.
     */
    public int fontIndex;
    /**
     * Source of every displayed value. buildPage dereferences resume.personalInfo directly, so
     * personalInfo must be non-null even though its individual fields may be null.
     */
    public ResumeData resume;


    /**
     * Root container created by buildPage and added as this view's child by the constructor; it is
     * null until buildPage has run.
     */
    public RelativeLayout page;

    /**
     * Order matters: the fields are assigned before buildPage because it reads them, and addView
     * comes after buildPage because page does not exist before that call.
     */
    public ResumeView(final Context context, AttributeSet attrs, ResumeData resume, int fontIndex){
        super(context, attrs);
        this.context=context;
        this.resume = resume;
        this.fontIndex=fontIndex;
        buildPage();
        this.addView(page);

    }



    public void buildPage() {

        // page size: 1240*1753 w/h
        int sizeW=1240;
        // Fixed pixel dimensions, independent of screen density; the paddings and margins below
        // are raw pixels too. updatePageSize repeats these constants, so both places must change
        // together.
        int sizeH=1753;

        // decide font
        if (fontIndex == 0) {
            // Index 0 skips asset loading entirely.
            typeface = Typeface.DEFAULT;
        }else {
            // load font from asset
            AssetManager mngr = context.getAssets();
            // Any other index loads the matching file from FONT_FILES under the "fonts/" asset
            // folder. An index outside that array's bounds throws ArrayIndexOutOfBoundsException
            // before any view exists.
            typeface = ViewHelper.createTypeface(ViewHelper.newPathBuilder("fonts/"),
                    ResumeUtils.FONT_FILES[fontIndex], mngr);
        }


        //Resume main page, will add all resume section into this page
        page=new RelativeLayout(context);
        // These LinearLayout params are temporary: updatePageSize later replaces them with
        // RelativeLayout params of the same size.
        LinearLayout.LayoutParams pageLP=new LinearLayout.LayoutParams(sizeW,pageCount*sizeH);
        page.setLayoutParams(pageLP);
        page.setBackgroundColor(Color.parseColor("#ffffff"));


        // Wrapper chain is page, then rl, then rlcontainer, then contentContainer; each is 1240 px
        // wide and fills its parent's height.
        RelativeLayout rl=new RelativeLayout(context);
        RelativeLayout.LayoutParams rlLp=new RelativeLayout.LayoutParams(sizeW, MATCH_PARENT);
        rl.setLayoutParams(rlLp);

        LinearLayout rlcontainer=new LinearLayout(context);
        rlcontainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams rlcontainerLp=new RelativeLayout.LayoutParams(sizeW, MATCH_PARENT);
        rlcontainer.setLayoutParams(rlcontainerLp);


        //Content container
        LinearLayout contentContainer=new LinearLayout(context);
        // Left and right padding of 80 px leaves 1240 - 160 = 1080 px for the two columns inside.
        contentContainer.setPadding(80,60,80,100);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams contentContainerLp=new RelativeLayout.LayoutParams(sizeW, MATCH_PARENT);
        contentContainer.setLayoutParams(contentContainerLp);



        //left Container that contain person detail information: name address etc
        LinearLayout leftContainer=new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.VERTICAL);
        leftContainer.setPadding(20,20,20,20);
        // Zero width with weight 1, against the right column's weight 2, splits the free width
        // 1:2. That is roughly 360 px here and 720 px on the right, before each column's own
        // padding.
        LinearLayout.LayoutParams leftContainerLp=new LinearLayout.LayoutParams(0, MATCH_PARENT);
        leftContainerLp.weight=1;
        leftContainerLp.setMargins(0,0,0,20);
        leftContainer.setLayoutParams(leftContainerLp);


        //Person name container
        LinearLayout nameContainer=new LinearLayout(context);
        nameContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams nameContainerLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        nameContainer.setPadding(20,20,20,20);
        // mutate() gives this view its own copy of the drawable, so recoloring it leaves other
        // users of square_bg untouched. The cast assumes square_bg inflates to a GradientDrawable;
        // any other drawable type throws ClassCastException.
        nameContainer.setBackground(getResources().getDrawable(R.drawable.square_bg));
        GradientDrawable gd1 = (GradientDrawable) nameContainer.getBackground().mutate();
        gd1.setColor(context.getResources().getColor(R.color.grey));
        gd1.setCornerRadius(9);
        nameContainer.setLayoutParams(nameContainerLp);
        leftContainer.addView(nameContainer);


        //----setting display name------
        TextView name=new TextView(context);
        name.setGravity(Gravity.START);
        RelativeLayout.LayoutParams nameLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        name.setLayoutParams(nameLp);
        // A null name shows as empty text rather than failing; the same null-to-empty pattern
        // repeats for the fields below.
        if(resume.personalInfo.name!=null)
            name.setText(resume.personalInfo.name);
        else name.setText("");
        name.setTextColor(context.getResources().getColor(R.color.white));
        // The one-argument setTextSize is in scaled sp units, unlike the raw-pixel layout sizes,
        // so text size varies with the device's font scale.
        name.setTextSize(10);
        name.setTypeface(typeface, Typeface.BOLD);
        nameContainer.addView(name);
        //--------------------------------



        //Company address container
        LinearLayout companyAddressContainer=new LinearLayout(context);
        companyAddressContainer.setOrientation(LinearLayout.VERTICAL);
        // MATCH_PARENT height lets this peach block take the rest of the left column's height
        // below the name box.
        RelativeLayout.LayoutParams companyAddressContainerLp=new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        companyAddressContainer.setPadding(20,0,20,20);
        companyAddressContainerLp.setMargins(0, 10, 0, 0);
        companyAddressContainer.setBackground(getResources().getDrawable(R.drawable.square_bg));
        GradientDrawable gd = (GradientDrawable) companyAddressContainer.getBackground().mutate();
        gd.setColor(context.getResources().getColor(R.color.peach));
        gd.setCornerRadius(9);
        companyAddressContainer.setLayoutParams(companyAddressContainerLp);
        leftContainer.addView(companyAddressContainer);



        //Employer Name
        TextView companyName=new TextView(context);
        RelativeLayout.LayoutParams companyNameLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        companyNameLp.setMargins(0,20,0,0);
        companyName.setLayoutParams(companyNameLp);
        if(resume.personalInfo.employerName!=null){
            try {
                companyName.setText(resume.personalInfo.employerName);
            }catch (Exception e){e.printStackTrace();}}
        else companyName.setText("");
        ViewHelper.setTextStyle("#000000", companyName, 8);
        companyName.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(companyName);


        //Employer Designation
        TextView companyAddress=new TextView(context);
        ViewHelper.setLayoutSize(MATCH_PARENT, WRAP_CONTENT, companyAddress);
        if(resume.personalInfo.employerDesignation!=null){
            try {
                companyAddress.setText(resume.personalInfo.employerDesignation);
            }catch (Exception e){e.printStackTrace();}}
        else companyAddress.setText("");
        ViewHelper.setTextStyle("#000000", companyAddress, 8);
        companyAddress.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(companyAddress);


        //Company Name
        TextView companyCity=new TextView(context);
        ViewHelper.setLayoutSize(MATCH_PARENT, WRAP_CONTENT, companyCity);
        if(resume.personalInfo.companyName!=null){
            try {
                companyCity.setText(resume.personalInfo.companyName);
            }catch (Exception e){e.printStackTrace();}}
        else companyCity.setText("");
        ViewHelper.setTextStyle("#000000", companyCity, 8);
        companyCity.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(companyCity);


        //Company Address
        TextView companyCountry=new TextView(context);
        ViewHelper.setLayoutSize(MATCH_PARENT, WRAP_CONTENT, companyCountry);
        if(resume.personalInfo.companyAddress!=null){
            try {
                companyCountry.setText(resume.personalInfo.companyAddress);
            }catch (Exception e){e.printStackTrace();}}
        else companyCountry.setText("");
        ViewHelper.setTextStyle("#000000", companyCountry, 8);
        companyCountry.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(companyCountry);



        //Separator line
        LinearLayout vSeparatorCompanyContainer=new LinearLayout(context);
        vSeparatorCompanyContainer.setBackgroundColor(context.getResources().getColor(R.color.grey));
        // A grey bar 3 px high, with a 40 px top margin, separates the employer lines from the
        // contact details below.
        RelativeLayout.LayoutParams vSeparatorCompanyContainerLp=new RelativeLayout.LayoutParams(MATCH_PARENT, 3);
        vSeparatorCompanyContainerLp.setMargins(0,40,0,0);
        vSeparatorCompanyContainer.setLayoutParams(vSeparatorCompanyContainerLp);
        companyAddressContainer.addView(vSeparatorCompanyContainer);




        // The label is added only when email is non-null, while the value view below is always
        // added, with empty text when null. With no email, the label and its 20 px top padding
        // disappear.
        if(resume.personalInfo.email!=null){
            //Email Label
            TextView emailLabel=new TextView(context);
            emailLabel.setGravity(Gravity.START);
            emailLabel.setPadding(0,20,0,0);
            ViewHelper.setLayoutSize(WRAP_CONTENT, WRAP_CONTENT, emailLabel);
            emailLabel.setText(context.getString(R.string.email));
            emailLabel.setTextColor(context.getResources().getColor(R.color.grey));
            emailLabel.setTextSize(8);  // font size
            emailLabel.setTypeface(typeface, Typeface.NORMAL);
            companyAddressContainer.addView(emailLabel);
        }

        //Email
        TextView email=new TextView(context);
        email.setGravity(Gravity.START);
        email.setPadding(0,0,0,0);
        ViewHelper.setLayoutSize(WRAP_CONTENT, WRAP_CONTENT, email);
        if(resume.personalInfo.email!=null) email.setText(resume.personalInfo.email);
        else email.setText("");
        email.setTextColor(context.getResources().getColor(R.color.black));
        email.setTextSize(8);  // font size
        email.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(email);


        //phone Label
        if(resume.personalInfo.phone!=null){
            TextView phoneLabel=new TextView(context);
            phoneLabel.setGravity(Gravity.START);
            phoneLabel.setPadding(0,20,0,0);
            ViewHelper.setLayoutSize(WRAP_CONTENT, WRAP_CONTENT, phoneLabel);
            phoneLabel.setText(context.getString(R.string.phone));
            phoneLabel.setTextColor(context.getResources().getColor(R.color.grey));
            phoneLabel.setTextSize(8);  // font size
            phoneLabel.setTypeface(typeface, Typeface.NORMAL);
            companyAddressContainer.addView(phoneLabel);
        }

        //phone
        TextView phone=new TextView(context);
        phone.setGravity(Gravity.LEFT);
        phone.setPadding(0,0,0,0);
        ViewHelper.setLayoutSize(WRAP_CONTENT, WRAP_CONTENT, phone);
        if(resume.personalInfo.phone!=null) phone.setText(resume.personalInfo.phone);
        else phone.setText("");
        ViewHelper.setTextStyle("#000000", phone, 8);
        phone.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(phone);


        //address
        TextView location=new TextView(context);
        location.setGravity(Gravity.LEFT);
        // Address text sits 10 px below the phone value and wraps to the column width.
        RelativeLayout.LayoutParams locationLp=new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        locationLp.setMargins(0,10,0,0);
        location.setLayoutParams(locationLp);
        if(resume.personalInfo.address!=null) location.setText(resume.personalInfo.address);
        else location.setText("");
        ViewHelper.setTextStyle("#000000", location, 8);
        location.setTypeface(typeface, Typeface.NORMAL);
        companyAddressContainer.addView(location);

        // The left column is added first, so the horizontal container places it to the left of the
        // right column.
        contentContainer.addView(leftContainer);









        //Right Container that contain Letter content
        LinearLayout rightContainer=new LinearLayout(context);
        rightContainer.setPadding(20,0,0,20);
        // The params returned here receive weight 2, giving this column about two thirds of the
        // 1080 px content width.
        LinearLayout.LayoutParams rightContainerLp=
                ViewHelper.setOrientationWithParams(rightContainer, LinearLayout.VERTICAL, 0, WRAP_CONTENT);
        rightContainerLp.weight=2;
        rightContainer.setLayoutParams(rightContainerLp);


        //Letter date
        TextView letterDate=new TextView(context);
        LinearLayout.LayoutParams letterDateLp=new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        letterDateLp.setMargins(0,20,0,0);
        // Gravity END right-aligns the date inside this vertical column, while the other lines
        // stay start-aligned.
        letterDateLp.gravity=Gravity.END;
        letterDate.setLayoutParams(letterDateLp);
        String formattedDate = null;
        if(resume.personalInfo.date!=null) {
            try {
                // The stored date must match the two-digit day, two-digit month, four-digit year
                // pattern with slashes. It is re-rendered with the full month name in the default
                // locale. On a parse failure the exception is caught and the view keeps no text.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                Date dd = sdf1.parse(resume.personalInfo.date);
                sdf1 = new SimpleDateFormat("MMMM dd, yyyy");
                formattedDate = sdf1.format(dd);
                letterDate.setText(formattedDate);
            } catch (Exception e) {e.printStackTrace();}

        }
        else letterDate.setText("");
        ViewHelper.setTextStyle("#000000", letterDate, 8);
        letterDate.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(letterDate);



        //Recipient Name in Letter
        TextView recipientName=new TextView(context);
        RelativeLayout.LayoutParams recipientNameLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        recipientNameLp.setMargins(0,20,0,0);
        recipientName.setLayoutParams(recipientNameLp);
        // The greeting names the employer only when the employer name is non-null and non-empty.
        // Otherwise it falls back to the generic salutation string.
        String recipient=resume.personalInfo.employerName;
        if(recipient!=null && !recipient.equals("")) {
            try {
                recipientName.setText(context.getString(R.string.dear) + " "
                        + resume.personalInfo.employerName + ",");
            }catch (Exception e){e.printStackTrace();}
        }
        else recipientName.setText(context.getString(R.string.dear_sir_madam));
        ViewHelper.setTextStyle("#000000", recipientName, 8);
        recipientName.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(recipientName);


        //paragraph 1
        TextView paragraph1=new TextView(context);
        RelativeLayout.LayoutParams paragraph1Lp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        paragraph1Lp.setMargins(0,10,0,0);
        paragraph1.setLayoutParams(paragraph1Lp);
        if(resume.personalInfo.firstParagraph!=null){
            try {
                // Four leading spaces indent the first line of each paragraph; a null paragraph
                // leaves an empty view that still takes its 10 px margin.
                paragraph1.setText("    "+resume.personalInfo.firstParagraph);
            }catch (Exception e){e.printStackTrace();}}
        else paragraph1.setText("");
        ViewHelper.setTextStyle("#000000", paragraph1, 8);
        paragraph1.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(paragraph1);


        //paragraph 2
        TextView paragraph2=new TextView(context);
        RelativeLayout.LayoutParams paragraph2Lp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        paragraph2Lp.setMargins(0,10,0,0);
        paragraph2.setLayoutParams(paragraph2Lp);
        if(resume.personalInfo.secondParagraph!=null){
            try {
                paragraph2.setText("    "+resume.personalInfo.secondParagraph);
            }catch (Exception e){e.printStackTrace();}}
        else paragraph2.setText("");
        ViewHelper.setTextStyle("#000000", paragraph2, 8);
        paragraph2.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(paragraph2);


        //paragraph 3
        TextView paragraph3=new TextView(context);
        RelativeLayout.LayoutParams paragraph3Lp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        paragraph3Lp.setMargins(0,10,0,0);
        paragraph3.setLayoutParams(paragraph3Lp);
        if(resume.personalInfo.finalParagraph!=null){
            try {
                paragraph3.setText("    "+resume.personalInfo.finalParagraph);
            }catch (Exception e){e.printStackTrace();}}
        else paragraph3.setText("");
        ViewHelper.setTextStyle("#000000", paragraph3, 8);
        paragraph3.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(paragraph3);


        //Sincerely yours
        TextView sinceryYours=new TextView(context);
        RelativeLayout.LayoutParams sinceryYoursLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // A 50 px gap separates the closing line from the last paragraph.
        sinceryYoursLp.setMargins(0,50,0,0);
        sinceryYours.setLayoutParams(sinceryYoursLp);
        ViewHelper.setTextResource(context, R.string.sincerely_yours, sinceryYours,
                "#000000", 8);
        sinceryYours.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(sinceryYours);


        //set Signature
        ImageView signature=new ImageView(context);
        // Fixed 200 by 100 px box, so a signature bitmap of any size is fitted into the same
        // space.
        RelativeLayout.LayoutParams signatureLp=new RelativeLayout.LayoutParams(200, 100);
        signature.setLayoutParams(signatureLp);
        // decodeFile returns null when the path cannot be decoded into an image. In that case no
        // bitmap is set, but the ImageView is still added, so its 200 by 100 px space remains.
        Bitmap bMap = BitmapFactory.decodeFile(resume.personalInfo.signature);
        if(bMap!=null) signature.setImageBitmap(bMap);
        rightContainer.addView(signature);



        //Set user full name under Signature
        TextView signatureName=new TextView(context);
        RelativeLayout.LayoutParams signatureNameLp=new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        // A 25 px left indent places the printed name under the signature image.
        signatureNameLp.setMargins(25,0,0,0);
        signatureName.setLayoutParams(signatureNameLp);
        if(resume.personalInfo.name!=null){
            signatureName.setText(resume.personalInfo.name);}
        else signatureName.setText("");
        ViewHelper.setTextStyle("#000000", signatureName, 8);
        signatureName.setTypeface(typeface, Typeface.NORMAL);
        rightContainer.addView(signatureName);






        contentContainer.addView(rightContainer);





        // The whole content tree is linked bottom-up here; page receives it only after
        // updatePageSize has resized page.
        rlcontainer.addView(contentContainer);
        rl.addView(rlcontainer);

        // Runs before page.addView(rl), so page already carries RelativeLayout params sized from
        // pageCount when content is attached.
        updatePageSize();
        page.addView(rl);

    }


    /*
    Update Page Layout's LayoutParams size
     */
    public void updatePageSize(){
        // Uses the same 1240 by 1753 constants as buildPage. With pageCount 1 this gives 1240 by
        // 1753 px, and with pageCount 3 it gives 1240 by 5259 px.
        RelativeLayout.LayoutParams pageLP=new RelativeLayout.LayoutParams(1240,pageCount*1753);
        page.setLayoutParams(pageLP);
        page.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Reports pageCount; nothing in this class changes it from its initial value of 1.
     */
    public int getNumberOfPage(){ return pageCount; }
}
