/*
 * A dialog button listener for the references screen that takes no action when pressed; its
 * constructor ignores the activity passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferencesCancelListener implements DialogInterface.OnClickListener {
    public ReferencesCancelListener(ReferencesActivity referencesActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
