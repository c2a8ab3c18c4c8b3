/*
 * Shows a confirmation screen for spending study coins on content reached through the
 * "/coin/studyunlock" route. Fields marked for routing take their values from the launch intent,
 * and bundleData with onSaveInstanceState carries them across recreation. init attaches the
 * presenter and shows the cost and name. Tapping study asks the presenter to unlock with tid and
 * gid. onPowerUnlock then updates the score, posts a refresh event and records the unlock, and
 * enterStudyTarget branches on type to open the next screen or return a result.
 */
package com.cyvitec.tiku.base.ui.activity.studycoin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.LearnCoinUnlockContract;
import com.cyvitec.tiku.base.ui.presenter.studycoin.LearnCoinUnlockPresenter;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlockRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.yw.EvSelfYwList;

@Route(path = "/coin/studyunlock")
public class LearnCoinUnlockActivity extends BaseCommonActivity<LearnCoinUnlockPresenter>
        implements LearnCoinUnlockContract.View {
    @BindView(R2.id.tvScoreNum)
    TextView tvScoreNum;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvReduceSocers)
    TextView tvReduceSocers;
    @Autowired(name = "tid")
    public String tid;
    @Autowired(name = "gid")
    public String gid;
    @Autowired(name = "grade")
    public String grade;
    @Autowired(name = "name")
    public String name;
    @Autowired(name = "spendScores")
    public int spendScores;
    @Autowired(name = "type")
    public int type;
    /**
     * type selects what enterStudyTarget does after an unlock. TYPE_HOME has no case there, so it
     * falls to the default branch.
     */
    public static final int TYPE_SYNC = 0;
    public static final int TYPE_YUNWEN = 1;
    public static final int TYPE_YUWENVIDEO = 2;
    public static final int TYPE_HOME = 3;

    @Override
    protected int initContentView() {
        return R.layout.coin_activity_learn_study_unlock;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // State is restored only when the activity is recreated; on a first launch the fields keep
        // their routed values. A missing int becomes 0, which for type means TYPE_SYNC.
        if (savedInstanceState != null) {
            tid = savedInstanceState.getString("tid");
            gid = savedInstanceState.getString("gid");
            grade = savedInstanceState.getString("grade");
            name = savedInstanceState.getString("name");
            spendScores = savedInstanceState.getInt("spendScores", 0);
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These are the same six keys bundleData reads, so the two methods must change together.
        outState.putString("tid", tid);
        outState.putString("gid", gid);
        outState.putString("grade", grade);
        outState.putString("name", name);
        outState.putInt("spendScores", spendScores);
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        setUISource();
    }

    @SuppressLint("SetTextI18n")
    private void setUISource() {
        // For spendScores 30, the cost view shows "30" and the reduction view shows "-30". The
        // title puts the name in quotes after a fixed prefix.
        tvScoreNum.setText(String.valueOf(spendScores));
        tvTitle.setText("学习\"" + name + "\"");
        tvReduceSocers.setText("-" + spendScores);
    }

    @Override
    public void onPowerUnlock(LearnCoinUnlockEntity entity) {
        Logger.d(entity.scores);
        PowerUtil.updateScores(entity.scores);
        RxBus.getDefault().post(new EvStudyCoinUnlockRefresh());
        unlockCourseCoinSensors();

        enterStudyTarget(grade, tid, true);
    }

    //解锁课程
    private void unlockCourseCoinSensors() {
        // subject stays "2" only when type is 0 (TYPE_SYNC); every other type gives "1".
        String subject = "2";
        if (type != 0) subject = "1";
        PowerUtil.unlockCourseCoinSensors(tid, subject, gid, String.valueOf(spendScores));
    }

    @Override
    public void enterStudyTarget(String grade, String productId, boolean isFromSps) {
        // TYPE_SYNC and TYPE_YUNWEN navigate onward, and TYPE_YUWENVIDEO sets a result; all three
        // then finish. Any other type, including TYPE_HOME, leaves the screen open. onPowerUnlock
        // passes grade and tid, with isFromSps true.
        switch (type) {
            case TYPE_SYNC:
                goToMathStudy(productId, grade);
                finish();
                break;
            case TYPE_YUNWEN:
                startYuwenStudy(productId, grade);
                finish();
                break;
            case TYPE_YUWENVIDEO:
                goBackForResult(isFromSps);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public String getFuncName() {
        return "学币解锁";
    }

    @OnClick({R2.id.tvStudy, R2.id.ivClose})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tvStudy) {
            presenter.powernlock(true, tid, gid);
        } else if (i == R.id.ivClose) {
            // For TYPE_YUWENVIDEO, closing still sets RESULT_OK but with "unlock" false. An unlock
            // reaches the same method with true through enterStudyTarget, so the caller can tell
            // the two apart.
            if (type == TYPE_YUWENVIDEO) {
                goBackForResult(false);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Sets RESULT_OK with an "unlock" boolean extra. Both callers invoke it before finish, so the
     * result is delivered when the screen closes.
     */
    private void goBackForResult(boolean isFromSps){
        Intent i = new Intent();
        i.putExtra("unlock", isFromSps);
        setResult(Activity.RESULT_OK, i);
    }

    @Override
    public void startWatchVideo(String jid, String gid) {
    }

    private void goToMathStudy(String planId, String subject) {
    }

    /**
     * Posts EvSelfYwList(0, false), then opens the "/che/studylist" route with the stored tid as
     * "planid".
     */
    public void startYuwenStudy(String planId, String subject) {
        RxBus.getDefault().post(new EvSelfYwList(0, false));
        ARouter.getInstance().build("/che/studylist").withString("planid", tid).navigation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
