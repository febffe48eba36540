/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings screen
 * for this app's own package, started for result with request code 101 so the activity can
 * recognise that return in onActivityResult.
 */
package app.database;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class SettingsDialogListener implements DialogInterface.OnClickListener
{
    public final Activity activity;
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        final Activity activity = this.activity;

        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

        final int requestCode = 101;

        activity.startActivityForResult(intent, requestCode);

    }

    public SettingsDialogListener(Activity activity)
    {
        this.activity = activity;
    }
}
