/*
 * Dialog button handler that does nothing; the activity passed to the constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.HobbyActivity;

public class HobbyNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public HobbyNoOpListener(HobbyActivity activity) {
    }
}
