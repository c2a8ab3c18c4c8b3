/*
 * Reward dialog that announces a coupon with several animations. The constructor inflates the
 * layout and starts both an 8-second rotation of the light image and the star animations. onStart
 * plays the Lottie coin animation each time the dialog is shown. setCoupon writes either a money
 * amount or a discount into the amount text, and the confirm button cancels the dialog.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveCoupon;

/**
 * 给与优惠券的弹框
 */
public class GiveCouponDialog extends BaseDialog implements View.OnClickListener {


    private TextView tvAmount;
    private TextView tvConfirm;

    private ImageView ivStarTop01;
    private ImageView ivStarTop02;
    private ImageView ivStarTop03;
    private ImageView ivStarBottom01;
    private ImageView ivStarBottom02;
    private ImageView ivStarBottom03;


    public GiveCouponDialog(Context context) {
        // Uses a platform theme without a title bar; the other constructor makes the window
        // background transparent.
        this(context, android.R.style.Theme_Black_NoTitleBar);
    }

    public GiveCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_give_coupon);
        tvAmount = findViewById(R.id.tvAmount);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);

        // 顶部星星
        ivStarTop01 = findViewById(R.id.ivStarTop01);
        ivStarTop02 = findViewById(R.id.ivStarTop02);
        ivStarTop03 = findViewById(R.id.ivStarTop03);
        ivStarBottom01 = findViewById(R.id.ivStarBottom01);
        ivStarBottom02 = findViewById(R.id.ivStarBottom02);
        ivStarBottom03 = findViewById(R.id.ivStarBottom03);


        mLottieAnimationView = (LottieAnimationView) findViewById(R.id.mLottieAnimationView);
        mIvBackgroundAnim = (ImageView) findViewById(R.id.iv_light);
        // Passes a rotation duration of 8000 ms to ExampleAnimUtil.lightRatation and starts the
        // animator it returns.
        ExampleAnimUtil.lightRatation(mIvBackgroundAnim, 8_000).start();
        startStarAnim();


    }

    private LottieAnimationView mLottieAnimationView;
    private ImageView mIvBackgroundAnim;



    @Override
    protected void onStart() {
        super.onStart();
        //展示动画
        mLottieAnimationView.setImageAssetsFolder("lottie/studycoin/opencoin");
        mLottieAnimationView.setAnimation("lottie/studycoin/opencoin.json");
        mLottieAnimationView.playAnimation();
    }

    public void setCoupon(CourseCardActiveCoupon coupon) {

        // Type "1" shows a price with a yuan sign, e.g. price 20 gives ￥20. Any other type shows a
        // discount, e.g. 8 gives 8折. The coupon must be non-null.
        if (TextUtils.equals(coupon.type, "1")) {// 金额
            tvAmount.setText("￥" + coupon.price);
        } else {// 折扣
            tvAmount.setText(coupon.discount + "折");
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        cancel();
    }

    /**
     * @description 顶部星星动画
     */
    private void startStarAnim() {
        // Stars start fully transparent, so they stay hidden until the animators built in
        // rationScaleXY change them.
        ivStarTop01.setAlpha(0.0F);
        ivStarTop02.setAlpha(0.0F);
        ivStarTop03.setAlpha(0.0F);
        ivStarBottom01.setAlpha(0.0F);
        ivStarBottom02.setAlpha(0.0F);
        ivStarBottom03.setAlpha(0.0F);
        rationScaleXY();
    }

    private AnimatorSet circleTopAnim;
    private AnimatorSet starTopAlpha;

    private void rationScaleXY() {
        // Running animator sets are cancelled before new ones are built, so a repeated call does
        // not leave two sets driving the same stars. The alpha set also drops its listeners first.
        if (circleTopAnim != null) {
            circleTopAnim.cancel();
        }

        if (starTopAlpha != null) {
            starTopAlpha.removeAllListeners();
            starTopAlpha.cancel();
        }
        starTopAlpha = ExampleAnimUtil.starCoinMiddle(ivStarTop01, ivStarBottom01, 1000);
        circleTopAnim = ExampleAnimUtil.starCoinLargeSmall(ivStarTop02, ivStarTop03, ivStarBottom02, ivStarBottom03, 1000);
        // The second group starts 500 ms after the first, and both are built with a 1000 ms
        // duration.
        circleTopAnim.setStartDelay(500);
        circleTopAnim.start();
        starTopAlpha.start();
    }



}
