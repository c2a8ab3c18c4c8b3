/*
 * Hosts an AI live course in a landscape, fullscreen window. init attaches the presenter and
 * builds two helpers: LiveAICourseProcess takes the video, chat, ranking and gift callbacks, and
 * AILiveRNProcess takes the RN question and PK callbacks. After a network check, init launches
 * RcoResDownloadActivity for the RN bundle. rnTempUpdateComp then either records the bundle path
 * and requests the course detail, or shows a toast and closes. aiCourseInfo chooses between live
 * mode (state up to 2) and playback mode, loads the matching data and submits a watch record. Most
 * other methods forward presenter results to one helper or forward UI requests to the presenter.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.req.NetWorkUtils;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveVideoInfo;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAIRnUser;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUserList;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.VideoMarkListData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveArenaEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveConfigure;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBulletEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionAccuracyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgUserEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveCommitAnswer;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveDetailData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveGetCorrectRate;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.ailive.contract.RnLiveAICourseContract;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveAICoursePresenter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.process.AILiveRNProcess;
import com.garrora.qingke.sdkmod.rn.ui.ailive.process.LiveAICourseProcess;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/qkrn/aicourse")
public class RnLiveAICourseActivity extends BaseQkRnActivity<RnLiveAICoursePresenter>
    implements RnLiveAICourseContract.View {

  private static final String TAG = "RnLiveAICourseActivity";
  /**
   * Filled only by aiCourseInfo. onRestart treats an empty value as "course detail not loaded
   * yet".
   */
  public String roomId;
  /**
   * Set in up to three places: the Intent injection, bundleData (Intent, then saved state) and
   * finally the server values in aiCourseInfo, which win.
   */
  @Autowired(name = "packetId", desc = "课程包ID", required = true)
  public String packetId;

  @Autowired(name = "lessonId", desc = "课时ID", required = true)
  public String lessonId;

  @Autowired(name = "nodeId", desc = "课节ID", required = true)
  public String nodeId;
  /**
   * Null until rnTempUpdateComp reports a successful download. After that it points at the
   * index.bundle inside the unpacked folder.
   */
  public String bundlePath;

  @Autowired(name = "cid", desc = "学科类型", required = true)
  public String cid;
  @Autowired(name = "videoTime", desc = "测试播放时间", required = true)
  public int videoTime;

  SharedPreferences userIdPreferences;

  @Autowired(name = "classId", desc = "班级ID", required = false)
  public String classId;

  /**
   * Read from the Intent or saved state and written back in onSaveInstanceState. The shown code
   * never reads it otherwise.
   */
  private boolean isHideGuanKa;

  /**
   * Null until getConfigureSuccess runs, so getLiveConfig returns null before then. It is only
   * requested in live mode, so it stays null during playback.
   */
  private AILiveConfigure aiLiveConfigure;

  /**
   * Null until aiCourseInfo arrives. It is passed to NodePageEvent.pageOnPause and returned by
   * getNodeBaseData, so both can see null early on.
   */
  private AiLiveDetailData aiLiveDetailData;

  /**
   * The defaults of 1 and 10 apply in live mode. The playback branch of aiCourseInfo resets page
   * to 0 and limit to 500 before fetching chat history.
   */
  private int page = 1;

  private int limit = 10;
  private String groud_id;

  private String create_time;

  /**
   * Set by aiCourseInfo. In playback onRestart skips refetching, and commitAnswer closes the RN
   * content after each commit.
   */
  private boolean isBackVideo; //是否是视频回放

  /**
   * Comes only from the Intent or saved state and is persisted in onSaveInstanceState.
   */
  private int duration;
  private AILiveRNProcess aiLiveRNProcess;
  private LiveAICourseProcess liveAICourseProcess;
  /**
   * Built as "ailive_class_" + packetId + "_" + lessonId once the server ids are known. For
   * example, packet 12 and lesson 34 give "ailive_class_12_34".
   */
  private String videoUniqueKey;

  @Override
  protected int initContentView() {
    return R.layout.qkrn_ailive_activity_course;
  }

  @Override
  protected void setViewBefore(Bundle savedInstanceState) {
    super.setViewBefore(savedInstanceState);
    // Pan mode keeps the layout size fixed when the keyboard opens, and the keyboard starts
    // hidden.
    getWindow()
        .setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Android only accepts requestWindowFeature before content is added to the window, so this
    // must stay in this pre-content hook.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 去掉Activity上面的状态条
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // Locks the activity to landscape, which the layout set in initContentView is used with.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  @Override
  public void initInjector() {
    // Dagger supplies the presenter field. init and almost every forwarding method below
    // dereference that field.
    DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build()
        .inject(this);
  }

  @Override
  protected void init() {
    // 1. 提前初始化
    presenter.attachView(this, this);
    // Both helpers are built before the network check so that netWorkError has a target. onPause,
    // onStop, onRestart and onDestroy also call them without a null check, so they must exist even
    // when init returns early.
    liveAICourseProcess = new LiveAICourseProcess(this, getWindow().getDecorView(), nodeId);
    aiLiveRNProcess = new AILiveRNProcess(this, rnComAnswerFragment, nodeId, packetId, lessonId);
    // Every time the system bars reappear, they are hidden again, which keeps the screen in full
    // immersive mode.
    getWindow()
        .getDecorView()
        .setOnSystemUiVisibilityChangeListener(
            new View.OnSystemUiVisibilityChangeListener() {
              @Override
              public void onSystemUiVisibilityChange(int visibility) {
                DeviceUtil.hideNavigationBarAndFull(getWindow());
              }
            });

    int netWorkState = NetworkUtils.getNetworkState(this);
    // A negative network state means no connection. The early return skips the RN listener and the
    // download, so no course detail is ever requested.
    if (netWorkState < 0) {
      liveAICourseProcess.netWorkError(netWorkState);
      return;
    }
    // 2.RN 需要
    rnCallActListener = aiLiveRNProcess.getRNCallActListener();

    // 3. downCourse rn
    downloadRnZip();
  }

  public void downloadRnZip() {
    // Describes the RN bundle download: an empty url, type 6, landscape, temporary RN storage, and
    // this class's simple name as the origin page. rnTempUpdateComp handles the EvRnDownStatus
    // that reports the result.
    CourseDown courseDown = new CourseDown();
    courseDown.url = "";
    courseDown.rnType = 6;
    courseDown.isNeedLand = true;
    courseDown.storageType = StorageType.TYPE_RNTEMP;
    courseDown.pageFrom = this.getClass().getSimpleName();
    RcoResDownloadActivity.actionLuanch(mContext, courseDown);
  }

  @Override
  protected void bundleData(@Nullable Bundle bundle) {
    super.bundleData(bundle);
    // Intent extras are read first, and a non-null saved Bundle then overrides all six values.
    // After the activity is recreated the saved state wins, and a key missing from that Bundle
    // becomes null, false or 0.
    Intent intent = getIntent();
    if (intent != null) {
      packetId = intent.getStringExtra("packetId");
      lessonId = intent.getStringExtra("lessonId");
      nodeId = intent.getStringExtra("nodeId");
      cid = intent.getStringExtra("cid");
      isHideGuanKa = intent.getBooleanExtra("isHideGuanKa", isHideGuanKa);
      duration = intent.getIntExtra("duration", 0);
    }

    if (bundle != null) {
      packetId = bundle.getString("packetId");
      lessonId = bundle.getString("lessonId");
      nodeId = bundle.getString("nodeId");
      cid = bundle.getString("cid");
      isHideGuanKa = bundle.getBoolean("isHideGuanKa");
      duration = bundle.getInt("duration");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Writes exactly the keys that bundleData restores. A key added on one side must be added on
    // the other.
    outState.putString("packetId", packetId);
    outState.putString("lessonId", lessonId);
    outState.putString("nodeId", nodeId);
    outState.putString("cid", cid);
    outState.putBoolean("isHideGuanKa", isHideGuanKa);
    outState.putInt("duration", duration);
    super.onSaveInstanceState(outState);
  }

  /** 排行榜 */
  public void getAILiveStudentRanking() {
    presenter.getAILiveStudentRanking(nodeId, packetId);
  }

  public void removeRnContent() {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.removeRnContent();
    }
  }

  public String getBundlePath() {
    return bundlePath;
  }

  public void sendChatMessage(String content) {
    presenter.sendChatMessage(content);
  }

  @Override
  public void getChatMessage(AIMsgChatEntity aiMsgChatEntity) {
    // A message of type 0 whose sender uid equals the current user is relabelled as type 222
    // before display. For example, uid "42" sending while "42" is logged in turns utype 0 into
    // 222.
    if (aiMsgChatEntity.utype == 0) {
      AIMsgUserEntity user = aiMsgChatEntity.user;
      if (user != null
          && TextUtils.equals(user.uid, UserInfoCache.getInstance().getCurrUid())) {
        // 自己发送的消息
        aiMsgChatEntity.utype = 222;
      }
    }
    liveAICourseProcess.getChatMessage(aiMsgChatEntity);
  }

  @Override
  public void getBulletMessage(AIMsgBulletEntity aiMsgBulletEntity) {
    liveAICourseProcess.getBulletMessage(aiMsgBulletEntity);
  }

  @Override
  public void getSyncMessage(AIMsgSyncEntity aiMsgSyncEntity) {
    liveAICourseProcess.getSyncMessage(aiMsgSyncEntity);
  }

  @Override
  public void getPKAnswerMessage(AIMsgPKAnswerEntity aiMsgAnswerEntity) {
    aiLiveRNProcess.onGetUserScore(aiMsgAnswerEntity);
  }

  @Override
  public void getPKUsersMessage(AIMsgPKGroupingEntity aiMsgPKGroupingEntity) {
    aiLiveRNProcess.sendUsers(aiMsgPKGroupingEntity);
  }

  @Override
  public void getPKSyncMessage(AIMsgPKSyncEntity aiMsgPKGroupingEntity) {}

  @Override
  public void getPKFinishMessage() {
    aiLiveRNProcess.getPKFinishMsg();
  }

  @Override
  public void getRNQuestionAccuracy(AIMsgRnQuestionAccuracyEntity entity) {
    liveAICourseProcess.getRNQuestionAccuracy(entity);
  }

  @Override
  public void rnTempUpdateComp(EvRnDownStatus event) {
    // On success the path gains "/bundle_an/index.bundle" (for example "/data/rn" becomes
    // "/data/rn/bundle_an/index.bundle"), and the first course-detail request follows with type 0.
    if (event.isDownSuccess) { // rn下载或更新成功
      bundlePath = event.path + "/bundle_an/index.bundle";
      getAiCoureseData(0);
    } else {
      // On failure the toast depends on whether the network is still up, and the activity closes
      // in both cases.
      if (NetWorkUtils.isNetAvailable(this)) { // 网络连接良好
        showToastMsg("数据加载失败，请稍后重试");
      } else { // 网络不好
        showToastMsg("网络错误");
      }
      finish();
    }
  }

  public void getAiCoureseData(int type) { // type :0 第一次，1：onRestart
    Logger.e(TAG, "请求接口类型=" + type);
    // The result comes back through aiCourseInfo on success, or through getNetDataFail or
    // onGetAiLiveInfoFail, both of which close the activity.
    presenter.getAiCourseDetail(nodeId, UserInfoCache.getInstance().getCurrUid(), type);
  }

  @Override
  public void getNetDataFail(String message) {
    showToastMsg(message);
    Logger.d(TAG, "获取接口错误，Activity退出页面");
    finish();
  }

  @Override
  public void onError() {
    finish();
  }

  @Override
  public String getCourseId() {
    return lessonId;
  }

  @Override
  public String getPackId() {
    return packetId;
  }

  @Override
  public AILiveConfigure getLiveConfig() {
    return aiLiveConfigure;
  }

  @Override
  public void updateChatStatus(boolean isBan) {
    liveAICourseProcess.updateChatStatus(isBan);
  }

  @Override
  public void updateGiftStatus(boolean isBan) {
    liveAICourseProcess.updateGiftStatus(isBan);
  }

  @Override
  public int getVideoProgress() {
    // Returns 0 when the helper is null.
    if (liveAICourseProcess != null) {
      return liveAICourseProcess.getCurrentPosition();
    }
    return 0;
  }

  @Override
  public void aiCourseInfo(AiLiveDetailData aiCourseInfo) {
    // The server's ids replace the ones passed in at launch, so every later request uses the
    // server's values.
    roomId = aiCourseInfo.roomid;
    packetId = aiCourseInfo.packetid;
    lessonId = aiCourseInfo.lessonid;
    classId = aiCourseInfo.classesid;
    cid = aiCourseInfo.cid;
    aiLiveDetailData = aiCourseInfo;
    if (liveAICourseProcess != null) {
      videoUniqueKey = "ailive_class_" + packetId + "_" + lessonId;
      liveAICourseProcess.aiCourseInfo(aiCourseInfo);
      if (!TextUtils.equals(classId, aiCourseInfo.classesid)) {
        classId = aiCourseInfo.classesid;
      }

      // A fixed US locale makes the formatted number always use '.' as the decimal separator.
      // Without it, a locale with ',' would produce text that Double.parseDouble rejects.
      DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
      df.applyPattern("0.00");

      // State 0 to 2 is live: the student ranking, room configuration and love rank are loaded.
      // Any higher state is playback, which instead loads up to 500 chat-history entries from
      // offset 0 with an empty order time.
      if (aiCourseInfo.state <= 2) {
        getAILiveStudentRanking();
        isBackVideo = false;
        presenter.getAILiveConfigure(nodeId, packetId);
        presenter.getAIMyLoveRank(roomId);
      } else { // 视频回放
        isBackVideo = true;
        groud_id = classId;
        page = 0;
        create_time = "";
        limit = 500;
        getChatHistory(aiCourseInfo.roomid, page, create_time, limit);
      }
      // 观看进度超过完成率即视为完成
      String isDone =
          Double.parseDouble(
                      df.format(
                          100 * ((float) aiCourseInfo.vtime)
                              / Math.max(
                                  ((AiLiveVideoInfo) aiCourseInfo.resource.getVideo().get(0)).duration, 1)))
                  > aiCourseInfo.donerate
              ? "1"
              : "0";
      // Tells the RN helper which mode applies so that question content behaves correctly for live
      // or playback.
      aiLiveRNProcess.setPlayback(isBackVideo);

      // Arguments in order: isRead "1", entertime "0", isDone as computed above, state "1" for
      // live or "2" for playback, and the first video's duration as vtime, with islast false. The
      // resource must hold at least one video, or get(0) throws.
      presenter.submitLiveRecord(
          packetId,
          lessonId,
          nodeId,
          "1",
          0L + "",
          isDone,
          aiCourseInfo.state <= 2 ? "1" : "2",
          ((AiLiveVideoInfo) aiCourseInfo.resource.getVideo().get(0)).duration + "",
          false);
    }
  }

  /** 礼物 */
  public void giftGiving(String giftId, String avataUrl, String resourceUrl) {
    // Uses the ids and room from the latest course detail, so it only has full data after
    // aiCourseInfo has run.
    presenter.giftGiving(
        packetId, lessonId, nodeId, classId, roomId, giftId, avataUrl, resourceUrl);
  }

  /** 获取爱心榜 */
  public void getAILiveLoveRank(boolean aiLiveLoveRank, String type) {
    presenter.getAILiveLoveRank(aiLiveLoveRank, type);
  }

  @Override
  public void getConfigureSuccess(AILiveConfigure aiLiveConfigure) {
    this.aiLiveConfigure = aiLiveConfigure;
    liveAICourseProcess.getConfigureSuccess(aiLiveConfigure);
  }

  @Override
  public void getConfigureFail() {}

  @Override
  public void getLoveRankSuccess(List<AILiveRankListEntity.AILiveRankEntity> rankData) {
    liveAICourseProcess.getLoveRankSuccess(rankData);
  }

  @Override
  public void getLoveRankFail() {
    liveAICourseProcess.getLoveRankFail();
  }

  @Override
  public void giftGivingSuccess(String giftId) {
    liveAICourseProcess.sendGiftSuccess(giftId);
  }

  @Override
  public void giftGivingFail() {}

  @Override
  public void onCreateStudentRanking(LiveAnswerUserList liveAnswerUserList) {
    // A null or empty rank list is ignored, so the displayed ranking keeps its previous content.
    if (!AppUtil.isEmptyColls(liveAnswerUserList.rank)) {
      liveAICourseProcess.updateStudentRanking(liveAnswerUserList.rank);
    }
  }

  @Override
  public void onCreateStudentRankingFail() {}

  @Override
  protected void onPause() {
    // The helpers pause before the base class does. aiLiveDetailData may still be null if the
    // course detail has not arrived.
    liveAICourseProcess.onPause();
    aiLiveRNProcess.onPause();
    super.onPause();

    NodePageEvent.pageOnPause(aiLiveDetailData);
    Logger.e(TAG, "onPause");
  }

  @Override
  protected void onStop() {
    liveAICourseProcess.onStop();
    aiLiveRNProcess.onStop();
    super.onStop();
    Logger.e(TAG, "onStop");
  }

  @Override
  public NodeBaseData getNodeBaseData() {
    return aiLiveDetailData;
  }

  @Override
  protected void onResume() {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onResume(true);
    }
    super.onResume();
    onUserLeaveHint();
    Logger.e(TAG, "onResume");

    NodePageEvent.pageOnResume();
  }

  @Override
  protected void onRestart() {
    // The video resumes first. The course detail is then reloaded: with type 0 if roomId was never
    // set, with type 1 in live mode, and not at all in playback.
    liveAICourseProcess.onVideoResume();
    super.onRestart();
    Logger.e(TAG, "onRestart");

    if (TextUtils.isEmpty(roomId)) { // 还未拿到直播间信息
      getAiCoureseData(0);
    } else {
      if (!isBackVideo) { // 当前为直播间，重新获取直播信息
        getAiCoureseData(1);
      }
    }
  }

  @Override
  public void finish() {
    // Every exit reports RESULT_OK with no data, including the error paths that call finish.
    setResult(RESULT_OK, null);
    super.finish();
  }

  @Override
  protected void onDestroy() {
    liveAICourseProcess.onDestroy();
    aiLiveRNProcess.onDestroy();
    super.onDestroy();
    Logger.e(TAG, "onDestory");
  }

  public void commitAnswer(List<AiQuestion> aiQuestion, String answers, String mode) {
    // answers is a JSON array parsed into RnAnswerData. A null or empty result skips the helper
    // call, but in playback mode the RN view is still closed if it is showing.
    List<RnAnswerData> questionScoreList = GsonUtil.GsonToList(answers, RnAnswerData.class);
    if (liveAICourseProcess != null && questionScoreList != null && questionScoreList.size() > 0) {
      liveAICourseProcess.rnAnswerCom(aiQuestion, questionScoreList, mode);
    }
    if (isBackVideo && isRNShowing()) {
      dismissRNContent();
    }
  }

  public void setVideoStatus(String status) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.setVideoStatus(status);
    }
  }

  // RN 左上方返回键
  public void rnLeftBackBtnClick() {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onBackPressed();
    }
  }

  public void getAiLiveCorrectRate(
      String nodeId, String packetId, String totalScore, String taskId, String taskType) {
    presenter.getAiLiveCorrectRate(nodeId, packetId, totalScore, taskId, taskType);
  }

  public void sendMyPKScore(AIMsgPKAnswerEntity aiMsgPKAnswerEntity) {
    presenter.sendPKAnswer(aiMsgPKAnswerEntity);
  }

  public void sendPKStartMsg(int ms) {
    presenter.sendPKStart(ms);
  }

  // 发送：本次PK结束
  public void sendPKFinishMsg() {
    presenter.sendPKFinishMsg();
  }

  public void sendVoiceMessage(String sentence) {
    presenter.sendVoiceMessage(sentence);
  }

  // 连击
  public void sendConsecutiveRightMessage(String userId) {
    presenter.sendConsecutiveRightMessage(userId);
  }

  public void sendFinishPKMessage() {
    presenter.sendFinishPKMessage();
  }

  // 大乱斗-发送第一题开始时间
  public void sendStartRNTimingMsg(AIMsgRnQuestionStartEntity aiMsgRnQuestionStartEntity) {
    presenter.sendStartRNTimingMsg(aiMsgRnQuestionStartEntity);
  }

  public void sendPKQuestionMessage(
      AiQuestion aiQuestion, int currentQuestionPosition, int questionCount, int isAdd) {
    presenter.sendPKQuestion(aiQuestion, currentQuestionPosition, questionCount, isAdd);
  }

  public void commitTotalScore(String totalScore, LiveAIRnUser smallTest, int uid) {
    submitSuperDutyAnsw(
        packetId,
        nodeId,
        smallTest.score + "",
        totalScore + "",
        uid + "",
        smallTest.ContinuousNum + "");
  }

  // 小测的排行榜
  public void getSuperdutyRank(String sourcetype, String page, String limit, String shownum) {
    // Fills in packetId, lessonId and nodeId from the activity and forwards to the seven-argument
    // overload.
    getSuperdutyRank(packetId, lessonId, nodeId, sourcetype, page, "" + limit, shownum);
  }

  // 继续PK接口
  public void onContinuePK() {
    presenter.onContinuePK();
  }

  // pk准备好了开始循环检测发第一题
  public void sendPKReadyMsg() {
    presenter.sendPKReadyMsg();
  }

  public void sendQuestionStartMsg(VideoMarkListData videoMarkListData) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.sendQuestionStartMsg(videoMarkListData);
    }
  }

  /**
   * Voice bullet comments use the same path as sendVoiceMessage.
   */
  public void sendYuyinDanmu(String content) {
    sendVoiceMessage(content);
  }

  public boolean isSocketConnected() {
    return presenter.isSocketConnected();
  }

  public boolean isInPKRoom() {
    return presenter.isInPKRoom();
  }

  // 立即超时
  public void showTakeUpDialog() {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.showTakeUpDialog();
    }
  }

  //学习完成
  @Override
  public void commitQueAnswer(AiLiveStudyComplete aiLiveStudyComplete, boolean isAi) {
    presenter.commitStudyCom(aiLiveStudyComplete, isAi);
  }

  @Override
  public void onGetAiLiveCorrectRate(AiLiveGetCorrectRate aiLiveGetCorrectRate) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onGetAiLiveCorrectRate(aiLiveGetCorrectRate);
    }
  }

  public void getChatHistory(String roomId, int offset, String ordertime, int limit) {
    // The chat-history base address comes from settings, and "/chat/getChatHistory" is appended to
    // it.
    String message = SettingPrefHelper.getInstance().getImHistoryMessage();
    presenter.getChatHistory(
        message + "/chat/getChatHistory", roomId, offset, ordertime, limit);
  }

  @Override
  public void onChatHistory(Map<String, List<AIMsgChatEntity>> chats) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onChatHistory(chats);
    }
  }

  @Override
  public void onBulletHistory(Map<String, List<AIMsgBulletEntity>> bullets) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onBulletHistory(bullets);
    }
  }

  @Override
  public void onGetSuperdutyRank(List<AiLiveSuperdutyRank> aiLiveSuperdutyRanks) {
    aiLiveRNProcess.onGetSuperdutyRank(aiLiveSuperdutyRanks);
  }

  @Override
  public void onSyncData(AiLiveDetailData aiLiveDetailData, int checkIsEnd) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onSyncData(aiLiveDetailData, checkIsEnd);
    }
  }

  @Override
  public void getSyncDataFail(int checkIsEnd) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.getSyncDataFail(checkIsEnd);
    }
  }

  @Override
  public void addSuperdutyCredits(String money) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.addSuperdutyCredits(money);
    }
  }

  @Override
  public void submitRecordSuccess(boolean isFirst) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.submitRecordSuccess(isFirst);
    }
  }

  @Override
  public String getFuncName() {
    // Always returns null.
    return null;
  }

  @Override
  public void onGetAiLiveInfoFail() {
    finish();
  }

  @Override
  public void onGetSubmitAnswerNotice(AIMsgRnQuestionStartEntity aiMsgRnQuestionStartEntity) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onGetSubmitAnswerNotice(aiMsgRnQuestionStartEntity);
    }
  }

  @Override
  public void commitAnswerSucess(AiLiveCommitAnswer aiLiveCommitAnswer) {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.commitAnswerSucess(aiLiveCommitAnswer);
    }
  }

  @Override
  public void commitAnswerFail() {
    if (liveAICourseProcess != null) {
      liveAICourseProcess.commitAnswerFail();
    }
  }

  @Override
  public void forceExitLiveRoom() {
    liveAICourseProcess.forceExitLiveRoom();
  }

  public void sendSyncMessage(AIMsgSyncEntity presenceEntity) {
    presenter.sendSyncMsg(presenceEntity);
  }

  public void submitSuperDutyAnsw(
      String packetId,
      String lessonId,
      String nodeId,
      String ContinuousNum,
      String continuousTime,
      String cid) {
    presenter.submitSuperDutyAnsw(
        packetId, lessonId, nodeId, ContinuousNum, continuousTime, cid);
  }

  public void getSuperdutyRank(
      String packetId,
      String lessonId,
      String nodeId,
      String sourcetype,
      String page,
      String limit,
      String shownum) {
    presenter.getSuperdutyRank(
        packetId, lessonId, nodeId, sourcetype, page, limit, shownum);
  }

  public void submitLiveEvent(String packetId, String lessonId, String nodeId, String ap) {
    presenter.submitLiveEvent(packetId, lessonId, nodeId, ap);
  }

  public void submitLiveRecord(
      String packetId,
      String lessonId,
      String nodeId,
      String isRead,
      String entertime,
      String isDone,
      String state,
      String vtime,
      boolean islast) {
    presenter.submitLiveRecord(
        packetId, lessonId, nodeId, isRead, entertime, isDone, state, vtime, islast);
  }

  @Override
  public void onBackPressed() {
    // The helper takes over back handling whenever it exists. The default back behaviour runs only
    // if it is null.
    if (liveAICourseProcess != null) {
      liveAICourseProcess.onBackPressed();
    } else {
      super.onBackPressed();
    }
  }

  public void showChallengeRNContent(
      VideoMarkListData videoMarkListData,
      int rocketState,
      AILiveArenaEntity arenaEntity,
      int isPip) {
    aiLiveRNProcess.showChallengeRNContent(
        videoMarkListData, rocketState, arenaEntity, isPip);
  }

  public void showNormalRNContent(
      VideoMarkListData data, int rocketState, String userJson, int videoTime) {
    aiLiveRNProcess.showNormalRNContent(data, rocketState, userJson, videoTime);
  }

  public void rnShowComplete() {
    liveAICourseProcess.onRNComplete();
  }

  public boolean isRNShowing() {
    return aiLiveRNProcess.isRNShowing();
  }

  public void cancelRNCountDownTimer() {
    aiLiveRNProcess.cancelRNCountDownTimer();
  }

  public void rnCountDownState(String stateMsg) {
    aiLiveRNProcess.rnCountDownState(stateMsg);
  }

  public void dismissRNContent() {
    aiLiveRNProcess.dismissRNFragment();
  }

  @Override
  public void videoOnErrorEvent(int eventCode, Bundle bundle) {
    // The three values stay null when no Bundle arrives. Otherwise they come from the keys
    // string_data, video_id and video_url, and are reported together with the node data, which may
    // be null before the course detail loads.
    String extra_msg = null;
    String vid = null;
    String source = null;
    if (bundle != null) {
      extra_msg = bundle.getString("string_data");
      vid = bundle.getString("video_id");
      source = bundle.getString("video_url");
    }
    VideoErrorUtil.submitVideoError(getNodeBaseData(), eventCode, extra_msg, vid, source);
  }
}
