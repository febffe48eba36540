/*
 * Receives ad load failures for the cover letter preview and takes no action on them.
 */
package app.preview;

import com.google.android.gms.ads.AdListener;


public class ResumeAdErrorListener extends AdListener {

    public ResumeAdErrorListener(CoverLetterPreviewFragment2 act){

    }

    @Override

    public void onAdFailedToLoad(int errorCode) {


    }
}
