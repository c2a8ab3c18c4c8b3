/*
 * Plays the first video of a study node in a landscape player. It asks the presenter for the node,
 * offers to resume from the saved position, and watches playback ticks to decide when the node
 * counts as finished; the rule for that depends on the routed code. Progress records go back
 * through the presenter when the user exits, closes the end overlay or reaches a threshold. After
 * each submit result, an event is posted on RxBus. The isfinish, mCurrentVideoPosition and
 * isSelectExit fields are shared between the playback callback, the dialogs and the submit path.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.che;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.exo.cover.SpecControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyPureVideoContract;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyPureVideoPresenter;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qkcom/purevideo")
public class ComStudyPureVideoActivity extends ComStudyKPointBaseActivity<ComStudyPureVideoPresenter>
        implements ComStudyPureVideoContract.View {

    /**
     * Playback position in milliseconds; updateProgress resets it to 0 once playback reaches the
     * end.
     */
    private int mCurrentVideoPosition;
    /**
     * Holds 2 once the node counts as finished, whether that value came from the loaded data or
     * from updateProgress; any other value means not yet finished.
     */
    public int isfinish;

    /**
     * 退出弹框
     */
    private ExitTrainingDialog exitDialog;
    private ExitTrainingDialog continueDialog;
    /**
     * True while the exit dialog is open, so that updateProgress keeps the video paused until one
     * of the dialog's buttons is clicked.
     */
    public boolean isSelectExit;


    /**
     * Both extras are filled by the ARouter Autowired injector from the Intent.
     */
    @Autowired(name = "nodeId", desc = "nodeId", required = true)
    public String nodeId;
    @Autowired(name = "code", desc = "code", required = true)
    public String code;

    /**
     * Set even when the loaded data has no video, so that error reports still carry the node.
     */
    private NodeBaseData nodeBaseData;
    private SpecControllerCover specControllerCover;

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_study_finish_and_review_video;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }


    /**
     * The video view has to exist before initCoverGroup configures it; the data callback's
     * isShowSeekBar uses specControllerCover, so it relies on the response arriving after
     * initCoverGroup has run.
     */
    @Override
    protected void init() {
        initVideoView(R.id.baseVideoView);
        presenter.attachView(this, this);
        presenter.getPureVideoInfo(nodeId, code);
        initCoverGroup();
    }

    /**
     * CCVideoView初始化
     */
    private void initCoverGroup() {
        //显示速度选择和快进按钮
        specControllerCover = new SpecControllerCover(this);
        // The top controller and gesture control are switched off in the group's values, leaving
        // only the speed and seek controls of SpecControllerCover.
        mReceiverGroup = QkCoverGroupUtil.getVideSpecCover(this, null, specControllerCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);

        //初始设置
        baseVideoView.setReceiverGroup(mReceiverGroup);//cover设置--CoverGroup控制器
        baseVideoView.setEventHandler(onVideoViewEventHandler);//事件回调处理
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);//宽高比例，填充全屏
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
    }

    /**
     * Leaving full screen closes the activity.
     */
    @Override
    protected void onExitFullScreen() {
        finish();
    }

    @Override
    public String getFuncName() {
        return "纯视频课节横屏视频播放";
    }

    /**
     * The close button goes through onBackPressed, so the same exit rules apply as for the system
     * back key.
     */
    @OnClick({R2.id.ivClosePage})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.ivClosePage) {
            onBackPressed();
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
    }


    @Override
    public void getPureVideoInfo(GeneralNodeEntity data) {
        nodeBaseData = data;
        // Returns silently when there is no video list, so nothing plays; only the first video
        // item is ever used.
        if (data == null || data.resource == null || data.resource.video == null ||
                AppUtil.isEmptyColls(data.resource.video))
            return;
        video = data.resource.video;
        if (data.record != null && data.record.video != null) {
            // The saved times is in seconds and is kept in milliseconds. For example, 90 becomes
            // 90000.
            mCurrentVideoPosition = data.record.video.times * 1000;
        } else {
            mCurrentVideoPosition = 0;
        }

        this.isfinish = data.isfinish;
        isShowSeekBar();
        // A saved position of 90 seconds (90000 ms) opens the resume dialog; 0 starts playback at
        // once.
        if (mCurrentVideoPosition != 0) {
            continueStudy(mCurrentVideoPosition);
        } else {
            startPlayVideo(video.get(0).ccvurl, 0, video.get(0).rawid);
        }

    }

    @Override
    public void getPureVideoFail() {
        finish();
    }

    /**
     * Finishes first when the presenter reports an exit, then posts the update event in either
     * case.
     */
    @Override
    public void submitProgressResult(boolean isExit) {
        if (isExit) {
            finish();
        }
        updateMapData();
    }

    /**
     * 视频播放 回调  支持完播 展示委托完成提示动画
     */
    @Override
    public boolean updateProgress(int times, int lengths) {
        if (userPause || isSelectExit) {
            if (baseVideoView != null) {
                pauseVideo();
            }
            return true;
        }
        // For example, times 120000 with lengths 120000 stores 0, so a later submit or resume
        // starts from the beginning.
        mCurrentVideoPosition = times == lengths ? 0 : times;
        // Once the node is finished, none of the branches below runs again.
        if (isfinish != 2) {

            if (TextUtils.equals(code, "ND4084003")) {//作答播放至75%
                // For example, with lengths 100000, a tick at times 75001 marks the node finished
                // and submits the current position without animation; isfinish is set first so the
                // record's finish flag is "1".
                if (lengths > 0 && times > (lengths * 0.75)) {
                    isfinish = 2;
                    submitVideoProgress(true, mCurrentVideoPosition, false);
                }
            } else if (TextUtils.equals(code, "ND4084002")) {//作业完播
                if (lengths > 0 && lengths == times) {
                    isfinish = 2;
                    // Submits position 0 because playback reached the end.
                    submitVideoProgress(true, 0, false);
                }
            } else {//其他为完播
                // Other codes only mark the node finished here; the record is sent later from the
                // end overlay or the exit path.
                if (lengths > 0 && lengths == times) {
                    isfinish = 2;
                }
            }

        }
        // The end overlay appears at the end of playback whatever the code is.
        if (lengths > 0 && lengths == times) {
            playFinishDialog();
        }
        return false;
    }

    /**
     * 委托进度
     */
    private void submitVideoProgress(boolean isFinish, int record, boolean showAnim) {
        if (video == null) {
            return;
        }
        StudyRec studyRec = new StudyRec();
        studyRec.nodeid = nodeId;
        // Progress is 100 or 0, with nothing in between.
        studyRec.progress = isFinish ? 100 : 0;

        studyRec.mainlearntype = 1;
        // The finish flag inside mainlearn follows the isfinish field, whereas progress follows
        // the isFinish argument.
        String virtualFinish = isfinish == 2 ? "1" : "0";
        // Milliseconds are turned into whole seconds by integer division: 90500 becomes 90.
        MainLearn mainLearn = new MainLearn(video.get(0).rawid, record / 1000);
        mainLearn.isfinish = Integer.valueOf(virtualFinish);
        studyRec.mainlearn = GsonUtil.GsonString(mainLearn);
        presenter.submitVideoProgress(studyRec,showAnim,true);
    }

    private void updateMapData() {
        RxBus.getDefault().post(new EvClassDayStudyComp());
    }


    /**
     * For "ND4084002", the seek bar stays hidden until the node is finished, so the user cannot
     * drag ahead before that; for other codes it is always shown.
     */
    private void isShowSeekBar() {
        if (TextUtils.equals(code, "ND4084002")) {//作业完播
            if (isfinish == 2) {
                specControllerCover.isShowSeekbar(true);
            } else {
                specControllerCover.isShowSeekbar(false);

            }
        } else {
            specControllerCover.isShowSeekbar(true);
        }
    }

    private void continueStudy(final int current) {
        String tip = "上次学到";
        // For example, 90000 ms gives secondToTimeCN(90); positions of 1000 ms or less show the
        // fixed "1秒" text.
        tip += current > 1000 ? TimeUtil.secondToTimeCN(current / 1000) : "1秒";
        tip += ",是否继续学习？";
        continueDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                continueDialog.dismiss();
                // The first listener restarts the video from 0.
                startPlayVideo(video.get(0).ccvurl, 0, video.get(0).rawid);

            }
        }, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                continueDialog.dismiss();
                // The second listener resumes from the position as it stands at click time.
                startPlayVideo(video.get(0).ccvurl, mCurrentVideoPosition, video.get(0).rawid);

            }
        });
        continueDialog.setContent(tip);
        continueDialog.setPositiveButton("继续");
        continueDialog.setNegativeButton("重新学习");
        continueDialog.show();
    }

    /**
     * Builds a two-button end overlay; the order in which the configs are added matches the
     * indexes handled in onButtonClick (0 replay, 1 return).
     */
    private void playFinishDialog() {
        RewardRes rewardRes = new RewardRes();
        List<RewardPageConfig> pageConfigs = new ArrayList<>();
        String position1Text = "重新观看";

        RewardPageConfig rewardPageConfig = new RewardPageConfig();
        rewardPageConfig.buttonText = position1Text;
        rewardPageConfig.buttonTextColor = RewardPageConfig.whiteColor;
        rewardPageConfig.buttonBgColor = RewardPageConfig.yellowColor;
        pageConfigs.add(rewardPageConfig);

        String position2Text = "返回";
        RewardPageConfig continuePageConfig = new RewardPageConfig();
        continuePageConfig.buttonText = position2Text;
        continuePageConfig.buttonTextColor = RewardPageConfig.whiteColor;
        continuePageConfig.buttonBgColor = RewardPageConfig.blueColor;
        pageConfigs.add(continuePageConfig);
        rewardRes.pageConfigList = pageConfigs;

        ComStudyRewardCreditsFragment
                .addFragmentToActivity(this, android.R.id.content, rewardRes)
                .setStudyRewardListener(new ComStudyRewardCreditsFragment.StudyRewardListener() {
                    @Override
                    public void close() {
                        //提交时长
                        submitVideoProgress(isfinish == 2, mCurrentVideoPosition, true);
                    }

                    @Override
                    public void onButtonClick(int index) {
                        switch (index) {
                            case 0://重新观看
                                // Replaying shows the seek bar, because the video has already been
                                // watched through.
                                specControllerCover.isShowSeekbar(true);
                                startPlayVideo(video.get(0).ccvurl, 0, video.get(0).rawid);
                                break;
                            case 1://返回
                                submitVideoProgress(isfinish == 2 ? true : false, mCurrentVideoPosition, true);
                                break;
                        }
                    }
                });

    }

    //退出弹框
    private void exitDialog() {
        // Pauses first and sets the flag, so that playback ticks arriving while the dialog is open
        // keep the video paused.
        pauseVideo();
        isSelectExit = true;
        exitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                //退出
                isSelectExit = false;
                // Submits with animation and does not dismiss the dialog; closing the page is left
                // to the presenter's submitProgressResult.
                submitVideoProgress(isfinish == 2, mCurrentVideoPosition, true);
            }
        }, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                //继续观看
                isSelectExit = false;
                exitDialog.dismiss();
                // Continuing clears the flag before resuming, so updateProgress does not pause the
                // video again.
                resumeVideo();
            }
        });
        exitDialog.setContent("老师正在上课，确定退出教室吗？");
        exitDialog.setPositiveButton("再看一会");
        exitDialog.setNegativeButton("退出");
        exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // For "ND4084003", once finished, back submits at once without asking; every other case
        // shows the exit dialog.
        if (TextUtils.equals(code, "ND4084003") && isfinish == 2) {
            submitVideoProgress(isfinish == 2, mCurrentVideoPosition, true);
        } else {
            exitDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GeneralNodeEntity studyPureVideoInfo = presenter.getStudyPureVideoInfo();
        // Skips the page event until the presenter holds loaded node data.
        if (studyPureVideoInfo == null) {
            return;
        }
        NodePageEvent.pageOnPause(studyPureVideoInfo);
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return nodeBaseData;
    }

    @Override
    public void videoOnErrorEvent(int errorCode, Bundle bundle) {
        // Each detail from the bundle is passed as null when the bundle is null.
        VideoErrorUtil.submitVideoError(
                getNodeBaseData(),
                errorCode,
                bundle == null ? null : bundle.getString("string_data"),
                bundle == null ? null : bundle.getString("video_id"),
                bundle == null ? null : bundle.getString("video_url")
        );
    }

}
