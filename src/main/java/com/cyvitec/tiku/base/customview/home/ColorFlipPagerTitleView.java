/*
 * Tab title for a MagicIndicator navigator that snaps between two looks as a page swipe passes a
 * threshold. The selected look uses the inherited selected color, bold weight and scaleSize dip;
 * the unselected look uses the normal color, plain weight and normalSize dip. The navigator drives
 * onEnter and onLeave during a swipe and onSelected and onDeselected when a page settles. Each
 * callback applies its look first and then forwards the same arguments to an optional listener.
 * mChangePercent and the two sizes are shared by all four callbacks, so the setters take effect at
 * the next callback.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * Optional observer; while null, the callbacks only restyle the title.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener mOnPagerTitleChangeListener;
    /**
     * Swipe fraction at which the title flips style; onEnter and onLeave both compare with >=, so
     * exactly 0.5 already counts as past the threshold.
     */
    private float mChangePercent = 0.5f;
    /**
     * Text sizes for the unselected and selected looks, applied with COMPLEX_UNIT_DIP so 14 and 20
     * scale with screen density.
     */
    private int normalSize = 14;
    private int scaleSize = 20;


    public ColorFlipPagerTitleView(Context context) {
        super(context);
        // 8 dp of horizontal padding converted to pixels; vertical padding is zero, so the height
        // comes from the text.
        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The outgoing title keeps the selected look until the swipe is at least mChangePercent
        // done. With the default 0.5, a leavePercent of 0.3 stays bold at 20 dip, and 0.6 drops to
        // plain at 14 dip.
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
        // Mirror of onLeave for the incoming title, so with one shared threshold the two titles
        // swap looks at the same swipe point.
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
    public void onSelected(int index, int totalCount) {
        // Applies the full selected look unconditionally, so the title ends styled correctly even
        // if the last onEnter fraction stayed below the threshold.
        setTextColor(mSelectedColor);
        setTypeface(Typeface.DEFAULT,Typeface.BOLD);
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
     * Changes only the stored values; the current text size stays until the next callback.
     */
    public void setSwitchSize(int normalSize, int scaleSize){
        this.normalSize = normalSize;
        this.scaleSize = scaleSize;
    }
}
