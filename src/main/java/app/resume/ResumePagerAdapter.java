/*
 * Fills a ViewPager with one image page per ResumeExporter entry, keyed by the entry's name. The
 * constructor builds a single set of display options that is shared by every page. instantiateItem
 * shows a copy from the external storage temp folder when one exists. Otherwise it builds a server
 * URL, loads the image through Universal Image Loader and starts a FileDownloadTask for the same
 * name. Each page keeps its position as a tag, so a click can pass that index back to the hosting
 * Activity.
 */
package app.resume;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import api.ApiServer;
import app.database.FileDownloadTask;
import app.database.ResumeExporter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;

import java.io.File;
import java.util.ArrayList;

public class ResumePagerAdapter extends PagerAdapter {

    public Activity mActivity;
    public ArrayList<ResumeExporter> data = new ArrayList<ResumeExporter>();
    public LayoutInflater inflater;
    public OnImageClickListener mListener;
    public DisplayImageOptions displayOptions;

    public ResumePagerAdapter(Activity context, ArrayList<ResumeExporter> imageList) {
        mActivity = context;
        // The caller's list is stored, not copied, so changes to it made elsewhere change what
        // getCount and instantiateItem see.
        data = imageList;
        inflater = LayoutInflater.from(mActivity);
        // The Activity must implement OnImageClickListener, or this cast throws ClassCastException
        // while the adapter is being built.
        mListener = (OnImageClickListener) context;

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.resetViewBeforeLoading(true);
        optionsBuilder.cacheOnDisk(true);
        // EXACTLY makes the loader scale the image down to the target view's size before it is
        // shown.
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 1400 image takes
        // about 2.8 MB rather than 5.6 MB, with no alpha channel.
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.bitmapConfig(bitmapConfig);
        optionsBuilder.considerExifParams(true);
        // New images fade in over 300 milliseconds.
        optionsBuilder.displayer(new FadeInBitmapDisplayer(300));
        displayOptions = optionsBuilder.build();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_resume_pager, container, false);
        // The image loader is configured again for every page.
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(mActivity);
        ImageLoaderConfiguration config = builder.build();

        imageLoader.init(config);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        ProgressBar progress_bar = imageLayout.findViewById(R.id.loading);
        // A saved copy is shown directly; otherwise the image is loaded and downloaded.
        String path = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER + ResumeUtils.TEMP_FOLDER;
        // The file name is the entry's name, so two entries with the same name share one local
        // file.
        File file2 = new File(path, data.get(position).name);
        if (file2.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER + ResumeUtils.TEMP_FOLDER + data.get(position).name));
        } else {
            // The remote URL is the resume photo base from ApiServer with the entry name appended
            // to it.
            String imageUri = ApiServer.getResumePhotoUrl("xzczx").append(data.get(position).name).toString();
            SimpleImageLoadingListener listenerImg = new SimpleImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    progress_bar.setVisibility(View.VISIBLE);
                    // onLoadingStarted runs for each page whose file is missing, so a download is
                    // started every time such a page is created.
                    new FileDownloadTask(mActivity, "xzczx", data.get(position).name).execute();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    String message = null;
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "Input/Output error";
                            break;
                        case DECODING_ERROR:
                            message = "Image can't be decoded";
                            break;
                        case NETWORK_DENIED:
                            message = "Downloads are denied";
                            break;
                        case OUT_OF_MEMORY:
                            message = "Out Of Memory error";
                            break;
                        case UNKNOWN:
                            message = "Unknown error";
                            break;

                    }
                    // The toast uses the listener's view context, so the pager does not need to
                    // stay reachable here.
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                }
            };
            ImageViewAware imageViewTarget = new ImageViewAware(imageView);
            imageLoader.displayImage(imageUri, imageViewTarget, displayOptions, listenerImg);
        }

        // The view must be added to the container before it is returned, because ViewPager expects
        // instantiateItem to attach the page itself.
        container.addView(imageLayout, 0);
        imageLayout.setTag(position);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set above is turned back into an int, so the listener gets the adapter
                // position and not the pager's current item.
                mListener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        });
        return imageLayout;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough to match a view to its page.
        return view == ((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter keeps no state of its own across a save and restore.
        return null;
    }

    // Receives the position of a clicked page.
    public interface OnImageClickListener {
        /**
         * position is an index into the data list passed to the constructor.
         */
        void onItemClick(int position);
    }
}
