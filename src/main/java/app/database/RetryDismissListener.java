/*
 * Handles the OK button of the no-connection alert that FileDownloadTask shows, dismissing that
 * alert without starting another download.
 */
package app.database;

import android.content.DialogInterface;

/**
 * Dismiss listener for the no-connection dialog
 */
public class RetryDismissListener implements DialogInterface.OnClickListener
{
    public RetryDismissListener(FileDownloadTask fileDownloadTask)
    {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
