/*
 * Runs a check-point lesson screen. It loads the lesson detail through its presenter, then shows
 * an example page with videos or a formal practice page as fragments in one container, and keeps
 * the title and progress label in step with them. The presenter reports back through
 * onGetCheckOutData, onGetVideoQuestion, exampleDataFail and exampleDataEmpty, while the fragments
 * drive switchPage, setExampleProcess, checkReward and the keyboard callback. Every exit goes
 * through finisExitPage, which may first submit study progress through the presenter. A reward
 * dialog can come before leaving while the lesson's reward is still undrawn.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointContract;
import com.garrora.qingke.sdkmod.nat.entity.CheckpointDetail;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.listener.QuestionCheckOutListener;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutExamplePresenter;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointExampleFragment;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointFormalFragment;

@Route(path = "/qknat/specialexample")
public class NatCheckPointActivity extends BaseQkActivity<NatCheckOutExamplePresenter> implements
        CourseCheckPointContract.View, QuestionCheckOutListener, ComStudyRewardFragment.ActionListener {

    /**
     * code sets the unit type given to the presenter and decides isCheckOut; nodeId picks the node
     * whose data is loaded and the node announced when moving on.
     */
    @Autowired(name = "code")
    String code;

    @Autowired(name = "nodeId")
    String nodeId;

    /**
     * Updated on each configuration change; while true, back only toggles the example video and
     * never leaves.
     */
    private boolean isLandscape;

    /**
     * Set by onRedPacketDetail and read back through getNewRedPacket.
     */
    NewRedPacket newRedPacket;

    @BindView(R2.id.llContent)
    LinearLayout llContent;

    @BindView(R2.id.statusLayout)
    StatusLayout2 statusLayout;

    @BindView(R2.id.progressView)
    TextView progressView;

    @BindView(R2.id.rlTop)
    RelativeLayout rlTop;

    /**
     * Null until the presenter reports data. switchPage, setExampleProcess, checkReward and
     * nodeFinish dereference it, so they must only run after loading succeeds.
     */
    private CheckpointDetail pointDetail;
    /**
     * 0 while the example fragment is shown and 1 for the formal one; back uses it to pick which
     * fragment hides the keyboard.
     */
    private int currentPage;
    private boolean isKeyboardShow;
    /**
     * Recomputed from code in init before the first load, and read again by the retry listener.
     */
    boolean isCheckOut = true;

    private NatCheckPointExampleFragment mathSpecialExpFragment;
    private NatCheckPointFormalFragment mathSpecialFormalFragment;
    /**
     * Set when back pauses a playing video to show the reward progress dialog, so that choosing to
     * keep learning resumes it.
     */
    private boolean resumeExampleVideo;
    /**
     * Makes finisExitPage submit progress at most once; any later exit finishes directly.
     */
    private boolean isExitCommited;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_checkpoint;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        // Only the example fragment is told the new orientation.
        if (mathSpecialExpFragment != null) {
            mathSpecialExpFragment.updateConfig(isLandscape);
        }
    }

    @Override
    protected void onLeftBackListener() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back is consumed even when the example fragment is null, and the activity
        // stays open.
        if (isLandscape) {
            if (mathSpecialExpFragment != null) {
                mathSpecialExpFragment.changeVideo();
            }
            return;
        }

        // The example fragment can consume back by returning true, which skips the keyboard,
        // reward and exit steps.
        if (mathSpecialExpFragment != null && mathSpecialExpFragment.onBackPressed()) {
            return;
        }
        // Hiding the keyboard does not stop back, which goes on to the reward check or exit.
        if (isKeyboardShow) {
            if (currentPage == 1) {
                mathSpecialFormalFragment.hideKeyboard();
            } else {
                mathSpecialExpFragment.hideKeyboard();
            }
        }
        if (pointDetail != null) {
            // The dialog appears only when the node is unfinished, has a reward id and the reward
            // is undrawn. For example, isfinish 1, lessonrewardid 7 and lessonisdraw 0 show it
            // instead of leaving, while isfinish 2 leaves.
            if (pointDetail.isfinish < 2 && pointDetail.lessonrewardid > 0 && pointDetail.lessonisdraw == 0) {
                // 弹出奖励进度前暂停正在播放的视频
                if (mathSpecialExpFragment != null && mathSpecialExpFragment.isVideoPlaying()) {
                    resumeExampleVideo = true;
                    mathSpecialExpFragment.stopVideo();
                }
                showRewardProgress();
                return;
            }
        }
        finisExitPage(true);
    }

    /**
     * Shows the type 1 dialog in fl_root with the lesson's reward progress and no close button;
     * onRewardButtonClick handles its two buttons.
     */
    private void showRewardProgress() {
        GeneralNodeEntity entity = presenter.getPracticeInfoWrap();
        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.isPortrait = true;
        rewardConfig.lessonId = entity.lessonid;
        rewardConfig.type = 1;
        rewardConfig.leftBtnText = "不学了";
        rewardConfig.rightBtnText = "继续学习";
        rewardConfig.showClose = false;
        RewardParams rewardParams = new RewardParams();
        rewardParams.setProgress(entity.lessonrewardprogress);

        ComStudyRewardFragment.addToActivity(this, R.id.fl_root, rewardConfig, rewardParams);
    }

    /**
     * Shows the type 2 dialog for a claimable reward. Its right label depends on whether the
     * presenter's node info has a next url, and closing it is handled by onRewardClose.
     */
    private void showRewardObtain() {
        GeneralNodeEntity entity = presenter.getPracticeInfoWrap();
        RewardConfig rewardConfig = new RewardConfig();
        rewardConfig.isPortrait = true;
        rewardConfig.lessonId = entity.lessonid;
        rewardConfig.type = 2;
        rewardConfig.leftBtnText = "前往查看";
        if (entity.nextdata != null && !TextUtils.isEmpty(entity.nextdata.url)) {
            rewardConfig.rightBtnText = "去练习";
        } else {
            rewardConfig.rightBtnText = "完成";
        }
        rewardConfig.showClose = true;

        ComStudyRewardFragment.addToActivity(this, R.id.fl_root, rewardConfig);
    }

    @Override
    public void finish() {
        // Zero animation ids remove the transition when the activity closes.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    protected void init() {
        // The presenter is attached before any request, and statusLayout takes over llContent to
        // show loading, error or empty states.
        presenter.attachView(this, this);
        setOnBack();
        statusLayout.bindView(llContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                // Retry reloads with isCheckOut as it stands then, which is set below before the
                // first load.
                presenter.getExampleData(isCheckOut, nodeId);
            }
        });
        // The presenter gets the unit type before the load request on the last line.
        presenter.initUnitType(code);
        // The LaTeX renderer is set up with the application context before any question data
        // arrives.
        AjLatexMath.init(ApplicationContextProvider.getApplicationContext());

        // True only for the two listed codes; any other code, null included, gives false.
        isCheckOut = TextUtils.equals(code, "ND4014002") || TextUtils.equals(code, "ND4074003");
        presenter.getExampleData(isCheckOut, nodeId);
    }

    @Override
    public void exampleDataFail() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public void exampleDataEmpty() {
        if (statusLayout != null) {
            statusLayout.showEmpty();
        }
    }

    @Override
    public void onGetCheckOutData() {
        // Same handling as onGetVideoQuestion: show content, take the detail and pick the first
        // page.
        statusLayout.showSuccess();
        this.pointDetail = presenter.getCheckpointDetail();
        jumpPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before the presenter has node info, nothing is reported on pause.
        GeneralNodeEntity ready = presenter.getPracticeInfoWrap();
        if (ready == null) {
            return;
        }
        NodePageEvent.pageOnPause(ready);
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns null rather than failing when no presenter was injected.
        return presenter != null ? presenter.getPracticeInfoWrap() : null;
    }

    @Override
    public void onGetVideoQuestion() {
        statusLayout.showSuccess();
        this.pointDetail = presenter.getCheckpointDetail();
        jumpPage();
    }

    private void setTitleText() {
        if (pointDetail == null) {
            return;
        }
        if (AppUtil.isEmptyColls(pointDetail.tquestion)) {
            return;
        }
        setCenterText(pointDetail.title);
    }

    private boolean isHasExampleQuestion() {
        return !AppUtil.isEmptyColls(pointDetail.tquestion);
    }

    private boolean isHasVideo() {
        return !AppUtil.isEmptyColls(pointDetail.videoInfos);
    }

    /**
     * Videos lead to the example page (0), otherwise the formal page (1); switchPage(0) applies
     * the same fallback on its own.
     */
    private void jumpPage() {
        if (pointDetail == null) {
            return;
        }
        if (!AppUtil.isEmptyColls(pointDetail.videoInfos)) {
            switchPage(0);
        } else {
            switchPage(1);
        }
    }

    @Override
    public CheckpointDetail getExampleDetail() {
        return pointDetail;
    }

    @Override
    public CourseSubmitInfo getCourseSubmitInfo() {
        return presenter.getCourseSubmitInfo();
    }

    @Override
    public String getUnitType() {
        return code;
    }

    @Override
    public void setExampleProcess(int index, int total, boolean isAddSchedule) {
        // The index is clamped, so (5, 4) shows "4/4".
        if (index > total) {
            index = total;
        }
        // ND4014002 未完成时进度显示为第n题，其他显示为 n/总数
        if (isAddSchedule || !AppUtil.isEmptyColls(pointDetail.tquestion)) {
            // For example, index 3 of 8 shows "第3题" for an unfinished ND4014002 node and "3/8"
            // otherwise. With no schedule flag and no example questions, the label is cleared.
            if (TextUtils.equals(code, "ND4014002") && pointDetail.isfinish != 2) {
                progressView.setText("第" + index + "题");
            } else {
                progressView.setText(index + "/" + total);
            }
        } else {
            progressView.setText("");
        }
    }

    @Override
    public void switchPage(int paramInt) {
        if (paramInt == 0) {
            //示例
            if (AppUtil.isEmptyColls(pointDetail.videoInfos)) {
                switchPage(1);
                return;
            }
            if (mathSpecialExpFragment == null) {
                mathSpecialExpFragment = NatCheckPointExampleFragment.getInstance();
            }
            changeFragment(mathSpecialFormalFragment, mathSpecialExpFragment);
            currentPage = 0;
            mathSpecialExpFragment.setExampleProgress();
            // The title stays empty when there are no example questions.
            if (AppUtil.isEmptyColls(pointDetail.tquestion)) {
                setCenterText("");
            } else {
                setCenterText(pointDetail.title);
            }
        } else if (paramInt == 1) {
            // With no formal questions, the screen shows a toast and exits with a commit.
            if (pointDetail == null || AppUtil.isEmptyColls(pointDetail.rquestion)) {
                showToastMsg("没有正式练习，去做下一道题吧");
                finisExitPage(true);
                return;
            }
            if (mathSpecialFormalFragment == null) {
                mathSpecialFormalFragment = NatCheckPointFormalFragment.getInstance();
            }
            setCenterText(pointDetail.title);
            changeFragment(mathSpecialExpFragment, mathSpecialFormalFragment);
            currentPage = 1;
            mathSpecialFormalFragment.updateProgress();
        }
    }

    @Override
    public void backExamplePage(int backPageIndex) {
        if (mathSpecialExpFragment != null) {
            // The fragment rewinds to the given index before its page is shown.
            mathSpecialExpFragment.backTopicOrVideo(backPageIndex);
        }
        switchPage(0);
    }

    @Override
    public void checkReward() {
        // A claimable reward opens the obtain dialog and returns, and that dialog's buttons handle
        // leaving. Otherwise the screen moves to the next node, if one exists, and exits with a
        // commit.
        if (pointDetail.lessonrewardid > 0 && pointDetail.lessonisdraw == 0) {
            GeneralNodeEntity ready = presenter.getPracticeInfoWrap();
            if (ready.iscanreceive == 1) {
                showRewardObtain();
                return;
            }
        }
        if (pointDetail.nextData != null && !TextUtils.isEmpty(pointDetail.nextData.url)) {
            // A next url naming ND4014002 launches the interlude screen; any other url posts
            // EvNextClassNode for this nodeId.
            if (pointDetail.nextData.url.contains("ND4014002")) {
                ComInterludeCommonActivity.actionLaunch(mContext, pointDetail.nextData, true);
            } else {
                RxBus.getDefault().post(new EvNextClassNode(nodeId));
            }
        }
        finisExitPage(true);
    }

    @Override
    public void initFormatIndex() {
        if (null != mathSpecialFormalFragment) {
            mathSpecialFormalFragment.initQuestionIndex();
        }
    }

    @Override
    public void nodeFinish() {
        // Marks the node finished, so back no longer shows the reward progress and an ND4014002
        // label switches to n/total.
        pointDetail.isfinish = 2;
    }

    @Override
    public void onKeyboardStatusChange(boolean isKeyboardShow) {
        this.isKeyboardShow = isKeyboardShow;
    }

    /**
     * The hidden fragment is hidden only if it was already added. The shown fragment is shown if
     * added, or else added to flSpecialContent. commitAllowingStateLoss lets the change go through
     * after state is saved, but the change can be lost when the activity is restored.
     */
    private void changeFragment(Fragment hideFragment, Fragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hideFragment != null) {
            if (hideFragment.isAdded()) {
                transaction.hide(hideFragment);
            }
        }
        if (showFragment != null) {
            if (showFragment.isAdded()) {
                transaction.show(showFragment);
            } else {
                transaction.add(R.id.flSpecialContent, showFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onRedPacketDetail(NewRedPacket redPacket) {
        // Stored before the fragment adds its view, so the fragment can read it through
        // getNewRedPacket.
        this.newRedPacket = redPacket;
        if (mathSpecialExpFragment != null) {
            mathSpecialExpFragment.addBuyView();
        }
    }

    @Override
    public NewRedPacket getNewRedPacket() {
        return newRedPacket;
    }

    @Override
    public void onPacketPowerEnable() {
        if (mathSpecialExpFragment != null) {
            mathSpecialExpFragment.onPacketPowerEnable();
        }
    }

    @Override
    public void exitCommitCompl(boolean isSuccess) {
        // Finishes whatever isSuccess is; this ends the commit path of finisExitPage.
        finish();
    }

    @Override
    public String getFuncName() {
        return "关卡学习";
    }

    @Override
    public void onRewardButtonClick(int type, int which) {
        // Type 1 is the progress dialog: which 1 exits with a commit, and which 2 closes the
        // dialog and resumes a video paused by back.
        if (type == 1) {
            if (which == 1) {
                finisExitPage(true);
            } else if (which == 2) {
                ComStudyRewardFragment.removeFromActivity(this);

                if (resumeExampleVideo) { // 关闭奖励弹窗后恢复之前暂停的视频
                    resumeExampleVideo = false;
                    if (mathSpecialExpFragment != null) {
                        mathSpecialExpFragment.resumeVideo();
                    }
                }
            }
        } else if (type == 2) {
            if (which  == 1) {
                // Opens the game screen for the current user, then leaves without a commit.
                ARouter.getInstance().build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", true)
                        .navigation(mContext);

                finisExitPage(false);
            } else if (which == 2) {
                // Moves to the next node like checkReward, but an ND4014002 url goes through
                // StudyCenterProtocol; the screen then leaves without a commit.
                if (pointDetail.nextData != null && !TextUtils.isEmpty(pointDetail.nextData.url)) {
                    if (pointDetail.nextData.url.contains("ND4014002")) {
                        StudyCenterProtocol.protocolGoActivity(mContext, pointDetail.nextData.url, 0);
                    } else {
                        RxBus.getDefault().post(new EvNextClassNode(nodeId));
                    }
                }
                finisExitPage(false);
            }
        }
    }

    @Override
    public void onRewardClose(int type) {
        // Closing the type 2 dialog exits with a commit; other types are ignored here.
        if (type == 2) {
            finisExitPage(true);
        }
    }


    public void finisExitPage(boolean isCommit) {
        // Submits only once, only when a commit is asked for, and only when the submit info has
        // minorlearn. This path does not call finish, and exitCommitCompl later finishes the
        // activity. In every other case, such as a second call after a commit, it finishes at
        // once.
        if (isCommit && !isExitCommited && getCourseSubmitInfo() != null && getCourseSubmitInfo().minorlearn != null) {
            isExitCommited = true;
            presenter.postVideoTask(getCourseSubmitInfo().minorlearn);
        } else {
            finish();
        }
    }
}
