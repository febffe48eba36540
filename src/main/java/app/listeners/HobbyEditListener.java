/*
 * Click handler for a hobby row's edit control: it parses the view's tag as the row position and
 * opens the activity's edit dialog in mode 1 for that row.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.HobbyActivity;

public class HobbyEditListener implements View.OnClickListener {
    public final HobbyActivity.HobbyAdapter adapter;

    @Override
    public void onClick(View v) {
        HobbyActivity activity = adapter.activity;
        activity.showEditDialog(1, Integer.parseInt(v.getTag().toString()));
    }

    public HobbyEditListener(HobbyActivity.HobbyAdapter adapter) {
        this.adapter = adapter;
    }

}
