/*
 * Shows a reward that has just been claimed: a label for its type, its title, a quality badge, a
 * prosperity bonus and its picture, over a rotating background and animated stars. The reward
 * arrives as "res"; init finishes at once without it, and onSaveInstanceState writes it back under
 * the same key. The complete button goes to the game home route for rewards other than types 4 and
 * 5, then returns RESULT_OK. The close icon only finishes. onDestroy cancels the three animators
 * that starAlphaAnim started.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.EmptyContract;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;

@Route(path = "/clas/plangiftresult")
public class ClassesPlanGiftResultActivity extends BaseQkActivity<EmptyActivityPresenter> implements EmptyContract.View {
    public static final int RESULT_PLAN = 2001;
    @BindView(R2.id.iv_close_page)
    ImageView ivClosePage;
    @BindView(R2.id.btn_complete)
    Button mCompleteBtn;
    @BindView(R2.id.iv_background_anim)
    ImageView mIvBackgroundAnim;
    @BindView(R2.id.iv_property)
    ImageView ivProperty;
    @BindView(R2.id.iv_reward)
    ImageView mIvReward;
    @BindView(R2.id.start1)
    ImageView mStart1;
    @BindView(R2.id.start2)
    ImageView mStart2;
    @BindView(R2.id.start3)
    ImageView mStart3;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_some)
    TextView tvSome;
    @BindView(R2.id.tv_reward_name)
    TextView mTvRewardName;
    /**
     * Filled from the extras by bundleData or by the ARouter injector. A null value means there is
     * nothing to show.
     */
    @Autowired(name = "res")
    public GetGiftRes res;
    AnimatorSet circleAnim;
    ObjectAnimator ligthRationAnim;
    ObjectAnimator starMiddleAlpha;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_classes_plan_gift_result;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle extras) {
        if (extras != null) {
            // Uses the same "res" key that onSaveInstanceState writes.
            res = (GetGiftRes) extras.getSerializable("res");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("res", res);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The methods after this point read res without null checks, so the screen closes here
        // before any of them run.
        if (res == null) {
            finish();
            return;
        }

        setTitle();
        setQuality();
        // Types 4 and 5 get a plain confirm label, because for them the button does not open the
        // game.
        mCompleteBtn.setText((res.type == 4 || res.type == 5) ? "确定" : "前往家园");

        GlideUtils.loadImageView(this, res.pic, mIvReward);

        starAlphaAnim();
    }

    private void setTitle() {

        String name = "";
        // An unlisted type leaves name empty, so the label shows only the congratulation phrase in
        // white.
        if (1 == res.type) {
            name = "建筑";
        } else if (2 == res.type) {
            name = "精灵";
        } else if (3 == res.type) {
            name = "领地";
        } else if (4 == res.type) {
            name = "学币";
        } else if (99 == res.type) {
            name = "家园场景";
        } else if (5 == res.type) {
            name = "小红花";
        } else if (101 == res.type) {
            name = "装扮";
        }

        SpannableStringBuilder spannableString = SpannableStringUtils.getBuilder("恭喜获得")
                .setForegroundColor(Color.parseColor("#ffffff")).append(name)
                .setForegroundColor(Color.parseColor("#5bc559"))
                .create();

        mTvRewardName.setText(spannableString);
        tvName.setText(res.title);

        // tvSome is visible only when prosperity parses to more than 0, but its text is set
        // whenever prosperity is non-empty. A value of "0" therefore gets text yet stays INVISIBLE
        // and keeps its space.
        tvSome.setVisibility((res.prosperity != null && AppUtil.string2Int(res.prosperity) > 0) ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(res.prosperity)) {
            SpannableStringBuilder spannableString1 = SpannableStringUtils.getBuilder("可增加")
                    .setForegroundColor(Color.parseColor("#ffffff")).append(res.prosperity)
                    .setForegroundColor(Color.parseColor("#F8E71C")).append("家园繁荣度")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .create();
            tvSome.setText(spannableString1);
        }
    }


    private void setQuality() {
        // Only qualities 2 and 3 have a badge. Any other value hides the image but keeps its
        // space.
        if (2 == res.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_2);
        } else if (3 == res.quality) {
            ivProperty.setImageResource(R.drawable.icon_quality_3);
        } else {
            ivProperty.setVisibility(View.INVISIBLE);
        }
    }

    private void starAlphaAnim() {
        // The background turns over an 8000 ms cycle, and the middle star runs over 1000 ms. The
        // other two stars start 500 ms later.
        ligthRationAnim = ExampleAnimUtil.lightRatation(mIvBackgroundAnim, 8000);
        ligthRationAnim.start();

        starMiddleAlpha = ExampleAnimUtil.starMiddle(mStart1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(mStart2, mStart3, 1000);

        circleAnim.setStartDelay(500);

        circleAnim.start();
        starMiddleAlpha.start();
    }


    @OnClick({R2.id.btn_complete, R2.id.iv_close_page})
    public void onViewClick(View view) {
        int id =view.getId();
        if(id == R.id.btn_complete){
            // Rewards of types 4 and 5 skip the game route, but both paths still set RESULT_OK and
            // finish.
            if (res.type != 4 && res.type != 5)
                ARouter.getInstance().build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "数学自编、同步、英语 地图计划 领取奖励、班级计划")
                        .withBoolean("isPortrait", true)
                        .navigation();
            setResult(Activity.RESULT_OK);
            finish();
        }else if(id == R.id.iv_close_page){
            // Closing does not set a result.
            finish();
        }
    }

    @Override
    public String getFuncName() {
        return "领取稀有建筑/精灵";
    }

    @Override
    protected void onDestroy() {
        // Each animator is cancelled only if it was created, since starAlphaAnim never runs when
        // init finishes early on a null res.
        if (ligthRationAnim != null) {
            ligthRationAnim.cancel();
        }
        if (starMiddleAlpha != null) {
            starMiddleAlpha.cancel();
        }
        if (circleAnim != null) {
            circleAnim.cancel();
        }
        super.onDestroy();
    }
}
