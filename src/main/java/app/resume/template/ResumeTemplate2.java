/*
 * Builds a printable resume from a ResumeData2 record as one white page 1240 pixels wide, cut into
 * virtual pages 1753 pixels tall. The constructor stores its inputs and runs populate, which fills
 * a vertical body from the name and contact lines down through personal details, the list sections
 * and the declaration with signature. Before each block it measures the body into contentHeight.
 * After the block is added, breakPageIfFull or breakPageIfTextFull checks it against the current
 * page boundary and, on overflow, raises pageCount and pushes the block down with a top margin.
 * refreshPageSize finally sizes the page to pageCount pages.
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
 * Does all layout work during construction and adds the finished page as a child, so every field
 * below holds its final value once the constructor returns.
 */
public abstract class ResumeTemplate2 extends RelativeLayout {

	/**
	 * Display strings from the gender string array. populate indexes it with the stored gender
	 * number, so that number must be a valid index into the array.
	 */
	public String[] genderOptions;
	/**
	 * Reused for both accent bars under the name, so after populate it refers to the second,
	 * thinner bar. addSectionHeader builds its own local bar and does not touch this field.
	 */
	public LinearLayout divider;
	public LinearLayout body;
	/**
	 * Layout params of whichever accent bar was built last, reassigned together with divider.
	 */
	public LinearLayout.LayoutParams dividerParams;
	/**
	 * Outer white sheet. populate creates it one page tall, refreshPageSize resizes it once
	 * pageCount is final, and it receives body as the last step of populate.
	 */
	public RelativeLayout page;
	/**
	 * Applied to every text view. It is assigned at the very start of populate, before any text is
	 * created, and later code relies on that.
	 */
	public Typeface typeface;
	/**
	 * Height of body at the last measureContent call, measured at the fixed 1240-pixel width. The
	 * page-break checks read it as the space already used, so it must be refreshed before each new
	 * block is added.
	 */
	public int contentHeight = 0;
	/**
	 * Number of 1753-pixel pages used so far. It starts at 1 and only grows, by one for each
	 * detected overflow.
	 */
	public int pageCount = 1;
	/**
	 * Last height returned by measureLayoutHeight or measureTextHeight. Both methods share it, so
	 * it only reflects the most recent call.
	 */
	public int measuredHeight = 0;
	public Context context;
	public ResumeData2 resume;
	public String accentColor;
	/**
	 * Index into ResumeUtils.FONT_FILES. A value of 0 selects Typeface.DEFAULT instead of loading
	 * a font asset.
	 */
	public int fontStyle;


    /**
     * Stores the inputs before calling populate, because populate reads context, resume,
     * accentColor and fontStyle.
     */
    public ResumeTemplate2(Context context, AttributeSet attributeSet, ResumeData2 resume, String accentColor, int fontStyle) {
        super(context, attributeSet);
        this.context  = context;
        this.resume = resume;
        this.accentColor = accentColor;
        this.fontStyle = fontStyle;

        populate();

        // page is only created inside populate, so it can be added only after populate has
        // finished all measuring and resizing.
        addView(page);
    }

