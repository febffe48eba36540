/*
 * Builds one fixed-size white page, 1240 by 1753 pixels per page, that lays out a letter from the
 * personal info in resumeData. The constructor stores the context, data and font index and then
 * calls buildPage, which creates pageLayout and fills it. Only then does the constructor attach
 * pageLayout to this view, so buildPage must run before that addView. Inside, a padded horizontal
 * row holds a narrow left column of black rules and a wide right column. The right column stacks
 * the name, address, contacts, date, employer block, greeting, three paragraphs, closing,
 * signature image and name again. The typeface chosen once in buildPage is applied to every text
 * view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbebex.makemyresume.R;

import java.text.SimpleDateFormat;

import app.listeners.ResumeUtils;
import model.ResumeData;
import util.ViewHelper;

public abstract class ResumePageView3 extends RelativeLayout {
	/**
	 * Context kept for creating child views, reading assets and resolving string resources while
	 * buildPage runs.
	 */
	public Context context;
	/**
	 * Root of the drawn page; it is null until buildPage assigns it, and the constructor adds it
	 * as this view's only child.
	 */
	public RelativeLayout pageLayout;
	/**
	 * Number of stacked pages; page height is pageCount times 1753. Nothing here changes it from
	 * 1.
	 */
	public int pageCount = 1;
	/**
	 * Scratch reference reused for each black rule in turn; after buildPage it points at the last
	 * rule created.
	 */
	public LinearLayout divider;
	public LinearLayout.LayoutParams dividerParams;

	public ResumeData resumeData;
	/**
	 * Set on each buildPage call, either to the platform default or to a font loaded from assets.
	 */
	public Typeface typeface = null;
	/**
	 * Zero selects Typeface.DEFAULT; any other value indexes ResumeUtils.FONT_FILES.
	 */
	public int fontIndex;
	
	/**
	 * Calls buildPage before addView because pageLayout does not exist until buildPage creates it.
	 */
	public ResumePageView3(Context context, AttributeSet attributeSet,
			ResumeData resumeData, int fontIndex) {
		super(context, attributeSet);
		this.context = context;
		this.resumeData = resumeData;
		this.fontIndex = fontIndex;
		buildPage();
		addView(pageLayout);
	}
	/**
	 * Builds the whole view tree top-down and adds the finished row to pageLayout last, after
	 * resizePage has re-applied the page size.
	 */
	public void buildPage() {
		
		if(fontIndex == 0){
			typeface = Typeface.DEFAULT;
		}else{
			AssetManager assets = context.getAssets();		
			// fontIndex must lie within FONT_FILES, or the array access throws before any view is
			// built.
			typeface = ViewHelper.createTypeface(ViewHelper.pathBuilder("fonts/"),ResumeUtils.FONT_FILES[fontIndex],assets);
		}
		RelativeLayout.LayoutParams layoutParams;
		pageLayout = new RelativeLayout(context);
		// page size in pixels: 1240 x 1753 per page
		layoutParams = new RelativeLayout.LayoutParams(
				1240, pageCount
						* 1753);
		// Fixes the page at 1240 wide and pageCount times 1753 tall; with pageCount 1 that is 1753
		// pixels.
		pageLayout.setLayoutParams(layoutParams);

		pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		
		//  Initialize LinearLayout
		
		LinearLayout linearlayout = new LinearLayout(context);
		// Padding of 80 on each side leaves 1240 minus 160, or 1080 pixels, for the two columns.
		linearlayout.setPadding(80, 60, 80, 60);
		linearlayout.setOrientation(LinearLayout.HORIZONTAL);
		layoutParams = new RelativeLayout.LayoutParams(
				1240, LayoutParams.MATCH_PARENT);
		linearlayout.setLayoutParams(layoutParams);
		// left layout 
		LinearLayout left_linearlayout = new LinearLayout(context);

		LinearLayout.LayoutParams params3 = ViewHelper.orientedParams(left_linearlayout, LinearLayout.VERTICAL,
				0, LayoutParams.MATCH_PARENT);
		// Zero width plus weights splits the 1080 pixels one to eight: the left column gets 1080
		// times 1/9, or 120, and the right gets 960.
		params3.weight = 1;
		left_linearlayout.setLayoutParams(params3);
		
		// right layout
		LinearLayout right_linearlayout = new LinearLayout(context);
		
		LinearLayout.LayoutParams params9 = ViewHelper.orientedParams(right_linearlayout, LinearLayout.VERTICAL,
				0, LayoutParams.MATCH_PARENT);
		params9.weight = 8;
		right_linearlayout.setLayoutParams(params9);	
			// right name
		TextView tv_right_name = new TextView(context);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tv_right_name.setLayoutParams(params1);
		params1.setMargins(0, 25, 0, 0);
		if(resumeData.personalInfo.name != null){
			tv_right_name.setText(resumeData.personalInfo.name);
		}else{
			tv_right_name.setText("");
		}
		// The name uses size 14 in bold; every other text on the page uses size 8.
		ViewHelper.styleText("#000000", tv_right_name, 14);
		tv_right_name.setTypeface(typeface, Typeface.BOLD);
	
		right_linearlayout.addView(tv_right_name);
		
		// Measures the right column while it holds only the name. This must happen before any
		// other child is added, or the measured height would include them.
		right_linearlayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Height of the name row, used below as the top offset of the first left rule so the left
		// rules start level with the right ones.
		int divider_width_parent = right_linearlayout.getMeasuredHeight();

		// left line 3
		RelativeLayout relativelayout_left_line3 = new RelativeLayout(context);
		RelativeLayout.LayoutParams LlLp1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Fills the left column so its two overlaid children, the horizontal rule pair and the
		// vertical rule pair, share the same area.
		relativelayout_left_line3.setLayoutParams(LlLp1);

		left_linearlayout.addView(relativelayout_left_line3);
		
		// linear layout for first 2 lines 
			LinearLayout ll_l1_and_l2 = new LinearLayout(context);
			ll_l1_and_l2.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams div_l_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);			
			// 	set margin
			div_l_params.setMargins(0, 16, 0, 0);
			ll_l1_and_l2.setLayoutParams(div_l_params);
			relativelayout_left_line3.addView(ll_l1_and_l2);
			
		// left line 1	
			divider = new LinearLayout(context);
			dividerParams = ViewHelper.colorLineParams("#000000",divider, LayoutParams.MATCH_PARENT, 2);
			dividerParams.setMargins(0, divider_width_parent, 0, 0);
	     	divider.setLayoutParams(dividerParams);
	     	ll_l1_and_l2.addView(divider);
	     	
		// left line 2	
			divider = new LinearLayout(context);
			dividerParams = ViewHelper.colorLineParams("#000000",divider, LayoutParams.MATCH_PARENT, 2);
			// The 5 pixel gap here matches the gap in the right column, so both sides show the
			// same double line.
			dividerParams.setMargins(0, 5, 0, 0);
	     	divider.setLayoutParams(dividerParams);
	     	ll_l1_and_l2.addView(divider);


		/// top vertical line
			LinearLayout l_linear_top_vertical = new LinearLayout(context);
			l_linear_top_vertical.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams RlLp2 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			// Gravity END with a 15 pixel right margin pushes the vertical rules to the inner edge
			// of the left column, next to the right column.
			l_linear_top_vertical.setGravity(Gravity.END);
			// set margin
			RlLp2.setMargins(0, 16, 15, 0);
			l_linear_top_vertical.setLayoutParams(RlLp2);
			
			relativelayout_left_line3.addView(l_linear_top_vertical);

            /// first line vertical

			divider = new LinearLayout(context);
			// Swapping the arguments to 2 by MATCH_PARENT gives a vertical line running the full
			// height of the left column.
			dividerParams =	ViewHelper.colorLineParams("#000000",divider, 2, LayoutParams.MATCH_PARENT);
			// Right margin 5 separates the two vertical lines by the same 5 pixels used between
			// the horizontal pairs.
			dividerParams.setMargins(0, 0, 5, 0);
			dividerParams.gravity = Gravity.END;
	     	divider.setLayoutParams(dividerParams);
	     	l_linear_top_vertical.addView(divider);

			/// second line vertical

			divider = new LinearLayout(context);
			dividerParams =	ViewHelper.colorLineParams("#000000",divider, 2, LayoutParams.MATCH_PARENT);
			dividerParams.gravity = Gravity.END;
			dividerParams.setMargins(0, 0, 0, 0);
	     	divider.setLayoutParams(dividerParams);
	     	l_linear_top_vertical.addView(divider);

		// right line 1
			divider = new LinearLayout(context);
			dividerParams = ViewHelper.colorLineParams("#000000",divider, LayoutParams.MATCH_PARENT, 2);
			// The first right rule follows the name with a 16 pixel gap, matching the left side's
			// offset.
			dividerParams.setMargins(0, 16, 0, 0);
	     	divider.setLayoutParams(dividerParams);
	     	right_linearlayout.addView(divider);

		// right line 2
			divider = new LinearLayout(context);
			dividerParams = ViewHelper.colorLineParams("#000000",divider, LayoutParams.MATCH_PARENT, 2);
			dividerParams.setMargins(0, 5, 0, 0);
	     	divider.setLayoutParams(dividerParams);
	     	right_linearlayout.addView(divider);
	
