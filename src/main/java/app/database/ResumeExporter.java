/*
 * Static helpers for the resume screens: a connectivity check and form-urlencoding of request
 * params used by the download tasks, plus slicing of one tall rendered Bitmap into equal page
 * strips. addPreviewPages shows those strips as preview items in a layout, and exportPdf writes
 * the same strips as PDF pages, saves the file under the selected profile's folder and asks the
 * system to open it. Both slicers take the same total_pages and view_height, so preview and PDF
 * cut the bitmap at the same rows.
 */
package app.database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;
import util.ViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ResumeExporter
{
    public String name;
    public String title;
    public String text;
    public String note;
    public String extra;

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null&&activeNetworkInfo.isConnected();
    }

    /**
     * serialize the request params to string
     * @param params --> request params
     * @return string
     * @throws UnsupportedEncodingException
     */
    public static String encodeParams(HashMap<String,String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        // Joins entries with "&" in the map's iteration order, URL-encoding keys and values as
        // UTF-8: {"a b": "c&d"} gives "a+b=c%26d", and an empty map gives "".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first)
            {
                first = false;
            }
            else
            {
                result.append("&");
            }

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }


    /**
     * add pages on the preview
     */
    public static void addPreviewPages(Context context, int total_pages, Bitmap bitmap, LinearLayout resume_container, int view_height)
    {
        // Each strip starts view_height*i rows down and is bitmap height/total_pages tall; a
        // 1000x3000 bitmap with 3 pages and view_height 1000 gives strips at rows 0, 1000 and
        // 2000, each 1000 tall. A strip running past the bitmap bottom makes createBitmap throw
        // IllegalArgumentException.
        for (int i = 0; i < total_pages; i++)
        {
            if(bitmap!=null)
            {
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, view_height * i, bitmap.getWidth(), bitmap.getHeight() / total_pages);
                // Inflated with no parent, then added to the container so items stack in page
                // order.
                View resume_preview_item = LayoutInflater.from(context).inflate(R.layout.item_resume_preview_list, null, false);
                resume_container.addView(resume_preview_item);
                ImageView iv_resume_preview = (ImageView)resume_preview_item.findViewById(R.id.iv_resume_preview);
                iv_resume_preview.setImageBitmap(bm);
            }
        }
    }


    public static void exportPdf(Context context, String fileName, int total_pages, Bitmap bitmap, int view_height, int type)
    {
        File directory= null;
        // type 0 selects ResumeUtils.CL_FOLDER and 1 RESUME_FOLDER, each followed by the selected
        // profile name; any other type leaves directory null, and the isDirectory call, outside
        // the try, throws NullPointerException.
        if (type==0)
            directory = new File(Environment.getExternalStorageDirectory()+ ResumeUtils.CL_FOLDER+ResumeUtils.selectedProfileName+"/");
        else if (1 ==type)
        {
            directory = new File(Environment.getExternalStorageDirectory()+ ResumeUtils.RESUME_FOLDER+ResumeUtils.selectedProfileName+"/");
        }
        if(!directory.isDirectory()){
            directory.mkdirs();
        }

        File fileNme = new File(directory,ViewHelper.buildFileName(fileName, ".pdf").toString());

        PdfDocument document = null;
        try {
            document = new PdfDocument();

            for (int i = 0; i < total_pages; i++) {
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, view_height * i, bitmap.getWidth(), bitmap.getHeight() / total_pages);
                // Each page is exactly the size of its strip and is numbered from 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap1.getWidth(),
                        bitmap1.getHeight(), i + 1).create();

                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas = page.getCanvas();

                Paint paint = new Paint();

                canvas.drawBitmap(bitmap1, 0, 0, paint);

                document.finishPage(page);
            }

            try {

                FileOutputStream out = new FileOutputStream(fileNme);
                try {
                    document.writeTo(out);
                } finally {
                    // Closes the stream even if writeTo throws, before the IOException handler
                    // deletes the partial file.
                    out.close();
                }
                String path = fileNme.toString();
                // Registers the new file with the media scanner so other apps can find it; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });
                Intent open = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= 24) {
                    open.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileNme), "application/pdf");
                    open.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    open.setDataAndType(Uri.fromFile(fileNme), "application/pdf");
                }
                open.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    context.startActivity(open);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles PDFs; the file stays saved and only a message is
                    // shown.
                    Toast.makeText(context, context.getString(R.string.no_app_available_msg), Toast.LENGTH_LONG).show();
                }
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file so no broken PDF is left behind.
                fileNme.delete();
                Toast.makeText(context, "Could not save the PDF file", Toast.LENGTH_LONG).show();
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (document != null) {
                document.close();
            }
            Toast.makeText(context, "Could not create the PDF file", Toast.LENGTH_LONG).show();
        } catch (Error error) {
            // release the document before passing the error on
            document.close();
            // Errors such as OutOfMemoryError from bitmap work are rethrown after the document is
            // released.
            throw error;
        }
    }

}
