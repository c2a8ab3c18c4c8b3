/*
 * Keeps one Matrix as the image's transform and a scale relative to the fitted size. fit() resets
 * both whenever the view size or the drawable changes. A pinch multiplies the matrix about the
 * fingers' focus point, clamped between 1 and MAX_SCALE. A one-finger drag translates it, but only
 * while the image is enlarged. After each change keepInside() re-centres a side smaller than the
 * view or closes a gap at a covered edge, and canPanHorizontally reads the resulting bounds for a
 * parent pager.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fits the view and can be pinched up to MAX_SCALE and dragged while enlarged. It
 * tells ExtendedViewPager whether it can still pan sideways, so the pager turns the page only at
 * the image's edge.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Measured against the fitted size: 3 means three times as large as the fitted image.
     */
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * 1 means fitted; it must move in step with the matrix's zoom, which onScale keeps by applying
     * only the clamped ratio.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type setImageMatrix would have no effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamping before computing the factor keeps scale and matrix in agreement: at
                // scale 2.5 a gesture factor of 1.5 would give 3.75, is clamped to 3, and the
                // matrix is scaled by 3 / 2.5 = 1.2.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first useful fit happens here, because before layout the width is 0 and fit()
        // returns early.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture is refitted and its zoom reset to 1.
        fit();
    }

    /**
     * Shows the whole image centred, at scale 1.
     */
    private void fit() {
        Drawable d = getDrawable();
        // Leaves the matrix untouched until both the view and the drawable have a size; a drawable
        // without intrinsic size is never fitted.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000×500 image in a 500×500 view is scaled by 0.5 to
        // 500×250, with its top at 125.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        // Maps the drawable's own bounds through the matrix to get where it lies on screen; with
        // no drawable this is an empty rectangle.
        RectF rect = new RectF(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back so that no gap opens at an edge it covers.
     */
    private void keepInside() {
        RectF r = imageRect();
        float dx = 0;
        float dy = 0;
        // A side narrower than the view is centred: width 400 in a 500 view with left at 30 gives
        // dx = 50 - 30 = 20.
        if (r.width() <= getWidth()) {
            dx = (getWidth() - r.width()) / 2 - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        if (r.height() <= getHeight()) {
            dy = (getHeight() - r.height()) / 2 - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        // Only translates, so the zoom set by onScale is kept.
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * Whether the image can still move to show more on this side (positive: its right part, as
     * when the finger moves left).
     */
    public boolean canPanHorizontally(int direction) {
        RectF r = imageRect();
        // At fitted size, or when the image is no wider than the view, this returns false so the
        // pager takes the swipe.
        if (scale <= 1f || r.width() <= getWidth()) {
            return false;
        }
        // A 1 px margin absorbs float rounding, so an image resting at the edge counts as unable
        // to move further.
        return direction > 0 ? r.right > getWidth() + 1 : r.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so isInProgress is current when the move case checks
        // it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                }
                // Updated even when nothing is panned, so the next drag step starts from the
                // finger's current point without a jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from pointer 1 if pointer 0 went up, and
                // from pointer 0 otherwise.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Always consumed, so that the following move events keep arriving here.
        return true;
    }
}