//	  right layout
	     	TextView tv_address = new TextView(context);
			// A fixed 300 pixel width pinned to the end wraps long addresses into a narrow
			// right-aligned block.
			LinearLayout.LayoutParams address_params = ViewHelper.gravityParams(tv_address, Gravity.END,
					300, LayoutParams.WRAP_CONTENT);
			address_params.setMargins(0, 10, 0, 0);
			address_params.gravity = Gravity.END;
			tv_address.setLayoutParams(address_params);
		   if(resumeData.personalInfo.address != null){
			   tv_address.setText(resumeData.personalInfo.address);
			   }else{
				   tv_address.setText("");
			   }
			ViewHelper.styleText("#000000", tv_address, 8);
			tv_address.setTypeface(typeface, Typeface.NORMAL);
			right_linearlayout.addView(tv_address);
			
			
	
			TextView tv_phone = new TextView(context);
			// Gravity END right-aligns the phone text inside a full-width view, lining it up with
			// the address block.
			tv_phone.setGravity(Gravity.END);
			RelativeLayout.LayoutParams phone_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_phone.setLayoutParams(phone_params);
		   if(resumeData.personalInfo.phone != null){
			   tv_phone.setText(resumeData.personalInfo.phone);
			   }else{
				   tv_phone.setText("");
			   }
			ViewHelper.styleText("#000000", tv_phone, 8);
			tv_phone.setTypeface(typeface, Typeface.NORMAL);
			right_linearlayout.addView(tv_phone);
			
			

			TextView tv_email = new TextView(context);
			// Right-aligned like the phone line; a null email shows as an empty line that still
			// takes up space.
			tv_email.setGravity(Gravity.END);
			RelativeLayout.LayoutParams email_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_email.setLayoutParams(email_params);
		   if(resumeData.personalInfo.email != null){
			   tv_email.setText(resumeData.personalInfo.email);
			   }else{
				   tv_email.setText("");
			   }
			ViewHelper.styleText("#000000", tv_email, 8);
			tv_email.setTypeface(typeface, Typeface.NORMAL);
			right_linearlayout.addView(tv_email);
			
			
