/*
 * Drives one example step of a checkpoint: a video, and either a knowledge text or one example
 * question, with a bottom button that leads to the formal questions or to the reward check. The
 * hosting context supplies the detail data, the submit info and the red packet through
 * QuestionCheckOutListener in onAttach, and init reads them, picks the display mode and starts
 * playback. Progress callbacks from the player update the shared courseSubmitInfo.minorlearn,
 * report video completion through the presenter and pop in-video question dialogs at marked
 * seconds. Answer, video and red-packet results come back through the contract view callbacks,
 * which update the bottom button and the progress shown by the host.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.MarkInfo;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.TextInfo;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.CourseSingleOptionDialogFragment;
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup;
import com.garrora.qingke.sdkmod.com.util.VideoBuyButtonSupprotUtil;
import com.garrora.qingke.sdkmod.com.widget.dialog.MapNewUserRedPacketDialog;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointExampleContract;
import com.garrora.qingke.sdkmod.nat.entity.CheckpointDetail;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionFragmentComponent;
import com.garrora.qingke.sdkmod.nat.listener.QuestionCheckOutListener;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExpPresenter;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;
import com.garrora.qingke.sdkmod.nat.utils.ParentSizeUtil;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the MVP view for the presenter and also listens to the in-video option dialog and to the
 * answer layout's answer and keyboard events, so most entry points are callbacks from those
 * collaborators rather than calls from the host.
 */
public class NatCheckPointExampleFragment extends BaseQkFragment<NatCheckOutExpPresenter> implements CourseSingleOptionDialogFragment.SingleOptionListener, CourseCheckPointExampleContract.View, AnswerLinearLayout.AnswerInfoListener, AnswerLinearLayout.KeyboardListener {

