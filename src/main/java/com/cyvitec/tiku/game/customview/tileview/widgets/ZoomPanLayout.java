package com.cyvitec.tiku.game.customview.tileview.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.cyvitec.tiku.game.customview.tileview.geom.FloatMathHelper;
import com.cyvitec.tiku.game.customview.tileview.view.TouchUpGestureDetector;

/**
 * A {@link ViewGroup} that shows a scene of a fixed size, lets the user pan it with a drag or a
 * fling and zoom it with a pinch. Children are laid out at the scaled scene size; the scroll
 * position is in scaled pixels.
 */
public class ZoomPanLayout extends ViewGroup {

    /**
     * How far the user may zoom out, beyond the lower scale limit.
     */
    public enum MinimumScaleMode {
        /** The scene always covers the whole view. */
        FILL,
        /** The whole scene fits inside the view. */
        FIT,
        /** Only the lower scale limit applies. */
        NONE
    }

    private static final int SLIDE_DURATION = 400;

    private int mBaseWidth;
    private int mBaseHeight;
    private int mScaledWidth;
    private int mScaledHeight;

    private float mScale = 1;
    private float mMinScale = 0;
    private float mMaxScale = 1;
    private MinimumScaleMode mMinimumScaleMode = MinimumScaleMode.FILL;
    private boolean mZoomEnabled = true;

    private boolean mIsDragging;
    private boolean mIsScaling;
    private boolean mIsFlinging;
    private boolean mIsSliding;

    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    private final TouchUpGestureDetector mTouchUpGestureDetector;
    private ValueAnimator mSlideAnimator;

    public ZoomPanLayout(Context context) {
        this(context, null);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomPanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mTouchUpGestureDetector = new TouchUpGestureDetector(event -> {
            mIsDragging = false;
            mIsScaling = false;
            if (!mIsFlinging) {
                onPanEnd();
            }
            return true;
        });
    }

    /**
     * Sets the size of the scene at scale 1.
     */
    public void setSize(int width, int height) {
        mBaseWidth = width;
        mBaseHeight = height;
        updateScaledSize();
        requestLayout();
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Sets the scale, kept inside the scale limits, and keeps the scroll position inside the
     * scaled scene.
     */
    public void setScale(float scale) {
        float newScale = clampScale(scale);
        if (newScale == mScale) {
            return;
        }
        mScale = newScale;
        updateScaledSize();
        onScaleChanged(mScale);
        scrollTo(getScrollX(), getScrollY());
        requestLayout();
        invalidate();
    }

    public void setScaleLimits(float min, float max) {
        mMinScale = min;
        mMaxScale = max;
        setScale(mScale);
    }

    public void setMinimumScaleMode(MinimumScaleMode minimumScaleMode) {
        mMinimumScaleMode = minimumScaleMode;
        setScale(mScale);
    }

    /**
     * Turns pinch zoom on or off. Panning stays on.
     */
    public void canZoom(boolean zoomEnabled) {
        mZoomEnabled = zoomEnabled;
    }

    /**
     * Scrolls so that the given scene point, in unscaled units, is in the middle of the view at
     * the given scale, animated.
     */
    public void slideToAndCenterWithScale(float x, float y, float scale) {
        stopMotion();
        final float startScale = mScale;
        final float endScale = clampScale(scale);
        // Scene point now in the middle of the view.
        final float startX = (getScrollX() + getWidth() / 2f) / mScale;
        final float startY = (getScrollY() + getHeight() / 2f) / mScale;
        final float endX = x;
        final float endY = y;
        mIsSliding = true;
        mSlideAnimator = ValueAnimator.ofFloat(0f, 1f);
        mSlideAnimator.setDuration(SLIDE_DURATION);
        mSlideAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            setScale(startScale + (endScale - startScale) * fraction);
            float centerX = startX + (endX - startX) * fraction;
            float centerY = startY + (endY - startY) * fraction;
            scrollTo((int) (centerX * mScale - getWidth() / 2f), (int) (centerY * mScale - getHeight() / 2f));
        });
        mSlideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mIsSliding = false;
                onPanEnd();
            }
        });
        mSlideAnimator.start();
    }

    /**
     * Scroll positions are kept inside the scaled scene.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, mScaledWidth - getWidth());
        int maxY = Math.max(0, mScaledHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    /**
     * @return True while the user drags, flings or pinches, or the view slides to a point.
     */
    protected boolean isPanning() {
        return mIsDragging || mIsScaling || mIsFlinging || mIsSliding;
    }

    /**
     * Called after the scale changed.
     */
    protected void onScaleChanged(float scale) {
    }

    /**
     * Called when panning, zooming or sliding has ended.
     */
    protected void onPanEnd() {
    }

    /**
     * Called on a single tap.
     *
     * @param x Tap position in scaled pixels from the scene's left edge.
     * @param y Tap position in scaled pixels from the scene's top edge.
     */
    protected void onTap(int x, int y) {
    }

    /**
     * Stops a fling or slide in progress.
     */
    protected void stopMotion() {
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
        }
        mIsFlinging = false;
        if (mSlideAnimator != null) {
            mSlideAnimator.removeAllListeners();
            mSlideAnimator.cancel();
            mSlideAnimator = null;
        }
        mIsSliding = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean scaled = mScaleGestureDetector.onTouchEvent(event);
        boolean gestured = mGestureDetector.onTouchEvent(event);
        boolean touchedUp = mTouchUpGestureDetector.onTouchEvent(event);
        return scaled || gestured || touchedUp || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            if (mScroller.isFinished()) {
                mIsFlinging = false;
                onPanEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mScaledWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mScaledHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(0, 0, mScaledWidth, mScaledHeight);
            }
        }
        if (changed) {
            // The view size sets the lowest scale in FILL and FIT modes.
            setScale(mScale);
            scrollTo(getScrollX(), getScrollY());
        }
    }

    private float clampScale(float scale) {
        float min = mMinScale;
        if (mMinimumScaleMode != MinimumScaleMode.NONE && mBaseWidth > 0 && mBaseHeight > 0
                && getWidth() > 0 && getHeight() > 0) {
            float widthRatio = getWidth() / (float) mBaseWidth;
            float heightRatio = getHeight() / (float) mBaseHeight;
            float modeMin = mMinimumScaleMode == MinimumScaleMode.FILL
                    ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
            min = Math.max(min, modeMin);
        }
        return Math.max(min, Math.min(scale, mMaxScale));
    }

    private void updateScaledSize() {
        mScaledWidth = FloatMathHelper.scale(mBaseWidth, mScale);
        mScaledHeight = FloatMathHelper.scale(mBaseHeight, mScale);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            stopMotion();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // During a pinch the scale listener keeps the focus point in place.
            if (mScaleGestureDetector.isInProgress()) {
                return true;
            }
            mIsDragging = true;
            scrollTo(getScrollX() + (int) distanceX, getScrollY() + (int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mIsFlinging = true;
            mScroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY,
                    0, Math.max(0, mScaledWidth - getWidth()), 0, Math.max(0, mScaledHeight - getHeight()));
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap(getScrollX() + (int) e.getX(), getScrollY() + (int) e.getY());
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!mZoomEnabled) {
                return false;
            }
            mIsScaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The scene point under the fingers stays under them.
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            float sceneX = (getScrollX() + focusX) / mScale;
            float sceneY = (getScrollY() + focusY) / mScale;
            setScale(mScale * detector.getScaleFactor());
            scrollTo((int) (sceneX * mScale - focusX), (int) (sceneY * mScale - focusY));
            return true;
        }
    }
}
