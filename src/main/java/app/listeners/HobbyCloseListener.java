/*
 * Closes the hobby dialog from a dialog button by showing the activity's fab again and dismissing
 * activity.dialog rather than the dialog handed to onClick.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.HobbyActivity;

public class HobbyCloseListener implements DialogInterface.OnClickListener {
    public final HobbyActivity activity;

    public HobbyCloseListener(HobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fab.show();
        activity.dialog.dismiss();
    }
}
