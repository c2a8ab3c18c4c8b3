/*
 * Draws a capsule-shaped bar split into two shares: a background capsule, then a progress-colored
 * region from the left round end to a slanted cut, with both progress values printed as whole
 * numbers, one after the left end and one after the cut. The cut's position is leftProgress over
 * the sum of both values, times the width, clamped so the labels and the slant fit. Setters store
 * a field and request a redraw; onDraw recomputes all geometry from the current size.
 */
package com.garrora.qingke.sdkbase.wdt.customview.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.R;

public class CircleCornerCutProgressTextView extends View {
    //左侧进度
    private float leftProgress = 0;
    //右侧进度
    private float rightProgress = 0;
    //左侧显示文本
    private String leftText;
    //右侧显示文本
    private String rightText;
    //背景色
    private int backgroudColor = 0xff6ed56c;
    //进度条颜色
    private int progressColor = 0xff1eb5fe;
    //文字颜色
    private int textColor = 0xffffffff;
    //画笔
    private Paint mPaint;
    //文字画笔
    private TextPaint textPaint;
    //文字大小
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, Resources.getSystem().getDisplayMetrics());
    //两侧文字偏移
    private float textOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics());
    //切角角度
    private double angle = 20;
    //是否显示文字
    private boolean textVisibility = true;
    public CircleCornerCutProgressTextView(Context context) {
        this(context, null);
    }

    public CircleCornerCutProgressTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCornerCutProgressTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        initAttrs(attrs);
        initPaint();
        leftText = String.valueOf((int) leftProgress);
        rightText = String.valueOf((int) rightProgress);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // Each field is overwritten only when its attribute is present, so the field
            // initializers stay as defaults; both progress values are read as integers.
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCornerCutProgressTextView);
            try {
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_leftProgress)) {
                    leftProgress = t.getInt(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_leftProgress, 0);
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_rightProgress)) {
                    rightProgress = t.getInt(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_rightProgress, 0);
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_backgroundColor)) {
                    backgroudColor = t.getColor(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_backgroundColor, 0xff6ed56c);
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_progressColor)) {
                    progressColor = t.getColor(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_progressColor, 0xff1eb5fe);
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textColor)) {
                    textColor = t.getColor(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textColor, 0xffffffff);
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textSize)) {
                    textSize = t.getDimension(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, Resources.getSystem().getDisplayMetrics()));
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textOffsetX)) {
                    textOffsetX = t.getDimension(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_textOffsetX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, Resources.getSystem().getDisplayMetrics()));
                }
                if (t.hasValue(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_angle)) {
                    angle = t.getFloat(R.styleable.CircleCornerCutProgressTextView_circle_cutprogress_angle, 20);
                }
            } finally {
                if (t != null) {
                    t.recycle();
                }
            }
        }
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(3);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        // Center alignment makes the x given to drawText each label's midpoint.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams lp = getLayoutParams();
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (null != lp) {
            // Only a wrap_content height is replaced, by the font's ascent-to-descent span plus
            // top and bottom padding; the width from super is kept.
            if (ViewGroup.LayoutParams.WRAP_CONTENT == lp.height) {
                setMeasuredDimension(getMeasuredWidth(), (int) getTextHeight());
            }
        }
    }

    private float getTextHeight() {
        float height = textPaint.descent() - textPaint.ascent();
        return height + getPaddingTop() + getPaddingBottom();
    }

    public void setLeftProgress(float progress) {
        this.leftProgress = progress;
        // The label is the value truncated toward zero, e.g. 7.9 gives "7" and -0.5 gives "0".
        leftText = String.valueOf((int) progress);
        invalidate();
    }

    public void setRightProgress(float progress) {
        this.rightProgress = progress;
        rightText = String.valueOf((int) progress);
        invalidate();
    }

    public void setTextSize(float td) {
        this.textSize = td;
        if (null != textPaint) {
            textPaint.setTextSize(td);
        }
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    public void setBackgroudColor(int backgroudColor) {
        this.backgroudColor = backgroudColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setTextOffsetX(float textOffsetX) {
        this.textOffsetX = textOffsetX;
        invalidate();
    }

    public void setAngle(double angle) {
        this.angle = angle;
        invalidate();
    }

    public void setTextVisibility(boolean visibility) {
        this.textVisibility = visibility;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float tp = leftProgress + rightProgress;
        // The cut's top point lies cornerAngle right of ceilX and its bottom point cornerAngle
        // left; with h = 40 and angle = 20, 40 × sin 20° ≈ 13.68, truncated to 13.
        int cornerAngle = (int) (h * Math.sin(angle * Math.PI / 180));//切角处的水平偏移
        // w / 2 is integer division, so a width of 301 gives 150; the cut stays there, unclamped,
        // whenever both values are equal.
        float ceilX = w / 2;
        float leftTextWidth = textPaint.measureText(leftText);//左侧文字长度
        float rightTextWidth = textPaint.measureText(rightText);//右侧文字长度
        // Unequal values put the cut at leftProgress / sum × w, or at the middle when the sum is
        // zero, then clamp it so the left round end, offset, label and slant fit, and likewise on
        // the right. E.g. w = 300, h = 40 and values 10 and 90 give 30; with a 20 px label and a 6
        // px offset the lower bound is 6 + 20 + 20 + 13 = 59.
        if (leftProgress != rightProgress) {
            //根据进度计算斜切的矩形占比
            ceilX = (0 == tp ? w / 2 : leftProgress / tp * w);
            //斜切处的位置需要预留两侧文字的内容
            ceilX = ceilX < (textOffsetX + leftTextWidth + (h / 2) + cornerAngle) ? (textOffsetX + leftTextWidth + (h / 2) + cornerAngle) : ceilX;
            // The upper clamp runs last, so when the width is too small for both bounds, the upper
            // bound wins.
            ceilX = ceilX > (w - (h / 2) - cornerAngle - rightTextWidth - textOffsetX) ? (w - (h / 2) - cornerAngle - rightTextWidth - textOffsetX) : ceilX;
        }
        //左右两侧半圆框的矩形数据
        RectF lcricle = new RectF(0, 0, h, h);
        RectF rcricle = new RectF(w - h, 0, w, h);
        //轨道矩形
        Path path = new Path();
        // Starting at -90° and sweeping -180° passes through 180°, giving the left half of the
        // left circle; the next arc passes through 0°, giving the right half of the right circle.
        // Each arc is its own contour, closed by its chord when filled, and the rectangle spans
        // between the two centers.
        path.addArc(lcricle, -90, -180);
        path.addArc(rcricle, 90, -180);
        path.addRect(h / 2, 0, w - h / 2, h, Path.Direction.CCW);
        mPaint.setColor(backgroudColor);
        canvas.drawPath(path, mPaint);

        //进度一侧的颜色
        Path progressPath = new Path();
        // Reuses the left half circle and adds a quadrilateral from that circle's vertical center
        // line to the slant, with its top at ceilX + cornerAngle and its bottom at ceilX -
        // cornerAngle.
        progressPath.addArc(lcricle, -90, -180);
        if (ceilX != 0) {
            progressPath.moveTo(h / 2, 0);
            progressPath.lineTo(ceilX + cornerAngle, 0);
            progressPath.lineTo(ceilX - cornerAngle, h);
            progressPath.lineTo(h / 2, h);
        }
        mPaint.setColor(progressColor);
        canvas.drawPath(progressPath, mPaint);
        //文字矩形绘制
        float ftextH = Math.abs(textPaint.ascent() + textPaint.descent() / 2);
        // Baseline placement: with ascent -12, descent 3 and h = 40, ftextH = |-12 + 1.5| = 10.5
        // and textY = 10.5 + 14.75 = 25.25.
        float textY = ftextH + (h - ftextH) / 2;
        // Hiding text skips only the labels; both fills are already drawn.
        if (!textVisibility) {
            return;
        }
        // The left label's left edge sits textOffsetX past the left circle's center.
        canvas.drawText(leftText, (h / 2) + textOffsetX + leftTextWidth / 2, textY, textPaint);
        // The right label's left edge sits h / 2 + textOffsetX past ceilX, so it follows the cut
        // rather than the right end.
        canvas.drawText(rightText, (h / 2) + (textOffsetX + ceilX) + rightTextWidth / 2, textY, textPaint);
    }
}
