/*
 * Dialog button handler that does nothing; the activity passed to the constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferenceNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public ReferenceNoOpListener(ReferencesActivity activity) {
    }
}
