/*
 * Pager tab title that switches between a normal look and a selected look (text color, bold
 * typeface, larger dip text size) in one step during a swipe, rather than blending them. The
 * indicator calls onEnter and onLeave with scroll fractions, and onSelected and onDeselected when
 * a page settles. Each callback restyles the text first and then passes the same arguments on to
 * an optional listener.
 */
package com.cyvitec.tiku.new_classes.ui.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FlipPagerTitleView extends SimplePagerTitleView {

    private CommonPagerTitleView.OnPagerTitleChangeListener mOnPagerTitleChangeListener;
    /**
     * Fraction of the swipe at which the style flips. With 0.5, a title entering at 0.4 stays
     * normal and at 0.6 turns selected.
     */
    private float mChangePercent = 0.5f;
    /**
     * Text sizes in dip for the normal state and the selected state.
     */
    private int normalSize = 14;
    private int scaleSize = 20;

    public FlipPagerTitleView(Context context) {
        super(context);
        // Default horizontal padding of 8 dp, converted to pixels for the screen density.
        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0, padding, 0);
    }

    public FlipPagerTitleView(Context context, int padding) {
        super(context);
        // The given padding is read as dp and replaced with its pixel value before use.
        padding = UIUtil.dip2px(context, padding);
        setPadding(padding, 0, padding, 0);
    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving title keeps the selected look until at least mChangePercent of it is gone,
        // so at leavePercent 0.3 it stays bold and large.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);
        } else {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
        }
        // Called after restyling, so the listener sees the text already updated.
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
        } else {
            setTextColor(mNormalColor);
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);
        }
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    public void setOnPagerTitleChangeListener(CommonPagerTitleView.OnPagerTitleChangeListener listener) {
        mOnPagerTitleChangeListener = listener;
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        // Takes effect at the next onEnter or onLeave call; the current style is not redrawn here.
        mChangePercent = changePercent;
    }

    /**
     * Both values are dip sizes, applied at the next callback rather than immediately.
     */
    public void setSwitchSize(int normal, int scale) {
        this.normalSize = normal;
        this.scaleSize = scale;
    }
}
