package app.preview;

/**
 * Failure callback that ignores every error code, so a failed load changes nothing.
 */
public class PreviewAdFailedListener extends j1.c_2 {

	public PreviewAdFailedListener(CoverPreviewFragmentB mainMenu){

	}

	@Override
	public void a(int errorCode) {

	}


}
