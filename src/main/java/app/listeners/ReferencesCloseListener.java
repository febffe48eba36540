/*
 * Closes the reference dialog by showing the activity's add button again and dismissing
 * activity.dialog, the same two steps ReferenceSaveListener takes after a save.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferencesCloseListener implements DialogInterface.OnClickListener {
    public final ReferencesActivity activity;

    public ReferencesCloseListener(ReferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.addButton.show();
        activity.dialog.dismiss();
    }
}
