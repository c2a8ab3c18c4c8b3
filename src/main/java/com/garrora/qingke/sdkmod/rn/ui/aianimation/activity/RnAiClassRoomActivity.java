/*
 * Runs a full-screen AI animated classroom lesson. It reads a node id and code from the launching
 * intent and requests course data from the presenter. It then launches a resource download screen
 * for the drag zip attachments found in the lesson's questions. Once rnTempUpdateComp reports a
 * usable download, it builds the video player's cover group and hands the attachment map to a
 * ClassRoomNodeProcess, which owns the lesson flow. Presenter, player and reward callbacks are
 * mostly forwarded to that process, usually behind a null check because onDestroy clears it. It
 * also manages a buy button and red packet coupon shown over the video.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.AttachmentZip;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.cover.ErrorCover;
import com.garrora.qingke.sdklib.exo.cover.LoadingCover;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.com.util.VideoBuyButtonSupprotUtil;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.com.widget.dialog.MapNewUserRedPacketDialog;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCartoonInfoEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseComment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiEvaluate;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareVideo;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.ClassRoomNodeProcess;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiClassRoomContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.player.AiAnimatorCover;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiClassRoomPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvGetUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/qkrn/tv/classroom")
public class RnAiClassRoomActivity extends BaseQkRnActivity<RnAiClassRoomPresenter> implements RnAiClassRoomContract.View,ClassRoomProcessInterface, ComStudyRewardCreditsFragment.StudyRewardListener, ComStudyRewardFragment.ActionListener {

    /**
     * Node codes compared with the code field. ENDVIDEO also replaces two other codes in
     * bundleData and onNewIntent, and HIDELEVELS makes the retry button close the activity instead
     * of restarting.
     */
    public static final String COMMONVIDEO = "ND4044006";
    public static final String TASKVIDEO = "ND4044005";
    public static final String AFTERVIDEOQUE = "ND4044013";
    public static final String HIDELEVELS = "ND4044009";
    public static final String ENDVIDEO = "ND4044007";
    private String nodeId;
    /**
     * Starts empty but may become null from the intent extra; every comparison calls equals on the
     * constant, so a null code simply matches nothing.
     */
    private String code = "";
    /**
     * Set only after a successful download in rnTempUpdateComp, so getBundlePath returns null
     * before that.
     */
    private String bundlePath;
    private int duration;
    /**
     * Chosen by initRnCode from the incoming code and exposed through getRnCode; it may also be
     * restored from saved state.
     */
    private String rnCode;
    private AiCartoonInfoEntity aiCartoonInfoEntity;
    private ClassRoomNodeProcess roomProcess;
    /**
     * Tracks whether the controller cover is visible, updated in videoOnAssistHandle, so a buy
     * view added later can be placed to match.
     */
    private boolean controllerShowing = false;
    /**
     * Last coupon detail from onRedPacketDetail; the exit red packet checks and the claim calls
     * read it.
     */
    NewRedPacket newRedPacket;
    /**
     * Cleared by onPacketPowerEnable, after which getLedPacketNotLended always returns false.
     */
    private boolean showExitRedPacket =true;
    private AiAnimatorCover aiAnimatorCover;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_nterm_class_room;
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
        // requestWindowFeature only works before content is set, which is why it runs in this
        // pre-layout hook together with the keep-screen-on flag.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            nodeId = intent.getStringExtra("nodeId");
            code = intent.getStringExtra("code");
        }
        // On recreation the saved values replace the intent values, so the restored node and code
        // take precedence.
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId");
            code = savedInstanceState.getString("code");
        }
        // initRnCode runs before the code rewrite below, so the original code decides rnCode. For
        // example, "ND4044001" yields "26" and only then becomes ENDVIDEO. Rewriting first would
        // give "45", because ENDVIDEO is not in initRnCode's list.
        initRnCode();
        if (savedInstanceState != null) {
            // Falls back to the value just computed when the saved bundle has no rnCode.
            rnCode = savedInstanceState.getString("rnCode", rnCode);
        }
        if("ND4044001".equals(code) ||"ND4044011".equals(code) ){
            code=ENDVIDEO;
        }
        ComStudyRewardFragment.activityRestartRemove(this, savedInstanceState);
    }

    private void initRnCode() {
        if("ND4044001".equals(code) || "ND4044011".equals(code) || ("ND4044009".equals(code))){
            rnCode = "26";
        }else{
            rnCode = "45";
        }
    }

    /**
     * Re-applies hidden navigation and fullscreen flags every time the window regains focus.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DeviceUtil.hideNavigationBarAndFull(getWindow());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            nodeId = intent.getStringExtra("nodeId");
            code = intent.getStringExtra("code");
        }
        // Repeats bundleData's derivation in the same order: rnCode from the raw code, then the
        // ENDVIDEO rewrite.
        initRnCode();
        if("ND4044001".equals(code) || "ND4044011".equals(code)){
            code=ENDVIDEO;
        }
        // Reuses the existing process created in init, restarting it with the new node before
        // fetching that node's data.
        roomProcess.reStart(code,nodeId);
        presenter.getAiCourseData(nodeId, code);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("nodeId", nodeId);
        outState.putString("code", code);
        outState.putString("rnCode", rnCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        // The video view must be initialised before the process is built and given baseVideoView;
        // data is requested last so the presenter's callbacks find roomProcess ready.
        initVideoView(R.id.baseVideoView);
        roomProcess = new ClassRoomNodeProcess(getWindow().getDecorView(), code, nodeId, this, this);
        roomProcess.setQkVideoPlayer(baseVideoView);
        presenter.getAiCourseData(nodeId, code);
    }

    @Override
    public void aiCourseInfo(AiCourseLearnEntity aiCourseLearnEntity, AiCartoonInfoEntity aiCartoonInfoEntity, HashMap<String, List<AiQuestion>> aiQuestionMap, AiMedalEntity aiMedalEntity, List<AiCourseComment> aiCourseComment) {
        // Cached for commitComment, getNodeBaseData and the readiness check in rnTempUpdateComp.
        this.aiCartoonInfoEntity = aiCartoonInfoEntity;
        if (roomProcess != null) {
            roomProcess.aiCourseInfo(aiCourseLearnEntity, aiCartoonInfoEntity, aiQuestionMap, aiMedalEntity, aiCourseComment);
        }
        List<AiQuestion> aiQuestions;
        List<AttachmentZip> attachmentZips = new ArrayList<>();
        // Walks every question list in the map and adds one AttachmentZip per question with a
        // non-empty dragzip. If no question has one, the list stays empty and the download screen
        // is still launched.
        for (Iterator it = aiQuestionMap.values().iterator(); it.hasNext(); ) {
            aiQuestions = (List)it.next();
            for(AiQuestion question :aiQuestions){
                if(!TextUtils.isEmpty(question.dragzip)){
                    AttachmentZip attachmentZip = new AttachmentZip();
                    attachmentZip.url = question.dragzip;
                    attachmentZip.sha256 = question.sha256;
                    attachmentZips.add(attachmentZip);
                }
            }
        }
        // Download request for the temporary RN storage with landscape required; rnTempUpdateComp
        // handles an EvRnDownStatus carrying the downloaded path and attachment map.
        CourseDown courseDown = new CourseDown();
        courseDown.rnType = 6;
        courseDown.isNeedLand = true;
        courseDown.pageFrom = getClass().getSimpleName();
        courseDown.storageType = StorageType.TYPE_RNTEMP;
        courseDown.attachmentZipList = attachmentZips;
        RcoResDownloadActivity.actionLuanch(this, courseDown);
    }

    @Override
    public void getNetDataFail(String msg) {
        showToastMsg(msg);
        finish();
    }

    @Override
    public void rnTempUpdateComp(EvRnDownStatus event) {
        // A usable result needs the success flag, a non-empty path and an existing file at that
        // path; anything else finishes the activity.
        if (event.isDownSuccess && !TextUtils.isEmpty(event.path) && new File(event.path).exists()) {
            // If course data has not arrived yet, it is requested again and nothing is wired. The
            // resulting aiCourseInfo launches a fresh download.
            if (aiCartoonInfoEntity == null) {
                presenter.getAiCourseData(nodeId, code);
                return;
            }
            // Builds a new receiver group with loading, animator-controller and error covers,
            // enabling the top controller and disabling screen switching. The animator cover is
            // handed to the process before being added.
            mReceiverGroup = new ReceiverGroup(null);
            mReceiverGroup.addReceiver("loading_cover", new LoadingCover(this));
            aiAnimatorCover = new AiAnimatorCover(this);
            roomProcess.setAiAnimatorCover(aiAnimatorCover);
            mReceiverGroup.addReceiver("controller_cover", aiAnimatorCover);
            mReceiverGroup.addReceiver("error_cover", new ErrorCover(this));
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
            mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", false);
            baseVideoView.setReceiverGroup(mReceiverGroup);
            baseVideoView.setEventHandler(onVideoViewEventHandler);
            baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
            baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
            // The RN bundle sits at a fixed location inside the downloaded directory.
            bundlePath = event.path + "/bundle_an/index.bundle";
            // Study starts only after the player is fully wired with covers and listeners.
            roomProcess.startStudy(event.attachmentMap);
            return;
        }
        finish();
    }

    @Override
    public void commitStudySuccess(AiCompleteReport data, int aiAnimationFragmentHideAction, boolean rewardShow) {
        // A null report closes the activity only when the hide action is 1; otherwise it is
        // ignored.
        if (data == null) {
            if (aiAnimationFragmentHideAction == 1) {
                finishActivity();
            }
            return;
        }
        if (roomProcess != null) {
            // Posts user-info and day-study refresh events, then forwards with source flag 0;
            // wrongCorrectOnSuccess forwards the same call with flag 1.
            RxBus.getDefault().post(new EvGetUserInfo());
            RxBus.getDefault().post(new EvClassDayStudyComp());
            QkSdkNoticeUp.requestUserChange();
            roomProcess.commitStudySuccess(data, aiAnimationFragmentHideAction, rewardShow,0);
        }
    }

    @Override
    public void rewardPageClose(String res, String errmsg) {
        // Forwards the close result first, then marks the reward step complete.
        if(roomProcess != null){
            roomProcess.rewardPageClose(res,errmsg);
            roomProcess.rewardComplete();
        }
    }

    @Override
    public void redPacketPageClose(String res, String errmsg) {
        if(roomProcess != null){
            roomProcess.redPacketPageClose(res,errmsg);
        }
    }

    @Override
    public void commitComment(EvAiEvaluate data) {
        // Uses the first video's rawid, or 0 when the resource has no videos.
        List<WareVideo> videoList = aiCartoonInfoEntity.getResource().video;
        int rawid = 0;
        if (videoList != null && videoList.size() > 0) {
            rawid = videoList.get(0).rawid;
        }
        presenter.commitComment(aiCartoonInfoEntity.lessonid, nodeId, rawid,data);
    }

    @Override
    public void commitCommentSuccess(int comment) {
        if(roomProcess != null){
            roomProcess.hideCommentDialog(comment);
        }
    }

    @Override
    public void commitStudyRecord(boolean hasFinishPrecent, int flag, AiStudyComplete aiStudyComplete) {
        presenter.commitStudyCom(hasFinishPrecent, flag,aiStudyComplete);
    }

    @Override
    public void getWrongList(String nodeid, String action) {
        presenter.getWrongList(nodeid, action);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void pauseActivity() {
        onPauseVideo(true);
    }

    @Override
    public FragmentManager getClassRoomFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void resumeActivity() {
        resumeVideoPlayer();
    }

    @Override
    public void getWrongListOnSuccess(List<AiQuestion> data) {
        if(roomProcess !=null){
            roomProcess.getWrongList(data);
        }

    }

    @Override
    public void wrongCorrectOnSuccess(AiCompleteReport data, int aiAnimationFragmentHideAction, boolean rewardShow) {
        // A null report from a wrong-answer correction only hides the current fragment; unlike
        // commitStudySuccess, it never closes the activity.
        if (data == null) {
            if (roomProcess != null) {
                roomProcess.hideFragment();
            }
            return;
        }
        if (roomProcess != null) {
            roomProcess.commitStudySuccess(data, aiAnimationFragmentHideAction, rewardShow,1);
        }
    }

    @Override
    public void onFailureVideoSliceComplete() {
        // Skips forwarding while the activity is finishing.
        if(roomProcess != null && !isFinishing()){
            roomProcess.onFailureVideoSliceComplete();
        }
    }

    @Override
    public void getWrongListonFailure() {
        if(roomProcess !=null){
            roomProcess.getWrongListFailure();
        }
    }

    @Override
    public void wrongCorrect(AiStudyComplete aiStudyComplete, int action) {
        presenter.wrongCorrect(aiStudyComplete,action);
    }


    @Override
    protected void onPause() {
        // Passes the userPause flag so the process can tell a user pause from a lifecycle pause,
        // then reports the page pause with the cached entity.
        onPauseVideo(userPause);
        NodePageEvent.pageOnPause(aiCartoonInfoEntity);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Other process state always resumes, but the video resumes only if the user had not
        // paused it.
        if(roomProcess != null){
            roomProcess.resumeOther();
        }
        if (!userPause) {
            resumeVideoPlayer();
        }
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return aiCartoonInfoEntity;
    }

    /**
     * Exposes the userPause field held by the base activity to collaborators.
     */
    public void setUserPause(boolean userPause) {
        this.userPause = userPause;
    }

    public boolean getUserPause() {
        return userPause;
    }


    @Override
    protected void onDestroy() {
        if(roomProcess != null){
            roomProcess.onDestroy();
        }
        // Cleared after destroy so late callbacks fall through their null checks.
        roomProcess = null;
        super.onDestroy();
    }

    @Override
    protected void onLeftBackListener() {
       onBackPressed();
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public String getBundlePath() {
        return bundlePath;
    }

    @Override
    public void wrongVideoFragment(RnAiVideoSliceFragment wrongVideoFragment) {
        if(roomProcess != null){
            roomProcess.setWrongVideoFragment(wrongVideoFragment);
        }
    }

    @Override
    public void rnListener(RnCallActListenerImpl listener) {
        // Stores the listener in the base activity's rnCallActListener field.
        rnCallActListener = listener;
    }

    @Override
    public String getRnCode() {
        return rnCode;
    }

    @Override
    public void goneBg() {
        if(roomProcess != null){
            roomProcess.goneBg();
        }
    }

    @Override
    public void setIvBackVisible(boolean show) {
        if(roomProcess != null){
            roomProcess.setIvBackVisible(show);
        }
    }

    @Override
    public RnAiClassRoomActivity classRoomActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The process may consume back presses, for example to close its own pages, by returning
        // true.
        if(roomProcess != null && roomProcess.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    private void onPauseVideo(boolean isUserPause) {
        if(roomProcess !=null){
            roomProcess.onPause(isUserPause);
        }
    }

    private void resumeVideoPlayer() {
        if(roomProcess != null){
            roomProcess.resumeVideoPlayer(true);
        }
    }

    @Override
    public void backVideoFinish() {
        finish();
    }

    /**
     * Only the position is forwarded; buffer percentage and duration are dropped.
     */
    @Override
    public void playProgressUpdate(int position, int bufferPercentage, int duration) {
        if(roomProcess != null){
            roomProcess.progressUpdate(position);
        }
    }

    @Override
    public void videoOnPlayerEvent(int code, Bundle extra) {
        if(roomProcess != null){
            roomProcess.playerEvent(code);
        }
    }

    @Override
    public void close() {
        finishActivity();
    }

    @Override
    public void onButtonClick(int type) {
        // Type 0 retries, which closes the activity for HIDELEVELS and restarts study otherwise;
        // type 1 continues study; other types do nothing.
        if (type == 0) {
            if(HIDELEVELS.equals(code)){
                finishActivity();
            }else {
                if (roomProcess != null) {
                    roomProcess.restartStudy();
                }
            }
        } else if (type == 1) {
            if (roomProcess != null) {
                roomProcess.continueStudy();
            }
        }
    }

    @Override
    public void onRewardButtonClick(int type, int rewardType) {
        roomProcess.onRewardButtonClick(type,rewardType);
    }

    @Override
    public void onRewardClose(int rewardType) {
        roomProcess.onRewardClose(rewardType);
    }


    @Override
    public void onRedPacketDetail(final NewRedPacket detail) {
        newRedPacket = detail;
        // The buy view is added only when the utility says it should show. Its click claims the
        // coupon with mode 1 when receivestate is 1, and otherwise opens buyurl.
        boolean isShow = VideoBuyButtonSupprotUtil.getShowBuyView(detail);
        if (isShow) {
            addBuyViewToVideo(detail, new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Reports the click to the analytics library before handling it.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (detail.coupon.receivestate == 1) {
                        presenter.getLedRedPacket(false, 1,detail.coupon.info.id);
                    } else {
                        String url = detail.buyurl;
                        StudyCenterProtocol.protocolGoActivity(RnAiClassRoomActivity.this, url, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onLedRedPacket(LedRedPacket detail, int mode) {
        // Marks the coupon state as 2 before handling the result. Mode 0 with a detail shows the
        // dialog; mode 1, from the buy button, or a null detail goes straight to buyurl.
        newRedPacket.coupon.receivestate = 2;
        if (mode == 0 && detail != null) {
            final MapNewUserRedPacketDialog mapNewUserRedPacketDialog = new MapNewUserRedPacketDialog(RnAiClassRoomActivity.this, true);
            mapNewUserRedPacketDialog.setData(detail.title, detail.intro, detail.days + "", detail.cutprice + "");
            // Confirm opens the purchase page, close resumes the video, and exit finishes the
            // lesson.
            mapNewUserRedPacketDialog.setOnConfirmClickListener(new MapNewUserRedPacketDialog.OnViewClickListener() {
                @Override
                public void onConfirmClick() {
                    StudyCenterProtocol.protocolGoActivity(RnAiClassRoomActivity.this, newRedPacket.buyurl, 0);
                }

                @Override
                public void onCloseClick() {
                    resumeVideo();
                }

                @Override
                public void onExitClick() {
                    finish();
                }
            });
            mapNewUserRedPacketDialog.show();

        } else {
            StudyCenterProtocol.protocolGoActivity(RnAiClassRoomActivity.this, newRedPacket.buyurl, 0);
        }
    }

    @Override
    public boolean getLedPacketNotLended() {
        // The exit packet is offered only if the flag is still set, coupon info exists, ispower is
        // 0, receivestate is 1, and the watch-time rule passes.
        boolean exitPacketAuth = false;
        if(showExitRedPacket){
            if (newRedPacket != null && newRedPacket.coupon != null && newRedPacket.coupon.info != null
                    && newRedPacket.ispower == 0 && newRedPacket.coupon.receivestate == 1 && getWatchingTimeAuth()) {
                exitPacketAuth = true;
            }
        }

        return exitPacketAuth;
    }

    private boolean getWatchingTimeAuth(){
        // receivetime is a percentage of the video length and defaults to 10 when there is no
        // packet.
        int receivetime = newRedPacket != null? newRedPacket.receivetime: 10;

        // watched seconds must reach receivetime percent of the total seconds
        final int finalDuration = Math.max(baseVideoView.getCurrentPosition() / 1000, 1);
        // Example: with a 300 s video and receivetime 10 the threshold is 30.0, so 29 watched
        // seconds fail and 30 pass. Milliseconds are truncated to whole seconds, and the position
        // is floored at 1. A video under one second gives duration 0 and threshold 0, which always
        // passes.
        final int duration = baseVideoView.getDuration() / 1000;
        if (finalDuration >= duration * receivetime * 1.0 / 100.0) {
            return true;
        }
        return false;
    }

    @Override
    public void getLedPacket() {
        // Mode 0 makes onLedRedPacket show the coupon dialog rather than jump to the purchase
        // page.
        presenter.getLedRedPacket(false, 0, newRedPacket.coupon.info.id);
    }



    @Override
    public void videoOnAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
        super.videoOnAssistHandle(baseVideoView, eventCode, bundle);
        // The two assist codes set controllerShowing false and true, and move the buy view with
        // the 79 and 20 arguments swapped between them.
        switch (eventCode){
            case -800800001:
                controllerShowing = false;
                VideoBuyButtonSupprotUtil.onCoverVisibleState(false, RnAiClassRoomActivity.this, 79, 20);
                break;
            case -800800000:
                controllerShowing =  true;
                VideoBuyButtonSupprotUtil.onCoverVisibleState(true, RnAiClassRoomActivity.this, 20, 79);
                break;
            default:
                break;
        }
    }

    @Override
    public void videoOnErrorEvent(int errorCode, Bundle bundle) {
        // Pulls the error text, video id and url from the bundle, passing nulls when there is no
        // bundle.
        VideoErrorUtil.submitVideoError(getNodeBaseData(),errorCode,
                bundle==null?null:bundle.getString("string_data"),
                bundle==null?null:bundle.getString("video_id"),
                bundle==null?null:bundle.getString("video_url"));
    }

    protected void addBuyViewToVideo(NewRedPacket detail, View.OnClickListener listener) {
        VideoBuyButtonSupprotUtil.addBuyView(true, this, R.id.baseVideoView, detail, listener);
        // A view added while the controller is visible gets the same shown-state placement that
        // videoOnAssistHandle applies.
        if (controllerShowing) {
            VideoBuyButtonSupprotUtil.onCoverVisibleState(true, RnAiClassRoomActivity.this, 20, 79);
        }
    }

    @Override
    public void onPacketPowerEnable() {
        // Stops the exit red packet from being offered and calls addBuyView with false and no
        // data.
        showExitRedPacket = false;
        VideoBuyButtonSupprotUtil.addBuyView(false, this, R.id.baseVideoView, null, null);
    }

    @Override
    public void rnFragmentShow() {
        // The buy view becomes invisible while an RN fragment is shown, and rnFragmentHide makes
        // it visible again.
        VideoBuyButtonSupprotUtil.setBuyViewVisviable(View.INVISIBLE, this);
    }

    @Override
    public void rnFragmentHide() {
        VideoBuyButtonSupprotUtil.setBuyViewVisviable(View.VISIBLE, this);
    }
}
