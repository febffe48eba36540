/*
 * Uploads form fields plus up to two files, a picture and a signature, as one multipart/form-data
 * POST in the background, while a non-cancellable progress dialog is shown. The body is written in
 * order: the opening delimiter, the text fields from buildFormFields, then each present file part,
 * with one closing delimiter after whichever part comes last. The reply is stored in response and
 * passed, with the action field value, to the Context, which must implement UploadCallback; after
 * an IOException the callback still gets an empty response.
 */
package app.database;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.talbebex.makemyresume.R;

import util.ViewHelper;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Asynchronous file uploading task
 */

public class MultipartUploadTask extends AsyncTask<Void, Void, Void>
{
    //properties
    public URL connectURL;
    public Context context;
    public HashMap<String,String> formFields;
    public ArrayList<String> filePaths;
    public FileInputStream currentFile = null;
    public String response = "";
    //The callback
    public UploadCallback callback;
    public ProgressDialog progressDialog;
    public String action = "";

    public MultipartUploadTask(Context ct, HashMap<String,String> params, ArrayList<String> filePaths)
    {
        this.context = ct;
        // Throws ClassCastException unless ct implements UploadCallback.
        this.callback = (UploadCallback) ct;
        this.formFields = params;
        this.filePaths = filePaths;
        // Null when params has no "action" key, and the callback then receives null as the action.
        this.action = params.get("action");
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //method executed in the background
    @Override
    public Void doInBackground(Void... params)
    {
        //setting up multipart request
        try{
            // Must equal the boundary in buildFormFields, since each method builds delimiter lines
            // from its own copy.
            String boundaryKey = "*****";
            connectURL = new URL("zcxcx");
            HttpURLConnection conn = (HttpURLConnection)connectURL.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundaryKey);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            // The opening delimiter comes before the first part. Every part after it ends with a
            // delimiter line, and the last one is the closing delimiter.
            String head = "--" + boundaryKey + "\r\n";
            //add the text fields
            head += buildFormFields(formFields);
            // filePaths must hold at least two entries, index 0 the picture and index 1 the
            // signature, with an empty string meaning that file is left out; fewer entries throw
            // IndexOutOfBoundsException, which the IOException handler does not catch.
            if ("".equals(this.filePaths.get(0)) && "".equals(this.filePaths.get(1)))
            {
                // With no files, the trailing delimiter line becomes the closing one:
                // "--*****\r\n" turns into "--*****--\r\n".
                head = head.substring(0, head.length() - 2) + "--\r\n";
            }
            dos.writeBytes(head);
            int maxBufferSize = 8*1024;
            byte[] buffer;

            if (!"".equals(this.filePaths.get(0))) //add the profile picture
            {
                //adding the file via multipart
                dos.writeBytes("Content-Disposition: form-data; name=\"picture\";filename=\"picture\"" + "\r\n");
                dos.writeBytes("\r\n");
                //reading into the byte
                currentFile  = new FileInputStream(this.filePaths.get(0));
                int bytesAvailable = currentFile.available();
                // Chunk size follows what the stream reports as available, capped at 8 KiB; a
                // 20000-byte file goes out as 8192, 8192 and 3616 bytes, then available() gives 0,
                // the zero-length read returns 0 and the loop ends.
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];
                int bytesRead = currentFile.read(buffer, 0,bufferSize);
                while (bytesRead > 0)
                {
                    dos.write(buffer, 0, bufferSize);
                    bytesAvailable = currentFile.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = currentFile.read(buffer, 0,bufferSize);
                }
                dos.writeBytes("\r\n");
                // Closes the body here only when no signature part follows; otherwise a plain
                // delimiter opens the signature part.
                dos.writeBytes("--" + boundaryKey + ("".equals(this.filePaths.get(1)) ? "--" : "") + "\r\n");
                currentFile.close();
            }

            if (!"".equals(this.filePaths.get(1))) //add the signature
            {
                //adding the file via multipart
                dos.writeBytes("Content-Disposition: form-data; name=\"signature\";filename=\"signature\"" + "\r\n");
                dos.writeBytes("\r\n");
                //reading into the byte
                currentFile  = new FileInputStream(this.filePaths.get(1));
                int bytesAvailable = currentFile.available();
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                buffer = new byte[bufferSize];
                int bytesRead = currentFile.read(buffer, 0,bufferSize);
                while (bytesRead > 0)
                {
                    dos.write(buffer, 0, bufferSize);
                    bytesAvailable = currentFile.available();
                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = currentFile.read(buffer, 0,bufferSize);
                }
                dos.writeBytes("\r\n");
                // The signature is always the last part, so its delimiter is the closing one.
                dos.writeBytes("--" + boundaryKey + "--\r\n");
                currentFile.close();
            }

            dos.flush();
            InputStream is = conn.getInputStream();
            int ch;
            StringBuffer b =new StringBuffer();
            // Reads the reply until end of stream, turning each byte into one char.
            while( ( ch = is.read() ) != -1 ){ b.append( (char)ch ); }
            String s=b.toString();
            this.response = s;
            dos.close();
        }
        catch (IOException ioe)
        {
            // upload failed, the response stays as it was
            if (currentFile != null)
            {
                // Closes whichever file was open when the failure happened; response keeps its
                // initial empty string.
                try { currentFile.close(); } catch (IOException e) { }
            }
        }
        return null;
    }



    @Override
    public void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // Runs on the UI thread after doInBackground, whether or not the upload succeeded.
        this.callback.onUploadComplete(action, this.response);
    }

    //method for building the form components
    public static String buildFormFields(HashMap<String,String> formFields)
    {
        String boundaryKey = "*****";
        StringBuilder content = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = formFields.entrySet().iterator();
        Map.Entry<String, String> entry;
        while (iterator.hasNext())
        {
            entry = iterator.next();
            content.append(ViewHelper.buildHeader("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append("\r\n").toString());
            content.append("\r\n");
            content.append(entry.getValue());
            content.append("\r\n");
            content.append("--" + boundaryKey + "\r\n");
        }
        return content.toString();
    }

    public static interface UploadCallback
    {
        public void onUploadComplete(String action, String response);
    }
}
