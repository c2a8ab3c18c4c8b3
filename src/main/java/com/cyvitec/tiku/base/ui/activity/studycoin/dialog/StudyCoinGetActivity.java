/*
 * Full-screen reward screen that takes a HomePowerRes from the "res" extra and plays an opening
 * sequence. A scaled-in open view is shown first; when its scale ends, the star animators and the
 * presenter's button animation start. Tapping open either swaps in a login gift panel, when a
 * coupon is present, or returns RESULT_OK. The injected presenter also rotates the light image and
 * reports coinSuccess, which updates the stored score and finishes. Back presses are swallowed, so
 * the close button and the panels' own actions are the only exits.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin.dialog;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.studycoin.StudyCoinOpenView;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinGetContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.StudyCoinGetPresenter;
import com.cyvitec.tiku.base.util.studycoin.TranslateInterpolator;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;

/**
 * Use the {@link StudyCoinGetActivity#actionLaunch(Activity, HomePowerRes, int)}
 */
@Route(path = "/comn/studyredpack/")
public class StudyCoinGetActivity extends BaseCommonActivity<StudyCoinGetPresenter> implements StudyCoinGetContract.View, View.OnClickListener {
    /**
     * Null when the intent has no "res" extra; onOpenClick treats null like a missing coupon.
     */
    HomePowerRes mHomePowerRes;

    @BindView(R2.id.rl_coin_layout)
    RelativeLayout rlCoinLayout;
    @BindView(R2.id.ivClose)
    ImageView ivClose;
    @BindView(R2.id.iv_light)
    ImageView ivLight;
    @BindView(R2.id.rlStar)
    RelativeLayout rlStar;
    @BindView(R2.id.ivStarTop01)
    ImageView ivStarTop01;
    @BindView(R2.id.ivStarTop02)
    ImageView ivStarTop02;
    @BindView(R2.id.ivStarTop03)
    ImageView ivStarTop03;
    @BindView(R2.id.ivStarBottom01)
    ImageView ivStarBottom01;
    @BindView(R2.id.ivStarBottom02)
    ImageView ivStarBottom02;
    @BindView(R2.id.ivStarBottom03)
    ImageView ivStarBottom03;
    /**
     * The object is stored under "res", the key bundleData reads back.
     */
    public static void actionLaunch(Activity context, HomePowerRes res, int requestCode){
        Intent intent = new Intent(context, StudyCoinGetActivity.class);
        intent.putExtra("res", res);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initContentView() {
        return R.layout.coin_activity_home_get;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            mHomePowerRes = (HomePowerRes) getIntent().getSerializableExtra("res");
        }
    }

    @Override
    protected void init() {
        // The view is attached before any presenter call so the presenter has a view to report to.
        presenter.attachView(this,this);
        presenter.startRotateAnim(ivLight);
        showOpenView();
        ivClose.setOnClickListener(this);
    }

    private void startStarAnim() {
        // All six stars are reset to transparent before the animators start, so they appear only
        // through the animation.
        ivStarTop01.setAlpha(0f);
        ivStarTop02.setAlpha(0f);
        ivStarTop03.setAlpha(0f);
        ivStarBottom01.setAlpha(0f);
        ivStarBottom02.setAlpha(0f);
        ivStarBottom03.setAlpha(0f);
        rationScaleXY();
    }

