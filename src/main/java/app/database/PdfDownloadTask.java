/*
 * Runs a background request chosen by the url and reports to the Context, which must implement
 * DownloadCallback, through onDownloadComplete with the action given at construction. When the url
 * equals the fixed string tested in doInBackground, the reply is read as text and becomes the
 * result; otherwise the params are POSTed and a 200 reply is saved as a PDF in the selected
 * profile's resume folder, leaving the result empty. Network availability is sampled once in the
 * constructor; without it no request is made and a no-connection alert is shown instead.
 */
package app.database;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Asynchronous pdf download task
 */
public class PdfDownloadTask extends AsyncTask<Void, Void, Void>
{
    //proprties
    public Context context;

    public ProgressDialog progressDialog;

    public HashMap<String,String> params;

    /**
     * Captured once in the constructor and checked again in each later phase.
     */
    public boolean connected = false;

    public String result = "";

    public String action = "";

    public String fileName = "";

    public String url = "";

    public DownloadCallback callback;

    public PdfDownloadTask(Context ctx, String url, HashMap<String, String> params, String filename, String action)
    {
        this.context = ctx;
        this.url  = url;
        this.fileName = filename;
        // Throws ClassCastException unless ctx implements DownloadCallback.
        this.callback = (DownloadCallback) ctx;
        this.params = params;
        this.action = action;
        connected = ResumeExporter.isNetworkAvailable(ctx);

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
            String response = "";
            if (url.equals("xzcxz")) {
                // The local names result and url shadow the fields; this.url holds the address
                // string.
                StringBuilder result = new StringBuilder();
                try {
                    URL url = new URL(this.url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // A connection left at default settings issues a GET with no request body.
                    conn.connect();
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

                    String line;
                    // readLine strips line terminators, so lines are joined with no separator: a
                    // reply of "a" and "b" on two lines gives "ab".
                    while ((line = br.readLine()) != null) {
                            result.append(line);
                    }
                    response = result.toString();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    URL url = new URL(this.url);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(15000);
                    conn.setConnectTimeout(15000);
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    // The body is params in form-urlencoded form, e.g. {"id": "7"} gives "id=7".
                    writer.write(ResumeExporter.encodeParams(this.params));
                    writer.flush();
                    writer.close();
                    os.close();
                    int responseCode = conn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK)
                    {

                        InputStream is1 = null;
                        FileOutputStream fos = null;
                        try {
                            // Target folder is the resume folder plus the selected profile name,
                            // the same folder exportPdf uses for type 1.
                            File directory= new File(Environment.getExternalStorageDirectory()+ ResumeUtils.RESUME_FOLDER+ResumeUtils.selectedProfileName+"/");
                            if(!directory.isDirectory()){
                                directory.mkdirs();
                            }
                            //write the bytes in file
                            is1=conn.getInputStream();
                            File dir;
                            // ".pdf" is appended to fileName, so fileName "cv" becomes cv.pdf in
                            // that folder.
                            dir = new File(Environment.getExternalStorageDirectory(),ResumeUtils.RESUME_FOLDER+ResumeUtils.selectedProfileName+"/"+fileName + ".pdf");
                            fos = new FileOutputStream(dir);
                            int read = 0;
                            byte[] bytes = new byte[1024*1024];

                            while ((read = is1.read(bytes)) > 0) {
                                    fos.write(bytes, 0, read);
                            }
                            fos.close();

                            is1.close();
                        } catch (Exception e) {
                            e.printStackTrace();


                        } finally {
                            // Closes again in case the copy threw before the streams were closed
                            // above; failures while closing are ignored.
                            try { if (fos != null) fos.close(); } catch (Exception ignored) {}
                            try { if (is1 != null) is1.close(); } catch (Exception ignored) {}
                        }
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            // On the POST path response is still empty, so the callback receives "" even after a
            // saved file.
            result = response;
        }

        return null;

    }

    @Override
    public void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        if (connected) {
            // Called on the UI thread; a failed request also lands here, with an empty result.
            callback.onDownloadComplete(action, this.result);
        }
        else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setMessage(R.string.check_internet)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DismissListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public static interface DownloadCallback
    {
        public void onDownloadComplete(String action, String result);
    }

}
