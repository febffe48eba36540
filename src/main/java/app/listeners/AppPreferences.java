/*
 * Wraps the app's private SharedPreferences file, named after the package, and exposes typed
 * getters and setters for a few fixed keys. The setters use apply, so each write is saved
 * asynchronously.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
    public String permissionCountKey = "TAG_APP_PERMISSION_COUNT";
    public SharedPreferences preferences;
    public String colorKey = "TAG_COLOR";

    public String fontPositionKey = "TAG_FONT_POS";
    public String fontSizeKey = "TAG_FONT_SIZE";

    public String tabNoKey = "TAG_TAB_NO";


    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public int getPermissionCount() {
        return preferences.getInt(permissionCountKey, 0);
    }

    public void setTabNo(int tabNo)
    {
        // Each setter opens its own editor and applies a single key.
        preferences.edit().putInt(tabNoKey,tabNo).apply();
    }

    public void setColor(String color) {
        preferences.edit().putString(colorKey,color).apply();
    }

    public String getFontSize() {
        // Returns an empty string when no font size has been stored.
        return preferences.getString(fontSizeKey, "");
    }

    public int getTabNo()
    {
        // Defaults to tab 1 when nothing has been stored.
        return preferences.getInt(tabNoKey,1);
    }
}
