/*
 * Rotates the view about its center along one sine period per run. The angle is 0 at the start,
 * MAX_DEGREES at a quarter, 0 at half, minus MAX_DEGREES at three quarters, and 0 again at the
 * end. The pivot is set in initialize, which the animation framework calls before
 * applyTransformation.
 */
package com.cyvitec.tiku.core.customview.classes;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 左右摇摆动画：绕控件中心来回转动，一个周期内先向一侧再向另一侧
 */
public class CustomRotateAnim extends Animation {

    /** 最大摆动角度 */
    private static final float MAX_DEGREES = 20f;

    /**
     * getCustomRotateAnim lazily creates this one instance and returns it to every caller, so
     * duration and repeat settings are shared by all users.
     */
    private static CustomRotateAnim rotateAnim;

    private int mPivotX;
    private int mPivotY;

    /**
     * 共用同一个动画实例
     */
    public static CustomRotateAnim getCustomRotateAnim() {
        if (rotateAnim == null) {
            rotateAnim = new CustomRotateAnim();
        }
        return rotateAnim;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pivot is in pixels from the animated view's own size; 100 x 60 gives (50, 30).
        mPivotX = width / 2;
        mPivotY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = (float) (Math.sin(interpolatedTime * Math.PI * 2) * MAX_DEGREES);
        t.getMatrix().setRotate(degrees, mPivotX, mPivotY);
    }
}
