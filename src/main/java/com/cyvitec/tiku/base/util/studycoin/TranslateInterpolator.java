/*
 * Android interpolator that makes an animation overshoot and spring back with a decaying sine
 * oscillation before settling at 1.
 */
package com.cyvitec.tiku.base.util.studycoin;

import android.view.animation.Interpolator;

public class TranslateInterpolator implements Interpolator {
    private float factor;

    public TranslateInterpolator(float factor){
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float v) {
        // At v=0 the sine is sin(-π/2) = -1, giving 0; by v=1 the 2^(-10v) term shrinks each swing
        // to about 0.001 around 1; factor sets the period.
        return (float) (Math.pow(2.0D, -10.0F * v)
                * Math.sin((double) (v - factor / 4.0F) * 6.283185307179586D / factor) + 1.0D);
    }
}
