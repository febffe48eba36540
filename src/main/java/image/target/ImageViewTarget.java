/*
 * Adapts an ImageView as a Universal Image Loader display target. When the base class reports no
 * usable width or height, the size falls back to the ImageView's maximum width or height, read by
 * reflection from its private fields. The scale type comes from the view while viewRef still
 * returns it, and decoded images are set straight into the view.
 */
package image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

public class ImageViewTarget extends ViewAware {
  @Override
  public View getWrappedView() {
    // The cast checks that the wrapped view is an ImageView, while the declared return type stays
    // View.
    return (ImageView) super.getWrappedView();
  }

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  // Reads an int field of ImageView by reflection; 0 when unset, out of range or unreadable
  public static int readIntField(Object object, String fieldName) {
    int value = 0;
    try {
      // The field is looked up on ImageView, so get succeeds only when the object is an ImageView.
      Field field = ImageView.class.getDeclaredField(fieldName);
      field.setAccessible(true);
      // The cast unboxes the value; a field that is not an int throws here, and the catch turns
      // that into 0.
      value = (Integer) field.get(object);
      // The upper bound 2147483647 is Integer.MAX_VALUE, so a maximum left at that value also
      // yields 0.
      if(value <= 0 || value >= 2147483647) {
        value = 0;
      }
    }
    catch(Exception e) {
      L.e(e);
      value = 0;
    }

    return value;
  }

  @Override
  public int getHeight() {
    int height = super.getHeight();
    // Example: when the base height is 0 and mMaxHeight holds 400, the result is 400; if the field
    // is unset or unreadable, the result stays 0.
    if(height <= 0) {
      ImageView view = (ImageView) this.viewRef.get();
      if(view != null) {
        height = ImageViewTarget.readIntField(view, "mMaxHeight");
      }
    }

    return height;
  }

  @Override
  public ViewScaleType getScaleType() {
    ImageView view = (ImageView) this.viewRef.get();
    if(view != null) {
      return ViewScaleType.fromImageView(view);
    }

    // Falls back to the base class when the view is no longer referenced.
    return super.getScaleType();
  }

  @Override
  public int getWidth() {
    int width = super.getWidth();
    // Same fallback as getHeight, using mMaxWidth; a positive base width is returned unchanged.
    if(width <= 0) {
      ImageView view = (ImageView) this.viewRef.get();
      if(view != null) {
        width = ImageViewTarget.readIntField(view, "mMaxWidth");
      }
    }

    return width;
  }

  @Override
  protected void setImageDrawableInto(Drawable drawable, View view) {
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  protected void setImageBitmapInto(Bitmap bitmap, View view) {
    ((ImageView) view).setImageBitmap(bitmap);
  }
}
