/*
 * Shows or hides this FrameLayout with a circular reveal centred on a given point. Both public
 * entry points delegate to revealActivity. On API 21 and above it grows a circle from radius 0 to
 * the view's larger side, or shrinks it back, over 400 ms; below that it only switches visibility.
 * After hiding, the hosting Context is cast to RevealAnimationListener and notified, so the view
 * must sit in a Context that implements it.
 */
package com.cyvitec.tiku.core.customview;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆形揭示动画布局
 */
public class RevealAnimationLayout extends FrameLayout {
    public RevealAnimationLayout(@NonNull Context context) {
        this(context,null);
    }

    public RevealAnimationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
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
    public void revealActivity(final boolean isShow,int [] location){
        //版本问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            /*
             * view：动画的父view(宽高直接决定了动画范围大小)
             * x：动画开始的坐标点x
             * y：动画开始的坐标点
             * startRadius：动画开始时的半径
             * endRadius：动画结束时的半径
             * setInterpolator：加速器 （匀速，加速、减速）
             */

            //构建半径
            float radius = Math.max(getWidth(), getHeight());
            //初始半径,参数类型为布尔类型,isShow 为true, value的值为0.否则为radius
            float startRadius = isShow ? 0 : radius;
            //动画结束时的半径
            float endRadius = !isShow ? 0 : radius;
            // location[0] and location[1] are the centre relative to this view. For a 1080 × 1920
            // view the radius is 1920: show runs 0 → 1920 and hide runs 1920 → 0. Before layout,
            // width and height are 0, so the radius is 0.
            Animator animator = ViewAnimationUtils.createCircularReveal(this, location[0],location[1],startRadius, endRadius);
            animator.setDuration(400);
            // Accelerating makes the circle change slowly at first and fastest at the end.
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Visibility is posted rather than set directly, so it changes on a
                            // later pass of the message loop, after the animation has started.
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
                            // GONE is applied only at the end, so the shrinking circle stays
                            // visible; onAnimationEnd also runs after a cancel, so hiding still
                            // completes then.
                            if (!isShow){
                                // getContext() must implement RevealAnimationListener, otherwise
                                // the cast below throws ClassCastException.
                                setVisibility(GONE);
                                ((RevealAnimationListener)getContext()).hideViewAniEnd();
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
            //版本低
            setVisibility(isShow ? VISIBLE : GONE);
            // Without the animation, visibility flips at once and the hide callback fires
            // immediately, giving the same final state as the animated path.
            if (!isShow){
                ((RevealAnimationListener) getContext()).hideViewAniEnd();
            }
        }
    }

    public interface RevealAnimationListener{

        void hideViewAniEnd();
    }
}
