/*
 * Runs a full-screen, landscape quiz match against a boss, and also shows an earlier answer sheet
 * when params.isParse is set. The flow starts in bundleData and init: the boss JSON is parsed and
 * the first question group's ids go to the presenter. The returned questions' drag zips are passed
 * to RcoResDownloadActivity, and rnTempUpdateComp then builds the React Native answer fragment and
 * stacks native overlays on top of it. The RN side calls back through defaultRnCallActListener to
 * show images, play right or wrong animations and commit answers. A commit becomes a StudyRec that
 * the presenter submits before the result route opens. activityIsShow decides whether the
 * background video plays and whether the RN countdown is told to pause or continue.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RawListData;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.AttachmentZip;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.entity.RecogAudioEntity;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.dog.ShowImageLandDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompetitionEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.TrainingData;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiTrainingQuestionContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiTrainingQuestionPresenter;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingAnswerData;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingArouterParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Route(path = "/qkrn/tv/trainingQuestion")
public class RnAiTrainingQuestionActivity extends BaseQkRnActivity<RnAiTrainingQuestionPresenter> implements RnAiTrainingQuestionContract.View {

    /**
     * exitDialog confirms leaving a running match and is checked by countDownState; commitDialog
     * covers the screen while an answer is being submitted.
     */
    private ExitTrainingDialog exitDialog, commitDialog;
    private ShowImageLandDialog showImageDialog;
    private String bgVideo;
    /**
     * Parsed from bossEntityJson in bundleData; if it is null, init finishes the activity before
     * anything else is set up.
     */
    AiCompetitionEntity bossEntity;
    /**
     * 课节id
     */
    @Autowired(desc = "课节id", name = "nodeId", required = true)
    String nodeId;
    @Autowired(name = "bossEntity", required = true)
    String bossEntityJson;
    @Autowired(name = "params", required = true)
    TrainingArouterParams params;
    /**
     * Set true in onResume and onRestart and false in onPause; setBgVideo, countDownState,
     * showRnView and rnShowComplete all read it.
     */
    private boolean activityIsShow;
    private AVPlayer backPlayer;
    private DataSource dataSource;
    private FrameLayout flRnContent;
    private User user;
    /**
     * Stays empty until nativeCommitAnswer sets it from config credit or to "0"; it is written
     * into the "credits" field of the submitted record.
     */
    private String credit = "";
    /**
     * Set in onResultQuestionInfo, then updated in rnTempUpdateComp with zipPath values, and
     * finally serialized as the "tquestion" payload for RN.
     */
    private List<Question> questionList;
    private ImageView ivBack;
    /**
     * Must be set by rnTempUpdateComp before showRnView, because the RN fragment loads its bundle
     * from this path.
     */
    private String bundlePath;
    private FrameLayout wrongView;
    private LottieAnimationView rightLottie;
    private AnimatorSet animatorSet;
    /**
     * Raw answer JSON from the last commit whose sdata parsed; goResultActivity forwards it to the
     * result page.
     */
    String answer;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_tv_training_question;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        // Android only accepts requestWindowFeature before content is added to the window, which
        // is why the fullscreen setup lives in setViewBefore.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        super.bundleData(bundle);
        // If the JSON is absent or does not parse to an entity, bossEntity is null and init closes
        // the page.
        bossEntity = GsonUtil.GsonToBean(bossEntityJson, AiCompetitionEntity.class);
    }

    @Override
    protected void init() {
        if (bossEntity == null) {
            finish();
            return;
        }
        // Only the first entry of resource.qid is used. A missing resource, an empty qid list or
        // an empty id list in that first entry all end in the "no questions" toast and finish.
        if (bossEntity.resource == null || bossEntity.resource.qid == null
                || bossEntity.resource.qid.isEmpty()
                || bossEntity.resource.qid.get(0).list == null
                || bossEntity.resource.qid.get(0).list.isEmpty()) {
            onQuestionListError();
        } else {
            // The background player exists only on this path. When the player reports event
            // -99016, it replays from position 0.
            backPlayer = new AVPlayer();
            backPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlayerEvent(int event, Bundle bundle) {
                    switch (event) {
                        case -99016:
                            backPlayer.rePlay(0);
                            break;
                    }
                }
            });
            // This listener must be in place before showRnView creates the fragment, so that RN
            // callbacks reach defaultRnCallActListener.
            this.rnCallActListener = defaultRnCallActListener;
            flRnContent = findViewById(android.R.id.content);
            user = UserInfoCache.getInstance().getUser();
            // The view is attached before getQuestionInfo so the presenter can deliver
            // onResultQuestionInfo or onError.
            presenter.attachView(this, this);
            // With no config or an empty bgVideo, this is "", and setBgVideo then never starts
            // playback.
            bgVideo = bossEntity.config == null || TextUtils.isEmpty(bossEntity.config.getBgVideo()) ? "" : bossEntity.config.getBgVideo();
            StringBuilder builder = new StringBuilder();
            // Joins the ids with commas, for example ["12","34","56"] becomes "12,34,56"; a single
            // id gives just "12".
            List<String> list = bossEntity.resource.qid.get(0).list;
            for (int i = 0; i < list.size(); i++) {
                builder.append(list.get(i));
                if (i < list.size() - 1) {
                    builder.append(",");
                }
            }
            presenter.getQuestionInfo(builder.toString());
        }
    }

    private void goResultActivity() {
        // Passes nodeId, the committed answer JSON and the original boss JSON to the result page;
        // finish() then removes this page so back does not return to the finished match.
        ARouter.getInstance()
                .build("/qkrn/tv/trainingResult")
                .withString("nodeId", nodeId)
                .withString("answer", answer)
                .withString("bossEntity", bossEntityJson)
                .navigation(mContext);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; a portrait request is switched to sensor
        // landscape on the underlying activity.
        if (getRequestedOrientation() == 1) {
            NiceUtil.scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("------qk_trace---");
        // The flag must be set before setBgVideo, which returns early while the page counts as
        // hidden.
        activityIsShow = true;
        setBgVideo();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityIsShow = false;
        // A playing video is paused so it can resume from the same spot; otherwise the player is
        // stopped.
        if (backPlayer.isPlaying()) {
            backPlayer.pause();
        } else {
            backPlayer.stop();
        }
        NodePageEvent.pageOnPause(bossEntity);
    }

    @Override
    protected void onStop() {
        // activityIsShow is already false from onPause, so countDownState always sends "pause"
        // here, even if the exit dialog is open.
        countDownState(true);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // The page is marked visible again first. countDownState then sends "continue" only if the
        // exit dialog is not showing, so a countdown paused by that dialog stays paused.
        activityIsShow = true;
        countDownState(false);
        setBgVideo();
        super.onRestart();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return bossEntity;
    }

    @Override
    public void onBackPressed() {
        // A parse (review) session has no running match, so back closes at once; a live match asks
        // for confirmation first.
        if (params.isParse) {
            finish();
        } else {
            showExitTipDialog();
        }
    }

    private void showExitTipDialog() {
        // The pause is sent before the new dialog is shown. countDownState skips visible pages
        // whose exitDialog is showing, so calling it after show() would not pause the countdown.
        countDownState(true);
        RnAiTrainingQuestionActivity activity = this;
        // The first listener tells the RN fragment about the back press and closes the page; the
        // second asks RN to continue the countdown.
        exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (activity.rnComAnswerFragment != null) {
                    activity.rnComAnswerFragment.onBackPressed();
                }
                activity.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.countDownState(false);
            }
        });
        exitDialog.setContent("对局正进行中，是否退出");
        exitDialog.setPositiveButton("继续对战");
        exitDialog.setNegativeButton("确认");
        exitDialog.show();
    }

    private void countDownState(boolean pause) {
        // A message is sent when the page is hidden, or when it is visible with no exit dialog
        // open. For example, a visible page with the exit dialog showing sends nothing. A fragment
        // must already exist.
        if (!activityIsShow || (exitDialog == null || !exitDialog.isShowing())) {
            if (rnComAnswerFragment != null) {
                rnComAnswerFragment.nativeCallRnMethod("countDownState", 1, pause ? "pause" : "continue");
            }
        }
    }

    @Override
    public void onResultQuestionInfo(List<Question> questions) {
        Logger.i("-----qk_trace-" + questions.toString());
        questionList = questions;
        List<AttachmentZip> attachmentZipList = new ArrayList<>();
        // Only questions with a non-empty dragzip add a download entry, each carrying its URL and
        // sha256. With none, the download screen still starts with an empty list.
        for (Question question : questions) {
            if (!TextUtils.isEmpty(question.dragzip)) {
                AttachmentZip zip = new AttachmentZip();
                zip.url = question.dragzip;
                zip.sha256 = question.sha256;
                attachmentZipList.add(zip);
            }
        }
        // Describes the RN resource download: a landscape temp-storage job tagged with this
        // class's simple name as pageFrom.
        CourseDown courseDown = new CourseDown();
        courseDown.rnType = 6;
        courseDown.isNeedLand = true;
        courseDown.storageType = StorageType.TYPE_RNTEMP;
        courseDown.pageFrom = getClass().getSimpleName();
        courseDown.attachmentZipList = attachmentZipList;
        // rnTempUpdateComp later reads the download's path and attachmentMap to continue.
        RcoResDownloadActivity.actionLuanch(this, courseDown);
    }

    private void setBgVideo() {
        if (isHide()) return;
        if (!TextUtils.isEmpty(bgVideo)) {
            // If the player reports state 4, it resumes from its current position; any other state
            // replays from 0.
            if (backPlayer.getState() == 4) {
                backPlayer.resume();//恢复播放
            } else {
                backPlayer.rePlay(0);
            }
        }
    }

    private void showRnView(String dragGame) {
        Logger.i("-----qk_trace-----------showRnView--" + System.currentTimeMillis());
        // The timer and right-answer target stay 0 when the boss or config is missing; the boss
        // avatar stays "".
        int doTime = 0, rightCongfing = 0;
        String avatar_boss = "";
        AiCompetitionEntity.BossBean boss = bossEntity.getBoss();
        if (boss != null) {
            avatar_boss = boss.getSmallpic();
            doTime = boss.getAtime();
        }
        if (bossEntity.config != null) {
            rightCongfing = bossEntity.config.getRight();
        }
        Bundle bundle = new Bundle();
        TrainingData mTrainingData;
        // Review mode builds the theme from the stored answer's scores and passes the user's sdata
        // as "userrdata". Live mode passes the boss time limit and right-answer setting as
        // strings.
        if (params.isParse) {
            TrainingAnswerData answerData = GsonUtil.GsonToBean(params.answer, TrainingAnswerData.class);
            mTrainingData = new TrainingData(user.onpic, avatar_boss, "", "", answerData.rightNumBoss, answerData.rightNumSelf);
            bundle.putBoolean("isParsing", true);
            bundle.putString("userrdata", GsonUtil.GsonString(answerData.sdata));
        } else {
            mTrainingData = new TrainingData(user.onpic, avatar_boss, String.valueOf(doTime), String.valueOf(rightCongfing));
            bundle.putBoolean("isParsing", false);
        }
        // The fragment loads the bundle at bundlePath into R.id.fl_content, under the name
        // "DTRNAIManager".
        rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(
                RnAiTrainingQuestionActivity.this, R.id.fl_content, "DTRNAIManager",
                bundlePath);
        bundle.putString("themeData", GsonUtil.GsonString(mTrainingData));
        bundle.putString("tquestion", dragGame);
        bundle.putInt("code", 42);
        bundle.putString("packid", bossEntity.packetid);
        bundle.putString("lessionid", bossEntity.lessonid);
        bundle.putString("nodeid", bossEntity.nodeid);
        rnComAnswerFragment.setRnParam(bundle);
        rnComAnswerFragment.showRnContent();
        // Each overlay is added at index getChildCount, which places it last and draws it above
        // the RN content. The order is wrong flash, then back button, then the right-answer Lottie
        // on top.
        hideLoadingDialog();
        addWrongView();
        addBack();
        addRightAnimView();
        // If the page went to the background while RN was loading, the countdown is paused
        // straight away.
        if (isHide()) {
            Logger.i("------qk_trace---后台暂停倒计时");
            countDownState(true);
        }
    }

    private boolean isHide() {
        return !activityIsShow;
    }

    @Override
    public void rnTempUpdateComp(EvRnDownStatus downStatus) {
        // For example, a download path "/data/rn" gives "/data/rn/bundle_an/index.bundle".
        bundlePath = downStatus.path + "/bundle_an/index.bundle";
        if (downStatus.attachmentMap != null && downStatus.attachmentMap.size() > 0) {
            for (Question question : questionList) {
                // attachmentMap is keyed by the dragzip URL; questions without a match keep their
                // existing zipPath. questionList was set in onResultQuestionInfo.
                String path = downStatus.attachmentMap.get(question.dragzip);
                if (!TextUtils.isEmpty(path)) {
                    question.zipPath = path + "/audio";
                }
            }
        }
        showRnView(GsonUtil.GsonString(questionList));
        // Only a live match gets the looping background video.
        if (!params.isParse) {
            dataSource = new DataSource();
            dataSource.setData(bgVideo);
            dataSource.setLoop(true);
            backPlayer.setDataSource(dataSource);
            setBgVideo();
        }
    }

    @Override
    public void onResultSubmit() {
        // After a successful submit, the user data refresh is requested and day-completion is
        // posted before opening the result page.
        QkSdkNoticeUp.requestUserChange();
        RxBus.getDefault().post(new EvClassDayStudyComp());
        goResultActivity();
    }

    @Override
    public void onQuestionListError() {
        MessageToast.showToast("未配置题目~");
        finish();
    }

    @Override
    public void onError() {
        finish();
    }

    RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl() {

        @Override
        public void ailabEvaluationResult(AilabResultEntity resultEntity, String audioFilePath) {
            // The speech evaluation result goes back to RN as a "recordResult" call carrying its
            // RN-formatted JSON.
            if (rnComAnswerFragment != null) {
                rnComAnswerFragment.nativeCallRnMethod("recordResult",
                        1, GsonUtil.GsonString(resultEntity.getRnEvalResult()));
            }
        }

        @Override
        public void commitAnswer(String answerData) {
            super.commitAnswer(answerData);
            // The base handling runs first, then the answer is turned into a study record here.
            nativeCommitAnswer(answerData);
        }

        @Override
        public void sendQuestionInfo(String data) {
            // type selects the action. "showNativeImage" opens url full screen. "training-right"
            // plays the right animation and "training-wrong" the wrong flash. "training" alone,
            // "trainingX-right" or any other suffix does nothing.
            RecogAudioEntity audioEntity = GsonUtil.GsonToBean(data, RecogAudioEntity.class);
            String type = audioEntity.type;
            if (TextUtils.isEmpty(type)) return;
            if ("showNativeImage".equals(type)) {
                //RN端通知native展示大图
                showShadow(audioEntity.url);
            } else if (type.startsWith("training")) {
                //RN端通知动画
                String[] anim = type.split("-");
                if (anim.length > 1 && "training".equals(anim[0])) {
                    if ("right".equals(anim[1])) {
                        //答对-播放正确动画
                        playAnim(1);
                    } else if ("wrong".equals(anim[1])) {
                        //答错-播放错误动画
                        playAnim(0);
                    }
                }
            }
        }

        @Override
        public void rnShowComplete() {
            // Once RN has rendered, its countdown is synced with visibility. A hidden page also
            // stashes RN audio and pauses or stops the background video.
            rnComAnswerFragment.nativeCallRnMethod("countDownState", 1,
                    !activityIsShow ? "pause" : "continue");
            if (!activityIsShow) {
                rnComAnswerFragment.setStopAudio("stashAudio");
                if (backPlayer.isPlaying()) {
                    backPlayer.pause();//暂停播放
                } else {
                    backPlayer.stop();
                }
            }
        }

        @Override
        public void clickAction(String com, int action, String jsonParams) {
            // Only action 2 closes the page; every other action is ignored.
            switch (action) {
                case 2:
                    finish();
                    break;
            }
        }

    };

    public void showShadow(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The dialog is created once with the first URL; later calls reuse it and load the new
        // image.
        if (showImageDialog == null) {
            showImageDialog = new ShowImageLandDialog(this);
            showImageDialog.setImageUrl(url);
        } else {
            showImageDialog.loadImage(url);
        }
        showImageDialog.show();
    }

    private void showCommitDialog() {
        RnAiTrainingQuestionActivity activity = this;
        // Built from the same dialog factory with blank button texts; it stays up until finish()
        // dismisses it.
        commitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (activity.rnComAnswerFragment != null) {
                    activity.rnComAnswerFragment.onBackPressed();
                }
                activity.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                activity.countDownState(false);
            }
        });
        commitDialog.setContent("正在提交答案....");
        commitDialog.setPositiveButton("");
        commitDialog.setNegativeButton("");
        commitDialog.show();
    }

    /**
     * 播放答题结果动画：1 答对，0 答错
     */
    public void playAnim(final int type) {
        if (type == 1) {
            playRightAnim();
        } else if (type == 0) {
            playWrongAnim();
        }
    }

    private void addBack() {
        if (ivBack == null) {
            ivBack = new ImageView(mContext);
            GlideUtils.loadImageView(this, R.drawable.qkexo_comn_gray_white_back, ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    ((RnAiTrainingQuestionActivity) mContext).onBackPressed();
                }
            });
        }
        if (ivBack.getParent() != null) {
            flRnContent.removeView(ivBack);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(NiceUtil.dp2px(mContext, 20f), NiceUtil.dp2px(mContext, 10f), 0, 0);
        flRnContent.addView(ivBack, flRnContent.getChildCount(), params);
    }

    private void addWrongView() {
        if (wrongView == null) {
            wrongView = new FrameLayout(this);
            // Each side strip is 15.46% of the longer screen side; for 1920x1080 that is 1920 ×
            // 0.1546 = 296.8, truncated to 296 px.
            int width = (int) ((Math.max(DeviceUtil.getScreenW(mContext), DeviceUtil.getScreenH(mContext))) * 0.1546);
            ImageView ivLeftWrong = new ImageView(mContext);
            GlideUtils.loadImageView(this, R.drawable.qkrn_wrong_left_shape, ivLeftWrong);
            ImageView ivRightWrong = new ImageView(mContext);
            GlideUtils.loadImageView(this, R.drawable.qkrn_wrong_right_shape, ivRightWrong);
            FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            leftParams.gravity = Gravity.LEFT;
            wrongView.addView(ivLeftWrong, leftParams);
            FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(width,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.gravity = Gravity.RIGHT;
            wrongView.addView(ivRightWrong, rightParams);
        }
        // Hidden until the animation starts. Removing and re-adding the view moves it to the top
        // of the content stack on every RN show.
        wrongView.setVisibility(View.GONE);
        if (wrongView.getParent() != null) {
            flRnContent.removeView(wrongView);
        }
        flRnContent.addView(wrongView, flRnContent.getChildCount(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Alpha goes 0 → 1 → 0 over 800 ms with linear timing, so the red edges peak at about 400
        // ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(wrongView, View.ALPHA, 0f, 1f, 0f);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(800);
        animatorSet.playTogether(alpha);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                wrongView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                wrongView.setVisibility(View.GONE);
            }
        });
    }

    private void playWrongAnim() {
        if (animatorSet != null) {
            // cancel() on a running set fires onAnimationEnd, which hides the view. start() then
            // replays the flash from the beginning, so quick repeated wrong answers restart it
            // instead of overlapping.
            animatorSet.cancel();
            animatorSet.start();
        }
    }

    private void playRightAnim() {
        // Null until showRnView has run addRightAnimView.
        if (rightLottie != null) {
            rightLottie.playAnimation();
        }
    }

    private void nativeCommitAnswer(String answerData) {
        // An empty answer closes the page without submitting. An answer that fails to parse, or
        // has no sdata, leaves the page as it is.
        if (TextUtils.isEmpty(answerData)) {
            finish();
        } else {
            Logger.i("-----qk_trace- answer is null!");
            TrainingAnswerData answerRsp = GsonUtil.GsonToBean(answerData, TrainingAnswerData.class);
            if (answerRsp != null && answerRsp.sdata != null) {
                answer = answerData;
                // An empty sdata list skips the server record and goes straight to the result
                // page.
                if (answerRsp.sdata.size() > 0) {
                    String isreceive = String.valueOf(bossEntity.learn.isreceive);
                    // A TreeMap keeps the keys sorted, so the serialized minorlearn JSON lists its
                    // fields alphabetically.
                    Map vo = new TreeMap<>();
                    // Credit is granted only when the reward was not yet received and state is
                    // "1". For example, isreceive 0, state "1" and config credit 5 give isreceive
                    // "1" and credits "5". If config is missing, isreceive stays as it was and
                    // credit keeps its current value. Any other case gives "0".
                    if (1 != bossEntity.learn.isreceive && TextUtils.equals("1", answerRsp.state)) {
                        if (bossEntity.config != null) {
                            isreceive = "1";
                            credit = String.valueOf(bossEntity.config.getCredit());
                        }
                    } else {
                        credit = "0";
                    }
                    RawListData val = bossEntity.resource.qid.get(0);
                    // group is the first question group's rawid, or 0 if that entry is null.
                    vo.put("group", val == null ? Integer.valueOf(0) : val.rawid);
                    vo.put("fnums", "0");
                    vo.put("stotal", String.valueOf(answerRsp.classmates.size()));
                    vo.put("sqnums", String.valueOf(answerRsp.sdata.size()));
                    vo.put("srnums", answerRsp.rightNumSelf);
                    vo.put("times", String.valueOf(answerRsp.selfTime));
                    vo.put("sdata", answerRsp.sdata);
                    vo.put("scores", "0");
                    vo.put("credits", credit);
                    vo.put("classmates", answerRsp.classmates);
                    vo.put("state", answerRsp.state);
                    vo.put("isreceive", isreceive);
                    StudyRec studyRec = StudyRec.getCommStudyRec("", "", nodeId,
                            bossEntity.learn.isfinish);
                    studyRec.minorlearntype = 5;
                    studyRec.minorlearn = GsonUtil.GsonString(vo);
                    studyRec.rtype = 11;
                    studyRec.progress = 100;
                    // The dialog is shown before the request so the user cannot keep answering
                    // while it is in flight.
                    showCommitDialog();
                    presenter.submitQuestionResult(studyRec);
                } else {
                    onResultSubmit();
                }
            }
        }
    }

    private void addRightAnimView() {
        // Creates a new Lottie view on each call and adds it centered on top at 460dp square. Its
        // listener shows it while playing and hides it when the animation ends.
        rightLottie = new LottieAnimationView(this);
        rightLottie.setImageAssetsFolder("lottie/sdkmod/rn/training/qright");
        rightLottie.setAnimation("lottie/sdkmod/rn/training/qright/qright.json");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NiceUtil.dp2px(mContext, 460),
                NiceUtil.dp2px(mContext, 460));
        params.gravity = Gravity.CENTER;
        flRnContent.addView(rightLottie, flRnContent.getChildCount(), params);
        rightLottie.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rightLottie.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rightLottie.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void finish() {
        // Dismisses open dialogs and stops the animations, then destroys the player, before the
        // activity closes. Listeners are removed before cancel so the end callbacks do not change
        // view visibility during teardown.
        if (commitDialog != null) {
            commitDialog.dismiss();
        }
        if (showImageDialog != null) {
            showImageDialog.dismiss();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (rightLottie != null) {
            rightLottie.removeAllAnimatorListeners();
            rightLottie.cancelAnimation();
        }
        if (backPlayer != null) {
            backPlayer.destroy();
        }
        super.finish();
    }

    @Override
    public String getFuncName() {
        return "赛一赛RN解析页";
    }
}
