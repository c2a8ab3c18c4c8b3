/*
 * Circular image that turns slowly and can be started, paused and resumed, with the animation
 * cancelled once the view leaves the window.
 */
package com.garrora.qingke.sdkmod.moe.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;

public class RotateCircleImage extends CircleImageView {

    private ObjectAnimator rotateAnimation;

    public RotateCircleImage(Context context) {
        super(context);
    }

    public RotateCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateCircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The animator is built on first call with duration 30000 and angles 0 to 360. True resumes a
     * started animator or starts it the first time; false pauses only a running one. pause and
     * resume exist from API 19, so below that false does not stop it.
     */
    public void setIsStartRotate(boolean isStartRotate) {
        if (rotateAnimation == null) {
            rotateAnimation = ExampleAnimUtil.createInFiniteObjectRotateAnim(this, 30000, 0, 360);
        }
        if (isStartRotate) {
            if (rotateAnimation.isStarted()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 大于等于19
                    rotateAnimation.resume();
                }
            } else {
                rotateAnimation.start();
            }
        } else {
            if ((rotateAnimation != null) && rotateAnimation.isRunning()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotateAnimation.pause();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once cancelled, the animator is no longer started, so a later true starts it again.
        if (rotateAnimation != null) rotateAnimation.cancel();
        super.onDetachedFromWindow();
    }
}
