/*
 * Builds and immediately starts one AnimatorSet that runs star animations for whichever of the
 * four image views are non-null. The first animator created becomes the anchor passed to play(),
 * and every later one joins it through with(), so all of them start together apart from their own
 * start delays. The caller gets back the running set and can cancel it.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;

public class AnimUtil {

    public static AnimatorSet starAlphaAnim(ImageView ivStarLight, ImageView ivStarCenter, ImageView ivStarBig, ImageView ivStarSmall) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator lLightAnimation = null;
        AnimatorSet.Builder builder = null;
        if (ivStarLight != null) {
            lLightAnimation = ExampleAnimUtil.lightRatation(ivStarLight, 8000);
            builder = animatorSet.play(lLightAnimation);
        }

        if (ivStarCenter != null) {
            Animator animator = ExampleAnimUtil.starMiddle(ivStarCenter, 1000);
            if (builder == null) {
                builder = animatorSet.play(animator);
            } else {
                builder.with(animator);
            }
        }


        // With both views present, one combined animator drives the pair, held back 500 ms after
        // the rest of the set starts.
        if (ivStarBig != null && ivStarSmall != null) {
            Animator animator = ExampleAnimUtil.starLargeSmall(ivStarBig, ivStarSmall, 1000);
            animator.setStartDelay(500);
            withAnimator(animatorSet, builder, animator);
        } else if (ivStarBig != null || ivStarSmall != null) {
            ImageView data = null;
            if (ivStarBig != null) {
                data = ivStarBig;
            }
            if (ivStarSmall != null) {
                data = ivStarSmall;
            }
            ObjectAnimator localObjectAnimator = ExampleAnimUtil.starMiddle(data, 1000);
            localObjectAnimator.setStartDelay(500);
            withAnimator(animatorSet, builder, localObjectAnimator);
        }

        // If all four views are null the set is empty and starting it does nothing visible.
        animatorSet.start();
        return animatorSet;
    }

    /**
     * The first animator added becomes the play() anchor; later ones are joined with with() so
     * they start at the same moment.
     */
    private static AnimatorSet.Builder withAnimator(AnimatorSet animatorSet, AnimatorSet.Builder builder, Animator animator) {
        if (builder == null) {
            builder = animatorSet.play(animator);
        } else {
            builder.with(animator);
        }
        return builder;
    }
}
