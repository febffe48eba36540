/*
 * Handles a tap on a language row by opening the activity's edit dialog with the literal 1 and the
 * row view's tag parsed as an int. The tag must be a decimal integer string.
 */
package app.listeners;

import android.view.View;

import com.talbebex.makemyresume.LanguagesActivity;

public class LanguageItemClickListener implements View.OnClickListener {
    public final LanguagesActivity.LanguagesAdapter adapter;

    public LanguageItemClickListener(LanguagesActivity.LanguagesAdapter languagesAdapter) {
        adapter = languagesAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showEditDialog(1,Integer.parseInt(v.getTag().toString()));
    }
}
