/*
 * Wraps a platform WindowInsets held as a plain Object and exposes its system window insets. wrap
 * and unwrap map null to null, so a missing value passes through unchanged. Every accessor casts
 * on each call, so the wrapped value must be a WindowInsets.
 */
package app.insets;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    public final Object insets;

    public WindowInsetsCompat(Object insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat wrap(Object insets) {
        return insets == null ? null : new WindowInsetsCompat(insets);
    }

    public static Object unwrap(WindowInsetsCompat insets) {
        return insets == null ? null : insets.insets;
    }

    public int getBottomInset() {
        return ((WindowInsets) this.insets).getSystemWindowInsetBottom();
    }

    /**
     * WindowInsets.replaceSystemWindowInsets returns a new insets object, so this wrapper stays
     * unchanged and a fresh wrapper is returned.
     */
    public WindowInsetsCompat replaceSystemInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsCompat(((WindowInsets) this.insets).replaceSystemWindowInsets(left, top, right, bottom));
    }

    public int getLeftInset() {
        return ((WindowInsets) this.insets).getSystemWindowInsetLeft();
    }

    public int getRightInset() {
        return ((WindowInsets) this.insets).getSystemWindowInsetRight();
    }

    public int getTopInset() {
        return ((WindowInsets) this.insets).getSystemWindowInsetTop();
    }

    public boolean isConsumed2() {
        return ((WindowInsets) this.insets).isConsumed();
    }

    /**
     * Two wrappers are equal when their wrapped objects are equal or both null. hashCode returns 0
     * for null to stay consistent with this.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || WindowInsetsCompat.class != other.getClass()) {
            return false;
        }
        WindowInsetsCompat that = (WindowInsetsCompat) other;
        Object obj = this.insets;
        Object obj2 = that.insets;
        if (obj == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj.equals(obj2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object obj = this.insets;
        return obj == null ? 0 : obj.hashCode();
    }
}
