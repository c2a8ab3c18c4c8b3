/*
 * Draws a circular countdown on top of a text view: a filled inner circle whose color follows the
 * drawable state, an outer ring, the text centred in the circle, and a round-capped arc that
 * sweeps clockwise from 12 o'clock by progress degrees. start() runs a linear ValueAnimator whose
 * updates write progress and invalidate, so onDraw redraws the arc each frame. stop() detaches and
 * ends that animator. Every setter invalidates, and onMeasure forces a square size with room for
 * the rings.
 */
package com.garrora.qingke.sdkmod.qua.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.qua.R;

/**
 * @description: 倒计时控件
 */
public class CountDownProgressbar extends AppCompatTextView {

    /**
     * Only this constructor reads attributes and the others delegate here, so initialize runs once
     * after the field initializers and its values override field defaults such as the 8 px
     * progress width.
     */
    public CountDownProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(context, attrs);
    }

    public CountDownProgressbar(Context context) {
        this(context, null);
    }

    public CountDownProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initialize(Context context, AttributeSet attrs) {
        mPaint.setAntiAlias(true);
        // progress_line_width falls back to 3 dp. A missing in_circle_color leaves a list whose
        // only color is 0, which is fully transparent, so no inner fill shows.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.QkSpeCountDownProgressbar);
        progressLineWidth = typedArray.getDimensionPixelSize(
                R.styleable.QkSpeCountDownProgressbar_progress_line_width, ScreenUtil.dip2px(context, 3));
        if (typedArray.hasValue(R.styleable.QkSpeCountDownProgressbar_in_circle_color)) {
            inCircleColors = typedArray.getColorStateList(R.styleable.QkSpeCountDownProgressbar_in_circle_color);
        } else {
            inCircleColors = ColorStateList.valueOf(0);
        }
        // circleColor caches the color for the current state, so validateCircleColor can tell
        // whether a later state change needs a repaint.
        circleColor = inCircleColors.getColorForState(getDrawableState(), 0);
        typedArray.recycle();
    }

    /**
     * 设置外环线条颜色
     *
     * @param outLineColor 外环颜色
     */
    public void setOutLineColor(@ColorInt int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    /**
     * 设置外环线条宽度
     *
     * @param outLineWidth 外环宽度
     */
    public void setOutLineWidth(@ColorInt int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    /**
     * 内部圆的颜色
     *
     * @param color
     */
    public void setInCircleColor(@ColorInt int color) {
        inCircleColors = ColorStateList.valueOf(color);
        invalidate();
    }

    /**
     * Runs on each drawable state change and repaints only when the new state maps to a different
     * color. onDraw looks the color up again itself.
     */
    private void validateCircleColor() {
        int colorForState = inCircleColors.getColorForState(getDrawableState(), 0);
        if (circleColor != colorForState) {
            circleColor = colorForState;
            invalidate();
        }
    }

    /**
     * 设置进度条颜色
     *
     * @param progressColor 进度颜色
     */
    public void setProgressColor(@ColorInt int progressColor) {
        this.progressLineColor = progressColor;
        invalidate();
    }

    /**
     * 设置进度条宽度
     *
     * @param progressLineWidth 默认3dp
     */
    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * 设置倒计时的时间，单位毫秒
     */
    public void setCountDownTime(long time) {
        // Negative times are clamped to 0 because ValueAnimator.setDuration throws on a negative
        // duration. The new time only takes effect at the next start().
        mCountDownTime = validateTime(time);
        invalidate();
    }

    public long getmCountDownTime() {
        return mCountDownTime;
    }

    /**
     * 设置倒计时类型
     *
     * @param mProgressType
     */
    public void setProgressType(ProgressType mProgressType) {
        this.mProgressType = mProgressType;
        // Switching type resets progress: COUNT to 0, COUNT_BACK to a full circle (360).
        resetProgress();
        invalidate();
    }

    private void resetProgress() {
        switch (mProgressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 360;
                break;
        }
    }

    public ProgressType getProgressType() {
        return mProgressType;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        mCountdownProgressListener = listener;
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // Stopping first discards any earlier animator, so only one animator writes progress.
        stop();
        // The animated value is the arc's sweep in degrees, changing linearly between 0 and a full
        // circle over mCountDownTime: rising for COUNT, falling for COUNT_BACK. With the default
        // 5000 ms that is 72 degrees per second.
        mValueAnimator = mProgressType == ProgressType.COUNT_BACK
                ? ValueAnimator.ofInt(360, 0) : ValueAnimator.ofInt(0, 360);
        mValueAnimator.setDuration(mCountDownTime);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        mValueAnimator.start();
    }

    /**
     * 停止倒计时
     */
    public void stop() {
        // Update listeners are removed before end(), which jumps to the final value and would
        // otherwise set progress to 0 or 360. This way the arc stays where it stopped.
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.end();
            mValueAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own drawing of text and compound drawables is
        // skipped and the shapes below are all that appear.
        getDrawingRect(bounds);

        //外圆半径
        int radius = bounds.height() > bounds.width() ? bounds.width() : bounds.height();
        radius = radius / 2;
        float outRadius = radius;

        //先画内部的小圆
        int colorForState = inCircleColors.getColorForState(getDrawableState(), 0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(colorForState);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outRadius - outLineWidth, mPaint);

        //画外部的大圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(outLineWidth);
        mPaint.setColor(outLineColor);
        // A stroke is centred on its path, so radius 39 with width 2 covers 38 to 40 and stays
        // inside the bounds.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), outRadius - outLineWidth / 2, mPaint);

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);// 设置画笔的锯齿效果
        // 关键是这个居中显示，就是为了把文字显示在圆圈中心
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive. With ascent -30 and descent 8 the sum is -22,
        // so the baseline lands at centerY + 11 and the span from ascent to descent is centred on
        // the circle.
        float fontWidth = textPaint.descent() + textPaint.ascent();
        float textY = bounds.centerY() - fontWidth / 2;
        // 文字居中显示方式
        canvas.drawText(getText().toString(), bounds.centerX(), textY, textPaint);

        //画进度条
        mPaint.setColor(progressLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        // The arc rectangle is inset by half of both widths, using integer division. Widths 9 and
        // 2 give 11 and an inset of 5 on each side. It is a circle only when the bounds are
        // square, which onMeasure arranges.
        int offsetW = progressLineWidth + outLineWidth;
        mArcRect.set(bounds.left + offsetW / 2, bounds.top + offsetW / 2,
                bounds.right - offsetW / 2, bounds.bottom - offsetW / 2);

        // -90 starts at 12 o'clock and a positive sweep runs clockwise. Progress 90 draws a
        // quarter ring, 360 a full ring, and 0 nothing.
        canvas.drawArc(mArcRect, -90, progress, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text size measured by super is the base. The larger side plus four times both line
        // widths becomes both sides, so 60 x 40 with widths 2 and 9 gives 104 x 104.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //为环线预留的边距
        int margin = (outLineWidth + progressLineWidth) * 4;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > height) {
            height = width;
        }
        height = height + margin;
        width = height;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        validateCircleColor();
    }

    private long validateTime(long time) {
        if (time < 0) {
            time = 0;
        }
        return time;
    }

    //绘制代码
    final Rect bounds = new Rect();


    /**
     * One paint is shared by the fill, the ring and the arc, so onDraw sets the style, width and
     * color before each shape.
     */
    private Paint mPaint = new Paint();
    /**
     * 进度条颜色
     */
    private int progressLineColor = Color.parseColor("#ffFFE642");
    /**
     * 进度条宽度, 单位像素
     */
    private int progressLineWidth = 8;

    /**
     * 内部圆的颜色
     */
    private ColorStateList inCircleColors = ColorStateList.valueOf(0);

    private int outLineColor = Color.TRANSPARENT;
    private int outLineWidth = 2;
    private int circleColor;
    /**
     * 畫弧
     */
    private RectF mArcRect = new RectF();

    /**
     * 进度条类型
     */
    private ProgressType mProgressType = ProgressType.COUNT_BACK;
    /**
     * 倒计时的时间，单位毫秒值
     */
    private long mCountDownTime = 5 * 1000;
    /**
     * 倒计时动画
     */
    ValueAnimator mValueAnimator;
    /**
     * 进度
     */
    private long progress = 0;
    /**
     * 动画监听器占位用
     */
    private int listenerWhat = 0;

    private OnCountdownProgressListener mCountdownProgressListener;

    /**
     * 进度条类型枚举
     */
    public enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

}
