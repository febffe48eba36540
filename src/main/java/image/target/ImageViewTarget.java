package image.target;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import layout.ViewSize;
import logging.ErrorLog;

/**
 * Target bound to an ImageView. When the base class reports no size limit, it falls back to the
 * view's own max fields.
 */
public class ImageViewTarget extends ViewTarget {
  @Override
  public View getView() {
    return (ImageView) super.getView();
  }

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  // Reads an int field of ImageView by reflection; 0 when unset, out of range or unreadable
  public static int readIntField(Object object, String fieldName) {
    int value = 0;
    try {
      Field field = ImageView.class.getDeclaredField(fieldName);
      field.setAccessible(true);
      value = (Integer) field.get(object);
      // Integer.MAX_VALUE is treated like an unset field, so callers see either a real bound or 0.
      if(value <= 0 || value >= 2147483647) {
        value = 0;
      }
    }
    catch(Exception e) {
      ErrorLog.log(e);
      value = 0;
    }

    return value;
  }

  @Override
  public int getMaxHeight() {
    int height = super.getMaxHeight();
    // Only a non-positive base value triggers the reflective read. If the view has been collected,
    // the base value is returned as is.
    if(height <= 0) {
      ImageView view = (ImageView) this.viewReference.get();
      if(view != null) {
        height = ImageViewTarget.readIntField(view, "mMaxHeight");
      }
    }

    return height;
  }

  @Override
  public ViewSize getSize() {
    ImageView view = (ImageView) this.viewReference.get();
    if(view != null) {
      return ViewSize.of(view);
    }

    return super.getSize();
  }

  @Override
  public int getMaxWidth() {
    int width = super.getMaxWidth();
    if(width <= 0) {
      ImageView view = (ImageView) this.viewReference.get();
      if(view != null) {
        width = ImageViewTarget.readIntField(view, "mMaxWidth");
      }
    }

    return width;
  }
}
