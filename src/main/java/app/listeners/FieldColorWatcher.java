/*
 * Colors an icon by whether a text field is empty: on each text change the ImageView gets a color
 * filter of unchecked_field when the text is empty and checked_field otherwise. Only onTextChanged
 * acts; the other two callbacks do nothing.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.ReferencesActivity;
import androidx.core.content.ContextCompat;

public class FieldColorWatcher implements TextWatcher {
    /**
     * Any Context works here; it is used only to resolve the two color resources.
     */
    public final Context activity;
    public final ImageView imageView;

    public FieldColorWatcher(Context activity, ImageView i) {
        this.activity = activity;
        this.imageView = i;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field's whole text decides, not the characters this edit inserted.
        imageView.setColorFilter(ContextCompat.getColor(activity, (s.length() == 0 ? R.color.unchecked_field : R.color.checked_field)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
