/*
 * Confirms spending learning coins (学币) to unlock one lesson and reports the outcome. The lesson
 * id, title, coin cost and orientation flag come from the launch extras or a restored bundle. init
 * fills the three text views, and a tap on tvStudy asks the presenter to unlock lessionId. The
 * presenter answers through onPowerUnlockSuccess or onPowerUnlockFail. The close button and both
 * callbacks end in finish, which posts an EvCoinUnlock event carrying the result.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.unlock;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.PowerUtil;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvCoinUnlock;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.unlock.LearnCoinUnlockContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.PowerUnlock;
import com.garrora.qingke.sdkmod.com.ui.presenter.unlock.ComLearnCoinUnlockPresenter;

/**
 * Desc: 学币解锁页
 */
@Route(path = "/qkcom/coinunlock")
public class ComLearnCoinUnlockActivity extends BaseQkActivity<ComLearnCoinUnlockPresenter> implements LearnCoinUnlockContract.View {

    @BindView(R.id.tvScoreNum)
    TextView tvScoreNum;//本次 解锁消耗所有的学币
    @BindView(R.id.tvTitle)
    TextView tvTitle;//课程课时标题
    @BindView(R.id.tvReduceSocers)
    TextView tvReduceSocers;// 扣除的学币

    @Autowired(name = "lessionId")
    public String lessionId; // 课时ID
    @Autowired(name = "lessonTitle")
    public String lessonTitle; // 课时名称
    @Autowired(name = "spendScores")
    public int spendScores;// 本次 解锁消耗所有的学币
    @Autowired(name = "isNeedLand")
    public boolean isNeedLand;// 是否横竖屏切换

    private boolean isUnlockSuccess;

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        // The intent flag sets the orientation, and a saved state, when present, overrides it with
        // the value written by onSaveInstanceState, so a recreated screen keeps its orientation.
        isNeedLand = getIntent().getBooleanExtra("isNeedLand", false);
        if (savedInstanceState != null) {
            isNeedLand = savedInstanceState.getBoolean("isNeedLand", false);
        }
        if (isNeedLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_learn_study_unlock;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Fields change only for a non-null bundle; a missing spendScores key gives 0, and
        // isNeedLand is left to setViewBefore.
        if (bundle != null) {
            lessionId = bundle.getString("lessionId");
            lessonTitle = bundle.getString("lessonTitle");
            spendScores = bundle.getInt("spendScores", 0);
        }
    }

    /**
     * Writes the same keys that bundleData and setViewBefore read back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("lessionId", lessionId);
        outState.putString("lessonTitle", lessonTitle);
        outState.putInt("spendScores", spendScores);
        outState.putBoolean("isNeedLand", isNeedLand);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        tvScoreNum.setText(String.valueOf(spendScores));
        // For spendScores 20 the views show 20 and -20; a null lessonTitle appears as the text
        // null inside the quotes.
        tvTitle.setText("学习\"" + lessonTitle + "\"");
        tvReduceSocers.setText("-" + (spendScores));//学币
    }

    @Override
    public void onPowerUnlockSuccess(PowerUnlock powerUnlock) {
        // The balance is updated from the response before the flag is set, so the finish below
        // posts success.
        PowerUtil.updateScores(powerUnlock.scores);//更新用户学币信息
        isUnlockSuccess = true;
        showToastMsg("学币解锁成功");
        finish();
    }

    @Override
    public void onPowerUnlockFail() {
        isUnlockSuccess = false;
        finish();
    }

    @Override
    public void finish() {
        // isUnlockSuccess stays false unless onPowerUnlockSuccess ran first, so closing through
        // ivClose posts a failed result.
        RxBus.getDefault().post(new EvCoinUnlock(isUnlockSuccess));
        super.finish();
    }

    @OnClick({R.id.tvStudy, R.id.ivClose})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Returns early when ClickUtil reports a repeat tap for the 500 interval, which keeps a
        // quick double tap from sending two unlock requests.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.tvStudy) {
            presenter.powernlock(lessionId);
        } else if (id == R.id.ivClose) {
            finish();
        }
    }

    @Override
    public String getFuncName() {
        return "学币解锁";
    }

    /**
     * With no super call the back key does nothing; this screen closes through ivClose or an
     * unlock result.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
