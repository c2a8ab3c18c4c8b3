/*
 * Slides a view horizontally over one second, from 60dp right of its place back to its resting
 * position; a null view makes the call do nothing.
 */
package com.garrora.qingke.sdkmod.nat.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class AnimationUtils {

    public static void startCommentAnimation(Context mContext, View tvC) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, DeviceUtil.dip2px(mContext, 60), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(1000);
        if (tvC == null) {
            return;
        }
        tvC.startAnimation(translateAnimation);
    }
}
