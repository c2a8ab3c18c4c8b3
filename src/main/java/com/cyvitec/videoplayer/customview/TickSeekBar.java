/*
 * Draws marker ticks on top of a standard seek bar, one per VideoMark, placed along the track by
 * each mark's 0–1 rate. onMeasure records the track length and height, and drawTicks uses them.
 * drawTicks runs after the normal seek bar drawing, so the ticks sit over the track. A tick is
 * either the drawable set through XML or setTSBTickMark, or, without one, a white circle or
 * rectangle drawn with a shared paint. Ticks overlapped by the thumb are skipped, and setTicks
 * replaces the list and triggers a redraw.
 */
package com.cyvitec.videoplayer.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.cyvitec.videoplayer.R;
import com.cyvitec.videoplayer.entity.VideoMark;

import java.util.ArrayList;
import java.util.List;

public class TickSeekBar extends AppCompatSeekBar {
    private static final String TAG = "TickSeekBar";

    /**
     * Shared white fill paint for the circle and rectangle ticks; it is not used while a tick
     * drawable is set.
     */
    private Paint tickPaint;

    /**
     * Chooses a circle of tickRadius over a rectangle of tickWidth by tickHeight when no tick
     * drawable exists.
     */
    private boolean isTickCircle;

    private int tickWidth;
    private int tickHeight;
    private int tickRadius;

    private Drawable tickMark;

    /**
     * Usable track width, which is the measured width minus the horizontal padding, recomputed on
     * each measure.
     */
    private int seekBarLength;

    private int paddingTop;
    private int measuredHeight;

    private List<VideoMark> tickDataList;


    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);

        // The fallbacks are raw pixels, not dp: 5 wide, 10 high, radius 10, with circle style on.
        tickWidth = t.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_width, 5);
        tickHeight = t.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_height, 10);
        isTickCircle = t.getBoolean(R.styleable.TickSeekBar_tsb_tick_circle, true);
        tickRadius = t.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_radius, 10);
        Drawable tickMark = t.getDrawable(R.styleable.TickSeekBar_tsb_tick_mark);
        // Goes through the setter so the drawable also gets its callback, layout direction and
        // current state.
        setTSBTickMark(tickMark);

        t.recycle();
    }

    private void initPaint() {
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.FILL);
    }

    private void initSeekBarInfo() {
        int w = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingTop = getPaddingTop();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        // For example, a width of 1080 with 20px of padding on each side gives a 1040px track.
        seekBarLength = w - paddingLeft - paddingRight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed on every measure pass, so tick positions follow size changes.
        initSeekBarInfo();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // Pushes the view's current drawable state, such as pressed or focused, to a stateful tick
        // drawable and redraws it when that changes its look.
        Drawable mark = tickMark;
        if (mark != null && mark.isStateful()) {
            if (mark.setState(getDrawableState())) {
                invalidateDrawable(mark);
            }
        }
    }

    private void drawTicks(Canvas canvas) {
        // Draws nothing when no ticks have been set or the list is empty.
        if (tickDataList == null || tickDataList.size() == 0) return;

        for (VideoMark entity : tickDataList) {
            // 获得tick在0~1之间
            float p = entity.rate;
            // Example: a track of 1040, left padding 20 and rate 0.25 give x = 280.
            float x = seekBarLength * p + getPaddingLeft();
            if (tickMark != null) {
                int intrinsicWidth = tickMark.getIntrinsicWidth(), intrinsicHeight = tickMark.getIntrinsicHeight();
                // Half-size per axis. A drawable reporting no intrinsic size (negative) falls back
                // to 1, giving a 2px box, and a 24px drawable gives bounds from x−12 to x+12.
                int w = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1, h = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                // Centred on x, and vertically on the middle of the measured height.
                tickMark.setBounds((int) (x - w), (int) ((measuredHeight) / 2f - h), (int) (x + w), (int) ((measuredHeight) / 2f + h));

                // 只绘制未被thumb遮挡的tick
                if (getThumb().getBounds().right + getThumbOffset() < tickMark.getBounds().left
                        || getThumb().getBounds().left + getThumbOffset() > tickMark.getBounds().right) {
                    tickMark.draw(canvas);
                }
            } else {
                // Without a drawable, the same thumb-overlap test is applied to the horizontal
                // extent of the circle or rectangle.
                if (isTickCircle) {
                    float y = measuredHeight / 2f;
                    if (getThumb().getBounds().right + getThumbOffset() < x - tickRadius
                            || getThumb().getBounds().left + getThumbOffset() > x + tickRadius) {
                        canvas.drawCircle(x, y, tickRadius, tickPaint);
                    }
                } else {
                    float left = x - tickWidth / 2f;
                    float right = x + tickWidth / 2f;
                    // The rectangle is centred vertically, with its top half its height above the
                    // middle of the view.
                    float top = measuredHeight / 2f - tickHeight / 2f;
                    float bottom = top + tickHeight;
                    if (getThumb().getBounds().right + getThumbOffset() < left
                            || getThumb().getBounds().left + getThumbOffset() > right) {
                        canvas.drawRect(left, top, right, bottom, tickPaint);
                    }
                }
            }
        }
    }


    public void setTSBTickMark(@Nullable Drawable tickMark) {
        // Detaching the old drawable stops it from invalidating this view once it is replaced.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        this.tickMark = tickMark;

        if (tickMark != null) {
            // This view becomes the drawable's callback, so its invalidations redraw the bar. Its
            // layout direction and state are copied so it matches the view at once. Passing null
            // removes the tick drawable and returns to the painted shapes.
            tickMark.setCallback(this);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this));
            if (tickMark.isStateful()) {
                tickMark.setState(getDrawableState());
            }
        }
    }

    /**
     * Copies the given marks into an internal list, so later edits to the caller's list are not
     * seen until setTicks is called again. A null list throws NullPointerException from addAll.
     */
    public void setTicks(List<VideoMark> ticks) {
        if (tickDataList == null) {
            tickDataList = new ArrayList<>();
        }
        tickDataList.clear();
        tickDataList.addAll(ticks);
        invalidate();
    }

    /**
     * Returns the screen coordinates of a tick's centre. x uses the same formula as drawTicks plus
     * the bar's screen offset, and y is half the measured height. It requires setTicks to have run
     * and tickIndex to be in range, otherwise the list access throws.
     */
    public int[] getTickLocationOnScreen(int tickIndex) {
        int[] location = new int[2];
        VideoMark entity = tickDataList.get(tickIndex);
        int[] seekBarScreenLocation = new int[2];
        getLocationOnScreen(seekBarScreenLocation);
        location[0] = (int) (seekBarScreenLocation[0] + seekBarLength * entity.rate + getPaddingLeft());
        location[1] = seekBarScreenLocation[1] + measuredHeight / 2;

        return location;
    }

}
