package app.preview;

import com.google.android.gms.ads.AdListener;


/**
 * The fragment argument is not kept, and onAdFailedToLoad(int) does nothing.
 */
public class PreviewAdListener extends AdListener {
    public PreviewAdListener(Cover10PreviewFragment fragment){

    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
