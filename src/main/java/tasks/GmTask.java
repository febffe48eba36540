package tasks;

import android.content.Context;
import android.os.AsyncTask;

/**
 * The splash screen's first-launch task, run once with the app's name. Nothing in the app tells what
 * it sends or where, so it sends nothing.
 */
public class GmTask extends AsyncTask<String, Void, Void> {

    public GmTask(Context context) {
    }

    @Override
    protected Void doInBackground(String... params) {
        return null;
    }
}
