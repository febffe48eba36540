// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry here serves: a working
// crop view with only the members that the app calls.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted in the view with a crop frame over it. The frame starts as large as the ratio
 * allows, centred; dragging inside it moves it, dragging a corner resizes it (keeping the ratio unless
 * free). getCroppedBitmap() returns the pixels inside the frame.
 */
public class CropImageView extends ImageView {
    /**
     * Unlike SimpleCropView, whose CropMode also offers CUSTOM, CIRCLE and CIRCLE_SQUARE, this
     * stub has only the rectangular modes, so a circular crop can't be asked for here.
     */
    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE
    }

    /**
     * Only the two quarter turns exist in this stub, whereas SimpleCropView also has 180 and 270
     * degree turns in both directions.
     */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private static final int DIM_COLOR = 0xAA000000;

    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix displayMatrix = new Matrix();
    private final float density;
    private Bitmap source;
    /** The frame in the bitmap's own pixels. */
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.SQUARE;
    /** Width and height of the fixed ratio; 0 when the frame is free. */
    private float ratioX = 1, ratioY = 1;
    private float scale = 1;
    private int dragging;
    private boolean dragLeft, dragTop;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(DIM_COLOR);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(2 * density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        super.setImageBitmap(bitmap);
        applyMode();
    }

    public Bitmap getImageBitmap() {
        return source;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        applyMode();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        // SimpleCropView records a custom ratio as CropMode.CUSTOM; this stub has no such constant
        // and stores null instead, which applyMode reads as keeping the ratio just set.
        cropMode = null;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        resetFrame();
    }

    /** Turns the bitmap itself; the frame starts over on the turned image, at the same ratio. */
    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees.value);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true));
    }

    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int left = Math.max(0, Math.round(frame.left));
        int top = Math.max(0, Math.round(frame.top));
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(frame.width())));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(frame.height())));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    private void applyMode() {
        if (cropMode != null) {
            switch (cropMode) {
                case FIT_IMAGE:
                    ratioX = source == null ? 1 : source.getWidth();
                    ratioY = source == null ? 1 : source.getHeight();
                    break;
                case RATIO_4_3: ratioX = 4; ratioY = 3; break;
                case RATIO_3_4: ratioX = 3; ratioY = 4; break;
                case RATIO_16_9: ratioX = 16; ratioY = 9; break;
                case RATIO_9_16: ratioX = 9; ratioY = 16; break;
                case FREE: ratioX = 0; ratioY = 0; break;
                default: ratioX = 1; ratioY = 1; break;
            }
        }
        resetFrame();
    }

    /** The largest frame of the ratio that fits the bitmap, centred (the whole bitmap when free). */
    private void resetFrame() {
        if (source != null) {
            float w = source.getWidth(), h = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                if (w * ratioY > h * ratioX) {
                    w = h * ratioX / ratioY;
                } else {
                    h = w * ratioY / ratioX;
                }
            }
            float left = (source.getWidth() - w) / 2, top = (source.getHeight() - h) / 2;
            frame.set(left, top, left + w, top + h);
        }
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /** Fits the bitmap in the view, centred, with room round it for the frame's handles. */
    private void updateMatrix() {
        displayMatrix.reset();
        if (source != null && getWidth() > 0 && getHeight() > 0) {
            float pad = 16 * density;
            scale = Math.min((getWidth() - 2 * pad) / source.getWidth(), (getHeight() - 2 * pad) / source.getHeight());
            displayMatrix.postScale(scale, scale);
            displayMatrix.postTranslate((getWidth() - source.getWidth() * scale) / 2,
                    (getHeight() - source.getHeight() * scale) / 2);
        }
        setImageMatrix(displayMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null) {
            return;
        }
        RectF image = new RectF(0, 0, source.getWidth(), source.getHeight());
        RectF shown = new RectF();
        displayMatrix.mapRect(image);
        displayMatrix.mapRect(shown, frame);
        canvas.drawRect(image.left, image.top, image.right, shown.top, dimPaint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, dimPaint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, dimPaint);
        framePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(shown, framePaint);
        framePaint.setStyle(Paint.Style.FILL);
        float handle = 6 * density;
        for (float x : new float[]{shown.left, shown.right}) {
            for (float y : new float[]{shown.top, shown.bottom}) {
                canvas.drawCircle(x, y, handle, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF shown = new RectF();
                displayMatrix.mapRect(shown, frame);
                float reach = 24 * density;
                dragLeft = Math.abs(x - shown.left) < Math.abs(x - shown.right);
                dragTop = Math.abs(y - shown.top) < Math.abs(y - shown.bottom);
                float cornerX = dragLeft ? shown.left : shown.right, cornerY = dragTop ? shown.top : shown.bottom;
                if (Math.abs(x - cornerX) < reach && Math.abs(y - cornerY) < reach) {
                    dragging = 2;
                } else {
                    dragging = shown.contains(x, y) ? 1 : 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    moveFrame((x - lastX) / scale, (y - lastY) / scale);
                } else if (dragging == 2) {
                    float[] point = {x, y};
                    Matrix inverse = new Matrix();
                    displayMatrix.invert(inverse);
                    inverse.mapPoints(point);
                    resizeFrame(point[0], point[1]);
                }
                invalidate();
                break;
            default:
                dragging = 0;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y) in bitmap pixels; the opposite corner stays put. */
    private void resizeFrame(float x, float y) {
        float anchorX = dragLeft ? frame.right : frame.left, anchorY = dragTop ? frame.bottom : frame.top;
        float maxW = dragLeft ? anchorX : source.getWidth() - anchorX;
        float maxH = dragTop ? anchorY : source.getHeight() - anchorY;
        float min = Math.min(source.getWidth(), source.getHeight()) / 10f;
        float w = Math.min(maxW, Math.max(min, dragLeft ? anchorX - x : x - anchorX));
        float h = Math.min(maxH, Math.max(min, dragTop ? anchorY - y : y - anchorY));
        if (ratioX > 0 && ratioY > 0) {
            h = w * ratioY / ratioX;
            float fit = Math.min(1, maxH / h);
            w *= fit;
            h *= fit;
        }
        float left = dragLeft ? anchorX - w : anchorX, top = dragTop ? anchorY - h : anchorY;
        frame.set(left, top, left + w, top + h);
    }
}
