/*
 * Runs a practice session whose questions are fetched by qIds. Their drag-zip attachments are
 * downloaded, mapped back onto the questions, serialized into rnData, and shown in an RN answer
 * fragment loaded from the downloaded bundle. Answers from the fragment are committed through the
 * presenter, and analysis videos play in the base video view. After a successful commit, or after
 * the last question's video finishes, handleStep picks between a reward dialog, a next-lesson
 * prompt and moving on to the next node. Back presses are intercepted while a lesson reward is
 * still pending.
 */
package com.garrora.qingke.sdkmod.rn.ui.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.AttachmentZip;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.cover.ErrorCover;
import com.garrora.qingke.sdklib.exo.cover.LoadingCover;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyNextFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRnAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.player.AiAnimatorCover;
import com.garrora.qingke.sdkmod.rn.ui.common.contract.RnSyncPractiseContract;
import com.garrora.qingke.sdkmod.rn.ui.common.presenter.RnSyncPractisePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description：同步练习
 */
@Route(path = "/qkrn/syncPractise")
public class RnSyncPractiseActivity extends BaseQkRnActivity<RnSyncPractisePresenter> implements RnSyncPractiseContract.View, ComStudyRewardFragment.ActionListener {
    /**
     * Bound from iv_back, and its debounced clicks reach onViewClick.
     */
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @Autowired(desc = "rn配置数据", name = "rnData", required = true)
    AiRnAnswerEntity rnData;
    @Autowired(desc = "题目id串", name = "qIds", required = true)
    String qIds;
    @Autowired(desc = "课节ID", name = "nodeId", required = true)
    String nodeId;
    /**
     * The int flags are read as plain numbers: isFinish is tested with < 2, lessonIsDraw with ==
     * 0, and isCanReceive with == 1. lessonRewardId counts as present only when > 0.
     */
    @Autowired(desc = "课中题阶段获得的小红花数", name = "preCredits", required = true)
    int preCredits;
    @Autowired(desc = "课时奖励是否已领取", name = "lessonIsDraw", required = true)
    int lessonIsDraw;
    @Autowired(desc = "课时奖励进度", name = "lessonRewardProgress", required = true)
    int lessonRewardProgress;
    @Autowired(desc = "课节是否已学完", name = "isFinish", required = true)
    int isFinish;
    @Autowired(desc = "课时奖励ID", name = "lessonRewardId", required = true)
    int lessonRewardId;
    @Autowired(desc = "课节学完是否可领取奖励", name = "isCanReceive", required = true)
    int isCanReceive;
    /**
     * Null, or an empty url, means there is no next node. Its url is also checked for "ND4044013"
     * by handleStep and isLastNode.
     */
    @Autowired(desc = "下一课节数据", name = "nextData")
    NextData nextData;
    @Autowired(desc = "课节的基础数据，主要用来做统计用", name = "nodeBaseData")
    NodeBaseData nodeBaseData;

    /**
     * Set in questionsCallback and then changed in place (zipPath) by rnTempCallback. It must
     * therefore be non-null before rnTempCallback or its loop throws.
     */
    private List<AiQuestion> questionList;
    private List<RnAnswerData> answerDataList;
    private String bundlePath;

