/*
 * A tab title for the magic-indicator library that swaps its background resource on selection and
 * deselection, on top of the parent's own handling. Text is centred, with 12 dp of padding on each
 * side.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.view.Gravity;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 选中/未选中时切换背景的 TabView
 */
public class BackgroundFlipPagerTilteView extends SimplePagerTitleView {
    /**
     * Both resources stay 0 until set, and setBackgroundResource(0) clears the background, so set
     * them before the tab is first selected or deselected.
     */
    private int mSelectedBackgroundRes;
    private int mNormalBackgroundRes;

    public BackgroundFlipPagerTilteView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(DeviceUtil.dip2px(context, 12), 0,
                DeviceUtil.dip2px(context, 12), 0);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackgroundResource(mSelectedBackgroundRes);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackgroundResource(mNormalBackgroundRes);
    }

    public void setNormalBackgroundRes(int normalBackgroundRes) {
        mNormalBackgroundRes = normalBackgroundRes;
    }

    public void setSelectedBackgroundRes(int selectedBackgroundRes) {
        mSelectedBackgroundRes = selectedBackgroundRes;
    }
}
