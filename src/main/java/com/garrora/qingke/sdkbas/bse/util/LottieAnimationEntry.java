/*
 * Plain holder for the asset folder, Lottie file name and repeat flag of one animation.
 */
package com.garrora.qingke.sdkbas.bse.util;

public class LottieAnimationEntry {

    /**
     * 1: 循环; 0: 不循环
     */
    public int repeatMode;
    /**
     * 文件的根目录
     */
    public String animationPath;
    /**
     * 文件名
     */
    public String lottieFileName;

    /**
     * The two-argument form fixes repeatMode to 1, the looping value; use the three-argument form
     * to pass 0.
     */
    public LottieAnimationEntry(String animationPath, String lottieFileName) {
        this.animationPath = animationPath;
        this.lottieFileName = lottieFileName;
        //默认循环
        this.repeatMode = 1;
    }

    /**
     * @param animationPath 文件根路径
     * @param lottieFileName lottie文件名
     * @param repeatMode 动画重复模式，1：循环，0：不循环
     */
    public LottieAnimationEntry(String animationPath, String lottieFileName, int repeatMode) {
        this.repeatMode = repeatMode;
        this.animationPath = animationPath;
        this.lottieFileName = lottieFileName;
    }
}
