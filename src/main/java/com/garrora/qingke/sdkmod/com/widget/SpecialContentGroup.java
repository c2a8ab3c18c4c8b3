/*
 * Holds decorative cloud and side images above the task map and moves them down by multiples of
 * the node spacing passed in. onFinishInflate looks the images up by id, so initMarginTop works
 * only after inflation. Each cloud animator is created once, lazily, and all of them are cancelled
 * and cleared on detach or through onDestory.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;

/**
 * 顶部的云朵容器
 */
public class SpecialContentGroup extends FrameLayout {

    /**
     * Null until built in startCloudAnim, and set back to null by onDestory.
     */
    ObjectAnimator leftOneCloudAnim;
    ObjectAnimator rightOneCloudAnim;
    ObjectAnimator rightTwoCloudAnim;

    ObjectAnimator leftTwoCloudAnim;

    ImageView ivCloudLeftOne;
    ImageView ivCloudRightOne;
    ImageView ivLeftOne;
    ImageView ivRightOne;
    ImageView ivCloudLeftTwo;


    public SpecialContentGroup(Context context) {
        this(context,null);
    }

    public SpecialContentGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpecialContentGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only these four views are looked up, so the inflated layout must contain them for
        // initMarginTop to work.
        ivCloudLeftOne = findViewById(R.id.ivCloudLeftOne);
        ivLeftOne = findViewById(R.id.ivLeftOne);
        ivCloudRightOne = findViewById(R.id.ivCloudRightOne);
        ivRightOne = findViewById(R.id.ivRightOne);
    }

    public void initMarginTop(int itemMarginTop) {
        // A zero spacing is ignored, which leaves the current margins and images in place.
        if (getContext() == null || itemMarginTop == 0)
            return;
        setIvTopMargin(ivCloudLeftOne, itemMarginTop, R.drawable.qkcom_map_math_cloud_left_one);
        setIvTopMargin(ivLeftOne, itemMarginTop, R.drawable.qkcom_math_special_left_one);

        // The right-hand pair sits three steps down; e.g. a 441 px step gives a top margin of 1323
        // px.
        setIvTopMargin(ivRightOne, itemMarginTop * 3, R.drawable.qkcom_math_special_right_one);
        setIvTopMargin(ivCloudRightOne, itemMarginTop * 3, R.drawable.qkcom_map_math_cloud_left_one);

    }
    private void setIvTopMargin(ImageView view,int topMargin, int res){
        // Casts to FrameLayout.LayoutParams, so each image must be a direct child of this
        // FrameLayout.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
        view.setImageResource(res);
    }

    /**
     * Each animator is built and started only while its field is null, so repeated calls do not
     * restart existing clouds; the third one needs size of at least 4. Durations are in
     * milliseconds.
     */
    private void startCloudAnim(int size) {
        if (leftOneCloudAnim == null) {
            leftOneCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudLeftOne,-DeviceUtil.dip2px(getContext(),20),DeviceUtil.dip2px(getContext(),80),15000);
            leftOneCloudAnim.start();
        }
        if (rightOneCloudAnim == null) {
            rightOneCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudRightOne,DeviceUtil.dip2px(getContext(),20),-DeviceUtil.dip2px(getContext(),80),14500);
            rightOneCloudAnim.start();
        }
        if (size >= 4 && rightTwoCloudAnim == null) {
            rightTwoCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudLeftTwo, 0, -DeviceUtil.dip2px(getContext(), 40), 14000);
            rightTwoCloudAnim.start();
        }
    }

    /**
     * 从窗口移除时取消云朵动画
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestory();
    }

    /**
     * Cancels each animator and clears its field, so a later startCloudAnim builds new animators
     * instead of reusing cancelled ones.
     */
    public void onDestory(){
        if (leftOneCloudAnim != null) {
            leftOneCloudAnim.cancel();
            leftOneCloudAnim = null;
        }
        if (rightOneCloudAnim != null) {
            rightOneCloudAnim.cancel();
            rightOneCloudAnim = null;
        }
        if (rightTwoCloudAnim != null) {
            rightTwoCloudAnim.cancel();
            rightTwoCloudAnim = null;
        }
        if (leftTwoCloudAnim != null) {
            leftTwoCloudAnim.cancel();
            leftTwoCloudAnim = null;
        }
    }
}
