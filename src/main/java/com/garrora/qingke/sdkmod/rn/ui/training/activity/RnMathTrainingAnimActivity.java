/*
 * Shows a versus screen pairing the current user with a challenge boss, plays a three-step
 * countdown with a sound, then opens the question page and closes itself. init checks the network,
 * sets up the player and fills the screen; every countdown step then runs as an AnimHandler
 * message on the main thread, with currentIndex as the shared counter. Pausing cancels the pending
 * steps and resets the counter, resuming restarts from the first step, and onDestroy empties the
 * queue and releases the player.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingAnimContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingAnimPresenter;

import java.lang.ref.WeakReference;

@Route(path = "/qkrn/trainingAnim")
public class RnMathTrainingAnimActivity extends BaseQkActivity<RnMathTrainingAnimPresenter> implements RnMathTrainingAnimContract.View {
    /**
     * Format string whose single slot receives the boss name in showAnimPage.
     */
    final String STR_CHAN = "挑战%1s，即将开始";
    @BindView(R2.id.animPage)
    ConstraintLayout animPage;
    @BindView(R2.id.imgAvatarMe)
    CircleImageView imgAvatarMe;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.llMeLayout)
    LinearLayout llMeLayout;
    @BindView(R2.id.animMatchView)
    AnimMatchView animMatchView;
    @BindView(R2.id.imgVS)
    ImageView imgVS;
    @BindView(R2.id.tvMsg)
    TextView tvMsg;
    @BindView(R2.id.imgAvatarBoss)
    CircleImageView imgAvatarBoss;
    @BindView(R2.id.tvBossName)
    TextView tvBossName;
    @BindView(R2.id.llBossLayout)
    LinearLayout llBossLayout;
    /**
     * Must be set before init runs, since showAnimPage parses bossInfo from it and endTime
     * forwards it to the next page.
     */
    @Autowired(name = "params", required = true)
    TrainingArouterParams params;

    /**
     * Message codes for AnimHandler: START_TIME begins a countdown, UPDATE_TIME steps it, END_TIME
     * leaves the page, PAUSE_TIME stops it.
     */
    private static final int START_TIME = 1;
    private static final int UPDATE_TIME = 2;
    private static final int END_TIME = 3;
    private static final int PAUSE_TIME = 4;
    private static class AnimHandler extends Handler {
        /**
         * Holds the activity weakly so queued messages do not keep a finished activity alive; once
         * it is gone, handleMessage drops the message.
         */
        private final WeakReference<RnMathTrainingAnimActivity> mTarget;

        public AnimHandler(RnMathTrainingAnimActivity act) {
            mTarget = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            final RnMathTrainingAnimActivity act = mTarget.get();
            if (act == null) {
                return;
            }

            switch (msg.what) {
                case START_TIME:
                    act.startTime();
                    break;
                case UPDATE_TIME:
                    act.updateTime();
                    break;
                case END_TIME:
                    act.endTime();
                    break;
                case PAUSE_TIME:
                    act.pauseTime();
                    break;
                default:
                    break;
            }
        }
    }
    private AnimHandler mHandler;
    /**
     * Set only in onPause, so onResume restarts the countdown after a real pause but not on the
     * first resume, when showAnimPage has already posted START_TIME.
     */
    private boolean mPaused;
    /**
     * Seconds left in the countdown: starts at 3, decremented by updateTime down to 1, and set
     * back to 3 by pauseTime.
     */
    private int currentIndex = 3;
    private AVPlayer player;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_math_activity_train_anim;
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        // requestWindowFeature only takes effect before the content view is set, so this hook must
        // run before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // Without a network the page closes before the handler or player are created.
        if (!NetWorkUtils.isNetAvailable(this)) {
            showToastMsg("网络错误");
            finish();
            return;
        }

        // The handler must exist before showAnimPage, which posts the first START_TIME.
        mHandler = new AnimHandler(RnMathTrainingAnimActivity.this);
        presenter.attachView(this, this);

        player = new AVPlayer();
        DataSource ds = new DataSource();
        ds.setAssetsPath("music/sdkmod/rn/training/training_countdown.mp3");
        player.setDataSource(ds);
        showAnimPage();
    }

    @Override
    protected void onPause() {
        // Pausing clears the countdown; onResume then starts it again from 3 rather than
        // resuming.
        mPaused = true;
        screenLock(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPaused) {
            mPaused = false;
            screenLock(false);
        }
    }

    /**
     * Both paths post with zero delay, so the step runs on a later pass of the main thread's queue
     * rather than inside the lifecycle callback.
     */
    void screenLock(boolean isLock) {
        if (isLock) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(PAUSE_TIME), 0L);
        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME), 0L);
        }
    }

    private void pauseTime() {
        animMatchView.pauseTime();
        // Removing the queued steps halts the chain, because each UPDATE_TIME only fires when the
        // previous step scheduled it.
        mHandler.removeMessages(UPDATE_TIME);
        mHandler.removeMessages(END_TIME);
        currentIndex = 3;
        player.stop();
    }

    private void startTime() {
        animMatchView.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);
        imgVS.setVisibility(View.GONE);

        // Example: startAnim(3) now, then UPDATE_TIME shows 2 after one second and 1 after two;
        // the third UPDATE_TIME finds currentIndex at 1 and posts END_TIME, about three seconds
        // after start.
        animMatchView.startAnim(currentIndex);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);
        // Replays from position 0, so a restart after a pause starts the sound over as well.
        player.rePlay(0);
    }

    private void updateTime() {
        // The counter never drops below 1; at 1 the next tick ends the countdown with no further
        // delay.
        if (currentIndex > 1) {
            currentIndex--;
            animMatchView.startAnim(currentIndex);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(END_TIME));
        }
    }

    private void endTime() {
        // The navigation runs 10 ms later, after the views below have switched back to the VS
        // image.
        imgVS.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The same params object is passed on with an empty question and answer and
                // isParse false.
                params.question = "";
                params.answer = "";
                params.isParse = false;
                ARouter.getInstance().build("/qkrn/trainingQuestion")
                        .withParcelable("params", params)
                        .navigation(mContext);
                // finish removes this page, so going back from the question page does not land on
                // the countdown.
                finish();
            }
        },10L);
        animMatchView.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        imgVS.setVisibility(View.VISIBLE);

    }

    private void showAnimPage() {
        final User user = UserInfoCache.getInstance().getUser();
        // bossInfo is a JSON string; its name feeds both the label and the message, and smallpic
        // the boss avatar.
        final TrainingChallengeBossEntity bossEntity = GsonUtil.GsonToBean(params.bossInfo, TrainingChallengeBossEntity.class);

        GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.qkbse_avatar_default, imgAvatarMe);
        tvUserName.setText(user.uname);
        GlideUtils.loadAvatar(mContext, bossEntity.smallpic, R.drawable.qkbse_avatar_default, imgAvatarBoss);
        tvBossName.setText(bossEntity.name);
        tvMsg.setText(String.format(STR_CHAN, bossEntity.name));

        imgVS.setVisibility(View.VISIBLE);
        // imgVS shows only until startTime swaps it for the countdown views.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME), 0);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending countdown message, so no step fires after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (player != null) {
            player.destroy();
        }

        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        return "练习场动画页";
    }

}
