/*
 * Shows a check-in reward screen for a PunchState.Egg passed under "egg". init() starts the star
 * twinkle animations and puts an open button into rlCoinLayout. Tapping it swaps in a result view
 * with egg.title and plays a Lottie coin-opening animation once that view is attached. Tapping the
 * result's button opens egg.url through CyviTecProtocol and closes this screen.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.util.ShapeBuilder;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.R2;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity;

@Route(path = "/question/coloredegg/")
public class SkuPunchEggActivity extends BaseQuestionActivity<CommonePresenter> {

    /**
     * Its title fills the result view and its url is the target of the final tap.
     */
    @Autowired(name = "egg", required = true)
    public PunchState.Egg egg;
    @BindView(R2.id.rlCoinLayout)
    RelativeLayout rlCoinLayout;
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
     * Both sets are kept so rationScaleXY can cancel any running ones before it creates new ones.
     */
    private AnimatorSet circleTopAnim = null;
    private AnimatorSet starTopAlpha = null;

    @Override
    protected int initContentView() {
        return R.layout.que_activity_punch_egg;
    }

    @Override
    public void initInjector() {
        // Dependency injection through the base activity's component, separate from ARouter's
        // field injection of egg.
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        starTwinkleAnimation(true);
        // Inflated with no parent, then added after the container is cleared, so the open button
        // is the only child of rlCoinLayout.
        LinearLayout openView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.que_view_study_open, null);
        TextView tvOpenEgg = (TextView) openView.findViewById(R.id.tvOpenEgg);
        tvOpenEgg.setOnClickListener(onClickRedPackOpenListener);
        tvOpenEgg.setBackground(ShapeBuilder.oval().solidColor("#FFD800").build());

        rlCoinLayout.removeAllViews();
        rlCoinLayout.addView(openView);
    }

    private void starTwinkleAnimation(boolean isTwinkle) {
        if (isTwinkle) {
            startStarAnim();
        }
    }

    private void startStarAnim() {
        // All six stars start fully transparent, so they become visible only through the
        // animations that follow.
        ivStarTop01.setAlpha(0f);
        ivStarTop02.setAlpha(0f);
        ivStarTop03.setAlpha(0f);
        ivStarBottom01.setAlpha(0f);
        ivStarBottom02.setAlpha(0f);
        ivStarBottom03.setAlpha(0f);

        rationScaleXY();
    }

    private void rationScaleXY() {
        // Listeners are removed from starTopAlpha before it is cancelled, so they do not react to
        // that cancel.
        if (circleTopAnim != null) {
            circleTopAnim.cancel();
        }
        if (starTopAlpha != null) {
            starTopAlpha.removeAllListeners();
            starTopAlpha.cancel();
        }
        // Both sets run for 1000 ms, and the second starts 500 ms later, so its four stars begin
        // halfway through the first set's run.
        starTopAlpha = ExampleAnimUtil.starCoinMiddle(ivStarTop01, ivStarBottom01, 1000);
        circleTopAnim = ExampleAnimUtil.starCoinLargeSmall(ivStarTop02, ivStarTop03, ivStarBottom02,
                ivStarBottom03, 1000);
        circleTopAnim.setStartDelay(500);
        circleTopAnim.start();
        starTopAlpha.start();
    }

    private void showRedPackResultView() {
        //展示最终结果
        RelativeLayout resultView = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.que_view_study_detail, rlCoinLayout, false);

        TextView tvQueRedPackTitle = (TextView) resultView.findViewById(R.id.tvQueRedPackTitle);
        tvQueRedPackTitle.setText(egg.title);

        final TextView tvNext = (TextView) resultView.findViewById(R.id.tvNext);
        tvNext.setBackground(ShapeBuilder.rectangle().solidColor("#FFAF03").cornerRadius(40).build());
        tvNext.setOnClickListener(onClickRedPackResultListener);

        //结果视图添加后播放开币动画
        rlCoinLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LottieAnimationView mLottieAnimationView = child.findViewById(R.id.mLottieAnimationView);
                if (mLottieAnimationView != null) {
                    mLottieAnimationView.setImageAssetsFolder("lottie/studycoin/opencoin");
                    mLottieAnimationView.setAnimation("lottie/studycoin/opencoin.json");
                    mLottieAnimationView.playAnimation();
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // Removing the open view calls the empty onChildViewRemoved; the addView that follows
        // triggers the animation.
        rlCoinLayout.removeAllViews();
        rlCoinLayout.addView(resultView);
    }

    /**
     * Kept as fields so init() and showRedPackResultView can attach them; each one reports the
     * click to the analytics helper before acting.
     */
    private final View.OnClickListener onClickRedPackOpenListener = v -> {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        showRedPackResultView();
    };

    private final View.OnClickListener onClickRedPackResultListener = v -> {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Hands egg.url to the protocol router, then finishes, so going back does not land on this
        // screen again.
        CyviTecProtocol.protocolGoActivity(this, egg.url, 3, "");
        finish();
    };

    @Override
    public String getFuncName() {
        // The page label that this activity reports to its base class.
        return "打卡彩蛋页面";
    }
}
