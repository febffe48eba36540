/*
 * A dialog click listener that takes no action on any click, whatever button index arrives.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.WorkExpActivity;

public class WorkExpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The activity argument is not stored, so the listener keeps no state.
     */
    public WorkExpDialogClickListener(WorkExpActivity workExpActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
