/*
 * Supplies an Interpolator whose output starts at 0, swings past 1 and then settles toward it.
 */
package com.cyvitec.tiku.core.customview;

import android.view.animation.Interpolator;

/**
 * 自定义插值器，实现类似弹簧的回弹效果。
 */

public class TranslateInterpolator implements Interpolator {
    private float factor;

    public TranslateInterpolator(float factor) {
        this.factor = factor;
    }

    // 衰减正弦：振幅按2^(-10t)衰减，周期由factor决定，最终趋于1
    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine is sin(-π/2), giving 0. With factor 0.4, an input of 0.2 gives
        // 0.25·sin(π/2)+1 = 1.25, an overshoot. factor must be nonzero, because the phase is
        // divided by it.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
