/*
 * A dialog button listener that keeps no reference to the activity passed in and takes no action
 * on any button click.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.LanguagesActivity;

public class LanguagesDialogClickListener implements DialogInterface.OnClickListener {
    public LanguagesDialogClickListener(LanguagesActivity languagesActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
