/*
 * Exposes the layout width and height of a target view as getters and setters, and makes each
 * width change also set an inner content view 7dp narrower.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.view.View;
import android.view.ViewGroup;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class ViewWrapper {
    private View rView;
    private View contentView;
    private int littleWidth;

    public ViewWrapper(View target, View contentView) {
        this.rView = target;
        this.contentView = contentView;
        // Example: where 7dp converts to 14px, setWidth(300) gives the content a width of 286.
        littleWidth = DeviceUtil.dip2px(target.getContext(), 7.0F);
    }

    public int getWidth() {
        // Returns the layout param, which may be MATCH_PARENT or WRAP_CONTENT rather than a pixel
        // size.
        return rView.getLayoutParams().width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = rView.getLayoutParams();
        params.width = width;
        rView.setLayoutParams(params);

        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        // The content view's params object is edited in place, not passed back through
        // setLayoutParams.
        contentParams.width = width - littleWidth;

        rView.requestLayout();
    }

    public int getHeight() {
        return rView.getLayoutParams().height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = rView.getLayoutParams();
        params.height = height;
        rView.setLayoutParams(params);
        rView.requestLayout();
    }

}
