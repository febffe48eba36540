package common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.talbebex.makemyresume.R;

/**
 * Tints the check icon beside a field: the checked color while the field holds text, the
 * unchecked color when it is empty. The field watchers of the contact and cover-letter screens
 * share this body.
 */
public class FieldCheckWatcher implements TextWatcher {
    public final Context context;
    public final ImageView checkIcon;

    public FieldCheckWatcher(Context context, ImageView checkIcon) {
        this.context = context;
        this.checkIcon = checkIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkIcon.setColorFilter(ContextCompat.getColor(context,
                s.toString().trim().length() == 0 ? R.color.unchecked_field : R.color.checked_field));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
