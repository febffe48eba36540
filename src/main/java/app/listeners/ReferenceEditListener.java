/*
 * Click handler for a reference row's edit control: it parses the view's tag as the row position
 * and opens the activity's reference dialog in mode 1 for that row.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.ReferencesActivity;

public class ReferenceEditListener implements View.OnClickListener {
    public final ReferencesActivity.ReferenceAdapter adapter;

    @Override
    public void onClick(View v) {
        ReferencesActivity activity = adapter.activity;
        activity.showReferenceDialog(1, Integer.parseInt(v.getTag().toString()));
    }

    public ReferenceEditListener(ReferencesActivity.ReferenceAdapter adapter) {
        this.adapter = adapter;
    }
}