    /**
     * Created on the first analysis video and then reused, with only its URL replaced on later
     * plays.
     */
    private DataSource videoSource;
    /**
     * Guards the one-time player setup in playAnalysisVideo.
     */
    private boolean playerInit;
    /**
     * Taken from the most recent play click. Only when true does a playback-complete event advance
     * the flow.
     */
    private boolean isLastQue;
    private AiAnimatorCover controllerCover;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_sync_practise;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The view is attached before getQuestions so the presenter's callbacks have a view to
        // reach. The video view is prepared before any analysis video can be played.
        presenter.attachView(this, this);
        initVideoView(R.id.baseVideoView);
        presenter.getQuestions(qIds);
    }

    @OnClick({R2.id.iv_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A reward is pending when isFinish < 2, lessonRewardId > 0 and lessonIsDraw == 0. For
        // example isFinish=1, lessonRewardId=5, lessonIsDraw=0 shows the reward-progress panel
        // instead of leaving. If the next-study fragment is already present, the press is
        // swallowed.
        if (isFinish < 2 && lessonRewardId > 0 && lessonIsDraw == 0) {
            //还有未领取的奖励
            //有引导可继续学下一个课程
            if (!ComStudyNextFragment.isAddToActivity(this)) {
                showRewardProgress();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Any load or commit failure reported here closes the screen after the message.
        showToastMsg(msg);
        finish();
    }

    @Override
    public void questionsCallback(List<AiQuestion> list) {
        // Only questions with a non-empty dragzip add an attachment. For example, three questions
        // with two zips give a list of two. An empty list still starts the download screen.
        questionList = list;
        List<AttachmentZip> attachmentZipList = new ArrayList<>();
        for (AiQuestion question : list) {
            if (!TextUtils.isEmpty(question.dragzip)) {
                AttachmentZip attachmentZip = new AttachmentZip();
                attachmentZip.url = question.dragzip;
                attachmentZip.sha256 = question.sha256;
                attachmentZipList.add(attachmentZip);
            }
        }
        CourseDown down = new CourseDown();
        down.rnType = 6;
        down.isNeedLand = true;
        down.pageFrom = getClass().getSimpleName();
        down.storageType = StorageType.TYPE_RNTEMP;
        down.attachmentZipList = attachmentZipList;
        RcoResDownloadActivity.actionLuanch(RnSyncPractiseActivity.this, down);
    }

    @Override
    public void rnTempCallback(EvRnDownStatus evRnDownStatus) {
        // Proceeds only when the download succeeded, the path is non-empty and exists on disk.
        // Every other case shows the error toast and finishes.
        if (evRnDownStatus.isDownSuccess && !TextUtils.isEmpty(evRnDownStatus.path)) {
            File file = new File(evRnDownStatus.path);
            if (file.exists()) {
                // attachmentMap is keyed by each question's dragzip URL. A match such as "/tmp/q1"
                // sets zipPath to "/tmp/q1/audio", and questions without a match keep their old
                // zipPath.
                if (null != evRnDownStatus.attachmentMap && evRnDownStatus.attachmentMap.size() > 0) {
                    for (AiQuestion question : questionList) {
                        if (TextUtils.isEmpty(question.dragzip)) {
                            continue;
                        }
                        String questionPath = evRnDownStatus.attachmentMap.get(question.dragzip);
                        if (!TextUtils.isEmpty(questionPath)) {
                            question.zipPath = questionPath + "/audio";
                        }
                    }
                }
                // Must run before showRnFragment, which reads getTquestion into the bundle, so the
                // RN side sees the updated zip paths.
                rnData.setTquestion(GsonUtil.GsonString(questionList));
                rnCallActListener = new RnCallActListenerImpl() {
                    @Override
                    public void commitAnswer(String data) {
                        // The data string is parsed as a JSON list of answers. The question count
                        // and preCredits are sent along with it.
                        answerDataList = GsonUtil.GsonToList(data, RnAnswerData.class);
                        presenter.commitStudyRecord(nodeId, answerDataList, questionList.size(), preCredits);
                    }

                    @Override
                    public void clickAction(String actType, int actId, String data) {
                        // Only actId 1 is handled. data must hold "url" and "isLastQue", because a
                        // missing key makes get return null and the following getAs call throws.
                        if (actId == 1) {
                            //播放
                            JsonObject jsonObject = GsonUtil.gson.fromJson(data, JsonObject.class);
                            String url = jsonObject.get("url").getAsString();
                            isLastQue = jsonObject.get("isLastQue").getAsBoolean();
                            if (TextUtils.isEmpty(url)) {
                                showToastMsg("视频解析地址错误");
                            } else {
                                playAnalysisVideo(url);
                            }
                        }
                    }
                };
                // The RN bundle is expected at bundle_an/index.bundle under the downloaded
                // directory.
                bundlePath = evRnDownStatus.path + "/bundle_an/index.bundle";
                showRnFragment();
                return;
            }
        }
        showToastMsg("资源准备错误");
        finish();
    }

    @Override
    public void commitSuccess() {
        // The study-complete event is posted before handleStep, which may finish the activity.
        RxBus.getDefault().post(new EvClassDayStudyComp());
        handleStep();
    }

    @Override
    public void videoOnPlayerEvent(int event, Bundle bundle) {
        // -99016: 播放完成
        if (event == -99016) {
            // A finished video advances the flow only when the last play click was for the last
            // question. Other videos just end.
            if (isLastQue) {
                //播放完成
                handleStep();
            }
        }
    }

    @Override
    public void playProgressUpdate(int currentPosition, int duration, int videoBufferPercent) {
        super.playProgressUpdate(currentPosition, duration, videoBufferPercent);
    }

    private void handleStep() {
        // Priority runs from an obtainable reward (id > 0, not drawn, isCanReceive == 1), to a
        // next-lesson prompt when nextData.url contains "ND4044013", to goToNextNode. With a
        // reward undrawn but isCanReceive 0 and no matching url, it goes straight to goToNextNode.
        if (lessonRewardId > 0 && lessonIsDraw == 0 && isCanReceive == 1) {
            showRewardObtain();
            return;
        }
        if (nextData != null && !TextUtils.isEmpty(nextData.url) && nextData.url.contains("ND4044013")) {
            showStudyNext();
            return;
        }
        goToNextNode();
    }

    private void showRnFragment() {
        // The fragment is added to fl_content first, and its parameters are then set before
        // showRnContent renders it.
        rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(this, R.id.fl_content, "DTRNAIManager", bundlePath);
        Bundle comRnBundle = new Bundle();
        comRnBundle.putInt("ftype", rnData.getFtype());
        comRnBundle.putInt("flower", rnData.getFlower());
        comRnBundle.putString("cid", rnData.getCid());
        comRnBundle.putBoolean("isPlayback", rnData.isPlayback());
        comRnBundle.putString("tquestion", rnData.getTquestion());
        comRnBundle.putString("userrdata", rnData.getUserrdata());
        comRnBundle.putBoolean("isHiddenLevel", rnData.isHiddenLevel());
        comRnBundle.putString("themeType", rnData.getThemeType());
        comRnBundle.putString("themeData", rnData.getThemeData());
        // The code string is converted with AppUtil.string2Int before being passed as an int.
        comRnBundle.putInt("code", AppUtil.string2Int(rnData.getCode()));
        comRnBundle.putBoolean("isParsing", true);
        comRnBundle.putString("packid", rnData.packid);
        comRnBundle.putString("lessionid", rnData.lessionid);
        comRnBundle.putString("nodeid", rnData.nodeid);
        comRnBundle.putBoolean("isLastNode", isLastNode());
        rnComAnswerFragment.setRnParam(comRnBundle);
        rnComAnswerFragment.showRnContent();
    }

    //是否最后一个节点
    private boolean isLastNode() {
        return nextData == null || TextUtils.isEmpty(nextData.url) || !nextData.url.contains("ND4044013");
    }

    private void playAnalysisVideo(String analysisUrl) {
        // The first call builds the receiver group (loading, error and controller covers), wires
        // the event, player and error listeners, and configures the controller cover and
        // DataSource. Later calls swap the URL and release the old media source before re-adding
        // and starting it.
        baseVideoView.setVisibility(View.VISIBLE);
        if (!playerInit) {
            playerInit = true;
            mReceiverGroup = new ReceiverGroup();
            mReceiverGroup.addReceiver("loading_cover", new LoadingCover(this));
            mReceiverGroup.addReceiver("error_cover", new ErrorCover(this));
            controllerCover = new AiAnimatorCover(this);
            mReceiverGroup.addReceiver("controller_cover", controllerCover);
            mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
            baseVideoView.setReceiverGroup(mReceiverGroup);
            baseVideoView.setEventHandler(onVideoViewEventHandler);
            baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
            baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
            controllerCover.setGoneGroup();
            controllerCover.setTopBackVisible(false);
            controllerCover.setIsShowMedalGroup(false);
            controllerCover.setIsShowFlowerGroup(false);
            controllerCover.setIsShowIndicatorView(true);

            videoSource = new DataSource(analysisUrl);
            // A 300 interval with progress callbacks enabled feeds playProgressUpdate.
            videoSource.setCounterInterval(300);
            videoSource.setEnablePlayProgressCallBack(true);
        } else {
            videoSource.setData(analysisUrl);
            baseVideoView.releaseMediaSource();
        }
        baseVideoView.addMediaSource(videoSource);
        baseVideoView.start();
    }

    private void showStudyNext() {
        ComStudyNextFragment.addToActivity(this, R.id.fl_reward, false).setActionListener(new ComStudyNextFragment.ActionListener() {
            @Override
            public void onButtonClick(int type) {
                // Button 1 opens the classroom route with this nodeId and code "ND4044013", then
                // finishes. Button 2 and closing both go to the next node.
                if (type == 1) {
                    ARouter.getInstance().build("/qkrn/tv/classroom")
                            .withString("nodeId", nodeId)
                            .withString("code", "ND4044013")
                            .navigation(mContext);
                    finish();
                } else if (type == 2) {
                    goToNextNode();
                }
            }

            @Override
            public void onClose() {
                goToNextNode();
            }
        });
    }

    private void showRewardProgress() {
        // Type 1 config with no close button, showing lessonRewardProgress. Its two buttons are
        // handled under type 1 in onRewardButtonClick.
        RewardConfig config = new RewardConfig();
        config.isPortrait = false;
        config.lessonId = rnData.lessionid;
        config.type = 1;
        config.leftBtnText = "不学了";
        config.rightBtnText = "继续学习";
        config.showClose = false;
        RewardParams params = new RewardParams();
        params.setProgress(lessonRewardProgress);
        ComStudyRewardFragment.addToActivity(this, R.id.fl_reward, config, params);
    }

    private void showRewardObtain() {
        // Type 2 config with a close button. Its right-button text depends only on whether
        // nextData has a url.
        RewardConfig config = new RewardConfig();
        config.isPortrait = false;
        config.lessonId = rnData.lessionid;
        config.type = 2;
        config.showClose = true;
        config.leftBtnText = "前往查看";
        if (nextData != null && !TextUtils.isEmpty(nextData.url)) {
            //还有下一课节
            config.rightBtnText = "去练习";
        } else {
            config.rightBtnText = "完成";
        }
        ComStudyRewardFragment.addToActivity(this, R.id.fl_reward, config);
    }

    private void goToNextNode() {
        // Without a usable nextData url this only finishes the activity.
        if (nextData != null && !TextUtils.isEmpty(nextData.url)) {
            ComInterludeCommonActivity.actionLaunch(mContext, nextData);
        }
        finish();
    }

    @Override
    public void onRewardButtonClick(int type, int position) {
        // Type 1: position 1 finishes and position 2 removes the panel so study continues. Type 2:
        // position 1 opens the game route with the current user's uid and name and finishes, while
        // position 2 goes to the next node. Other values do nothing.
        if (type == 1) {
            //奖励进度
            if (position == 1) {
                //退出
                finish();
            } else if (position == 2) {
                //继续学习
                ComStudyRewardFragment.removeFromActivity(this);
            }
        } else if (type == 2) {
            //领取奖励
            if (position == 1) {
                //游戏中心
                ARouter.getInstance().build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", true)
                        .navigation(mContext);
                finish();
            } else if (position == 2) {
                //下一步
                goToNextNode();
            }
        }
    }

    @Override
    public void onRewardClose(int type) {
        // Only type 2 panels offer closing, and closing one finishes the activity.
        if (type == 2) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageOnPause in onPause, which passes nodeBaseData.
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // nodeBaseData may be null when the nodeBaseData extra was absent.
        NodePageEvent.pageOnPause(nodeBaseData);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return nodeBaseData;
    }

    @Override
    public void videoOnErrorEvent(int eventCode, Bundle bundle) {
        // A null bundle sends null for all three detail strings.
        VideoErrorUtil.submitVideoError(getNodeBaseData(), eventCode,
                bundle == null ? null : bundle.getString("string_data"),
                bundle == null ? null : bundle.getString("video_id"),
                bundle == null ? null : bundle.getString("video_url"));
    }

}
