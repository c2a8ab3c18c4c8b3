/*
 * Holds the path, file name and repeat mode for one Lottie animation; the two-argument constructor
 * uses ValueAnimator.RESTART as the repeat mode.
 */
package com.cyvitec.tiku.core.util.anim;

import android.animation.ValueAnimator;

public class LottieAnimationEntry{

    public String animationPath;
    public String lottieFileName;
    /**
     * Expected to hold a ValueAnimator repeat constant such as RESTART or REVERSE.
     */
    public int repeatMode;

    public LottieAnimationEntry(String animationPath, String lottieFileName) {
        this.animationPath = animationPath;
        this.lottieFileName = lottieFileName;
        this.repeatMode = ValueAnimator.RESTART;
    }

    public LottieAnimationEntry(String animationPath, String lottieFileName, int repeatMode) {
        this.repeatMode = repeatMode;
        this.animationPath = animationPath;
        this.lottieFileName = lottieFileName;
    }
}
