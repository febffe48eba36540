package util;

import android.widget.EditText;

/**
 * Small pieces that the screens and templates share: reading a field's text, building strings.
 */
public class ViewHelper {

    /** The field's text without leading and trailing blanks. */
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static int getLength(EditText editText) {
        return getText(editText).length();
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder buildFileName(String name, String extension) {
        return concat(name, extension);
    }

    public static StringBuilder buildHeader(String text) {
        return new StringBuilder().append(text);
    }
}
