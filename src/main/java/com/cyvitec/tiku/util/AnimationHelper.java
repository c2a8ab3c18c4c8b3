package com.cyvitec.tiku.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Turns an arrow about its centre: to the given angle, or back from it when reverse.
 */
public class AnimationHelper {

    public static RotateAnimation createRotateAnimation(boolean reverse, float degrees) {
        RotateAnimation animation = reverse
                ? new RotateAnimation(degrees, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new RotateAnimation(0, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }
}
