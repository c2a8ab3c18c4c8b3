/*
 * Runs a prize wheel for a plan. init asks the presenter for the wheel data, and onTurnInfo fills
 * the turntable and a flipping log of past wins. onTurnStart checks progress and requests a draw,
 * onTurnResult spins to the won slot, and onTurnEnd opens the result screen. isTurning blocks
 * overlapping draws until the spin ends or the draw fails, and mResultRes carries the result from
 * the spin request to its end. The routed fields come from the launch intent or, after recreation,
 * from the saved state bundle.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.QkViewFlipper;
import com.cyvitec.tiku.classes.customview.TurntableView;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.TurntAdapter;
import com.cyvitec.tiku.classes.ui.contract.TurnTableContract;
import com.cyvitec.tiku.classes.ui.presenter.TurnTablePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.TurnEntity;
import com.cyvitec.tiku.lib.entity.classes.TurnLogList;
import com.cyvitec.tiku.lib.entity.classes.TurnTableRes;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.List;

@Route(path = "/clas/turnTable")
public class TurnTableActivity extends BaseQkComActivity<TurnTablePresenter> implements TurnTableContract.View, TurntAdapter.OnItemClickListener {
    @BindView(R2.id.turntableView)
    TurntableView mTurntableView;

    @BindView(R2.id.filpper)
    QkViewFlipper filpper;
    /**
     * 任务id
     */
    @Autowired(name = "planId",required = true)
    public String planId;
    /**
     * 任务进度
     */
    @Autowired(name = "percent",required = true)
    public int percent;
    /**
     * 班级id
     */
    @Autowired(name = "classid",required = true)
    public String classid;

    /**
     * 类型 1:课表
     * 2:训练课表
     */
    @Autowired(name = "type",required = true)
    public int type;
    /**
     * Values of type, which is sent to the presenter as text.
     */
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_TRAININFG = 2;

    /**
     * True from a draw request until the spin ends or the draw fails; while it is set, onTurnStart
     * refuses new draws.
     */
    private boolean isTurning = false;
    /**
     * Latest draw result. It stays null until onTurnResult, and onTurnEnd opens nothing while it
     * is null.
     */
    private GetGiftRes mResultRes;
    /**
     * Wheel slots in display order; the presenter maps a draw result to an index in this list.
     */
    private List<TurnEntity> packageRewardList;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_turn_table;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Only on recreation do saved values replace what the intent gave, with 0 and TYPE_CLASS
        // as fallbacks for missing keys.
        if (savedInstanceState != null) {
            planId = savedInstanceState.getString("planId");
            classid = savedInstanceState.getString("classid");
            percent = savedInstanceState.getInt("percent",0);
            type = savedInstanceState.getInt("type",TYPE_CLASS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("planId", planId);
        outState.putString("classid", classid);
        outState.putInt("percent", percent);
        outState.putInt("type", type);
        // These keys match the ones bundleData reads, so the four routed fields survive
        // recreation.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        // The view is attached before the request below so the presenter has somewhere to deliver
        // onTurnInfo.
        presenter.attachView(this, this);
        setOnBack();
        presenter.getTurnInfo(type + "");
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(
                        ((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onTurnInfo(TurnTableRes turnTableRes) {
        // The list is kept because onTurnResult needs the same slot order to find where the wheel
        // should stop.
        packageRewardList = presenter.packageRewardList(turnTableRes);
        mTurntableView.setData(packageRewardList);
        mTurntableView.setOnItemClickListener(this);

        setHomeAd(turnTableRes.ausers);
    }

    @Override
    public void onTurnResult(GetGiftRes getGiftRes) {
        mResultRes = getGiftRes;
        // The index points into packageRewardList, so the wheel stops on the slot that matches the
        // won reward.
        int turnIndex = presenter.getTurnIndex(mResultRes, packageRewardList);
        mTurntableView.startTurn(turnIndex);
        if (mResultRes != null && mResultRes.type == 4) {
            //更新积分数量
            PowerUtil.updateScores(mResultRes.scores + "");
        }
        // The plan list is told to refresh after every successful draw, whatever the reward type.
        RxBus.getDefault().post(new EvRefreshPlanList());
    }

    /**
     * 抽奖失败
     */
    @Override
    public void onTurnResultError(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showToastMsg(errMsg);
        }
        if (isTurning) {
            //抽奖失败后允许再次抽奖
            isTurning = false;
        }
    }

    @Override
    public void onTurnStart() {
        // The checks run in order: progress below 100, then an empty planId, then a draw already
        // in progress. Each one stops with a toast before any request, so percent 80 stops at the
        // first check.
        if (percent < 100) {
            showToastMsg("完成任务才可以抽奖哦");
            return;
        }
        if (TextUtils.isEmpty(planId)) {
            showToastMsg("参数错误");
            return;
        }
        if (isTurning) {
            showToastMsg("您已经抽过奖了");
            return;
        }
        // The flag is set before the request, so a second start during the network call hits the
        // isTurning check.
        isTurning = true;
        presenter.getTurnResult(planId, "0", type + " ");
    }

    @Override
    public void onTurnEnd() {
        // The flag is cleared before the null check, so the wheel can be used again even if no
        // result arrived.
        isTurning = false;
        if (mResultRes == null) {
            return;
        }
        TurnResultActivity.actionLaunch(this, mResultRes.title, mResultRes.pic, mResultRes.type);
    }

    private void setHomeAd(List<TurnLogList> data) {

        // With no log entries, the flipper gets no children and no flip listener.
        if (AppUtil.isEmptyColls(data)) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            // Each entry gets its own inflated row, and the row for index 0 starts selected.
            View view = LayoutInflater.from(this).inflate(R.layout.clas_view_turn_log_text, null);
            TextView tvAd = view.findViewById(R.id.tv_ad_title);
            if (i == 0) {
                tvAd.setSelected(true);
            }
            TurnLogList logList = data.get(i);
            // Null entries are skipped, so the flipper can hold fewer children than there are data
            // entries, and child indexes need not match data indexes.
            if (logList != null) {
                tvAd.setText(UiUtil.getHightColorText(logList.msg, logList.hmsg, Color.parseColor("#d9c067")));
                filpper.addView(view);
            }
        }

        filpper.setOnFlipListener(new QkViewFlipper.OnFlipListener() {
            @Override
            public void onShowPrevious(QkViewFlipper view) {

            }

            @Override
            public void onShowNext(QkViewFlipper view) {
                if (filpper == null) {
                    return;
                }
                // The displayed index is checked against the child count first, so an out-of-range
                // index leaves the selection untouched.
                int currentChild = filpper.getDisplayedChild();
                if (currentChild < 0 || currentChild >= filpper.getChildCount()) {
                    return;
                }
                // 只让当前显示的条目处于选中状态
                for (int i = 0; i < filpper.getChildCount(); i++) {
                    if (i < filpper.getChildCount()) {
                        View child = filpper.getChildAt(i);
                        if (currentChild == i) {
                            child.setSelected(true);
                        } else {
                            child.setSelected(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Flipping is stopped before teardown, and flipper is null-checked because its binding may
        // already be cleared.
        if (filpper != null) {
            filpper.stopFlipping();
        }
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        return "TurnTableActivity";
    }
}
