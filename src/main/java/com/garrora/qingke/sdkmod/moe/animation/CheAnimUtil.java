/*
 * Builds animators for a view without starting them: sliding off the bottom of the screen and
 * back, shrinking to nothing and popping back, looping heartbeat pulses, and a quarter turn around
 * the Y axis and back. Each call returns a new animator, so the caller decides when to start,
 * chain or cancel it.
 */
package com.garrora.qingke.sdkmod.moe.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdklib.som.util.DensityUtil;

public class CheAnimUtil {
    /**
     * Durations are in milliseconds.
     */
    private static final int TRANSLATION_Y_DURATION = 300;//底部栏动画时长
    private static final int SCALE_DURATION = 500;//缩放
    private static final int SCALE_RESTORE_DURATION = 500;//缩放
    private static final int HEARTBEAT_DURATION = 2000;//心跳
    private static final int ROTATE_Y = 400;//旋转Y轴

    /**
     * 从向底部位移的坐标执行,移回原位
     */
    public static Animator getBottomTranslationUpAnim(@NonNull View view) {
        // The start offset is the view's height plus the gap below it. With a 1920 px screen, a
        // view bottom of 1800 and a height of 120, the offset is 240. That moves the view's top
        // from 1680 to 1920 when its parent starts at the screen top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", view.getHeight() + getBottom(view), 0f);
        animator.setDuration(TRANSLATION_Y_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    /**
     * 从原位执行向底部位移动画
     */
    public static Animator getBottomTranslationDownAnim(@NonNull View view) {
        // Uses the same offset as the slide-up animator, so the two are exact reverses. This one
        // has linear timing, while the slide-up decelerates.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight() + getBottom(view));
        animator.setDuration(TRANSLATION_Y_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * Screen height minus the view's bottom in its parent's coordinates, or 0 for a null view. It
     * is read when the animator is built, so before layout the bottom is 0 and the offset is the
     * full screen height.
     */
    private static int getBottom(View view) {
        if (view != null) {
            return DensityUtil.getScreenH(view.getContext()) - view.getBottom();
        } else {
            return 0;
        }
    }

    /**
     * 缩小动画
     */
    public static Animator getScaleAnimator(View view) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);

        AnimatorSet scaleRestoreAnimator = new AnimatorSet();
        scaleRestoreAnimator.play(animatorScaleX).with(animatorScaleY);
        scaleRestoreAnimator.setDuration(SCALE_DURATION);
        return scaleRestoreAnimator;
    }

    public static Animator getScaleRestoreAnimator(View view) {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);

        AnimatorSet scaleRestoreAnimator = new AnimatorSet();
        scaleRestoreAnimator.play(animatorScaleX).with(animatorScaleY);
        scaleRestoreAnimator.setDuration(SCALE_RESTORE_DURATION);
        // Overshoot grows the view slightly past full size before it settles at 1.
        scaleRestoreAnimator.setInterpolator(new OvershootInterpolator());
        return scaleRestoreAnimator;
    }

    /**
     * 心跳
     */
    public static Animator getHeartbeatScaleAnimator(View view) {
        // The keyframes peak at 1.1 midway and return to 1, so repeats join without a jump. The
        // repeat count is infinite, so the set never ends and must be cancelled.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.02f, 1.08f, 1.1f, 1.08f, 1.02f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.02f, 1.08f, 1.1f, 1.08f, 1.02f, 1f);
        animatorScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleY.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorScaleX).with(animatorScaleY);
        animatorSet.setDuration(HEARTBEAT_DURATION);
        return animatorSet;
    }

    public static Animator getHeartbeatScaleBgAnimator(View view) {
        ObjectAnimator animatorScaleX4Bg = ObjectAnimator.ofFloat(view, "scaleX", 0.81f, 1f, 1.12f, 1.18f, 1.16f, 1.05f, 1f);
        ObjectAnimator animatorScaleY4Bg = ObjectAnimator.ofFloat(view, "scaleY", 0.81f, 1f, 1.12f, 1.18f, 1.16f, 1.05f, 1f);
        AnimatorSet starAnimatorSet = new AnimatorSet();
        starAnimatorSet.play(animatorScaleX4Bg).with(animatorScaleY4Bg);
        starAnimatorSet.setDuration(HEARTBEAT_DURATION);


        ObjectAnimator animatorScaleX4BgIn = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1.16f, 1.2f, 1.16f, 1.05f, 1f);
        ObjectAnimator animatorScaleY4BgIn = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1.16f, 1.2f, 1.16f, 1.05f, 1f);
        animatorScaleX4BgIn.setRepeatCount(ValueAnimator.INFINITE);
        animatorScaleY4BgIn.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSetIn = new AnimatorSet();
        // The one-shot grow from 0.81 plays first, then the endlessly repeating pulse peaking at
        // 1.2. setDuration on the outer set gives every child, the nested set included, 2000 ms.
        animatorSetIn.play(animatorScaleX4BgIn).with(animatorScaleY4BgIn).after(starAnimatorSet);
        animatorSetIn.setDuration(HEARTBEAT_DURATION);

        return animatorSetIn;
    }

    /**
     * Y轴旋转 0->90
     */
    public static ObjectAnimator getRotationY(View view) {
        // At 90 degrees the view is edge-on and shows nothing; getRotationRestoreY turns it back
        // to face the screen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
        objectAnimator.setDuration(ROTATE_Y);
        return objectAnimator;
    }

    /**
     * Y轴旋转 90->0
     */
    public static ObjectAnimator getRotationRestoreY(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f);
        objectAnimator.setDuration(ROTATE_Y);
        return objectAnimator;
    }
}
