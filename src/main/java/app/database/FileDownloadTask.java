/*
 * Downloads one file in the background by POSTing a small form body to baseUrl plus the file name,
 * and saves a 200 response body under the temp folder on external storage. Network availability is
 * checked once in the constructor, and that flag gates every later phase: the progress dialog
 * setup, the request, and whether onPostExecute calls SingleResultCallback.onResult or shows a
 * no-connection alert. The Context given to the constructor must implement SingleResultCallback,
 * because it is cast to that type and receives the result on the UI thread.
 */
package app.database;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Asynchronous file download task
 */
public class FileDownloadTask extends AsyncTask<Void, Void, Void>
{
    //proprties
    public Context context;

    public ProgressDialog progressDialog;


    /**
     * Sampled once when the task is built, so a connection that drops or returns before execute()
     * runs is not noticed.
     */
    public boolean connected = false;

    /**
     * Value handed to onResult; every connected run sets it to an empty string, so the callback
     * receives "" whether or not the file was saved.
     */
    public String result = "";

    public String fileName = "";

    public String baseUrl = "";

    public SingleResultCallback callback;

    public FileDownloadTask(Context ctx, String baseUrl, String filename)
    {
        this.context = ctx;
        this.baseUrl  = baseUrl;
        this.fileName = filename;
        connected = ResumeExporter.isNetworkAvailable(ctx);
        // Throws ClassCastException unless ctx implements SingleResultCallback.
        this.callback = (SingleResultCallback) ctx;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (connected) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(String.valueOf(R.string.loading));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public Void doInBackground(Void... params)
    {
        if (connected) {
            // The name is both the last part of the URL and the local file name: a baseUrl ending
            // in "/files/" with name "a.pdf" requests ".../files/a.pdf" and writes a.pdf locally.
            String fileUrl = baseUrl + this.fileName;
            String filename = this.fileName;
            try {
                HashMap<String,String> param = new HashMap<>();
                // encodeParams turns this one-entry map into the body "test=".
                param.put("test","");
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(ResumeExporter.encodeParams(param));
                writer.flush();
                writer.close();
                os.close();
                // Reading the status sends the request and waits for the reply; any status other
                // than 200 skips the save.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK)
                {

                    try {
                        // Creates the temp folder, parents included, if it is absent; the mkdirs
                        // result is not checked, so a failure shows up as an exception from
                        // FileOutputStream.
                        File directory= new File(Environment.getExternalStorageDirectory()+ ResumeUtils.ROOT_FOLDER+ResumeUtils.TEMP_FOLDER);
                        if(!directory.isDirectory()){
                            directory.mkdirs();
                        }
                        //write  in a file
                        InputStream is1=conn.getInputStream();
                        FileOutputStream fos;
                        File dir;
                        dir = new File(Environment.getExternalStorageDirectory(),ResumeUtils.ROOT_FOLDER+ResumeUtils.TEMP_FOLDER+filename);
                        fos = new FileOutputStream(dir);
                        int read = 0;
                        // 1 MiB chunk; read returns -1 at end of stream, which ends the copy loop.
                        byte[] bytes = new byte[1024*1024];

                        try {
                            while ((read = is1.read(bytes)) > 0) {
                                fos.write(bytes, 0, read);
                            }
                        } finally {
                            // The nested finally closes the network stream even when closing the
                            // file throws.
                            try {
                                fos.close();
                            } finally {
                                is1.close();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                }
            } catch (Exception e)
            {
                // Errors are only logged; onPostExecute still runs and reports the empty result.
                e.printStackTrace();
            }
            result = "";
        }

        return null;

    }

    @Override
    public void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        if (connected) {
            callback.onResult(this.result);
        }
        else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setMessage(R.string.check_internet)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new RetryDismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public static interface SingleResultCallback
    {
        public void onResult(String result);
    }
}
