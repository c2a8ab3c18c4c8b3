/*
 * Draws a filled rounded rectangle behind the current pager title, grown by horizontal and
 * vertical padding around the title's content bounds. MagicIndicator hands over the per-title
 * PositionData through onPositionDataProvide. onPageSelected then snaps the rectangle to one
 * title, and onPageScrolled moves its left and right edges from the current title toward the next
 * one by the scroll offset, each edge through its own interpolator. Both callbacks store the
 * result in mRect and call invalidate, and onDraw paints mRect with the fill color and the corner
 * radius. Unless a radius was set explicitly, it is recomputed as half the rectangle's height,
 * which gives pill-shaped ends.
 */
package com.cyvitec.tiku.question.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class MatchPagerIndicator extends View implements IPagerIndicator {
    private Paint mPaint;
    private float mRoundRadius;
    /**
     * Stays 0, which is a fully transparent color, until setFillColor is called, so nothing
     * visible is drawn before then.
     */
    private int mFillColor;
    private int mVerticalPadding;
    private int mHorizontalPadding;
    /**
     * Becomes true once setRoundRadius is called. From then on, the scroll and select callbacks
     * keep the given radius instead of using half the height.
     */
    private boolean mRoundRadiusSet;

    /**
     * Null until onPositionDataProvide runs. The scroll and select callbacks return early while it
     * is null or empty.
     */
    private List<PositionData> mPositionDataList;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    /**
     * A single instance is reused: the page callbacks overwrite its edges and onDraw reads them.
     */
    private RectF mRect = new RectF();

    public MatchPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Paddings are stored in pixels: 11.5 dp above and below the content bounds, and 14 dp to
        // the left and right.
        mVerticalPadding = UIUtil.dip2px(context, 11.5);
        mHorizontalPadding = UIUtil.dip2px(context, 14);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mFillColor);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }


        // 计算指示器位置
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        // Example with linear interpolators and a 14 px padding: current content left 100, next
        // content left 200 and offset 0.5 give left = 100 − 14 + 100 × 0.5 = 136. The left edge
        // uses mEndInterpolator and the right edge uses mStartInterpolator.
        mRect.left = current.mContentLeft - mHorizontalPadding + (next.mContentLeft - current.mContentLeft) * mEndInterpolator.getInterpolation(positionOffset);
        // Top and bottom follow only the current title and are not interpolated toward the next
        // one.
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.right = current.mContentRight + mHorizontalPadding + (next.mContentRight - current.mContentRight) * mStartInterpolator.getInterpolation(positionOffset);
        mRect.bottom = current.mContentBottom + mVerticalPadding;

        if (!mRoundRadiusSet) {
            // Example: content top 20 px and bottom 60 px with a 16 px vertical padding give a
            // height of 72 and a radius of 36.
            mRoundRadius = mRect.height() / 2;
        }
        // Requests a redraw so onDraw paints the updated mRect.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);

        // Same bounds as onPageScrolled at offset 0, with no interpolation toward a neighbor.
        mRect.left = current.mContentLeft - mHorizontalPadding;
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.right = current.mContentRight + mHorizontalPadding;
        mRect.bottom = current.mContentBottom + mVerticalPadding;


        if (!mRoundRadiusSet) {
            mRoundRadius = mRect.height() / 2;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    /**
     * The padding setters only affect later calculations. The rectangle changes on the next scroll
     * or select callback.
     */
    public void setVerticalPadding(int mVerticalPadding) {
        this.mVerticalPadding = mVerticalPadding;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
    }

    public int getFillColor() {
        return mFillColor;
    }

    /**
     * Does not call invalidate, so the new color appears on the next draw.
     */
    public void setFillColor(int mFillColor) {
        this.mFillColor = mFillColor;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    /**
     * Also sets the flag that stops the automatic half-height radius.
     */
    public void setRoundRadius(float mRoundRadius) {
        this.mRoundRadius = mRoundRadius;
        this.mRoundRadiusSet = true;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * A null argument falls back to a new LinearInterpolator, so onPageScrolled never calls a null
     * interpolator; setEndInterpolator does the same for the other edge.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }
}
