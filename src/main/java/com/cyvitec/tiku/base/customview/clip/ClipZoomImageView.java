/*
 * Lets the user zoom and drag a picture behind a fixed square frame, then cuts out what the frame
 * shows. The first global layout after a picture is set fits it to the frame. Pinches and drags
 * then change one matrix, and each change runs keepFrameCovered before the matrix is applied. The
 * frame comes from the padding by the same formula ClipImageBorderView uses.
 */
package com.cyvitec.tiku.base.customview.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放、拖动的裁剪图片：图片始终盖满中间的正方形裁剪框，clip() 取出框内的部分。
 */
public class ClipZoomImageView extends AppCompatImageView implements
        ScaleGestureDetector.OnScaleGestureListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Zoom is capped at four times initScale, the scale that first fits the picture to the frame.
     */
    private static final float SCALE_MAX = 4.0f;

    private final Matrix scaleMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleGestureDetector;

    private float initScale = 1.0f;
    /**
     * Set to false once onGlobalLayout has fitted the current picture, so later layouts leave the
     * user's zoom alone.
     */
    private boolean once = true;
    private int horizontalPadding;
    private int cropType;

    private float lastX;
    private float lastY;
    /**
     * Pointer count from the last touch event, used to spot a finger going down or up mid-gesture.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new picture is fitted to the crop frame again on the next layout.
        once = true;
        requestLayout();
    }

    /**
     * The crop frame: a square as wide as the view less the horizontal padding, centred.
     */
    private RectF getClipRect() {
        float size = getWidth() - 2 * horizontalPadding;
        float top = (getHeight() - size) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    private float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Returns the picture's bounds on screen, or an empty rect at the origin when no drawable is
     * set.
     */
    private RectF getMatrixRect() {
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            scaleMatrix.mapRect(rect);
        }
        return rect;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Drawable d = getDrawable();
        if (!once || d == null || getWidth() == 0) {
            return;
        }
        once = false;
        RectF clip = getClipRect();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller side just covers the frame.
        initScale = Math.max(clip.width() / dw, clip.height() / dh);
        scaleMatrix.reset();
        // Centring the picture first and then scaling about the view's centre keeps it centred,
        // and thus over the frame, which is centred too.
        scaleMatrix.postTranslate((getWidth() - dw) / 2f, (getHeight() - dh) / 2f);
        scaleMatrix.postScale(initScale, initScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(scaleMatrix);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getScale();
        float factor = detector.getScaleFactor();
        // Scales only when there is room, that is when zooming in below the cap or out above
        // initScale; other gestures are ignored.
        if ((scale < SCALE_MAX * initScale && factor > 1.0f) || (scale > initScale && factor < 1.0f)) {
            // The factor is trimmed so the scale lands exactly on a limit; at scale 3.8 with
            // initScale 1 and factor 1.1, it becomes 4 / 3.8.
            if (factor * scale < initScale) {
                factor = initScale / scale;
            }
            if (factor * scale > SCALE_MAX * initScale) {
                factor = SCALE_MAX * initScale / scale;
            }
            scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            // Zooming about the fingers can pull an edge inside the frame, so the picture is
            // pushed back before the matrix is shown.
            keepFrameCovered();
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger is added or lifted the mean position jumps; re-anchoring here stops that
        // jump from moving the picture.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    scaleMatrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next touch re-anchor, whatever its pointer count.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the picture back so that no empty space shows inside the crop frame.
     */
    private void keepFrameCovered() {
        RectF rect = getMatrixRect();
        RectF clip = getClipRect();
        float dx = 0;
        float dy = 0;
        // While the picture is at least as large as the frame, only one side per axis can be
        // uncovered, so each axis takes the first edge found.
        if (rect.left > clip.left) {
            dx = clip.left - rect.left;
        } else if (rect.right < clip.right) {
            dx = clip.right - rect.right;
        }
        if (rect.top > clip.top) {
            dy = clip.top - rect.top;
        } else if (rect.bottom < clip.bottom) {
            dy = clip.bottom - rect.bottom;
        }
        scaleMatrix.postTranslate(dx, dy);
    }

    /**
     * The part of the picture inside the crop frame, at the size shown on screen.
     */
    public Bitmap clip() {
        RectF clip = getClipRect();
        // Renders the view as shown, including anything its own draw paints, then cuts the frame
        // out of that render.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        Bitmap result = Bitmap.createBitmap(bitmap, (int) clip.left, (int) clip.top,
                (int) clip.width(), (int) clip.height());
        // The cut may come back as the same bitmap object, so the full render is recycled only
        // when it is a separate one.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }
}
