/*
 * Builds a white cover-letter page, 1240 px wide and 1753 px tall per page, from ResumeData, and
 * holds it as this view's only child. The page has a gray header bar and a gray footer bar, the
 * name, and then a row with two panels. The gray left panel holds the date, the employer details
 * and the contact details. The right panel holds the salutation, three paragraphs, the closing, a
 * signature image and the name. As each right-panel item is added, buildPage re-measures the
 * column into bodyHeight and calls a break method; that method may raise pageCount and push the
 * item onto the next page. resizePage then stretches the page to fit every counted page.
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

public abstract class ResumePageLayout2 extends RelativeLayout {

	/**
	 * Kept in a field because buildPage, which runs inside the constructor, needs it to create
	 * every child view.
	 */
	public Context context;
	public RelativeLayout page;
	public ResumeData resumeData;
	/**
	 * fontIndex picks an entry in ResumeUtils.FONT_FILES, with 0 meaning the default typeface.
	 * bodyHeight is the last height of the content column that measureBodyHeight recorded.
	 * pageCount starts at 1 and only the two break methods raise it.
	 */
	public int fontIndex,bodyHeight=0,pageCount=1;
	public float textSize;
	public Typeface typeface=null;
	/**
	 * Overwritten by every measureHeight call, so it only reflects the most recently measured
	 * view.
	 */
	public int measuredHeight=0;

	public void buildPage() {

		// Index 0 skips loading assets entirely; any other index loads the file named at that
		// index from the fonts/ asset folder.
		typeface = fontIndex == 0 ? Typeface.DEFAULT : ViewHelper.createTypeface(
				ViewHelper.builderOf("fonts/"), ResumeUtils.FONT_FILES[fontIndex],
				context.getAssets());

		page = new RelativeLayout(context);
		// pageCount is still 1 here, so the page starts one page tall; resizePage enlarges it once
		// the breaks have been counted.
		page.setLayoutParams(new RelativeLayout.LayoutParams(1240,
				1753*pageCount));
		page.setBackgroundColor(Color.parseColor("#ffffff"));

		RelativeLayout pageLayout = new RelativeLayout(context);
		// Full-size container: the footer is pinned to its bottom and the content column sits over
		// it from the top.
		pageLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				1240, LayoutParams.MATCH_PARENT));

	    LinearLayout footerlayout =new LinearLayout(context); 
	    footerlayout.setBackgroundColor(Color.parseColor("#5B5B5B"));
	    
	    LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
	    // Because pageLayout matches the page height, this 50 px bar ends up at the bottom of the
	    // last page after resizePage.
	    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    footerlayout.setLayoutParams(param);
	    pageLayout.addView(footerlayout);
		
		
		
		// This vertical column is what measureBodyHeight measures, so everything placed in it
		// counts toward bodyHeight.
		LinearLayout pageLayout2 = new LinearLayout(context);
		pageLayout2.setOrientation(LinearLayout.VERTICAL);
		pageLayout2.setLayoutParams(new LayoutParams(1240, LayoutParams.MATCH_PARENT));
		pageLayout.addView(pageLayout2);
		
		 // Add Top Layout Header Layout
	    LinearLayout layoutheader =new LinearLayout(context); 
	   
	    
	    
	    layoutheader.setBackgroundColor(Color.parseColor("#5B5B5B"));
	    
	    LayoutParams layoutheaderparam = new LayoutParams(LayoutParams.MATCH_PARENT, 50);
	    layoutheader.setLayoutParams(layoutheaderparam);
	    pageLayout2.addView(layoutheader);
	    
	    TextView name = new TextView(context);
		name.setGravity(Gravity.START);
		name.setPadding(80, 50, 10, 10);
		ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT, name);
		if (resumeData.personalInfo.name != null)
			name.setText(resumeData.personalInfo.name);
		else
			name.setText("");
		// The name uses a fixed light gray at size 18, ignoring the textSize the other texts use.
		ViewHelper.setTextColorAndSize("#AAAAAA", name, 18.0f);
		name.setTypeface(typeface, Typeface.BOLD);

		pageLayout2.addView(name);
		
		
		
		 // Row holding the two panels side by side, with 80 px of side padding inside the 1240 px
		 // width.
		 LinearLayout l = new LinearLayout(context);
		 l.setPadding(80,60,80,100);
		 l.setOrientation(LinearLayout.HORIZONTAL);
		 l.setLayoutParams(new LayoutParams(1240,LayoutParams.MATCH_PARENT));
		 pageLayout2.addView(l);
		 
		// Left Panel
		    LinearLayout left =new LinearLayout(context); 
		    left.setOrientation(LinearLayout.VERTICAL);
		    left.setPadding(20,20,20,20);
		    // Zero width with weight 1.0, set against the right panel's weight 2.0, gives this
		    // panel the smaller share of the row.
		    LinearLayout.LayoutParams leftparam = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1.0f);
		    leftparam.setMargins(0, 0, 0, 20);
		    left.setBackgroundColor(Color.parseColor("#DDDDDD"));
		    left.setLayoutParams(leftparam);
		    
		 // date info
			TextView dateTextView = new TextView(context);
			dateTextView.setGravity(Gravity.START);
			RelativeLayout.LayoutParams dateTextViewParam = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dateTextViewParam.setMargins(0, 20, 0, 0);
			dateTextView.setLayoutParams(dateTextViewParam);
			// A null date leaves the text empty.
			if (resumeData.personalInfo.date != null) {
				try {
					// Expects the date stored as day/month/year with slashes and shows it as the
					// full month name, a two-digit day and a four-digit year. If parsing fails,
					// the stack trace is printed and the view keeps its empty text.
					dateTextView.setText(new SimpleDateFormat("MMMM dd, yyyy")
							.format(new SimpleDateFormat("dd/MM/yyyy")
									.parse(resumeData.personalInfo.date)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				dateTextView.setText("");
			}
			dateTextView.setTextColor(Color.parseColor("#000000"));
			dateTextView.setTextSize(textSize);
			dateTextView.setTypeface(typeface, Typeface.NORMAL);
			left.addView(dateTextView);
		    
		    
		    // Recipient name
			TextView refmaxTextView = new TextView(context);
			
			RelativeLayout.LayoutParams refmaxTextViewParam = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			refmaxTextViewParam.setMargins(0, 50, 0, 0);
			refmaxTextView.setLayoutParams(refmaxTextViewParam);
			// Each employer field below follows the same rule: null shows an empty string,
			// otherwise the stored text.
			if (resumeData.personalInfo.employerName != null) {
				try {
					refmaxTextView.setText(resumeData.personalInfo.employerName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				refmaxTextView.setText("");
			}
			refmaxTextView.setTextColor(Color.parseColor("#000000"));
			refmaxTextView.setTextSize(textSize);
			refmaxTextView.setTypeface(typeface, Typeface.NORMAL);
			left.addView(refmaxTextView);
		  
		
			
			TextView emax = new TextView(context);
			ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT, emax);
			if (resumeData.personalInfo.employerDesignation != null) {
				try {
					emax.setText(resumeData.personalInfo.employerDesignation);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				emax.setText("");
			}
			emax.setTextColor(Color.parseColor("#000000"));
			emax.setTextSize(textSize);
			emax.setTypeface(typeface, Typeface.NORMAL);
			left.addView(emax);
		    
				
			TextView budget = new TextView(context);
			ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT, budget);
			if (resumeData.personalInfo.companyName != null) {
				try {
					budget.setText(resumeData.personalInfo.companyName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				budget.setText("");
			}
			budget.setTextColor(Color.parseColor("#000000"));
			budget.setTextSize(textSize);
			budget.setTypeface(typeface, Typeface.NORMAL);
			left.addView(budget);
		    

				
			TextView amaxno = new TextView(context);
			ViewHelper.setLayoutSize(LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT, amaxno);
			if (resumeData.personalInfo.companyAddress != null) {
				try {
					amaxno.setText(resumeData.personalInfo.companyAddress);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				amaxno.setText("");
			}
			amaxno.setTextColor(Color.parseColor("#000000"));
			amaxno.setTextSize(textSize);
			amaxno.setTypeface(typeface, Typeface.NORMAL);
			left.addView(amaxno);
		    
		 
			// Add Seprator
			     LinearLayout linear =new LinearLayout(context); 
			     linear.setBackgroundColor(Color.parseColor("#5B5B5B"));
			    
			    // A 3 px gray rule placed 40 px below the company address separates the employer
			    // block from the contact block.
			    LayoutParams linearparam = new LayoutParams(LayoutParams.MATCH_PARENT, 3);
			    linearparam.setMargins(0, 40, 0, 0);
			    linear.setLayoutParams(linearparam);
			    left.addView(linear);
			 
 
			    
			 // Email view
				TextView email = new TextView(context);
				email.setGravity(Gravity.START);
				email.setPadding(0, 20, 0, 0);
				ViewHelper.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						email);
				// The label from R.string.email is put in the builder with a newline separator, so
				// the address appears on the line below its label; a null email shows nothing,
				// label included.
				if (resumeData.personalInfo.email != null) {
					StringBuilder builder = new StringBuilder();
					ViewHelper.appendString(context, R.string.email, builder, "\n");
					email.setText(builder.append(resumeData.personalInfo.email)
							.toString());
				} else
					email.setText("");
				email.setTextColor(Color.parseColor("#000000"));
				email.setTextSize(textSize);
				email.setTypeface(typeface, Typeface.NORMAL);
				
				left.addView(email);
				
			    
			 // Phone view
				TextView phone = new TextView(context);
				phone.setGravity(Gravity.LEFT);
				phone.setPadding(0, 10, 0, 0);
				ViewHelper.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						phone);
				// Same label-then-newline layout as the email, using the phone label.
				if (resumeData.personalInfo.phone != null) {
					StringBuilder builder = new StringBuilder();
					ViewHelper.appendString(context, R.string.phone, builder, "\n");
					phone.setText(builder.append(resumeData.personalInfo.phone)
							.toString());
				} else
					phone.setText("");
				phone.setTextColor(Color.parseColor("#000000"));
				phone.setTextSize(textSize);
				phone.setTypeface(typeface, Typeface.NORMAL);
				
				left.addView(phone);
			     
				
				
				// Address view
				TextView address = new TextView(context);
				address.setGravity(Gravity.START);
				RelativeLayout.LayoutParams address_param = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				address_param.setMargins(0, 10, 0, 0);
				address.setLayoutParams(address_param);
				if (resumeData.personalInfo.address != null)
					address.setText(resumeData.personalInfo.address);
				else
					address.setText("");
				address.setTextColor(Color.parseColor("#000000"));
				address.setTextSize(textSize);
				address.setTypeface(typeface, Typeface.NORMAL);
				
				left.addView(address);
				l.addView(left);
				
				
		    
			    
			    
		  
		  //Right Panel
			    LinearLayout right =new LinearLayout(context); 
			    right.setPadding(20,0,0,20);
			    // The weight of 2.0 set next is what divides the row with the left panel's 1.0.
			    LinearLayout.LayoutParams rightparam = ViewHelper.applyOrientation(right,1, 0,  LayoutParams.WRAP_CONTENT);
			    
			    rightparam.weight=2.0f;
			    right.setLayoutParams(rightparam);
			    l.addView(right);
		  
			    
			    // Dear sir
				TextView dearUserTextView = new TextView(context);
				RelativeLayout.LayoutParams dearUserTextViewParam = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dearUserTextViewParam.setMargins(0, 20, 0, 0);
				dearUserTextView.setLayoutParams(dearUserTextViewParam);
				// A non-empty employer name gives the dear string, a space, the name and a comma.
				// A null or empty name falls back to the generic dear_sir_madam string.
				if (resumeData.personalInfo.employerName != null
						&& !resumeData.personalInfo.employerName.equals("")) {
					try {
						dearUserTextView.setText(new StringBuilder()
								.append(context.getString(R.string.dear))
								.append(" ").append(resumeData.personalInfo.employerName)
								.append(",").toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					dearUserTextView.setText(context.getString(R.string.dear_sir_madam));
				}
				dearUserTextView.setTextColor(Color.parseColor("#000000"));
				dearUserTextView.setTextSize(textSize);
				dearUserTextView.setTypeface(typeface, Typeface.NORMAL);
				right.addView(dearUserTextView);
			
			    
				 // bodyHeight must cover everything above the first paragraph before
				 // breakPageIfNearEnd adds that paragraph's own height to it.
				 measureBodyHeight(pageLayout2);
				 
			    // Paragraph1
					TextView paragraph1 = new TextView(context);
					RelativeLayout.LayoutParams paragraph1_param = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					paragraph1_param.setMargins(0, 30, 0, 0);
					paragraph1.setLayoutParams(paragraph1_param);
					if (resumeData.personalInfo.firstParagraph != null)
					{
					try{
						// Four leading spaces act as a first-line indent, and the paragraphs below
						// use the same prefix.
						paragraph1.setText(new StringBuilder().append("    ").append(
							resumeData.personalInfo.firstParagraph).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
					else
						paragraph1.setText("");
					paragraph1.setTextColor(Color.parseColor("#000000"));
					paragraph1.setTextSize(textSize);
					paragraph1.setTypeface(typeface, Typeface.NORMAL);
					right.addView(paragraph1);
					
			   // The order matters: check the new paragraph against the current bodyHeight, then
			   // re-measure. The next check then includes this paragraph and any top margin the
			   // break gave it.
			   breakPageIfNearEnd(paragraph1);
			   measureBodyHeight(pageLayout2);
			
			 // Paragraph2
				TextView paragraph2 = new TextView(context);
				RelativeLayout.LayoutParams paragraph2_param = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				paragraph2_param.setMargins(0, 10, 0, 0);
				paragraph2.setLayoutParams(paragraph2_param);
				// A null second paragraph still adds an empty view with its 10 px margin.
				if (resumeData.personalInfo.secondParagraph != null)
				{
				try{
					paragraph2.setText(new StringBuilder().append("    ").append(
							resumeData.personalInfo.secondParagraph).toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				} else
					paragraph2.setText("");
				paragraph2.setTextColor(Color.parseColor("#000000"));
				paragraph2.setTextSize(textSize);
				paragraph2.setTypeface(typeface, Typeface.NORMAL);
				right.addView(paragraph2);
				
			   
			   // Same check-then-measure step as for the first paragraph.
			   breakPageIfNearEnd(paragraph2);
			   measureBodyHeight(pageLayout2);
			   
			   
				 // Paragraph3
					TextView paragraph3 = new TextView(context);
					RelativeLayout.LayoutParams paragraph3_param = new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					paragraph3_param.setMargins(0, 10, 0, 0);				
					paragraph3.setLayoutParams(paragraph3_param);
					if (resumeData.personalInfo.finalParagraph != null){
					try{
					paragraph3.setText(new StringBuilder().append("    ").append(
							resumeData.personalInfo.finalParagraph).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					}
					else
						paragraph3.setText("");
					paragraph3.setTextColor(Color.parseColor("#000000"));
					paragraph3.setTextSize(textSize);
					paragraph3.setTypeface(typeface, Typeface.NORMAL);
					right.addView(paragraph3);
					
					
			   // Same check-then-measure step as for the first paragraph.
			   breakPageIfNearEnd(paragraph3);
			   measureBodyHeight(pageLayout2);
			   
			   
			   
			   // Sincerely Yours
				TextView sinceree = new TextView(context);
				RelativeLayout.LayoutParams sincereeParam = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				sincereeParam.setMargins(0, 50, 0, 0);
				sinceree.setLayoutParams(sincereeParam);
				sinceree.setText(context.getString(R.string.sincerely_yours));
				sinceree.setTextColor(Color.parseColor("#000000"));
				sinceree.setTextSize(textSize);
				sinceree.setTypeface(typeface, Typeface.NORMAL);
				right.addView(sinceree);
				
				// The closing line is checked and measured like the paragraphs.
				breakPageIfNearEnd(sinceree);
				measureBodyHeight(pageLayout2);    
			   
			    
			    ImageView imgView = new ImageView(context);
				imgView.setLayoutParams(new LayoutParams(200,100));
				// When decoding yields no bitmap, the image view stays empty but still takes its
				// 200x100 slot.
				Bitmap bitmap = BitmapFactory.decodeFile(resumeData.personalInfo.signature);
				if (bitmap != null) {
					imgView.setImageBitmap(bitmap);
				}
				right.addView(imgView);		
				// The image uses the overflow variant, which keeps the fixed 200x100 size when it
				// replaces the layout params.
				breakPageIfOverflow(imgView);
			    
				measureBodyHeight(pageLayout2);		 
			    
				 // User Name
				TextView textView = new TextView(context);
				RelativeLayout.LayoutParams textViewParam = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				textViewParam.setMargins(25, 0, 0, 0);
				textView.setLayoutParams(textViewParam);
				if (resumeData.personalInfo.name != null)
				{
				textView.setText(resumeData.personalInfo.name);
				}
				else
					textView.setText("");
				textView.setTextColor(Color.parseColor("#000000"));
				textView.setTextSize(textSize);
				textView.setTypeface(typeface, Typeface.NORMAL);
				right.addView(textView);			
				breakPageIfNearEnd(textView); 
				
				// resizePage runs after the last break check, so the page height reflects the
				// final pageCount.
				resizePage();
				measureBodyHeight(pageLayout2);
		
		
		// The finished pageLayout is attached only after every break decision has been made.
		page.addView(pageLayout);
		
		
	}

   
	/**
	 * Fields are assigned before buildPage because it reads context, resumeData, fontIndex and
	 * textSize. page only exists after buildPage, so addView must come last.
	 */
	public ResumePageLayout2(Context context, AttributeSet attributeset,
			ResumeData resumeData, int index, float textSize) {
		super(context, attributeset);
		this.context = context;
		this.resumeData = resumeData;
		fontIndex = index;
		this.textSize = textSize;
		buildPage();
		addView(page);
	}
	

	/**
	 * Example: with pageCount 1, bodyHeight 1750 and a view 100 px tall, the sum is 1850, which
	 * exceeds 1753 + 80. pageCount becomes 2 and the view gets a top margin of 1753 - 1750 + 100 =
	 * 103.
	 */
	public void breakPageIfOverflow(View view) {
		int viewHeight = measureHeight(view);
		// bottom of the current page, taken before the page count grows
		int pageBottom = 1753 * pageCount;

		// bodyHeight was measured before the view was added, so the sum estimates where the view
		// would end. An 80 px tolerance past the page bottom is allowed before breaking.
		if ((bodyHeight + viewHeight) > (pageBottom + 80)) {

			// Only one page is added per call, even if the view is taller than a page.
			pageCount++;

			LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(
					200, 100);
			// Pushes the view down by the space left on the page plus 100 px, so it starts about
			// 100 px into the next page. This replaces the view's earlier params and the margins
			// they held.
			relativeLayoutParams.setMargins(0, pageBottom
					- bodyHeight + 100, 0, 0);
			view.setLayoutParams(relativeLayoutParams);
		}
	}
	
	
	public void measureBodyHeight(LinearLayout body) {
		// Width is capped at the page width, and the column height stored here is what both break
		// methods compare against the page bottom.
		bodyHeight = ViewHelper.measureLayout(0, 0, body,
				MeasureSpec.makeMeasureSpec(1240, MeasureSpec.AT_MOST));
	}
	
	
	public void resizePage() {
		// New params are created because page height is fixed in pixels, 1753 per counted page.
		page.setLayoutParams(new RelativeLayout.LayoutParams(1240,
				1753 * pageCount));
		page.setBackgroundColor(Color.parseColor("#ffffff"));
	}
	
	/**
	 * Example: with pageCount 1, bodyHeight 1600 and a paragraph 250 px tall, the sum is 1850,
	 * which exceeds 1753 + 60. pageCount becomes 2 and the top margin becomes 1753 - 1600 + 100 =
	 * 253.
	 */
	public void breakPageIfNearEnd(View view) {
		int viewHeight = measureHeight(view);
		// bottom of the current page, taken before the page count grows
		int pageBottom = 1753 * pageCount;

		if ((bodyHeight + viewHeight) > (pageBottom + 60)) {

			pageCount++;

			// The new params are full width and wrap-content height, and they discard the view's
			// original top margin.
			LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(-1, -2);
			relativeLayoutParams.setMargins(0, pageBottom
					- bodyHeight + 100, 0, 0);
			view.setLayoutParams(relativeLayoutParams);
		}
	}
	
	/**
	 * Measures at exactly the inner width of the view's measured parent (1240 if the parent has
	 * not been measured yet) with unbounded height, so wrapped text reports its full height. It
	 * also overwrites the measuredHeight field on every call.
	 */
	public int measureHeight(View view) {
		int width = 1240;
		// The right panel was measured by the preceding measureBodyHeight call. Its children are
		// therefore measured at its width minus its padding, which matches how their text will
		// wrap.
		if (view.getParent() instanceof View && ((View) view.getParent()).getMeasuredWidth() > 0) {
			View parent = (View) view.getParent();
			width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
		}
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		measuredHeight = view.getMeasuredHeight();
		return measuredHeight;
	}
	
	public int getNumberOfPage() {
		// buildPage finishes inside the constructor, so after construction this is the final page
		// count.
		return pageCount;
	}
}
