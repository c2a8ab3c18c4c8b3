/*
 * Pager tab title that switches between an unselected and a selected style at a scroll threshold
 * instead of blending between them. MagicIndicator calls onEnter and onLeave with a percent from 0
 * to 1 as the page scrolls. Each call sets the text color from the inherited normal or selected
 * color, a bold or normal typeface, and a size in dp. The threshold and both sizes can be changed
 * through setters and take effect on the next callback.
 */
package com.cyvitec.tiku.question.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    /**
     * Threshold compared with the enter and leave percents. With 0.5, the style changes once the
     * scroll is halfway.
     */
    private float mChangePercent = 0.5f;
    /**
     * Text sizes in dp for the unselected style (14) and the selected style (20).
     */
    private int normalSize = 14;
    private int scaleSize=20;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        // Adds 8 dp of horizontal padding on each side, converted to pixels.
        int padding = UIUtil.dip2px(context, 8);
        setPadding(padding, 0,padding, 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: a leaving tab with leavePercent 0.7, which is at least 0.5, turns to the normal
        // color, normal weight and 14 dp. At 0.3 it still shows the selected style.
        if(leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
            setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalSize);
        } else {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,scaleSize);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirrors onLeave. An enterPercent of 0.6 gives the selected color, bold and 20 dp; below
        // the threshold the tab keeps the normal style.
        if(enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
            setTypeface(Typeface.DEFAULT,Typeface.BOLD);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,scaleSize);
        } else {
            setTextColor(mNormalColor);
            setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
            setTextSize(TypedValue.COMPLEX_UNIT_DIP,normalSize);
        }
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float mChangePercent) {
        this.mChangePercent = mChangePercent;
    }

    // 未选中文字，选中文字大小
    public void setSwitchSize(int normalSize, int scaleSize) {
        this.normalSize = normalSize;
        this.scaleSize = scaleSize;
    }
}
