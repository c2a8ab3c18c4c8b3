/*
 * Gives width and height accessors that read and write a view's LayoutParams rather than its
 * measured size. Setting the width also keeps a second view 7dp narrower. Both views must already
 * have LayoutParams, or the accessors fail.
 */
package com.cyvitec.tiku.core.customview;

import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 包装View，通过LayoutParams读写其宽高
 */

public class ViewWrapper {
    private View contentView;
    private View rView;

    private int littleWidth;

    public ViewWrapper(View rView, View contentView) {
        this.rView = rView;
        this.contentView = contentView;
        littleWidth = DeviceUtil.dip2px(rView.getContext() , 7.0f);
    }

    public int getWidth() {
        // Returns the LayoutParams value, which can be MATCH_PARENT or WRAP_CONTENT rather than
        // pixels.
        return rView.getLayoutParams().width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams layoutParams = rView.getLayoutParams();
        layoutParams.width = width;
        rView.setLayoutParams(layoutParams);

        // contentView's params are changed in place without setLayoutParams. If 7dp converts to
        // 14px, a width of 200 gives the content 186.
        ViewGroup.LayoutParams contentViewLayoutParams = contentView.getLayoutParams();
        contentViewLayoutParams.width = width - littleWidth;

        rView.requestLayout();
    }



    /**
     * 获取当前控件的高度
     */
    public int getHeight() {
        return rView.getLayoutParams().height;
    }

    /**
     * 设置当前控件的高度
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rView.getLayoutParams();
        layoutParams.height = height;
        rView.setLayoutParams(layoutParams);
        rView.requestLayout();
    }
}
