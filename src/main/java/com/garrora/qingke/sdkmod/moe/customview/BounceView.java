/*
 * Draws three rounded vertical bars in one colour whose top edges move as transY changes. The two
 * outer bars move in one direction and the middle bar in the other. onSizeChanged fixes the bar
 * width and starting heights from the content size, and each setTransY call redraws with them.
 */
package com.garrora.qingke.sdkmod.moe.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.garrora.qingke.sdkmod.moe.R;

/**
 * 三根竖条上下跳动的动画View
 */
public class BounceView extends View {
private Paint mPaint;
    private float mLineFirstHeight;
    private float mLineSendHeight;
    private float mLineThridHeight;
    private float mLineWidth;
    private float mBottom;
    private RectF rectTop = new RectF();
    private RectF rectDown =new RectF();
    private RectF rectTopTwo =new RectF();
    private float transY;

    public BounceView(Context context) {
        super(context);
        init();
    }

    public BounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BounceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Keep
    public float getTransY() {
        return transY;
    }

    @Keep
    public void setTransY(float transY) {
        this.transY = transY;
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(getResources().getColor(R.color.color_FFAB27));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At transY 0 the tops sit at 20%, 60% and 40% of the content height. The width uses int
        // division, so a 52 px content width gives bars 10 px wide.
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mBottom = height;
        mLineFirstHeight = height * 0.2f;
        mLineSendHeight = height * 0.6f;
        mLineThridHeight = height * 0.4f;
        mLineWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bars fill columns 0, 2 and 4 of five equal columns, and a corner radius equal to the
        // bar width rounds their ends.
        rectTop.set(0, getUpHeight(mLineFirstHeight), mLineWidth, mBottom);
        canvas.drawRoundRect(rectTop, mLineWidth,mLineWidth,mPaint);
        rectDown.set(mLineWidth * 2, getDownHeight(mLineSendHeight), mLineWidth * 3, mBottom);
        canvas.drawRoundRect(rectDown, mLineWidth,mLineWidth,mPaint);
        rectTopTwo.set(mLineWidth * 4, getUpHeight(mLineThridHeight), mLineWidth * 5, mBottom);
        canvas.drawRoundRect(rectTopTwo, mLineWidth,mLineWidth,mPaint);
    }

    /**
     * The top moves away from its start by transY and folds back after passing mBottom. With
     * mBottom 100 and a start of 20, transY 50 gives 30 and transY 150 gives 200-(150-20)=70.
     */
    private float getUpHeight(float mLineHeight){
        float upHeight = Math.abs(mLineHeight - transY);
        if(upHeight > mBottom){
            return mBottom * 2 - (transY - mLineHeight);
        }else{
            return Math.abs(mLineHeight - transY);
        }
    }

    /**
     * The top moves down by transY and reflects off mBottom. With a start of 60, transY 30 gives
     * 90 and transY 50 gives 200-110=90.
     */
    private float getDownHeight(float mLineHeight){
        if(mLineHeight + transY> mBottom){
            return Math.abs(mBottom*2-(mLineHeight + transY));
        }else{
            return mLineHeight + transY;
        }
    }


}
