package app.preview;

import com.google.android.gms.ads.AdListener;


/**
 * The fragment argument is ignored, and onAdFailedToLoad(int) has an empty body.
 */
public class TemplateAdListener extends AdListener {
    public TemplateAdListener(Cover5PreviewFragment fragment){

    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
