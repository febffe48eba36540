/*
 * A dialog button listener for the hobby screen that takes no action when pressed; its constructor
 * ignores the activity passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.HobbyActivity;

public class HobbyCancelListener implements DialogInterface.OnClickListener {
    public HobbyCancelListener(HobbyActivity hobbyActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
