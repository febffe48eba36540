/*
 * Click handler for a hobby row's delete control: it stores the tag-parsed row position in the
 * activity's mode field, which HobbyDeleteListener reads, then shows the delete dialog.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.HobbyActivity;

public class HobbyResetListener implements View.OnClickListener {
    public final HobbyActivity.HobbyAdapter adapter;

    @Override
    public void onClick(View v) {
        HobbyActivity activity = adapter.activity;
        activity.mode = Integer.parseInt(v.getTag().toString());
        activity.showDeleteDialog();
    }

    public HobbyResetListener(HobbyActivity.HobbyAdapter adapter) {
        this.adapter = adapter;
    }
}
