/*
 * Shows the result of a timed contest between the user and a boss. initData parses the JSON extras
 * into a TrainingResultEntity, and init reads it to fill the two panels, pick the win or loss
 * visuals and play a result sound from assets. On a loss, the end of that sound switches the
 * player to the boss clip held in mp3. The isShow flag, kept by onResume and onPause, decides
 * whether that clip starts at once or waits paused. The buttons either replay the contest, open
 * the answer review or go on to the interlude page, and finish and onDestroy both release the
 * player.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.htp.util.NetUtil;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.OutlineUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.customview.MathTrainingHeaderView;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompetitionEntity;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiMathTrainingResultContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiMathTrainingResultPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingResultEntity;

import java.util.Locale;

/**
 * Des:    赛一赛结果页面
 */
@Route(path = "/qkrn/tv/trainingResult")
public class RnAiTrainingResultActivity extends BaseQkActivity<RnAiMathTrainingResultPresenter> implements RnAiMathTrainingResultContract.View {

  private static final int MSG_CLOSE = 8;
  @BindView(R.id.mh_user)
  MathTrainingHeaderView mhUser;
  @BindView(R.id.mh_boss)
  MathTrainingHeaderView mhBoss;
  @BindView(R.id.tv_boss_time)
  TextView tvBossTime;
  @BindView(R.id.tv_user_time)
  TextView tvUserTime;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tv_boss_name)
  TextView tvBossName;
  @BindView(R.id.tv_user_question)
  TextView tvUserQuestion;
  @BindView(R.id.tv_boss_question)
  TextView tvBossQuestion;
  @BindView(R.id.tvComplete)
  TextView tvComplete;
  @BindView(R.id.tvParse)
  TextView tvParse;
  @BindView(R.id.iv_training_title)
  ImageView ivTitle;
  /**
   * These three fields are filled from intent extras by the ARouter injector; answer and
   * bossEntityJson hold JSON that initData parses.
   */
  @Autowired(name = "answer", required = true)
  String answer;
  @Autowired(name = "bossEntity", required = true)
  String bossEntityJson;
  @Autowired(desc = "课节id", name = "nodeId", required = true)
  String nodeId;
  /**
   * Built by initData and read by init and clickView; it stays null if initData finished early on
   * a missing boss.
   */
  TrainingResultEntity entity;
  /**
   * Holds the boss clip for the current outcome. While it is empty, setBossAudio does nothing and
   * onResume never restarts playback.
   */
  String mp3="";
  AiCompetitionEntity bossEntity;
  private AVPlayer player;
  /**
   * True between onResume and onPause, so a clip loaded while the page is hidden stays paused.
   */
  private boolean isShow;
  private DataSource dataSource;

  @Override
  protected int initContentView() {
    return R.layout.qkrn_activity_tv_train_result;
  }

  @Override
  public void initInjector() {
    DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
  }

  @Override
  protected void setViewBefore(Bundle savedInstanceState) {
    super.setViewBefore(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  protected void onPause() {
    // isShow is cleared before pausing, so a completion event that arrives while the page is
    // hidden loads the boss clip paused instead of playing it.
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
    if (!TextUtils.isEmpty(mp3)) {
      // Resumes only a paused, unfinished sound, so a sound that already played to the end is not
      // replayed when the user returns.
      if (player != null && !player.isPlaying() && player.getState() != BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) {
        player.start();
      }
    }
  }

  @Override
  protected void init() {
    player = new AVPlayer();
    presenter.attachView(this, this);
    UiUtil.setFonntsBebasNeue(this, tvBossTime);
    UiUtil.setFonntsBebasNeue(this, tvUserTime);

    // init relies on initData having set entity and bossEntity first.
    tvBossTime.setText(entity.bossTime);
    tvBossName.setText(entity.bossName);
    tvBossQuestion.setText(entity.bossQuestion);
    // The boss header gets the inverse of the user's win flag, so exactly one of the two headers
    // shows as winner.
    mhBoss.isRight(true).isWin(!entity.isWin).setHeader(entity.bossPic);

    tvUserTime.setText(entity.userTime);
    tvUserName.setText(entity.userName);
    tvUserQuestion.setText(entity.userQuestion);
    mhUser.isRight(false).isWin(entity.isWin).setHeader(entity.userPic);

    OutlineUtil.setRound(tvComplete, ScreenUtil.dip2px(this, 22));
    OutlineUtil.setRound(tvParse, ScreenUtil.dip2px(this, 22));
    String assetPath = "";
    int textColor;
    if (entity.isWin) {
      GlideUtils.loadImageView(this, R.drawable.qkrn_icon_training_result_success, ivTitle);
      tvComplete.setText("确定");
      // On a win, mp3 comes from getBfaildvideo, and on a loss from getUfaildvideo; with no boss
      // it stays empty.
      if (bossEntity.getBoss() != null) {
        mp3=  bossEntity.getBoss().getBfaildvideo();
      }
      assetPath = "music/sdkmod/nat/ability_challenge/challenge_success.mp3";
      // The credit toast appears only when isreceive is 0; any other value skips it.
      if(bossEntity.learn.isreceive==0){
        showCredit();
      }
      textColor = 0xFF6ED56C;
      // Clearing the listener on a win means the end of the result sound does not switch to the
      // boss clip.
      player.setOnPlayerEventListener(null);
    } else {
      textColor = 0xFFFFFFFF;
      if (bossEntity.getBoss() != null) {
        mp3=  bossEntity.getBoss().getUfaildvideo();
      }
      assetPath = "music/sdkmod/nat/ability_challenge/challenge_loss.mp3";
      // after the result sound ends, switch to the boss audio
      player.setOnPlayerEventListener(new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int id, Bundle bundle) {
          // Either of these two event ids triggers the switch. The listener removes itself first,
          // so the end of the boss clip does not call setBossAudio again.
          if (id == -99052 || id == -99016) {
            Logger.i("-----db_boy-audioPlayStatus");
            player.setOnPlayerEventListener(null);
            setBossAudio();
          }
        }
      });
      tvComplete.setText("再来一局");
      GlideUtils.loadImageView(this, R.drawable.qkrn_icon_training_result_fail, ivTitle);
    }
    // Plays the bundled win or loss sound; on a loss, its end later hands the player to
    // setBossAudio.
    if (!TextUtils.isEmpty(assetPath)) {
      dataSource = new DataSource();
      dataSource.setAssetsPath(assetPath);
      player.setDataSource(dataSource);
      player.start();
    }
    // Only the user's time and count are coloured: green on a win, white on a loss.
    tvUserTime.setTextColor(textColor);
    tvUserQuestion.setTextColor(textColor);
  }

  /**
   * 显示小红花奖励提示
   */
  private void showCredit() {
    // Builds a custom toast: a translucent black, rounded bar 44dp high holding the flower icon
    // and then "+credit" with an 8dp gap. For example, a credit of 5 shows "+5", centred on screen
    // for the short duration.
    Toast toast = new Toast(this);
    LinearLayout toastContainer = new LinearLayout(this);
    toastContainer.setOrientation(LinearLayout.HORIZONTAL);
    toastContainer.setBackgroundColor(0xCC000000);
    toastContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dip2px(this, 44)));
    int padding1 = ScreenUtil.dip2px(this, 12);
    int padding2 = ScreenUtil.dip2px(this, 10);
    toastContainer.setPadding(padding1, padding2, padding1, padding2);
    ImageView ivFlower = new ImageView(this);
    ivFlower.setImageResource(R.drawable.qkcom_ic_reward_flower_stroke_small);
    TextView tvCredit = new TextView(this);
    tvCredit.setTextColor(Color.WHITE);
    tvCredit.setTextSize(16);
    tvCredit.setText(String.format(Locale.getDefault(), "+%d", bossEntity.config.getCredit()));
    toastContainer.addView(ivFlower, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ivParams.setMarginStart(ScreenUtil.dip2px(this, 8));
    toastContainer.addView(tvCredit, ivParams);
    OutlineUtil.setRound(toastContainer, ScreenUtil.dip2px(this, 8));
    toast.setView(toastContainer);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  @Override
  protected void bundleData(@Nullable Bundle savedInstanceState) {
    initData();
  }

  private void initData() {
    // If the boss JSON is missing or cannot be parsed, the page closes at once and entity is never
    // built.
    bossEntity = GsonUtil.GsonToBean(bossEntityJson, AiCompetitionEntity.class);
    if (bossEntity == null) {
      finish();
      return;
    }
    TrainingAnswerData answerEntity = GsonUtil.GsonToBean(answer, TrainingAnswerData.class);
    User user = UserInfoCache.getInstance().getUser();
    //构建页面需要的数据数据
    entity = new TrainingResultEntity();
    if (bossEntity.getBoss() != null) {
      entity.bossName = bossEntity.getBoss().getName();
      entity.bossPic = bossEntity.getBoss().getSmallpic();
    }
    // Counts become text such as "答对3题" for rightNumBoss = 3; the user line is built the same way
    // from rightNumSelf.
    entity.bossQuestion = "答对" + answerEntity.rightNumBoss + "题";
    entity.bossTime = formatSeconds(answerEntity.bossTime);
    entity.userName = user.uname;
    entity.userPic = user.onpic;
    entity.userQuestion = "答对" + answerEntity.rightNumSelf + "题";
    entity.userTime = formatSeconds(answerEntity.selfTime);
    // Only the state "1" counts as a win; any other value, including null, is a loss.
    entity.isWin = "1".equals(answerEntity.state);
  }

  @OnClick({R.id.iv_close, R.id.tvComplete, R.id.tvParse})
  public void clickView(View v) {
    // Close finishes without the interlude. Complete goes to the interlude on a win, and on a loss
    // relaunches the contest animation for the same nodeId. Parse opens the question route in
    // review mode with the original answer JSON and the re-serialized boss entity.
    int id = v.getId();
    if (id == R.id.iv_close) {
      finish();
    } else if (id == R.id.tvComplete) {
      if (entity.isWin) {
        closePage();
      } else {
        if(isNetOK()){
          ARouter.getInstance().build("/qkrn/tv/trainingAnim").withString("nodeId", nodeId).navigation(mContext);
          finish();
        }
      }
    } else if (id == R.id.tvParse) {
      if(isNetOK()) {
        TrainingArouterParams arouterParams = new TrainingArouterParams();
        arouterParams.isParse = true;
        arouterParams.answer = answer;
        ARouter.getInstance().build("/qkrn/tv/trainingQuestion").withString("bossEntity", GsonUtil.GsonString(bossEntity)).withString("nodeId", nodeId).withParcelable("params", arouterParams).navigation(mContext);
        finish();
      }
    }
    // The click sound plays after every branch, even when the network check blocked navigation.
    AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/rn/tv_click.mp3"));
  }

  private boolean isNetOK() {
    // A state of -1 from NetUtil is treated as no network; the user sees a toast and no navigation
    // happens.
    if(NetUtil.getNetWorkState(this)==-1){
      showToastMsg("网络错误");
      return false;
    }
    return true;
  }

  @Override
  public void finish() {
    // finish and onDestroy both release the player and null it, so whichever runs second skips the
    // release.
    if (player != null) {
      player.destroy();
      player = null;
    }
    super.finish();
  }

  @Override
  protected void onDestroy() {
    if (player != null) {
      player.destroy();
      player = null;
    }
    super.onDestroy();
  }
  private void setBossAudio(){
    // Loads mp3 as a direct data source, replacing the finished asset sound on the same player.
    if(player!=null&&!TextUtils.isEmpty(mp3)){
      dataSource = new DataSource();
      dataSource.setData(mp3);
      player.setDataSource(dataSource);
      // While hidden, the clip is loaded but paused, and onResume starts it later because it has
      // not completed yet.
      if(isShow){
        player.start();
      }else {
        player.pause();
      }
    }
  }
  @Override
  public void onBackPressed() {
    // Back always goes to the interlude page, as the win button does, whatever the outcome.
    closePage();
  }

  private void closePage() {
    finish();
    // The interlude is launched with bossEntity.nextdata right after this page finishes.
    ComInterludeCommonActivity.actionLaunch(mContext, bossEntity.nextdata);
  }

  @Override
  public String getFuncName() {
    return "赛一赛结果页";
  }

  /**
   * Formats seconds as two-digit minutes'seconds. For example, 125 gives "02'05" and zero or
   * negative gives "00'00". Minutes are not capped, so 6000 gives "100'00".
   */
  public String formatSeconds(long secs) {
    if (secs <= 0) {
      return "00'00";
    } else {
      return String.format(Locale.getDefault(), "%02d'%02d", secs / 60, secs % 60);
    }
  }
}
