/*
 * Tab title that switches only weight and text size at a swipe threshold: bold at scaleSize dip
 * when selected or past the threshold, plain at normalSize dip otherwise. None of its callbacks
 * touch the text color, so the color stays whatever was last set on the view. Unlike the other
 * title views here, each callback notifies the optional listener first and then restyles, so the
 * listener runs while the old look is still applied.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CultureColorFlipPagerTitleView extends SimplePagerTitleView {
    private CommonPagerTitleView.OnPagerTitleChangeListener mOnPagerTitleChangeListener;
    /**
     * Compared with >= against the swipe fraction; defaults to 0.5.
     */
    private float mChangePercent = 0.5f;
    private int normalSize = 14;
    private int scaleSize = 20;


    public CultureColorFlipPagerTitleView(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The listener runs before restyling, so it can read the typeface and size from before the
        // change.
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
        // Outgoing title: at the default 0.5, a leavePercent of 0.7 turns plain at normalSize,
        // while 0.2 stays bold at scaleSize.
        if (leavePercent >= mChangePercent) {
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);

        } else {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
        }

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
        // The incoming title becomes bold and large once enterPercent reaches the threshold,
        // mirroring onLeave so both titles swap at the same point.
        if (enterPercent >= mChangePercent) {
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);

        } else {
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);

        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
        // The settled state sets the selected look regardless of the last swipe fraction.
        setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);


    }

    public void setOnPagerTitleChangeListener(CommonPagerTitleView.OnPagerTitleChangeListener onPagerTitleChangeListener) {
        mOnPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        mChangePercent = changePercent;
    }

    /**
     * Only stored here; the new sizes take effect on the next callback.
     */
    public void setSwitchSize(int normalSize, int scaleSize){
        this.normalSize = normalSize;
        this.scaleSize = scaleSize;
    }
}
