/*
 * Handles the OK button of the no-connection alert that PdfDownloadTask shows, dismissing that
 * alert and doing nothing else.
 */
package app.database;

import android.content.DialogInterface;

/**
 * Dismiss listener for the no-connection dialog
 */
public class DismissListener implements DialogInterface.OnClickListener
{
    public DismissListener(PdfDownloadTask pdfDownloadTask)
    {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
