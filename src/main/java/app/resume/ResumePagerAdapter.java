package app.resume;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import api.ApiServer;
import app.database.FileDownloadTask;
import app.database.ResumeExporter;

import com.talbebex.makemyresume.R;

import app.listeners.ResumeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import r0.v_2;

/**
 * One page per entry in data, which is the caller's own list rather than a copy, so adding or
 * removing entries there changes the page count. The hosting activity must implement
 * OnImageClickListener.
 */
public class ResumePagerAdapter extends u0.a_2 {

    public Activity mActivity;
    public ArrayList<ResumeExporter> data = new ArrayList<ResumeExporter>();
    public LayoutInflater inflater;
    public OnImageClickListener mListener;
    public r3.c_2 displayOptions;

    public ResumePagerAdapter(Activity context, ArrayList<ResumeExporter> imageList) {
        mActivity = context;
        data = imageList;
        inflater = LayoutInflater.from(mActivity);
        // This cast throws ClassCastException at construction if the activity does not implement
        // OnImageClickListener, instead of failing on the first click.
        mListener = (OnImageClickListener) context;

        r3.c_2.b_2 optionsBuilder = new r3.c_2.b_2();
        optionsBuilder.g = true;
        optionsBuilder.i = true;
        optionsBuilder.j = s3.d_2.EXACTLY;
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        optionsBuilder.k.inPreferredConfig = bitmapConfig;
        optionsBuilder.m = true;
        optionsBuilder.o = new v3.b_2(300);
        displayOptions = optionsBuilder.a();
    }

    @Override
    public int a() {
        return data.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.item_resume_pager, container, false);
        // The image loader is configured again for every page.
        r3.d_2 imageLoader = r3.d_2.a();
        r3.e_2.b_2 builder = new r3.e_2.b_2(mActivity);
        if (builder.g == null) {
            builder.g = v_2.a(builder.k, builder.l, builder.n);
        } else {
            builder.i = true;
        }
        if (builder.h == null) {
            builder.h = v_2.a(builder.k, builder.l, builder.n);
        } else {
            builder.j = true;
        }
        if (builder.s == null) {
            if (builder.t == null) {
                builder.t = new o3.a_2();
            }
            Context context = builder.a;
            o3.a_2 diskCacheFileNameGenerator = builder.t;
            long diskCacheSize = builder.p;
            int diskCacheFileCount = builder.q;
            File reserveCacheDir = v_2.a(context, false);
            File individualCacheDir = new File(reserveCacheDir, "uil-images");
            // If the subfolder can neither be found nor created, the reserve directory itself is
            // used.
            if (individualCacheDir.exists() || individualCacheDir.mkdir()) {
                reserveCacheDir = individualCacheDir;
            }
            // The limited cache is built only when the size or the file count is positive. When
            // both are zero or negative, the other cache type is built instead.
            if (diskCacheSize > 0 || diskCacheFileCount > 0) {
                File reserveCacheDir2 = v_2.a(context, true);
                File individualCacheDir2 = new File(reserveCacheDir2, "uil-images");
                if (!individualCacheDir2.exists()) {
                    if (!individualCacheDir2.mkdir()) {
                        individualCacheDir2 = reserveCacheDir2;
                    }
                }
                n3.b_2 lruDiskCache = new n3.b_2(individualCacheDir2, diskCacheFileNameGenerator, diskCacheSize,
                        diskCacheFileCount);
                lruDiskCache.b = reserveCacheDir;
                builder.s = lruDiskCache;
            } else {
                builder.s = new m3.b_2(v_2.a(context, true), reserveCacheDir, diskCacheFileNameGenerator);
            }
        }

        if (builder.r == null) {
            int memoryCacheSize = builder.o;
            if (memoryCacheSize == 0) {
                // A zero size means one eighth of the heap limit, in bytes. For example, a 256 MB
                // heap gives 33554432.
                memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
            }
            builder.r = new q3.b_2(memoryCacheSize);
        }

        if (builder.m) {
            p3.a_2 memoryCache = builder.r;
            a4.d_2 keyFactory = new a4.d_2();
            builder.r = new q3.a_2(memoryCache, keyFactory);
        }
        if (builder.u == null) {
            Context context = builder.a;
            builder.u = new w3.a_2(context);
        }
        if (builder.v == null) {
            builder.v = new u3.a_2(builder.x);
        }
        if (builder.w == null) {
            builder.w = new r3.c_2.b_2().a();
        }

        r3.e_2 config = new r3.e_2(builder, null);

