/*
 * Dialog button handler that cancels its dialog when any button is clicked.
 */
package app.database;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
