/*
 * Handles a tap on a skill row's button. The view's tag, parsed as an int, is stored in
 * selectedIndex, and then the activity shows its delete confirmation.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.SkillsActivity;

public class SkillButtonClickListener implements View.OnClickListener {
    public final SkillsActivity.SkillsAdapter adapter;

    public SkillButtonClickListener(SkillsActivity.SkillsAdapter skillsAdapter) {
        adapter = skillsAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = Integer.parseInt(v.getTag().toString());
        adapter.activity.showDeleteConfirmation();
    }
}
