/*
 * Runs one classroom node of an animated lesson. It plays the first lesson video and pauses at
 * timed marks to open question pages, red-packet screens or challenge dialogs. Answers are
 * gathered into the mark helper's answer map and sent as a study record when the learner finishes
 * or leaves. Setup must go in order: construct, then setAiAnimatorCover and setQkVideoPlayer, then
 * aiCourseInfo, then startStudy. Player events, progress, question-page callbacks and dialog
 * clicks then come back into this object. The node view's policy, chosen by node code, decides
 * what follows a finished video, a leave or a saved record.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyNextFragment;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCartoonInfoEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiChallengeEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCompleteReport;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseComment;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiCourseLearnEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiMedalEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRNThemeData;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRnAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiRnSendQuestionEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.LeaveClassRoomEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.StudyRecordPolicyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiAnswerBean;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareMark;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareVideo;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiCourseRewardActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiRedPacketActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter.RnAiRoomStudentAdapter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.ClassRoomProcessInterface;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IAiDialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.contract.IClassMarkHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiChallengeResultDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiDialogClickListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiFailureSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiPublishTaskDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiReviewDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiSuccessSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.AiTransitionChallengeSliceDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog.BaseAiDialog;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.fragment.RnAiVideoSliceFragment;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.player.AiAnimatorCover;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.DialogHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.FragmentManagerHelper;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.RankDiffCallback;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.RobotFlowerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Inherits the shared per-node state it reads and writes unqualified (code, nodeId, rnType,
 * queFragment, beforeTime, credits and the various is-flags). It is the click listener of every
 * dialog it opens and the listener of the video cover, so dialog buttons and cover controls all
 * report back here.
 */
public class ClassRoomNodeProcess extends ClassRoomProcessDataComplex implements AiDialogClickListener, CoverListener {
    /**
     * Owns every dialog this node shows. Its current dialog and its exit dialog are checked before
     * the video or the question countdown is allowed to resume.
     */
    public IAiDialogHelper dialogHelper = new AiDialogHelper();
    /**
     * Holds the video marks, the question lists per mark, the answer map keyed by question id
     * joined with node id, and the classmate list used for ranking. reStart resets it before the
     * superclass resets its own fields.
     */
    public IClassMarkHelper classMarkHelper = new ClassMarkHelper();
    /**
     * Only set through setQkVideoPlayer. Most playback methods use it without a null check, so it
     * must be set before startStudy or reStart runs.
     */
    BaseVideoView baseVideoView;
    RecyclerView rlStudentList;
    TextView tvComment;
    public AiCartoonInfoEntity aiCartoonInfoEntity;
    public ClassRoomProcessInterface classRoomProcessInterface;
    /**
     * Only set through setAiAnimatorCover, which also registers this object as its listener. Many
     * methods below use it without a null check, so it must be set before playback starts.
     */
    private AiAnimatorCover aiAnimatorCover;
    private RnAiRoomStudentAdapter studentAdapter;
    private ConstraintLayout rlRoot;
    private FrameLayout flContent;
    private ImageView ivBack;
    /**
     * Created once and reused across reStart; only its policy is replaced by initProcessView.
     */
    private NodeProcessView nodeProcessView;
    /**
     * Starts empty so loops over it, such as the one in checkCommitQuestion, do nothing before
     * getMarkList replaces it with the first video's marks.
     */
    private List<WareMark> markList = new ArrayList<>();
    private AiCourseLearnEntity aiCourseLearnEntity;
    private AiChallengeEntity aiChallengeEntity;
    private AiMedalEntity aiMedalEntity;
    /**
     * Report saved from a challenge-stage submission (type 4). It is shown later by
     * doChallengeResultAction when the result dialog reports a right state of 1.
     */
    private AiCompleteReport challengeAiCompleteReport;
    /**
     * While this fragment is visible, onBackPressed swallows back presses and resumeVideoPlayer
     * refuses to restart the video.
     */
    private RnAiVideoSliceFragment wrongVideoFragment;
    private List<AiCourseComment> commentList;
    /**
     * Start time in milliseconds, taken in aiCourseInfo and sent as stime with every study record
     * built by getStudyComData.
     */
    private long sTime;
    /**
     * Questions of the current wrong-question review. checkWrongCommitQuestion pads unanswered
     * ones from this list and then clears it, so it is only valid between getWrongList and the
     * next review submission.
     */
    private List<AiQuestion> wrongList;
    /**
     * Cleared when the question page reports that recording permission was denied. After that,
     * resumeOther never restarts the question countdown.
     */
    private boolean isRecordPermission = true;

    /**
     * The answer listener is registered before anything else so the question page can call back as
     * soon as it exists. initProcessView reads the code already stored by the superclass
     * constructor.
     */
    public ClassRoomNodeProcess(View rootView, String code, String nodeId, Context context, ClassRoomProcessInterface classRoomProcessInterface) {
        super(code, nodeId, context);
        this.classRoomProcessInterface = classRoomProcessInterface;
        classRoomProcessInterface.rnListener(defaultRnCallActListener);
        initProcessView();
        initView(rootView);
    }

    /**
     * Reuses this object for another node. Helper state is cleared first, then the superclass
     * fields are reset. The player is hidden behind the cover until the next progress callback
     * shows it. The ranking list is briefly expanded and a policy is picked for the new code. Any
     * exception is only printed, so a failure part-way leaves the node partly reset.
     */
    @Override
    public void reStart(String code,String nodeId) {
        try {
            classMarkHelper.reset();
            super.reStart(code,nodeId);
            // Stays invisible until progressUpdate receives its first callback and makes it
            // visible again.
            baseVideoView.setVisibility(View.INVISIBLE);
            if (aiAnimatorCover != null) {
                aiAnimatorCover.setCoverVisibility(View.VISIBLE);
            }
            adapterExpand();
            initProcessView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps each of five node codes to its own policy object. The node view uses that policy for
     * video completion, leaving the room and a saved study record. Any other code sets no policy,
     * so after reStart the view keeps the policy of the previous node.
     */
    private void initProcessView() {
        if (nodeProcessView == null) {
            nodeProcessView = new NodeProcessView();
        }
        switch (code) {
            case "ND4044005":
                nodeProcessView.setNodeProcessPolicy(new TaskNodeProcessPolicy(classRoomProcessInterface, context, this));
                break;
            case "ND4044006":
                nodeProcessView.setNodeProcessPolicy(new CommonNodeProcessPolicy(classRoomProcessInterface, context, this));
                break;
            case "ND4044007":
                nodeProcessView.setNodeProcessPolicy(new EndNodeProcessPolicy(classRoomProcessInterface, context, this));
                break;
            case "ND4044009":
                nodeProcessView.setNodeProcessPolicy(new HideLevelsProcessPolicy(classRoomProcessInterface, context, this));
                break;
            case "ND4044013":
                nodeProcessView.setNodeProcessPolicy(new AfterVideoQueProcessPolicy(classRoomProcessInterface, context, this));
                break;
            default:
                break;
        }
    }

    /**
     * Sizes the content area, wires the ranking list, the comment button and the back button, and
     * binds the adapter. Must run before startStudy, which fills the adapter.
     */
    public void initView(View view) {
        setViewWithAndHeight(view);
        ivBack = view.findViewById(R.id.iv_back);
        flContent = view.findViewById(R.id.fl_content);
        rlStudentList = view.findViewById(R.id.rlStudentList);
        tvComment = view.findViewById(R.id.tvComment);
        rlStudentList.setLayoutManager(new LinearLayoutManager(context));
        rlStudentList.setClickable(false);
        studentAdapter = new RnAiRoomStudentAdapter();
        // Each accepted tap toggles the whole ranking list. A pending collapse is removed first so
        // taps never stack collapses. When the list ends up expanded, a new collapse is posted 1.5
        // s later.
        studentAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (rlStudentList != null) {
                rlStudentList.removeCallbacks(closeStudyAdapter);
            }
            if (studentAdapter != null && studentAdapter.getItemCount() > 0) {
                studentAdapter.expandOrCloseList();
                if (rlStudentList != null && studentAdapter.getRoboListIsExpand()) {
                    rlStudentList.postDelayed(closeStudyAdapter, 1500L);
                }
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the click to the analytics helper before opening the teacher comment
                // dialog.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                showCommentDialog();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // While wrong questions are being reviewed (rnType 2), the question page is told
                // to commit its answer before the activity handles back.
                if (rnType == 2) {
                    queFragment.nativeCallRnMethod("forceCommitAnswer", 1, "");
                }
                classRoomProcessInterface.classRoomActivity().onBackPressed();
            }
        });
        studentAdapter.bindToRecyclerView(rlStudentList);
    }

    /**
     * Fits a 16:9 content area inside the screen, whichever way the device is turned, and centres
     * it on a black background. Example: on 2400x1080 the ratio 2.22 is wider than 16:9, so the
     * area becomes 1920x1080. On 2048x1536 the ratio 1.33 is narrower, so it becomes 2048x1152.
     */
    private void setViewWithAndHeight(View rootView) {
        float H = DensityUtil.getScreenH(context);
        float W = DensityUtil.getScreenW(context);
        float minWH = Math.min(W, H);
        float maxWH = Math.max(W, H);
        rlRoot = rootView.findViewById(R.id.rlClassRoomContent);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlRoot.getLayoutParams();
        // Longest side over shortest side, so the check works the same in portrait and landscape.
        // When the ratio is exactly 1.7777778 neither branch runs and the existing width and
        // height are kept.
        float currWhFloat = maxWH / minWH;
        // 按16:9显示内容区域
        if (currWhFloat > 1.7777778F) {
            //横向位移
            layoutParams.width = (int) (16.0F * minWH / 9.0F);
            layoutParams.height = (int) minWH;
        } else if (currWhFloat < 1.7777778F) {
            //纵向位移
            layoutParams.width = (int) maxWH;
            layoutParams.height = (int) (maxWH * 9.0F / 16.0F);
        }
        // Gravity is applied in every case, including the exact 16:9 case where the size is left
        // unchanged.
        layoutParams.gravity = Gravity.CENTER;
        rootView.setBackgroundResource(R.color.black);
    }

    /**
     * Collapses the ranking list only if it is still expanded, so a stale or repeated post does
     * nothing.
     */
    private Runnable closeStudyAdapter = new Runnable() {
        @Override
        public void run() {
            if (studentAdapter != null && studentAdapter.getRoboListIsExpand()) {
                studentAdapter.expandOrCloseList();
            }
        }
    };

    /**
     * Posted 500 ms after removeRn and removed in onDestroy, so the cover does not reappear after
     * the node is destroyed.
     */
    private Runnable controllerVisibility = new Runnable() {
        @Override
        public void run() {
            aiAnimatorCover.setCoverVisibility(View.VISIBLE);
        }
    };

    /**
     * Shows the ranking briefly after a reset or a rank change. Any pending collapse is dropped
     * first. The list is expanded only when it has rows and is currently collapsed, and a collapse
     * is then scheduled 1.5 s later.
     */
    private void adapterExpand() {
        if (rlStudentList != null) {
            rlStudentList.removeCallbacks(closeStudyAdapter);
        }
        if (studentAdapter != null && studentAdapter.getItemCount() > 0 && !studentAdapter.getRoboListIsExpand()) {
            studentAdapter.expandOrCloseList();
            if (rlStudentList != null) {
                rlStudentList.postDelayed(closeStudyAdapter, 1500L);
            }
        }
    }

