/*
 * Draws the same ring as CircleProgressBar, a background circle with a progress arc on top from a
 * configurable start angle, but sizes the ring to fit the view. The radius attribute is not read.
 * onMeasure computes the radius from the measured size minus padding and stroke width, and onDraw
 * uses it for both passes with one shared Paint.
 */
package com.cyvitec.tiku.core.customview.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.R;

public class MatchCircleProgressBar extends View {

    private float progressStrokeWidth;

    private int progressBackgroundColor = Color.parseColor("#EDEDED");

    private int progressColor = Color.parseColor("#358AFB");

    private float circleX;

    private float circleY;

    private float width, height;

    private float progress = 0;

    /**
     * Computed only in onMeasure, so it is zero until the first measure pass.
     */
    private float progressRadius;

    private float progressStartAngle = -90;

    private int progressPaintStrokeMap = 0;

    private static final Paint.Cap paintCapArray[] = new Paint.Cap[]{
            Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE
    };

    public int totlaProgress = 100;

    RectF rectF;

    public MatchCircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public MatchCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MatchCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private Paint paint;

    private void init(Context context, AttributeSet attrs) {
        TypedArray onTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProView);

        progress = onTypedArray.getFloat(R.styleable.CircleProView_progress, 0f);
        progressColor = onTypedArray.getColor(R.styleable.CircleProView_pro_color, progressColor);
        progressBackgroundColor = onTypedArray.getColor(R.styleable.CircleProView_progress_background_color, progressBackgroundColor);
        progressStartAngle = onTypedArray.getFloat(R.styleable.CircleProView_progress_start_angle, progressStartAngle);
        progressStrokeWidth = onTypedArray.getDimension(R.styleable.CircleProView_progress_stroke_width, progressStrokeWidth);
        progressPaintStrokeMap = onTypedArray.getInt(R.styleable.CircleProView_progress_paint_strokeCap,progressPaintStrokeMap);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The strokeCap attribute indexes paintCapArray: 0 BUTT, 1 ROUND, 2 SQUARE; a value
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        paint.setStrokeCap(paintCapArray[progressPaintStrokeMap]);
        paint.setStrokeWidth(progressStrokeWidth);
        rectF = new RectF();

        onTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        // The center is the middle of the whole measured box, not of the padded area, so uneven
        // padding moves the ring off the content area's center.
        circleX = width / 2;
        circleY = height / 2;
        // The radius is half the smaller padded side minus the full stroke width. A 200x160 view
        // with padding 10 on every side has content 180x140, so 70 minus an 8px stroke gives 62.
        // The halving is integer division done before the float subtraction. The stroke is
        // centered on the radius, so half a stroke of space remains at the edge.
        progressRadius = Math.min((this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom()), (this.getMeasuredWidth() - this.getPaddingRight() - this.getPaddingLeft())) / 2 - paint.getStrokeWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(progressBackgroundColor);
        //绘制背景
        canvas.drawCircle(circleX, circleY,progressRadius , paint);

        paint.setColor(progressColor);
        //绘制进度
        rectF.set(circleX - progressRadius, circleY - progressRadius, circleX + progressRadius, circleY + progressRadius);
        // Sweep in degrees is progress * 360 / totlaProgress, so 50 of 100 gives 180, a half ring
        // from the start angle.
        canvas.drawArc(rectF, progressStartAngle, progress * 360 / totlaProgress, false, paint);
    }

    public void setTotlaProgress(int totlaProgress) {
        this.totlaProgress = totlaProgress;
    }

    public int getTotlaProgress() {
        return totlaProgress;
    }

    /**
     * Redraws at once; the color and total setters do not invalidate.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.progressBackgroundColor = progressBackgroundColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
