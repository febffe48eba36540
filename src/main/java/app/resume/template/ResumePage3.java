/*
 * Builds a cover-letter page as a fixed 1240-pixel-wide view from ResumeData. The page has a
 * tinted header with the name, then a grey strip with email and phone. Below them come the sender
 * address, date, recipient block, salutation, three body paragraphs, closing, signature image and
 * signer name. All of it is assembled in the constructor through buildContent. From the first
 * paragraph on, each block is placed by the same sequence: measureContent stores the column height
 * in contentHeight, then fitBlockOnPage or fitViewOnPage compares it with page ends at multiples
 * of 1753 pixels. When a block would cross a page end, the fit method raises pageCount and pushes
 * the block onto the next page with a top margin. After the last block, resetPage sizes pageLayout
 * to pageCount pages, and getNumberOfPage reports that count.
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
 * The whole page is built while the constructor runs. A subclass that overrides buildContent or
 * the fit methods therefore runs before its own field initialisers.
 */
public abstract class ResumePage3 extends RelativeLayout {

	public Context context;
	public ResumeData data;
	
	public RelativeLayout pageLayout;
	public int fontIndex;
	/**
	 * Height in pixels of the whole outer column at the last measureContent call. It is 0 until
	 * the first measurement, and the fit methods read it as the bottom of the content placed so
	 * far.
	 */
	public int contentHeight=0;
	/**
	 * Number of 1753-pixel pages the content spans. It starts at 1 and only grows, by one per
	 * crossing, inside the two fit methods.
	 */
	public int pageCount = 1;
	public float textSize;
	public Typeface typeface = null;
	/**
	 * Last height returned by measureHeight. It is overwritten on every call.
	 */
	public int measuredHeight = 0;
	
	
    /**
     * buildContent must run before addView, because pageLayout is null until buildContent creates
     * it.
     */
    public ResumePage3(Context context, AttributeSet attrs,ResumeData data, int fontIndex, float textSize) {		    
		super(context, attrs);
		this.context = context;
		this.data = data;
		this.fontIndex = fontIndex;
		this.textSize = textSize;	
		
		buildContent();
		
		this.addView(pageLayout);
    }
	
    
    
