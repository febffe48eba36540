package font;

import android.content.Context;
import android.graphics.Bitmap;

import app.database.ResumeExporter;

/**
 * The network check under the names the screens call, and the bitmap that the photo picker hands
 * to the crop screen and back.
 */
public class NetworkUtils {
    public static Bitmap bitmap;

    public static boolean isNetworkAvailable(Context context) {
        return ResumeExporter.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
