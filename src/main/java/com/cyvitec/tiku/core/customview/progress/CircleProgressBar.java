/*
 * Draws a circular progress ring: a full circle in the background color, then an arc in the
 * progress color that sweeps clockwise from a start angle by progress out of totlaProgress. Every
 * constructor calls init, which reads the styling once from the CircleProView attributes.
 * onMeasure centers the ring in the measured box and shrinks the attribute radius by the larger
 * horizontal padding. onDraw uses one shared Paint and switches its color between the two passes.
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

public class CircleProgressBar extends View {

    private float progressStrokeWidth;

    private int progressBackgroundColor = Color.parseColor("#EDEDED");

    private int progressColor = Color.parseColor("#358AFB");

    private float circleX;

    private float circleY;

    private float width, height;

    private float progress = 0;

    private float progressRadius;

    /**
     * Radius as given by the attribute; onMeasure always starts from this value, so repeated
     * measure passes do not subtract the padding twice.
     */
    private float baseProgressRadius;

    private float progressStartAngle = -90;

    /**
     * Index into paintCapArray: 0 gives BUTT, 1 ROUND, 2 SQUARE; any other value makes init throw
     * ArrayIndexOutOfBoundsException.
     */
    private int progressPaintStrokeMap = 0;

    private static final Paint.Cap paintCapArray[] = new Paint.Cap[]{
            Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE
    };

    /**
     * Progress value that maps to a full 360 degree sweep; setting it does not redraw by itself.
     */
    public int totlaProgress = 100;

    RectF rectF;

    public CircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        progressRadius = onTypedArray.getDimension(R.styleable.CircleProView_progress_radius, progressRadius);
        baseProgressRadius = progressRadius;
        progressPaintStrokeMap = onTypedArray.getInt(R.styleable.CircleProView_progress_paint_strokeCap,progressPaintStrokeMap);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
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
        circleX = width / 2;
        circleY = height / 2;
        // A radius attribute of 50px with 8 left and 4 right padding gives a ring radius of 42.
        // Vertical padding is not considered, and the stroke is centered on this radius, so half
        // of it lies outside.
        progressRadius = baseProgressRadius - (float) Math.max(getPaddingLeft(), getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(progressBackgroundColor);
        //绘制背景
        canvas.drawCircle(circleX, circleY, progressRadius, paint);

        paint.setColor(progressColor);
        //绘制进度
        rectF.set(circleX - progressRadius, circleY - progressRadius, circleX + progressRadius, circleY + progressRadius);
        // Progress 25 of 100 gives a 90 degree sweep, so from the default start of -90 (top) the
        // arc ends at 0 (the right side). A sweep of 360 or more draws the whole circle.
        canvas.drawArc(rectF, progressStartAngle, progress * 360 / totlaProgress, false, paint);
    }

    public void setTotlaProgress(int totlaProgress) {
        this.totlaProgress = totlaProgress;
    }

    public int getTotlaProgress() {
        return totlaProgress;
    }

    /**
     * The only setter that calls invalidate; the color setters and setTotlaProgress take effect on
     * the next draw.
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
