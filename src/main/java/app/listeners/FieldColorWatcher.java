package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.talbebex.makemyresume.R;
import com.talbebex.makemyresume.ReferencesActivity;
import colors.ColorResolver;

/**
 * Tints an icon beside a field with the checked or unchecked color on every text change.
 */
public class FieldColorWatcher implements TextWatcher {
    public final ReferencesActivity activity;
    public final ImageView imageView;

    public FieldColorWatcher(ReferencesActivity activity, ImageView i) {
        this.activity = activity;
        this.imageView = i;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count is the number of characters the edit inserted, not the field's length. For
        // example, deleting one character of "abc" gives count 0 and the unchecked color, although
        // "ab" remains.
        imageView.setColorFilter(ColorResolver.resolve(activity, (count == 0 ? R.color.unchecked_field : R.color.checked_field)));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
