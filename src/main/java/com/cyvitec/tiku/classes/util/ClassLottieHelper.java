/*
 * Builds LottieAnimationView instances for the daily-task reward chest animations from assets
 * under lottie/dailytasks. Each public getter fills a LottieAnimationEntry with an images folder,
 * a JSON file and a repeat value, then calls getLottieAnimationView, which creates the view
 * through generateLottieAnimationView, applies entry.repeatMode as the repeat count and attaches
 * an optional listener. The shake getters pass -1 and the open getters pass 0; the 100, 60 and 30
 * variants load the gold, silver and timber folders.
 */
package com.cyvitec.tiku.classes.util;

import android.animation.Animator;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.core.util.anim.LottieAnimationEntry;

public class ClassLottieHelper {
    /**
     * Only the asset folder and animation file are set here, so callers of this public method get
     * Lottie's default repeat count and no listener.
     */
    public static LottieAnimationView generateLottieAnimationView(Context context, LottieAnimationEntry lottieAnimationEntry) {
        LottieAnimationView result = new LottieAnimationView(context);
        result.setImageAssetsFolder(lottieAnimationEntry.animationPath);
        result.setAnimation(lottieAnimationEntry.lottieFileName);
        return result;
    }

    private static LottieAnimationView getLottieAnimationView(Context context, LottieAnimationEntry entry, Animator.AnimatorListener animatorListener){
        LottieAnimationView lottieAnimationView = generateLottieAnimationView(context, entry);
        // The entry's repeatMode is used as the repeat count, not the repeat mode: -1 loops
        // without end and 0 plays once.
        lottieAnimationView.setRepeatCount(entry.repeatMode);
        // A null listener is allowed and simply not attached.
        if (animatorListener != null) {
            lottieAnimationView.addAnimatorListener(animatorListener);
        }
        return lottieAnimationView;
    }

    /**
     * 获取摇动目标宝箱的动画,摇动的是金色宝箱
     */
    public static LottieAnimationView getActivityLevelReward100_Shake(Context context, Animator.AnimatorListener animatorListener){
        // -1 keeps the shake looping until the caller stops or removes the view.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/goldwaggle/images",
                "lottie/dailytasks/goldwaggle/waggle.json",
                -1);
        return getLottieAnimationView(context, entry, animatorListener);
    }

    /**
     * 获取摇动目标宝箱的动画,摇动的是银色宝箱
     */
    public static LottieAnimationView getActivityLevelReward60_Shake(Context context, Animator.AnimatorListener animatorListener){
        // Same looping shake as the gold variant, with the silver asset folder.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/silverwaggle/images",
                "lottie/dailytasks/silverwaggle/waggle.json",
                -1);
        return getLottieAnimationView(context, entry, animatorListener);
    }

    /**
     * 获取摇动目标宝箱的动画,摇动的是木头宝箱
     */
    public static LottieAnimationView getActivityLevelReward30_Shake(Context context, Animator.AnimatorListener animatorListener){
        // Same looping shake as the gold variant, with the timber asset folder.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/timberwaggle/images",
                "lottie/dailytasks/timberwaggle/waggle.json",
                -1);
        return getLottieAnimationView(context, entry, animatorListener);
    }

    /**
     * 获取打开目标宝箱的动画,打开的是金色宝箱
     */
    public static LottieAnimationView getActivityLevelReward100_Open(Context context, Animator.AnimatorListener animatorListener){
        // 0 repeats plays the opening once, so the listener's onAnimationEnd fires after a single
        // run.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/goldopening/images",
                "lottie/dailytasks/goldopening/open.json",
                0);
        return getLottieAnimationView(context, entry, animatorListener);
    }

    /**
     * 获取打开目标宝箱的动画,打开的是银色宝箱
     */
    public static LottieAnimationView getActivityLevelReward60_Open(Context context, Animator.AnimatorListener animatorListener){
        // Plays once like the gold opening, using the silver assets.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/silveropening/images",
                "lottie/dailytasks/silveropening/open.json",
                0);
        return getLottieAnimationView(context, entry, animatorListener);
    }

    /**
     * 获取打开目标宝箱的动画,打开的是木质宝箱
     */
    public static LottieAnimationView getActivityLevelReward30_Open(Context context, Animator.AnimatorListener animatorListener){
        // Plays once like the gold opening, using the timber assets.
        LottieAnimationEntry entry = new LottieAnimationEntry(
                "lottie/dailytasks/timberopening/images",
                "lottie/dailytasks/timberopening/open.json",
                0);
        return getLottieAnimationView(context, entry, animatorListener);
    }
}
