/*
 * Runs a short intro before an AI training challenge for a lesson node, then opens the question
 * page. init checks the network and asks the presenter for competition data by nodeId;
 * onGetNodeInfoSuccess stores it and plays a cover Lottie with a start sound. While the cover
 * plays, back presses are ignored and pause and resume follow the lifecycle. When the cover ends,
 * showAnimPage fills in the user and the boss and starts a 3-2-1 countdown driven by AnimHandler
 * messages one second apart. onStop resets the countdown and onRestart starts it again; when it
 * ends, the boss data is passed on as JSON and the activity finishes.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.htp.util.NetUtil;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompetitionEntity;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiTrainingAnimContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingAnimPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

import java.lang.ref.WeakReference;

@Route(path = "/qkrn/tv/trainingAnim")
public class RnAiTrainingAnimActivity extends BaseQkActivity<RnAiTrainingAnimPresenter> implements RnAiTrainingAnimContract.View {

    /**
     * Filled from the "nodeId" Intent extra by the router injector; if the extra is absent it
     * stays null and is still passed to getCompetitionInfo.
     */
    @Autowired(desc = "课节id", name = "nodeId", required = true)
    String nodeId;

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
    @BindView(R2.id.lv_cover)
    LottieAnimationView lvCover;
    @BindView(R2.id.rl_cover)
    View coverBg;

    /**
     * Message codes for AnimHandler; each one maps to one of startTime, updateTime, endTime and
     * pauseTime.
     */
    private static final int START_TIME = 1;
    private static final int UPDATE_TIME = 2;
    private static final int END_TIME = 3;
    private static final int PAUSE_TIME = 4;

    /**
     * Created in init only after the network check passes, so it is still null if init returned
     * early.
     */
    private AnimHandler mHandler;

    /**
     * Competition data from the presenter; null until onGetNodeInfoSuccess runs.
     */
    private AiCompetitionEntity bossEntity;
    /**
     * Created in showCoverLottie and reused for the countdown sound by swapping its data source;
     * screenLock only restarts the countdown when it is non-null.
     */
    private AVPlayer avPlayer;
    /**
     * True from the start of the cover animation until its end callback; it gates back presses,
     * cover and audio pause and resume, and countdown restarts.
     */
    private boolean isShowCoverLottie;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_tv_train_anim;
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        // Android only accepts requestWindowFeature before the content view is added, so this call
        // has to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initInjector() {
        // Builds this module's Dagger component around an ActivityModule for this activity and
        // injects this instance.
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // A state of -1 is handled as a network error: the toast is shown and the activity closes
        // before the handler or the request is created.
        if (NetUtil.getNetWorkState(this) == -1) {
            showToastMsg("网络错误");
            finish();
            return;
        }
        mHandler = new AnimHandler(this);
        // The view is attached before the request, whose result comes back through this view's
        // callbacks.
        presenter.attachView(this, this);
        presenter.getCompetitionInfo(nodeId);
    }

    //展示封面lottie动画
    private void showCoverLottie() {
        // Hides both player panels and the countdown page while the cover plays; animPage is
        // INVISIBLE rather than GONE, so it keeps its layout space.
        llMeLayout.setVisibility(View.GONE);
        llBossLayout.setVisibility(View.GONE);
        coverBg.setVisibility(View.VISIBLE);
        animPage.setVisibility(View.INVISIBLE);

        avPlayer = new AVPlayer();
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath("music/sdkmod/rn/training/training_begin.mp3");
        avPlayer.setDataSource(dataSource);
        avPlayer.start();

        isShowCoverLottie = true;
        // Points Lottie at the folder that holds the images the animation JSON refers to.
        lvCover.setImageAssetsFolder("lottie/sdkmod/rn/training/ai_begin_images");
        lvCover.setAnimation("lottie/sdkmod/rn/training/ai_training_begin.json");
        lvCover.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag and removing the listeners first means this callback runs
                // once, and the countdown page then takes over.
                isShowCoverLottie = false;
                lvCover.removeAllAnimatorListeners();
                lvCover.cancelAnimation();
                coverBg.setVisibility(View.GONE);
                animPage.setVisibility(View.VISIBLE);
                showAnimPage();
            }

        });
        lvCover.playAnimation();
    }

    @Override
    protected void onStop() {
        // Posts PAUSE_TIME instead of pausing inline; pauseTime then clears every queued countdown
        // message and resets the count to 3.
        screenLock(true);
        super.onStop();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return bossEntity;
    }

    @Override
    protected void onRestart() {
        // Restarts the countdown from 3 only once the cover is over, when avPlayer exists and
        // isShowCoverLottie is false.
        screenLock(false);
        super.onRestart();
    }

    void screenLock(boolean screenLock) {
        if (screenLock) {
            // A zero delay still queues the message, so it runs on a later pass of the main looper
            // rather than inside this call.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(PAUSE_TIME), 0);
        } else if (avPlayer != null && !isShowCoverLottie) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME), 0);
        }
    }

    private void pauseTime() {
        animMatchView.pauseTime();
        // Passing null removes every pending message, so a queued UPDATE_TIME or END_TIME cannot
        // fire after the pause.
        mHandler.removeCallbacksAndMessages(null);
        // Reset so that the next startTime counts down from 3 again instead of resuming partway
        // through the count.
        currentIndex = 3;
        if (avPlayer != null) {
            avPlayer.stop();
        }
    }

    private void endTime() {
        animMatchView.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        imgVS.setVisibility(View.VISIBLE);
        // Without data the activity just finishes and does not open the question page.
        if (bossEntity != null) {
            TrainingArouterParams params = new TrainingArouterParams();
            params.isParse = false;
            // The boss data travels as a JSON string, together with the nodeId and a params object
            // whose isParse is false.
            ARouter.getInstance().build("/qkrn/tv/trainingQuestion")
                    .withString("bossEntity", GsonUtil.GsonString(bossEntity))
                    .withString("nodeId", nodeId).withParcelable("params", params)
                    .navigation(mContext);
        }
        finish();
    }

    private void startTime() {
        animMatchView.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);
        imgVS.setVisibility(View.GONE);
        animMatchView.startAnim(currentIndex);
        // avPlayer is non-null here, because START_TIME is only posted from showAnimPage or after
        // screenLock has checked it.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);
        avPlayer.rePlay(0);
    }

    private void updateTime() {
        // Trace from 3: startTime shows 3, and one second later this shows 2. After another second
        // it shows 1, and on the third step 1 fails this test and END_TIME is sent, about three
        // seconds after the start.
        if (currentIndex > 1) {
            currentIndex--;
            animMatchView.startAnim(currentIndex);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(END_TIME));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the cover stage is paused here; the countdown is handled separately by onStop and
        // onRestart.
        if (isShowCoverLottie) {
            if (lvCover != null) {
                lvCover.pauseAnimation();
            }
            if (avPlayer != null) {
                avPlayer.pause();
            }
        }
        // bossEntity can still be null here if the data request has not succeeded.
        NodePageEvent.pageOnPause(bossEntity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowCoverLottie) {
            if (lvCover != null) {
                lvCover.resumeAnimation();
            }
            if (avPlayer != null) {
                avPlayer.resume();
            }
        }
        NodePageEvent.pageOnResume();
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped while the cover plays, so the user cannot leave during the
        // intro.
        if (!isShowCoverLottie) {
            super.onBackPressed();
        }
    }

    /**
     * %1s sets a minimum width of one: a boss named X gives 挑战X，即将开始, and an empty name becomes a
     * single space.
     */
    final String STR_CHAN = "挑战%1s，即将开始";
    /**
     * Countdown value shown by animMatchView; it runs from 3 down to 1, and pauseTime resets it to
     * 3.
     */
    private int currentIndex = 3;
    private void showAnimPage() {
        llMeLayout.setVisibility(View.VISIBLE);
        llBossLayout.setVisibility(View.VISIBLE);
        // Releases the start sound before the countdown sound is loaded into the same player;
        // playback only begins in startTime through rePlay(0).
        avPlayer.releaseMediaSource();
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath("music/sdkmod/rn/training/training_countdown.mp3");
        avPlayer.setDataSource(dataSource);

        // If there is no cached user, the user's avatar and name views are left unchanged.
        User user = UserInfoCache.getInstance().getUser();
        if (user != null) {
            GlideUtils.loadAvatar(mContext, user.onpic, R.drawable.qkbse_avatar_default, imgAvatarMe);
            tvUserName.setText(user.uname);
        }
        if (bossEntity != null) {
            initBossView(bossEntity.getBoss());
        }
        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME), 0);
    }

    private void initBossView(AiCompetitionEntity.BossBean boss) {
        if (boss != null) {
            GlideUtils.loadAvatar(mContext, boss.getSmallpic(), R.drawable.qkbse_avatar_default, imgAvatarBoss);
            tvBossName.setText(boss.getName());
            tvMsg.setText(String.format(STR_CHAN, boss.getName()));
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing pending messages first keeps a delayed countdown step from touching views
            // or the player after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (avPlayer != null) {
            avPlayer.destroy();
        }
        if (lvCover != null) {
            // Listeners are removed before the cancel, so the cancel cannot reach showAnimPage
            // through the end callback.
            lvCover.removeAllAnimatorListeners();
            lvCover.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onGetNodeInfoSuccess(AiCompetitionEntity entity) {
        //设置空对象，不为空，避免空指针异常
        if (entity.learn == null) {
            entity.learn = new MinorLearnInfo();
        }
        // Stored before showCoverLottie runs, so the boss views and the navigation in endTime can
        // read it.
        bossEntity = entity;
        showCoverLottie();
    }

    @Override
    public String getFuncName() {
        return "练习场动画页";
    }

    private static class AnimHandler extends Handler {

        /**
         * A weak reference keeps queued delayed messages from holding on to the activity; once the
         * activity is collected, its messages are dropped.
         */
        private final WeakReference<RnAiTrainingAnimActivity> mTarget;

        public AnimHandler(RnAiTrainingAnimActivity target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            RnAiTrainingAnimActivity target = mTarget.get();
            if (target == null) {
                return;
            }
            // Any other message code is ignored.
            switch (msg.what) {
                case START_TIME:

                    target.startTime();
                    break;
                case UPDATE_TIME:
                    target.updateTime();
                    break;
                case END_TIME:
                    target.endTime();
                    break;
                case PAUSE_TIME:
                    target.pauseTime();
                    break;
            }
        }

    }

}
