/*
 * Draws a ring progress indicator: a full background ring, an optional full inner ring, and an arc
 * sweeping progress × 360 / totlaProgress degrees from progressStartAngle. init reads the
 * attributes into fields and two paints. onMeasure centers the circle in the measured box and
 * derives the drawn radius from the attribute radius, and onDraw uses these cached values.
 * setProgress serves both direct calls and the ObjectAnimator built by setProgressSmooth, which is
 * cancelled on detach.
 */
package com.garrora.qingke.sdkbase.wdt.customview.progress;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;

public class CircleProgressBar extends View {

    private Paint paint,innerPaint;
    private int progressBackgroundColor = Color.parseColor("#EDEDED"); // 进度条背景
    private int progressColor = Color.parseColor("#358AFB"); // 进度条颜色
    private float progress = 0; // 进度
    private float progressStartAngle = -90; // 开始角度
    // 画笔画出的端点形状取值，即 “画线头” ；取 0、1、2 三个值中的一个
    // （注：默认值是 0，这里的默认值指：当属性 progressPaintStrokeMap 为默认值时）
    // 默认，直角；或称“无端点”，或“平端点”
    // 圆形；或称“圆端点”
    // 方形；或称“方端点”
    private static final Paint.Cap[] paintCapArray = {Paint.Cap.BUTT, Paint.Cap.ROUND, Paint.Cap.SQUARE};
    private int progressPaintStrokeMap = 0; // 画笔画出的端点形状取值
    private float progressRadius; // 圆半径
    private float baseProgressRadius;
    private float progressStrokeWidth; // 进度条宽度
    private float circleX; // 圆心x
    private float circleY; // 圆心y
    private float width; // 画布宽度
    private float height; // 画布高度
    private ObjectAnimator animator;
    private boolean is_draw_inner; // 是否绘制进度条内圈
    private float innerStrokeWidth; // 进度条内圈宽度
    private int innerStrokeColor = Color.parseColor("#FFB520"); // 进度条内圈颜色
    /**
     * Divisor for the sweep angle in onDraw, also set through setTotlaProgress.
     */
    public int totlaProgress = 100;  // 总进度

    public CircleProgressBar(Context context) {
        super(context);
        init(context,null);
    }

    public CircleProgressBar(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
    }

    public CircleProgressBar(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // 获取自定义属性集合，使用初始自定义属性值
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProView);
        progress = ta.getFloat(R.styleable.CircleProView_progress, progress);
        progressColor=ta.getColor(R.styleable.CircleProView_pro_color,progressColor);
        progressBackgroundColor = ta.getColor(R.styleable.CircleProView_progress_background_color, progressBackgroundColor);
        progressStartAngle = ta.getFloat(R.styleable.CircleProView_progress_start_angle, progressStartAngle);
        progressStrokeWidth = ta.getDimension(R.styleable.CircleProView_progress_stroke_width, progressStrokeWidth);
        progressRadius =ta.getDimension(R.styleable.CircleProView_progress_radius, progressRadius);
        baseProgressRadius = progressRadius;
        // Must be 0, 1 or 2, since it indexes paintCapArray below; any other value throws
        // ArrayIndexOutOfBoundsException.
        progressPaintStrokeMap = ta.getInt(R.styleable.CircleProView_progress_paint_strokeCap, progressPaintStrokeMap);
        is_draw_inner = ta.getBoolean(R.styleable.CircleProView_is_draw_inner, is_draw_inner);
        innerStrokeWidth = ta.getDimension(R.styleable.CircleProView_inner_stroke_width, innerStrokeWidth);
        innerStrokeColor = ta.getColor(R.styleable.CircleProView_inner_stroke_color, innerStrokeColor);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 设置画笔的样式
        paint.setAntiAlias(true);// 设置抗锯齿
        paint.setStrokeCap(paintCapArray[progressPaintStrokeMap]);// 设置画笔画出的端点形状取值
        paint.setStrokeWidth(progressStrokeWidth);// 设置画笔的宽度

        // Its color is set once here; unlike paint, onDraw never recolors it.
        innerPaint = new Paint();
        innerPaint.setStyle(Paint.Style.STROKE);// 设置画笔的样式
        innerPaint.setAntiAlias(true);// 设置抗锯齿
        innerPaint.setStrokeWidth(innerStrokeWidth);// 设置画笔的宽度
        innerPaint.setColor(innerStrokeColor);

        rectF = new RectF();
        ta.recycle();
    }

    RectF rectF; // 四边形对象
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        circleX = width / 2f;
        // Center of the measured box, e.g. 200 × 120 gives (100, 60); the radius below, for an
        // attribute of 50 px with paddings 8 and 4, becomes 42.
        circleY = height / 2f;
        // This runs on every measure pass, so the radius is taken from the attribute each time.
        progressRadius = baseProgressRadius - Math.max(getPaddingLeft(), getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景
        paint.setColor(progressBackgroundColor);
        // paint is in STROKE style, so this is a ring of progressStrokeWidth centered on
        // progressRadius, not a filled disc.
        canvas.drawCircle(circleX, circleY, progressRadius, paint);
        // 绘制进度
        paint.setColor(progressColor);
        // These bounds are shared by the inner ring and the progress arc. The sweep below is float
        // math, e.g. 25 of 100 gives 90°, drawn clockwise from progressStartAngle, where -90 is
        // the top.
        rectF.set(circleX - progressRadius, circleY - progressRadius, circleX + progressRadius, circleY + progressRadius);
        // 绘制进度条内圈
        if (is_draw_inner) {
            // Drawn before the progress arc so the arc lies on top.
            canvas.drawArc(rectF, 0f, 360, false, innerPaint);
        }
        // 绘制圆弧
        canvas.drawArc(rectF, progressStartAngle, progress * 360 / totlaProgress, false, paint);
    }

    public void setTotlaProgress(int totlaProgress) {
        // Only stores the value; the new sweep shows on the next redraw.
        this.totlaProgress = totlaProgress;
    }

    public int getTotlaProgress() {
        return totlaProgress;
    }

    // 设置进度
    @Keep // 不被混淆
    public void setProgress(float progress) {
        // ObjectAnimator in setProgressSmooth sets "progress" through this method by reflection,
        // so its name and float parameter must stay; every call redraws.
        this.progress = progress;
        // 通知view重新绘制
        invalidate();
    }

    // 设置进度条背景颜色
    public void setProgressBackgroundColor(int progressBackgroundColor) {
        // Only stored; the new color shows on the next redraw.
        this.progressBackgroundColor = progressBackgroundColor;
    }

    // 设置进度条颜色
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    // 设置进度（具有动画）
    public void setProgressSmooth(int targetProgress, long duration) {
        // 进度动画
        if(animator != null){
            // Cancels a running animation so two animators don't set progress at once.
            animator.cancel();
        }
        // Animates from the current progress to targetProgress at a constant rate over duration
        // milliseconds, with each frame going through setProgress.
        animator = ObjectAnimator.ofFloat(this, "progress", progress, targetProgress);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());// 设置匀速模式
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listeners are removed and the animation cancelled so it stops calling setProgress
        // once the view leaves the window.
        if(animator != null){
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