    /**
     * Cleared by switchFormalOrResult when moving on to the formal questions and set again by
     * backTopicOrVideo; while false, onResume does not resume and each progress tick pauses the
     * video.
     */
    private boolean currentPageIsShow = true;
    /**
     * 视频题弹框是否显示中
     */
    private boolean isShowFragment = false;
    @BindView(R.id.ctv_knowledge)
    CustomTextView ctvKnowledge;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.video_view_stage)
    BaseVideoView mVideoView;
    @BindView(R.id.answer_content_view)
    AnswerLinearLayout answerContentView;

    /**
     * Supplied by the host in init; a null value makes init return before any view is set up.
     */
    private CheckpointDetail exampleDetail;
    /**
     * Its minorlearn member is shared state: updateVideoPlayer seeds it from the saved video
     * record, the progress listener rewrites times, rawid and isfinish, and postVideoTask sends it
     * to the presenter.
     */
    private CourseSubmitInfo courseSubmitInfo;
    private Question exampleData;//例子题
    /**
     * Non-null only when the user's saved sdata already holds an answer for exampleData; onClick
     * treats it like a fresh answerResult and moves straight on.
     */
    private AnswerItemW answerItemW;//本地答案信息
    private QuestionAnswerResult answerResult;

    private NewRedPacket newRedPacket;

    /**
     * Blocks resumeVideo while true, so lifecycle resumes do not restart a video that the viewer
     * paused or that is waiting behind a question dialog.
     */
    private boolean userPause;

    private boolean isQuestionAnswered;//例子题是否回答

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Kept so removeFragmentDialog can call remove on the same transaction object that added the
     * dialog.
     */
    private FragmentTransaction ft;//用于添加视频题弹框
    private CourseSingleOptionDialogFragment courseSingleOptionDialogFragment;
    private Timer timer;
    /**
     * Second of the mark that last opened a dialog; it stops the same mark from reopening while
     * progress ticks still fall in that second, and timerTask sets it to -1 one second after the
     * dialog closes.
     */
    private int currentPoint;//当前弹题目的时间

    /**
     * Turned off by onPacketPowerEnable, after which the back key is no longer intercepted for the
     * exit red packet.
     */
    boolean showExitRedPacket = true;
    private boolean isQuesitonMode;

    @BindView(R.id.view_knowledge)
    View knowledgeView;

    private List<VideoInfo> video;

    /**
     * Guards postVideoTask against repeated posts from successive progress ticks until
     * postVideoSuccess or postVideoComplete clears it.
     */
    private boolean isVideoSubmitting;
    private boolean isVideoTaskComplete;

    /**
     * Creates the fragment with an empty arguments bundle; all data arrives later from the host
     * listener.
     */
    public static NatCheckPointExampleFragment getInstance() {
        Bundle bundle = new Bundle();
        NatCheckPointExampleFragment fragment = new NatCheckPointExampleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets userPause before pausing so that onResume or other resume paths cannot restart the
     * video while the question is open; isShowFragment stops the progress listener from opening a
     * second dialog. The dialog is told whether the screen is portrait by passing the inverse of
     * isLandscape, and commitAllowingStateLoss lets the add happen even after the state has been
     * saved.
     */
    private void showVideoQuestion(int index) {
        userPause = true;
        stopVideo();

        isShowFragment = true;
        courseSingleOptionDialogFragment = CourseSingleOptionDialogFragment.getInstance(index, !isLandscape);
        courseSingleOptionDialogFragment.setSingleOptionListener(this);
        ft = getChildFragmentManager().beginTransaction();
        ft.add(courseSingleOptionDialogFragment, "dialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initInjector() {// 依赖注入实现
        // Builds the Dagger component around a FragmentModule for this fragment and injects this
        // fragment's dependencies.
        DaggerQuestionFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Reports false when the video view is not bound.
     */
    public boolean isVideoPlaying(){
        if (mVideoView != null) {
            return mVideoView.isPlaying();
        }
        return false;
    }

    /**
     * Pauses only when the player is in a playback state, and does nothing when the view is
     * unbound or the player reports state 6, the same state that resumeVideo skips.
     */
    public void stopVideo() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.getState() == 6) {
            return;
        }
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        }
    }

    /**
     * Mirrors stopVideo but also honours userPause, so only pauses not marked as the user's own
     * are undone here; onResume, backTopicOrVideo and onUserChoice rely on this.
     */
    public void resumeVideo() {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.getState() == 6) {
            return;
        }
        if (userPause) {
            return;
        }
        if (mVideoView.isInPlaybackState()) {
            mVideoView.resume();
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int layoutId() {
        return R.layout.qknat_fragment_checkpoint_example;
    }

    private QuestionCheckOutListener exampleListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getContext() instanceof QuestionCheckOutListener) {
            exampleListener = (QuestionCheckOutListener) getContext();
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        if (exampleListener != null) {
            exampleDetail = exampleListener.getExampleDetail();

            newRedPacket = exampleListener.getNewRedPacket();

            courseSubmitInfo = exampleListener.getCourseSubmitInfo();

            // Only the first entry of tquestion is used as the example question.
            if (!AppUtil.isEmptyColls(exampleDetail.tquestion))
                exampleData = exampleDetail.tquestion.get(0);
            video = exampleDetail.videoInfos;
            // Points the submit record at the first video's rawid before any progress is reported,
            // so a first postVideoTask refers to the right video.
            if(!AppUtil.isEmptyColls(video)){
                courseSubmitInfo.minorlearn.rawid = video.get(0).rawid;
            }
        }

        if (exampleDetail == null || courseSubmitInfo == null) {
            return;
        }

        // Hands the shared submit info to the presenter before playback starts, so progress posts
        // from the listener see the same object.
        presenter.setCourseSubmitInfo(courseSubmitInfo);

        // The receiver group and listeners must be set before updateVideoPlayer sets the data
        // source and starts playback.
        initVideoPlayer();
        updateVideoPlayer();

        // Chooses one of three layouts: text infos take priority, then the example question, and
        // with neither only the title is shown above the video.
        if(!AppUtil.isEmptyColls(exampleDetail.textInfos)){
            knowledgeView.setVisibility(View.VISIBLE);
            answerContentView.setVisibility(View.GONE);
            initKnowledge();
        }else if(exampleData!=null){
            isQuesitonMode = true;
            knowledgeView.setVisibility(View.GONE);
            answerContentView.setVisibility(View.VISIBLE);
            initExampleView();
        }else{
            answerContentView.setVisibility(View.GONE);
            knowledgeView.setVisibility(View.VISIBLE);
            tvTitle.setText(exampleDetail.title);
        }


        initBomBtnStatus();

        setExampleProgress();

        // A step the server has not marked finished gets an initial video report with isFinish
        // false as soon as it opens, provided there is a video.
        if (exampleDetail.serverIsFinish == 0&&!AppUtil.isEmptyColls(video)) {
            postVideoTask(false, courseSubmitInfo.minorlearn);
        }
    }

    private void initKnowledge(){
        if (exampleDetail != null
                && !AppUtil.isEmptyColls(exampleDetail.textInfos)) {
            knowledgeView.setVisibility(View.VISIBLE);
            ctvKnowledge.setTextColor(Color.parseColor("#828D93"));
            tvTitle.setText(exampleDetail.title);

            // Only the first text info is rendered; type 1 is shown as plain text and type 4 as
            // structured content, and any other type leaves the text view unchanged.
            TextInfo info = exampleDetail.textInfos.get(0);
            if(info.type == 1){
                if (!TextUtils.isEmpty(info.text)) {
                    ctvKnowledge.setText(info.text);
                }
            }else if(info.type == 4){
                // The intro is serialized back to JSON and each two-character sequence of a
                // backslash followed by n is turned into a real newline before parsing it as a
                // list of Source items.
                String jsonStr = GsonUtil.GsonString(exampleDetail.textInfos.get(0).intro);
                jsonStr = jsonStr.replaceAll("\\\\n","\n");
                List<Source> questionMces = GsonUtil.GsonToTypeList(jsonStr, new TypeToken<List<Source>>() {
                }.getType());
                if(questionMces!=null&&questionMces.size()>0){
                    ctvKnowledge.setMText(QuestionUtil.fixNewData(questionMces), ParentSizeUtil.getKnoKnowledgePoint(mContext));
                    ctvKnowledge.setTextColor(Color.parseColor("#828D93"));
                }
            }

        } else {
            knowledgeView.setVisibility(View.GONE);
        }
    }

    private ReceiverGroup mReceiverGroup;

    //初始化视频播放器
    private void initVideoPlayer() {
        // Starts with gesture control and the top controller disabled; updateConfig turns both on
        // when the screen goes landscape.
        mReceiverGroup = QkCoverGroupUtil.getNomralCoverGroup(getContext(),null);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setEventHandler(onVideoViewEventHandler);
        mVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        mVideoView.setOnPlayerEventListener(onPlayerEventListener);
    }

    //更新例子视频
    private void updateVideoPlayer() {
        int timer = 0;
        if (exampleDetail != null && exampleDetail.video != null) {
            courseSubmitInfo.minorlearn.times = exampleDetail.video.times;
            timer = exampleDetail.video.times;
            courseSubmitInfo.minorlearn.isfinish = exampleDetail.video.isfinish;
            isVideoTaskComplete = exampleDetail.video.isfinish == 1;
        }
        startPlay(timer * 1000);
    }

    /**
     * Plays only the first video's ccvurl, and returns without playing when there is no video, no
     * URL or no bound view; the progress callback enabled here is what drives
     * onPlayerEventListener.
     */
    private void startPlay(int timer) {
        if (AppUtil.isEmptyColls(video) || TextUtils.isEmpty(video.get(0).ccvurl) || mVideoView == null) {
            return;
        }
        DataSource dataSource = new DataSource(video.get(0).ccvurl);
        dataSource.setEnablePlayProgressCallBack(true);
        mVideoView.setDataSource(dataSource);
        mVideoView.start(timer);
    }

    private void initExampleView() {
        // Registers this fragment as the answer and keyboard listener so postAnswerInfo,
        // showBottomCommit and the keyboard callbacks reach it.
        answerContentView.setAutoPostBlankQuestion(false);
        answerContentView.setAnswerInfoListener(this);
        answerContentView.setKeyboardListener(this);
        if (exampleDetail.user != null && !AppUtil.isEmptyColls(exampleDetail.user.sdata)) {
            //在sdata中查找当前题，有的话直接显示解析，没有的话，然后执行答题流程
            answerItemW = QuestionUtil.isQuestionAnswered(exampleDetail.user.sdata, exampleData.id);
        }
        // A previously answered question goes straight to its analysis; an unanswered one shows
        // title and options only for qtype 3 or 6, and every other type gets the not-supported
        // view.
        if (answerItemW != null) {//该题做过
            answerContentView.showAnsTitleView(exampleData);
            answerContentView.showAnsOptionView(exampleData);
            answerContentView.showAnswerAnalysisView(exampleData, answerItemW);
        } else {//该题一次都没有做过
            if (TextUtils.equals(exampleData.qtype, "3") ||
                    TextUtils.equals(exampleData.qtype, "6")) {
                answerContentView.hideAnswerNotSupportView();
                answerContentView.showAnsTitleView(exampleData);
                answerContentView.showAnsOptionView(exampleData);
            } else {
                answerContentView.showAnswerNotSupportView();
            }
        }
    }

    /**
     * Sends the current minorlearn state with a value of 100 when the step has no formal questions
     * and 0 otherwise. isVideoSubmitting is set after the call so later progress ticks cannot send
     * again until the presenter reports back.
     */
    private void postVideoTask(boolean isFinish, MinorLearnInfo minorlearn) {
        if(isVideoSubmitting){
            return;
        }
        if(exampleDetail == null||AppUtil.isEmptyColls(exampleDetail.videoInfos)){
            return;
        }
        int getConDef = 0;
        if (AppUtil.isEmptyColls(exampleDetail.rquestion)) {
            getConDef = 100;
        }
        presenter.postVideoTask(minorlearn,getConDef, isFinish);
        isVideoSubmitting = true;
    }

    /**
     * Only type 1 acts, and only when there is a video: it marks the page visible again, clears
     * the user pause, resumes playback and scrolls back to the top. Scrolling is posted so it runs
     * after pending layout.
     */
    public void backTopicOrVideo(int type) {
        if (mVideoView == null) {
            return;
        }
        if (type == 1) {
            if (AppUtil.isEmptyColls(exampleDetail.videoInfos)) {
                return;
            }

            currentPageIsShow = true;
            userPause = false;
            resumeVideo();
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null) {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                }
            });
        }
    }

    /**
     * Shows the "下一步" button when the saved video record is finished or the example question
     * already has a saved answer; otherwise the button is hidden until an answer or a video
     * success arrives.
     */
    private void initBomBtnStatus() {
        if ((exampleDetail.video != null && exampleDetail.video.isfinish == 1) ||
                (!AppUtil.isEmptyColls(exampleDetail.tquestion) && exampleDetail.user != null &&
                        QuestionUtil.isQuestionAnswered(exampleDetail.user.sdata, exampleDetail.tquestion.get(0).id)!=null)) {
            showOrGonNext(true);
            showBottomBtnText("下一步");
        } else {
            showOrGonNext(false);
        }
    }

    /**
     * Called by the answer layout; switching the label to "提交" routes the next click to
     * commitBlankAnswer.
     */
    @Override
    public void showBottomCommit() {
        showOrGonNext(true);
        showBottomBtnText("提交");
    }

    private void showBottomBtnText(String text) {
        tvNext.setText(text);
    }

    /**
     * The total is one example step plus the formal questions: for example three rquestion entries
     * give setExampleProcess(1, 4, false). Nothing is reported when there is neither a video nor
     * an example question.
     */
    public void setExampleProgress() {

        if (exampleListener == null) {
            return;
        }

        if (AppUtil.isEmptyColls(exampleDetail.videoInfos)&&AppUtil.isEmptyColls(exampleDetail.tquestion)) {
            return;
        }

        int progress = 1;
        if (exampleDetail.rquestion != null) {
            progress += exampleDetail.rquestion.size();
        }
        exampleListener.setExampleProcess(1, progress,false);
    }

    private void showOrGonNext(boolean visibilty) {
        tvNext.setVisibility(visibilty ? View.VISIBLE : View.GONE);
    }

    /**
     * The action is chosen from the button label. For "下一步", an existing answer or a completed
     * video task moves on; otherwise, for a question of a qtype other than 3 or 6, the question's
     * own answer is submitted with type -1 before moving on, while qtype 3 or 6 or a step without
     * a question moves on directly. "提交" submits the blank answers.
     */
    @OnClick(R.id.tv_next)
    public void onClick() {
        String text = tvNext.getText().toString();
        if (TextUtils.equals("下一步", text)) {
            if(answerResult != null||answerItemW!=null){//答过提交
                switchFormalOrResult();
            }else if(isVideoTaskComplete){//视频任务已完成 直接跳转下一页
                switchFormalOrResult();
            } else{
                if(!AppUtil.isEmptyColls(exampleDetail.tquestion)){
                    if(TextUtils.equals(exampleData.qtype, "3")||TextUtils.equals(exampleData.qtype, "6")){
                        switchFormalOrResult();//直接切换下一页
                    }else{
                        TaskAnswer answer = new TaskAnswer();
                        answer.setAnswer(exampleData.answer);
                        answer.setTime(System.currentTimeMillis());
                        CommitW answerCommit = answerContentView.initCommitAnswer(answer, exampleData);
                        postAnswerInfo(answerCommit, answer, -1);
                    }
                }else{
                    switchFormalOrResult();
                }
            }
        }else if(TextUtils.equals("提交", text)){
            commitBlankAnswer();
        }
    }

    /**
     * 该题是否回答过
     */
    private boolean hasDoneExample(List<AnswerItemW> list) {
        // Matches saved answers against the example question's id; a list with no match gives
        // false.
        for (AnswerItemW answerItemW : list) {
            if (answerItemW.qid.equals(exampleData.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Values are joined in key order, each followed by a semicolon: for example keys 1 and 2 with
     * values 5 and 7 give "5;7;". A null map after sorting means nothing is sent.
     */
    private void commitBlankAnswer() {
        Map<String, String> commitSet = answerContentView.getMapBlankAnswers();
        commitSet = QuestionUtil.sortMapByKey(commitSet);
        if (commitSet == null) {
            return;
        }
        StringBuilder answerData = new StringBuilder();
        Set<Map.Entry<String, String>> entrys = commitSet.entrySet();
        for (Map.Entry<String, String> entry : entrys) {
            Logger.d("DEVLOG", entry.getKey() + " " + entry.getValue());
            answerData.append(entry.getValue());
            answerData.append(";");
        }

        TaskAnswer answer = new TaskAnswer();
        answer.setAnswer(answerData.toString());
        answer.setTime(System.currentTimeMillis());
        CommitW answerCommit = answerContentView.initCommitAnswer(answer, exampleData);
        // Sent with type 0, where the automatic submission from onClick uses -1.
        postAnswerInfo(answerCommit, answer, 0);
    }

    /**
     * 切换到正式题或结果页
     */
    private boolean switchFormalOrResult() {
        // Pauses before deciding so the video does not keep playing behind the next page.
        if(mVideoView.isPlaying()){
            mVideoView.pause();
        }
        // With formal questions, the host resets its formal index and switches to page 1, and
        // currentPageIsShow is cleared so progress ticks keep the video paused; without them the
        // host checks the reward. Both branches return false.
        if (exampleDetail != null && !AppUtil.isEmptyColls(exampleDetail.rquestion)) {
            if (exampleListener != null) {
                currentPageIsShow = false;
                stopVideo();
                exampleListener.initFormatIndex();
                exampleListener.switchPage(1);
            }
            return false;
        } else {
            if (exampleListener != null) {
                exampleListener.checkReward();
            }
            return false;
        }
    }

    /**
     * 播放器事件监听
     */
    private OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {

        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // Progress arrives in milliseconds: int_arg1 is the position and int_arg2 the
            // duration.
            if (eventCode == -99019) {//播放进度更新
                int curr = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");

                if (!currentPageIsShow) {
                    stopVideo();
                }
                if(AppUtil.isEmptyColls(video)){
                    return;
                }
                // Reaching the exact end stores 0 so the next visit starts from the beginning,
                // otherwise whole seconds are stored: 90000 of 90000 gives 0, and 45500 gives 45.
                int seconds = curr == duration ? 0 : curr / 1000;
                courseSubmitInfo.minorlearn.times = seconds;
                courseSubmitInfo.minorlearn.rawid = video.get(0).rawid;
                //结束
                if ((exampleDetail.video == null || exampleDetail.video.isfinish == 0) && !isVideoTaskComplete) {
                    // The video counts as done once more than half has played: with a duration of
                    // 120000, a position of 60001 sets isfinish to 1 and posts with isFinish true.
                    // isVideoSubmitting and isVideoTaskComplete keep later ticks from posting
                    // again.
                    if (curr > duration / 2 && duration > 0) {
                        courseSubmitInfo.minorlearn.isfinish = 1;//完成视频
                        postVideoTask(true, courseSubmitInfo.minorlearn);
                    }
                }
                // Recomputed from the raw position so that mark matching still works at the very
                // end, where times was stored as 0.
                seconds = curr / 1000;

                if (isShowFragment) {//弹框不做任何处理,以免弹出多个弹框
                    return;
                }
                if (AppUtil.isEmptyColls(video.get(0).marklist)) {
                    return;
                }
                List<MarkInfo> questions = video.get(0).marklist;
                for (int index = 0; index < questions.size(); index++) {
                    MarkInfo info = questions.get(index);
                    // A mark fires when its second equals the current second and it is not the
                    // mark last fired: marks at 10 and 25 seconds open dialog 0 at the first tick
                    // within second 10, and further ticks within that second are ignored.
                    if (currentPoint != info.times && info.times == seconds) {
                        currentPoint = info.times;
                        showVideoQuestion(index);
                        // 显示出弹框
                        break;
                    }
                }

            } else if (eventCode == -99016) {
                if (mVideoView != null) {
                    exitFullScreen();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (currentPageIsShow) {
            resumeVideo();
        }
    }

    @Override
    public void onPause() {
        // Stops question audio and pauses the video whenever the fragment leaves the foreground.
        super.onPause();
        answerContentView.stopQuestionVoice();
        stopVideo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding is handled; becoming visible again does not restart audio or video.
        if (hidden) {
            answerContentView.stopQuestionVoice();
        }
    }

    @Override
    public void postAnswerInfo(CommitW answerCommit, TaskAnswer answer, int type) {
        List<AnswerItemW> answerList = answerCommit.list;
        boolean isRightAnswer = TextUtils.equals(answerList.get(0).isright, "1");
        //需要立即显示解析
        if (TextUtils.equals(exampleData.qtype, "3") ||
                TextUtils.equals(exampleData.qtype, "6")) {
            answerContentView.hideAnswerNotSupportView();
            answerContentView.showAnswerAnalysisView(exampleData,answerCommit.list.get(0));
        }
        // Posted so the scroll to the bottom happens after the newly shown analysis has been laid
        // out.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
        // Same rule as postVideoTask: 100 when the step has no formal questions, 0 otherwise.
        int getConDef = 0;

        if (AppUtil.isEmptyColls(exampleDetail.rquestion)) {
            getConDef = 100;
        }
        presenter.postAnswerInfo(answerCommit, getConDef, isRightAnswer);
    }

    @Override
    public void postAnswerFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void postAnswerSuccess(QuestionAnswerResult answerResult, boolean isRightAnswer) {
        // With no formal questions, answering the example finishes the node: the host is told here
        // and an EvClassDayStudyComp event is posted on RxBus below.
        if (AppUtil.isEmptyColls(exampleDetail.rquestion)) {
            exampleListener.nodeFinish();
        }
        this.answerResult = answerResult;
        // Credits above zero refresh the user info and show a toast with the amount.
        if (answerResult != null && answerResult.credits > 0) {
            QkSdkNoticeUp.requestUserChange();
            StudyToastGroup.getToastInstance().showQuestionAddExpResult(String.valueOf(answerResult.credits));
        }
        answerContentView.showAnswerSound(isRightAnswer);

        if (exampleDetail != null) {
            if (AppUtil.isEmptyColls(exampleDetail.rquestion)) {
                RxBus.getDefault().post(new EvClassDayStudyComp());
            }
        }

        //更新例子题进度
        setExampleProgress();
        // For question types other than 3 and 6, the host is asked to move on first, and the
        // analysis is then shown with the correct answer used as both answer and choice.
        if (!TextUtils.equals(exampleData.qtype, "3") &&
                !TextUtils.equals(exampleData.qtype, "6")) {
            if (switchFormalOrResult()) {//自动跳转下一页
                return;
            }
            AnswerItemW answerItem = new AnswerItemW();
            answerItem.answer = exampleData.answer;
            answerItem.choice = exampleData.answer;
            answerContentView.hideAnswerNotSupportView();
            answerContentView.showAnswerAnalysisView(exampleData, answerItem);
        }

        //做过标识
        isQuestionAnswered = true;
        // Leaves the button on "下一步"; answerResult is now set, so the next click goes through
        // switchFormalOrResult.
        showOrGonNext(true);
        showBottomBtnText("下一步");
    }

    @Override
    public void postVideoSuccess(int credits) {
        isVideoTaskComplete = true;
        isVideoSubmitting = false;
        if (credits > 0) {
            QkSdkNoticeUp.requestUserChange();
            StudyToastGroup.getToastInstance().showQuestionAddExpResult(String.valueOf(credits));
        }
        showOrGonNext(true);
        showBottomBtnText("下一步");
        setExampleProgress();
    }

    @Override
    public void postVideoComplete() {
        isVideoSubmitting = false;
    }

    protected OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {

        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(baseVideoView, eventCode, bundle);
            // Back on -100 exits full screen in landscape, otherwise leaves the page through
            // NatCheckPointActivity.finisExitPage when hosted there. -104 toggles full screen from
            // the current orientation flag, -66001 marks the pause as the user's, -111 stops the
            // player, and the last two codes forward cover visibility with the number pair
            // swapped.
            switch (eventCode) {
                case -100:
                    if (isLandscape) {
                        if (mVideoView != null) {
                            exitFullScreen();
                        }
                    } else {
                        if(getActivity() instanceof NatCheckPointActivity){
                            ((NatCheckPointActivity)getActivity()).finisExitPage(true);
                        }else{
                            getActivity().finish();
                        }
                    }
                    break;
                case -104:
                    if (isLandscape) {
                        exitFullScreen();
                    } else {
                        enterFullScreen();
                    }
                    break;
                case -66001:
                    userPause = true;
                    break;
                case -111:
                    if (mVideoView != null) {
                        mVideoView.stop();
                    }
                    break;
                case -800800000:
                    VideoBuyButtonSupprotUtil.onCoverVisibleState(
                            true, getActivity(), 20, 50);
                    break;
                case -800800001:
                    VideoBuyButtonSupprotUtil.onCoverVisibleState(
                            false, getActivity(), 50, 20);
                    break;
            }
        }

        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle bundle) {
            // Retries only while the activity is attached and on top, so a failed load in the
            // background is not retried.
            if(getActivity()==null){
                return;
            }
            if (!AppUtil.isTopActivity(getActivity())) {//退到后台
                return;
            }
            super.requestRetry(baseVideoView, bundle);
        }
    };

    private boolean isLandscape;

    /**
     * Landscape enables gesture and top controls on the player and may add the buy button;
     * portrait turns both off. The orientation is also stored in the receiver group for covers
     * that read it.
     */
    public void updateConfig(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (isLandscape) {
            addBuyView();
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", true);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        } else {
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        }
        if(mReceiverGroup!=null){
            mReceiverGroup.getGroupValue().putBoolean("isLandscape",isLandscape);
        }

    }

    @Override
    public void onDismiss() {
        isShowFragment = false;
        timerTask();
    }

    /**
     * Reuses one Timer and schedules a task 1000 ms later that sets currentPoint to -1 if it is
     * positive, so the same mark can fire again on a later pass.
     */
    private void timerTask() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (currentPoint > 0) {
                    currentPoint = -1;
                }
            }
        }, 1000);
    }

    @Override
    public void onUserChoice(int index, boolean trueOrFalse) {
        removeFragmentDialog();
        isShowFragment = false;
        userPause = false;
        resumeVideo();
        timerTask();
    }

    private void removeFragmentDialog() {
        if (ft != null && courseSingleOptionDialogFragment != null) {
            ft.remove(courseSingleOptionDialogFragment);
            courseSingleOptionDialogFragment = null;
        }
    }

    @Override
    public MarkInfo getQuestion(int index) {
        if (AppUtil.isIllegalIndex(video, 0)) {
            return null;
        }
        if (AppUtil.isIllegalIndex(video.get(0).marklist, index)) {
            return null;
        }
        return video.get(0).marklist.get(index);
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer, releases the player, keyboard and question audio before the base
        // class tears the view down.
        StudyToastGroup.getToastInstance().destroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (answerContentView != null) {
            answerContentView.closeSoftKeyBoard();
        }
        if (answerContentView != null) {
            answerContentView.releaseQuestionVoice();
        }

        super.onDestroyView();
    }

    /**
     * Leaves full screen, which also removes the buy button from the activity.
     */
    public void changeVideo() {
        if (mVideoView != null) {
            exitFullScreen();
        }
    }

    private void enterFullScreen() {
        mVideoView.enterFullScreen();
    }

    /**
     * Adds the buy button only in landscape and only when VideoBuyButtonSupprotUtil allows it for
     * this red packet. On click, receivestate 1 requests the red packet with type 1; any other
     * state opens buyurl.
     */
    public void addBuyView() {
        if (!isLandscape) {
            return;
        }
        if (!VideoBuyButtonSupprotUtil.getShowBuyView(newRedPacket)) {
            return;
        }
        VideoBuyButtonSupprotUtil.addBuyView(true, getActivity(), newRedPacket,
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        /**
                         * 神策数据点击埋点
                         */
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (newRedPacket.coupon.receivestate == 1) {
                            presenter.getLedRedPacket(false, courseSubmitInfo.packetid, 1, newRedPacket.coupon.info.id);
                        } else {
                            StudyCenterProtocol.protocolGoActivity(getContext(), newRedPacket.buyurl, 0);
                        }
                    }
                });
    }

    /**
     * Every full-screen exit also removes the buy button.
     */
    private void exitFullScreen() {
        mVideoView.exitFullScreen();
        VideoBuyButtonSupprotUtil.addBuyView(false, getActivity());
    }

    @Override
    public void onLedRedPacket(LedRedPacket ledRedPacket, int type) {
        newRedPacket.coupon.receivestate = 2;
        if (type != 0 || ledRedPacket == null) {
            StudyCenterProtocol.protocolGoActivity(getContext(), newRedPacket.buyurl, 0);
            return;
        }

        // The Boolean tag records that the video was playing, so onCloseClick resumes it only in
        // that case.
        if (mVideoView.isPlaying()) {
            mVideoView.setTag(true);
            mVideoView.pause();
        }

        MapNewUserRedPacketDialog dialog = new MapNewUserRedPacketDialog(getContext());
        dialog.setData(ledRedPacket.title, ledRedPacket.intro, ledRedPacket.days + "", ledRedPacket.cutprice + "");
        dialog.setOnConfirmClickListener(new MapNewUserRedPacketDialog.OnViewClickListener() {
            @Override
            public void onConfirmClick() {
                StudyCenterProtocol.protocolGoActivity(getContext(), newRedPacket.buyurl, 0);
            }

            @Override
            public void onExitClick() {
                if(getActivity() instanceof NatCheckPointActivity){
                    ((NatCheckPointActivity)getActivity()).finisExitPage(true);
                }else{
                    getActivity().finish();
                }
            }

            @Override
            public void onCloseClick() {
                if (mVideoView != null) {
                    Object object = mVideoView.getTag();
                    if (object != null && object instanceof Boolean) {
                        boolean isVideoNeedPlay = (boolean) object;

                        if (isVideoNeedPlay) {
                            mVideoView.resume();
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 判断Back键优先级，返回true表示拦截Back键
     */
    public boolean onBackPressed() {
        if (getLedPacketNotLended()) {
            presenter.getLedRedPacket(false, courseSubmitInfo.packetid, 0, newRedPacket.coupon.info.id);
            return true;
        }
        return false;
    }

    /**
     * True only while the exit packet is still enabled, the packet and its coupon info exist,
     * ispower is 0, receivestate is 1 and enough of the video has been watched.
     */
    public boolean getLedPacketNotLended() {
        if (!showExitRedPacket) {
            return false;
        }
        if (newRedPacket != null
                && newRedPacket.coupon != null
                && newRedPacket.coupon.info != null
                && newRedPacket.ispower == 0) {
            if (newRedPacket.coupon.receivestate == 1) {
                if (getWatchingTimeAuth()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean getWatchingTimeAuth() {
        // receivetime is a percentage, 10 when there is no packet. Positions are whole seconds
        // with the current one raised to at least 1: receivetime 30 with 45 s watched of 120 s
        // gives 0.375 against 0.3, so it returns true.
        double videoWatchTimePercentInt = newRedPacket != null ? newRedPacket.receivetime : 10;
        double videoCurrentTimeMill = Math.max((int) (mVideoView.getCurrentPosition() / 1000), 1);
        double videoDurationTimeMill = (int) (mVideoView.getDuration() / 1000);
        double currentProgress = videoCurrentTimeMill / videoDurationTimeMill * 1.0d;
        double needMeetProcess = videoWatchTimePercentInt / 100.0d;
        return currentProgress >= needMeetProcess;
    }

    /**
     * Turns off the exit red packet and removes the buy button from the activity.
     */
    public void onPacketPowerEnable() {
        showExitRedPacket = false;
        VideoBuyButtonSupprotUtil.addBuyView(false, getActivity());
    }

    public void hideKeyboard() {
        answerContentView.closeSoftKeyBoard();
    }

    @Override
    public void keyboardShow() {
        if(exampleListener!=null){
            exampleListener.onKeyboardStatusChange(true);
        }
    }

    @Override
    public void keyboardHide() {
        if(exampleListener!=null){
            exampleListener.onKeyboardStatusChange(false);
        }
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        if(getActivity() instanceof NatCheckPointActivity){
            NatCheckPointActivity activity = (NatCheckPointActivity)getActivity();
            return activity.presenter!=null?((NatCheckPointActivity) getActivity()).presenter.getPracticeInfoWrap():null;
        }
        return null;
    }
}
