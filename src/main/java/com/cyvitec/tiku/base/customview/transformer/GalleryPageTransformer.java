/*
 * Scales and fades ViewPager pages by their distance from the centre, bottoming out at 0.85 size
 * and 0.6 opacity one page away and beyond.
 */
package com.cyvitec.tiku.base.customview.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 画廊效果：当前页原大，两侧的页按离中间的距离缩小并变淡。
 */
public class GalleryPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // position is 0 for the centred page, -1 / 1 for its neighbours.
        float offset = Math.min(1f, Math.abs(position));
        // Example: position 0.5 gives scale 0.925 and alpha 0.8.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