    /**
     * Plays only the first video of the lesson resource, starting at times milliseconds. Cover
     * widgets are prepared before playback. With no video, only a toast is shown and the player is
     * left as it was.
     */
    private void setVideoControl(int times) {
        List<WareVideo> videos = aiCartoonInfoEntity.getResource().video;
        if (videos != null && videos.size() > 0) {
            String videoPath = videos.get(0).ccvurl;
            String videoId = videos.get(0).rawid + "";
            DataSource dataSource = new DataSource(videoPath);
            dataSource.setVideoId(videoId);
            // Progress callbacks are enabled because progressUpdate relies on them to fire the
            // timed marks.
            dataSource.setCounterInterval(300);
            dataSource.setEnablePlayProgressCallBack(true);
            // A start position of 0 is simply not set, which leaves the data source at its default
            // start.
            if (times > 0) {
                dataSource.setStartPos(times);
            }
            baseVideoView.setDataSource(dataSource);
            if (aiAnimatorCover != null) {
                aiAnimatorCover.setFlower(totalCredit);
                aiAnimatorCover.setProcess(process);
            }
            // A medal id of 0 hides the medal group; controlWidgetVisible uses the same test when
            // the question page closes.
            if (aiCartoonInfoEntity.getMedalid() == 0) {
                if (aiAnimatorCover != null) {
                    aiAnimatorCover.setIsShowMedalGroup(false);
                }
            }
            // Playback of a finished lesson and node ND4044013 show only the progress indicator.
            // Otherwise the indicator shows only when one of the three ExtraConfig flags holds,
            // and the group shows only if the mark helper reports questions.
            if (isBackVideo || code.equals("ND4044013")) {
                if (aiAnimatorCover != null) {
                    aiAnimatorCover.setGoneGroup();
                    aiAnimatorCover.setIsShowIndicatorView(true);
                }
            } else {
                if (aiAnimatorCover != null) {
                    boolean isShow = (ExtraConfig.getEnviron() == 1 || ExtraConfig.isIsTeacherVersion() || ExtraConfig.isIsVisVideoPro());
                    aiAnimatorCover.setIsShowIndicatorView(isShow);
                    aiAnimatorCover.setIsShowGroup(classMarkHelper.isHaveQuestion());
                }
            }
            //开始播放
            if (baseVideoView.getState() == 1) {
                baseVideoView.start(times);
            } else {
                baseVideoView.seekTo(times);
                videoResume();
            }
        } else {
            MessageToast.showToast("没有视频信息");
        }
    }

    /**
     * Handles three player event codes; any other code is ignored.
     */
    public void playerEvent(int eventCode) {
        // Event -99004 is where the lesson box pauses the video and appears, the timeline marks
        // are drawn, a pause that should persist is re-applied, and the comment button's
        // visibility is decided.
        if (eventCode == -99004) {
            if (showBoxCover) {
                baseVideoView.pause();
                showLessonBoxCover();
            }

            // Timeline marks need the duration, which this event makes available. isSetVideoMark
            // keeps them from being rebuilt on later events until a restart clears it.
            if ((code.equals("ND4044013") || isBackVideo) && !isSetVideoMark) {
                isSetVideoMark = true;
                setVideoMark(markList, baseVideoView.getDuration());
            }
            // An earlier question or red-packet pause, or an open exit dialog, must survive this
            // event, so the video is paused again as a user pause.
            if (isPauseVideo || dialogHelper.isShowing(dialogHelper.getExitDialog())) {
                videoPause(true);
            }
            // The comment button appears only on node ND4044007, when watching back, and when the
            // lesson has not been commented on (iscomment 0). showCustomToast sets the flag to 1
            // once a comment is sent.
            if (isShowComment == 0 && isBackVideo && "ND4044007".equals(code)) {
                tvComment.setVisibility(View.VISIBLE);
                istvCommentShow = true;
            } else {
                tvComment.setVisibility(View.GONE);
                istvCommentShow = false;
            }
        } else if (eventCode == -99016) {
            // Event -99016 marks the video complete, pads unanswered questions with empty answers,
            // and hands the leave data plus a full study record to the node's policy.
            isVideoComplete = true;
            LeaveClassRoomEntity entity = new LeaveClassRoomEntity();
            entity.isBackVideo = isBackVideo;
            entity.videoCurrentPosition = baseVideoView.getCurrentPosition();
            entity.nodeId = nodeId;
            entity.isLessonFinish = aiCartoonInfoEntity.getIsnodefinish() == 1 ? true : false;
            entity.lessonId = aiCartoonInfoEntity.lessonid;
            checkCommitQuestion();
            nodeProcessView.videoPlayComplete(classMarkHelper,entity, getStudyComData(), dialogHelper, aiMedalEntity);

        } else if (eventCode == -99005) {
            // Event -99005 only reacts after restartPause recorded a user stop. The stop flag is
            // cleared and the failure dialog opens with button types 2, 3 and 0.
            if (aiAnimatorCover.isClickStop()) {
                aiAnimatorCover.setClickStop(false);
                showFailureSliceDialog(true, 2, 3, 0);
            }
        }
    }

    /**
     * 视频进度回调
     *
     * @param time
     */
    public void progressUpdate(long time) {
        // Converts the millisecond position to whole seconds, truncating; 65432 ms becomes second
        // 65. All mark lookups compare against seconds.
        int currentTime = (int) (time * 1.0f / 1000);
        if (baseVideoView != null && baseVideoView.getVisibility() != View.VISIBLE) {
            baseVideoView.setVisibility(View.VISIBLE);
        }
        // Looks up the mark for this second. Controls are refreshed on every callback, whether or
        // not a mark is due.
        WareMark lastTimeQue = classMarkHelper.getTimeMarkQue(currentTime);
        changeControlPlayerState(currentTime);
        if (lastTimeQue != null && !lastTimeQue.isAlreadShow) {
            // Type 2 marks are red packets. Node ND4044013 never shows them and shows an error
            // toast instead. Every other type is handed to showQueFragment, which ignores types
            // other than 1 and 12.
            if (lastTimeQue.type == 2) {
                if (code.equals("ND4044013")) {
                    MessageToast.showToast("打点数据错误，该课不支持抢红包");
                } else {
                    showRedPacket(lastTimeQue);
                }
            } else {
                showQueFragment(currentTime, lastTimeQue);
            }
            // When a due mark fires past position 0, the retreat button is shown only if the
            // lesson has any marks.
            if (time > 0) {
                if (markList.size() > 0) {
                    aiAnimatorCover.getIvRetreat().setVisibility(View.VISIBLE);
                } else {
                    aiAnimatorCover.getIvRetreat().setVisibility(View.GONE);
                }

            }
        } else {
            // With no pending mark this second, beforeTime is cleared so the next mark can fire
            // even if it falls on a second that fired before.
            beforeTime = -1;
        }
    }

    /**
     * Pauses everything first so the dialog does not appear over a running video or countdown. The
     * button types go to the dialog helper, and the chosen button comes back as which in
     * doFailureSliceAction.
     */
    public void showFailureSliceDialog(boolean showMsg, int... buttonTypes) {
        onPause();
        dialogHelper.showFailureSliceDialog(context, showMsg, this, buttonTypes);
    }

    /**
     * Enables the skip-back and skip-forward controls for the current second; the helper decides
     * using the video duration.
     */
    private void changeControlPlayerState(int currentTime) {
        aiAnimatorCover.setRetreatAble(classMarkHelper.retreatAble(currentTime, baseVideoView.getDuration()));
        aiAnimatorCover.setAdvanceAble(classMarkHelper.advanceAble(currentTime, baseVideoView.getDuration()));
    }

    /**
     * 设置课前答题数据
     */
    private void setBeforAnswerArray(List<AiClassComQue> sdata) {
        if (sdata == null || sdata.size() == 0) {
            return;
        }
        classMarkHelper.initBeforData(sdata, nodeId);
    }

    /**
     * Builds timeline markers only for question marks (types 1 and 12). The position is the mark
     * second divided by the duration in seconds; a mark at 30 in a 120000 ms video gives rate
     * 0.25. An empty list or a zero duration draws nothing and keeps any earlier markers.
     */
    public void setVideoMark(List<WareMark> marklist, long duration) {
        if (marklist == null || marklist.size() == 0 || duration == 0) {
            return;
        }
        List<VideoMark> videoMarks = new ArrayList<>();
        for (WareMark wareMark : marklist) {
            if (wareMark.type == 12 || wareMark.type == 1) {
                VideoMark videoMark = new VideoMark();
                videoMark.time = wareMark.times;
                videoMark.rate = (wareMark.times / (duration / 1000f));
                videoMark.title = wareMark.title;
                videoMarks.add(videoMark);
            }
        }
        aiAnimatorCover.setVideoMarkList(videoMarks);
    }

    /**
     * Opens the questions of a due mark at most once per second value. The mark is remembered as
     * currentTimeQue even when nothing opens, because later answer handling and challenge retries
     * read it.
     */
    private void showQueFragment(int currentTime, WareMark lastTimeQue) {
        if (lastTimeQue == null) {
            beforeTime = -1;
            return;
        }
        currentTimeQue = lastTimeQue;
        // Progress callbacks can report the same whole second more than once. Matching beforeTime
        // stops the questions from opening again for that second.
        if (currentTime == beforeTime) {
            return;
        }
        //1 是打点题目 12是挑战模式
        if ((lastTimeQue.type != 1 &&
                lastTimeQue.type != 12)) {
            return;
        }
        // A mark whose questions are not in the loaded question map opens nothing and is not
        // recorded in beforeTime.
        List<AiQuestion> questionList = classMarkHelper.getQuestionList(lastTimeQue);
        if (questionList == null || questionList.size() == 0) {
            return;
        }

        // Earlier answers for these questions are sent to the page so it can show what the learner
        // already chose.
        List<AiClassComQue> havaRightAnswer = getAnswerData(lastTimeQue);
        onPause();

        isPauseVideo = true;
        beforeTime = currentTime;

        // The mark at the helper's last mark time is the final question stop. Several branches use
        // this flag to submit the record right after answering instead of resuming.
        if (lastTimeQue.times == classMarkHelper.getLastMarkTime()) {
            isLastProblems = true;
        } else {
            isLastProblems = false;
        }
        if (istvCommentShow) {
            tvComment.setVisibility(View.GONE);
        }
        closeRank();
        // Challenge marks (type 12) first show a transition dialog. Its click goes through
        // doChallengeTransitionAction, which opens the same questions with rnType 1. Ordinary
        // marks open at once with rnType 0.
        if (lastTimeQue.type == 12) {
            dialogHelper.showTransitionChallengeSliceDialog(context, bgUrl, havaRightAnswer, currentTime, lastTimeQue, this);
        } else {
            doShowQueFragment(havaRightAnswer, lastTimeQue, 0);
        }

    }

    /**
     * Sets rnType and markId before the page exists, because rnAnswerCom later tags every answer
     * with this markId. Each question with a drag archive gets its local unpacked path when the
     * helper has one.
     */
    private void doShowQueFragment(List<AiClassComQue> answerData, WareMark lastTimeQue, int rnType) {
        this.rnType = rnType;
        this.markId = String.valueOf(lastTimeQue.id);
        List<AiQuestion> questionList = classMarkHelper.getQuestionList(lastTimeQue);
        for (AiQuestion aiQuestion : questionList) {
            if (TextUtils.isEmpty(aiQuestion.dragzip)) {
                continue;
            }
            String queZipPath = classMarkHelper.getQueZipPath(aiQuestion.dragzip);
            if (!TextUtils.isEmpty(queZipPath)) {
                aiQuestion.zipPath = queZipPath;
            }
        }
        // The helper keeps the list currently on screen; its isRightAnswer check in rnAnswerCom
        // reads answers by index into this list.
        classMarkHelper.setQuestionList(questionList);
        createRnFragment(GsonUtil.GsonString(answerData), GsonUtil.GsonString(questionList), rnType);
        if (classRoomProcessInterface != null) {
            classRoomProcessInterface.rnFragmentShow();
        }
    }

    /**
     * Hides cover widgets and shows the back button, then builds the question-page payload and
     * shows it through the fragment helper. The returned fragment replaces queFragment, which
     * other methods then pause, resume and call into.
     */
    private void createRnFragment(String answerData, String questionList, int rnType) {
        controlWidgetVisible(true);
        AiRnAnswerEntity aiRnAnswerEntity = new AiRnAnswerEntity();
        aiRnAnswerEntity.setFtype(3);
        aiRnAnswerEntity.setFlower(totalCredit);
        aiRnAnswerEntity.setCid(aiCartoonInfoEntity.cid);
        aiRnAnswerEntity.setPlayback(isBackVideo);
        aiRnAnswerEntity.setTquestion(questionList);
        aiRnAnswerEntity.setHiddenLevel(false);
        // rnType 0 uses the aiLiveCourse theme, 1 uses learnChallenge, and every other value (2
        // for wrong-question review) uses modifyBook.
        String rnTheme = rnType == 0 ? "aiLiveCourse" : rnType == 1 ? "learnChallenge" : "modifyBook";
        aiRnAnswerEntity.setThemeType(rnTheme);
        aiRnAnswerEntity.setCode(classRoomProcessInterface.getRnCode());
        AiRNThemeData aiRNThemeData = new AiRNThemeData();
        aiRNThemeData.avaUri = UserInfoCache.getInstance().getUser().onpic;
        aiRnAnswerEntity.setThemeData(GsonUtil.GsonString(aiRNThemeData));
        aiRnAnswerEntity.setUserrdata(answerData);
        if (aiCartoonInfoEntity != null) {
            aiRnAnswerEntity.packid = aiCartoonInfoEntity.packetid;
            aiRnAnswerEntity.lessionid = aiCartoonInfoEntity.lessonid;
            aiRnAnswerEntity.nodeid = aiCartoonInfoEntity.nodeid;
        }
        queFragment = FragmentManagerHelper.showQueFragment(classRoomProcessInterface, aiRnAnswerEntity);
    }

