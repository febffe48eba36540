/*
 * A dialog button listener for the education screen that takes no action when pressed; its
 * constructor ignores the activity passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.EducationActivity;

public class EducationCancelListener implements DialogInterface.OnClickListener {
    public EducationCancelListener(EducationActivity educationActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