    /**
     * Builds the whole resume in one pass. Order matters: each list block is measured against the
     * body as it stands just before the block is added, so moving or inserting a section shifts
     * where every later page break falls. Optional personal rows and optional entry lines are
     * skipped when their trimmed text is empty. Fields with an explicit null check fall back to
     * empty text.
     */
    public void populate() {

		// A nonzero fontStyle loads a font file from the app's assets under the fonts/ folder.
		// Zero keeps the system default.
		if(fontStyle != 0) {

			AssetManager am = context.getAssets();
			typeface = ViewHelper.loadTypeface(ViewHelper.builderOf("fonts/"), ResumeUtils.FONT_FILES[fontStyle], am);

		} else typeface = Typeface.DEFAULT;

		// On the first call pageCount is still 1, so the sheet starts one page tall and is resized
		// later by refreshPageSize. 1240 by 1753 is the per-page size that every boundary
		// calculation below uses.
		page = new RelativeLayout(context);
		LinearLayout.LayoutParams pageParam = new LinearLayout.LayoutParams(1240,pageCount*1753);
		page.setLayoutParams(pageParam);
		page.setBackgroundColor(Color.parseColor("#ffffff"));


		body = new LinearLayout(context);
		// Padding of 80 on each side leaves 1080 pixels of content width inside the 1240-pixel
		// body. The 60-pixel top and bottom padding are part of every measured body height.
		body.setPadding(80,60,80,60);
		body.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bodyParam = new LinearLayout.LayoutParams(1240,LinearLayout.LayoutParams.WRAP_CONTENT);
		body.setLayoutParams(bodyParam);

		genderOptions = context.getResources().getStringArray(R.array.gender);


		TextView name = new TextView(context);
		ViewHelper.setTextParams(name, Gravity.CENTER_HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A non-null name is rendered through ViewHelper.showName. Otherwise the line is set to
		// empty text but the view is still added.
		if(resume.getPersonalInfo().getName() != null) ViewHelper.showName(resume,name);
		else name.setText("");
		// The name is black, size 14 and bold. Every other text in this layout uses size 8.
		ViewHelper.styleText("#000000",name, 14);
		name.setTypeface(typeface, Typeface.BOLD);
		body.addView(name);


		// Two stacked accent bars under the name, 9 and 5 pixels tall, separated by a 5-pixel
		// margin. The same divider fields are reused for both.
		divider = new LinearLayout(context);
		dividerParams = ViewHelper.colorBarParams(accentColor, divider, LinearLayout.LayoutParams.MATCH_PARENT, 9);
		dividerParams.setMargins(0,20,0,0);
		divider.setLayoutParams(dividerParams);
		body.addView(divider);

		divider = new LinearLayout(context);
		dividerParams = ViewHelper.colorBarParams(accentColor, divider, LinearLayout.LayoutParams.MATCH_PARENT, 5);
		dividerParams.setMargins(0,5,0,5);
		divider.setLayoutParams(dividerParams);
		body.addView(divider);


		// Vertical container for the profession, address and email lines, with a 20-pixel gap
		// below it before the first section header.
		LinearLayout profession = new LinearLayout(context);
		profession.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams professionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		profession.setLayoutParams(professionParams);
		professionParams.setMargins(0,0,0,20);
		body.addView(profession);

		// The profession line is added only when its trimmed text is non-empty.
		if(!resume.getPersonalInfo().getProfession().trim().equals("")){

			TextView professionName = new TextView(context);
			ViewHelper.setTextParams(professionName, Gravity.CENTER_HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(resume.getPersonalInfo().getProfession() != null)
				professionName.setText(resume.getPersonalInfo().getProfession());
			else professionName.setText("");
			ViewHelper.styleText("#121212",professionName, 8);
			professionName.setTypeface(typeface, Typeface.NORMAL);
			profession.addView(professionName);
		}


		// Address and email are always added, with empty text when the value is null.
		TextView address = new TextView(context);
		LinearLayout.LayoutParams addressParams = ViewHelper.textParams(address, Gravity.CENTER_HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addressParams.weight = (float) 1;
		address.setLayoutParams(addressParams);
		if(resume.getPersonalInfo().getAddress() != null) address.setText(resume.getPersonalInfo().getAddress());
		else address.setText("");
		ViewHelper.styleText("#121212",address, 8);
		address.setTypeface(typeface, Typeface.NORMAL);
		profession.addView(address);


		TextView email = new TextView(context);
		ViewHelper.setTextParams(email, Gravity.CENTER_HORIZONTAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if(resume.getPersonalInfo().getEmail()!= null)  email.setText(resume.getPersonalInfo().getEmail());
		else email.setText("");
		ViewHelper.styleText("#121212",email, 8);
		email.setTypeface(typeface, Typeface.NORMAL);
		profession.addView(email);



		// Each addSectionHeader call measures the body first and may start a new page before
		// placing the header.
		this.addSectionHeader(context.getString(R.string.career_objective));

		TextView objective = new TextView(context);
		LinearLayout.LayoutParams objectiveParams  = ViewHelper.textParams(objective, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Indented 12 pixels on both sides and set 14 pixels below the header. The contents of the
		// other sections use the same inset.
		objectiveParams.setMargins(12,14,12,0);
		objective.setLayoutParams(objectiveParams);
		if(resume.getCareerObjective().getText() != null)
			objective.setText(resume.getCareerObjective().getText());
		else objective.setText("");
		ViewHelper.styleText("#000000",objective, 8);
		objective.setTypeface(typeface, Typeface.NORMAL);
		body.addView(objective);

		this.addSectionHeader(context.getString(R.string.personal_detail));

		// Holds the label-value rows. Every row below is a horizontal LinearLayout with a 12-pixel
		// gap beneath it.
		LinearLayout personalDetail = new LinearLayout(context);
		LinearLayout.LayoutParams personalDetailParam  = ViewHelper.layoutParams(personalDetail, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		personalDetailParam.setMargins(12,14,12,0);
		personalDetail.setLayoutParams(personalDetailParam);
		body.addView(personalDetail);

		// Rows for date of birth, religion, city, state, country, pincode, LinkedIn and website
		// are skipped when their trimmed value is empty. The gender and marital status rows are
		// always added.
		if(!resume.getPersonalInfo().getDateOfBirth().trim().equals("")){

			LinearLayout dob = new LinearLayout(context);
			LinearLayout.LayoutParams dobParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			dobParams.setMargins(0,0,0,12);
			dob.setLayoutParams(dobParams);
			personalDetail.addView(dob);

			TextView dobLabel = new TextView(context);
			// Label and value split the row by weight 1 to 3 from zero width. Within 1056 pixels
			// (1080 content width minus the 12-pixel margins on each side), the label gets 264 and
			// the value 792.
			LinearLayout.LayoutParams dobLabelParam = ViewHelper.textParams(dobLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			dobLabelParam.weight = (float) 1;
			dobLabel.setLayoutParams(dobLabelParam);
			// ViewHelper.setLabel fills the label from the given string resource, using the shared
			// black color and size 8.
			ViewHelper.setLabel(context, R.string.dob, dobLabel, "#000000", 8);
			dobLabel.setTypeface(typeface,Typeface.BOLD);
			dob.addView(dobLabel);

			TextView dobValue = new TextView(context);
			LinearLayout.LayoutParams dobValueParam = ViewHelper.textParams(dobValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			dobValueParam.weight = (float) 3;
			dobValue.setLayoutParams(dobValueParam);
			dobValue.setText(resume.getPersonalInfo().getDateOfBirth());
			dobValue.setTextColor(Color.parseColor("#000000"));
			dobValue.setTextSize(8);
			dobValue.setTypeface(typeface,Typeface.NORMAL);
			dob.addView(dobValue);
		}

		// The gender row is unconditional, and its value comes from genderOptions by index.
		LinearLayout gender = new LinearLayout(context);
		LinearLayout.LayoutParams genderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		genderParams.setMargins(0,0,0,12);
		gender.setLayoutParams(genderParams);
		personalDetail.addView(gender);

		TextView genderLabel = new TextView(context);
		LinearLayout.LayoutParams genderLabelParam = ViewHelper.textParams(genderLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
		genderLabelParam.weight = (float) 1;
		genderLabel.setLayoutParams(genderLabelParam);
		ViewHelper.setLabel(context, R.string.gender, genderLabel, "#000000", 8);
		genderLabel.setTypeface(typeface,Typeface.BOLD);
		gender.addView(genderLabel);

		TextView genderValue = new TextView(context);
		LinearLayout.LayoutParams genderValueParam = ViewHelper.textParams(genderValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
		genderValueParam.weight = (float) 3;
		genderValue.setLayoutParams(genderValueParam);
		// The stored gender number picks the display string, so a stored 0 shows the first entry
		// of the gender array.
		genderValue.setText(genderOptions[resume.getPersonalInfo().getGender()]);
		genderValue.setTextColor(Color.parseColor("#000000"));
		genderValue.setTextSize(8);
		genderValue.setTypeface(typeface,Typeface.NORMAL);
		gender.addView(genderValue);


		LinearLayout maritalStatus = new LinearLayout(context);
		LinearLayout.LayoutParams maritalStatusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		maritalStatusParams.setMargins(0,0,0,12);
		maritalStatus.setLayoutParams(maritalStatusParams);
		personalDetail.addView(maritalStatus);

		TextView maritalStatusLabel = new TextView(context);
		LinearLayout.LayoutParams maritalStatusLabelParam = ViewHelper.textParams(maritalStatusLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
		maritalStatusLabelParam.weight = (float) 1;
		maritalStatusLabel.setLayoutParams(maritalStatusLabelParam);
		ViewHelper.setLabel(context, R.string.marital_status, maritalStatusLabel, "#000000", 8);
		maritalStatusLabel.setTypeface(typeface,Typeface.BOLD);
		maritalStatus.addView(maritalStatusLabel);

		TextView maritalStatusValue = new TextView(context);
		LinearLayout.LayoutParams maritalStatusValueParam = ViewHelper.textParams(maritalStatusValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
		maritalStatusValueParam.weight = (float) 3;
		maritalStatusValue.setLayoutParams(maritalStatusValueParam);
		// Set directly, with no emptiness test, so this row appears even when the status text is
		// blank.
		maritalStatusValue.setText(resume.getPersonalInfo().getMaritalStatus());
		maritalStatusValue.setTextColor(Color.parseColor("#000000"));
		maritalStatusValue.setTextSize(8);
		maritalStatusValue.setTypeface(typeface,Typeface.NORMAL);
		maritalStatus.addView(maritalStatusValue);


		if(!resume.getPersonalInfo().getReligion().trim().equals("")) {

			LinearLayout religion = new LinearLayout(context);
			LinearLayout.LayoutParams religionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			religionParams.setMargins(0,0,0,12);
			religion.setLayoutParams(religionParams);
			personalDetail.addView(religion);

			TextView religionLabel = new TextView(context);
			LinearLayout.LayoutParams religionLabelParam = ViewHelper.textParams(religionLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			religionLabelParam.weight = (float) 1;
			religionLabel.setLayoutParams(religionLabelParam);
			ViewHelper.setLabel(context, R.string.religion, religionLabel, "#000000", 8);
			religionLabel.setTypeface(typeface,Typeface.BOLD);
			religion.addView(religionLabel);

			TextView religionValue = new TextView(context);
			LinearLayout.LayoutParams religionValueParam = ViewHelper.textParams(religionValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			religionValueParam.weight = (float) 3;
			religionValue.setLayoutParams(religionValueParam);
			religionValue.setText(resume.getPersonalInfo().getReligion());
			religionValue.setTextColor(Color.parseColor("#000000"));
			religionValue.setTextSize(8);
			religionValue.setTypeface(typeface,Typeface.NORMAL);
			religion.addView(religionValue);
		}


		if(!resume.getPersonalInfo().getCity().trim().equals("")) {

			LinearLayout city = new LinearLayout(context);
			LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			cityParams.setMargins(0, 0, 0, 12);
			city.setLayoutParams(cityParams);
			personalDetail.addView(city);

			TextView cityLabel = new TextView(context);
			LinearLayout.LayoutParams cityLabelParam = ViewHelper.textParams(cityLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			cityLabelParam.weight = (float) 1;
			cityLabel.setLayoutParams(cityLabelParam);
			ViewHelper.setLabel(context, R.string.city, cityLabel, "#000000", 8);
			cityLabel.setTypeface(typeface, Typeface.BOLD);
			city.addView(cityLabel);

			TextView cityValue = new TextView(context);
			LinearLayout.LayoutParams cityValueParam = ViewHelper.textParams(cityValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			cityValueParam.weight = (float) 3;
			cityValue.setLayoutParams(cityValueParam);
			cityValue.setText(resume.getPersonalInfo().getCity());
			cityValue.setTextColor(Color.parseColor("#000000"));
			cityValue.setTextSize(8);
			cityValue.setTypeface(typeface, Typeface.NORMAL);
			city.addView(cityValue);
		}

		if(!resume.getPersonalInfo().getState().trim().equals("")) {

			LinearLayout state = new LinearLayout(context);
			LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			stateParams.setMargins(0,0,0,12);
			state.setLayoutParams(stateParams);
			personalDetail.addView(state);

			TextView stateLabel = new TextView(context);
			LinearLayout.LayoutParams stateLabelParam = ViewHelper.textParams(stateLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			stateLabelParam.weight = (float) 1;
			stateLabel.setLayoutParams(stateLabelParam);
			ViewHelper.setLabel(context, R.string.state, stateLabel, "#000000", 8);
			stateLabel.setTypeface(typeface,Typeface.BOLD);
			state.addView(stateLabel);

			TextView stateValue = new TextView(context);
			LinearLayout.LayoutParams stateValueParam = ViewHelper.textParams(stateValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			stateValueParam.weight = (float) 3;
			stateValue.setLayoutParams(stateValueParam);
			stateValue.setText(resume.getPersonalInfo().getState());
			stateValue.setTextColor(Color.parseColor("#000000"));
			stateValue.setTextSize(8);
			stateValue.setTypeface(typeface,Typeface.NORMAL);
			state.addView(stateValue);
		}

		if(!resume.getPersonalInfo().getCountry().trim().equals("")) {

			LinearLayout country = new LinearLayout(context);
			LinearLayout.LayoutParams countryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			countryParams.setMargins(0,0,0,12);
			country.setLayoutParams(countryParams);
			personalDetail.addView(country);

			TextView countryLabel = new TextView(context);
			LinearLayout.LayoutParams countryLabelParam = ViewHelper.textParams(countryLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			countryLabelParam.weight = (float) 1;
			countryLabel.setLayoutParams(countryLabelParam);
			ViewHelper.setLabel(context, R.string.country, countryLabel, "#000000", 8);
			countryLabel.setTypeface(typeface,Typeface.BOLD);
			country.addView(countryLabel);

			TextView countryValue = new TextView(context);
			LinearLayout.LayoutParams countryValueParam = ViewHelper.textParams(countryValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			countryValueParam.weight = (float) 3;
			countryValue.setLayoutParams(countryValueParam);
			countryValue.setText(resume.getPersonalInfo().getCountry());
			countryValue.setTextColor(Color.parseColor("#000000"));
			countryValue.setTextSize(8);
			countryValue.setTypeface(typeface,Typeface.NORMAL);
			country.addView(countryValue);
		}


		if(!resume.getPersonalInfo().getPincode().trim().equals("")) {

			LinearLayout pincode = new LinearLayout(context);
			LinearLayout.LayoutParams pincodeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			pincodeParams.setMargins(0, 0, 0, 12);
			pincode.setLayoutParams(pincodeParams);
			personalDetail.addView(pincode);

			TextView pincodeLabel = new TextView(context);
			LinearLayout.LayoutParams pincodeLabelParam = ViewHelper.textParams(pincodeLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			pincodeLabelParam.weight = (float) 1;
			pincodeLabel.setLayoutParams(pincodeLabelParam);
			ViewHelper.setLabel(context, R.string.pincode, pincodeLabel, "#000000", 8);
			pincodeLabel.setTypeface(typeface, Typeface.BOLD);
			pincode.addView(pincodeLabel);

			TextView pincodeValue = new TextView(context);
			LinearLayout.LayoutParams pincodeValueParam = ViewHelper.textParams(pincodeValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			pincodeValueParam.weight = (float) 3;
			pincodeValue.setLayoutParams(pincodeValueParam);
			pincodeValue.setText(resume.getPersonalInfo().getPincode());
			pincodeValue.setTextColor(Color.parseColor("#000000"));
			pincodeValue.setTextSize(8);
			pincodeValue.setTypeface(typeface, Typeface.NORMAL);
			pincode.addView(pincodeValue);
		}


		if(!resume.getPersonalInfo().getLinkedIn().trim().equals("")) {

			LinearLayout linkedIn = new LinearLayout(context);
			LinearLayout.LayoutParams linkedInParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linkedInParams.setMargins(0,0,0,12);
			linkedIn.setLayoutParams(linkedInParams);
			personalDetail.addView(linkedIn);

			TextView linkedInLabel = new TextView(context);
			LinearLayout.LayoutParams linkedInLabelParam = ViewHelper.textParams(linkedInLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			linkedInLabelParam.weight = (float) 1;
			linkedInLabel.setLayoutParams(linkedInLabelParam);
			ViewHelper.setLabel(context, R.string.linkedin, linkedInLabel, "#000000", 8);
			linkedInLabel.setTypeface(typeface,Typeface.BOLD);
			linkedIn.addView(linkedInLabel);

			TextView linkedInValue = new TextView(context);
			LinearLayout.LayoutParams linkedInValueParam = ViewHelper.textParams(linkedInValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			linkedInValueParam.weight = (float) 3;
			linkedInValue.setLayoutParams(linkedInValueParam);
			linkedInValue.setText(resume.getPersonalInfo().getLinkedIn());
			linkedInValue.setTextColor(Color.parseColor("#000000"));
			linkedInValue.setTextSize(8);
			linkedInValue.setTypeface(typeface,Typeface.NORMAL);
			linkedIn.addView(linkedInValue);
		}


		if(!resume.getPersonalInfo().getWebsite().trim().equals("")) {

			LinearLayout website = new LinearLayout(context);
			LinearLayout.LayoutParams websiteParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			websiteParams.setMargins(0,0,0,12);
			website.setLayoutParams(websiteParams);
			personalDetail.addView(website);

			TextView websiteLabel = new TextView(context);
			LinearLayout.LayoutParams websiteLabelParam = ViewHelper.textParams(websiteLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			websiteLabelParam.weight = (float) 1;
			websiteLabel.setLayoutParams(websiteLabelParam);
			ViewHelper.setLabel(context, R.string.website, websiteLabel, "#000000", 8);
			websiteLabel.setTypeface(typeface,Typeface.BOLD);
			website.addView(websiteLabel);

			TextView websiteValue = new TextView(context);
			LinearLayout.LayoutParams websiteValueParam = ViewHelper.textParams(websiteValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			websiteValueParam.weight = (float) 3;
			websiteValue.setLayoutParams(websiteValueParam);
			websiteValue.setText(resume.getPersonalInfo().getWebsite());
			websiteValue.setTextColor(Color.parseColor("#000000"));
			websiteValue.setTextSize(8);
			websiteValue.setTypeface(typeface,Typeface.NORMAL);
			website.addView(websiteValue);
		}

		// The languages row is added whenever the list is non-null. For an empty list the loop
		// never runs and the value text stays empty.
		if(resume.getLanguages() != null) {

			String languages = "";
			// The first name starts the string, and each later name is appended after a comma
			// separator through ViewHelper.joinBuilder. Three entries therefore give three names
			// with two separators.
			for (int i = 0; i < resume.getLanguages().size(); i++) {

				if (i == 0) {
					languages = resume.getLanguages().get(i).getName();
				} else {
					languages = ViewHelper.joinBuilder(languages, ", ").append(resume.getLanguages().get(i).getName()).toString();

				}
			}

			LinearLayout languagesKnown = new LinearLayout(context);
			LinearLayout.LayoutParams languageKnownParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			languageKnownParams.setMargins(0,0,0,12);
			languagesKnown.setLayoutParams(languageKnownParams);
			personalDetail.addView(languagesKnown);

			TextView languagesKnownLabel = new TextView(context);
			LinearLayout.LayoutParams languagesKnownLabelParam = ViewHelper.textParams(languagesKnownLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			languagesKnownLabelParam.weight = (float) 1;
			languagesKnownLabel.setLayoutParams(languagesKnownLabelParam);
			ViewHelper.setLabel(context, R.string.languages_known, languagesKnownLabel, "#000000", 8);
			languagesKnownLabel.setTypeface(typeface,Typeface.BOLD);
			languagesKnown.addView(languagesKnownLabel);

			TextView languagesKnownValue = new TextView(context);
			LinearLayout.LayoutParams languagesKnownValueParam = ViewHelper.textParams(languagesKnownValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			languagesKnownValueParam.weight = (float) 3;
			// The weighted params, joined text, color and size all go to ViewHelper.applyText in
			// one call.
			ViewHelper.applyText(languagesKnownValue, languagesKnownValueParam, languages, "#000000", 8);
			languagesKnownValue.setTypeface(typeface,Typeface.NORMAL);
			languagesKnown.addView(languagesKnownValue);
		}

		// Built the same way as the languages row: names joined with commas, and the row added
		// whenever the list is non-null.
		if(resume.getHobbies() != null) {

			String hobbies = "";
			for (int i = 0; i < resume.getHobbies().size(); i++) {

				if (i == 0) {
					hobbies = resume.getHobbies().get(i).getName();
				} else {
					hobbies = ViewHelper.joinBuilder(hobbies, ", ").append(resume.getHobbies().get(i).getName()).toString();
				}
			}

			LinearLayout hobby = new LinearLayout(context);
			LinearLayout.LayoutParams hobbyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			hobbyParams.setMargins(0,0,0,12);
			hobby.setLayoutParams(hobbyParams);
			personalDetail.addView(hobby);

			TextView hobbyLabel = new TextView(context);
			LinearLayout.LayoutParams hobbyLabelParam = ViewHelper.textParams(hobbyLabel, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			hobbyLabelParam.weight = (float) 1;
			hobbyLabel.setLayoutParams(hobbyLabelParam);
			ViewHelper.setLabel(context, R.string.hobby, hobbyLabel, "#000000", 8);
			hobbyLabel.setTypeface(typeface,Typeface.BOLD);
			hobby.addView(hobbyLabel);

			TextView hobbyValue = new TextView(context);
			LinearLayout.LayoutParams hobbyValueParam = ViewHelper.textParams(hobbyValue, Gravity.CENTER_VERTICAL, 0, LinearLayout.LayoutParams.WRAP_CONTENT);
			hobbyValueParam.weight = (float) 3;
			ViewHelper.applyText(hobbyValue, hobbyValueParam, hobbies, "#000000", 8);
			hobbyValue.setTypeface(typeface,Typeface.NORMAL);
			hobby.addView(hobbyValue);
		}


		// A header appears whenever the list is non-null, so an empty list still produces a header
		// with no entries below it.
		if(resume.getEducations() != null)
			this.addSectionHeader(context.getString(R.string.education_details));

		// Each pass measures the body before adding the entry, so contentHeight covers everything
		// above it. breakPageIfFull at the end of the pass then checks the entry's own height
		// against the current boundary.
		for(int f=0; resume.getEducations()!=null && f<resume.getEducations().size(); f++) {
			measureContent(body);

			LinearLayout educationN = new LinearLayout(context);
			LinearLayout.LayoutParams educationNParams = ViewHelper.layoutParams(educationN, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The first entry sits 14 pixels under its header and later ones are 25 pixels apart.
			// breakPageIfFull overwrites these margins when it moves the entry to a new page.
			if(f == 0) educationNParams.setMargins(12,14,12,0);
			else educationNParams.setMargins(12,25,12,0);
			educationN.setLayoutParams(educationNParams);
			body.addView(educationN);

			TextView eduDegree = new TextView(context);
			ViewHelper.setTextParams(eduDegree, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			eduDegree.setText(resume.getEducations().get(f).getDegree());
			eduDegree.setTextColor(Color.parseColor("#000000"));
			eduDegree.setTextSize(8);
			eduDegree.setTypeface(typeface,Typeface.BOLD);
			educationN.addView(eduDegree);

			// The institute and location lines are added only when their trimmed text is
			// non-empty.
			if(resume.getEducations().get(f).getInstitute().trim().length() > 0) {
				TextView eduInstitute = new TextView(context);
				ViewHelper.setTextParams(eduInstitute, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				eduInstitute.setText(resume.getEducations().get(f).getInstitute());
				eduInstitute.setTextColor(Color.parseColor("#000000"));
				eduInstitute.setTextSize(8);
				eduInstitute.setTypeface(typeface, Typeface.NORMAL);
				educationN.addView(eduInstitute);
			}

			if(resume.getEducations().get(f).getLocation().trim().length() > 0) {
				TextView location = new TextView(context);
				ViewHelper.setTextParams(location, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				location.setText(resume.getEducations().get(f).getLocation());
				location.setTextColor(Color.parseColor("#000000"));
				location.setTextSize(8);
				location.setTypeface(typeface, Typeface.NORMAL);
				educationN.addView(location);
			}

			// A finished course (pursuing 0) gets a date line only when both start and end are
			// present, joined by " - ". An ongoing course shows the start followed by the
			// localized pursuing text whenever a start exists.
			if(resume.getEducations().get(f).getPursuing() == 0) {
				if(ViewHelper.educationStartLength(resume.getEducations().get(f)) > 0 && !resume.getEducations().get(f).getEndDate().trim().isEmpty()) {
					TextView eduDegreePer = new TextView(context);
					StringBuilder degreePer = ViewHelper.paramsWithBuilder(eduDegreePer, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ViewHelper.appendEducationStart(resume.getEducations().get(f), degreePer, " - ");
					degreePer.append(resume.getEducations().get(f).getEndDate());
					eduDegreePer.setText(degreePer.toString());
					eduDegreePer.setTextColor(Color.parseColor("#000000"));
					eduDegreePer.setTextSize(8);
					eduDegreePer.setTypeface(typeface, Typeface.NORMAL);
					educationN.addView(eduDegreePer);
				}
			}else{
				if(ViewHelper.educationStartLength(resume.getEducations().get(f)) > 0){
					TextView eduDegreePer = new TextView(context);
					StringBuilder degreePer = ViewHelper.paramsWithBuilder(eduDegreePer, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ViewHelper.appendEducationStart(resume.getEducations().get(f), degreePer, " - ");
					degreePer.append(context.getString(R.string.pursuing));
					eduDegreePer.setText(degreePer.toString());
					eduDegreePer.setTextColor(Color.parseColor("#000000"));
					eduDegreePer.setTextSize(8);
					eduDegreePer.setTypeface(typeface, Typeface.NORMAL);
					educationN.addView(eduDegreePer);
				}
			}
			// Called after the entry is fully built, so its measured height includes every line
			// added above.
			breakPageIfFull(educationN,educationNParams);
		}

        if(resume.getWorkExperiences() != null)
		    this.addSectionHeader(context.getString(R.string.work_experience));

		// Follows the same measure, add and check cycle as education, with entries 25 pixels apart
		// after the first.
		for(int f=0; resume.getWorkExperiences()!=null && f<resume.getWorkExperiences().size(); f++) {
			measureContent(body);

			LinearLayout workExpN = new LinearLayout(context);
			LinearLayout.LayoutParams workExpNParams = ViewHelper.layoutParams(workExpN, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(f == 0) workExpNParams.setMargins(12,14,12,0);
			else workExpNParams.setMargins(12,25,12,0);
			workExpN.setLayoutParams(workExpNParams);
			body.addView(workExpN);

			TextView workAs = new TextView(context);
			ViewHelper.setTextParams(workAs, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			workAs.setText(resume.getWorkExperiences().get(f).getDesignation());
			workAs.setTextColor(Color.parseColor("#000000"));
			workAs.setTextSize(8);
			workAs.setTypeface(typeface,Typeface.BOLD);
			workExpN.addView(workAs);

			if(resume.getWorkExperiences().get(f).getOrganization().trim().length() > 0) {
				TextView orgName = new TextView(context);
				ViewHelper.setTextParams(orgName, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				orgName.setText(resume.getWorkExperiences().get(f).getOrganization());
				orgName.setTextColor(Color.parseColor("#000000"));
				orgName.setTextSize(8);
				orgName.setTypeface(typeface, Typeface.NORMAL);
				workExpN.addView(orgName);
			}

			// A past job needs both a start and an end, joined by " - ". A current job joins its
			// start to the localized present text with a single space instead.
			if(resume.getWorkExperiences().get(f).getCurrentlyWorking() == 0) {
				if(ViewHelper.workStartLength(resume.getWorkExperiences().get(f)) > 0 && !resume.getWorkExperiences().get(f).getEndDate().trim().isEmpty()) {
					TextView period = new TextView(context);
					StringBuilder per = ViewHelper.paramsWithBuilder(period, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ViewHelper.appendWorkStart(resume.getWorkExperiences().get(f), per, " - ");
					per.append(resume.getWorkExperiences().get(f).getEndDate());
					period.setText(per.toString());
					period.setTextColor(Color.parseColor("#000000"));
					period.setTextSize(8);
					period.setTypeface(typeface, Typeface.NORMAL);
					workExpN.addView(period);
				}
			}else{
				if(ViewHelper.workStartLength(resume.getWorkExperiences().get(f)) > 0){
					TextView period = new TextView(context);
					StringBuilder per = ViewHelper.paramsWithBuilder(period, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ViewHelper.appendWorkStart(resume.getWorkExperiences().get(f), per, " ");
					per.append(context.getString(R.string.present));
					period.setText(per.toString());
					period.setTextColor(Color.parseColor("#000000"));
					period.setTextSize(8);
					period.setTypeface(typeface, Typeface.NORMAL);
					workExpN.addView(period);
				}
			}

			// Added only when non-empty, with an extra 15-pixel gap above it.
			if(resume.getWorkExperiences().get(f).getDescription().trim().length() > 0) {
				TextView roleDesc = new TextView(context);
				LinearLayout.LayoutParams roleDescParam = ViewHelper.textParams(roleDesc, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				roleDescParam.setMargins(0, 15, 0, 0);
				roleDesc.setLayoutParams(roleDescParam);
				roleDesc.setText(resume.getWorkExperiences().get(f).getDescription());
				roleDesc.setTextColor(Color.parseColor("#000000"));
				roleDesc.setTextSize(8);
				roleDesc.setTypeface(typeface, Typeface.NORMAL);
				workExpN.addView(roleDesc);
			}
			// Checked after the optional description, so a long description counts toward the
			// block's height.
			breakPageIfFull(workExpN,workExpNParams);
		}


        if(resume.getProjects() != null)
		    this.addSectionHeader(context.getString(R.string.projects));

		// Projects follow the same cycle. Only the title line is unconditional; details, role,
		// team and duration each need non-empty trimmed text.
		for(int f = 0; resume.getProjects()!=null && f<resume.getProjects().size(); f++) {
			measureContent(body);

			LinearLayout projectN = new LinearLayout(context);
			LinearLayout.LayoutParams projectNParams = ViewHelper.layoutParams(projectN, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(f == 0) projectNParams.setMargins(12,14,12,0);
			else projectNParams.setMargins(12,25,12,0);
			projectN.setLayoutParams(projectNParams);
			body.addView(projectN);

			TextView projTitle = new TextView(context);
			ViewHelper.setTextParams(projTitle, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			projTitle.setText(resume.getProjects().get(f).getTitle());
			projTitle.setTextColor(Color.parseColor("#000000"));
			projTitle.setTextSize(8);
			projTitle.setTypeface(typeface,Typeface.BOLD);
			projectN.addView(projTitle);


			if(resume.getProjects().get(f).getDetails().trim().length() > 0) {
				TextView projDet = new TextView(context);
				ViewHelper.setTextParams(projDet, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				projDet.setText(resume.getProjects().get(f).getDetails());
				projDet.setTextColor(Color.parseColor("#000000"));
				projDet.setTextSize(8);
				projDet.setTypeface(typeface,Typeface.NORMAL);
				projectN.addView(projDet);
			}

			if(resume.getProjects().get(f).getRole().trim().length() > 0) {
				TextView projRole = new TextView(context);
				ViewHelper.setTextParams(projRole, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				projRole.setText(resume.getProjects().get(f).getRole());
				projRole.setTextColor(Color.parseColor("#000000"));
				projRole.setTextSize(8);
				projRole.setTypeface(typeface,Typeface.NORMAL);
				projectN.addView(projRole);
			}

			if(resume.getProjects().get(f).getTeamMembers().trim().length() > 0) {
				TextView projTeam = new TextView(context);

				// paramsWithBuilder returns the builder that collects this line. The localized
				// team-members label goes first, then a space, then the member names.
				StringBuilder team = ViewHelper.paramsWithBuilder(projTeam, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				ViewHelper.appendString(context,R.string.team_members,team," ");

				team.append(resume.getProjects().get(f).getTeamMembers());

				projTeam.setText(team.toString());
				projTeam.setTextColor(Color.parseColor("#000000"));
				projTeam.setTextSize(8);
				projTeam.setTypeface(typeface,Typeface.NORMAL);
				projectN.addView(projTeam);
			}

			// The duration line is set off from the lines above by a 15-pixel top margin.
			if(resume.getProjects().get(f).getDuration().trim().length() > 0) {
				TextView projDuration = new TextView(context);
				LinearLayout.LayoutParams projDurationParams = ViewHelper.textParams(projDuration, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				projDurationParams.setMargins(0, 15, 0, 0);
				projDuration.setLayoutParams(projDurationParams);
				projDuration.setText(resume.getProjects().get(f).getDuration());
				projDuration.setTextColor(Color.parseColor("#000000"));
				projDuration.setTextSize(8);
				projDuration.setTypeface(typeface,Typeface.NORMAL);
				projectN.addView(projDuration);
			}

			// Same check as the other sections, run after every optional line is in place.
			breakPageIfFull(projectN,projectNParams);
		}


        if(resume.getSkills() != null)
		    this.addSectionHeader(context.getString(R.string.skills));

		// Skill entries use a tighter 15-pixel spacing after the first, and the skill name is set
		// in normal rather than bold weight.
		for(int f = 0; resume.getSkills()!=null && f<resume.getSkills().size(); f++) {
			measureContent(body);
			LinearLayout skillsN = new LinearLayout(context);
			LinearLayout.LayoutParams skillsNParams = ViewHelper.layoutParams(skillsN, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(f == 0) skillsNParams.setMargins(12,14,12,0);
			else skillsNParams.setMargins(12,15,12,0);
			skillsN.setLayoutParams(skillsNParams);
			body.addView(skillsN);

			TextView skillName = new TextView(context);
			ViewHelper.setTextParams(skillName, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			skillName.setText(resume.getSkills().get(f).getName());
			skillName.setTextColor(Color.parseColor("#000000"));
			skillName.setTextSize(8);
			skillName.setTypeface(typeface,Typeface.NORMAL);
			skillsN.addView(skillName);

			if(resume.getSkills().get(f).getDetails().trim().length() > 0) {
				TextView skillDet = new TextView(context);
				ViewHelper.setTextParams(skillDet, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				skillDet.setText(resume.getSkills().get(f).getDetails());
				skillDet.setTextColor(Color.parseColor("#000000"));
				skillDet.setTextSize(8);
				skillDet.setTypeface(typeface, Typeface.NORMAL);
				skillsN.addView(skillDet);
			}

			breakPageIfFull(skillsN,skillsNParams);
		}


        if(resume.getAchievements() != null)
		    this.addSectionHeader(context.getString(R.string.achievements));

		// Achievement entries are laid out like skills but keep the 25-pixel spacing used by most
		// sections.
		for(int f = 0; resume.getAchievements()!=null && f<resume.getAchievements().size(); f++) {
			measureContent(body);

			LinearLayout achievementsN = new LinearLayout(context);
			LinearLayout.LayoutParams achievementsNParams = ViewHelper.layoutParams(achievementsN, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(f == 0) achievementsNParams.setMargins(12,14,12,0);
			else achievementsNParams.setMargins(12,25,12,0);
			achievementsN.setLayoutParams(achievementsNParams);
			body.addView(achievementsN);

			TextView awardName = new TextView(context);
			ViewHelper.setTextParams(awardName, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			awardName.setText(resume.getAchievements().get(f).getTitle());
			awardName.setTextColor(Color.parseColor("#000000"));
			awardName.setTextSize(8);
			awardName.setTypeface(typeface,Typeface.NORMAL);
			achievementsN.addView(awardName);

			if(resume.getAchievements().get(f).getDetails().trim().length() > 0) {
				TextView awardDet = new TextView(context);
				ViewHelper.setTextParams(awardDet, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				awardDet.setText(resume.getAchievements().get(f).getDetails());
				awardDet.setTextColor(Color.parseColor("#000000"));
				awardDet.setTextSize(8);
				awardDet.setTypeface(typeface, Typeface.NORMAL);
				achievementsN.addView(awardDet);
			}

			breakPageIfFull(achievementsN,achievementsNParams);
		}


        if(resume.getReferences() != null)
		    this.addSectionHeader(context.getString(R.string.ref));


		// Each reference shows the name in bold, then any non-empty designation, email, mobile and
		// relation, each on its own line.
		for(int f = 0; resume.getReferences()!= null && f<resume.getReferences().size(); f++) {
			measureContent(body);

			LinearLayout refBody = new LinearLayout(context);
			LinearLayout.LayoutParams refBodyParams = ViewHelper.layoutParams(refBody, LinearLayout.VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if(f == 0) refBodyParams.setMargins(12,14,12,0);
			else refBodyParams.setMargins(12,25,12,0);
			refBody.setLayoutParams(refBodyParams);
			body.addView(refBody);


			TextView refName = new TextView(context);
			ViewHelper.setTextParams(refName, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			refName.setText(resume.getReferences().get(f).getName());
			refName.setTextColor(Color.parseColor("#000000"));
			refName.setTextSize(8);
			refName.setTypeface(typeface,Typeface.BOLD);
			refBody.addView(refName);

			if(resume.getReferences().get(f).getDesignation().trim().length() > 0) {
				TextView refDesignation = new TextView(context);
				ViewHelper.setTextParams(refDesignation, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				refDesignation.setText(resume.getReferences().get(f).getDesignation());
				refDesignation.setTextColor(Color.parseColor("#000000"));
				refDesignation.setTextSize(8);
				refDesignation.setTypeface(typeface, Typeface.NORMAL);
				refBody.addView(refDesignation);
			}

			if(resume.getReferences().get(f).getEmail().trim().length() > 0) {
				TextView refEmail = new TextView(context);
				ViewHelper.setTextParams(refEmail, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				refEmail.setText(resume.getReferences().get(f).getEmail());
				refEmail.setTextColor(Color.parseColor("#000000"));
				refEmail.setTextSize(8);
				refEmail.setTypeface(typeface, Typeface.NORMAL);
				refBody.addView(refEmail);
			}

			if(resume.getReferences().get(f).getMobile().trim().length() > 0) {
				TextView refMobile = new TextView(context);
				ViewHelper.setTextParams(refMobile, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				refMobile.setText(resume.getReferences().get(f).getMobile());
				refMobile.setTextColor(Color.parseColor("#000000"));
				refMobile.setTextSize(8);
				refMobile.setTypeface(typeface, Typeface.NORMAL);
				refBody.addView(refMobile);
			}

			if(resume.getReferences().get(f).getRelation().trim().length() > 0) {
				TextView refRelation = new TextView(context);
				LinearLayout.LayoutParams refRelationParams = ViewHelper.textParams(refRelation, Gravity.CENTER_VERTICAL, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Explicit zero margins keep the relation directly under the previous line.
				refRelationParams.setMargins(0, 0, 0, 0);
				refRelation.setLayoutParams(refRelationParams);
				refRelation.setText(resume.getReferences().get(f).getRelation());
				refRelation.setTextColor(Color.parseColor("#000000"));
				refRelation.setTextSize(8);
				refRelation.setTypeface(typeface,Typeface.NORMAL);
				refBody.addView(refRelation);
			}

			// Checked once the whole reference block, with all of its optional lines, has been
			// built.
			breakPageIfFull(refBody,refBodyParams);
		}


		// The declaration section is added unconditionally, even when the declaration has no text.
		this.addSectionHeader(context.getString(R.string.declaration));

		// Measured after the header is in place, so contentHeight includes the header when
		// breakPageIfTextFull checks the declaration.
		measureContent(body);

		TextView declaration = new TextView(context);
		LinearLayout.LayoutParams declarationParams  = ViewHelper.textParams(declaration, Gravity.CENTER_VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		declarationParams.setMargins(12,14,12,0);
		declaration.setLayoutParams(declarationParams);
		if(resume.getDeclaration().getText() != null)
			declaration.setText(resume.getDeclaration().getText());
		else declaration.setText("");
		ViewHelper.styleText("#000000",declaration, 8);
		declaration.setTypeface(typeface, Typeface.NORMAL);
		body.addView(declaration);

		// The declaration is a single TextView, so the text variant of the check measures the view
		// itself rather than a container.
		breakPageIfTextFull(declaration);

		// Re-measured because a page break on the declaration may have given it a large top
		// margin.
		measureContent(body);

		LinearLayout dateAndSignature = new LinearLayout(context);
		LinearLayout.LayoutParams dateAndSignatureParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 50-pixel gap separates the signature block from the declaration.
		dateAndSignatureParam.setMargins(0,50,0,0);
		dateAndSignature.setLayoutParams(dateAndSignatureParam);
		body.addView(dateAndSignature);

		// The left and right columns share the row equally by weight. The left one holds date and
		// place, and the right one the signature and name.
		LinearLayout left = new LinearLayout(context);
		LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		leftParam.weight = (float) 1;
		left.setOrientation(LinearLayout.VERTICAL);
		left.setLayoutParams(leftParam);
		dateAndSignature.addView(left);

		TextView date = new TextView(context);
		ViewHelper.setTextParams(date, Gravity.LEFT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// When a date is present, the line reads the localized date label, ": " and the date. A
		// null date leaves the line empty.
		if(resume.getDeclaration().getDate() != null) {
			StringBuilder d = new StringBuilder();
			ViewHelper.appendString(context, R.string.date, d, ": ");
			d.append(resume.getDeclaration().getDate());
			date.setText(d.toString());
		}else date.setText("");
		ViewHelper.styleText("#000000", date, 8);
		date.setTypeface(typeface, Typeface.NORMAL);
		left.addView(date);

		TextView place = new TextView(context);
		ViewHelper.setSizeParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,place);
		if(resume.getDeclaration().getPlace() != null) {
			StringBuilder d = new StringBuilder();
			ViewHelper.appendString(context, R.string.place, d, ": ");
			d.append(resume.getDeclaration().getPlace());
			place.setText(d.toString());
		}else place.setText("");
		ViewHelper.styleText("#000000",place, 8);
		place.setTypeface(typeface, Typeface.NORMAL);
		left.addView(place);

		LinearLayout right = new LinearLayout(context);
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		rightParams.weight = (float) 1;
		right.setOrientation(LinearLayout.VERTICAL);
		right.setLayoutParams(rightParams);
		dateAndSignature.addView(right);

		ImageView signature = new ImageView(context);
		LinearLayout.LayoutParams signatureParams = new LinearLayout.LayoutParams(200, 100);
		signatureParams.setMargins(0,0,0,0);
		signatureParams.gravity = Gravity.RIGHT;
		signature.setLayoutParams(signatureParams);
		// BitmapFactory.decodeFile returns null when the file cannot be read or decoded. In that
		// case the 200 by 100 image area is still reserved but left blank.
		Bitmap myBitmap = BitmapFactory.decodeFile(resume.getPersonalInfo().getSignaturePath());
		if (myBitmap != null) signature.setImageBitmap(myBitmap);
		right.addView(signature);

		TextView name1 = new TextView(context);
		LinearLayout.LayoutParams name1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		name1Params.gravity = Gravity.RIGHT;
		// The 80-pixel right margin pulls the signer's name in from the right edge of the column.
		name1Params.setMargins(0,0,80,0);
		name1.setLayoutParams(name1Params);
		if(resume.getPersonalInfo().getName() != null)
			name1.setText(resume.getPersonalInfo().getName());
		else name1.setText("");
		name1.setTextColor(Color.parseColor("#000000"));
		name1.setTextSize(8);
		name1.setTypeface(typeface,Typeface.NORMAL);
		right.addView(name1);

		// The whole date-and-signature row is checked as one block and moves to the next page as a
		// unit on overflow.
		breakPageIfFull(dateAndSignature,dateAndSignatureParam);

		// Resizes the sheet now that pageCount is final. Until this runs, the sheet keeps the
		// one-page height it was created with.
		refreshPageSize();

		// body is attached last, after every measurement has been taken on it.
		page.addView(body);
    }

	/**
	 * Measures the whole body at exactly 1240 pixels wide, the page width, and stores the height
	 * in contentHeight for the page-break checks.
	 */
	public void measureContent(LinearLayout content) {
		contentHeight = ViewHelper.measureHeight(0, 0, content, View.MeasureSpec.makeMeasureSpec(1240,View.MeasureSpec.EXACTLY));
	}

	// Pushes the child onto a new page when it would run past the bottom margin of the current one.
	public void breakPageIfFull(LinearLayout lastAddedChild, LinearLayout.LayoutParams lastChildLayoutParams){
		// Example: on page 1 with contentHeight 1600 and a 150-pixel block, 1750 exceeds 1753 - 60
		// = 1693. pageCount becomes 2 and the block gets a top margin of 1753 - 1600 + 130 = 283,
		// which moves it past the boundary.
		int lastWantedContentHeight = measureLayoutHeight(lastAddedChild);
		int pageBoundary = pageCount * 1753;

		// The 60-pixel reserve equals the body's bottom padding. A block that ends exactly at 1693
		// stays on the current page.
		if (contentHeight + lastWantedContentHeight > pageBoundary - 60) {
			pageCount++;
			// Only the top margin is derived. Left becomes 12 and right and bottom 0, whatever the
			// caller had set, so a section header's 0 left and 15 top margins are replaced as
			// well.
			lastChildLayoutParams.setMargins(12, pageBoundary - contentHeight + 100 + 30, 0, 0);
			lastAddedChild.setLayoutParams(lastChildLayoutParams);
		}
	}

	/**
	 * Checks a single TextView with measureTextHeight. On overflow it gives the view fresh
	 * MATCH_PARENT params whose top margin is the boundary minus contentHeight plus 100, 30 pixels
	 * less than breakPageIfFull adds. The new params carry none of the 12-pixel side margins the
	 * view had.
	 */
	public void breakPageIfTextFull(TextView lastAddedTextView){
		int lastWantedContentHeight = measureTextHeight(lastAddedTextView);
		int pageBoundary = pageCount * 1753;

		if (contentHeight + lastWantedContentHeight > pageBoundary - 60) {
			pageCount++;
			LinearLayout.LayoutParams lastChildLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lastChildLayoutParams.setMargins(0, pageBoundary - contentHeight + 100, 0, 0);
			lastAddedTextView.setLayoutParams(lastChildLayoutParams);
		}
	}
	

	/**
	 * Builds a boxed, uppercased title followed by an accent rule, checks it for a page break,
	 * then appends it to body. Unlike list entries, the header is checked before it is added, and
	 * measureLayoutHeight measures it on its own either way.
	 */
	public void addSectionHeader(String title) {

		measureContent(body);

		LinearLayout header = new LinearLayout(context);
		LinearLayout.LayoutParams headerParam  = ViewHelper.layoutParams(header, LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerParam.setMargins(0,15,0,0);
		header.setLayoutParams(headerParam);

		LinearLayout header1 = new LinearLayout(context);
		header1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		header.addView(header1);

		TextView sectionHeadText = new TextView(context);
		sectionHeadText.setPadding(18,8,18,8);
		sectionHeadText.setGravity(Gravity.CENTER);
		sectionHeadText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// toUpperCase uses the device's default locale.
		sectionHeadText.setText(title.toUpperCase());
		ViewHelper.styleText("#000000",sectionHeadText, 8);
		sectionHeadText.setTypeface(typeface,Typeface.BOLD);

		// The cast requires square_border to inflate as a GradientDrawable. mutate gives this view
		// its own drawable state, so recoloring the stroke does not change other views that loaded
		// the same resource.
		sectionHeadText.setBackground(this.getResources().getDrawable(R.drawable.square_border));

		((GradientDrawable)sectionHeadText.getBackground().mutate()).setStroke(3, Color.parseColor(accentColor));

		header1.addView(sectionHeadText);

		// A local bar, separate from the divider field. header1 is a horizontal LinearLayout by
		// default, so this MATCH_PARENT bar takes the width left beside the title box. It sits at
		// the box's bottom edge and shifts 2 pixels left to overlap the box border.
		LinearLayout divider = new LinearLayout(context);
		divider.setBackgroundColor(Color.parseColor(accentColor));
		LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3);
		divider.setLayoutParams(dividerParam);
		dividerParam.setMargins(-2,0,0,0);
		dividerParam.gravity = Gravity.BOTTOM;
		header1.addView(divider);

		// contentHeight was measured at the top of this method, before the header existed, so the
		// check compares the header against the body as it stood.
		breakPageIfFull(header,headerParam);
		body.addView(header);

	}

	/**
	 * Measures a single block at the page width, outside body, and records the result in
	 * measuredHeight as well as returning it.
	 */
	public int measureLayoutHeight(LinearLayout lay) {
		measuredHeight = ViewHelper.measureHeight(0, 0, lay, View.MeasureSpec.makeMeasureSpec(1240,View.MeasureSpec.EXACTLY));
		return measuredHeight;
	}

	public int measureTextHeight(TextView text) {
		// The height is left unspecified so the text can take as many lines as it needs at the
		// 1240-pixel width.
		text.measure(View.MeasureSpec.makeMeasureSpec(1240,View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		measuredHeight = text.getMeasuredHeight();
		return  measuredHeight;
	}

	/**
	 * Rebuilds the sheet's params at pageCount times 1753 pixels, so 3 pages give 5259, and
	 * reapplies the white background.
	 */
	public void refreshPageSize() {
		LinearLayout.LayoutParams pageParam = new LinearLayout.LayoutParams(1240, pageCount * 1753);
		page.setLayoutParams(pageParam);
		page.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	/**
	 * Meaningful once the constructor has returned. Before populate finishes, it reports only the
	 * pages counted so far.
	 */
	public int getNumberOfPage(){
		return pageCount;
	}
}
