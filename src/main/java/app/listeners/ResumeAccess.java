/*
 * Stores boolean access flags in the private SharedPreferences file named Resume. putFlag writes a
 * single flag, setAllAccess writes one value to the VIP flag and to every numbered resume and
 * cover flag, and getFlag reads a flag back. The writes and reads share the file name and key
 * strings, so a change to either must be made in both places.
 */
package app.listeners;

import android.app.Activity;
import android.content.SharedPreferences;

public class ResumeAccess {
    public static void putFlag(Activity activity, String str, boolean z) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously before returning.
        SharedPreferences.Editor edit = activity.getSharedPreferences("Resume", 0).edit();
        edit.putBoolean(str, z);
        edit.commit();
    }

    /**
     * Writes the same value to VIP_ACCESS and to the resume and cover flags numbered 2 to 10,
     * which makes 19 commits in total.
     */
    public static void setAllAccess(Activity activity, boolean z) {
        putFlag(activity, "VIP_ACCESS", z);
        putFlag(activity, "RESUME2", z);
        putFlag(activity, "RESUME3", z);
        putFlag(activity, "RESUME4", z);
        putFlag(activity, "RESUME5", z);
        putFlag(activity, "RESUME6", z);
        putFlag(activity, "RESUME7", z);
        putFlag(activity, "RESUME8", z);
        putFlag(activity, "RESUME9", z);
        putFlag(activity, "RESUME10", z);
        putFlag(activity, "COVER2", z);
        putFlag(activity, "COVER3", z);
        putFlag(activity, "COVER4", z);
        putFlag(activity, "COVER5", z);
        putFlag(activity, "COVER6", z);
        putFlag(activity, "COVER7", z);
        putFlag(activity, "COVER8", z);
        putFlag(activity, "COVER9", z);
        putFlag(activity, "COVER10", z);
    }

    /**
     * Returns true only after VIP_ACCESS has been written as true, because getFlag defaults to
     * false.
     */
    public static boolean hasVipAccess(Activity activity) {
        return getFlag(activity, "VIP_ACCESS");
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getFlag(Activity activity, String str) {
        if (activity != null) {
            return activity.getSharedPreferences("Resume", 0).getBoolean(str, false);
        }
        // A null activity throws instead of returning false.
        throw new RuntimeException("Activity Not Null");
    }
}
