/*
 * Builds animations for a progress bar, a sliding score view, drifting clouds, a wobbling rotation
 * and a grow-in from the bottom edge. Every method is a static factory that configures and returns
 * the animation without starting it. The caller decides when to start it or attach it to a view.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

public class AnimatorCreator {

    /**
     * 小题进度条动画 配合最大时间 和 进度变化
     */
    public static ObjectAnimator execProgressAnim(ProgressBar progressBar, int nowProgress, int maxProgressTime, AnimatorListenerAdapter... animatorListenerAdapters) {
        // Duration scales with the distance travelled. With max 100, maxProgressTime 2000, current
        // 30 and target 80, |30-80|/100 = 0.5 gives 1000 ms. A target of 150 is first clamped to
        // 100.
        int defaultProgress = progressBar.getProgress();
        nowProgress = MathUtils.clamp(nowProgress, 0, progressBar.getMax());
        long progressSplitDuration = (long) (maxProgressTime * ((float) Math.abs(defaultProgress - nowProgress) / progressBar.getMax()));
        // "Progress" resolves to ProgressBar.setProgress. A target equal to the current progress
        // gives a zero-length animator.
        ObjectAnimator progressAnimate = ObjectAnimator.ofInt(progressBar, "Progress", defaultProgress, nowProgress).setDuration(progressSplitDuration);
        progressAnimate.setInterpolator(new DecelerateInterpolator());
        // Only the first listener of the varargs is attached; a null first entry attaches none.
        if (animatorListenerAdapters != null && animatorListenerAdapters.length > 0 && animatorListenerAdapters[0] != null) {
            progressAnimate.addListener(animatorListenerAdapters[0]);
        }
        return progressAnimate;
    }

    /**
     * 积分出现动画器
     *
     * @return
     */
    public static ObjectAnimator getScoringAppearAnimator(View view, Animator.AnimatorListener listener) {
        // Slides in from one view-width left of its rest position back to 0. The width is read
        // now, so a view not yet measured (width 0) does not move.
        ObjectAnimator appear = ObjectAnimator.ofFloat(view, "translationX", -view.getWidth(), 0).setDuration(500);
        appear.setInterpolator(new OvershootInterpolator());
        appear.addListener(listener);
        return appear;
    }

    /**
     * 积分消失动画器
     *
     * @return
     */
    public static ObjectAnimator getScoringDisappearAnimator(View view, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth()).setDuration(500);
        animator.setInterpolator(new AnticipateInterpolator());
        animator.addListener(listener);
        return animator;
    }

    /**
     * 小云朵动画
     *
     * @param view
     * @param listener
     * @return
     */
    public static AnimatorSet getCloudAnimator(View view, Animator.AnimatorListener listener) {
        ObjectAnimator fromLeft2Right = ObjectAnimator.ofFloat(view, "translationX", -100, 200);
        ObjectAnimator fromRight2Left = ObjectAnimator.ofFloat(view, "translationX", 200, -100);
        AnimatorSet animatorSet = new AnimatorSet();
        // setDuration on the set applies to each child, so each leg runs 15000 ms and the round
        // trip takes 30000 ms. The listener is notified for the whole set, not for each leg.
        animatorSet.playSequentially(fromLeft2Right, fromRight2Left);
        animatorSet.setDuration(15000);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * 大云朵动画
     *
     * @param view
     * @param listener
     * @return
     */
    public static AnimatorSet getBigCloudAnimator(View view, Animator.AnimatorListener listener) {
        ObjectAnimator fromRight2Left = ObjectAnimator.ofFloat(view, "translationX", 100, -200);
        ObjectAnimator fromLeft2Right = ObjectAnimator.ofFloat(view, "translationX", -200, 100);
        AnimatorSet animatorSet = new AnimatorSet();
        // Mirror of the small cloud path, first moving left from 100 to -200. Each leg takes 12000
        // ms, 24000 ms in total.
        animatorSet.playSequentially(fromRight2Left, fromLeft2Right);
        animatorSet.setDuration(12000);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * 风车抖动
     *
     * @return
     */
    public static Animation getWobbleAnimator() {
        Animation animation = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // CycleInterpolator(5) maps time t to sin(2π·5·t), a value in [-1, 1]. The angle -5 +
        // 10·value therefore swings between -15 and 5 degrees, five times per 2500 ms, about the
        // view centre.
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(2500);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setStartOffset(200);
        return animation;
    }


    /**
     * Same wobble with a caller-set delay, length and cycle count. Going from 0 to 10 degrees, the
     * cycle interpolation gives swings between -10 and 10 degrees.
     */
    public static Animation getWobbleAnimator(long offset, long duration, int count) {
        Animation animation = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setInterpolator(new CycleInterpolator(count));
        animation.setDuration(duration);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setStartOffset(offset);
        return animation;
    }


    /**
     * 获取从底部拉起动画
     *
     * @return
     */
    public static Animation getBottomTopOpenAnimator() {

        // Scales both axes from 0 to 1 about the bottom-centre point (x 0.5, y 1.0 of the view),
        // so the view grows upward from its bottom edge.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        mScaleAnimation.setDuration(1000);
        mScaleAnimation.setFillAfter(true);//保持状态
        mScaleAnimation.setInterpolator(new DecelerateInterpolator(2));
        return mScaleAnimation;

    }
}
