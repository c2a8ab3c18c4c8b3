/*
 * Renders a ScrollView's whole content into an off-screen bitmap that is as wide as the view and
 * as tall as its children's summed heights, so the parts scrolled out of view are included.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/**
 * 截图等零散工具
 */
public class SimpleUtils {

    /**
     * 截取 ScrollView 的全部内容（包括滚出屏幕的部分），白色底。内容为空时返回 null
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int width = scrollView.getWidth();
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        // RGB_565 has no alpha channel, so the white fill below is what shows wherever the content
        // is transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // 从内容顶部开始画，不受当前滚动位置影响
        canvas.translate(0, scrollView.getScrollY());
        scrollView.draw(canvas);
        return bitmap;
    }
}
