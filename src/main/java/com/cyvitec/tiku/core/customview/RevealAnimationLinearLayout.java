/*
 * Toggles this LinearLayout with a circular reveal around a caller-given point. revealActivity
 * does the work for both show and hide. On API 21 and above it animates the radius between 0 and
 * the larger of width and height over 400 ms; on older versions it only sets the visibility. A
 * finished hide sets the view GONE and calls hideViewAniEnd on the Context, which therefore has to
 * implement this class's RevealAnimationListener.
 */
package com.cyvitec.tiku.core.customview;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆形揭示动画布局
 */
public class RevealAnimationLinearLayout extends LinearLayout {
    public RevealAnimationLinearLayout(@NonNull Context context) {
        this(context,null);
    }

    public RevealAnimationLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从位置[]过渡显示视图。
     */
    public void showRevealAnimation(int [] location){
        //显示动画
        revealActivity(true,location);
    }


    /**
     * 从位置[]到隐藏视图的过渡。
     */
    public void hideRevealAnimation(int [] location){
        //隐藏动画
        revealActivity(false,location);
    }

    /**
     * @param isShow true：开启圆形扩散动画  false：圆形动画收缩动画
     * @param location
     */
    public void revealActivity(final boolean isShow, int [] location){
        // Circular reveal needs API 21; older devices take the plain visibility path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            /*
             * view：动画的父view(宽高直接决定了动画范围大小)
             * x：动画开始的坐标点x
             * y：动画开始的坐标点
             * startRadius：动画开始时的半径
             * endRadius：动画结束时的半径
             * setInterpolator：加速器 （匀速，加速、减速）
             */

            //计算 半径圆
            float radius = Math.max(getWidth(), getHeight());
            //初始半径,参数类型为布尔类型,isShow 为true, value的值为0.否则为radius
            float startRadius = isShow ? 0 : radius;
            //动画结束时的半径
            float endRadius = !isShow ? 0 : radius;
            // Example: a 720 × 400 layout gives a radius of 720, so a hide shrinks from 720 to 0
            // around (location[0], location[1]), measured in this view's coordinates; location
            // needs at least two entries.
            Animator animator = ViewAnimationUtils.createCircularReveal(this, location[0],location[1],startRadius, endRadius);
            animator.setDuration(400);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // On show, VISIBLE is posted at animation start so the view appears while the
                    // circle grows from zero.
                    if (isShow){
                        //设置可见
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVisibility(VISIBLE);
                            }
                        }, 0);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On hide, the view is removed only at the end; because a cancelled Animator
                    // also reports end, a cancel still hides it and notifies the Context.
                    if (!isShow){
                        // A Context that does not implement
                        // RevealAnimationLinearLayout.RevealAnimationListener makes the following
                        // cast throw ClassCastException.
                        setVisibility(GONE);
                        ((RevealAnimationLinearLayout.RevealAnimationListener)getContext()).hideViewAniEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }else {
            setVisibility(isShow ? VISIBLE : GONE);
            // The hide callback fires right away here because nothing is animated.
            if (!isShow){
                ((RevealAnimationLinearLayout.RevealAnimationListener) getContext()).hideViewAniEnd();
            }
        }
    }

    public interface RevealAnimationListener{

        void hideViewAniEnd();
    }
}
