/*
 * Draws a circular progress ring: a full background circle in one color, overlaid by an arc in
 * another color. The arc sweeps from a start angle by 360 × progress / totlaProgress degrees.
 * Colors, start angle, stroke width, cap style and initial progress are read from the
 * CircleProView attributes, with the constructor values as fallbacks. onMeasure derives the centre
 * and radius that onDraw then uses. setProgress redraws immediately; the other setters wait for
 * the next draw.
 */
package com.garrora.qingke.sdkmod.rn.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkmod.rn.R;

public class MatchCircleProgressBar extends View {
    private Paint paint;
    /**
     * This is the divisor for the sweep angle. The division is done in float, so progress 25 with
     * a total of 100 sweeps 90 degrees.
     */
    public int totlaProgress = 100;
    private float progress;
    private int progressColor;
    private int progressBackgroundColor;
    private float progressRadius;
    private float progressStartAngle;
    /**
     * This is an index into paintCapArray: 0 is BUTT, 1 ROUND, 2 SQUARE. Any other value throws
     * ArrayIndexOutOfBoundsException in init.
     */
    private int progressPaintStrokeMap;
    /**
     * Left at 0 unless the attribute is set. A Paint stroke width of 0 draws a hairline.
     */
    private float progressStrokeWidth;
    RectF rectF;
    private float circleY;
    private float circleX;
    private float width;
    private float height;

    private static final Paint.Cap[] paintCapArray = {Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE};

    public MatchCircleProgressBar(Context context) {
        super(context);
        progressColor = Color.parseColor("#358AFB");
        progressBackgroundColor = Color.parseColor("#EDEDED");
        // The defaults are assigned before init, so init's attribute reads can fall back to them.
        progressStartAngle = -90f;
        progressPaintStrokeMap = 0;
        progress = 0;
        init(context, null);
    }

    public MatchCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressColor = Color.parseColor("#358AFB");
        progressBackgroundColor = Color.parseColor("#EDEDED");
        progressStartAngle = -90f;
        progressPaintStrokeMap = 0;
        progress = 0;
        init(context, attrs);
    }

    public MatchCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressColor = Color.parseColor("#358AFB");
        progressBackgroundColor = Color.parseColor("#EDEDED");
        progressStartAngle = -90f;
        progressPaintStrokeMap = 0;
        progress = 0;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProView);

        // The fallback here is the literal 0, not the field's current value.
        progress = typedArray.getFloat(R.styleable.CircleProView_progress, 0);
        progressColor = typedArray.getColor(R.styleable.CircleProView_pro_color, progressColor);
        progressBackgroundColor = typedArray.getColor(R.styleable.CircleProView_progress_background_color, progressBackgroundColor);
        progressStartAngle = typedArray.getFloat(R.styleable.CircleProView_progress_start_angle, progressStartAngle);
        progressStrokeWidth = typedArray.getDimension(R.styleable.CircleProView_progress_stroke_width, progressStrokeWidth);
        progressPaintStrokeMap = typedArray.getInt(R.styleable.CircleProView_progress_paint_strokeCap, progressPaintStrokeMap);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(paintCapArray[progressPaintStrokeMap]);
        paint.setStrokeWidth(progressStrokeWidth);
        rectF = new RectF();

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = (float)getMeasuredWidth();
        height = (float)getMeasuredHeight();
        circleX = width / 2;
        circleY = height / 2;
        // The radius is half the smaller padded side minus the full stroke width; the
        // Math.min(...)/2 step uses integer division. Example: 201×201 with no padding and stroke
        // 10 gives 100 − 10 = 90. The stroke is centred on the path, which leaves a half-stroke
        // margin. The centre ignores padding.
        progressRadius = (float)(Math.min(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), getMeasuredWidth() - getPaddingRight() - getPaddingLeft()) / 2 - paint.getStrokeWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(progressBackgroundColor);
        // The background circle is drawn first so the progress arc paints over it.
        canvas.drawCircle(circleX, circleY, progressRadius, paint);
        paint.setColor(progressColor);
        rectF.set(circleX - progressRadius, circleY - progressRadius, circleX + progressRadius, circleY + progressRadius);
        // useCenter is false, so only the arc is stroked, with no wedge to the centre. Example: a
        // start of −90 and progress 25 of 100 gives a 90° arc clockwise from the top.
        canvas.drawArc(rectF, progressStartAngle, (360 * progress) / totlaProgress, false, paint);
    }

    public int getTotlaProgress() {
        return totlaProgress;
    }

    public void setTotlaProgress(int totlaProgress) {
        // There is no invalidate here, so the new total only shows on the next draw.
        this.totlaProgress = totlaProgress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate schedules onDraw with the new sweep.
        invalidate();
    }

    public void setProgressBackgroundColor(int progressBackgroundColor) {
        // Like setProgressColor, this takes effect only on the next redraw.
        this.progressBackgroundColor = progressBackgroundColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }
}
