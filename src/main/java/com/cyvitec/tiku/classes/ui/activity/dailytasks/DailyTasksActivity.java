/*
 * Shows a daily task list, an activity-level header and a lottery entrance. The header holds a
 * wave ball, a progress bar and three reward boxes. onStart asks the presenter for data, and
 * onTasksCreated caches the response in mDailyTasksRes before drawing the list, header and
 * entrance. A task click either opens the task's url or claims its reward through the presenter.
 * The reward callbacks change the cached response in place and redraw from it. A box click records
 * the box index in beforeClickBox so the box-reward callback knows which box to open.
 */
package com.cyvitec.tiku.classes.ui.activity.dailytasks;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.StrokeColorTextView;
import com.cyvitec.tiku.classes.customview.box.DailyTasksBoxContent;
import com.cyvitec.tiku.classes.customview.wave.WaveProgress;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.dailytasks.DailyTasksAdapter;
import com.cyvitec.tiku.classes.ui.contract.dailytasks.IDailyTasksContract;
import com.cyvitec.tiku.classes.ui.presenter.dailytasks.DailyTasksPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.anim.AnimatorCreator;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.player.BackgroundMusicPlayer;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksActivityReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksReceiveResult;
import com.cyvitec.tiku.lib.entity.daiytasks.DailyTasksRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日任务
 *
 */
