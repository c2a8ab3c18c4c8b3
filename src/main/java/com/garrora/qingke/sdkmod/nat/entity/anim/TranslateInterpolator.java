package com.garrora.qingke.sdkmod.nat.entity.anim;

import android.view.animation.Interpolator;

public class TranslateInterpolator implements Interpolator {
  private float factor;

  public TranslateInterpolator(float factor) {
    this.factor = factor;
  }

  // Damped sine wave: overshoots around 1 and settles there as input grows.
  @Override public float getInterpolation(float input) {
    // At input 0 this is 0 for any nonzero factor, since sin(-π/2) is -1; a factor of 0 gives NaN.
    return (float) ( Math.pow(2, -10 * input)*Math.sin((input-factor/4) * (2*Math.PI)/factor)+1);
  }
}
