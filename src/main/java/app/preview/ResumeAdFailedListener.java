package app.preview;

/**
 * Failure callback that ignores every error code, so a failed load changes nothing.
 */
public class ResumeAdFailedListener extends j1.c_2 {

	public ResumeAdFailedListener(CoverPreviewFragment mainMenu){

	}

	@Override
	public void a(int errorCode) {

	}


}
