/*
 * Draws marker ticks on top of a standard seek bar at fractional positions along its track.
 * Attributes read at construction pick the tick look: a drawable if one is given, otherwise a
 * white filled circle or rectangle. onMeasure caches the track length, height and top padding that
 * drawTicks later reads, so tick positions follow the latest measure pass. setTicks replaces the
 * mark list and triggers a redraw, and getTickLocationOnScreen reuses the same position formula to
 * give a tick's point on screen.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.customview;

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

import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;

import java.util.ArrayList;
import java.util.List;

public class TickSeekBar extends AppCompatSeekBar {

    private int tickWidth;
    private int tickHeight;
    private int tickRadius;
    private boolean isTickCircle;
    /**
     * Optional drawable that replaces the circle and rectangle shapes; its callback and state are
     * kept up to date by setTSBTickMark and drawableStateChanged.
     */
    private Drawable tickMark;

    /**
     * Track width in pixels, the view width minus horizontal padding; zero until the first
     * measure.
     */
    private int seekBarLength;
    private int paddingTop;
    private int measuredHeight;
    private Paint tickPaint;

    /**
     * Created on the first setTicks call; null or empty means drawTicks draws nothing.
     */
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
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.qkrn_TickSeekBar);
        // Defaults used when an attribute is absent are raw pixel values: width 5, height 10,
        // radius 10, with the circle shape on.
        tickWidth = ta.getDimensionPixelSize(R.styleable.qkrn_TickSeekBar_tsb_tick_width, 5);
        tickHeight = ta.getDimensionPixelSize(R.styleable.qkrn_TickSeekBar_tsb_tick_height, 10);
        isTickCircle = ta.getBoolean(R.styleable.qkrn_TickSeekBar_tsb_tick_circle, true);
        tickRadius = ta.getDimensionPixelSize(R.styleable.qkrn_TickSeekBar_tsb_tick_radius, 10);
        // Goes through the setter so the drawable gets this view as its callback and the current
        // drawable state.
        setTSBTickMark(ta.getDrawable(R.styleable.qkrn_TickSeekBar_tsb_tick_mark));
        ta.recycle();
    }

    private void initPaint() {
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.FILL);
    }

    private void initSeekBarInfo() {
        int viewWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingTop = getPaddingTop();
        // Example: a 440px wide view with 20px left and right padding gives a 400px track.
        seekBarLength = viewWidth - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured sizes are valid only after super.onMeasure, so the caching has to follow it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initSeekBarInfo();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Ticks are painted after the seek bar itself, so they sit on top of the track.
        super.onDraw(canvas);
        drawTicks(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable d = tickMark;
        if (d != null && d.isStateful()) {
            // setState returns true only when the drawable's look changed, so the redraw is
            // requested only then.
            if (d.setState(getDrawableState())) {
                invalidateDrawable(d);
            }
        }
    }

    // Ticks covered by the thumb are not drawn.
    private void drawTicks(Canvas canvas) {
        if (tickDataList == null || tickDataList.size() == 0) return;
        for (VideoMark json : tickDataList) {
            // A mark's rate is its fraction of the track. Example: track 400, rate 0.25, left
            // padding 20 gives x = 120.
            float tick = seekBarLength * json.rate + getPaddingLeft();
            if (tickMark != null) {
                int w = tickMark.getIntrinsicWidth();
                int h = tickMark.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1; a half-size of 1 is then used,
                // giving a 2px box.
                int halfW = w >= 0 ? w / 2 : 1;
                int halfH = h >= 0 ? h / 2 : 1;
                // The box is centered horizontally on the tick and vertically on the view's
                // midline.
                tickMark.setBounds((int) (tick - halfW), (int) (measuredHeight / 2f - halfH),
                        (int) (tick + halfW), (int) (measuredHeight / 2f + halfH));
                // The tick is drawn only if the thumb's bounds, shifted by the thumb offset, lie
                // wholly to its left or right; any overlap hides it.
                if (getThumb().getBounds().right + getThumbOffset() < tickMark.getBounds().left
                        || getThumb().getBounds().left + getThumbOffset() > tickMark.getBounds().right) {
                    tickMark.draw(canvas);
                }

            } else {
                if (isTickCircle) {
                    float y = measuredHeight / 2f;
                    if (getThumb().getBounds().right + getThumbOffset() < tick - tickRadius
                            || getThumb().getBounds().left + getThumbOffset() > tick + tickRadius) {
                        canvas.drawCircle(tick, y, tickRadius, tickPaint);
                    }
                } else {
                    // Example: a tick at 120 with width 5 spans 117.5 to 122.5.
                    float left = tick - tickWidth / 2f;
                    float right = tick + tickWidth / 2f;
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
        // Clears the old drawable's callback so it stops invalidating this view.
        if (this.tickMark != null) this.tickMark.setCallback(null);
        this.tickMark = tickMark;
        if (tickMark != null) {
            // As the callback, this view receives invalidation requests such as the one made in
            // drawableStateChanged.
            tickMark.setCallback(this);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(this));
            if (tickMark.isStateful()) tickMark.setState(getDrawableState());
        }
    }


    /**
     * The items are copied into the field, so adding or removing items in the caller's list later
     * does not change the drawn ticks; the list must not be null.
     */
    public void setTicks(List<VideoMark> list) {
        if (tickDataList == null) {
            tickDataList = new ArrayList<>();
        }
        tickDataList.clear();
        tickDataList.addAll(list);
        invalidate();
    }

    /**
     * Returns {x, y} in screen pixels: x is the drawTicks formula added to the view's screen left,
     * and y is the view's vertical middle. Example: a view at screen (30, 500) with track 400,
     * rate 0.5, left padding 20 and height 60 gives (250, 530).
     */
    public int[] getTickLocationOnScreen(int index) {
        int[] locations = new int[2];
        VideoMark info = tickDataList.get(index);
        int[] positions = new int[2];
        getLocationOnScreen(positions);
        locations[0] = (int) (positions[0] + seekBarLength * info.rate + getPaddingLeft());
        locations[1] = positions[1] + measuredHeight/2;
        return locations;
    }

}