    /**
     * 课后同步练习数据
     */
    public AiRnAnswerEntity assembleSyncPractiseRnData() {
        AiRnAnswerEntity aiRnAnswerEntity = new AiRnAnswerEntity();
        aiRnAnswerEntity.setFtype(4);
        aiRnAnswerEntity.setFlower(totalCredit);
        aiRnAnswerEntity.setCid(aiCartoonInfoEntity.cid);
        aiRnAnswerEntity.setPlayback(aiCartoonInfoEntity.getIsfinish() == 2);
        aiRnAnswerEntity.setHiddenLevel(false);
        aiRnAnswerEntity.setThemeType("courseParse");
        aiRnAnswerEntity.setCode("45");
        AiRNThemeData aiRNThemeData = new AiRNThemeData();
        aiRNThemeData.avaUri = UserInfoCache.getInstance().getUser().onpic;
        aiRnAnswerEntity.setThemeData(GsonUtil.GsonString(aiRNThemeData));
        List edataBeans = new ArrayList<>();
        //课后答案，旧数据
        if (aiCartoonInfoEntity.getRecord() != null && aiCartoonInfoEntity.getRecord().minorlearn != null && !AppUtil.isEmptyColls(aiCartoonInfoEntity.getRecord().minorlearn.edata)) {
            edataBeans.addAll(aiCartoonInfoEntity.getRecord().minorlearn.edata);
        }
        aiRnAnswerEntity.setUserrdata(GsonUtil.GsonString(edataBeans));
        aiRnAnswerEntity.packid = aiCartoonInfoEntity.packetid;
        aiRnAnswerEntity.lessionid = aiCartoonInfoEntity.lessonid;
        aiRnAnswerEntity.nodeid = aiCartoonInfoEntity.nodeid;
        return aiRnAnswerEntity;
    }

    /**
     * Opens wrong-question review. It uses rnType 2 and an empty markId, and the same question
     * list is sent as both the question data and the answer data.
     */
    private void doShowWrongQueFragment(List<AiQuestion> questionList) {
        rnType = 2;
        markId = "";
        for (AiQuestion aiQuestion : questionList) {
            if (TextUtils.isEmpty(aiQuestion.dragzip)) {
                continue;
            }
            String queZipPath = classMarkHelper.getQueZipPath(aiQuestion.dragzip);
            if (!TextUtils.isEmpty(queZipPath)) {
                aiQuestion.zipPath = queZipPath;
            }
        }
        classMarkHelper.setQuestionList(questionList);
        createRnFragment(GsonUtil.GsonString(questionList), GsonUtil.GsonString(questionList), 2);
    }

    /**
     * Cancels any pending collapse and closes the ranking list at once so it does not cover a
     * question or red-packet screen.
     */
    private void closeRank() {
        rlStudentList.removeCallbacks(closeStudyAdapter);
        if (studentAdapter != null && studentAdapter.getRoboListIsExpand()) {
            studentAdapter.expandOrCloseList();
        }
    }

    /**
     * Shows a red-packet mark at most once across visits. The mark time is recorded before the
     * page opens, so getStudyComData reports it even if the learner leaves the page. An empty
     * class list means no packet is shown and nothing is recorded.
     */
    private void showRedPacket(WareMark wareMark) {
        //显示过的红包不再展示
        if (hasShowRedPacket(wareMark)) {
            return;
        }
        List<RobotUser> robotUsers = getRedPacketUserData();
        if (robotUsers.isEmpty()) {
            return;
        }
        dialogHelper.dismissDialog(dialogHelper.getExitDialog());
        // Stored as a comma-terminated list, for example "30,95,", which hasShowRedPacket splits
        // and getStudyComData trims.
        redPacketPostions.append(wareMark.times).append(",");
        onPause();
        wareMark.isAlreadShow = true;
        isPauseVideo = true;
        String data = GsonUtil.GsonString(robotUsers);
        RnAiRedPacketActivity.Companion.launchRedPacket(context, data);
        closeRank();
    }

