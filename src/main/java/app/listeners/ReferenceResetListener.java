/*
 * Click handler for a reference row's delete control: it stores the tag-parsed row position in
 * dialogMode, which ReferenceDeleteListener reads, and then asks the activity to confirm the
 * delete.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferenceResetListener implements View.OnClickListener {
    public final ReferencesActivity.ReferenceAdapter adapter;

    @Override
    public void onClick(View v) {
        ReferencesActivity activity = adapter.activity;
        activity.dialogMode = Integer.parseInt(v.getTag().toString());
        activity.confirmDelete();
    }

    public ReferenceResetListener(ReferencesActivity.ReferenceAdapter adapter) {
        this.adapter = adapter;
    }
}