        imageLoader.a(config);
        ImageView imageView = imageLayout.findViewById(com.razorpay.R.id.image);
        ProgressBar progress_bar = imageLayout.findViewById(R.id.loading);
        // A saved copy is shown directly; otherwise the image is loaded and downloaded.
        String path = Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER + ResumeUtils.TEMP_FOLDER;
        File file2 = new File(path, data.get(position).data);
        if (file2.exists()) {
            // This path is joined by plain concatenation. It names the file checked above only if
            // TEMP_FOLDER ends with a separator. If decodeFile cannot decode the file, it returns
            // null and the view stays empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + ResumeUtils.ROOT_FOLDER + ResumeUtils.TEMP_FOLDER + data.get(position).data));
        } else {
            String imageUri = ApiServer.getResumePhotoUrl("xzczx").append(data.get(position).data).toString();
            y3.b_2 listenerImg = new y3.b_2() {

                @Override
                public void a(String imageUri, View view) {
                    progress_bar.setVisibility(View.VISIBLE);
                    // Every start callback also starts a FileDownloadTask for the same file name.
                    new FileDownloadTask(mActivity, "xzczx", data.get(position).data).execute();
                }

                @Override
                public void a(String imageUri, View view, Bitmap loadedImage) {
                    progress_bar.setVisibility(View.GONE);
                }

                @Override
                public void a(String imageUri, View view, s3.b_2 failReason) {
                    String message = null;
                    switch (failReason.a) {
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
                    Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                }
            };
            x3.b_2 imageViewTarget = new x3.b_2(imageView);
            if (imageLoader.a == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            r3.c_2 options = displayOptions;
            if (options == null) {
                options = imageLoader.a.r;
            }
            if (!TextUtils.isEmpty(imageUri)) {
                int viewWidth = imageViewTarget.d();
                int viewHeight = imageViewTarget.a();
                r3.e_2 conf = imageLoader.a;
                DisplayMetrics dm = conf.a.getDisplayMetrics();
                int width = conf.b;
                int height = conf.c;
                // The target size falls back from the view size to the configured size, then to
                // the screen size. An unmeasured view with no configured size on a 1080x1920
                // screen gives 1080x1920.
                if (width <= 0) width = dm.widthPixels;
                if (height <= 0) height = dm.heightPixels;
                if (viewWidth <= 0) viewWidth = width;
                if (viewHeight <= 0) viewHeight = height;
                s3.e_2 targetSize = new s3.e_2(viewWidth, viewHeight);
                // The size is part of the key, so the same URI at another size is a separate
                // memory-cache entry. For example, "<uri>_1080x1920".
                String key = imageUri + "_" + targetSize.a + "x" + targetSize.b;
                imageLoader.b.e.put(imageViewTarget.b(), key);
                listenerImg.a(imageUri, imageViewTarget.e());
                Bitmap bmp = (Bitmap) imageLoader.a.n.get(key);
                // A recycled bitmap cannot be drawn, so it is handled as a cache miss.
                if (bmp != null && !bmp.isRecycled()) {
                    a4.c_2.a("Load image from memory cache [%s]", key);
                    options.b();
                    options.o.a(bmp, imageViewTarget, s3.f_2.MEMORY_CACHE);
                    listenerImg.a(imageUri, imageViewTarget.e(), bmp);
                } else {
                    if (options.d != null || options.a != 0) {
                        Resources resources = imageLoader.a.a;
                        int res = options.a;
                        // When both a resource id and a drawable are set, the resource id wins.
                        Drawable drawable = res != 0 ? resources.getDrawable(res) : options.d;
                        imageViewTarget.a(drawable);
                    } else if (options.g) {
                        imageViewTarget.a((Drawable) null);
                    }
                    r3.g_2 engine = imageLoader.b;
                    // The first request for a URI creates its lock. Later requests for the same
                    // URI reuse it.
                    ReentrantLock lock = engine.f.get(imageUri);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.f.put(imageUri, lock);
                    }
                    r3.h_2 imageLoadingInfo = new r3.h_2(imageUri, imageViewTarget, targetSize, key, options, listenerImg, lock);
                    r3.g_2 engine_ = imageLoader.b;
                    Handler handler = r3.d_2.a(options);
                    r3.i_2 displayTask = new r3.i_2(engine_, imageLoadingInfo, handler);
                    // With q set, the task runs on the calling thread. Otherwise it is handed to
                    // the executor in d.
                    if (options.q) {
                        displayTask.run();
                    } else {
                        r3.g_2 taskEngine = imageLoader.b;
                        taskEngine.d.execute(new r3.f_2(taskEngine, displayTask));
                    }
                }
            } else {
                imageLoader.b.e.remove(imageViewTarget.b());
                listenerImg.a(imageUri, imageViewTarget.e());
                Drawable drawable = null;
                if (options.e != null || options.b != 0) {
                    Resources resources1 = imageLoader.a.a;
                    int res = options.b;
                    drawable = res != 0 ? resources1.getDrawable(res) : options.e;
                    imageViewTarget.a(drawable);
                } else {
                    imageViewTarget.a((Drawable) null);
                }
                listenerImg.a(imageUri, imageViewTarget.e(), (Bitmap) null);
            }
        }

        // The page view is inserted at index 0 of the container.
        container.addView(imageLayout, 0);
        // The click handler reads the page position back from this tag. For example, Integer 3
        // becomes "3" and parses back to 3.
        imageLayout.setTag(position);
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(Integer.parseInt(v.getTag().toString()));
            }
        });
        return imageLayout;
    }

    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean a(View view, Object object) {
        // The view itself was returned as the page's key object, so identity comparison is enough.
        return view == ((View) object);
    }

    @Override
    public Parcelable e() {
        // No state is saved, so pages are rebuilt after a restore.
        return null;
    }

    // Receives the position of a clicked page.
    public interface OnImageClickListener {
        void onItemClick(int position);
    }
}
