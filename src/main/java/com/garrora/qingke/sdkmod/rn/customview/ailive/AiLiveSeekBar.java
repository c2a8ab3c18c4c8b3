/*
 * Seek bar that draws marks on its track for a list of VideoMark entries and reports which mark a
 * finger lands on. Each mark sits at its rate as a fraction of the padded track width. setTicks
 * stores the marks and invalidates, and onMeasure caches the width, height and top padding. onDraw
 * draws the normal bar, then the marks, and in dot mode records one hit rectangle per mark time in
 * mRects. onTouchEvent reads mRects on ACTION_DOWN, so a touch matches a mark only after a draw
 * that follows the last setTicks.
 */
package com.garrora.qingke.sdkmod.rn.customview.ailive;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiLiveSeekBar extends AppCompatSeekBar {

    private static final String TAG = "AiLiveSeekBar";

    //按time记录圆点刻度的点击区域
    private Map<String, Rect> mRects = new HashMap<>();
    private Rect mRect;
    private boolean mInterceptClick = false;

    private Drawable tickMark; //使用图片作为刻度标记
    private boolean isTickCircle; //是否使用圆点标记
    private int tickRadius;       //圆点标记的半径
    private int tickWidth;        //矩形标记的宽度
    private int tickHeight;       //矩形标记的高度
    /**
     * Owned copy of the marks: setTicks clears and refills it instead of keeping the caller's
     * list.
     */
    private List<VideoMark> tickDataList;
    private Paint tickPaint;      //用来画刻度的画笔

    private int paddingTop;       //顶部内边距
    private int seekBarLength;    //SeekBar去除左右padding后的距离
    private int measuredHeight;   //SeekBar的高度

    public AiLiveSeekBar(Context context) {
        this(context, null);
    }

    public AiLiveSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public AiLiveSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initPaint();
    }

    /**
     * Defaults are raw pixels: 5 x 10 rectangles or dots of radius 10, with dots unless
     * alsb_tick_circle is false; a tick_mark drawable overrides both shapes in drawTicks.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.qkrn_AiLiveSeekBar);
        tickWidth = ta.getDimensionPixelSize(R.styleable.qkrn_AiLiveSeekBar_alsb_tick_width, 5);
        tickHeight = ta.getDimensionPixelSize(R.styleable.qkrn_AiLiveSeekBar_alsb_tick_height, 10);
        isTickCircle = ta.getBoolean(R.styleable.qkrn_AiLiveSeekBar_alsb_tick_circle, true);
        tickRadius = ta.getDimensionPixelSize(R.styleable.qkrn_AiLiveSeekBar_alsb_tick_radius, 10);
        setTSBTickMark(ta.getDrawable(R.styleable.qkrn_AiLiveSeekBar_alsb_tick_mark));
        ta.recycle();
    }

    private void initPaint() {
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Until the first measure all three values are 0, so every mark lands at paddingLeft. Example:
     * width 440 with 20 px padding on each side gives seekBarLength 400.
     */
    private void initSeekBarInfo() {
        int measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingTop = getPaddingTop();
        //内减去paddingLeft和paddingRight
        seekBarLength = measuredWidth - getPaddingLeft() - getPaddingRight();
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
        initSeekBarInfo();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
    }

    /**
     * 该函数设置之后，使Drawable支持state
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // setState returns true only when the drawable's look changed, so the mark is redrawn only
        // then.
        if (tickMark != null && tickMark.isStateful()) {
            if (tickMark.setState(getDrawableState())) {
                invalidateDrawable(tickMark);
            }
        }
    }

    /**
     * A mark that overlaps the thumb horizontally, using thumb bounds shifted by getThumbOffset,
     * is skipped for this frame only; vertical position is not checked.
     */
    private void drawTicks(Canvas canvas) {
        if (tickDataList == null || tickDataList.size() == 0) {
            return;
        }
        for (VideoMark video : tickDataList) {
            //计算出刻度的起始坐标
            float locationX = seekBarLength * video.rate + getPaddingLeft();
            Logger.i(TAG, "locationX="+locationX);
            if (tickMark != null) { //使用Drawable绘制ticks
                int w = tickMark.getIntrinsicWidth();
                int h = tickMark.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1 and gets a half size of 1; an
                // intrinsic width of 20 gives bounds from x-10 to x+10.
                w = w >= 0 ? w / 2 : 1;
                h = h >= 0 ? h / 2 : 1;
                tickMark.setBounds((int) (locationX - w), (int) (paddingTop + measuredHeight / 2f - h), (int) (locationX + w), (int) (paddingTop + measuredHeight / 2f + h));
                //如果SeekBar的thumb的Rect和刻度的Rect相交，就不绘制刻度
                if (getThumb().getBounds().right + getThumbOffset() < tickMark.getBounds().left ||
                        getThumb().getBounds().left + getThumbOffset() > tickMark.getBounds().right) {
                    tickMark.draw(canvas);
                }
            } else { //使用自定义参数绘制ticks
                if (isTickCircle) { //使用圆点刻度
                    // The dot's centre leaves out paddingTop, and its hit rectangle below uses the
                    // same centre, so touches match where the dot is drawn.
                    float locationY = measuredHeight / 2f;
                    //如果SeekBar的thumb的Rect和刻度的Rect相交，就不绘制刻度
                    if (getThumb().getBounds().right + getThumbOffset() < locationX - tickRadius || getThumb().getBounds().left + getThumbOffset() > locationX + tickRadius) {
                        canvas.drawCircle(locationX, locationY, tickRadius, tickPaint);
                    }
                    // The hit area is stored even when the dot is hidden under the thumb. The
                    // area for a time is replaced on every draw. Only dot ticks get hit areas, so
                    // drawable and rectangle ticks never match a touch.
                    Rect rect = new Rect((int) (locationX - tickRadius), (int) (locationY - tickRadius),
                            (int) (locationX + tickRadius), (int) (locationY + tickRadius));
                    // Keys are the time as a decimal string, built the same way in containsXY;
                    // marks that share a time share one entry.
                    mRects.put("" + video.time, rect);
                } else { //使用矩形刻度
                    float left = locationX - tickWidth / 2f;
                    float right = locationX + tickWidth / 2f;
                    float top = paddingTop + measuredHeight / 2f - tickHeight / 2f;
                    float bottom = top + tickHeight;
                    //如果SeekBar的thumb的Rect和刻度的Rect相交，就不绘制刻度
                    if (getThumb().getBounds().right + getThumbOffset() < left || getThumb().getBounds().left + getThumbOffset() > right) {
                        canvas.drawRect(left, top, right, bottom, tickPaint);
                    }
                }
            }
        }
    }

    /**
     * 设置刻度标记的Drawable
     */
    public void setTSBTickMark(@Nullable Drawable tsbTickMark) {
        // The old drawable loses this view as its callback, and the new one gets it, so
        // invalidateSelf on the current mark redraws the bar.
        if (tickMark != null) {
            tickMark.setCallback(null);
        }
        tickMark = tsbTickMark;
        if (tsbTickMark != null) {
            tsbTickMark.setCallback(this);
            DrawableCompat.setLayoutDirection(tsbTickMark, ViewCompat.getLayoutDirection(this));
            if (tsbTickMark.isStateful()) {
                tsbTickMark.setState(getDrawableState());
            }
        }
    }

    /**
     * 设置刻度
     *
     * @param list
     */
    public void setTicks(List<VideoMark> list) {
        // Clearing mRects drops the old hit areas, so touches report -1 until the next draw; an
        // empty list removes all marks.
        if (tickDataList == null) {
            tickDataList = new ArrayList<>();
        }
        tickDataList.clear();
        mRects.clear();
        tickDataList.addAll(list);
        invalidate();
    }

    /**
     * 获取Tick绘制到屏幕上的位置坐标
     *
     * @param time
     */
    public int[] getTickLocationOnScreen(int time) {
        int[] location = new int[2];
        float locationX = 0;
        VideoMark targetVideo = null;
        // Uses the first mark with a matching time and the same x formula as drawTicks, offset by
        // the view's screen position; y is the view's vertical middle. Example: view at (0, 300),
        // height 60 and x 120 give (120, 330).
        for (VideoMark video : tickDataList) {
            if (video.time == time) {
                targetVideo = video;
                break;
            }
        }

        int[] seekbarLocation = new int[2];
        getLocationOnScreen(seekbarLocation);
        locationX = (int) (seekbarLocation[0] + seekBarLength * targetVideo.rate + getPaddingLeft());
        location[0] = (int) locationX;
        location[1] = seekbarLocation[1] + measuredHeight / 2;
        return location;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only the initial press is reported: the Bundle holds the hit mark's time under
        // "tickseekbar", or -1 when no dot is hit. The listener is called without a null check, so
        // it must be set before touches arrive. The event still goes to super, so normal seeking
        // runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int contains = containsXY(x, y);
            Logger.d(TAG, "contains=" + contains);
            Bundle bundle = new Bundle();
            bundle.putInt("tickseekbar", contains);
            onItemClickNodeListener.onClickNode(bundle);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the first time, in list order, whose hit rectangle contains the truncated touch
     * point. It returns -1 if there are no hit areas or no match, and stops at -1 as soon as a
     * listed mark has no entry.
     */
    private int containsXY(float x, float y) {
        if (mRects.isEmpty()) {
            return -1;
        }
        int time = -1;
        for (VideoMark video : tickDataList) {
            Rect rect = mRects.get("" + video.time);
            Logger.d(TAG, "mRects.size=" + mRects.size());
            if (rect == null){
                return -1;
            }
            boolean isContain = rect.contains((int) x, (int) y);
            if (isContain) {
                Logger.d(TAG, "rect.left=" + rect.left + ",rect.right=" + rect.right + ",rect.top=" + rect.top + ",rect.bottom=" + rect.bottom);
            }
            if (isContain) {
                time = video.time;
                break;
            }
        }
        return time;
    }

    private boolean interceptAction(float x, float y) {
        if (mRect == null) {
            return true;
        }
        return new Rect(mRect.left - 50, mRect.top, mRect.right + 50, mRect.bottom).contains((int) x, (int) y);
    }

    public void interceptAction(boolean intercept) {
        mInterceptClick = intercept;
    }

    private OnItemClickNodeListener onItemClickNodeListener;

    public void setOnItemClickNodeListener(OnItemClickNodeListener onItemClickNodeListener) {
        this.onItemClickNodeListener = onItemClickNodeListener;
    }

    public interface OnItemClickNodeListener {
        public void onClickNode(Bundle bundle);
    }


}
