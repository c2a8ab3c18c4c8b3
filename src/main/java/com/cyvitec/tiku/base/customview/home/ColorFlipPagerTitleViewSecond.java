/*
 * Variant of the swipe-threshold tab title in which color, weight and text size all flip at
 * mChangePercent during onEnter and onLeave. onSelected and onDeselected change only color and
 * typeface, so a title ends with whatever size the last onEnter or onLeave call set. Each callback
 * restyles first and then forwards its arguments to an optional listener. A private helper can
 * animate the text size between the two sizes over 250 ms.
 */
package com.cyvitec.tiku.base.customview.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleViewSecond extends SimplePagerTitleView {
    private CommonPagerTitleView.OnPagerTitleChangeListener mOnPagerTitleChangeListener;
    /**
     * Threshold that onEnter and onLeave compare against with >=; defaults to 0.5.
     */
    private float mChangePercent = 0.5f;
    /**
     * Sizes in dip, read by the swipe callbacks and by the size animation.
     */
    private int normalSize = 14;
    private int scaleSize = 20;


    public ColorFlipPagerTitleViewSecond(Context context) {
        super(context);
        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The outgoing title keeps the selected look below the threshold. With 0.5, a leavePercent
        // of 0.4 stays bold at scaleSize, and 0.5 goes plain at normalSize.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalSize);



        } else {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, scaleSize);
        }
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The incoming title turns selected once enterPercent reaches the threshold, so it swaps
        // with the outgoing title at the same point.
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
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
    public void onSelected(final int index, final int totalCount) {
        // Text size is not set here; the title keeps the size from the last swipe callback.
        setTextColor(mSelectedColor);
        setTypeface(Typeface.DEFAULT,Typeface.BOLD);


        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }


    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Like onSelected, only color and weight change; the size stays as the swipe callbacks
        // left it.
        setTextColor(mNormalColor);
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }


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
     * Stores new sizes for later callbacks and animations; the current text is not resized.
     */
    public void setSwitchSize(int normalSize, int scaleSize){
        this.normalSize = normalSize;
        this.scaleSize = scaleSize;
    }

    /**
     * Builds a one-shot ValueAnimator and applies its float value to tv as a dip text size on each
     * frame. Mode 1 grows from normalSize to scaleSize, and mode 2 shrinks back. With the
     * defaults, mode 1 runs from 14 to 20 dip over 250 ms.
     */
    private void startScaleAnimation(int scaleNumber, TextView tv, Boolean isNeedDelay) {
        ValueAnimator mAnimator = null;
        //0初始状态 1放大 2缩小
        switch (scaleNumber){
            case 1:{
                mAnimator = ValueAnimator.ofFloat(normalSize, scaleSize);
                break;
            }
            case 2:{
                mAnimator = ValueAnimator.ofFloat(scaleSize, normalSize);
                break;
            }
            default:
                break;

        }
        // Zero repeats, so the animation plays once and stops at its end size.
        mAnimator.setDuration(250);
        mAnimator.setRepeatCount(0);
        mAnimator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, animatedValue);
        });
        // The 250 ms delay equals the duration, so a delayed run begins just as an undelayed one
        // started at the same moment finishes.
        if (isNeedDelay){
            mAnimator.setStartDelay(250);
        }
        mAnimator.start();

    }
}
