/*
 * A ViewPager transformer that shrinks and fades pages as they move from the centre. A page within
 * one page-width of the centre scales between 1 and 0.8, with alpha between 1 and 0.5, and is
 * shifted slightly back toward the centre. Pages further away get alpha 0 and scale 0.9.
 */
package com.cyvitec.tiku.game.customview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.5f;
    private static float defaultScale = 0.9f;

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (position < -1) {
            view.setAlpha(0);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);
        } else if (position <= 1) {
            // For example, position 0.1 gives a scale of 0.9, and any position beyond ±0.2 is held
            // at MIN_SCALE 0.8.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Pages left of centre move right and pages right of centre move left. For example, a
            // 1000x1600 page at scale 0.8 gives horzMargin 100 and vertMargin 160, so the shift is
            // 100 - 80 = 20 px.
            if (position < -0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha is linear in the scale, so scale 0.9 gives 0.5 + (0.1 / 0.2) * 0.5 = 0.75.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else {
            view.setAlpha(0);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);
        }
    }
}
