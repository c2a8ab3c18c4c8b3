/*
 * Plays a node's courseware video with React Native question pages laid over it, and reports study
 * progress and rewards. init asks the presenter for the course by nodeId. videoInfoOrPoints stores
 * the course, maps mark seconds to questions and starts the bundle download. rnResDownSuccess then
 * builds the player covers, adds the RN fragment and starts playback. While the video plays,
 * playProgressUpdate pauses at each mark to show a question, and answers return through the RN
 * listener. Progress is submitted with a source tag ("1" start, "2" end, "3" exit, "4" complete
 * button), and the shared isfinish value, last tag and reward flag decide between showing the
 * reward fragment and opening the next node.
 */
package com.garrora.qingke.sdkmod.rn.ui.suyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.DialogUtil;
import com.garrora.qingke.sdklib.dog.base.CommonDialog;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;
import com.garrora.qingke.sdklib.exo.cover.CompleteBtnCover;
import com.garrora.qingke.sdklib.exo.cover.ControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.AnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.CourseWare;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.RnWareCommit;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.suyan.contract.RnCourseWareContract;
import com.garrora.qingke.sdkmod.rn.ui.suyan.presenter.RnCourseWarePresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 视频里面嵌入RN页面
 */
@Route(path = "/qkrn/courseware")
public class RnCourseWareActivity extends BaseQkRnActivity<RnCourseWarePresenter>
        implements RnCourseWareContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {

    /**
     * Filled from the intent by ARouter injection; init passes it to videoPointList, and every
     * study record and RN question parameter set carries it.
     */
    @Autowired(name = "nodeId", desc = "课节的id")
    public String nodeId;
    @BindView(R2.id.flRnContent)
    FrameLayout flRnContent;
    //RN页面上护眼、全屏控制按钮控制
    private ControllerCover videoController;
    /**
     * Set by showRewardDialog; while it is added, resumeVideo refuses to restart the video.
     */
    private ComStudyRewardCreditsFragment rewardFragment;
    /**
     * Null until videoInfoOrPoints; getCurWatchTimes, submitVideoProgress, playVideo and the
     * button listeners dereference it without checks, so they assume the course has arrived.
     */
    private CourseWare courseWare;
    //播放过程中进行答题
    private Map<Integer, WareMark> videoPointData;
    //存放提交进度的来源
    private Map<String, String> requestValue = new HashMap<>();
    /**
     * Set once by the first showRewardDialog and never cleared; afterwards showRewardDialog opens
     * the next node instead, and subVideoProCompl stops opening the reward.
     */
    private boolean isAlreadShowRewardDialog;
    /**
     * Keyed by question id; commitAnswer awards credits only when the entry for a question is 0 or
     * missing.
     */
    private SparseIntArray studyAnswerRec;
    /**
     * Kept so resumeVideo and the -99031 event branch can check whether either dialog is on
     * screen.
     */
    private CommonDialog exitTipDialog, contineDialog;
    /**
     * Holds the first non-empty reward from subVideoProCompl; showRewardDialog fills in a
     * one-button default when it is still empty, and onButtonClick finishes on index 0 when it is
     * empty.
     */
    private RewardRes rewardRes;
    /**
     * Its complete button runs videoBtnCompListener.
     */
    private CompleteBtnCover completeBtnCover;

    @Override
    protected int initContentView() {
        // The layout must contain both baseVideoView, used by init, and flRnContent, which holds
        // the RN and reward fragments.
        return R.layout.qkrn_suyan_activity_video;
    }


    @Override
    public void initInjector() {
        // Injects this activity's fields through a Dagger component built with an ActivityModule
        // wrapping this activity.
        DaggerRnActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void init() {
        setOnBack();
        // Attaches the view before the request below, so the course reply can reach
        // videoInfoOrPoints or getVideoInfoFail.
        presenter.attachView(this, this);
        initVideoView(R.id.baseVideoView);
        // Replaces the listener with this class's own, so RN answer commits, page removal, video
        // status requests and back clicks reach the handlers at the end of this class.
        rnCallActListener = defaultRnCallActListener;
        presenter.videoPointList(nodeId);
    }

    @Override
    public void getVideoInfoFail(ResponeThrowable t) {
        // Uses the server message when there is one, otherwise a generic network error text; in
        // both cases the activity closes because there is nothing to play.
        if (t != null && t.sMessage != null) {
            showToastMsg(t.sMessage);
        } else {
            showToastMsg("网络错误");
        }
        finish();
    }

    @Override
    public void videoInfoOrPoints(CourseWare courseWare) {
        // A course with isfinish 0 also submits a start record, source "1", with the saved watch
        // time before the RN download begins.
        this.courseWare = courseWare;
        studyAnswerRec = presenter.getStudyAnswerRec(courseWare);
        // Only the first video's marks are used; with no video the map is empty, so lookups in
        // playProgressUpdate return null instead of throwing.
        videoPointData = courseWare.resource.video != null && courseWare.resource.video.size() > 0
                ? presenter.getPoints(courseWare.resource.video.get(0).marklist) : new HashMap<Integer, WareMark>();
        //未开始学习的课程先提交一次学习进度
        if (courseWare.isfinish == 0)
            submitVideoProgress(false, false, false, getCurWatchTimes(), "1");
        //加载RN框架代码
        CourseDown courseDown=new CourseDown();
        // The download uses only the first file entry's URL and SHA-256, so the file list must
        // hold at least one item; pageFrom carries this class's simple name.
        courseDown.isNeedLand=true;
        courseDown.storageType=StorageType.TYPE_RNTEMP;
        courseDown.url=courseWare.resource.file.get(0).aurl;
        courseDown.pageFrom=RnCourseWareActivity.class.getSimpleName();
        courseDown.filesha256=courseWare.resource.file.get(0).androidsha256;
        // Playback does not start here; it starts in rnResDownSuccess once a bundle path is
        // reported.
        RcoResDownloadActivity.actionLuanch(mContext,courseDown);
    }

    //视频当前观看时长
    public int getCurWatchTimes() {
        // Saved watch time in seconds, or 0 when there is no record or no video record;
        // showStudyDialog turns it into milliseconds.
        return courseWare.record != null && courseWare.record.video != null ? courseWare.record.video.times : 0;
    }

    @Override
    public void subVideoProCompl(StudyRec mRec, RewardRes rewardRes) {
        // Only the first non-empty reward is kept; later replies do not replace it.
        if (this.rewardRes == null || this.rewardRes.isEmpty())
            this.rewardRes = rewardRes;
        // Below 2 the node is not finished yet. Only a reply to a complete-button submission
        // (source "4") opens the reward, and isfinish is then set from the reply. For example,
        // progress 100 gives 2, overriding the 2 that showRewardDialog set, while any other value
        // gives 0.
        if (courseWare.isfinish < 2) {
            //进度发生变化，首页会自动刷新
            RxBus.getDefault().post(new EvClassDayStudyComp());
            if (TextUtils.equals("4", (String) mRec.extraInfo.get("subFrom")) && !isAlreadShowRewardDialog) {
                showRewardDialog();
                courseWare.isfinish = mRec.progress == 100 ? 2 : 0;
            }
        } else if (!isAlreadShowRewardDialog) {
            // isfinish is 2 or more and no reward was shown here, so the node was already done
            // and the next one opens.
            ComInterludeCommonActivity.actionLaunch(mContext, courseWare.nextdata);
            finish();
        }
    }

    @Override
    public void subRnAnswerComp(List<AnswerUser> result) {
        // RN receives 1 and the JSON of the list when there are answers, otherwise 0 and an empty
        // string.
        boolean setSuccess=result != null && result.size() > 0;
        rnComAnswerFragment.nativeCallRnMethod("commitAnswer",setSuccess?1:0, setSuccess?GsonUtil.GsonString(result):"");
    }

    @Override
    public void exitSubCompl(boolean success) {
        // Closes whether or not the exit submission succeeded.
        finish();
    }


    @Override
    public void rnResDownSuccess(boolean success,String resPath) {
        if (!success) {
            finish();
            return;
        }
        // Playback needs a first video with a non-empty ccvurl; anything less closes the page with
        // a message.
        if (courseWare == null || courseWare.resource == null || courseWare.resource.video == null || courseWare.resource.video.size() == 0 || TextUtils.isEmpty(courseWare.resource.video.get(0).ccvurl)) {
            showToastMsg("没有需要播放的视频信息");
            finish();
            return;
        }
        //护眼、全屏
        videoController = new ControllerCover(mContext);
        completeBtnCover = new CompleteBtnCover(mContext);
        completeBtnCover.setTvPlayCompleteListener(videoBtnCompListener);
        // The group gets the complete cover, the controller only under the isAddVideoControler
        // rule, and top controller and screen switching disabled.
        mReceiverGroup = QkCoverGroupUtil.getRnSuYanCover(this, null);
        //内购用户显示倍速护眼模式
        isAddVideoControler();
        mReceiverGroup.addReceiver("complete_cover", completeBtnCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
        // The RN fragment must exist before playback starts, because playProgressUpdate calls it
        // without a null check; module "DTRNManager" is loaded from the downloaded path.
        rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(this, R.id.flRnContent, "DTRNManager", resPath, true);
        showStudyDialog();
    }

    //内购用户显示护眼功能
    private void isAddVideoControler() {
        // Adds the controller cover only when the node is finished or ExtraConfig allows it, and
        // only once, because of the lookup by key; onButtonClick calls this again after a replay.
        if ((courseWare.isfinish == 2 || ExtraConfig.isIsVisVideoPro()) && mReceiverGroup.getReceiver("controller_cover") == null) {
            mReceiverGroup.addReceiver("controller_cover", videoController);
        }
    }

    private void showStudyDialog() {
        // Example: a saved time of 1 s gives 1000 ms, which is below 2000, so playback starts at 0
        // without asking; 90 s gives 90000 ms and shows the dialog, whose cancel listener resumes
        // at 90000 and whose confirm listener restarts at 0.
        final int preStudyTime = getCurWatchTimes() * 1000;
        if (preStudyTime < 2000) {
            playVideo(0);
            return;
        }
        CommonDialogConfigOptions dialogConfigOptions = presenter.getDialogConfig(this, "是否继续上次学习?", "继续", "重新开始");
        dialogConfigOptions.cancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(preStudyTime);
            }
        });
        dialogConfigOptions.confirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(0);
            }
        });
        contineDialog = DialogUtil.createCommonDialog(dialogConfigOptions);
        contineDialog.show();
    }

    private void playVideo(int preStudyTime) {
        // Always plays the first video; its id is rawid as text, and enabling the 300 ms progress
        // counter is what makes playProgressUpdate fire.
        DataSource videoSource = new DataSource(courseWare.resource.video.get(0).ccvurl);
        videoSource.setVideoId("" + courseWare.resource.video.get(0).rawid);
        videoSource.setCounterInterval(300);
        videoSource.setEnablePlayProgressCallBack(true);
        baseVideoView.setDataSource(videoSource);
        // The start offset is in milliseconds.
        baseVideoView.start(preStudyTime);
    }

    //播放进度变化回调,当到达指定时间点时，暂停视频，弹出RN答题页面
    @Override
    public void playProgressUpdate(int progress, int playPercent, int total) {
        super.playProgressUpdate(progress, playPercent, total);
        // Milliseconds are truncated to whole seconds to match the map keys. With 300 ms
        // callbacks, 61000 and 61300 both give 61, so isAlreadShow stops the question at second 61
        // from opening twice.
        int currentTime = progress / 1000;
        WareMark curWareMark = videoPointData.get(currentTime);
        if (curWareMark != null && !curWareMark.isAlreadShow) {
            curWareMark.isAlreadShow = true;
            Bundle rnParam = new Bundle();
            rnParam.putInt("time", curWareMark.times);
            rnParam.putInt("listenTest", 0);
            rnParam.putInt("id", curWareMark.autoIncreId);
            // Both id and qid carry the mark's autoIncreId.
            rnParam.putInt("qid", curWareMark.autoIncreId);
            rnParam.putString("nodeid", nodeId);
            if (courseWare != null) {
                rnParam.putString("packid", courseWare.packetid);
                rnParam.putString("lessionid", courseWare.lessonid);
            }
            rnComAnswerFragment.setRnParam(rnParam);
            boolean rnContentShow = rnComAnswerFragment.showRnContent();
            // Only a page that actually opened pauses the video, hides the controller and
            // gestures, and records "pause" so the -99031 branch keeps the video paused.
            if (rnContentShow) {
                pauseVideo();
                setIsShowVideoController(false);
                rnReqVideoStatus="pause";
            }
        }
    }

    //提交学习进度
    private void submitVideoProgress(boolean continueStudy, boolean endPro, boolean showTipDia, int times, String from) {
        // The record takes isfinish as it stands now. Progress is 100 only for an end submission,
        // and the watch time is packed as JSON main-learn data of type 1.
        StudyRec mRec = StudyRec.getCommStudyRec(courseWare.packetid, courseWare.lessonid, nodeId, courseWare.isfinish);
        mRec.progress = endPro ? 100 : 0;
        mRec.mainlearntype = 1;
        MainLearn mainLearn = new MainLearn(times);
        mRec.mainlearn = GsonUtil.GsonString(mainLearn);
        mRec.extraInfo = new HashMap<>();
        mRec.extraInfo.put("subFrom", from);
        // Only the latest source tag is kept. For example, after the video ends ("2"), the
        // complete button opens the reward directly instead of submitting "4".
        requestValue.put("requestType", from);
        // Exit submissions take the presenter's exit path; all others go through
        // submitVideoProgress together with the continueStudy flag.
        if (showTipDia) {
            presenter.exitVideoProgress(mRec);
        } else
            presenter.submitVideoProgress(continueStudy, mRec);
    }

    //播放器事件监听
    @Override
    public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            //播放视频完成回调，提交学习进度
            case -99016:
                // Submits full progress with time 0 and source "2" unless the node is already
                // finished.
                if (courseWare.isfinish < 2)
                    submitVideoProgress(false, true, false, 0, "2");
                break;
            case -99031:
                int actionCode = bundle.getInt("int_data");
                switch (actionCode) {
                    case 3:
                        // Returns without pausing unless the RN page or the exit dialog is
                        // showing; otherwise the video is paused again if RN last asked for
                        // "pause".
                        if (rnComAnswerFragment == null || !rnComAnswerFragment.rnViewIsShow()) {
                            if (exitTipDialog == null || !exitTipDialog.isShowing())
                                return;
                        }
                        if (TextUtils.equals(rnReqVideoStatus, "pause"))
                            baseVideoView.pause();
                        break;
                }
                break;
        }
    }

    @Override
    public void videoOnAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -100:
                // Sends this event into the same exit dialog that the back key opens.
                onBackPressed();
                break;
        }
    }

    //在进度变化中，在指定的时间点弹出rn页面，隐藏视频控制器
    private void setIsShowVideoController(boolean isShow) {
        // The controller exists only after rnResDownSuccess, hence the null check; touch gestures
        // follow the same flag.
        if (videoController != null)
            videoController.getView().setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        baseVideoView.getSuperContainer().setGestureEnable(isShow);
    }

    //返回时弹出退出确认框
    @Override
    public void onBackPressed() {
        // Back never leaves directly; leaving happens only through the exit dialog's cancel button
        // or close.
        onLeftBackListener();
    }

    @Override
    protected void onLeftBackListener() {
        showExitTipDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the current course, which is still null if the page pauses before
        // videoInfoOrPoints.
        NodePageEvent.pageOnPause(courseWare);
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return courseWare;
    }

    @Override
    public String getFuncName() {
        return null;
    }

    //同时只能显示一个，答题页面，inchat，视频，恢复时判断
    @Override
    public void resumeVideo() {
        //奖励弹框等
        if (rewardFragment != null && rewardFragment.isAdded())
            return;
        //退出弹框
        if (exitTipDialog != null && exitTipDialog.isShowing())
            return;
        //进度续播
        if (contineDialog != null && contineDialog.isShowing())
            return;
        //RN答题页。点播inchat
        if (rnComAnswerFragment != null && rnComAnswerFragment.rnViewIsShow())
            return;
        // Reached only when no reward fragment, exit dialog, continue dialog or RN page is up; any
        // one of them keeps the video paused.
        super.resumeVideo();
    }

    @Override
    public void pauseVideo() {
        super.pauseVideo();
    }

    /**
     * @desc 显示推出提示信息
     */
    private void showExitTipDialog() {
        CommonDialogConfigOptions dialogConfigOptions = presenter.getDialogConfig(this, "正在认真学习的你确定要退出吗?", "坚持退出", "再等一会");
        // Cancel submits exit progress and then really leaves; confirm resumes, unless an RN
        // question page is still showing.
        dialogConfigOptions.cancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPostVideoProgress();
                RnCourseWareActivity.super.onBackPressed();
            }
        }).confirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rnComAnswerFragment != null && rnComAnswerFragment.rnViewIsShow())
                    return;
                resumeVideo();
            }
        });
        // A new dialog is built on each back press; the video is paused before it shows.
        exitTipDialog = DialogUtil.createCommonDialog(dialogConfigOptions);
        pauseVideo();
        exitTipDialog.show();
    }

    /**
     * @desc 退出时提交当前视频进度
     */
    private void exitPostVideoProgress() {
        if (courseWare != null) {
            // Position is sent in seconds, or as 0 when the view's state is 6. Full progress is
            // sent only if the node is already finished, tagged "3" and routed to the exit path.
            int currentPosition = baseVideoView.getCurrentPosition() / 1000;
            boolean isPlayComplete = baseVideoView.getState() == 6;
            submitVideoProgress(false, courseWare.isfinish == 2, true, isPlayComplete ? 0 : currentPosition, "3");
        }
    }


    /**
     * For an unfinished node, the button opens the reward when the last submission was the end tag
     * "2"; otherwise it submits a complete record, tag "4", whose reply opens the reward in
     * subVideoProCompl. For a finished node, it moves to the next node.
     */
    View.OnClickListener videoBtnCompListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //如果进来已经完成，直接去播放下一节
            if (courseWare.isfinish < 2) {
                if (TextUtils.equals("2", requestValue.get("requestType")))
                    showRewardDialog();
                else
                    submitVideoProgress(true, true, false, 0, "4");
                return;
            }
            ComInterludeCommonActivity.actionLaunch(mContext, courseWare.nextdata);
            finish();
        }
    };

    /**
     * @desc 奖励弹框
     */
    private void showRewardDialog() {
        if (!isAlreadShowRewardDialog) {
            // With no server reward, builds a landscape page with one confirm button and a close
            // button; otherwise asks the reward to build its own two-button configuration.
            if (rewardRes == null || rewardRes.isEmpty()) {
                rewardRes = new RewardRes();
                List<RewardPageConfig> pageConfigList = new ArrayList<>();
                RewardPageConfig pageConfig = new RewardPageConfig();
                pageConfig.buttonText = "确定";
                pageConfigList.add(pageConfig);
                rewardRes.isPortrait = false;
                rewardRes.isShowClose = true;
                rewardRes.pageConfigList = pageConfigList;
            } else {
                rewardRes.getRewareConfig(false, true, "再学一遍", "练习");
            }
            isAlreadShowRewardDialog = true;
            rewardFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.flRnContent, rewardRes);
            // Pauses only if the fragment was actually added.
            if (rewardFragment != null)
                pauseVideo();
            // Marks the node finished, so later complete-button clicks and subVideoProCompl go to
            // the next node.
            courseWare.isfinish = 2;
        } else {
            ComInterludeCommonActivity.actionLaunch(mContext, courseWare.nextdata);
            finish();
        }
    }

    //关闭按钮问题，退出页面
    @Override
    public void close() {
        exitPostVideoProgress();
        super.onBackPressed();
    }

    //type重新播放，去下一节
    @Override
    public void onButtonClick(int index) {
        if (index == 0) {
            // Index 0 replays when there is a reward. Every mark is reset so its questions appear
            // again, and the controller is added if the node now qualifies. With no reward, the
            // page just finishes. Any other index opens the next node.
            if (rewardRes == null || rewardRes.isEmpty())
                finish();
            else {
                if (videoPointData != null) {
                    Collection<WareMark> wareMarkList = videoPointData.values();
                    for (WareMark mark : wareMarkList) {
                        mark.isAlreadShow = false;
                    }
                }
                isAddVideoControler();
                baseVideoView.rePlay(0);
            }
        } else {
            ComInterludeCommonActivity.actionLaunch(mContext, courseWare.nextdata);
            finish();
        }
    }

    //播放错误回调
    @Override
    public void videoOnErrorEvent(int eventCode, Bundle bundle) {
        // Forwards the error code and any message, video id and URL from the bundle, sending nulls
        // when there is no bundle.
        VideoErrorUtil.submitVideoError(getNodeBaseData(), eventCode, bundle == null ? null : bundle.getString("string_data"), bundle == null ? null : bundle.getString("video_id"), bundle == null ? null : bundle.getString("video_url"));
    }

    RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl() {
        @Override
        public void commitAnswer(String answerResult) {
            // Parses the RN answer JSON and copies qno into qid. Credits are 2 only when
            // studyAnswerRec holds no positive value for that qid, for example a question never
            // answered before; otherwise 0. The answer is sent as minor-learn data of type 7.
            StudyRec commStudyRec = StudyRec.getCommStudyRec(courseWare.packetid, courseWare.lessonid, nodeId, courseWare.isfinish);
            RnWareCommit info = GsonUtil.GsonToBean(answerResult, RnWareCommit.class);
            info.qid = info.qno;
            info.credits = studyAnswerRec.get(info.qid) > 0 ? 0 : 2;
            commStudyRec.minorlearntype = 7;
            commStudyRec.minorlearn = GsonUtil.GsonString(info);
            presenter.submitRnAnswer(commStudyRec);
        }

        @Override
        public void removeRnContent() {
            // Restores the controller and gestures only; resuming the video is left to the status
            // requests RN sends.
            setIsShowVideoController(true);
        }

        @Override
        public boolean setVideoStatus(String status, String currentTime) {
           // Hands RN's play or pause request and time to the base class's rnSetVideoStatus.
           return  rnSetVideoStatus(status, currentTime);
        }

        @Override
        public void rnFragmentBackClick() {
            // RN's back button also goes through the exit dialog.
            onBackPressed();
        }
    };
}