	/**
	 * 
	 * Build the content view needed for the template.
	 */
	public void buildContent(){	
		
		// typeface used by the entire content
		Typeface tf = null;
		// Index 0 selects the system default face. Any other index is looked up in
		// ResumeUtils.FONT_FILES, so it must lie within that array.
		if(fontIndex == 0) tf = Typeface.DEFAULT;
		else {
			AssetManager assets = context.getAssets();
			tf = ViewHelper.loadTypeface(ViewHelper.normalizePath("fonts/"), ResumeUtils.FONT_FILES[fontIndex], assets);
		}
		typeface = tf;

		pageLayout = new RelativeLayout( context);
		// pageCount is still 1 here, so the page starts 1753 pixels tall. resetPage later applies
		// the final count.
		pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
		pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		
		LinearLayout outerLayout = new LinearLayout( context);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout topLayout = new LinearLayout( context);
		topLayout.setBackgroundColor(Color.parseColor("#cce5e6"));
		topLayout.setOrientation(LinearLayout.VERTICAL);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		TextView nameTxt = new TextView( context); 
		nameTxt.setGravity(Gravity.CENTER_HORIZONTAL);
		nameTxt.setPadding(10, 60, 10, 60);
		ViewHelper.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, nameTxt);
		if(data.personalInfo.name != null)
			nameTxt.setText(data.personalInfo.name);
		else nameTxt.setText("");
		ViewHelper.styleText( "#000000", nameTxt, 14);
		nameTxt.setTypeface(tf, Typeface.BOLD);
		topLayout.addView(nameTxt);
		outerLayout.addView(topLayout);
		
	
		LinearLayout linearLblLayout = new LinearLayout( context);
		// params is reused below for the address line, where it is reassigned.
		LinearLayout.LayoutParams params =  ViewHelper.styleLayout("#757575", linearLblLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		linearLblLayout.setLayoutParams(params);		
		outerLayout.addView(linearLblLayout);
		
		
		
		TextView emailLbl= new TextView(context); 
		emailLbl.setGravity(Gravity.START);
		emailLbl.setPadding(80, 20, 0, 20);
		// Zero width with weight 1 on both the email and the phone label splits the strip into two
		// equal halves. The email aligns to the start and the phone to the end.
		LinearLayout.LayoutParams emailLblParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		emailLblParam.weight = 1;
		emailLbl.setLayoutParams(emailLblParam);
		// A null email leaves the label fully empty, so the "Email:" prefix is dropped as well.
		if(data.personalInfo.email !=null){
			StringBuilder emailBuilder = new StringBuilder();
			ViewHelper.appendLabel( context, R.string.email, emailBuilder, ":");
			emailLbl.setText(emailBuilder.append(data.personalInfo.email).toString());
		}else emailLbl.setText("");

		ViewHelper.styleText( "#ffffff", emailLbl,  8);
		emailLbl.setTypeface(tf, Typeface.NORMAL);		
		linearLblLayout.addView(emailLbl);
		
		
		TextView phoneLbl= new TextView(context); 
		phoneLbl.setGravity(Gravity.END);
		phoneLbl.setPadding(0, 20, 80, 20);
		LinearLayout.LayoutParams phoneParams  = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		phoneParams.weight = 1;
		phoneLbl.setLayoutParams(phoneParams);
		if(data.personalInfo.phone != null){
			StringBuilder phoneBuilder = new StringBuilder();
			ViewHelper.appendLabel( context, R.string.phone, phoneBuilder, ":");
			phoneLbl.setText(phoneBuilder.append(data.personalInfo.phone).toString());
		}
		else phoneLbl.setText("");		
	
		ViewHelper.styleText( "#ffffff", phoneLbl, 8);
		phoneLbl.setTypeface(tf, Typeface.NORMAL);
		linearLblLayout.addView(phoneLbl);
		
		LinearLayout linearContentLayout = new LinearLayout( context);
		// The 80-pixel side paddings leave a 1080-pixel text width. This is the width
		// measureHeight assumes.
		linearContentLayout.setPadding(80, 40, 80, 60);
		linearContentLayout.setOrientation(LinearLayout.VERTICAL);
		linearContentLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, LinearLayout.LayoutParams.WRAP_CONTENT));
		outerLayout.addView(linearContentLayout);
		
		
		
		TextView addressTxt = new TextView( context); 
	
		params = ViewHelper.setGravityParams(addressTxt, Gravity.END, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		// Gravity END on the child's layout params aligns the address to the right edge of the
		// vertical column.
		params.gravity = Gravity.END;
		addressTxt.setLayoutParams(params);		
		if(data.personalInfo.address != null)
			addressTxt.setText(data.personalInfo.address);
		else addressTxt.setText("");
	
		addressTxt.setTextColor( Color.parseColor("#000000"));
		addressTxt.setTextSize(textSize);
		addressTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(addressTxt);
		
		
		TextView dateTxt = new TextView( context); 
		LinearLayout.LayoutParams dateParams =  new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dateParams.setMargins(0, 50, 0, 0);
		dateTxt.setLayoutParams(dateParams);			
		// The stored date must read day/month/year with slashes. It is rewritten as full month
		// name, two-digit day, comma and four-digit year, using the default locale for the month
		// name. If parsing throws, the stack trace is printed and the date line gets no text.
		if(data.personalInfo.date != null){
			try{
				DateFormat formatter ; 
		    	Date date ; 
		    	formatter = new SimpleDateFormat("MMMM dd, yyyy"); 
		    	date = new SimpleDateFormat("dd/MM/yyyy").parse(data.personalInfo.date);  
		    	dateTxt.setText(formatter.format(date));
		    	
			}
	    	catch (Exception e){
	    		e.printStackTrace();
	    	}
		
		
		
		}else dateTxt.setText("");
	
		dateTxt.setTextColor( Color.parseColor("#000000"));
		dateTxt.setTextSize(textSize);
		dateTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(dateTxt);
		
		
		
		TextView recipientNameTxt = new TextView( context); 
		LinearLayout.LayoutParams recipientNameParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		recipientNameParams.setMargins(0, 50, 0, 0);
		recipientNameTxt.setLayoutParams(recipientNameParams);			
		// employerName is used twice: here as the recipient line and again in the salutation
		// below.
		if(data.personalInfo.employerName != null){
			try{
				recipientNameTxt.setText(data.personalInfo.employerName);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else recipientNameTxt.setText("");
	
		recipientNameTxt.setTextColor( Color.parseColor("#000000"));
		recipientNameTxt.setTextSize(textSize);
		recipientNameTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(recipientNameTxt);
		
		
		
		TextView companyNameTxt = new TextView( context);
		ViewHelper.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, companyNameTxt);
		if(data.personalInfo.companyName != null){
			try{
				companyNameTxt.setText(data.personalInfo.companyName);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}			
		}else companyNameTxt.setText("");
	
		companyNameTxt.setTextColor( Color.parseColor("#000000"));
		companyNameTxt.setTextSize(textSize);
		companyNameTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(companyNameTxt);
		
		
		
		
		// Despite its name, this line shows the company address.
		TextView cityTxt = new TextView( context);
		ViewHelper.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, cityTxt);
		if(data.personalInfo.companyAddress != null){
			try{
				cityTxt.setText(data.personalInfo.companyAddress);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else cityTxt.setText("");
	
		cityTxt.setTextColor( Color.parseColor("#000000"));
		cityTxt.setTextSize(textSize);
		cityTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(cityTxt);
		
		
		// Despite its name, this line shows the employer designation.
		TextView stateTxt = new TextView( context);
		ViewHelper.setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, stateTxt);
		if(data.personalInfo.employerDesignation != null){
			try{
				stateTxt.setText(data.personalInfo.employerDesignation);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else stateTxt.setText("");
	
		stateTxt.setTextColor( Color.parseColor("#000000"));
		stateTxt.setTextSize(textSize);
		stateTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(stateTxt);
		
		
		
		
		TextView dearTxt = new TextView( context);
		LinearLayout.LayoutParams dearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dearParams.setMargins(0, 20, 0, 0);
		dearTxt.setLayoutParams(dearParams);
		
		// A null or empty employer name falls back to the generic resource salutation. Otherwise
		// the line is the "dear" resource, a space, the name and a comma.
		if(data.personalInfo.employerName != null && !data.personalInfo.employerName.equals("")){
			try{
				dearTxt.setText(context.getString(R.string.dear)+" "+data.personalInfo.employerName+",");
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else dearTxt.setText(context.getString(R.string.dear_sir_madam));
	
		dearTxt.setTextColor( Color.parseColor("#000000"));
		dearTxt.setTextSize(textSize);
		dearTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(dearTxt);
		
		
		
		// This first measurement covers the header, the strip and the recipient block. These are
		// never passed to a fit method, so they always start on the first page.
		measureContent(outerLayout);
		
		TextView body1Txt = new TextView( context);
		LinearLayout.LayoutParams body1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body1Params.setMargins(0, 30, 0, 0);
		body1Txt.setLayoutParams(body1Params);
		
		
		if(data.personalInfo.firstParagraph != null){
			try{
				
				// The four leading spaces indent the paragraph's first line.
				body1Txt.setText("    "+data.personalInfo.firstParagraph);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else body1Txt.setText("");
	
		body1Txt.setTextColor( Color.parseColor("#000000"));
		body1Txt.setTextSize(textSize);
		body1Txt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(body1Txt);
		
		// contentHeight still excludes body1Txt at this point, so contentHeight plus the block's
		// height is where the block would end. The re-measure right after includes the block and
		// any margin the fit added, ready for the next block.
		fitBlockOnPage(body1Txt);
		measureContent(outerLayout);
		
		TextView body2Txt = new TextView( context);
		LinearLayout.LayoutParams body2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body2Params.setMargins(0, 10, 0, 0);
		body2Txt.setLayoutParams(body2Params);
		
		if(data.personalInfo.secondParagraph != null){
			try{
				
				body2Txt.setText("    "+data.personalInfo.secondParagraph);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else body2Txt.setText("");
	
		body2Txt.setTextColor( Color.parseColor("#000000"));
		body2Txt.setTextSize(textSize);
		body2Txt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(body2Txt);
		
		fitBlockOnPage(body2Txt);
		measureContent(outerLayout);
		
		TextView body3Txt = new TextView( context);
		LinearLayout.LayoutParams body3Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		body3Params.setMargins(0, 10, 0, 0);
		body3Txt.setLayoutParams(body3Params);
		
		if(data.personalInfo.finalParagraph != null){
			try{
				
				body3Txt.setText("    "+data.personalInfo.finalParagraph);
			}
			catch (Exception e){
	    		e.printStackTrace();
	    	}
		}else body3Txt.setText("");
	
		body3Txt.setTextColor( Color.parseColor("#000000"));
		body3Txt.setTextSize(textSize);
		body3Txt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(body3Txt);
		
		fitBlockOnPage(body3Txt);
		measureContent(outerLayout);
		
		
		TextView sincerelyTxt = new TextView( context);
		LinearLayout.LayoutParams sincerelyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		sincerelyParams.setMargins(0, 50, 0, 0);
		sincerelyTxt.setLayoutParams(sincerelyParams);
		
		// The closing comes only from a string resource, so unlike the data fields it has no null
		// branch.
		sincerelyTxt.setText(context.getString(R.string.sincerely_yours));
		sincerelyTxt.setTextColor( Color.parseColor("#000000"));
		sincerelyTxt.setTextSize(textSize);
		sincerelyTxt.setTypeface(tf, Typeface.NORMAL);
		linearContentLayout.addView(sincerelyTxt);
		
		fitBlockOnPage(sincerelyTxt);
		measureContent(outerLayout);
		
		
		
		ImageView signatureImg = new ImageView( context);
		signatureImg.setLayoutParams(new LinearLayout.LayoutParams(200, 100));
		
		// When the file cannot be decoded, decodeFile yields null. The image view then stays blank
		// but still takes its 200×100 slot, so the name below keeps its position.
		Bitmap bitmap = BitmapFactory.decodeFile(data.personalInfo.signature);
        if(bitmap != null)
        	signatureImg.setImageBitmap(bitmap);
        
        linearContentLayout.addView(signatureImg);
        
        fitViewOnPage(signatureImg);
		measureContent(outerLayout);
			
		
		
		TextView signatureNameTxt = new TextView( context);
		LinearLayout.LayoutParams signatureNameParams =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		signatureNameParams.setMargins(25, 0, 0, 0);
		signatureNameTxt.setLayoutParams(signatureNameParams);
	
		
		// The signer name repeats the same field as the header.
		if(data.personalInfo.name != null)
			signatureNameTxt.setText(data.personalInfo.name);
		else signatureNameTxt.setText("");
	
		signatureNameTxt.setTextColor( Color.parseColor("#000000"));
		signatureNameTxt.setTextSize(textSize);
		signatureNameTxt.setTypeface(tf, Typeface.NORMAL);		
		linearContentLayout.addView(signatureNameTxt);
		
		fitBlockOnPage(signatureNameTxt);
		// This runs after the last block, so pageLayout grows to the final page count. For
		// example, with pageCount 2 the page becomes 1240×3506.
		resetPage();
		measureContent(outerLayout);
		
		
		
		// *******************************************
		// Add content to page layout
		// *******************************************
		pageLayout.addView(outerLayout);
	}
	
	
	
	public void measureContent(LinearLayout content){
		// Stores whatever ViewHelper.measureLayout returns for the column measured at most 1240
		// wide. Both fit methods treat that value as the current content bottom.
		contentHeight = ViewHelper.measureLayout(0, 0, content, MeasureSpec.makeMeasureSpec(1240, MeasureSpec.AT_MOST));
	}
	
	public void resetPage(){
		pageLayout.setLayoutParams(new LinearLayout.LayoutParams(1240, 1753 * pageCount));
		pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	
	// moves a text block to the next page when it would cross the bottom margin
	public void fitBlockOnPage(View view){
		// Example: contentHeight 1500, block height 250, pageCount 1. Then 1750 exceeds 1693 (1753
		// minus 60), so pageCount becomes 2 and the available space is 253. The top margin becomes
		// 353, which places the block at 1853, 100 pixels into page two. Only one page is added
		// per call, and a block taller than a page is not split.
		int blockHeight = measureHeight(view);
		// The space left on the current page is computed before pageCount changes, so the margin
		// bridges to the current page's end.
		int available = pageCount * 1753 - contentHeight;	
		if((contentHeight + blockHeight) > (pageCount * 1753) - 60) {
			pageCount = pageCount+1;
			// The new params replace the block's original margins, such as 30 or 50, with the
			// page-break margin.
			LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, available+100, 0, 0);
			view.setLayoutParams(params);
		}		
	}
	
	// moves a view to the next page when it would cross the page end
	public void fitViewOnPage(View view){
		int blockHeight = measureHeight(view);
		int available = pageCount * 1753 - contentHeight;	
		// Unlike text blocks, the image is checked against the exact page end, with no 60-pixel
		// reserve.
		if((contentHeight + blockHeight) > (pageCount * 1753)) {
			pageCount = pageCount+1;
			// The image's fixed 200×100 size is restated, because these params replace the earlier
			// ones.
			LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(200, 100);
			params.setMargins(0, available+100, 0, 0);
			view.setLayoutParams(params);
		}		
	}
	
	/**
	 * Measures at the 1080 content width (1240 less the 80 side paddings) with unbounded height
	 * and keeps the result in measuredHeight.
	 */
	public int measureHeight(View view){
		view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0 /* any */, MeasureSpec.UNSPECIFIED));
		// The measured height excludes margins, so a block's own top margin is not counted in the
		// fit check.
		measuredHeight = view.getMeasuredHeight();
		return measuredHeight;
	}
	
    /**
     * The value is final once the constructor returns, because pageCount only changes during
     * buildContent.
     */
    public int getNumberOfPage(){
		
		return pageCount;
		
	}
}