@Deprecated
@Route(path = "/clas/dailytasks")
public class DailyTasksActivity extends BaseQkRyActivity<DailyTasksPresenter, DailyTasksAdapter> implements IDailyTasksContract.IDailyTasksView,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private ConstraintLayout consDailyTasksActivityLevel;
    private WaveProgress wpProgressBall;
    private ProgressBar pbrActivityLevel;
    /**
     * Index 0, 1 and 2 hold the 30, 60 and 100 views. updateHeaderLiveData pairs livelist entry i
     * with label i and box i by position.
     */
    private TextView[] tvActivityLevelDesc = new TextView[3];
    private DailyTasksBoxContent[] flProgressBoxImagesContainer = new DailyTasksBoxContent[3];
    @BindView(R2.id.flLuckDrawSwitch)
    FrameLayout flLuckDrawSwitch;
    @BindView(R2.id.tvLuckDrawQuantityReminder)
    AppCompatTextView tvLuckDrawQuantityReminder;
    /**
     * Index of the box whose claim request is pending, or -1 when none is pending.
     */
    private int beforeClickBox = -1;
    /**
     * Floating label that shows the liveness gain while the upward animation runs.
     */
    private StrokeColorTextView sctvTempAnimator;
    /**
     * Last tasks response. The reward callbacks change its liveness and islottery values in place,
     * so later clicks and redraws see the updated state.
     */
    private DailyTasksRes mDailyTasksRes;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_daily_tasks;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle data) {
        // The adapter must exist here because initPageList attaches it to the RecyclerView and
        // registers the click listener on it.
        mAdapter = new DailyTasksAdapter();
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        initPageList();
    }

    private void requestTasksAndActivityLevel() {
        presenter.requestTasksAndActivityLevel(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The request runs in onStart, so the data reloads every time the activity becomes visible
        // again, for example after returning from a task page opened by onItemClick.
        requestTasksAndActivityLevel();
    }


    private void initPageList() {
        initRecyclerView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this);
        addHeader();
    }

    /**
     * 初始化表头控件
     */
    private void addHeader() {
        consDailyTasksActivityLevel = findViewById(R.id.consDailyTasksActivityLevel);
        initHeaderView(consDailyTasksActivityLevel);
    }

    private void initHeaderView(ConstraintLayout headerView) {
        wpProgressBall = headerView.findViewById(R.id.wpProgressBall);
        pbrActivityLevel = headerView.findViewById(R.id.pbrActivityLevel);
        flProgressBoxImagesContainer[0] = headerView.findViewById(R.id.flProgressBox30);
        flProgressBoxImagesContainer[1] = headerView.findViewById(R.id.flProgressBox60);
        flProgressBoxImagesContainer[2] = headerView.findViewById(R.id.flProgressBox100);
        tvActivityLevelDesc[0] = headerView.findViewById(R.id.tvActivityLevel30);
        tvActivityLevelDesc[1] = headerView.findViewById(R.id.tvActivityLevel60);
        tvActivityLevelDesc[2] = headerView.findViewById(R.id.tvActivityLevel100);
        sctvTempAnimator = headerView.findViewById(R.id.sctvTempAnimator);
    }

    @Override
    public void onTasksCreated(DailyTasksRes tasksRes) {
        mDailyTasksRes = tasksRes;
        updateListData(tasksRes.tasklist);
        updateHeaderLiveData(tasksRes.livelist, tasksRes.liveness);
        updateLotteryDrawEntrance(tasksRes.lnum, tasksRes.showprize, tasksRes.purl);
    }


    @Override
    public void onReceiveTaskRewardCreate(DailyTasksReceiveResult rewardResult) {
        // Finds the claimed task by id, copies the new button and state onto it, and refreshes
        // only that row. The loop stops at the first match.
        List<DailyTasksRes.Tasks> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            DailyTasksRes.Tasks tasks = data.get(i);
            if (tasks != null && TextUtils.equals(tasks.id, rewardResult.taskid)) {
                tasks.button = rewardResult.button;
                tasks.state = rewardResult.state;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }

        // Without a cached response there is no earlier liveness to compare with, so the header
        // and the entrance are left unchanged.
        if (mDailyTasksRes == null) {
            return;
        }
        // Example: a cached liveness of 40 and a result of 55 give addNum 15, and the floating
        // label is formatted with 15. A gain of zero or less shows no animation.
        int addNum = rewardResult.liveness - mDailyTasksRes.liveness;
        if (addNum > 0) {
            genUpAnimator(addNum);
        }
        mDailyTasksRes.liveness = rewardResult.liveness;
        // Recomputes each box's islottery from the new liveness. At or above the threshold, 0
        // becomes 1 and 2 is kept. Below the threshold, 1 and 2 reset to 0. Example: liveness 55
        // with thresholds 30, 60 and 100 turns box 30 from 0 to 1, and boxes 60 and 100 end at 0.
        List<DailyTasksRes.LiveValue> livelist = mDailyTasksRes.livelist == null ? new ArrayList<>() : mDailyTasksRes.livelist;
        for (DailyTasksRes.LiveValue liveValue : livelist) {
            int string2Int = AppUtil.string2Int(liveValue.progress);
            if (string2Int <= mDailyTasksRes.liveness) {
                if (liveValue.islottery == 0) {
                    liveValue.islottery = 1;
                }
            } else {
                if (liveValue.islottery == 2) {
                    liveValue.islottery = 0;
                } else if (liveValue.islottery == 1) {
                    liveValue.islottery = 0;
                }
            }
        }

        updateHeaderLiveData(mDailyTasksRes.livelist, mDailyTasksRes.liveness);
        // The remaining lottery count comes from the claim result, but showprize and purl are kept
        // from the cached response.
        updateLotteryDrawEntrance(rewardResult.lnum, mDailyTasksRes.showprize, mDailyTasksRes.purl);
        MessageToast.showToast("领取成功");
    }

    /**
     * The label appears when the animation starts. When it ends, a message is posted that hides
     * the label 800 ms later. Any exception is caught and printed, so a failed animation does not
     * stop the rest of the reward handling.
     */
    private void genUpAnimator(final int addNum) {
        try {
            TranslateAnimation translateAnimatorUp = AnimatorCreator.upwardFloating(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ViewUtils.setViewVisibility(sctvTempAnimator, View.VISIBLE);
                    sctvTempAnimator.setText(getString(R.string.text_diary_tasks_number, String.valueOf(addNum)));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The delay leaves the label visible in its final position before mHandler
                    // clears it.
                    mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_, 800);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            sctvTempAnimator.startAnimation(translateAnimatorUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFuncName() {
        return "每日任务";
    }

    /**
     * 上浮
     */
    public static final int MSG_ANIMATION_ = 1;
    /**
     * Clears and hides the floating label when MSG_ANIMATION_ arrives. onDestroy removes any
     * pending messages so this does not run after the activity is destroyed.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_ANIMATION_:
                    sctvTempAnimator.clearAnimation();
                    sctvTempAnimator.setText("");
                    ViewUtils.setViewVisibility(sctvTempAnimator, View.INVISIBLE);
                    break;
            }
        }
    };


    @Override
    public void onReceiveTaskActivityLevelRewardResult(DailyTasksActivityReceiveResult rewardResult) {
        // A result that arrives with no pending box is ignored.
        if (beforeClickBox == -1) {
            return;
        }
        DailyTasksBoxContent boxContent = flProgressBoxImagesContainer[beforeClickBox];
        // num and type arrive as strings and are parsed before they drive the box-opening
        // animation.
        int quantity = AppUtil.string2Int(rewardResult.num);
        int type = AppUtil.string2Int(rewardResult.type);
        boxContent.execOpenBoxAnimator(quantity, type);
        // Marks the box as claimed in the cache, so a second click shows a toast instead of
        // sending another request. Resetting beforeClickBox to -1 then closes the pending claim.
        mDailyTasksRes.livelist.get(beforeClickBox).islottery = 2;
        beforeClickBox = -1;
        MessageToast.showToast("领取成功");
    }

    /**
     * 抽奖活动
     */
    private void updateLotteryDrawEntrance(int leftQuantity, int showPrize, String purl) {
        // The entrance is shown only when showPrize is 1, and a negative count is shown as 0. The
        // url is stored as a tag keyed by the view's own id, and onClick reads it back from there.
        // Setting the tag to null makes that instanceof check fail, so the hidden entrance opens
        // nothing.
        ViewUtils.setViewVisibility(flLuckDrawSwitch, showPrize == 1 ? View.VISIBLE : View.GONE);
        if (showPrize == 1) {
            tvLuckDrawQuantityReminder.setText(String.valueOf(Math.max(leftQuantity, 0)));
            flLuckDrawSwitch.setTag(flLuckDrawSwitch.getId(), purl);
            flLuckDrawSwitch.setOnClickListener(this);
        } else {
            flLuckDrawSwitch.setTag(flLuckDrawSwitch.getId(), null);
        }
    }

    /**
     * 更新进度宝箱控件
     */
    private void updateHeaderLiveData(List<DailyTasksRes.LiveValue> livelist, int progress) {
        // A null or empty list hides the whole header and skips the progress update.
        if (AppUtil.isEmptyColls(livelist)) {
            ViewUtils.setViewVisibility(consDailyTasksActivityLevel, View.GONE);
            return;
        }
        updateProgressUI(progress);
        int size = livelist.size();
        for (int i = 0; i < size; i++) {
            DailyTasksRes.LiveValue liveValue = livelist.get(i);
            if (liveValue == null) {
                continue;
            }
            DailyTasksBoxContent boxContent = flProgressBoxImagesContainer[i];
            int liveValueProgress = AppUtil.string2Int(liveValue.progress);
            // Only boxes whose threshold is reached change: a claimable box (1) shakes and a
            // claimed box (2) shows as open. A null entry is skipped, so its label and box keep
            // their previous state and get no listener.
            if (progress >= liveValueProgress) {
                if (liveValue.islottery == 1) {
                    boxContent.execSharkAnimator();
                } else if (liveValue.islottery == 2) {
                    boxContent.execOpenBoxAnimator(0);
                }
            }
            tvActivityLevelDesc[i].setText(getString(R.string.text_diary_tasks_activity_level_number, liveValue.progress));
            boxContent.setOnClickListener(this);
        }
        ViewUtils.setViewVisibility(consDailyTasksActivityLevel, View.VISIBLE);
    }

    private void updateProgressUI(int progress) {
        // A negative liveness is clamped to 0 for both the wave ball and the bar.
        wpProgressBall.setValue(Math.max(0, progress));
        progressChangeAnimation(Math.max(0, progress));
    }

    private void updateListData(List<DailyTasksRes.Tasks> tasklist) {
        mAdapter.setNewData(tasklist);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // State 2 means already done, so nothing happens. State 0 opens the task's url. State 1
        // claims the reward and plays a sound. Any other state does nothing.
        Object obj = adapter.getData().get(position);
        if (obj instanceof DailyTasksRes.Tasks) {
            DailyTasksRes.Tasks task = (DailyTasksRes.Tasks) obj;
            if (task.state == 2) {
                return;
            } else if (task.state == 0) {
                CyviTecProtocol.protocolGoActivity(this, task.url, 3, "");
            } else if (task.state == 1) {
                presenter.receiveTaskRewardAction(true, task.id);
                BackgroundMusicPlayer.getInstance().playBackgroundMusic("sound/receivetasks.mp3", false);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.flLuckDrawSwitch) {
            // This tag is written by updateLotteryDrawEntrance and holds the entrance url only
            // while the entrance is shown.
            Object obj = flLuckDrawSwitch.getTag(flLuckDrawSwitch.getId());
            if (obj instanceof String) {
                CyviTecProtocol.protocolGoActivity(this, ((String) obj), 3, "");
            }
        } else if (id == R.id.flProgressBox30) {
            // The index is stored before the request so that
            // onReceiveTaskActivityLevelRewardResult opens the matching box.
            beforeClickBox = 0;
            receiveBoxAction(beforeClickBox);
        } else if (id == R.id.flProgressBox60) {
            beforeClickBox = 1;
            receiveBoxAction(beforeClickBox);
        } else if (id == R.id.flProgressBox100) {
            beforeClickBox = 2;
            receiveBoxAction(beforeClickBox);
        }
    }

    private void receiveBoxAction(int index) {
        DailyTasksRes.LiveValue liveValue = mDailyTasksRes.livelist.get(index);
        String progress = liveValue.progress;
        int progressInt = AppUtil.string2Int(progress);
        // With the threshold reached, a claimed box shows a toast and a claimable box is claimed
        // by sending its threshold string. A box still at 0 does nothing. Below the threshold, the
        // toast names the liveness required.
        if (mDailyTasksRes.liveness >= progressInt) {
            // 可以领取 islottery 1可领取，2表示已经领取
            if (liveValue.islottery == 2) {
                MessageToast.showToast("已领取");
            } else if (liveValue.islottery == 1) {
                presenter.receiveTaskActivityLevelRewardAction(true, progress);
                BackgroundMusicPlayer.getInstance().playBackgroundMusic("sound/boxopening.mp3", false);
            }
        } else {
            MessageToast.showToast("活跃度达到 " + progress + " 可领取");
        }
    }

    /**
     * 执行进度动画
     */
    private void progressChangeAnimation(int progress) {
        // The bar animates from its current value to the new one, so repeated updates continue
        // from where the last animation stopped.
        ValueAnimator progressAnimation = AnimatorCreator.activityLevelProgressAnimtion(pbrActivityLevel.getProgress(), progress, animation -> {
            int progress1 = (int) animation.getAnimatedValue();
            pbrActivityLevel.setProgress(progress1);
        });
        progressAnimation.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Music stops whenever the activity is no longer visible, and the player itself is
        // released in onDestroy.
        BackgroundMusicPlayer.getInstance().stopBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed hide message so it cannot touch the label after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        BackgroundMusicPlayer.getInstance().onDestory();
    }
}
