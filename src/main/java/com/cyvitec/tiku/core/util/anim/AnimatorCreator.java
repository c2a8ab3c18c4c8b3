/*
 * Builds property animators and view animations for progress bars, sliding score panels, tab
 * scaling, drifting clouds, wobbling tags, a pop-up window and floating views. Each method
 * configures one animation and returns it unstarted, so the caller starts it or applies it to a
 * view. Property animators read target state such as width or current progress when built, so the
 * view should be laid out first.
 */
package com.cyvitec.tiku.core.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

public class AnimatorCreator {

    /**
     * 获得一个进度条动画
     *
     * @param progressBar
     * @param progress
     * @param animDuration
     * @param listener
     */
    public static ObjectAnimator execProgressAnim(ProgressBar progressBar,
                                                  int progress,
                                                  int animDuration,
                                                  AnimatorListenerAdapter... listener) {
        // Duration scales with the distance travelled relative to the bar's maximum: from progress
        // 20 with max 100 to a target of 150 (clamped to 100), an animDuration of 1000 gives 80 /
        // 100 × 1000 = 800 ms.
        int startProgress = progressBar.getProgress();
        int endProgress = MathUtils.clamp(progress, 0, progressBar.getMax());
        long duration = (long) ((float) Math.abs(endProgress - startProgress) / progressBar.getMax() * animDuration);
        // The property name resolves to ProgressBar.setProgress by reflection, and starting from
        // the current value avoids a jump.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "Progress", startProgress, endProgress).setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        // Only the first varargs listener is used, and a null array or a null first entry adds
        // none.
        if (listener != null && listener.length > 0 && listener[0] != null) {
            animator.addListener(listener[0]);
        }
        return animator;
    }

    /**
     * 为对套题评分值入场动画设置执行器
     *
     * @param target
     * @param listener
     * @return
     */
    public static ObjectAnimator getScoringAppearAnimator(View target, Animator.AnimatorListener listener) {
        // Starts one full width left of its resting place and slides in over 500 ms, overshooting
        // before settling; a view not yet laid out has width 0 and does not move.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{-target.getWidth(), 0f}).setDuration(500);
        objectAnimator.setInterpolator(new OvershootInterpolator());
        objectAnimator.addListener(listener);
        return objectAnimator;
    }

    /**
     * 套题评分值退场动画
     *
     * @param target
     * @param listener
     * @return
     */
    public static ObjectAnimator getScoringDisappearAnimator(View target, Animator.AnimatorListener listener) {
        // Mirrors the appear animation: pulls back slightly to the right, then slides one width
        // out to the left.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{0, -target.getWidth()}).setDuration(500);
        objectAnimator.setInterpolator(new AnticipateInterpolator());
        objectAnimator.addListener(listener);
        return objectAnimator;
    }

    /**
     * 答疑文化Tab页面切换动画
     *
     * @param target
     * @param listener
     * @return
     */
    public static Animator cultureTabNarrow(View target, Animator.AnimatorListener listener) {
        // Shrinks both axes together from 1.1 back to 1 in 150 ms, undoing cultureTabEnlarge.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }


    /**
     * 答疑文化Tab页面切换动画
     *
     * @param target
     * @param listener
     * @return
     */
    public static Animator cultureTabEnlarge(View target, Animator.AnimatorListener listener) {
        // Grows both axes from 1 to 1.1 in 150 ms, and cultureTabNarrow reverses it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        return animatorSet;
    }

    /**
     * 获取云彩飘动动画
     *
     * @param target
     * @param listener
     * @return
     */
    public static AnimatorSet getCloudAnimator(View target, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The two legs form a round trip that ends at -100, where it began.
        animatorSet.playSequentially(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -100, 200), ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 200, -100));
        // AnimatorSet.setDuration applies to each child, so each leg takes 15 s and the round trip
        // 30 s.
        animatorSet.setDuration(15000);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * 获取云彩飘动动画
     *
     * @param target
     * @param listener
     * @return
     */
    public static AnimatorSet getBigCloudAnimator(View target, Animator.AnimatorListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Drifts opposite to the small cloud, from 100 to -200 and back, 12 s per leg and 24 s in
        // total.
        animatorSet.playSequentially(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 100, -200), ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -200, 100));
        animatorSet.setDuration(12000);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * 获得摆动动画，主要用于标签的摆动效果
     *
     * @return
     */
    public static Animation getWobbleAnimator() {
        // CycleInterpolator outputs sin(2π·5·t), which ranges from -1 to 1, so the angle is -5 +
        // 10 × that value and swings between -15 and 5 degrees about the view's centre, five times
        // per 2500 ms pass, repeating forever after a 200 ms offset.
        RotateAnimation rotate = new RotateAnimation(-5f, 5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new CycleInterpolator(5));
        rotate.setDuration(2500);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setStartOffset(200);
        return rotate;
    }

    /**
     * 获得摆动动画，主要用于标签的摆动效果
     *
     * @param offset
     * @param duration
     * @param cycles
     * @return
     */
    public static Animation getWobbleAnimator(long offset, long duration, int cycles) {
        // With a 0 to 10 range the angle is 10 × sin(2π·cycles·t), swinging between -10 and 10
        // degrees; for example, 4 cycles over 2000 ms give one swing every 500 ms.
        RotateAnimation rotate = new RotateAnimation(0f, 10f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new CycleInterpolator(cycles));
        rotate.setDuration(duration);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setStartOffset(offset);
        return rotate;
    }

    /**
     * 获得一个从底部到顶部的打开窗口动画
     *
     * @return
     */
    public static Animation getBottomTopOpenAnimator() {
        // Scales both axes from 0 to 1 about the midpoint of the bottom edge, so the view grows
        // upward and outward from there.
        ScaleAnimation animator = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        animator.setDuration(1000);
        // Fill-after keeps the full-size frame once the animation ends instead of snapping back.
        animator.setFillAfter(true);
        animator.setInterpolator(new DecelerateInterpolator(2));
        return animator;
    }

    /**
     * 上浮动的效果
     *
     * @return
     */
    public static TranslateAnimation upwardFloating(Animation.AnimationListener listener) {
        TranslateAnimation temp;
        // Moves the view up by 15 % of its parent's height, for example 120 px in an 800 px
        // parent; fill-after then holds it at the raised position.
        temp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.15f);

        temp.setDuration(1200);
        //先加速后减速
        temp.setInterpolator(new AccelerateDecelerateInterpolator());
        temp.setAnimationListener(listener);
        temp.setFillAfter(true);

        return temp;
    }


    public static ValueAnimator activityLevelProgressAnimtion(int start,
                                                              int end,
                                                              ValueAnimator.AnimatorUpdateListener updateListener) {
        // Duration is 2000 ms per 100 units of change: 30 to 80 gives 50 / 100 × 2000 = 1000 ms.
        // The end value should not be below start, as setDuration rejects a negative duration.
        ValueAnimator temp = ValueAnimator.ofInt(start, end).setDuration((int) (((end - start) / 100.0f) * 2000));
        temp.addUpdateListener(updateListener);
        return temp;
    }

}
