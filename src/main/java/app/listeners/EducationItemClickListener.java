/*
 * Opens the education dialog for the tapped row, passing the literal 1, then the row position
 * parsed from the view's tag, then the activity.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.EducationActivity;

public class EducationItemClickListener implements View.OnClickListener {
    public final EducationActivity.EducationAdapter holder;

    public EducationItemClickListener(EducationActivity.EducationAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold a decimal integer as text, or Integer.parseInt throws
        // NumberFormatException.
        holder.activity.showQualificationDialog(1, Integer.parseInt(v.getTag().toString()), holder.activity);
    }
}
