/*
 * AdListener that takes a CoverPreviewFragment without storing it and gives onAdFailedToLoad an
 * empty body.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;

public class ResumeAdFailedListener extends AdListener {

	public ResumeAdFailedListener(CoverPreviewFragment mainMenu){

	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

	}


}