    /**
     * Builds a fresh open view, replaces whatever rlCoinLayout holds, and plays the scale-in.
     */
    private void showOpenView(){
        StudyCoinOpenView openView = new StudyCoinOpenView(StudyCoinGetActivity.this);
        openView.setOnOpenClickListener(new StudyCoinOpenView.OnOpenClickListener() {
            @Override
            public void onOpenClick() {
                //新人牛皮癣
                if (mHomePowerRes != null && mHomePowerRes.coupon != null) {
                    // With a coupon, the stars are hidden and the gift panel replaces the open
                    // view. Otherwise RESULT_OK is returned with an Intent aimed at MainActivity.
                    rlStar.setVisibility(View.GONE);
                    showLoginGift();
                } else {
                    setResult(RESULT_OK, new Intent(StudyCoinGetActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        openView.setData(mHomePowerRes);
        // Clearing first keeps a single panel in the container.
        rlCoinLayout.removeAllViews();
        rlCoinLayout.addView(openView);
        startOpenScaleAnim(openView);
    }
    /**
     * 显示每日登陆和新人专享
     */
    private void showLoginGift() {
        // Inflated with no parent, so the layout params must be set here: 290 by 340 dp, converted
        // to pixels.
        View loginGiftView = LayoutInflater.from(this).inflate(R.layout.comn_layout_first_login_gift, null);
        ImageView ivGoMain = loginGiftView.findViewById(R.id.ivGoMain);
        loginGiftView.setLayoutParams( new ViewGroup.LayoutParams(ScreenUtil.dip2px(this, 290), ScreenUtil.dip2px(this, 340)));
        rlCoinLayout.removeAllViews();
        rlCoinLayout.addView(loginGiftView);
        // The numeric font is loaded from assets on each call.
        Typeface typefaceNum = Typeface.createFromAsset(getAssets(), "fonts/BebasNeueBold.otf");

        TextView tvNum = loginGiftView.findViewById(R.id.tvNum);
        TextView tvUnit = loginGiftView.findViewById(R.id.tvUnit);
        TextView tvIntro = loginGiftView.findViewById(R.id.tvIntro);

        tvNum.setTypeface(typefaceNum);
        tvNum.setText(mHomePowerRes.scores);
        tvUnit.setText("学币");
        tvIntro.setText("学币可用于解锁各科课程");

        ivGoMain.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            SensorsAPI.track("newUserAlertGoHomepage");
            // Result code 300 is used here instead of RESULT_OK, and MainActivity is launched with
            // 107 before this screen finishes.
            setResult(300);
            MainActivity.actionLaunch(StudyCoinGetActivity.this,107);
            finish();
        });
    }
    @Override
    public void coinSuccess(HomePowerRes entity) {
        showToastMsg("学币领取成功");
        // A null entity still shows the toast and finishes; only the score update is skipped.
        if (entity != null) {
            PowerUtil.updateScores(entity.scores);
        }
        finish();
    }

    /**
     * 拆开红包动画
     */
    public void startOpenScaleAnim(StudyCoinOpenView openView){
        // No animation is started once the activity is finishing.
        if (isFinishing()|| null == openView) {
            return;
        }
        AnimationSet cashBgScaleSet = new AnimationSet(true);
        // Scales from 20% to full size around the view's centre over 600 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.2f, 1.0f,
                0.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        scaleAnimation.setRepeatCount(0);//执行次数
        scaleAnimation.setRepeatMode(-1);
        scaleAnimation.setInterpolator(new TranslateInterpolator(0.4f));
        cashBgScaleSet.addAnimation(scaleAnimation);
        cashBgScaleSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checked again because the activity may start finishing during the 600 ms
                // animation.
                if (isFinishing() || presenter == null || null == openView) {
                    return;
                }
                startStarAnim();
                presenter.startOpenBtnScaleAnim(openView.getOpenBtnView());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        openView.startAnimation(cashBgScaleSet);
    }
    /**
     * The current animators are held here so rationScaleXY can cancel them before starting new
     * ones.
     */
    AnimatorSet circleTopAnim, starTopAlpha;

    private void rationScaleXY() {
        if (circleTopAnim != null) {
            circleTopAnim.cancel();
        }
        if (starTopAlpha != null) {
            // Listeners are removed before cancel, since cancelling an AnimatorSet notifies its
            // listeners of cancel and end.
            starTopAlpha.removeAllListeners();
            starTopAlpha.cancel();
        }
        starTopAlpha = ExampleAnimUtil.starCoinMiddle(ivStarTop01, ivStarBottom01, 1000);
        circleTopAnim = ExampleAnimUtil.starCoinLargeSmall(ivStarTop02, ivStarTop03, ivStarBottom02, ivStarBottom03, 1000);
        // The second set starts 500 ms in, halfway through the first set's 1000 ms.
        circleTopAnim.setStartDelay(500);
        circleTopAnim.start();
        starTopAlpha.start();
    }

    @Override
    public String getFuncName() {
        return "学币任务";
    }

    @Override
    public void onBackPressed() {
        //屏蔽BACK键
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Only the close button is routed here; any other view is ignored.
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }
}
