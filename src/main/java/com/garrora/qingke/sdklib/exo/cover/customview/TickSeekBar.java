/*
 * Extends the support SeekBar to paint extra marks on its track: a list of ticks, each placed at a
 * fraction of the track length, and an optional thumb drawable of its own. Both are drawn after
 * the base SeekBar has drawn itself. onMeasure caches the view height, top padding and track
 * length, and onDraw reads those cached values, so positions are only right once the view has been
 * measured. Ticks come from a drawable if one is set, otherwise they are filled circles or
 * rectangles in each tick's own color. getTickLocationOnScreen uses the same horizontal formula,
 * so callers can place other views on a tick.
 */
package com.garrora.qingke.sdklib.exo.cover.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.garrora.qingke.sdklib.exo.R;

import java.util.ArrayList;
import java.util.List;

public class TickSeekBar extends AppCompatSeekBar {
    /**
     * Optional thumb painted by drawThumb after the base drawing; when null, only the base
     * SeekBar's own drawing appears.
     */
    private Drawable thumb;
    private Drawable tickMark;
    private boolean isTickCircle;
    private int tickWidth;
    private int tickHeight;
    private int tickRadius;
    /**
     * Half the custom thumb's intrinsic width, subtracted from the thumb's left edge so the thumb
     * is centred on the progress point.
     */
    private int thumbOffset;
    private Paint thumbPaint;
    private Paint tickPaint;
    /**
     * Cached by initSeekBarInfo during measuring and zero until the first measure pass, like
     * paddingTop and seekBarLength.
     */
    private int measuredHeight;
    private int paddingTop;
    /**
     * Track length in pixels: measured width minus left and right padding.
     */
    private int seekBarLength;

