/*
 * Shows an ear-shaped play indicator made of an inflated layout with a still ear image, a
 * description text and a Lottie view. Callers toggle setPlayState to switch between the still
 * image and an animation. The animation is a Lottie one when a non-empty path was given to
 * setLottiePath, and otherwise a frame animation loaded into the image view. setRecordEnd and the
 * stop branch of setPlayState both read the image resource fields, so setDefaultImgResId changes
 * what they show afterwards.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garrora.qingke.sdkmod.moe.R;

/**
 * @desc: 大耳朵播放录音内容
 */
public class ChePlayEareLayout extends FrameLayout {
    /**
     * 大耳朵默认背景
     */
    @DrawableRes
    private int defaultImgResId = R.drawable.qkcom_play_ear_default_new;
    /**
     * 大耳朵播放动画
     */
    @DrawableRes
    private int defaultAnimResId = R.drawable.qkcom_play_record_ear;

    /**
     * lottie动画路径，非空时播放使用lottie动画
     */
    private String lottiePath;

    public ChePlayEareLayout(@NonNull Context context) {
        this(context, null);
    }

    public ChePlayEareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before any setter runs; the setters
     * use them without null checks.
     */
    public ChePlayEareLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Replaces both the still and the animated drawable and shows the still one at once; the text
     * is set exactly as given.
     */
    public void setDefaultImgResId(@DrawableRes int defaultImgResId, @DrawableRes int defaultAnimResId, String plauDesc) {
        this.defaultImgResId = defaultImgResId;
        this.defaultAnimResId = defaultAnimResId;
        ivEar.setImageResource(this.defaultImgResId);
        tvPlayDesc.setText(plauDesc);
    }

    /**
     * A non-empty path only loads the animation, looping without end, and keeps the Lottie view
     * hidden until setPlayState(true) reveals it. An empty or null path stops any running Lottie
     * animation and brings the still image back, so later play calls use the frame animation.
     */
    public void setLottiePath(String lottiePath) {
        this.lottiePath = lottiePath;
        if (!TextUtils.isEmpty(this.lottiePath)) {
            lottieOwn.setVisibility(GONE);
            lottieOwn.setAnimation(lottiePath);
            lottieOwn.setRepeatCount(LottieDrawable.INFINITE);
        } else {
            lottieOwn.cancelAnimation();
            lottieOwn.setVisibility(GONE);
            ivEar.setVisibility(VISIBLE);
        }
    }

    private TextView tvPlayDesc;
    private ImageView ivEar;
    private LottieAnimationView lottieOwn;
    private View viewBg;

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, then added explicitly below.
        View view = inflater.inflate(R.layout.qkcom_che_play_myrecord_layout, this, false);
        viewBg = view.findViewById(R.id.viewBg);
        ivEar = view.findViewById(R.id.ivEar);
        tvPlayDesc = view.findViewById(R.id.tvPlayDesc);
        lottieOwn = view.findViewById(R.id.lottieOwn);

        this.addView(view);
        // Starts out showing the still ear image.
        setRecordEnd();
    }

    /**
     * 显示播放描述文案
     */
    public void setShowTvPlayDesc() {
        tvPlayDesc.setVisibility(View.VISIBLE);
    }

    public void setRecordEnd() {
        ivEar.setImageResource(defaultImgResId);
    }

    /**
     * The branch is chosen again on every call from lottiePath, so changing the path between a
     * start and a stop switches which branch stops it.
     */
    public void setPlayState(boolean isPlay) {
        if (isPlay) {
            if (!TextUtils.isEmpty(lottiePath) && lottieOwn != null) {
                ivEar.setVisibility(GONE);
                lottieOwn.setVisibility(VISIBLE);
                lottieOwn.playAnimation();
            } else {
                // The animated resource must load as an AnimationDrawable, because the next line
                // casts the image view's drawable to start it.
                ivEar.setImageResource(defaultAnimResId);
                ((AnimationDrawable) ivEar.getDrawable()).start();
            }
        } else {
            if (!TextUtils.isEmpty(lottiePath) && lottieOwn != null) {
                ivEar.setVisibility(VISIBLE);
                lottieOwn.setVisibility(GONE);
                lottieOwn.cancelAnimation();
            } else {
                // The frame animation is stopped by swapping the still drawable back in.
                ivEar.clearAnimation();
                ivEar.setImageResource(defaultImgResId);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a looping Lottie animation once the view leaves the window.
        if (lottieOwn != null) {
            lottieOwn.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }
}
