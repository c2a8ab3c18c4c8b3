/*
 * Draw-result screen that shows the prize name and image passed in the Intent over looping light
 * and star animations. actionLaunch packs the extras, bundleData reads them back, and init renders
 * them and starts the animations. The action button opens the game route for every type except 4,
 * and both buttons then close the screen. onDestroy cancels all three animators.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.contract.EmptyContract;
import com.cyvitec.tiku.classes.ui.presenter.EmptyActivityPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

/**
 * 抽奖结果
 */
public class TurnResultActivity extends BaseQkComActivity<EmptyActivityPresenter> implements EmptyContract.View{

    @BindView(R.id.iv_background_anim)
    ImageView ivBackgroundAnim;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.tv_reward_name)
    TextView tv_reward_name;
    @BindView(R.id.tv_to_game)
    TextView tv_to_game;
    @BindView(R.id.start_1)
    ImageView start1;
    @BindView(R.id.start_2)
    ImageView start2;
    @BindView(R.id.start_3)
    ImageView start3;

    /**
     * The three fields below are set by bundleData from the extras written by actionLaunch.
     */
    private String name;
    private String pic;
    private int type;

    /**
     * The animator fields are kept so onDestroy can stop them.
     */
    ObjectAnimator ligthRationAnim;

    ObjectAnimator starMiddleAlpha;

    AnimatorSet circleAnim;

    /**
     * Extra keys here must match those read in bundleData.
     */
    public static void actionLaunch(Activity activity, String name, String pic,int type) {
        Intent intent = new Intent(activity, TurnResultActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_turn_result;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if(getIntent()!=null){
            name = getIntent().getStringExtra("name");
            pic  = getIntent().getStringExtra("pic");
            // -1 marks a missing type, which counts as not 4, so the button leads to the game.
            type = getIntent().getIntExtra("type",-1);
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
        tv_reward_name.setText(name);
        // Type 4 gets a confirm label and, in onClick, no navigation; every other type gets the
        // home label.
        tv_to_game.setText(type==4?"确定":"前往家园");
        // The default cover drawable is passed as the fallback image for the prize picture.
        GlideUtils.loadImageView(this,pic,ivReward,R.drawable.book_cover_default);
        starAlphaAnim();
    }

    @OnClick({R.id.iv_close,R.id.tv_to_game})
    @SensorsDataInstrumented
    public void onClick(View view){
        // Reports the click to the SensorsData analytics SDK before it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
                onBackPressed();
        } else if (viewId == R.id.tv_to_game) {
                // For any type except 4, opens "/game/index" with the current user's id and name,
                // a source label and a portrait flag. The screen then closes in both cases.
                if(type!=4){
                    ARouter.getInstance().build("/game/index")
                            .withString("uid", UserInfoCache.getInstance().getCurrUid())
                            .withString("uname", UserInfoCache.getInstance().getUser().uname)
                            .withString("source", "抽奖结果")
                            .withBoolean("isPortrait", true)
                            .navigation();
                }
                onBackPressed();
        }
    }

    /**
     * 星星闪动动画
     */
    private void starAlphaAnim(){
        // Background light animation with an 8000 ms duration. The star animations use 1000 ms,
        // and the pair on start_2/start_3 waits 500 ms, so it lags the start_1 star by half a
        // second.
        ligthRationAnim = ExampleAnimUtil.lightRatation(ivBackgroundAnim,8000);
        ligthRationAnim.start();

        starMiddleAlpha = ExampleAnimUtil.starMiddle(start1,1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(start2,start3,1000);
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel, because cancel notifies them with cancel and end
        // events, which would then reach a destroyed activity.
        if(circleAnim!=null) {
            circleAnim.removeAllListeners();
            circleAnim.cancel();
        }
        if(ligthRationAnim!=null) {
            ligthRationAnim.removeAllListeners();
            ligthRationAnim.cancel();
        }
        if(starMiddleAlpha!=null) {
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();
        }
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        // Returns this class's simple name as its function name.
        return "TurnResultActivity";
    }
}
