/*
 * Opens the activity's skill dialog with the literal 1 and the tapped row's tag parsed as an int.
 * The tag must be a decimal integer string.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.SkillsActivity;

public class SkillItemClickListener implements View.OnClickListener {
    public final SkillsActivity.SkillsAdapter adapter;

    public SkillItemClickListener(SkillsActivity.SkillsAdapter skillsAdapter) {
        adapter = skillsAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showSkillDialog(1,Integer.parseInt(v.getTag().toString()));
    }
}