    private List<TickData> tickDataList;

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
        // The defaults passed to getDimensionPixelSize are raw pixels: 5 wide, 10 high and radius
        // 10. The TypedArray is recycled only after both drawables have been read from it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TickSeekBar);
        tickWidth = typedArray.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_width, 5);
        tickHeight = typedArray.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_height, 10);
        isTickCircle = typedArray.getBoolean(R.styleable.TickSeekBar_tsb_tick_circle, false);
        tickRadius = typedArray.getDimensionPixelSize(R.styleable.TickSeekBar_tsb_tick_radius, 10);

        setTSBTickMark(typedArray.getDrawable(R.styleable.TickSeekBar_tsb_tick_mark));
        setTSBThumb(typedArray.getDrawable(R.styleable.TickSeekBar_tsb_thumb));

        typedArray.recycle();
    }

    private void initPaint() {
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    private void initSeekBarInfo() {
        int measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingTop = getPaddingTop();
        seekBarLength = measuredWidth - getPaddingLeft() - getPaddingRight();
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are cached here so that onDraw and getTickLocationOnScreen read fields instead of
        // querying the view on each frame.
        initSeekBarInfo();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Ticks and the custom thumb are drawn after the base SeekBar, so they appear on top of
        // its track.
        super.onDraw(canvas);
        drawTicks(canvas);
        drawThumb(canvas);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Passes the view's drawable state, such as pressed or focused, to a stateful tick
        // drawable, and redraws only when setState reports that the drawable's appearance changed.
        if (tickMark != null && tickMark.isStateful()) {
            final boolean changed = tickMark.setState(getDrawableState());
            if (changed) {
                invalidateDrawable(tickMark);
            }
        }
    }

    /**
     * Draws every tick at its rate along the track, using the tick drawable if set,
     * otherwise a colored circle or rectangle.
     */
    private void drawTicks(Canvas canvas) {
        if (tickDataList == null || tickDataList.isEmpty()) {
            return;
        }
        float tickPosition;
        final int checkRestore = canvas.save();
        for (TickData tickData : tickDataList) {
            // Example: seekBarLength 400, rate 0.25 and left padding 20 give x = 120. The vertical
            // centre used below is paddingTop plus half the measured height.
            tickPosition = seekBarLength * tickData.getRate() + getPaddingLeft();
            if (tickMark != null) {
                final int tickMarkWidth = tickMark.getIntrinsicWidth();
                final int tickMarkHeight = tickMark.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has no size of its own. A half-size
                // of 1 pixel is used instead, so left never ends up greater than right.
                final int halfTickMWidth = tickMarkWidth >= 0 ? tickMarkWidth / 2 : 1;
                final int halfTickMHeight = tickMarkHeight >= 0 ? tickMarkHeight / 2 : 1;
                tickMark.setBounds((int) (tickPosition - halfTickMWidth), (int) (paddingTop + measuredHeight / 2.0f - halfTickMHeight),
                        (int) (tickPosition + halfTickMWidth), (int) (paddingTop + measuredHeight / 2.0f + halfTickMHeight));
                tickMark.draw(canvas);
            } else {
                if (isTickCircle) {
                    tickPaint.setColor(tickData.getColor());
                    canvas.drawCircle(tickPosition, paddingTop + measuredHeight / 2.0f, tickRadius, tickPaint);
                } else {
                    tickPaint.setColor(tickData.getColor());
                    final int halfTickWidth = tickWidth;
                    final float top = paddingTop + measuredHeight / 2.0f - tickHeight / 2.0f;
                    final float bottom = top + tickHeight;
                    canvas.drawRect(tickPosition - halfTickWidth / 2.0f, top, tickPosition + halfTickWidth / 2.0f, bottom, tickPaint);
                }
            }
        }

        canvas.restoreToCount(checkRestore);
    }

    private void drawThumb(Canvas canvas) {
        if (thumb == null) {
            return;
        }
        int checkRestore = canvas.save();
        int max = getMax();
        float progressRate = 0f;
        // With max 0 the rate stays 0, which avoids dividing by zero and puts the thumb at the
        // start of the track.
        if (max != 0)
            progressRate = getProgress() / (float) getMax();

        // This is the thumb's left edge. Example: length 400, progress 50 of 100, left padding 20
        // and a thumb 30 wide (offset 15) give left 205 and right 235, centred on 220.
        int width = (int) (seekBarLength * progressRate + getPaddingLeft() - thumbOffset);

        int top = paddingTop + measuredHeight / 2 - thumb.getIntrinsicHeight() / 2;
        int right = width + thumb.getIntrinsicWidth();
        int bottom = top + thumb.getIntrinsicHeight();
        thumb.setBounds(width, top, right, bottom);
        thumb.draw(canvas);
        canvas.restoreToCount(checkRestore);
    }


    public void setTSBTickMark(@Nullable Drawable tickMark) {
        // The old drawable's callback is detached so it can no longer invalidate this view. The
        // new one is then attached, and its layout direction and state are synced before it is
        // stored.
        if (this.tickMark != null) {
            this.tickMark.setCallback(null);
        }
        if (tickMark != null) {
            tickMark.setCallback(this);
            if (canResolveLayoutDirection()) {
                DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this));
            }
            if (tickMark.isStateful()) {
                tickMark.setState(getDrawableState());
            }
        }
        this.tickMark = tickMark;
    }

    public void setTSBThumb(@Nullable Drawable thumb) {
        // The old thumb is detached only when a different drawable is passed; setting the same one
        // again keeps its callback.
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
        }
        if (thumb != null) {
            thumb.setCallback(this);
            if (canResolveLayoutDirection()) {
                DrawableCompat.setLayoutDirection(thumb, ViewCompat.getLayoutDirection(this));
            }
            // The offset goes to the base SeekBar through setThumbOffset and is also reused by
            // drawThumb.
            this.thumbOffset = thumb.getIntrinsicWidth() / 2;
            setThumbOffset(thumbOffset);
            if (thumb.isStateful()) {
                thumb.setState(getDrawableState());
            }
        }
        this.thumb = thumb;
    }

    /**
     * Copies the given ticks into a list owned by this view, replacing any earlier ones, so later
     * changes to the caller's list have no effect. The argument must not be null. invalidate
     * schedules a redraw with the new ticks.
     */
    public void setTicks(List<TickData> tickDataList) {
        if (this.tickDataList == null) {
            this.tickDataList = new ArrayList<>();
        }
        this.tickDataList.clear();
        this.tickDataList.addAll(tickDataList);
        invalidate();
    }

    /**
     * Returns {0, 0} when there are no ticks; otherwise index must be a valid position in the tick
     * list. x is the view's screen left plus rate times seekBarLength plus left padding, the same
     * formula drawTicks uses. y is the screen top plus half the measured height.
     */
    public int[] getTickLocationOnScreen(int index) {
        int[] location = new int[2];
        if (tickDataList == null || tickDataList.isEmpty()) {
            return location;
        }
        TickData tickData = tickDataList.get(index);

        int[] parentLoca = new int[2];
        getLocationOnScreen(parentLoca);
        location[0] = (int) (parentLoca[0] + seekBarLength * tickData.getRate() + getPaddingLeft());
        location[1] = parentLoca[1] + measuredHeight / 2;
        return location;
    }

    /**
     * One tick. rate is the fraction of the track length where the tick sits, and values outside 0
     * to 1 land past the track ends. color is used only when no tick drawable is set. time and
     * title are stored for callers.
     */
    public static class TickData {
        private float rate;
        @ColorInt
        private int color;
        private int time;
        private String title;

        public TickData() {
        }

        public TickData(float rate, @ColorInt int color, int time) {
            this.rate = rate;
            this.color = color;
            this.time = time;
        }

        public float getRate() {
            return rate;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public int getColor() {
            return color;
        }

        public void setColor(@ColorInt int color) {
            this.color = color;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
