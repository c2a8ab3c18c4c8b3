/*
 * Draws a ring with a progress arc, either an outline or a filled wedge depending on style, plus a
 * pulsing ring and an expanding fading circle while spinning. Spinning is a Handler loop in which
 * spinTask grows spinRadius by one pixel about every 32 ms and invalidates. onDraw wraps that
 * radius back to zero, sets its alpha and moves the pulse stroke width back and forth.
 * startSpinning and stopSpinning toggle the loop, and detaching from the window stops it. setMax
 * and setProgress reject negative values, and progress is clamped to max.
 */
package com.cyvitec.tiku.customview.ptr.cyvitec;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitec.tiku.R;

public class RoundProgressBar extends View {

    private Paint progressPaint;

    private int primaryColor;

    private int secondaryColor;

    private int textColor;

    private float textSize;

    /**  画笔的宽度*/
    private float strokeWidth;

    /**
     * Used like a diameter, since the drawn radius is ringRadius/2 minus half the stroke;
     * ringRadius 100 with stroke 10 gives radius 45.
     */
    float ringRadius;
    private boolean animating;

    /**
     * Stroke width of the pulsing ring, moved by 0.2 per frame between strokeWidth and
     * pulseMaxWidth.
     */
    float pulseWidth;

    float pulseMaxWidth;

    private RectF bounds = new RectF();


    private Paint spinnerPaint = new Paint();

    /**
     * Alpha of the expanding circle, recomputed on every animated frame from spinRadius.
     */
    int ringAlpha;
    /**
     * Direction of the pulse: true grows pulseWidth, false shrinks it.
     */
    boolean pulseGrowing;

    /**  总进度*/
    private int max;
    /**
     * 当前进度 默认是0
     */
    private int progress;

    private boolean autoStart;

    /**
     * 水波纹是否显示
     */
    private boolean pulseEnabled;

    /**
     * 进度条样式 0 => 镂空  1 => 填充
     */
    private int style;

    /**
     * 以下变量与功能波纹动画有关
     */
    int spinRadius = 120;
    /**
     * A Handler built this way uses the Looper of the constructing thread, so spinTask runs there.
     */
    Handler handler = new Handler();
    Runnable spinTask = new Runnable() {
        @Override
        public void run() {
            // After onDraw wraps spinRadius to zero, the circle restarts at the ring's drawn
            // radius; ringRadius 100 and stroke 10 restart it at 45.
            if (spinRadius == 0) {
                spinRadius = (int) ((ringRadius / 2) - (strokeWidth / 2));
            }
            spinRadius++;
            invalidate();
            // Reposts itself until stopSpinning removes it, giving roughly 30 frames per second.
            handler.postDelayed(this, 32);
        }
    };

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        progressPaint = new Paint();

        spinnerPaint.setColor(Color.RED); // Initial color for the spinner ring. Changing this won't work !
        spinnerPaint.setStyle(Paint.Style.STROKE);

        // Attributes are read by position in the RoundProgressBar styleable, and each read falls
        // back to the given default when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        primaryColor = array.getColor(0, Color.RED);
        secondaryColor = array.getColor(1, Color.GREEN);
        textColor = array.getColor(7, Color.GREEN);
        textSize = array.getDimension(8, 15f);
        strokeWidth = array.getDimension(2, 5);
        ringRadius = array.getDimension(4, 10);
        // When unset, the pulse may grow up to ringRadius.
        pulseMaxWidth = array.getDimension(6, ringRadius);
        max = array.getInteger(9, 100);
        autoStart = array.getBoolean(10, true);
        pulseEnabled = array.getBoolean(11, false);
        style = array.getInt(12, 0);

        spinnerPaint.setStrokeWidth(array.getDimension(3, 5.0f));
        spinnerPaint.setAntiAlias(true);
        spinnerPaint.setColor(primaryColor);
        // Recycling must follow the last read from the array.
        array.recycle();
    }

    public void startSpinning() {
        // The guard keeps a second post from starting a parallel chain that would grow spinRadius
        // twice per frame.
        if (!animating) {
            animating = true;
            handler.post(spinTask);
        }
    }

    public void stopSpinning() {
        // spinRadius is not reset, so a later start resumes the circle where it stopped.
        handler.removeCallbacks(spinTask);
        animating = false;
    }

    public synchronized int getMax() {
        return max;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting task once the view leaves the window.
        stopSpinning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value is used for x and y, so the ring is centred in a square view.
        int centre = getWidth() / 2;
        int radius = (int) ((ringRadius / 2) - (strokeWidth / 2));
        progressPaint.setColor(primaryColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, progressPaint);
        // 进度条
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(secondaryColor);
        bounds.set(centre - radius, centre - radius, centre + radius, centre + radius);
        switch (style) {
            case 0: {
                progressPaint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic starting at the top; progress 75 with max 150
                // gives 75*360/150 = 180 degrees clockwise.
                canvas.drawArc(bounds, -90, progress * 360 / max, false, progressPaint);
                break;
            }
            case 1: {
                progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // Filled wedge from the 3 o'clock position through the centre, skipped when
                    // progress is 0.
                    canvas.drawArc(bounds, 0, progress * 360 / max, true, progressPaint);
                }
                break;
            }
        }
        // 动画
        if (animating) {
            spinnerPaint.setColor(secondaryColor);
            // Once the circle passes half the width minus the stroke, the radius drops to zero and
            // spinTask restarts it from the ring.
            if (spinRadius > (getWidth() / 2 - strokeWidth))
                spinRadius = 0;
            // Alpha falls linearly from 177 at half ringRadius toward 0 at half the height; with
            // height 200, ringRadius 100 and spinRadius 75 it is 177 - 177*25/50 = 88.
            ringAlpha = (int) (177 - (177 * (spinRadius - (ringRadius / 2)) / ((float) (getHeight() / 2 - ringRadius / 2))));
            spinnerPaint.setAlpha(ringAlpha);
            // On the first animated frame the pulse starts at the base stroke width and grows.
            if (pulseWidth == 0f) {
                pulseWidth = strokeWidth;
                pulseGrowing = true;
            }
            // These checks bounce the width between strokeWidth and pulseMaxWidth, and the step
            // after them moves it 0.2 in the current direction; stroke 5 and max 10 swing it
            // between about 5 and 10.
            if (pulseWidth < strokeWidth) {
                pulseWidth += 0.2;
                pulseGrowing = true;
            }
            if (pulseWidth > pulseMaxWidth) {
                pulseWidth -= 0.2;
                pulseGrowing = false;
            }
            if (pulseGrowing)
                pulseWidth += 0.2;
            else
                pulseWidth -= 0.2;

            progressPaint.setStrokeWidth(pulseWidth);
            // The pulsing ring is redrawn over the base ring in secondaryColor, because
            // progressPaint still holds that colour from the arc.
            canvas.drawCircle(centre, centre, radius, progressPaint);
            canvas.drawCircle(centre, centre, spinRadius, spinnerPaint);
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            // Zero is accepted here.
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so pulling past the end keeps a full arc.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
