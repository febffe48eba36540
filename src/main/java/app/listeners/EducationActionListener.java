/*
 * Handles taps on an education row's action control: the row position parsed from the view's tag
 * is stored in the activity's selectedIndex before showDeleteDialog runs; EducationDeleteListener
 * reads that index to pick the row it removes.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.EducationActivity;

public class EducationActionListener implements View.OnClickListener {
    public final EducationActivity.EducationAdapter holder;

    public EducationActionListener(EducationActivity.EducationAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EducationActivity activity = holder.activity;
        // the tapped row's position, which the delete listener reads
        activity.selectedIndex = Integer.parseInt(v.getTag().toString());
        activity.showDeleteDialog();
    }
}
