/*
 * An image view that runs its drawable's frame animation only while it is visible and attached.
 * Attaching while visible, or becoming visible, starts the animation; detaching or hiding stops
 * it. If the drawable is not a frame animation, the failed cast is logged and nothing else
 * happens.
 */
package com.garrora.qingke.sdkmod.moe.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 动画View, 不用的时候停止动画,需要的时候重新开启动画
 */
public class AnimatorImageView extends AppCompatImageView {

    public AnimatorImageView(Context context) {
        super(context);
    }

    public AnimatorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatorImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility()==VISIBLE)
            animator(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The frame animation and any view Animation are both stopped before super runs, so
        // nothing keeps running on a detached view.
        animator(false);
        Animation animation = getAnimation();
        if (animation != null)
            animation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            animator(true);
        } else {
            animator(false);
        }
    }

    public void animator(boolean isAnimator) {
        try {
            AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
            if (animationDrawable == null)
                return;
            // Stopping first means start restarts the animation from its first frame even if it
            // was already running. With false, the animation simply stays stopped.
            animationDrawable.stop();
            if (isAnimator)
                animationDrawable.start();
        } catch (Exception e) {
            Logger.e(AnimatorImageView.class.getSimpleName(), e.getMessage());
        }
    }
}
