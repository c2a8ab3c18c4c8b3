/*
 * Shows the outcome of a math training round between the user and a boss. initData parses the
 * routed params JSON into boss and answer data and builds a TrainingResultEntity. init then fills
 * both sides of the screen, plays a result sound from assets and starts the boss Lottie animation.
 * One AVPlayer sequences the audio: after the result sound it switches to the boss voice through
 * setBossAudio. On a loss, player events trigger that switch; on a win, closeAnim triggers it once
 * the success dialog closes or 5 s pass. isShow mirrors resume state so audio starts only while
 * visible.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdklib.dog.TrainingResultSuccessDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.customview.MathTrainingHeaderView;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingResultContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingResultEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.presenter.RnMathTrainingResultPresenter;

import java.util.Locale;

@Route(path = "/qkrn/trainingResult")
public class RnMathTrainingResultActivity extends BaseQkActivity<RnMathTrainingResultPresenter> implements RnMathTrainingResultContract.View {

    /**
     * Carries the bossInfo and answer JSON parsed in initData, and is forwarded as-is to the retry
     * and question-detail routes.
     */
    @Autowired(name = "params", required = true)
    TrainingArouterParams params;

    @BindView(R2.id.mh_user)
    MathTrainingHeaderView mhUser;
    @BindView(R2.id.mh_boss)
    MathTrainingHeaderView mhBoss;
    @BindView(R2.id.tv_boss_time)
    TextView tvBossTime;
    @BindView(R2.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_boss_name)
    TextView tvBossName;
    @BindView(R2.id.tv_user_question)
    TextView tvUserQuestion;
    @BindView(R2.id.tv_boss_question)
    TextView tvBossQuestion;
    @BindView(R2.id.tv_complete)
    TextView tvComplete;
    @BindView(R2.id.iv_training_title)
    ImageView ivTitle;
    @BindView(R2.id.iv_boss)
    ImageView ivBoss;
    @BindView(R2.id.lottie_boss)
    LottieAnimationView lottieBoss;


    /**
     * One player serves both the result sound and the boss voice; it is null before init and after
     * finish or onDestroy.
     */
    private AVPlayer player;
    private DataSource dataSource;
    private TrainingResultEntity entity;
    private TrainingChallengeBossEntity bossEntity;
    private TrainingResultSuccessDialog dialog;

    /**
     * True between onResume and onPause; setBossAudio starts playback only while it is true and
     * otherwise loads the voice paused.
     */
    private boolean isShow;
    /**
     * Remote boss voice chosen in init by outcome; while it is empty, onResume does not restart
     * the player.
     */
    private String bossVoice;
    /**
     * Makes closeAnim run once, since both the dialog listener and the 5 s timer call it.
     */
    private boolean isAnimClosed;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_math_activity_train_result;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        super.setViewBefore(savedInstanceState);
        // requestWindowFeature must be called before content is added to the window (an Android
        // rule), so the no-title and fullscreen flags are set in this hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }


    @Override
    protected void onPause() {
        isShow = false;
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
        if (!TextUtils.isEmpty(bossVoice)) {
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        }
    }

    /**
     * Releases audio and detaches Lottie listeners as soon as the page closes, so no sound keeps
     * playing during the exit. onDestroy repeats the same steps, and nulling player turns the
     * second audio release into a no-op.
     */
    @Override
    public void finish() {
        if (player != null) {
            player.destroy();
            player = null;
        }
        if (lottieBoss != null) {
            lottieBoss.removeAllAnimatorListeners();
            lottieBoss.cancelAnimation();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.destroy();
            player = null;
        }
        if (lottieBoss != null) {
            lottieBoss.removeAllAnimatorListeners();
            lottieBoss.cancelAnimation();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        // entity is built by initData; if it is missing, nothing is filled and no player is
        // created.
        if (entity == null) {
            return;
        }
        player = new AVPlayer();
        UiUtil.setFonntsBebasNeue(this, tvBossTime);
        UiUtil.setFonntsBebasNeue(this, tvUserTime);
        String zip;
        int winColor;
        String path = null;
        GlideUtils.loadImageView(this, entity.bossPic, ivBoss);
        tvBossTime.setText(entity.bossTime);
        tvBossName.setText(entity.bossName);
        tvBossQuestion.setText(entity.bossQuestion);
        // The two headers get opposite win flags, so exactly one side is marked as the winner.
        mhBoss.isRight(true).isWin(!entity.isWin).setHeader(entity.bossPic);
        tvUserTime.setText(entity.userTime);
        tvUserName.setText(entity.userName);
        tvUserQuestion.setText(entity.userQuestion);
        mhUser.isRight(false).isWin(entity.isWin).setHeader(entity.userPic);
        // On a win the player gets no listener, so the boss voice waits for closeAnim. On a loss
        // the listener below hands over to the boss voice when one of two event codes arrives.
        if (entity.isWin) {
            ivTitle.setImageResource(R.drawable.qkrn_icon_training_result_success);
            tvComplete.setText("确定");
            zip = bossEntity.faildzip;
            bossVoice = bossEntity.bfaildvideo;
            path = "music/sdkmod/nat/ability_challenge/challenge_success.mp3";
            showSuccessDialogAnim();
            // Green marks the user's time and score on a win; a loss uses white.
            winColor = Color.parseColor("#6ED56C");
            player.setOnPlayerEventListener(null);
        } else {
            winColor = getResources().getColor(R.color.white);
            bossVoice = bossEntity.ufaildvideo;
            zip = bossEntity.successzip;
            path = "music/sdkmod/nat/ability_challenge/challenge_loss.mp3";
            player.setOnPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int code, Bundle bundle) {
                    // once the result sound has ended, switch over to the boss voice
                    if (code == -99052 || code == -99016) {
                        Logger.i("-----tester-audioPlayStatus");
                        // The listener is cleared before the source is switched, so events from
                        // the boss voice cannot call setBossAudio again.
                        player.setOnPlayerEventListener(null);
                        setBossAudio();
                    }
                }
            });
            tvComplete.setText("再来一局");
            ivTitle.setImageResource(R.drawable.qkrn_icon_training_result_fail);
        }
        // Both branches assign an asset path, so the result sound always starts first.
        if (!TextUtils.isEmpty(path)) {
            dataSource = new DataSource();
            dataSource.setAssetsPath(path);
            player.setDataSource(dataSource);
            player.start();
        }
        tvUserTime.setTextColor(winColor);
        tvUserQuestion.setTextColor(winColor);
        // Cancelling first stops any earlier run before the new url loads. The listener added
        // below hides the Glide-loaded static boss image only once the animation starts, so the
        // image stays visible while the animation downloads.
        lottieBoss.cancelAnimation();
        lottieBoss.setAnimationFromUrl(zip);
        lottieBoss.playAnimation();
        lottieBoss.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                findViewById(R.id.iv_boss).setVisibility(View.GONE);
            }
        });
    }

    /**
     * If a dialog with this tag is already visible, it is dismissed and no new dialog or timer is
     * set up. Otherwise the found dialog, or a new one wired to closeAnim, is shown. The credit is
     * passed only when lstate is not 1. closeAnim is then scheduled 5000 ms later on tvComplete's
     * handler.
     */
    private void showSuccessDialogAnim() {
        dialog = (TrainingResultSuccessDialog) getSupportFragmentManager().findFragmentByTag("TrainingResultSuccessDialog");
        if (dialog != null && dialog.isAdded() && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        if (dialog == null) {
            dialog = new TrainingResultSuccessDialog();
            dialog.setListener(() -> closeAnim());
        }
        Bundle bundle = new Bundle();
        if (1 != bossEntity.lstate) {
            // Concatenating with "" turns the numeric credit into text; when lstate is 1 the
            // bundle has no extra_data_flower entry at all.
            bundle.putString("extra_data_flower", bossEntity.credit + "");
        }
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "TrainingResultSuccessDialog");
        tvComplete.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeAnim();
            }
        }, 5000);
    }

    @Override
    protected void bundleData(@Nullable Bundle data) {
        initData();
    }

    /**
     * Parses bossInfo and answer JSON from params. An unparsable bossInfo finishes the page and
     * leaves entity null, so init shows nothing.
     */
    private void initData() {
        bossEntity = GsonUtil.GsonToBean(params.bossInfo, TrainingChallengeBossEntity.class);
        if (bossEntity == null) {
            finish();
            return;
        }
        TrainingAnswerData trainingAnswerData = GsonUtil.GsonToBean(params.answer, TrainingAnswerData.class);
        User user = UserInfoCache.getInstance().getUser();
        entity = new TrainingResultEntity();
        entity.bossName = bossEntity.name;
        entity.bossPic = bossEntity.smallpic;
        // Score labels wrap the correct-answer count in fixed text; for example, rightNumBoss 7
        // gives 答对7题.
        entity.bossQuestion = "答对" + trainingAnswerData.rightNumBoss + "题";
        entity.bossTime = formatSeconds(trainingAnswerData.bossTime);
        entity.userName = user.uname;
        entity.userPic = user.onpic;
        entity.userQuestion = "答对" + trainingAnswerData.rightNumSelf + "题";
        entity.userTime = formatSeconds(trainingAnswerData.selfTime);
        // The user wins only when the answer state is exactly "1"; any other value, including
        // null, counts as a loss.
        entity.isWin = "1".equals(trainingAnswerData.state);
    }


    @OnClick({R2.id.iv_close, R2.id.tv_complete, R2.id.tv_question_detail})
    public void clickView(View view) {
        // Drops a repeat click within 800 ms, on top of the binding's own debouncing.
        if (ClickUtil.isFastDoubleClick(800)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            closePage();
        } else if (id == R.id.tv_complete) {
            // A win only closes the page. A loss first needs the network, then opens the training
            // animation route with the same params and closes this page.
            if (entity.isWin) {
                closePage();
            } else if (isNetOK()) {
                ARouter.getInstance().build("/qkrn/trainingAnim").withParcelable("params", params).navigation(mContext);
                closePage();
            }
        } else if (id == R.id.tv_question_detail) {
            if (isNetOK()) {
                goMathTrainingRNPage();
            }
        }
    }

    private void goMathTrainingRNPage() {
        // The question page receives params with isParse set to true; this page stays open
        // underneath.
        params.isParse = true;
        ARouter.getInstance().build("/qkrn/trainingQuestion").withParcelable("params", params).navigation(mContext);

    }


    /**
     * When offline, shows a network error toast and returns false, so callers just skip the
     * navigation.
     */
    private boolean isNetOK() {
        if (NetWorkUtils.isNetAvailable(this)) {
            return true;
        } else {
            showToastMsg("网络错误");
            return false;
        }
    }

    /**
     * Runs once: it dismisses the success dialog and switches the player to the boss voice.
     */
    private void closeAnim() {
        if (isAnimClosed) {
            return;
        }
        isAnimClosed = true;
        if (dialog != null) {
            dialog.dismissDialog();
        }
        setBossAudio();
    }

    /**
     * Releases the current source before loading the boss voice URL. It then starts the voice if
     * the page is visible, or leaves it paused so onResume can start it later.
     */
    private void setBossAudio() {
        if (player != null && !TextUtils.isEmpty(bossVoice)) {
            dataSource = new DataSource();
            dataSource.setData(bossVoice);
            player.releaseMediaSource();
            player.setDataSource(dataSource);
            if (isShow) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        finish();
    }

    /**
     * Formats seconds as zero-padded minutes'seconds: 125 gives 02'05, and 0 or a negative value
     * gives 00'00. Minutes are not capped, so 6000 gives 100'00.
     */
    public String formatSeconds(long second) {
        if (second <= 0) {
            return "00'00";
        } else {
            return String.format(Locale.getDefault(), "%02d'%02d", second / 60, second % 60);
        }
    }

    @Override
    public String getFuncName() {
        return "练习场结果页";
    }
}
