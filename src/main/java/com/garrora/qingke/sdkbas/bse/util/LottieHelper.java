/*
 * Creates LottieAnimationView instances from asset paths. They come either from a
 * LottieAnimationEntry or from one fixed treasure-box animation laid out full-screen. Views are
 * returned unstarted and unattached, so the caller adds them to a parent and starts playback.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbase.bse.R;

/**
 * 生产比较复杂的 Lottie动画组合
 * 
 */

public class LottieHelper {


    /**
     * 通用的加载方式
     * @param context
     * @param lottieAnimationEntry
     * @return
     */
    public static LottieAnimationView generateLottieAnimationView(Context context, LottieAnimationEntry lottieAnimationEntry) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        // Both values are paths relative to the app assets: the folder holds the images the JSON
        // refers to, and the file name is the JSON itself.
        lottieAnimationView.setImageAssetsFolder(lottieAnimationEntry.animationPath);
        lottieAnimationView.setAnimation(lottieAnimationEntry.lottieFileName);
        return lottieAnimationView;
    }



    /**
     * 初始化宝箱动画器 添加 animator
     *
     * @return
     */
    public static LottieAnimationView openBoxAnimator(Context context,
                                                      Animator.AnimatorListener animatorListener) {
                        LottieAnimationView boxAnimotar = new LottieAnimationView(context);
                         boxAnimotar.setImageAssetsFolder("lottie/sdkmod/nat/treasure/images");
                         boxAnimotar.setAnimation("lottie/sdkmod/nat/treasure/box.json");
                         boxAnimotar.addAnimatorListener(animatorListener);
                        // These are FrameLayout params, so gravity CENTER only takes effect when
                        // the view is added to a FrameLayout. MATCH_PARENT in both directions lets
                        // the background colour cover the whole parent.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.gravity = Gravity.CENTER;
                        boxAnimotar.setBackgroundColor(ContextCompat.getColor(context, R.color.sdk_black_80));
                        boxAnimotar.setLayoutParams(layoutParams);

        return boxAnimotar;
    }

}
