/*
 * Draws a radar chart with spokes from the centre, dashed concentric rings, a fixed 0–80 scale up
 * the vertical axis, a filled polygon whose vertex distances are scores scaled against a full
 * mark, a name and colour swatch beside each vertex, and a large centre score. onMeasure derives
 * the centre and radius that every draw helper reads, so drawing relies on a prior measure pass.
 * Callers supply axis names with setAbility, the centre figure with setScores, and the values with
 * setProgressScore, which animates them in by swapping progressScore each frame and requesting a
 * redraw. All helpers share one Paint and reset it before configuring it.
 */
package com.garrora.qingke.sdkmod.moe.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.moe.R;

import java.util.ArrayList;

/**
 * 定制雷达图控件
 */

public class CustomRadarView extends View {

    private final String TAG = CustomRadarView.class.getSimpleName();

    /**
     * Axis names, read by the same index as progressScore, so it needs at least as many entries as
     * there are scores.
     */
    private String[] ability;

    private Context mContext;
    private Paint mPaint;

    private int viewWidth;
    private int viewHeight;
    /**
     * Gap in dp between the chart radius and the nearer view edge, which leaves room for the names
     * drawn outside the rings.
     */
    private int paddingData = 60;
    private int padding;
    private int radius;
    /**
     * Figure printed large in the centre; it is independent of the per-axis scores.
     */
    private int scores = 0;

    private int centerX;
    private int centerY;

    private int[] colors = new int[] { Color.parseColor("#ffff7267"), Color.parseColor("#ffffcf43"),
            Color.parseColor("#ffff7d01"), Color.parseColor("#ff35b0a5"), Color.parseColor("#ff74d4ff"), };

    private int circle_count, line_count, innerCircleColor, outerCircleColor, progressColor, progressTextColor, lineColor;
    private int outerCircleStrokeWidth, innerCircleStrokeWidth, innerPadding;

    /**
     * Scores currently drawn; replaced by scaled copies during the entry animation. Null or empty
     * skips the polygon and the names.
     */
    private ArrayList<Integer> progressScore;
    /**
     * Score that reaches the full radius; a score of half this lands halfway out.
     */
    private int progressFullMark = 100;
    private Typeface mTypefaceBebas;

    public CustomRadarView(Context context) {
        this(context, null);
    }

    public CustomRadarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public void initAttrs(Context context, AttributeSet attrs) {
        this.mContext = context;
        mPaint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarView);

        circle_count = typedArray.getInt(R.styleable.RadarView_circle_count, 4);
        line_count = typedArray.getInt(R.styleable.RadarView_line_count, 4);
        innerCircleColor = typedArray.getColor(R.styleable.RadarView_inner_circle_color, 0x99B9E0D3);
        outerCircleColor = typedArray.getColor(R.styleable.RadarView_outer_circle_color, 0xff35b0a5);
        progressColor = typedArray.getColor(R.styleable.RadarView_progress_color, 0xcc35b0a5);
        progressTextColor = typedArray.getColor(R.styleable.RadarView_progress_text_color, 0x9935b0a5);
        lineColor = typedArray.getColor(R.styleable.RadarView_line_color, 0xffd5eadd);
        outerCircleStrokeWidth = typedArray.getInt(R.styleable.RadarView_outer_circle_stroke_width, 4);
        innerCircleStrokeWidth = typedArray.getInt(R.styleable.RadarView_inner_circle_stroke_width, 1);
        innerPadding = typedArray.getInt(R.styleable.RadarView_inner_padding, 4);

        mTypefaceBebas = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");

        // TypedArray instances are pooled, so this must follow the last attribute read.
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode, so wrap_content gets the largest size the parent
        // offers rather than a content size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(viewWidth, viewHeight);

        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        padding = DensityUtil.dp2px(paddingData);
        // Example: a 1000×800 px view with padding converted to 150 px gives radius 800/2 − 150 =
        // 250.
        radius = Math.min(viewWidth, viewHeight) / 2 - padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Spokes and rings go first so the polygon and text paint over them.
        drawAbilityLine(canvas, mPaint, line_count);
        drawCircles(canvas, mPaint, circle_count);
        drawProgressText(canvas, mPaint);

        if (progressScore != null && progressScore.size() > 0) {
            drawProgress(canvas, mPaint);
            drawText(canvas, mPaint);
        }

