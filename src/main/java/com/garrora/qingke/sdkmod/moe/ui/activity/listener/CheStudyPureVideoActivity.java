/*
 * Plays the first video of a study node in a full-screen player and reports study progress for it.
 * init sets up the video view and asks the presenter for the node data by nodeId; the presenter
 * answers through getPureVideoInfo or getPureVideoFail. updateProgress then drives the state. It
 * submits a finished record once playback passes half the duration. At the end it either shows the
 * reward fragment or moves on to the next node. Every exit through finish sends one more record
 * with the current position.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.listener;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.cover.CuteControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.list.CheStudyPureVideoContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheStudyPureVideoPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qkmoe/purevideo")
public class CheStudyPureVideoActivity extends ComStudyKPointBaseActivity<CheStudyPureVideoPresenter> implements CheStudyPureVideoContract.View {
    private CuteControllerCover cuteControllerCover;
    /**
     * Makes the end-of-play handling run once per arrival at the end. It is reset whenever the
     * position moves away from the end.
     */
    private boolean isProcessComplete;
    /**
     * Completion state: 0 means not finished and 2 means finished. A value of 2 is what sets
     * progress to 100 and mainlearn.isfinish to 1 in submitVideoProgress.
     */
    public int isfinish;
    @Autowired(desc = "nodeId", name = "nodeId", required = true)
    public String nodeId;
    /**
     * Reward data from the last progress submission. It decides between showing the reward
     * fragment and leaving directly, and it is cleared after any button in the fragment is
     * clicked.
     */
    private RewardRes rewardRes;
    private GeneralNodeEntity studyPureVideoInfo;
    private int subFailCount;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_activity_study_finish_and_review_video;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        initVideoView(R.id.baseVideoView);
        ((CheStudyPureVideoPresenter) this.presenter).attachView(this, this);
        this.presenter.getPureVideoInfo(this.nodeId);
        initCoverGroup();
    }

    private void initCoverGroup() {
        this.cuteControllerCover = new CuteControllerCover(this);
        this.mReceiverGroup = QkCoverGroupUtil.getVideSpecCover(this, null, this.cuteControllerCover);
        this.mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        this.mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        this.baseVideoView.setReceiverGroup(this.mReceiverGroup);
        this.baseVideoView.setEventHandler(this.onVideoViewEventHandler);
        this.baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        this.baseVideoView.setOnPlayerEventListener(this.onPlayerEventListener);
        this.baseVideoView.setOnErrorEventListener(this.onVideoErrorEventListener);
    }

    @Override
    protected void onExitFullScreen() {
        finish();
    }

    @Override
    public void getPureVideoInfo(GeneralNodeEntity generalNodeEntity) {
        // A null entity, resource or video list, or an empty list, returns without storing
        // anything, so nothing plays and the screen stays open.
        if (generalNodeEntity == null || generalNodeEntity.resource == null || generalNodeEntity.resource.video == null || AppUtil.isEmptyColls(generalNodeEntity.resource.video)) {
            return;
        }
        this.studyPureVideoInfo = generalNodeEntity;
        this.video = generalNodeEntity.resource.video;
        this.isfinish = generalNodeEntity.isfinish;
        // A node that is not yet finished gets an immediate record with progress 0 before playback
        // starts.
        if (this.isfinish == 0) {
            submitVideoProgress(true, 0);
        }
        startPlayVideo(this.video.get(0).ccvurl, 0, this.video.get(0).rawid);
    }

    @Override
    public void getPureVideoFail() {
        finish();
    }

    /**
     * Called at the end of playback. Without reward data it opens the next node's content, if the
     * node info is known, and finishes. With reward data it shows the reward fragment and pauses
     * the player instead.
     */
    private void goNexLessonOrFinish() {
        this.isProcessComplete = true;
        RewardRes rewardRes = this.rewardRes;
        if (rewardRes == null || rewardRes.isEmpty()) {
            if (this.studyPureVideoInfo != null) {
                ComInterludeCommonActivity.actionLaunch(this.mContext, this.studyPureVideoInfo.nextdata);
            }
            finish();
            return;
        }
        playFinishDialog();
        this.baseVideoView.pause();
    }

    @Override
    public void submitProgressResult(RewardRes rewardRes, boolean z) {
        this.rewardRes = rewardRes;
        // A false flag resets isfinish to 0, so the half-way check in updateProgress submits again
        // on a later tick. Each failure counts toward a limit of 5, after which that check stops
        // retrying.
        if (!z) {
            this.isfinish = 0;
            this.subFailCount++;
            return;
        }
        RxBus.getDefault().post(new EvClassDayStudyComp());
    }

    @Override
    public boolean updateProgress(int i, int i2) {
        // While the user has paused, the player is paused again and true is returned without any
        // progress handling.
        if (this.userPause) {
            if (this.baseVideoView != null) {
                pauseVideo();
            }
            return true;
        }
        // Example: with i2 = 60000 and i = 30001, 30001 > 30000, so isfinish becomes 2 and one
        // finished record is sent. At exactly 30000 nothing happens yet, and with i2 = 0 the check
        // never fires.
        if (this.isfinish != 2 && i2 > 0 && i > i2 * 0.5d && this.subFailCount < 5) {
            this.isfinish = 2;
            submitVideoProgress(true, 0);
        }
        // The end is reached when i equals a positive i2. Any other value re-arms
        // isProcessComplete, so a replay can trigger the end handling again.
        if (i2 <= 0 || i2 != i) {
            this.isProcessComplete = false;
        } else {
            Logger.i("CheStudyPureVideoActivity", "播放完成");
            if (!this.isProcessComplete) {
                goNexLessonOrFinish();
            }
        }
        return false;
    }

    private void submitVideoProgress(boolean z, int i) {
        // No record is sent while video is null. Otherwise a StudyRec is built from isfinish and
        // the first video's raw id.
        if (this.video == null) {
            return;
        }
        StudyRec studyRec = new StudyRec();
        studyRec.nodeid = this.nodeId;
        studyRec.progress = this.isfinish == 2 ? 100 : 0;
        studyRec.mainlearntype = 1;
        int i2 = 0;
        if (this.isfinish == 2) {
            i2 = 1;
        }
        // Integer division by 1000, so a position of 45678 becomes 45.
        MainLearn mainLearn = new MainLearn(this.video.get(0).rawid, i / 1000);
        mainLearn.isfinish = i2;
        studyRec.mainlearn = GsonUtil.GsonString(mainLearn);
        this.presenter.submitVideoProgress(studyRec, z, false);
    }

    private void playFinishDialog() {
        // Builds two buttons for the reward fragment. Their order fixes the indexes handled in
        // onButtonClick: 0 replays the video and 1 takes the next step.
        List<RewardPageConfig> arrayList = new ArrayList<>();
        RewardPageConfig rewardPageConfig = new RewardPageConfig();
        rewardPageConfig.buttonText = "再学一遍";
        rewardPageConfig.buttonTextColor = RewardPageConfig.whiteColor;
        rewardPageConfig.buttonBgColor = RewardPageConfig.yellowColor;
        arrayList.add(rewardPageConfig);
        RewardPageConfig rewardPageConfig2 = new RewardPageConfig();
        GeneralNodeEntity generalNodeEntity = this.studyPureVideoInfo;
        // The second button uses the next node's tip text only when both its url and its tip are
        // non-empty. Otherwise it gets the fixed back label.
        if (generalNodeEntity != null && generalNodeEntity.nextdata != null && !TextUtils.isEmpty(this.studyPureVideoInfo.nextdata.url) && !TextUtils.isEmpty(this.studyPureVideoInfo.nextdata.nexttip)) {
            rewardPageConfig2.buttonText = this.studyPureVideoInfo.nextdata.nexttip;
        } else {
            rewardPageConfig2.buttonText = "返回";
        }
        rewardPageConfig2.buttonTextColor = RewardPageConfig.whiteColor;
        rewardPageConfig2.buttonBgColor = RewardPageConfig.blueColor;
        arrayList.add(rewardPageConfig2);
        // rewardRes is non-null here because goNexLessonOrFinish calls this method only after
        // checking it.
        this.rewardRes.pageConfigList = arrayList;
        ComStudyRewardCreditsFragment.addFragmentToActivity(this, android.R.id.content, this.rewardRes).setStudyRewardListener(new ComStudyRewardCreditsFragment.StudyRewardListener() {
            @Override
            public void close() {
                CheStudyPureVideoActivity.this.finish();
            }

            @Override
            public void onButtonClick(int i) {
                if (i == 0) {
                    CheStudyPureVideoActivity checkStudyPureVideoActivity = CheStudyPureVideoActivity.this;
                    // Replays the first video from the start. Because isfinish is already 2, only
                    // the end check can fire again.
                    checkStudyPureVideoActivity.startPlayVideo(checkStudyPureVideoActivity.video.get(0).ccvurl, 0);
                } else if (i == 1) {
                    if (CheStudyPureVideoActivity.this.studyPureVideoInfo != null) {
                        ComInterludeCommonActivity.actionLaunch(CheStudyPureVideoActivity.this.mContext, CheStudyPureVideoActivity.this.studyPureVideoInfo.nextdata);
                    }
                    CheStudyPureVideoActivity.this.finish();
                }
                // Cleared after any click, so a later end of playback skips the fragment and goes
                // straight to the next node or to finish.
                CheStudyPureVideoActivity.this.rewardRes = null;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        NodePageEvent.pageOnPause(this.studyPureVideoInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return this.studyPureVideoInfo;
    }

    @Override
    public void finish() {
        // Every exit sends a progress record with the player's current position before the
        // activity closes.
        submitVideoProgress(false, this.baseVideoView.getCurrentPosition());
        super.finish();
    }

    @Override
    public void videoOnErrorEvent(int i, Bundle bundle) {
        // Each value is read from the bundle, or passed as null when there is no bundle.
        VideoErrorUtil.submitVideoError(this.studyPureVideoInfo, i, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
    }

    @Override
    public String getFuncName() {
        return "纯视频课节横屏视频播放";
    }
}
