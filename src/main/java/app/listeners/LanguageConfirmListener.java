/*
 * Dialog button handler that shows the activity's floating add button again and dismisses the
 * activity's current dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.talbebex.makemyresume.LanguagesActivity;

public class LanguageConfirmListener implements DialogInterface.OnClickListener {
    public final LanguagesActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fab.show();
                activity.dialog.dismiss();
    }

    public LanguageConfirmListener(LanguagesActivity activity) {
        this.activity = activity;
    }
}
