/*
 * Draws three five-pointed stars side by side, painting each with the on paint once the shown
 * count reaches its position and with the off paint otherwise. setStar clamps the request to 0..3
 * and either applies it at once or animates a fractional count up from 0, with each update
 * invalidating the view. onDraw fits the stars into equal square cells and rebuilds one shared
 * Path for each star.
 */
package com.garrora.qingke.sdkbase.wdt.customview.star;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of three stars, the first starCount of them lit. setStar with animation lights them one
 * after another.
 */
public class RatingBarView extends View {

    private static final int STAR_NUM = 3;

    private final Paint mOnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Fractional while animating. Star i (0-based) is lit once this reaches i + 1, so a value of
     * 1.7 lights only the first star.
     */
    private float mShownStars;
    private ValueAnimator mAnimator;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnPaint.setColor(Color.parseColor("#FFC524"));
        mOffPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setStar(int starCount, boolean animation) {
        // Cancelling first stops an older animation from overwriting mShownStars after this call.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        float target = Math.max(0, Math.min(STAR_NUM, starCount));
        if (animation && target > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, target);
            // The duration is 300 ms per requested star, so setStar(2, true) runs for 600 ms.
            animator.setDuration(300L * starCount);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mShownStars = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator = animator;
            animator.start();
        } else {
            mShownStars = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is a square whose side is the smaller of a third of the width and the full
        // height. A 300x60 view gets 60 px cells, centred from startX = (300 - 180) / 2 = 60.
        float cell = Math.min(getWidth() / (float) STAR_NUM, getHeight());
        float startX = (getWidth() - cell * STAR_NUM) / 2;
        for (int i = 0; i < STAR_NUM; i++) {
            float cx = startX + cell * i + cell / 2;
            // An outer radius of 0.45 of the cell leaves a gap between neighbouring stars.
            buildStar(cx, getHeight() / 2f, cell * 0.45f);
            canvas.drawPath(mStarPath, i + 1 <= mShownStars ? mOnPaint : mOffPaint);
        }
    }

    /**
     * Five-pointed star centred on (cx, cy) with outer radius r.
     */
    private void buildStar(float cx, float cy, float r) {
        // The one Path is reused for every star, so it must be cleared before each build.
        mStarPath.reset();
        float inner = r * 0.45f;
        // Ten vertices 36 degrees apart alternate between the outer and inner radius, starting at
        // -90 degrees so the first point is the top tip.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
