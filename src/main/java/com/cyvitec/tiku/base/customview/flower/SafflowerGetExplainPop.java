/*
 * Builds a focusable popup from a fixed layout, half the screen wide and as tall as its content;
 * for example, a 1080 px screen gives a 540 px width. It is not positioned or shown here.
 */
package com.cyvitec.tiku.base.customview.flower;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class SafflowerGetExplainPop extends PopupWindow {
    public SafflowerGetExplainPop(Context context) {
        super(context);
        init(context);
    }

    private void init(Context mContext) {

        FrameLayout layout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.flow_pop_safflower_explain, null, false);
        setContentView(layout);
        //设置弹窗的宽度
        setWidth((int) (DeviceUtil.getScreenW(mContext) * 0.5));

        //设置弹窗的高度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //可点击
        setFocusable(true);
        // A non-null background lets a focusable PopupWindow dismiss on outside touches, and
        // transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
