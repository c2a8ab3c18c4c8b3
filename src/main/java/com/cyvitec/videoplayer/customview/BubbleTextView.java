package com.cyvitec.videoplayer.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cyvitec.videoplayer.util.DensityUtil;

/**
 * Title bubble over a mark of the seek bar: a rounded box around its child (the title, id
 * rtvTitle) with an arrow at the bottom pointing at the mark. setLocationX centres the box on the
 * mark, but the box stays between the left and right borders; the arrow keeps pointing at the
 * mark inside the box.
 */
public class BubbleTextView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrowPath = new Path();
    private final RectF mBoxRect = new RectF();
    private int mArrowHeight;
    private int mCornerRadius;
    private int mLeftBorder;
    private int mRightBorder;
    /**
     * 标记的x坐标，父布局坐标系
     */
    private float mLocationX;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mArrowHeight = DensityUtil.dip2px(context, 5);
        mCornerRadius = DensityUtil.dip2px(context, 4);
        mPaint.setColor(Color.parseColor("#CC000000"));
        mPaint.setStyle(Paint.Style.FILL);
        // The arrow is drawn below the child, in the extra bottom padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + mArrowHeight);
        setWillNotDraw(false);
    }

    /**
     * 设置气泡可以移动的左右边界，父布局坐标系
     */
    public void setLeftAndRightBorder(int left, int right) {
        mLeftBorder = left;
        mRightBorder = right;
        updatePosition();
    }

    /**
     * 设置标记的x坐标，气泡的箭头指向这里
     */
    public void setLocationX(float x) {
        mLocationX = x;
        updatePosition();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setX depends on the laid-out left edge, so the position is worked out again here.
        updatePosition();
    }

    private void updatePosition() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        float left = mLocationX - width / 2f;
        if (left + width > mRightBorder) {
            left = mRightBorder - width;
        }
        if (left < mLeftBorder) {
            left = mLeftBorder;
        }
        setX(left);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxBottom = getHeight() - mArrowHeight;
        mBoxRect.set(0, 0, getWidth(), boxBottom);
        canvas.drawRoundRect(mBoxRect, mCornerRadius, mCornerRadius, mPaint);

        // Arrow tip under the mark, kept clear of the rounded corners.
        float arrowX = mLocationX - getX();
        float minX = mCornerRadius + mArrowHeight;
        float maxX = getWidth() - mCornerRadius - mArrowHeight;
        arrowX = Math.max(minX, Math.min(maxX, arrowX));
        mArrowPath.reset();
        mArrowPath.moveTo(arrowX - mArrowHeight, boxBottom);
        mArrowPath.lineTo(arrowX + mArrowHeight, boxBottom);
        mArrowPath.lineTo(arrowX, getHeight());
        mArrowPath.close();
        canvas.drawPath(mArrowPath, mPaint);
        super.onDraw(canvas);
    }
}