    /**
     * Compares whole comma-separated entries, so a mark at 3 does not match a stored 30. An empty
     * record means no packet has been shown.
     */
    private boolean hasShowRedPacket(WareMark wareMark) {
        if (TextUtils.isEmpty(redPacketPostions.toString())) {
            return false;
        }
        String[] split = redPacketPostions.toString().split(",");
        for (String red : split) {
            if (TextUtils.equals(red, String.valueOf(wareMark.times))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the full study record from the helper's answers, the classmates, the credits, the
     * playback position and the node state. Every submission path here (commitStudyCom,
     * leaveClassRoom and video completion) uses it.
     */
    private AiStudyComplete getStudyComData() {
        AiStudyComplete aiStudyComplete = new AiStudyComplete();
        aiStudyComplete.stotal = classMarkHelper.getTotalQuestion();
        aiStudyComplete.srnums = RobotFlowerFactory.getUserAnswerCorrentNum(classMarkHelper.getAnswerData());
        // Watched seconds are truncated and never reported below 1; a position of 800 ms gives 0
        // and is sent as 1.
        int vtime = baseVideoView.getCurrentPosition() / 1000;
        aiStudyComplete.vtime = Math.max(vtime, 1);
        aiStudyComplete.isVFinish = isVideoComplete;
        Logger.d("提交任务完成情况 VTime = " + aiStudyComplete.vtime);
        aiStudyComplete.sdata = new ArrayList<>(classMarkHelper.getAnswerData().values());
        aiStudyComplete.classmates = classMarkHelper.getRobotUsers();
        aiStudyComplete.scredit = nodeCredit;
        // Nodes with questions after the video report the state from the lesson's isfinish of 2
        // alone. Other nodes report state 1 once the video is finished or is being watched back.
        if (queAfterVideo) {
            if (aiCartoonInfoEntity.getIsfinish() == 2) {
                aiStudyComplete.ustate = 1;
            } else {
                aiStudyComplete.ustate = 0;
            }

        } else if (isBackVideo || isVideoComplete) {
            aiStudyComplete.ustate = 1;
        } else {
            aiStudyComplete.ustate = 0;
        }
        aiStudyComplete.fnums = classMarkHelper.getCurrentClassAnswerFnums(isBackVideo);
        aiStudyComplete.sqnums = classMarkHelper.getCurrentClassAnswerSize(isBackVideo);
        Logger.i("commitStudyCom", "getStudyComData sqnums : " + aiStudyComplete.sqnums);
        aiStudyComplete.sqtime = classMarkHelper.getCurrentClassAnswerTime(isBackVideo);
        // Drops the trailing comma: "30,95," is sent as "30,95". No red packet leaves redpoint
        // unset.
        if (redPacketPostions.toString().length() > 0) {
            aiStudyComplete.redpoint = redPacketPostions.toString().substring(0, redPacketPostions.length() - 1);
        }
        aiStudyComplete.nodeId = nodeId;
        aiStudyComplete.stime = sTime;
        aiStudyComplete.etime = System.currentTimeMillis();
        aiStudyComplete.process = process;
        if (aiCartoonInfoEntity != null) {
            aiStudyComplete.medalid = aiCartoonInfoEntity.getMedalid();
            aiStudyComplete.lessonid = aiCartoonInfoEntity.lessonid;
        }
        if (aiMedalEntity != null) {
            aiStudyComplete.state = aiMedalEntity.state;
        }
        // Maps the node code to the learn type: ND4044013 gives "1", ND4044009 gives "4", and
        // every other code gives "3".
        int i = -1;
        switch (code) {
            case "ND4044013":
                i = 0;
                break;
            case "ND4044009":
                i = 1;
                break;
        }
        switch (i) {
            case 0:
                aiStudyComplete.mainLearnType = "1";
                break;
            case 1:
                aiStudyComplete.mainLearnType = "4";
                break;
            default:
                aiStudyComplete.mainLearnType = "3";
        }
        return aiStudyComplete;
    }

    /**
     * Stores the lesson data and starts the study clock. It must run before startStudy, which
     * reads every entity stored here, and the question map is handed to the mark helper.
     */
    public void aiCourseInfo(AiCourseLearnEntity aiCourseLearnEntity, AiCartoonInfoEntity aiCartoonInfoEntity, HashMap<String, List<AiQuestion>> qidQuestionMap, AiMedalEntity aiMedalEntity, List<AiCourseComment> commentList) {
        sTime = System.currentTimeMillis();
        this.aiCourseLearnEntity = aiCourseLearnEntity;
        this.aiCartoonInfoEntity = aiCartoonInfoEntity;
        this.aiMedalEntity = aiMedalEntity;
        this.commentList = commentList;
        bgUrl = aiCartoonInfoEntity.getBgpic();
        classMarkHelper.setQuestionMap(qidQuestionMap);
    }

    /**
     * Prepares all per-lesson state and then starts playback, or leaves for the practice page. It
     * relies on aiCourseInfo having run, and on the player, the cover and the views being set.
     */
    public void startStudy(@Nullable HashMap<String, String> stringDownloadEntityHashMap) {
        if (stringDownloadEntityHashMap != null && stringDownloadEntityHashMap.size() > 0) {
            // Appends "/audio" to each download folder in place. Replacing values of existing keys
            // while iterating the key set is not a structural change, so no
            // ConcurrentModificationException occurs.
            for (String key : stringDownloadEntityHashMap.keySet()) {
                String zipPath = stringDownloadEntityHashMap.get(key) + "/audio";
                stringDownloadEntityHashMap.put(key, zipPath);
            }
            classMarkHelper.setQueZipMap(stringDownloadEntityHashMap);
        }
        getMarkList(aiCartoonInfoEntity);
        // A non-empty comment flag that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException here.
        if (!TextUtils.isEmpty(aiCartoonInfoEntity.getIscomment())) {
            isShowComment = Integer.parseInt(aiCartoonInfoEntity.getIscomment());
        }
        // Questions listed in the resource's qid collection mean the node has practice after the
        // video.
        boolean resIsEmpty = AppUtil.isEmptyColls(aiCartoonInfoEntity.getResource().qid);
        queAfterVideo = !resIsEmpty;
        // Node ND4044013 counts as watched back once its video record says isfinish 1 and it has
        // after-video questions. Every other case uses the lesson's isfinish of 2.
        if (code.equals("ND4044013") && queAfterVideo
                && aiCourseLearnEntity.video != null && aiCourseLearnEntity.video.isfinish == 1) {
            isBackVideo = true;
        } else {
            isBackVideo = aiCartoonInfoEntity.getIsfinish() == 2;
        }
        // Red packets already shown on an earlier visit are reloaded so hasShowRedPacket skips
        // them.
        if (!TextUtils.isEmpty(aiCourseLearnEntity.minorlearn.redpoint)) {
            redPacketPostions.append(aiCourseLearnEntity.minorlearn.redpoint).append(",");
        }
        classMarkHelper.initMarkData(markList);
        setBeforAnswerArray(aiCourseLearnEntity.minorlearn.sdata);
        process = aiMedalEntity.process;
        // The resume point is the saved watch time in seconds. A saved time equal to the video's
        // duration restarts from 0 instead of landing at the end.
        int serverWatchTime = 0;
        if (aiCourseLearnEntity.video != null) {
            serverWatchTime = aiCourseLearnEntity.video.times;
            List<WareVideo> videoBeans = aiCartoonInfoEntity.getResource().video;
            if (videoBeans != null && videoBeans.size() > 0 && serverWatchTime == videoBeans.get(0).duration) {
                serverWatchTime = 0;//如果进度等于视频时长 就从头播放
            }
        }
        // Node credits carry over only while the lesson is unfinished; in a finished lesson they
        // stay at the inherited value.
        if (aiCartoonInfoEntity.getIsfinish() != 2) {
            nodeCredit = aiCourseLearnEntity.minorlearn.credits;
        }
        // Node ND4044009 takes its starting flower total from credit; every other node takes it
        // from scredits.
        if ("ND4044009".equals(code)) {
            totalCredit = aiCartoonInfoEntity.getCredit();
        } else {
            totalCredit = aiCartoonInfoEntity.getScredits();
        }
        total = aiCartoonInfoEntity.getTotal();
        srnums = aiCartoonInfoEntity.getSrnums();
        Logger.i("rnAnswerCom", "init totalCredit : " + totalCredit);
        // A node with after-video practice whose video is done but whose lesson is unfinished
        // skips playback entirely and opens the practice page, ending this activity.
        if (queAfterVideo && isBackVideo && aiCartoonInfoEntity.getIsfinish() != 2) {
            goToSyncPractise();
            return;
        }
        // Classmates are ranked and shown only for unfinished lessons. The post collapses the list
        // after layout, and the copy gives updateRank a baseline for its diff.
        List<RobotUser> robotUsers = aiCartoonInfoEntity.getClassmates();
        if (robotUsers != null && aiCartoonInfoEntity.getIsfinish() != 2) {
            RobotFlowerFactory.rankUpdate(robotUsers, UserInfoCache.getInstance().getCurrUid());
            studentAdapter.setNewData(robotUsers);
            rlStudentList.setVisibility(View.VISIBLE);
            rlStudentList.post(closeStudyAdapter);
            copyRankNewUserData();
        } else {
            rlStudentList.setVisibility(View.GONE);
        }

        // The one-time lesson box check only applies to node ND4044013.
        if (code.equals("ND4044013")) {
            checkLessonBox();
        }

        // The saved watch time is in seconds and is converted to milliseconds for the resume
        // dialog.
        checkVideoDialog(serverWatchTime * 1000);
    }

    /**
     * Arms the lesson box cover once per lesson. It needs a reward id, an undrawn reward, and no
     * stored key showing the box was seen, as written by showLessonBoxCover. playerEvent then
     * pauses the video and shows the box.
     */
    private void checkLessonBox() {
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        boolean show = oneGuideDao.isShowOneGuideByKey("study_lesson_box_show_" + aiCartoonInfoEntity.lessonid);
        if (aiCartoonInfoEntity.getLessonrewardid() > 0 && aiCartoonInfoEntity.lessonisdraw == 0 && !show) {
            showBoxCover = true;
        }
    }

    /**
     * Shows the box as a type 0 reward page and records its key so it never shows again for this
     * lesson. Closing it comes back through onRewardClose(0), which clears showBoxCover and
     * resumes the video.
     */
    private void showLessonBoxCover() {
        RewardConfig config = new RewardConfig();
        config.type = 0;
        config.isPortrait = false;
        ComStudyRewardFragment.addToActivity(classRoomProcessInterface.classRoomActivity(), R.id.flRewardLayout, config);
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        oneGuideDao.insertOneGuideKey("study_lesson_box_show_" + aiCartoonInfoEntity.lessonid);
    }

    /**
     * 跳转到课后同步练习
     */
    private void goToSyncPractise() {
        String qids = assembleQIdsAfterVideo();
        AiRnAnswerEntity rnData = assembleSyncPractiseRnData();
        ARouter.getInstance()
            .build("/qkrn/syncPractise")
            .withString("nodeId", nodeId)
            .withString("qIds", qids)
            .withParcelable("rnData", rnData)
            .withInt("preCredits", aiCartoonInfoEntity.getIsfinish() < 2 ? nodeCredit : 0)
            .withInt("isFinish", aiCartoonInfoEntity.getIsfinish())
            .withInt("lessonRewardId", aiCartoonInfoEntity.getLessonrewardid())//积分宝箱id
            .withInt("lessonIsDraw", aiCartoonInfoEntity.lessonisdraw)//积分宝箱是否领取
            .withInt("isCanReceive", aiCartoonInfoEntity.iscanreceive)//积分宝箱是否能领取
            .withInt("lessonRewardProgress", aiCartoonInfoEntity.lessonrewardprogress)//积分当前进度
            .withSerializable("nextData", aiCartoonInfoEntity.getNextdata()) //课后推荐
            .withSerializable("nodeBaseData", aiCartoonInfoEntity.getNewNodeBaseDate()) //节点基础数据
            .navigation(context);
        classRoomProcessInterface.classRoomActivity().overridePendingTransition(0, 0);
        classRoomProcessInterface.finishActivity();
    }

    /**
     * Marks come only from the first video; with no video the previous list is kept.
     */
    private void getMarkList(AiCartoonInfoEntity aiCartoonInfoEntity) {
        List<WareVideo> videoBeans = aiCartoonInfoEntity.getResource().video;
        if (videoBeans != null && videoBeans.size() > 0) {
            markList = videoBeans.get(0).marklist;
        }
    }

    /**
     * Starts at 0 with no prompt when nothing was watched. Otherwise it asks whether to restart or
     * continue, with the cancel button restarting and the confirm button continuing.
     */
    private void checkVideoDialog(int serverWatchTime) {
        if (serverWatchTime == 0) {
            setVideoControl(0);
            return;
        }
        // Times up to 1000 ms are shown as 1 second; longer times are converted from whole seconds
        // by the time helper.
        String continueLearningTips = "上次学到" +
                (serverWatchTime > 1000 ? TimeUtil.secondToTimeCN(serverWatchTime / 1000) : "1" + "秒") +
                ",是否继续学习？";
        dialogHelper.showStartDialog(context, continueLearningTips, "重新学习", "继续", new IAiDialogHelper.IDialogClickListener() {
            @Override
            public void onClickCancel() {
                // Restarting clears the per-playback flags so marks, completion and submission
                // behave as on a first viewing.
                isSetVideoMark = false;
                isPauseVideo = false;
                isVideoComplete = false;
                isSubCommitSuccess = false;
                setVideoControl(0);
            }

            @Override
            public void onClickConfirm() {
                // Continuing backs up 5 seconds so the learner sees some context; 12000 ms resumes
                // at 7000, and 3000 ms resumes at 0.
                setVideoControl(Math.max(serverWatchTime - 5000, 0));
            }
        });
    }

    /**
     * Restarts the current video from 0 and clears the same flags as the restart button of the
     * resume dialog, without rebuilding the data source.
     */
    public void restartStudy() {
        isSetVideoMark = false;
        isPauseVideo = false;
        isVideoComplete = false;
        isSubCommitSuccess = false;
        baseVideoView.seekTo(0);
        videoResume();
    }

    /**
     * Always returns true, so the activity never handles back by itself; this method decides the
     * outcome. An open lesson box, a visible wrong-question video, or wrong-question review
     * swallow the press. An active challenge asks before leaving, and otherwise the video pauses
     * and an exit prompt appears.
     */
    public boolean onBackPressed() {
        if (showBoxCover) {
            return true;
        }
        if (wrongVideoFragment != null && wrongVideoFragment.isVisible()) {
            return true;
        }

        // Wrong-question review cannot be left with back; ivBack's handler commits the answer
        // instead.
        if (queFragment != null && rnType == 2 && queFragment.isVisible()) {
            return true;
        }

        // During a challenge (rnType 1), cancelling the dialog leaves the room, or simply finishes
        // when a record was already saved. Confirming restarts the page's countdown.
        if (queFragment != null && rnType == 1 && queFragment.isVisible()) {
            dialogHelper.showExitDialog(context, "对局正在进行中，是否退出", "退出", "继续答题", new IAiDialogHelper.IDialogClickListener() {
                @Override
                public void onClickCancel() {
                    if (isSubCommitSuccess) {
                        classRoomProcessInterface.finishActivity();
                    } else {

                        leaveClassRoom();
                    }
                }

                @Override
                public void onClickConfirm() {
                    if (queFragment != null && queFragment.isVisible()) {
                        queFragment.nativeCallRnMethod("countDownState", 1, "continue");
                        queFragment.onResume();
                    }
                }
            });
            // The countdown and the page are paused after the dialog is created, so nothing runs
            // while the learner decides.
            if (queFragment != null && queFragment.isVisible()) {
                queFragment.nativeCallRnMethod("countDownState", 1, "pause");
                queFragment.onPause();
            }
            return true;
        }
        // A pending red packet takes priority: it is collected and the video is paused without
        // marking the pause as the user's.
        if (classRoomProcessInterface.getLedPacketNotLended()) {
            classRoomProcessInterface.getLedPacket();
            onPauseMethod(false);
        } else {
            onPause();
            // Unfinished ND4044013 lessons with a reward show reward progress as the exit prompt,
            // unless the next-lesson page is already on screen. Every other case shows the plain
            // exit dialog.
            if (code.equals("ND4044013") && aiCartoonInfoEntity != null && aiCartoonInfoEntity.getIsfinish() < 2
                    && aiCartoonInfoEntity.getLessonrewardid() > 0 && !ComStudyNextFragment.isAddToActivity(classRoomProcessInterface.classRoomActivity())) {
                goRewardProgress();
            } else {
                showExitDialog();
            }
        }

        return true;
    }

    /**
     * Shows reward progress as a type 1 reward page without a close button. Its two buttons come
     * back through onRewardButtonClick as which 1 (leave) and 2 (keep learning).
     */
    private void goRewardProgress() {
        RewardConfig config = new RewardConfig();
        config.isPortrait = false;
        config.lessonId = aiCartoonInfoEntity.lessonid;
        config.type = 1;
        config.showClose = false;
        config.leftBtnText = "不学了";
        config.rightBtnText = "继续学习";

        RewardParams rewardParams = new RewardParams();
        rewardParams.setProgress(aiCartoonInfoEntity.lessonrewardprogress);
        ComStudyRewardFragment.addToActivity(classRoomProcessInterface.classRoomActivity(), R.id.flRewardLayout, config, rewardParams);
    }

    /**
     * type 1 is the exit progress page from goRewardProgress and type 2 is the reward page from
     * goCourseReward. For type 1, button 1 submits and leaves, and button 2 removes the page and
     * resumes. For type 2, button 1 opens the game page and button 2 opens the next lesson.
     */
    public void onRewardButtonClick(int type, int which) {
        if (type == 1) {
            if (which == 1) {
                commitExit();
            } else if (which == 2) {
                ComStudyRewardFragment.removeFromActivity(classRoomProcessInterface.classRoomActivity());
                studyResume();
            }
        } else if (type == 2) {
            if (which == 1) {
                ARouter.getInstance().build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", true)
                        .navigation(context);
                classRoomProcessInterface.finishActivity();
            } else if (which == 2) {
                //前往练习
                ComStudyRewardFragment.removeFromActivity(classRoomProcessInterface.classRoomActivity());
                ComInterludeCommonActivity.actionLaunch(context, aiCartoonInfoEntity.getNextdata());
                classRoomProcessInterface.finishActivity();
            }
        }

    }

    /**
     * Type 0 is the lesson box: closing it clears the flag that blocked back presses and resumes
     * the player directly. Closing the type 2 reward page ends the activity; other types do
     * nothing.
     */
    public void onRewardClose(int type) {
        if (type == 0) {
            showBoxCover = false;
            baseVideoView.resume();
        } else if (type == 2) {
            classRoomProcessInterface.finishActivity();
        }
    }

    /**
     * Cancel submits and leaves through commitExit; confirm resumes both the dialogs and the
     * video.
     */
    private void showExitDialog() {
        dialogHelper.showExitDialog(context, "老师正在上课，确定退出教室吗?", "退出", "再看一会", new IAiDialogHelper.IDialogClickListener() {
            @Override
            public void onClickCancel() {
                commitExit();
            }

            @Override
            public void onClickConfirm() {
                studyResume();
            }
        });
    }

    /**
     * Finishes without another submission when a record was already saved. Node ND4044007 always
     * submits again through leaveClassRoom.
     */
    private void commitExit() {
        if (isSubCommitSuccess && !"ND4044007".equals(code)) {
            classRoomProcessInterface.finishActivity();
            return;
        }
        leaveClassRoom();
    }

    /**
     * Clears the user pause first, because resumeVideoPlayer refuses to resume while the activity
     * reports a user pause.
     */
    private void studyResume() {
        setUserPause(false);
        resumeOther();
        resumeVideoPlayer(true);
    }

    /**
     * Gives the policy the leave data and a full study record, so a record is submitted even when
     * leaving mid-video.
     */
    private void leaveClassRoom() {
        LeaveClassRoomEntity leaveClassRoomEntity = new LeaveClassRoomEntity();
        leaveClassRoomEntity.isBackVideo = isBackVideo;
        leaveClassRoomEntity.videoCurrentPosition = baseVideoView.getCurrentPosition();
        leaveClassRoomEntity.nodeId = nodeId;
        if (aiCartoonInfoEntity != null) {
            leaveClassRoomEntity.lessonId = aiCartoonInfoEntity.lessonid;
        }
        nodeProcessView.leaveClassRoom(classMarkHelper,leaveClassRoomEntity, getStudyComData());
    }

    /**
     * Pads unanswered questions, builds the record, lets the helper refresh its audio data, and
     * sends it with the stage. The result comes back through commitStudySuccess with the same
     * stage.
     */
    public void commitStudyCom(boolean isFinish, int commitStage) {
        checkCommitQuestion();
        AiStudyComplete studyComData = getStudyComData();
        refreshStudyAudio(studyComData);
        classRoomProcessInterface.commitStudyRecord(isFinish, commitStage, studyComData);
    }

    private void refreshStudyAudio(AiStudyComplete aiStudyComplete) {
        classMarkHelper.refreshStudyAudio(aiStudyComplete);
    }

    /**
     * Chooses the action from the dialog's text: "继续任务" or "开始任务" move on to the next lesson
     * screen, "完成任务" finishes, and any other text does nothing.
     */
    private void doPublishTaskAction(View view, AiPublishTaskDialog dialog, int which) {
        String str = dialog.getContent();
        switch (str) {
            case "继续任务":
            case "开始任务":
                showTransitionSlice();
                break;
            case "完成任务":
                classRoomProcessInterface.finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Back on a success dialog of show type 1 resumes the video, and on any other success dialog
     * it finishes. Back on a failure dialog acts as button 2, which leaves. Any other dialog
     * finishes once the video is complete, or else is treated as a normal back press.
     */
    @Override
    public void onBackpress(Dialog dialog) {
        if (dialog instanceof AiSuccessSliceDialog) {
            if (((AiSuccessSliceDialog) dialog).getShowType() == 1) {
                videoResume();
                return;
            } else {
                classRoomProcessInterface.finishActivity();
                return;
            }
        }
        if (dialog instanceof AiFailureSliceDialog) {
            doFailureSliceAction(null, (AiFailureSliceDialog) dialog, 2);
        } else {
            if (isVideoComplete) {
                classRoomProcessInterface.finishActivity();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * Sends each dialog click to the handler for that dialog's class; clicks from other dialog
     * classes are ignored.
     */
    @Override
    public void onClick(View view, Dialog dialog, int which) {
        if (dialog instanceof AiPublishTaskDialog) {
            doPublishTaskAction(view, (AiPublishTaskDialog) dialog, which);
        } else if (dialog instanceof AiFailureSliceDialog) {
            doFailureSliceAction(view, (AiFailureSliceDialog) dialog, which);
        } else if (dialog instanceof AiReviewDialog) {
            doReviewAction(view, (AiReviewDialog) dialog, which);
        } else if (dialog instanceof AiSuccessSliceDialog) {
            doSuccessSliceAction(view, (AiSuccessSliceDialog) dialog, which);
        } else if (dialog instanceof AiTransitionChallengeSliceDialog) {
            doChallengeTransitionAction(view, (AiTransitionChallengeSliceDialog) dialog, which);
        } else if (dialog instanceof AiChallengeResultDialog) {
            doChallengeResultAction(view, (AiChallengeResultDialog) dialog, which);
        }
    }

    private void doReviewAction(View view, AiReviewDialog dialog, int which) {
        showTransitionSlice();
    }

    /**
     * Show type 1 is the medal progress view from showMedalProcess and only resumes the video.
     * Otherwise button 1 acts on the dialog's current type, and any other button loads the wrong
     * questions for review.
     */
    private void doSuccessSliceAction(View view, AiSuccessSliceDialog dialog, int which) {
        if (dialog.getShowType() == 1) {
            videoResume();
            return;
        }
        if (which == 1) {
            if (dialog.getCurrentType() == 2) {
                if (isVideoComplete) {
                    if (isBackVideo) {
                        dialogHelper.showReviewDialog(context, this);
                    } else {
                        classRoomProcessInterface.finishActivity();
                    }
                } else {
                    videoResume();
                }
            } else if (dialog.getCurrentType() == 1) {
                if (isVideoComplete) {
                    classRoomProcessInterface.finishActivity();
                } else {
                    videoResume();
                }
            } else {
                showTransitionSlice();
            }
        } else {
            // Node ND4044007 asks for wrong questions with node id "0"; every other node uses its
            // own node id.
            classRoomProcessInterface.getWrongList(String.valueOf(aiCartoonInfoEntity.lessonid), "ND4044007".equals(code) ? "0" : nodeId);
        }
    }

    /**
     * Opens the challenge questions saved in the transition dialog, using rnType 1.
     */
    private void doChallengeTransitionAction(View view, AiTransitionChallengeSliceDialog dialog, int which) {
        doShowQueFragment(dialog.restoreAnswerData(), dialog.restoreTimeQue(), 1);
    }

    /**
     * Button 0 continues, unless this was the last question of node ND4044007 on a first viewing,
     * in which case the record is submitted. For other buttons, current type 1 retries the same
     * mark's questions with fresh earlier answers. A right state of 1 shows the saved challenge
     * report, and otherwise the same continue-or-submit rule applies.
     */
    private void doChallengeResultAction(View view, AiChallengeResultDialog dialog, int which) {
        if (which == 0) {
            if ("ND4044007".equals(code) && isLastProblems && !isBackVideo) {
                commitStudyCom(true, 2);
            } else {
                videoResume();
            }
        } else {
            if (dialog.getCurrentType() == 1) {
                doShowQueFragment(getAnswerData(currentTimeQue), currentTimeQue, 1);
            } else {
                if (dialog.getRightState() == 1) {
                    showSuccessDialog(challengeAiCompleteReport);
                } else {
                    if ("ND4044007".equals(code) && isLastProblems && !isBackVideo) {
                        commitStudyCom(true, 2);
                    } else {
                        videoResume();
                    }
                }
            }
        }
    }

    /**
     * Collects the stored answers for a mark's questions, in question order. Questions with no
     * answer are skipped, so an unanswered mark gives an empty list.
     */
    private List<AiClassComQue> getAnswerData(WareMark lastTimeQue) {
        List<AiClassComQue> answerData = new ArrayList<>();
        List<AiQuestion> questionList = classMarkHelper.getQuestionList(lastTimeQue);
        for (AiQuestion aiQuestion : questionList) {
            AiClassComQue aiClassComQue = (AiClassComQue) classMarkHelper.getAnswerData().get(aiQuestion.id + aiQuestion.nodeId);
            if (aiClassComQue != null) {
                answerData.add(aiClassComQue);
            }
        }
        return answerData;
    }

    /**
     * Handles the failure dialog's buttons. 0 closes it and moves on once the video is complete,
     * otherwise resumes. 1 loads wrong questions. 2 leaves, or just finishes when a record was
     * saved after completion. 3 replays from 0. Any other value does nothing.
     */
    private void doFailureSliceAction(View view, AiFailureSliceDialog dialog, int which) {
        switch (which) {
            case 0:
                //关闭
                if (isVideoComplete) {
                    showTransitionSlice();
                } else {
                    videoResume();
                }
                break;
            case 1:
                //回看错题
                classRoomProcessInterface.getWrongList(String.valueOf(aiCartoonInfoEntity.lessonid), "ND4044007".equals(code) ? "0" : nodeId);
                break;
            case 2:
                if (isSubCommitSuccess && isVideoComplete) {
                    classRoomProcessInterface.finishActivity();
                    return;
                }
                leaveClassRoom();
                break;
            case 3:
                // Clears beforeTime so the first mark can fire again after the replay.
                beforeTime = -1;
                restartStudy();
                break;
            default:
                break;
        }
    }

    /**
     * Moves on after the node. ND4044013 lessons whose next link is another ND4044013 lesson get a
     * next-lesson page. Every other case opens the next lesson screen and finishes. Nothing
     * happens before aiCourseInfo has stored the lesson.
     */
    public void showTransitionSlice() {

        if (aiCartoonInfoEntity == null) {
            return;
        }

        NextData nextData = aiCartoonInfoEntity.getNextdata();
        if (code.equals("ND4044013") && nextData != null && !TextUtils.isEmpty(nextData.url) && nextData.url.contains("ND4044013")) {
            ComStudyNextFragment nextFragment = ComStudyNextFragment.addToActivity(classRoomProcessInterface.classRoomActivity(), R.id.flRewardLayout, false);
            nextFragment.setActionListener(new ComStudyNextFragment.ActionListener() {
                @Override
                public void onButtonClick(int type) {
                    if (type == 1) {
                        //继续学习
                        ComStudyNextFragment.removeFromActivity(classRoomProcessInterface.classRoomActivity());

                        // Continuing clears the playback flags and opens the classroom route again
                        // for the same node and code.
                        beforeTime = -1;
                        isPauseVideo = false;
                        isVideoComplete = false;
                        isSubCommitSuccess = false;
                        ARouter.getInstance().build("/qkrn/tv/classroom")
                                .withString("nodeId", nodeId)
                                .withString("code", code)
                                .navigation(context);
                    } else if (type == 2) {
                        ComInterludeCommonActivity.actionLaunch(context, aiCartoonInfoEntity.getNextdata());
                        classRoomProcessInterface.finishActivity();
                    }
                }

                @Override
                public void onClose() {
                    //跳过
                    ComInterludeCommonActivity.actionLaunch(context, aiCartoonInfoEntity.getNextdata());
                    classRoomProcessInterface.finishActivity();
                }

            });
        } else {
            ComInterludeCommonActivity.actionLaunch(context, nextData);
            classRoomProcessInterface.finishActivity();
        }
    }

    public void rewardComplete() {
        showTransitionSlice();
    }

    /**
     * Handles the server reply to a study record. Stage 1 closes the question page and then shows
     * an unclaimed full medal or resumes an unfinished video. Otherwise type 1 finishes, type 4
     * shows the challenge result, type 3 opens the reward or practice flow, and any remaining case
     * goes to the node policy.
     */
    public void commitStudySuccess(AiCompleteReport aiCompleteReport, int type, boolean isSubCommitSuccess, int commitStage) {
        this.isSubCommitSuccess = isSubCommitSuccess;
        // Node credit is cleared once it has been submitted for a watched-back or completed video,
        // so it is not counted twice.
        problemsStatus = aiCompleteReport.error;
        emptyNodeCredit();
        if (commitStage == 1) {
            hideFragment();
            if (aiMedalEntity != null && aiMedalEntity.id != 0 && aiMedalEntity.process == 100 && 1 != aiMedalEntity.state) {
                showMedalCompleteDialog(aiCompleteReport);
                return;
            }
            if (!isVideoComplete) {
                videoResume();
                return;
            }
        }
        // A medal at 100 whose state is not 1 is shown first, except for challenge submissions
        // (type 4), which show their own result dialog.
        if (aiMedalEntity != null && aiMedalEntity.id != 0 && aiMedalEntity.process == 100 && 1 != aiMedalEntity.state && type != 4) {
            showMedalCompleteDialog(aiCompleteReport);
            return;
        }
        if (aiCompleteReport.medal != null) {
            aiMedalEntity = aiCompleteReport.medal;
        }
        if (type == 1) {
            finishClassRoom();
        } else if (type == 4) {
            this.challengeAiCompleteReport = aiCompleteReport;
            onPause();
            dialogHelper.showChallengeResultDialog(context, 0, aiChallengeEntity, 1, this);
        } else if (!isBackVideo && type == 3) {
            goCourseReward();
        } else if (code.equals("ND4044013") && type == 2) {
            if (queAfterVideo) {
                goToSyncPractise();
            } else {
                goCourseReward();
            }

        } else {
            StudyRecordPolicyEntity studyRecordEntity = new StudyRecordPolicyEntity();
            studyRecordEntity.isBackVideo = isBackVideo;
            studyRecordEntity.problemsStatus = problemsStatus;
            studyRecordEntity.process = process;
            studyRecordEntity.isVideoComplete = isVideoComplete;
            studyRecordEntity.lessonId = aiCartoonInfoEntity.lessonid;
            studyRecordEntity.nextData = aiCartoonInfoEntity.getNextdata();
            studyRecordEntity.bgUrl = bgUrl;
            nodeProcessView.commitStudyRecordSuccess(aiCompleteReport, studyRecordEntity, dialogHelper, classMarkHelper,aiMedalEntity);
        }
    }

    /**
     * 拼接视频播放完成后的题目id
     */
    private String assembleQIdsAfterVideo() {
        StringBuilder str = new StringBuilder();
        for (String id : aiCartoonInfoEntity.getResource().qid.get(0).list) {
            str.append(id).append(",");
        }
        return str.toString();
    }

    /**
     * Pauses before the dialog. The medal from the report replaces the stored one only after the
     * dialog is built, so the dialog is shown with the medal as it was before.
     */
    private void showMedalCompleteDialog(AiCompleteReport aiCompleteReport) {
        onPause();
        showSuccessDialog(aiCompleteReport);
        if (aiCompleteReport.medal != null) {
            aiMedalEntity = aiCompleteReport.medal;
        }
    }

    /**
     * Leaves the teacher comment dialog in charge when it is open; otherwise finishes at once.
     */
    private void finishClassRoom() {
        if (!dialogHelper.isShowing(dialogHelper.getTvEvaluateDialog())) {
            classRoomProcessInterface.finishActivity();
        }
    }

    /**
     * The in-page reward is used for ND4044013 lessons whose reward can be received and is
     * undrawn; its right button says "去练习" when a next link exists. Otherwise a lesson reward id
     * opens the reward activity, and with neither the learner moves on.
     */
    private void goCourseReward() {
        if (code.equals("ND4044013") && aiCartoonInfoEntity.getLessonrewardid() > 0
                && aiCartoonInfoEntity.iscanreceive == 1 && aiCartoonInfoEntity.lessonisdraw == 0) {
            RewardConfig config = new RewardConfig();
            config.isPortrait = false;
            config.lessonId = aiCartoonInfoEntity.lessonid;
            config.type = 2;
            config.showClose = true;
            config.leftBtnText = "前往查看";
            if (aiCartoonInfoEntity.getNextdata() != null && !TextUtils.isEmpty(aiCartoonInfoEntity.getNextdata().url)) {
                config.rightBtnText = "去练习";
            } else {
                config.rightBtnText = "完成";
            }

            ComStudyRewardFragment.addToActivity(classRoomProcessInterface.classRoomActivity(), R.id.flRewardLayout, config);
        } else if (aiCartoonInfoEntity.getRewardid() > 0) {
            RnAiCourseRewardActivity.actionLuancher(context, String.valueOf(aiCartoonInfoEntity.lessonid), nodeId);
        } else {
            showTransitionSlice();
        }
    }

    /**
     * ND4044013 nodes with after-video practice keep their credit for the practice page. Other
     * nodes drop it once watched back or complete.
     */
    private void emptyNodeCredit() {
        if (code.equals("ND4044013") && queAfterVideo) {
            return;
        }
        if (isBackVideo) {
            nodeCredit = 0;
        } else if (isVideoComplete) {
            nodeCredit = 0;
        }
    }

    public void showSuccessDialog(AiCompleteReport aiCompleteReport) {
        DialogHelper.showSuccessMedalDialog(classRoomProcessInterface, aiCompleteReport, dialogHelper, aiMedalEntity, context, this);
    }

    /**
     * 宝箱领取完成回调，更新积分与排行
     *
     * @param uids    userId
     * @param credits 分数
     */
    public void rewardPageClose(String uids, String credits) {
        if (TextUtils.isEmpty(uids) || TextUtils.isEmpty(credits)) {
            return;
        }
        String[] uidArray = uids.split(",");
        String[] creditayyay = credits.split(",");
        if (uidArray.length != creditayyay.length) {
            return;
        }
        copyRankNewUserData();
        for (int i = 0; i < creditayyay.length; i++) {
            // Non-numeric credit text goes through AppUtil.string2Int rather than
            // Integer.parseInt.
            updateCredit(uidArray[i], AppUtil.string2Int(creditayyay[i]));
        }
        aiAnimatorCover.setFlower(totalCredit);
        updateRank();
    }

    /**
     * Adds red-packet credits by index without the empty and length checks that rewardPageClose
     * has. The current user's share also goes into the total and node credit, and the video
     * resumes before the ranking is refreshed.
     */
    public void redPacketPageClose(String uids, String credits) {
        String[] uidArray = uids.split(",");
        String[] creditayyay = credits.split(",");
        isPauseVideo = false;
        videoResume();
        copyRankNewUserData();
        for (int i = 0; i < creditayyay.length; i++) {
            List<RobotUser> robotUsers = classMarkHelper.getRobotUsers();
            for (int j = 0; j < robotUsers.size(); j++) {
                if (robotUsers.get(j).uid.equals(uidArray[i])) {
                    if (robotUsers.get(j).uid.equals(UserInfoCache.getInstance().getCurrUid())) {
                        totalCredit += AppUtil.string2Int(creditayyay[i]);
                        nodeCredit += AppUtil.string2Int(creditayyay[i]);
                    }
                    robotUsers.get(j).credit += AppUtil.string2Int(creditayyay[i]);
                    break;
                }
            }
        }
        updateRank();
        aiAnimatorCover.setFlower(totalCredit);
    }


    /**
     * Adds credit to the first classmate with this uid, and to the flower total when that
     * classmate is the current user. Unknown uids change nothing.
     */
    private void updateCredit(String uid, int credit) {
        for (RobotUser robotUser : classMarkHelper.getRobotUsers()) {
            if (TextUtils.equals(uid, robotUser.uid)) {
                if (TextUtils.equals(robotUser.uid, UserInfoCache.getInstance().getCurrUid())) {
                    totalCredit += credit;
                }
                robotUser.credit += credit;
                break;
            }
        }
    }

    /**
     * Plays, pauses or stops the video on request from the question page. During a challenge and
     * after the last question of ND4044007 on a first viewing, the request is ignored. "play" is
     * ignored while the exit dialog or a reward page is shown, and any other text does nothing.
     */
    public void setVideoPlayerStatus(String data) {
        //挑战模式，统一通过rn方法控制播放器
        if (currentTimeQue != null && 12 == currentTimeQue.type) {
            return;
        }
        if ("ND4044007".equals(code) && isLastProblems && !isBackVideo) {
            return;
        }
        if (TextUtils.equals(data, "play")) {
            if (dialogHelper.isShowing(dialogHelper.getExitDialog()) || ComStudyRewardFragment.isAddToActivity(classRoomProcessInterface.classRoomActivity())) {
                return;
            }
            isPauseVideo = false;
            videoResume();
        } else if (TextUtils.equals("pause", data)) {
            onPause();
        } else if (TextUtils.equals("stop", data)) {
            baseVideoView.stop();
        }
    }

    /**
     * The no-argument form marks the pause as the user's.
     */
    public void onPause() {
        onPauseMethod(true);
    }

    public void onPause(boolean isUserPause) {
        onPauseMethod(isUserPause);
    }

    /**
     * Pauses the current dialog, the video and the question countdown together. The order does not
     * matter here, but all three must run so nothing keeps counting during the pause.
     */
    private void onPauseMethod(boolean isUserPause) {
        Dialog dialog = dialogHelper.getCurrentDialog();
        if (dialogHelper.isShowing(dialog) && (dialog instanceof BaseAiDialog)) {
            ((BaseAiDialog) dialog).onPause();
        }
        videoPause(isUserPause);
        if (queFragment != null) {
            queFragment.nativeCallRnMethod("countDownState", 1, "pause");
        }

    }

    /**
     * Resumes a paused dialog, and restarts the question countdown only when the page is shown, no
     * exit dialog is open and recording permission was not denied. The video itself is left alone.
     */
    public void resumeOther() {
        //课程弹窗页面的暂停和恢复
        Dialog dialog = dialogHelper.getCurrentDialog();
        if (dialogHelper.isShowing(dialog) && (dialog instanceof BaseAiDialog)) {
            ((BaseAiDialog) dialog).onResume();
        }
        //答题页面的暂停和恢复
        if (queFragment != null && queFragment.rnViewIsShow() && !dialogHelper.isShowing(dialogHelper.getExitDialog()) && isRecordPermission) {
            queFragment.nativeCallRnMethod("countDownState", 1, "continue");
        }
    }

    /**
     * Resumes the video only when nothing on top needs it paused: a wrong-question video, an open
     * question page (when asked to check), an exit dialog, a reward page, any showing dialog, or a
     * user pause.
     */
    public void resumeVideoPlayer(boolean isNeedCheckRnPlayer) {
        if (wrongVideoFragment != null && wrongVideoFragment.isVisible() ||
                isNeedCheckRnPlayer && queFragment != null && queFragment.rnViewIsShow() ||
                dialogHelper.isShowing(dialogHelper.getExitDialog()) ||
                ComStudyRewardFragment.isAddToActivity(classRoomProcessInterface.classRoomActivity())) {
            return;
        }

        if (dialogHelper.isShowing(dialogHelper.getCurrentDialog()) || classRoomProcessInterface.classRoomActivity().getUserPause()) {
            return;
        }
        videoResume();
    }

    /**
     * Drops pending ranking and cover callbacks and releases the adapter and dialogs. The views
     * stay referenced, so no method should run after this.
     */
    public void onDestroy() {
        rlStudentList.removeCallbacks(closeStudyAdapter);
        if (aiAnimatorCover != null) {
            aiAnimatorCover.getView().removeCallbacks(controllerVisibility);
        }
        if (studentAdapter != null) {
            studentAdapter.onDestroy();
        }

        if (dialogHelper != null) {
            dialogHelper.onDestroy();
        }
    }

    /**
     * Stores the wrong questions for later padding and opens them for review.
     */
    public void getWrongList(List<AiQuestion> questionlist) {
        wrongList = questionlist;
        doShowWrongQueFragment(questionlist);
    }

    /**
     * Offers restart, wrong-question review and close, without a message, after a first viewing
     * that had wrong answers.
     */
    public void onFailureVideoSliceComplete() {
        Logger.d("AI 非回看答题有错误");
        showFailureSliceDialog(false, 3, 1, 0);
    }

    /**
     * Adds a zero-score placeholder for each reviewed question the learner did not submit, then
     * clears the stored list. wrongCommit therefore sends every reviewed question once.
     */
    public void checkWrongCommitQuestion(ArrayList<AiClassComQue> aiClassComQue, ArrayList<String> qids) {
        for (AiQuestion aiQuestion : wrongList) {
            if (!qids.contains(aiQuestion.id)) {
                AiClassComQue aiClassComQue1 = new AiClassComQue();
                aiClassComQue1.credit = 0;
                aiClassComQue1.time = 0;
                aiClassComQue1.qid = aiQuestion.id;
                aiClassComQue1.qtype = Integer.valueOf(aiQuestion.qtype);
                aiClassComQue1.qchoice = Integer.valueOf(aiQuestion.qchoice);
                aiClassComQue1.answer = "";
                aiClassComQue1.choice = "";
                aiClassComQue1.scores = 0;
                aiClassComQue1.isRight = 0;
                aiClassComQue1.isvoice = aiQuestion.isvoice;
                aiClassComQue1.wnums = 0;
                aiClassComQue1.type = 0;
                aiClassComQue1.totalcredit = 0;
                aiClassComQue1.nodeid = "";
                aiClassComQue1.audioRes = new ArrayList<>();
                aiClassComQue1.isEvaluation = 0;
                aiClassComQue1.markid = "";
                aiClassComQue.add(aiClassComQue1);
            }
        }
        wrongList.clear();
    }

    /**
     * Adds a zero-score placeholder, tagged with the mark type and mark id, for each question of a
     * type 1 or 12 mark that has no entry in the shared answer map. Existing answers are left
     * alone, so calling it twice adds nothing new.
     */
    public void checkCommitQuestion() {

        LinkedHashMap<String, AiClassComQue> mAnswerData = classMarkHelper.getAnswerData();
        for (WareMark wareMark : markList) {
            if (wareMark.type == 1 || wareMark.type == 12) {
                List<AiQuestion> aiQuestions = classMarkHelper.getQuestionList(wareMark);
                if (aiQuestions != null) {
                    for (AiQuestion aiQuestion : aiQuestions) {
                        if (!mAnswerData.containsKey(aiQuestion.id + aiQuestion.nodeId)) {
                            AiClassComQue aiClassComQue1 = new AiClassComQue();
                            aiClassComQue1.credit = 0;
                            aiClassComQue1.time = 0;
                            aiClassComQue1.qid = aiQuestion.id;
                            aiClassComQue1.qtype = Integer.valueOf(aiQuestion.qtype);
                            aiClassComQue1.qchoice = Integer.valueOf(aiQuestion.qchoice);
                            aiClassComQue1.answer = "";
                            aiClassComQue1.choice = "";
                            aiClassComQue1.scores = 0;
                            aiClassComQue1.isRight = 0;
                            aiClassComQue1.isvoice = aiQuestion.isvoice;
                            aiClassComQue1.wnums = 0;
                            aiClassComQue1.type = wareMark.type;
                            aiClassComQue1.totalcredit = 0;
                            aiClassComQue1.nodeid = aiQuestion.nodeId;
                            aiClassComQue1.audioRes = new ArrayList<>();
                            aiClassComQue1.isEvaluation = 0;

                            aiClassComQue1.markid = String.valueOf(wareMark.id);
                            mAnswerData.put(aiQuestion.id + aiQuestion.nodeId, aiClassComQue1);
                        }
                    }
                }
            }
        }
    }

    public void getWrongListFailure() {
        if (dialogHelper != null) {
            dialogHelper.showDialog(dialogHelper.getCurrentDialog());
        }

    }

    public void setWrongVideoFragment(RnAiVideoSliceFragment videoFragment) {
        this.wrongVideoFragment = videoFragment;
    }

    /**
     * Positions are whole seconds; the helper picks the target. A positive target clears
     * beforeTime so a mark there can fire. The seek only happens when the target is above 0 and at
     * most the duration.
     */
    @Override
    public void advanceSeek() {
        long advancePosition = classMarkHelper.getAdvanceSeek((int) (baseVideoView.getCurrentPosition() / 1000), (int) (baseVideoView.getDuration() / 1000));
        if (advancePosition > 0) {
            beforeTime = -1;
        }
        if (0 < advancePosition && advancePosition <= (baseVideoView.getDuration() / 1000)) {
            baseVideoView.seekTo((int) (advancePosition * 1000));
        }
    }

    @Override
    public void retreatSeek() {
        // Unlike advanceSeek, the target must be strictly below the duration.
        long retreatPosition = classMarkHelper.getRetreatSeek((int) (baseVideoView.getCurrentPosition() / 1000), (int) (baseVideoView.getDuration() / 1000));
        if (retreatPosition > 0) {
            beforeTime = -1;
        }
        if (0 < retreatPosition && retreatPosition < (baseVideoView.getDuration() / 1000)) {
            baseVideoView.seekTo((int) (retreatPosition * 1000));
        }
    }

    /**
     * Shows the medal progress as a success dialog of show type 1. doSuccessSliceAction and
     * onBackpress treat that type as "resume the video".
     */
    @Override
    public void showMedalProcess() {
        AiCompleteReport aiCompleteReport = new AiCompleteReport();
        aiCompleteReport.medal = aiMedalEntity;
        aiCompleteReport.isEndNode = false;
        aiCompleteReport.showType = 1;
        aiCompleteReport.bgUrl = bgUrl;
        showSuccessDialog(aiCompleteReport);
    }

    @Override
    public void topBottomVisible(boolean visibility) {
        // Cover bars toggle only while playing or in player state 4; in any other state the
        // request is ignored.
        boolean isStop = baseVideoView.getState() == 4;
        boolean isPlaying = baseVideoView.isPlaying();
        if (isPlaying || isStop) {
            aiAnimatorCover.setTopBottomVisible(visibility);
        }

    }

    @Override
    public void ivBackProcess() {
        onBackPressed();
    }

    /**
     * Toggles pause and resume. A stop request while playing also sets the cover's stop flag,
     * except on ND4044013. The -99005 event reads that flag to open the failure dialog.
     */
    @Override
    public void restartPause(boolean isStop) {
        if (baseVideoView.isPlaying()) {
            if (isStop) {
                if (!code.equals("ND4044013")) {
                    aiAnimatorCover.setClickStop(true);
                }
            }
            videoPause(true);
        } else {
            videoResume();
        }
    }

    /**
     * Pauses through the activity. Whenever the question page is shown, the pause is recorded as a
     * user pause whatever the caller passed, so resumeVideoPlayer keeps the video still until the
     * page is gone.
     */
    private void videoPause(boolean isUserPause) {
        if (baseVideoView != null) {
            classRoomProcessInterface.classRoomActivity().pauseVideo();
            boolean isRnShow = queFragment == null ? false : queFragment.rnViewIsShow();
            isUserPause = isRnShow ? isRnShow : isUserPause;
            classRoomProcessInterface.classRoomActivity().setUserPause(isUserPause);
        }
    }


    /**
     * Clears the user pause before resuming; a remaining user pause would block later
     * resumeVideoPlayer calls.
     */
    private void videoResume() {
        if (baseVideoView != null) {
            setUserPause(false);
            classRoomProcessInterface.classRoomActivity().resumeVideo();
        }
    }

    private void setUserPause(boolean isUserPause) {
        classRoomProcessInterface.classRoomActivity().setUserPause(isUserPause);
    }

    /**
     * Maps a 0–100 seek bar value to milliseconds; 25 on a 200000 ms video seeks to 50000. A
     * paused video is resumed first.
     */
    @Override
    public void trackTouchSeekBar(int progress) {
        //让视频恢复播放状态
        if (!baseVideoView.isPlaying()) {
            videoResume();
        }
        int currtentPlayedPos = (int) (baseVideoView.getDuration() * progress / 100f);
        baseVideoView.seekTo(currtentPlayedPos);
    }

    @Override
    public void playProgress(long position, long bufferedPosition) {

    }

    @Override
    public void videoPlayStatus(int status) {

    }

    @Override
    public boolean isPlaying() {
        return baseVideoView.isPlaying();
    }

    @Override
    public void videoSeek(boolean userSeek, int postion) {
    }

    public void setAiAnimatorCover(AiAnimatorCover animatorCover) {
        aiAnimatorCover = animatorCover;
        aiAnimatorCover.setCoverListener(this);
    }

    public void setQkVideoPlayer(BaseVideoView qkVideoPlayer) {
        baseVideoView = qkVideoPlayer;
    }

    public void continueStudy() {
        showTransitionSlice();
    }


    /**
     * true is for while the question page is shown: flower and medal groups are hidden and the
     * back button appears. false restores them after the page closes. In both cases playback nodes
     * and ND4044013 toggle only the indicator.
     */
    public void controlWidgetVisible(boolean hideRn) {
        if (hideRn) {
            ivBack.setVisibility(View.VISIBLE);
            aiAnimatorCover.setIsShowFlowerGroup(false);
            aiAnimatorCover.setIsShowMedalGroup(false);
            if (isBackVideo || code.equals("ND4044013")) {
                aiAnimatorCover.setIsShowIndicatorView(false);
            } else {
                aiAnimatorCover.setGoneGroup();
            }
        } else {
            aiAnimatorCover.setIsShowFlowerGroup(true);
            if (aiCartoonInfoEntity.getMedalid() != 0) {
                aiAnimatorCover.setIsShowMedalGroup(true);
            }
            ivBack.setVisibility(View.GONE);
            if (isBackVideo || code.equals("ND4044013")) {
                aiAnimatorCover.setIsShowIndicatorView(true);
            } else {
                aiAnimatorCover.setIsShowGroup(true);
            }
        }
    }


    /**
     * Restores the cover and tells the page its answer was received. Nothing happens when no
     * question page was ever created.
     */
    public void hideFragment() {
        if (queFragment != null) {
            controlWidgetVisible(false);
            queFragment.nativeCallRnMethod("commitAnswerFinish", 1, "");
        }
    }

    public void goneBg() {
        aiAnimatorCover.setCoverVisibility(View.GONE);
        setIvBackVisible(false);
    }

    public void setIvBackVisible(boolean flag) {
        ivBack.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives calls from the question page. The qid and nodeId remembered from sendQuestionInfo
     * tag the next speech evaluation. Inside this listener that nodeId shadows the outer node id.
     */
    private RnCallActListenerImpl defaultRnCallActListener = new RnCallActListenerImpl() {
        String qid = "", nodeId = "";

        @Override
        public void commitAnswer(String data) {
            super.commitAnswer(data);
            // Question pages close as soon as an answer arrives, except in wrong-question review,
            // where the page stays until review ends.
            if (queFragment != null && rnType != 2) {
                hideFragment();
            }
            List<AiAnswerBean> aiAnswerBeans = GsonUtil.GsonToList(data, AiAnswerBean.class);
            rnAnswerCom(aiAnswerBeans);
        }

        @Override
        public boolean setVideoStatus(String tag, String info) {
            setVideoPlayerStatus(info);
            return true;
        }

        @Override
        public void removeRnContent() {
            super.removeRnContent();
            removeRn();
        }

        @Override
        public void sendQuestionInfo(String info) {
            super.sendQuestionInfo(info);
            // Only messages that mention "qid" are parsed; others keep the previous question.
            if (info.contains("qid")) {
                AiRnSendQuestionEntity aiRnSendQuestionEntity = GsonUtil.GsonToBean(info, AiRnSendQuestionEntity.class);
                qid = aiRnSendQuestionEntity.qid;
                nodeId = aiRnSendQuestionEntity.nodeid;
            }
        }

        @Override
        public void ailabEvaluationResult(AilabResultEntity ailabResultEntity, String wavPath) {
            super.ailabEvaluationResult(ailabResultEntity, wavPath);
            int scores = ailabResultEntity.score;
            // Saves the score and recording path for the remembered question, then returns the
            // evaluation to the page.
            onAudioUpload(nodeId, qid, scores, ailabResultEntity.wavPath);

            if (queFragment != null) {
                queFragment.nativeCallRnMethod("recordResult", 1, GsonUtil.GsonString(ailabResultEntity.getRnEvalResult()));
            }

        }

        @Override
        public void aiLabIdentifyResult(int isLessGrade, String content) {
            super.aiLabIdentifyResult(isLessGrade, content);
        }

        @Override
        public void recordPermissionDenied() {
            super.recordPermissionDenied();
            isRecordPermission = false;
        }
    };

    /**
     * Applies answers from the question page. Credits and the flower count are added, the answer
     * map and robot classmates are updated, and medal progress advances. Then the next step is
     * chosen: a challenge result, a wrong-question submission, or a record submission at the last
     * question or a full medal. rnType is reset to -1 only on the plain path.
     */
    public void rnAnswerCom(List<AiAnswerBean> beans) {
        if (istvCommentShow) {
            tvComment.setVisibility(View.VISIBLE);
        }
        // An empty review submission just ends the review. It resumes an unfinished video, or
        // re-shows the last dialog once the video is complete.
        if (rnType == 2 && beans.isEmpty()) {
            //错题回看，没有答题数据
            rnType = -1;
            hideFragment();
            if (!isVideoComplete) {
                videoResume();
            } else {
                if (dialogHelper.getCurrentDialog() != null) {
                    dialogHelper.showDialog(dialogHelper.getCurrentDialog());
                }
            }
            return;
        }

        // Snapshots the ranking before credits change so updateRank can diff old against new.
        copyRankNewUserData();
        ArrayList<AiClassComQue> commitWrongClassComQue = new ArrayList<>();
        ArrayList<String> qids = new ArrayList<>();
        LinkedHashMap<String, AiClassComQue> answerData = classMarkHelper.getAnswerData();
        int correctNum = 0;
        int addRobotScore = 0;
        int successNum = 0;
        int totalSize = beans.size();
        for (int i = 0; i < beans.size(); i++) {
            AiAnswerBean bean = beans.get(i);
            if (bean == null) {
                continue;
            }
            // Each answer takes the type of the mark that opened it; review answers get the last
            // mark's type if one was set.
            if (currentTimeQue != null) {
                bean.type = currentTimeQue.type;
            }
            AiClassComQue aiClassComQue = AiAnswerBean.getAnswerData(bean);
            if (rnType == 2) {
                String _qid = aiClassComQue.qid;
                commitWrongClassComQue.add(aiClassComQue);
                qids.add(_qid);
            }
            aiClassComQue.markid = this.markId;
            // Every answer adds to the shown total, but only answers from this node add to the
            // node credit.
            totalCredit += bean.credits;
            addRobotScore += bean.credits;
            if (nodeId.equals(bean.nodeid)) {
                nodeCredit += bean.credits;
            }
            // The stored answer is read before any replacement so the checks below compare against
            // the earlier attempt.
            AiClassComQue answerDataItem = answerData.get(bean.qid + bean.nodeid);
            if (isRight(bean)) {
                successNum++;
            }
            // Medal progress counts a right answer only if the question had no earlier answer or
            // the earlier one was not right, so re-answering a solved question adds nothing.
            correctNum = getCorrectCount(correctNum, bean, answerDataItem);

            // Replaces the stored answer only when the helper allows it. In review on ND4044007,
            // answers from other nodes are never written into this node's map.
            if (classMarkHelper.isNeedUpdate(answerData, bean.qid + bean.nodeid, aiClassComQue)) {
                if (rnType == 2 && "ND4044007".equals(code)) {
                    //只更新本node的答案
                    if (nodeId.equals(bean.nodeid)) {
                        answerData.put(bean.qid + bean.nodeid, aiClassComQue);
                    }
                } else {
                    answerData.put(bean.qid + bean.nodeid, aiClassComQue);
                }
            }
            updateBackAnswerQue(bean.qid + bean.nodeid, answerData.get(bean.qid + bean.nodeid));

            // Classmates react to a retry only when the earlier answer was wrong and the new one
            // is right or earns credits. First answers use the helper's per-index right answer,
            // and review never moves classmates.
            if (answerDataItem != null) {
                if (rnType != 2 && answerDataItem.isRight <= 0) {
                    if (isRight(bean) || bean.credits > 0) {
                        RobotFlowerFactory.updateRobotUser(classMarkHelper.getRobotUsers(), bean.credits);
                    }
                }
            } else {
                if (rnType != 2) {
                    boolean rightAnswer = classMarkHelper.isRightAnswer(i);
                    RobotFlowerFactory.setRobotUserFlower(classMarkHelper.getRobotUsers(), bean.credits, aiClassComQue.qtype, aiClassComQue.qchoice, rightAnswer);
                }
            }
        }
        aiAnimatorCover.setFlower(totalCredit);

        // Progress is updated before any branch, so the challenge dialog's "medal done" check sees
        // the new value.
        calculateMedalProcess(correctNum);
        if (rnType == 1 && currentTimeQue != null && 12 == currentTimeQue.type) {
            onPause();
            showChallengeResultDialog(successNum, totalSize, addRobotScore, process == 100);
            return;
        }
        if (rnType == 2) {
            //错题回看提交
            wrongCommit(addRobotScore, commitWrongClassComQue, qids);
            return;
        }
        // Submission order matters: a challenge shows its result first, review submits separately,
        // the last ND4044009 question submits, a finished unclaimed medal submits, and ND4044007's
        // last first-viewing question submits.
        if ("ND4044009".equals(code) && isLastProblems) {
            commitStudyCom(true, 2);
            return;
        }
        if (aiMedalEntity.id != 0 && aiMedalEntity.state != 1 && process == 100) {
            commitStudyCom(true, 2);
            return;
        }
        if ("ND4044007".equals(code) && isLastProblems && !isBackVideo) {
            onPause();
            commitStudyCom(true, 2);
        }

        // Reached by the plain path and by the ND4044007 submission; every earlier return keeps
        // rnType.
        rnType = -1;
    }

    /**
     * Counts the answer only if there was no earlier answer or the earlier one was not right.
     */
    private int getCorrectCount(int correctNum, AiAnswerBean bean, AiClassComQue answerDataItem) {
        if (answerDataItem != null) {
            if (answerDataItem.isRight <= 0) {
                correctNum = calculateCorrect(correctNum, bean);
            }
        } else {
            correctNum = calculateCorrect(correctNum, bean);
        }
        return correctNum;
    }

    private int calculateCorrect(int correctNum, AiAnswerBean bean) {
        return isRight(bean) ? correctNum + 1 : correctNum;
    }

    /**
     * Pads unanswered reviewed questions, then sends only the review answers, this submission's
     * credits and the medal state, with stage 2.
     */
    private void wrongCommit(int addRobotScore, ArrayList<AiClassComQue> commitWrongClassComQue, ArrayList<String> qids) {
        checkWrongCommitQuestion(commitWrongClassComQue, qids);
        AiStudyComplete aiStudyComplete = new AiStudyComplete();
        aiStudyComplete.sdata = commitWrongClassComQue;
        aiStudyComplete.type = code;
        aiStudyComplete.scredit = addRobotScore;
        aiStudyComplete.nodeId = nodeId;
        aiStudyComplete.medalid = aiMedalEntity.id;
        aiStudyComplete.lessonid = aiCartoonInfoEntity.lessonid;
        aiStudyComplete.process = process;
        aiStudyComplete.state = aiMedalEntity.state;
        refreshStudyAudio(aiStudyComplete);
        classRoomProcessInterface.wrongCorrect(aiStudyComplete, 2);
    }

    /**
     * Stops at 100. Otherwise it adds newly correct answers to the running right count and
     * recomputes progress from it and the question total, truncated to int. The same value goes to
     * the cover and the medal entity.
     */
    private void calculateMedalProcess(int srnums) {
        if (process == 100) {
            return;
        }
        this.srnums += srnums;
        process = (int) (this.srnums / total * 100.0F);
        aiAnimatorCover.setProcess(process);
        aiMedalEntity.process = process;
    }

    private boolean isRight(AiAnswerBean bean) {
        return bean.isright > 0;
    }

    /**
     * Builds the challenge summary; nothing is shown when no answers arrived.
     */
    private void showChallengeResultDialog(int successNum, int totalSize, int addRobotScore, boolean isMedalEnd) {
        if (totalSize <= 0 || successNum < 0) {
            return;
        }
        aiChallengeEntity = new AiChallengeEntity();
        aiChallengeEntity.avarUrl = UserInfoCache.getInstance().getUser().onpic;
        aiChallengeEntity.successNum = String.valueOf(successNum);
        // Percent right, truncated and kept within 0–100; 2 of 3 gives 66.67, shown as "66%".
        aiChallengeEntity.rate = Math.max(Math.min((int) (successNum * 1.0f / totalSize * 100), 100), 0) + "%";
        aiChallengeEntity.flowerNum = addRobotScore;
        aiChallengeEntity.bgUrl = bgUrl;
        boolean isAllRight = successNum == totalSize;
        // Success type 2 means all right with no medal, and 1 means all right with a finished but
        // unclaimed medal. Type 1 submits at stage 4, and commitStudySuccess shows the result
        // dialog when the server answers.
        int successType = 0;
        if (isAllRight) {
            if (aiMedalEntity.id == 0) {//没有勋章
                successType = 2;
            } else if (isMedalEnd && aiMedalEntity.state != 1) {//磨砺条跑完没领取勋章
                successType = 1;
            }
        }

        if (successType == 1) {
            commitStudyCom(false, 4);
        } else {
            dialogHelper.showChallengeResultDialog(context, isAllRight ? 0 : 1, aiChallengeEntity, successType, this);
        }

    }

    /**
     * Only watched-back sessions record answers into the helper's playback set.
     */
    private void updateBackAnswerQue(String key, AiClassComQue aiClassComQue) {
        if (!isBackVideo) {
            return;
        }
        classMarkHelper.updateBackAnswerData(key, aiClassComQue);
    }

    /**
     * Comment submitted: shows the flower toast, whose detach listener closes the comment dialog.
     */
    public void hideCommentDialog(int flowerNum) {
        showCustomToast(flowerNum);
    }

    /**
     * Shows a custom toast with the flower count, or hides the count when it is 0 or less. When
     * the toast view detaches, the lesson is marked as commented and the comment button is hidden.
     */
    public void showCustomToast(int flowerNum) {
        View view = LayoutInflater.from(context).inflate(R.layout.qkrn_toast_layout, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        ImageView iv_flower = (ImageView) view.findViewById(R.id.iv_flower);
        if (flowerNum > 0) {
            iv_flower.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("+" + flowerNum);
        } else {
            iv_flower.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
        }

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                isShowComment = 1;
                dialogHelper.dismissDialog(dialogHelper.getTvEvaluateDialog());
                tvComment.setVisibility(View.GONE);
                istvCommentShow = false;

            }
        });
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.show();
    }

    public void onAudioUpload(String nodeId, String qid, int score, String wavPath) {
        classMarkHelper.updateAudioUrl(nodeId, qid, score, wavPath);
    }

    /**
     * Pauses unless the player is in state 6, then shows the comment choices. Without comments it
     * moves on to the next lesson. Cancel restores the button, and confirm moves on in state 6 or
     * resumes otherwise.
     */
    private void showCommentDialog() {
        if (baseVideoView.getState() != 6) {
            videoPause(true);
        }
        ArrayList<String> commentContents = new ArrayList<>();
        if (commentList != null) {
            for (AiCourseComment comment : commentList) {
                commentContents.add(comment.content);
            }
        } else {
            showTransitionSlice();
            return;
        }
        dialogHelper.showEvaluteDialog(context, commentContents, new IAiDialogHelper.IDialogClickListener() {
            @Override
            public void onClickCancel() {
                if (baseVideoView.getState() != 6) {
                    tvComment.setVisibility(View.VISIBLE);
                    istvCommentShow = true;
                }
            }

            @Override
            public void onClickConfirm() {
                if (baseVideoView.getState() == 6) {
                    showTransitionSlice();
                } else {
                    videoResume();
                }
            }
        });
    }

    /**
     * Copies the shown ranking into the helper as the baseline that updateRank diffs against.
     */
    private void copyRankNewUserData() {
        classMarkHelper.copyRobotUsers(studentAdapter.getData());
    }

    /**
     * Clones each classmate with zero credit, so the red-packet page starts from zero without
     * changing the shown ranking.
     */
    private List<RobotUser> getRedPacketUserData() {
        List<RobotUser> returnList = new ArrayList<>();
        for (RobotUser robotUser : studentAdapter.getData()) {
            RobotUser cloneRobotUser = (RobotUser) robotUser.clone();
            cloneRobotUser.credit = 0;
            returnList.add(cloneRobotUser);
        }
        return returnList;
    }

    /**
     * Runs when the question page is removed. It restores the cover after 500 ms, clears the
     * question pause, refreshes the ranking and resumes the video without checking the page.
     */
    public void removeRn() {
        if (classRoomProcessInterface != null) {
            classRoomProcessInterface.rnFragmentHide();
        }
        aiAnimatorCover.getView().postDelayed(controllerVisibility, 500L);
        isPauseVideo = false;
        updateRank();
        controlWidgetVisible(false);
        setUserPause(false);
        resumeVideoPlayer(false);
        aiAnimatorCover.setTopBottomVisible(true);
    }

    /**
     * Re-ranks and animates the list with DiffUtil from the shown data to the helper's users, then
     * re-expands it briefly. Skipped when watching back or when either list is empty.
     */
    private void updateRank() {
        if (isBackVideo || studentAdapter.getData().size() == 0 || classMarkHelper.robotUsersIsEmpty()) {
            return;
        }
        RobotFlowerFactory.rankUpdate(classMarkHelper.getRobotUsers(), UserInfoCache.getInstance().getCurrUid());
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RankDiffCallback(studentAdapter.getData(), classMarkHelper.getRobotUsers()), true);
        result.dispatchUpdatesTo(studentAdapter);
        studentAdapter.updateDataDiffWay(classMarkHelper.getCopyRobotUsers());
        adapterExpand();
    }

}
