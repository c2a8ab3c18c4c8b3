/*
 * Clips a view to a rounded rectangle of the given radius.
 */
package com.garrora.qingke.sdklib.som.util.sys;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 用轮廓把控件裁成圆角
 */
public class OutlineUtil {

    public static void setRound(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's size each time it is queried, so it
                // follows later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
