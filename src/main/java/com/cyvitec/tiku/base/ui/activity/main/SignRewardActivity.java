/*
 * Shows a sign-in reward screen: an opening red packet animation plays, and 200 ms later the
 * earned coin count and captions fade in. addScores arrives as an Intent extra and prefHelper by
 * injection; both are read only after those steps. Tapping the animation or the close icon
 * finishes the activity. The exchange button opens the coin store URL from preferences and then
 * finishes.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.presenter.main.EmptyActivityPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import javax.inject.Inject;

@Route(path = "/home/sign/reward")
public class SignRewardActivity extends BaseCommonActivity<EmptyActivityPresenter> {

    @BindView(R.id.redPackageAnimationView)
    LottieAnimationView redPackageAnimationView;
    @BindView(R.id.iv_close_redpackage)
    ImageView ivCloseRedpackage;
    @BindView(R.id.group_sign)
    Group groupSign;
    @BindView(R.id.tv_study_coin)
    TextView tvStudyCoin;
    @BindView(R.id.tv_study_coin_hint)
    TextView tvStudyCoinHint;
    @BindView(R.id.tv_exchange_reward)
    TextView tvExchangeReward;
    @BindView(R.id.tv_sign_success)
    TextView tvSignSuccess;

    /**
     * Number of coins shown. A missing extra leaves it at 0.
     */
    @Autowired(name = "addScores", required = true)
    int addScores;
    @Inject
    SettingPrefHelper prefHelper;

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_reward;
    }

    @Override
    public void initInjector() {
        actComponent.inject(SignRewardActivity.this);
    }

    @Override
    protected void init() {
        redPackageAnimationView.setVisibility(View.VISIBLE);
        ivCloseRedpackage.setVisibility(View.VISIBLE);
        redPackageAnimationView.setImageAssetsFolder("lottie/frontbuff/redpackageimages");
        redPackageAnimationView.setAnimation("lottie/frontbuff/openredpackage.json");
        redPackageAnimationView.playAnimation();
        // The reward text is delayed 200 ms after the animation starts. The pending runnable is
        // removed in onDestroy.
        redPackageAnimationView.postDelayed(redPackageRunnable, 200);
    }

    /**
     * Skips the fade-in if the activity is finishing, or its destroyed flag is set, by the time
     * the delayed post runs.
     */
    Runnable redPackageRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || destroyed) {
                return;
            }
            doAlphaAnimator(addScores);
        }
    };

    private void doAlphaAnimator(int addScores) {
        // For example, addScores 5 gives a large "5" followed by a smaller unit character, built
        // by getReward.
        tvStudyCoin.setText(getReward(addScores));
        ObjectAnimator tvStudyCoinAlphaAnimator = ObjectAnimator.ofFloat(tvStudyCoin, "alpha", 0f, 1f);
        tvStudyCoinAlphaAnimator.setDuration(200);
        tvStudyCoinHint.setText("获得学币");
        ObjectAnimator tvStudyCoinHintAlphaAnimator = ObjectAnimator.ofFloat(tvStudyCoinHint, "alpha", 0f, 1f);
        tvStudyCoinHintAlphaAnimator.setDuration(200);
        tvExchangeReward.setText("去兑换奖品");
        ObjectAnimator tvExchangeRewardAnimator = ObjectAnimator.ofFloat(tvExchangeReward, "alpha", 0f, 1f);
        tvExchangeRewardAnimator.setDuration(200);
        tvSignSuccess.setText("恭喜你, 签到成功");
        ObjectAnimator tvSignSuccessAnimator = ObjectAnimator.ofFloat(tvSignSuccess, "alpha", 0f, 1f);
        tvSignSuccessAnimator.setDuration(200);
        // The group is made visible before the animators start so that the fades can be seen. All
        // four 200 ms fades, from alpha 0 to 1, start together.
        groupSign.setVisibility(View.VISIBLE);
        tvStudyCoinAlphaAnimator.start();
        tvStudyCoinHintAlphaAnimator.start();
        tvExchangeRewardAnimator.start();
        tvSignSuccessAnimator.start();
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @OnClick({R.id.tv_exchange_reward, R.id.redPackageAnimationView, R.id.iv_close_redpackage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.redPackageAnimationView:
            case R.id.iv_close_redpackage:
                finish();
                break;
            case R.id.tv_exchange_reward:
                // Opens the coin store URL read from preferences through the protocol helper. It
                // then closes this screen so that back does not return to it.
                CyviTecProtocol.protocolGoActivity(this, prefHelper.getCoinStoreUrl(), 3, "");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps the fade-in from touching views after destroy. The
        // null check covers a view that was never bound or was already cleared.
        if (redPackageAnimationView != null) {
            redPackageAnimationView.removeAllAnimatorListeners();
            redPackageAnimationView.removeCallbacks(redPackageRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Turns off the transition animation when the screen goes away.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    private CharSequence getReward(int rewardCount) {
        // Builds the count at 40 sp followed by a 16 sp suffix, with both sizes converted to
        // pixels by DeviceUtil.
        return SpannableStringUtils
                .getBuilder(String.valueOf(rewardCount))
                .setFontSize(DeviceUtil.sp2px(40))
                .append("个")
                .setFontSize(DeviceUtil.sp2px(16))
                .create();
    }
}