        // Drawn last so the centre score sits above the polygon.
        drawCapAbilitySenseor(canvas, mPaint);
    }

    private void drawProgress(Canvas canvas, Paint mPaint) {

        int count = progressScore.size();
        // Integer division: 5 scores give 72°, but 7 give 51°, leaving a final gap of 360 − 6×51 =
        // 54°.
        int stepSize = 360 / progressScore.size();

        mPaint.reset();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(progressColor);

        Path path = new Path();

        for (int i = 0; i < count; i++) {
            float endX, endY;

            int progress = progressScore.get(i);
            // Example: score 75, radius 250, full mark 100 gives 18750/100 = 187 px after integer
            // division.
            int progressRadius = progress * (radius) / progressFullMark;

            // Degrees converted to radians, starting at −90° so the first vertex points straight
            // up, since screen y grows downward.
            double angle = Math.PI * 2 / 360 * (-90 + i * stepSize);
            endX = (float) (centerX + progressRadius * Math.cos(angle));
            endY = (float) (centerY + progressRadius * Math.sin(angle));

            if (i == 0) {
                path.moveTo(endX, endY);
            } else {
                path.lineTo(endX, endY);
                // The path is closed only at the last vertex, so a single score leaves just a
                // moveTo and fills nothing.
                if (i == progressScore.size() - 1) {
                    path.close();
                }

            }
        }

        canvas.drawPath(path, mPaint);
    }

    private void drawCircles(Canvas canvas, Paint mPaint, int count) {
        int count2 = count;

        mPaint.reset();
        mPaint.setColor(innerCircleColor);
        mPaint.setStrokeWidth(DensityUtil.dp2px(innerCircleStrokeWidth));
        mPaint.setAntiAlias(true);

        //处理多圆圈
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i <= count2; i++) {
            // Example: radius 250 and 4 rings give step 250/4 = 62, so rings at 62, 124, 186 and
            // 248 px.
            int r = radius / count2 * i;

            if (i == count2) {
                // The outermost ring is pushed out by innerPadding dp and drawn solid in its own
                // colour and width after a reset.
                int outerCircleRadius = r + DensityUtil.dp2px(innerPadding);
                mPaint.reset();
                mPaint.setColor(outerCircleColor);
                mPaint.setStrokeWidth(DensityUtil.dp2px(outerCircleStrokeWidth));
                mPaint.setAntiAlias(true);

                mPaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(centerX, centerY, outerCircleRadius, mPaint);

            } else {
                // Dash and gap of 5 px each for the inner rings; the reset for the outer ring
                // drops this effect.
                mPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 1));
                canvas.drawCircle(centerX, centerY, r, mPaint);
            }
        }

    }

    private void drawProgressText(Canvas canvas, Paint mPaint) {

        mPaint.reset();
        mPaint.setColor(progressTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(DeviceUtil.dip2px(mContext, 6));

        int x = centerX - DeviceUtil.dip2px(mContext, 10);

        // The five labels sit one fifth of the radius apart, from 0 at the centre to 80 four steps
        // up.
        int ySpace = radius / 5;
        int ySpace5 = centerY / 5;

        canvas.drawText("80", x, centerY - ySpace * 4, mPaint);
        canvas.drawText("60", x, centerY - ySpace * 3, mPaint);
        canvas.drawText("40", x, centerY - ySpace * 2, mPaint);
        canvas.drawText("20", x, centerY - ySpace, mPaint);
        canvas.drawText(" 0", x, centerY, mPaint);

    }

    private void drawAbilityLine(Canvas canvas, Paint mPaint, int count) {
        mPaint.reset();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(lineColor);
        mPaint.setAntiAlias(true);

        // Spokes use the same −90° start and integer step as the polygon, so they line up only
        // when line_count equals the number of scores.
        int stepSize = 360 / count;
        int r = radius;

        for (int i = 0; i < count; i++) {
            float x, y;
            double angle = Math.PI * 2 / 360 * (-90 + i * stepSize);
            x = (float) (centerX + r * Math.cos(angle));
            y = (float) (centerY + r * Math.sin(angle));
            Path path = new Path();
            path.reset();
            path.moveTo(centerX, centerY);
            path.lineTo(x, y);
            canvas.drawPath(path, mPaint);
        }
    }

    private void drawText(Canvas canvas, Paint mPaint) {

        int count = progressScore.size();
        int stepSize = 360 / count;

        for (int i = 0; i < count; i++) {
            mPaint.reset();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            mPaint.setColor(Color.parseColor("#656D71"));
            mPaint.setTextSize(DensityUtil.dip2px(12));
            int progress = progressScore.get(i);
            int progressRadius = progress * (radius) / progressFullMark;

            double angle = Math.PI * 2 / 360 * (-90 + i * stepSize);
            // Name anchor sits 30 px beyond the outer radius along the vertex angle.
            float x = (float) (centerX + (radius + 30) * Math.cos(angle));
            float y = (float) (centerY + (radius + 30) * Math.sin(angle));

            Rect bounds = new Rect();
            mPaint.getTextBounds(ability[i], 0, ability[i].length(), bounds);
            int textWidth = bounds.width();
            int textHeight = bounds.height();
            int bounds_width = DensityUtil.dip2px(20);

            // 按所在象限调整文字位置
            float pointX;

            // Right-half names start to the right of the anchor, left-half names end to its left,
            // and lower-half names move down by their height so they clear the ring.
            if (x > centerX && y < centerY) {
                pointX = (x + DensityUtil.dip2px(10));
            } else if (x > centerX && y > centerY) {
                pointX = (x + DensityUtil.dip2px(10));
                y += textHeight;
            } else if (x < centerX && y > centerY) {
                pointX = (x - textWidth - DensityUtil.dip2px(10));
                y += textHeight;
            } else if (x < centerX && y < centerY) {
                pointX = (x - textWidth - DensityUtil.dip2px(10));
            } else {
                // Reached when the anchor lies exactly on the vertical or horizontal axis, where
                // neither strict comparison holds; the text is shifted 20 dp left.
                pointX = (x - DensityUtil.dip2px(20));
            }
            canvas.drawText(ability[i], pointX + DensityUtil.dip2px(5), y, mPaint);

            mPaint.setStyle(Paint.Style.FILL);
            // One colour per axis, five entries, repeating after the fifth axis.
            mPaint.setColor(colors[i % colors.length]);
            mPaint.setStrokeWidth(30);
            // A 2 dp line with a 30 px stroke draws a short thick bar, used as a colour swatch
            // just left of the text, which starts 5 dp further right.
            canvas.drawLine(pointX, y - DensityUtil.dip2px(5), pointX + DensityUtil.dip2px(2), y - DensityUtil.dip2px(5),
                    mPaint);
        }
    }

    /**
     * func 绘制雷达图上分值
     */
    private void drawCapAbilitySenseor(Canvas canvas, Paint mPaint) {

        mPaint.reset();
        mPaint.setColor(Color.parseColor("#C4EFE1"));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(DeviceUtil.dip2px(mContext, 22));
        int bound = 5;

        float width_bounds = mPaint.measureText(String.valueOf(scores)); // 测量的是文字画笔的宽度
        // Centres the number, then moves it a further 5 dp left to make room for the unit
        // character drawn after it.
        float x = ((float) centerX - width_bounds / 2 - DensityUtil.dip2px(bound));
        canvas.drawText(String.valueOf(scores), x, centerY - 10, mPaint);

        mPaint.setTextSize(DeviceUtil.dip2px(mContext, 9));
        canvas.drawText("分", x + width_bounds + 2, centerY - 10, mPaint);
        float averageScore_height_bounds = mPaint.measureText("平均得分"); // 测量的是文字画笔的宽度
        float averageScore_bounds = mPaint.getFontMetrics().descent - mPaint.getFontMetrics().ascent; // 文字高度
        // The caption is centred horizontally and dropped one line height below the centre line
        // under the number.
        canvas.drawText("平均得分", centerX - averageScore_height_bounds / 2 + 2, centerY + averageScore_bounds, mPaint);

    }

    public void setProgressScore(final ArrayList<Integer> score) {
        // Values are clamped to 0..100 in the caller's list itself; the listener below keeps
        // reading that same list on each frame.
        if (score == null) return;
        for (int i = 0; i < score.size(); i++) {
            int s = score.get(i);
            if (s < 0) {
                score.set(i, 0);
            } else if (s > 100) {
                score.set(i, 100);
            }
        }

        // Scores grow from 20% to full over 500 ms, accelerating toward the end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.2f, 1f);
        valueAnimator.setDuration(500); // 时间
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Logger.e(TAG, "value = " + animation.getAnimatedValue());
                ArrayList newScores = new ArrayList();
                for (int i = 0; i < score.size(); i++) {
                    // Example: a score of 80 at animated value 0.5 draws as 40.
                    int newScore = (int) (score.get(i) * value);
                    Logger.e(TAG, "score = " + newScore);
                    newScores.add(newScore);
                }
                progressScore = newScores;
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    /**
     * 设置雷达图最大分数
     */
    public void setProgressFullMark(int fullMark) {
        this.progressFullMark = fullMark;
        postInvalidate();
    }

    public void setAbility(String[] ability) {

        this.ability = ability;
        postInvalidate();
    }

    public void setScores(int scores) {
        this.scores = scores;
        postInvalidate();
    }
}