//			right text
			TextView tv_date = new TextView(context);
			RelativeLayout.LayoutParams right_m = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// set margin
			right_m.setMargins(0, 50, 0, 0);
			tv_date.setLayoutParams(right_m);
			// Only a non-null date is parsed; the text must match dd/MM/yyyy and is shown with the
			// full month name, two-digit day and four-digit year.
			if(resumeData.personalInfo.date != null){
				try {
					// Both formatters use the default locale, so the month name follows the device
					// language.
					SimpleDateFormat theDate = new SimpleDateFormat("MMMM dd, yyyy");
					SimpleDateFormat deformat = new SimpleDateFormat("dd/MM/yyyy");
					String getdate =         theDate.format(deformat.parse(resumeData.personalInfo.date));
					
					
					tv_date.setText(getdate );
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			}else{
			   tv_date.setText("");
			   }
			
			ViewHelper.styleText("#000000", tv_date, 8);
			tv_date.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_date);

			TextView tv_user_name = new TextView(context);
			RelativeLayout.LayoutParams right_name = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// set margin
			right_name.setMargins(0, 50, 0, 0);
			tv_user_name.setLayoutParams(right_name);
			// The employer name fills this view and is reused in the greeting below.
			if(resumeData.personalInfo.employerName != null){
				try {
					tv_user_name.setText(resumeData.personalInfo.employerName);
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			}else{
				tv_user_name.setText("");
			   }
			ViewHelper.styleText("#000000", tv_user_name, 8);
			tv_user_name.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_user_name);
			
			TextView tv_company_name = new TextView(context);
			// ViewHelper sets full-width, wrap-height params with no margin, so the company lines
			// sit directly under the employer name.
			ViewHelper.setRelativeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, tv_company_name);
			if(resumeData.personalInfo.companyName != null){
				try {
					tv_company_name.setText(resumeData.personalInfo.companyName);
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			}else{
				tv_company_name.setText("");
			   }
			ViewHelper.styleText("#000000", tv_company_name, 8);
			tv_company_name.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_company_name);
			
			TextView tv_company_address = new TextView(context);
			ViewHelper.setRelativeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, tv_company_address);
			if(resumeData.personalInfo.companyAddress != null){
				try {
					tv_company_address.setText(resumeData.personalInfo.companyAddress);
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			}else{
				tv_company_address.setText("");
			   }
			ViewHelper.styleText("#000000", tv_company_address, 8);
			tv_company_address.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_company_address);	
			
			TextView tv_city = new TextView(context);
			ViewHelper.setRelativeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, tv_city);
			// This view shows employerDesignation, placed last in the employer block.
			if(resumeData.personalInfo.employerDesignation != null){
				try {
					tv_city.setText(resumeData.personalInfo.employerDesignation);
					
		        } catch (Exception e) {
		            e.printStackTrace();
		        }

			}else{
				tv_city.setText("");
			   }
			ViewHelper.styleText("#000000", tv_city, 8);
			tv_city.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_city);	
			
			

			TextView tv_dear = new TextView(context);

			RelativeLayout.LayoutParams tv_dear_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_dear_params.setMargins(0, 20, 0, 0);
			tv_dear.setLayoutParams(tv_dear_params);
			// A null or empty employer name gives the generic greeting resource; otherwise the
			// text is the dear resource, a space, the name and a trailing comma.
			if(resumeData.personalInfo.employerName == null || resumeData.personalInfo.employerName.equals("")){
				tv_dear.setText(context
					.getString(R.string.dear_sir_madam));
			}else{
				try {
					String dear = context.getString(R.string.dear);
					tv_dear.setText(dear + " " + resumeData.personalInfo.employerName + ",");
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
			ViewHelper.styleText("#000000", tv_dear, 8);
			tv_dear.setTypeface(typeface, Typeface.NORMAL);
			
			right_linearlayout.addView(tv_dear);
			
			TextView tv_paragraph1 = new TextView(context);
			

			RelativeLayout.LayoutParams tv_paragraph1_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_paragraph1_params.setMargins(0, 30, 0, 0);
			tv_paragraph1.setLayoutParams(tv_paragraph1_params);	
			if(resumeData.personalInfo.firstParagraph != null){
				try {
					// Four leading spaces indent the first line of each paragraph; a null
					// paragraph leaves an empty line with only its margin.
					tv_paragraph1.setText("    "+resumeData.personalInfo.firstParagraph );
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}else{
				tv_paragraph1.setText("");
			   }
			 
			ViewHelper.styleText("#000000", tv_paragraph1, 8);
			tv_paragraph1.setTypeface(typeface, Typeface.NORMAL);
			
			right_linearlayout.addView(tv_paragraph1);

			TextView tv_paragraph2 = new TextView(context);
			RelativeLayout.LayoutParams tv_paragraph2_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Paragraphs two and three use a 10 pixel gap, closer than the 30 pixels before the
			// first.
			tv_paragraph2_params.setMargins(0, 10, 0, 0);
			tv_paragraph2.setLayoutParams(tv_paragraph2_params);
			if(resumeData.personalInfo.secondParagraph != null){
				try {
					tv_paragraph2.setText("    "+resumeData.personalInfo.secondParagraph );
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}else{
				tv_paragraph2.setText("");
			   }
			ViewHelper.styleText("#000000", tv_paragraph2, 8);
			tv_paragraph2.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_paragraph2);

			TextView tv_paragraph3 = new TextView(context);
			RelativeLayout.LayoutParams tv_paragraph3_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_paragraph3_params.setMargins(0, 10, 0, 0);
			tv_paragraph3.setLayoutParams(tv_paragraph3_params);
			if(resumeData.personalInfo.finalParagraph != null){
				try {
					tv_paragraph3.setText("    "+resumeData.personalInfo.finalParagraph );
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}else{
				tv_paragraph3.setText("");
			   }
			ViewHelper.styleText("#000000", tv_paragraph3, 8);
			tv_paragraph3.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_paragraph3);

			TextView tv_sincerely_yours = new TextView(context);
			RelativeLayout.LayoutParams tv_sincerely_yours_params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			tv_sincerely_yours_params.setMargins(0, 50, 0, 0);
			tv_sincerely_yours.setLayoutParams(tv_sincerely_yours_params);
			// The closing text comes from a string resource, so it follows the app's translations,
			// and it gets a 50 pixel gap above.
			ViewHelper.setStyledText(context,R.string.sincerely_yours, tv_sincerely_yours, "#000000", 8);
			tv_sincerely_yours.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_sincerely_yours);	
			
			
			// signature image
			ImageView iv_signature = new ImageView(context);
			// The signature box always takes 200 by 100 pixels, so the name below keeps its place
			// even with no image.
			RelativeLayout.LayoutParams im_m = new RelativeLayout.LayoutParams(200, 100);
			iv_signature.setLayoutParams(im_m);
			String forward = resumeData.personalInfo.signature;
			// decodeFile returns null when the path cannot be decoded; then the ImageView stays
			// blank rather than failing.
			Bitmap bm_img = BitmapFactory.decodeFile(forward);	

			if(bm_img != null){
				iv_signature.setImageBitmap(bm_img);
			}
			
			right_linearlayout.addView(iv_signature);
			TextView tv_user_name1 = new TextView(context);
			RelativeLayout.LayoutParams right_name1 = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// set margin
			right_name1.setMargins(25, 0, 0, 0);
			tv_user_name1.setLayoutParams(right_name1);
			  if(resumeData.personalInfo.name != null){
				  tv_user_name1.setText(resumeData.personalInfo.name);
			   }else{
				  tv_user_name1.setText("");
			   }
			ViewHelper.styleText("#000000", tv_user_name1, 8);
			tv_user_name1.setTypeface(typeface, Typeface.NORMAL);

			right_linearlayout.addView(tv_user_name1);	
			 
			 // for adding views
			linearlayout.addView(left_linearlayout);
			linearlayout.addView(right_linearlayout);
			// Re-applies the page size before the row is attached, so the root uses the current
			// pageCount.
			resizePage();
			pageLayout.addView(linearlayout);
		
	}

	
	/**
	 * Rebuilds pageLayout's params from pageCount and repaints it white; pageLayout must already
	 * exist, or this throws.
	 */
	public void resizePage() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				1240, pageCount
						* 1753);
		pageLayout.setLayoutParams(layoutParams);
		pageLayout.setBackgroundColor(Color.parseColor("#ffffff"));
	}	
	
	/**
	 * Returns the stored page count, 1 unless something outside this file changes pageCount.
	 */
	public int getNumberOfPage(){
		return pageCount;
	}
}
