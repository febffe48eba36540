/*
 * Handles a tap on a language row's button. The view's tag, parsed as an int, becomes the
 * activity's mode, and then the activity's delete dialog is shown.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.LanguagesActivity;

public class LanguageButtonClickListener implements View.OnClickListener {
    public final LanguagesActivity.LanguagesAdapter adapter;

    public LanguageButtonClickListener(LanguagesActivity.LanguagesAdapter languagesAdapter) {
        adapter = languagesAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a decimal integer string, or parseInt throws. Mode is written before
        // showDeleteDialog runs, so it already holds this row's value at that point.
        adapter.activity.mode = Integer.parseInt(v.getTag().toString());
        adapter.activity.showDeleteDialog();
    }
}
