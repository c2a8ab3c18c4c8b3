/*
 * Plays a knowledge-point lesson video and reports study progress for it. init seeds a study
 * record from nodeId and asks the presenter for node detail. onKPointSuccess stores the returned
 * entity, restores the saved position and starts playback. updateProgress posts a finished record
 * once playback passes half the duration, and finish posts a final in-progress record. Back
 * presses lead to a coupon claim, a lesson reward panel or an exit dialog, depending on node and
 * coupon state. Shared flags such as isSee, userPause, backDialogShow and showBoxCover decide
 * which buttons show and whether progress ticks pause the video.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.entity.TextInfo;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Source;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.LedRedPacket;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComStudyKPointBaseActivity;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardFragment;
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup;
import com.garrora.qingke.sdkmod.com.util.VideoBuyButtonSupprotUtil;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.com.widget.dialog.MapNewUserRedPacketDialog;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseKPointContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatKPointPresenter;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatStudyExitDialog;
import com.garrora.qingke.sdkmod.nat.utils.AnimationUtils;
import com.garrora.qingke.sdkmod.nat.utils.ParentSizeUtil;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.List;

/**
 * Reached through this route path; the generated Autowired injector fills nodeId and code from the
 * launching Intent.
 */
@Route(path = "/qknat/kpoint")
public class NatKPointActivity extends ComStudyKPointBaseActivity<NatKPointPresenter> implements CourseKPointContract.View, ComStudyRewardFragment.ActionListener {
    /**
     * Request code for the comment page; onActivityResult matches it to mark the lesson as
     * commented.
     */
    private static final int REQUEST_COMMENT = 0x101;
    @BindView(R2.id.status_layout)
    StatusLayout2 statusLayout;
    @BindView(R2.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R2.id.tvContinue)
    TextView tvContinue;
    @BindView(R2.id.tvComment)
    TextView tvComment;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.ctv_knowledge)
    CustomTextView ctvKnowledge;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    /**
     * 是否已点评
     */
    private int isComment;

    /**
     * Ignores fast repeat taps, then dispatches by view id. The comment button opens the comment
     * page only when a study record and a first video with a non-empty rawid exist, because
     * jumpCommentPage reads both.
     */
    @OnClick({R2.id.tvContinue, R2.id.tvTitleBack, R2.id.tvComment})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvContinue) {
            goToNextPage();
        } else if (id == R.id.tvTitleBack) {
            onBackPressed();
        } else if (id == R.id.tvComment) {
            if (mStudySubRec == null || practiceInfoWrap == null || AppUtil.isEmptyColls(practiceInfoWrap.resource.video) || TextUtils.isEmpty(practiceInfoWrap.resource.video.get(0).rawid))
                return;
            jumpCommentPage();
        }
    }

    /**
     * Checks run in order. Back is ignored while the lesson box cover is pending, and in landscape
     * it only leaves full screen. If a coupon qualifies, it is claimed with from 0, which makes
     * onLedRedPacket show a dialog. Seen or unloaded lessons close directly. An unfinished lesson
     * with an undrawn reward shows the reward progress panel, and anything else shows the exit
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (showBoxCover) {
            return;
        }
        if (isLandscape) {
            baseVideoView.exitFullScreen();
            super.onExitFullScreen();
        } else {
            boolean showNewReward = getLedPacketNotLended();

            if (showNewReward) {
                presenter.getLedRedPacket(false, 0, newRedPacket.coupon.info.id);
            } else {
                if (isSee || practiceInfoWrap == null) {
                    super.onBackPressed();
                } else {
                    if (practiceInfoWrap.isfinish < 2 && practiceInfoWrap.lessonrewardid > 0 && practiceInfoWrap.lessonisdraw == 0) {
                        //有课程包奖励，且还没领取，且课程没学完，点返回拉起继续学习界面
                        if (baseVideoView.isPlaying()) {
                            baseVideoView.pause();
                            // A true tag records that this code paused playback, so the reward
                            // panel resumes only in that case.
                            baseVideoView.setTag(true);
                        }
                        showRewardProgress();
                    } else {
                        showExitDialog();
                    }
                }
            }
        }

    }

    /**
     * Adds the portrait type-1 reward panel over fl_root with the lesson's reward progress. Its
     * buttons return through onRewardButtonClick with parentType 1.
     */
    private void showRewardProgress() {

        RewardConfig config = new RewardConfig();
        config.isPortrait = true;
        config.lessonId = mStudySubRec.lessonid;
        config.type = 1;
        config.leftBtnText = "不学了";
        config.rightBtnText = "继续学习";
        config.showClose = false;
        RewardParams params = new RewardParams();
        params.setProgress(practiceInfoWrap.lessonrewardprogress);
        ComStudyRewardFragment.addToActivity(this, R.id.fl_root, config, params);
    }

    /**
     * Created on first use and reused, together with its listeners, for later back presses.
     */
    NatStudyExitDialog studyExitDialog;
    /**
     * True while the exit dialog is up; updateProgress pauses the video while it is set.
     */
    private boolean backDialogShow;

    /**
     * userPause makes updateProgress hold the video paused while the dialog shows. Confirm
     * finishes the activity. Cancel clears both flags, resumes the video and dismisses the dialog.
     */
    private void showExitDialog() {

        userPause = true;
        if (studyExitDialog == null) {
            studyExitDialog = new NatStudyExitDialog(this);
            studyExitDialog.addConfirmListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    backDialogShow = false;
                    finish();
                }
            });
            studyExitDialog.addCancelListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    userPause = false;
                    backDialogShow = false;
                    resumeVideo();
                    studyExitDialog.dismiss();
                }
            });
        }
        backDialogShow = true;
        studyExitDialog.show();
    }

    /**
     * Node detail from the presenter; it stays null until onKPointSuccess, which is why several
     * paths test it first.
     */
    private GeneralNodeEntity practiceInfoWrap;

    @Override
    public NodeBaseData getNodeBaseData() {
        return practiceInfoWrap;
    }

    /**
     * True once the lesson is finished (isfinish 2) or a progress post succeeds; it controls the
     * bottom buttons and stops further half-way posts.
     */
    public boolean isSee;
    /**
     * Keeps updateProgress from posting the half-way record again while one post is in flight.
     */
    private boolean isPostingVideoProgress;
    /**
     * Set by checkLessonBox when the lesson reward cover is due; back is blocked until
     * onRewardClose clears it.
     */
    private boolean showBoxCover;

    @Autowired(name = "nodeId")
    String nodeId;

    @Autowired(name = "code")
    String code;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_kpoint;
    }

    /**
     * Builds the Dagger component with this activity's module and injects this activity's
     * dependencies.
     */
    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the current node, which is still null if detail has not loaded.
        NodePageEvent.pageOnPause(practiceInfoWrap);
    }

    /**
     * Record sent with every progress post; its mainlearn field holds mMainLearn serialized to
     * JSON.
     */
    private StudyRec mStudySubRec;
    private MainLearn mMainLearn;
    /**
     * Grade from node detail, passed on to the comment page.
     */
    private String mGrade;

    /**
     * Binds the status layout to the content, keeps the screen on and requests node detail. Retry
     * repeats the same request, and the status back button finishes.
     */
    @Override
    protected void init() {
        statusLayout.bindView(llContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                presenter.getKPointDetail(true, nodeId);
            }
        });
        // Built before the detail request so that later callbacks and finish can fill it and post
        // it.
        mStudySubRec = new StudyRec();
        mStudySubRec.nodeid = nodeId;
        mStudySubRec.mainlearntype = 1;

        mMainLearn = new MainLearn();
        mStudySubRec.minorlearn = "";

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter.attachView(this, this);
        presenter.getKPointDetail(true, nodeId);

        initVideoView(R.id.qkSpecialVideoPlayer);
        initVideoViewCoverGroup();

    }

    /**
     * Copies ids into the study record and derives isSee from isfinish 2. The saved position comes
     * from record.video.times, and playback starts at that value times 1000, so times 90 starts at
     * 90000. A lesson with isfinish 0 gets an immediate in-progress post marked as pre-lesson.
     */
    @Override
    public void onKPointSuccess(GeneralNodeEntity practiceInfoWrap) {
        if (practiceInfoWrap == null)
            return;
        statusLayout.showSuccess();
        this.practiceInfoWrap = practiceInfoWrap;
        mStudySubRec.packetid = practiceInfoWrap.packetid;
        mStudySubRec.nodeid = practiceInfoWrap.nodeid;
        mStudySubRec.lessonid = practiceInfoWrap.lessonid;
        isSee = practiceInfoWrap.isfinish == 2;
        mMainLearn.isfinish = isSee ? 1 : 0;
        isComment = practiceInfoWrap.iscomment;
        mGrade = practiceInfoWrap.grade;
        video = practiceInfoWrap.resource != null ? practiceInfoWrap.resource.video : null;

        if (practiceInfoWrap.resource != null && !AppUtil.isEmptyColls(practiceInfoWrap.resource.video)) {
            mMainLearn.rawid = practiceInfoWrap.resource.video.get(0).rawid;
            if (practiceInfoWrap.record != null && practiceInfoWrap.record.video != null) {
                mCurrentVideoPosition = practiceInfoWrap.record.video.times;
            }
        }
        if (practiceInfoWrap.isfinish == 0) {
            postVideoTaskStudyIng(true, true);
        }
        updatePageTitle();
        updateBottomBtn();
        baseVideoView.enterFullScreen();
        // Runs before playback starts so that showBoxCover is already set when videoOnPlayerEvent
        // receives the event that shows the cover.
        checkLessonBox();
        initTitleView(practiceInfoWrap);
        startPlay(mCurrentVideoPosition * 1000);
    }

    /**
     * Rechecks bottom button visibility after leaving full screen.
     */
    @Override
    protected void onExitFullScreen() {
        super.onExitFullScreen();
        updateBottomBtn();
    }

    private void updatePageTitle() {
        if (practiceInfoWrap != null)
            tvSubTitle.setText(practiceInfoWrap.lessontitle);
    }

    /**
     * A successful return from the comment page marks the lesson commented, which hides the
     * comment button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
            isComment = 1;
            updateBottomBtn();
        }
    }

    /**
     * Each successful post marks the lesson seen and clears the in-flight flag. Positive credits
     * also refresh user info, and the credit toast shows for any non-null result, zero included.
     */
    @Override
    public void onPostVideoSuccess(RewardRes res) {
        isPostingVideoProgress = false;
        isSee = true;
        if (res != null) {
            //经验变化，增加用户信息
            if (res.credits > 0) {
                QkSdkNoticeUp.requestUserChange();
            }
            StudyToastGroup.getToastInstance().showQuestionAddExpResult(String.valueOf(res.credits));
        }
        updateBottomBtn();
    }

    /**
     * Only clears the in-flight flag, so a later tick past half the duration posts again.
     */
    @Override
    public void onPostVideoFail() {
        isPostingVideoProgress = false;
    }

    /**
     * Continue shows only once the lesson is seen. Comment shows, with its animation, only when
     * the lesson is seen and not yet commented. Does nothing before the views are bound.
     */
    private void updateBottomBtn() {
        if (tvContinue == null || tvComment == null) {
            return;
        }
        tvContinue.setVisibility(isSee ? View.VISIBLE : View.GONE);
        if (isSee && isComment == 0) {
            tvComment.setVisibility(View.VISIBLE);
            AnimationUtils.startCommentAnimation(mContext, tvComment);
        } else {
            tvComment.setVisibility(View.GONE);
        }
    }

    /**
     * Launches the next node only when nextdata has a non-empty url, and finishes in every case.
     */
    private void goToNextPage() {
        if (practiceInfoWrap != null && practiceInfoWrap.nextdata != null && !TextUtils.isEmpty(practiceInfoWrap.nextdata.url)) {
            ComInterludeCommonActivity.actionLaunch(mContext, practiceInfoWrap.nextdata, true);
        }
        finish();
    }

    @Override
    public void onKPointError() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    /**
     * Each finish sends one last not-studying progress post with the current position, so every
     * exit path reports it.
     */
    @Override
    public void finish() {
        StudyToastGroup.getToastInstance().destroy();
        postVideoTaskStudyIng(false, false);
        super.finish();
    }

    /**
     * Converts the position to whole seconds, so 125400 becomes 125. It then serializes mMainLearn
     * into the record and posts it with progress 0.
     */
    private void postVideoTaskStudyIng(boolean isStudy, boolean isPreLesson) {
        mMainLearn.times = mCurrentVideoPosition / 1000;
        mStudySubRec.mainlearn = GsonUtil.GsonString(mMainLearn);
        mStudySubRec.progress = 0;
        presenter.postVideoTask(isStudy, mStudySubRec, 0, isPreLesson);
    }

    /**
     * Called on each playback tick. While a user pause, a reward fragment or the exit dialog is
     * active, it forces a pause and returns true. For an unseen lesson, the first tick past half
     * the duration posts a finished record with progress 100; with a duration of 600000, any
     * position above 300000 triggers it.
     */
    @Override
    public boolean updateProgress(int currentPosition, int duration) {
        if (userPause || isShowFragment || backDialogShow) {
            if (baseVideoView != null)
                pauseVideo();
            return true;
        }
        // Reaching the end stores 0, so a later report restarts the video from the beginning.
        mCurrentVideoPosition = currentPosition == duration ? 0 : currentPosition;

        if (!isSee) {
            if (currentPosition > duration / 2 && !isPostingVideoProgress) {
                isPostingVideoProgress = true;
                mMainLearn.times = currentPosition / 1000;
                mMainLearn.isfinish = 1;
                mStudySubRec.mainlearn = GsonUtil.GsonString(mMainLearn);
                mStudySubRec.progress = 100;
                presenter.postVideoTask(true, mStudySubRec, 100, true);
            }
        }
        return false;
    }

    /**
     * The base class handles the event first. One code leaves full screen and refreshes the
     * buttons; the other pauses and shows the lesson box cover only while it is pending.
     */
    @Override
    public void videoOnPlayerEvent(int what, Bundle bundle) {
        super.videoOnPlayerEvent(what, bundle);
        switch (what) {
            case -99016:
                if (baseVideoView != null) {
                    baseVideoView.exitFullScreen();
                }
                onExitFullScreen();
                break;
            case -99004:
                if (showBoxCover) {
                    baseVideoView.pause();
                    showLessonBoxCover();
                }
                break;
        }
    }

    /**
     * Opens the comment route for a result. The caller must already have checked that the first
     * video and its rawid exist.
     */
    private void jumpCommentPage() {
        ARouter.getInstance().build("/qknat/videocomment")
                .withString("lessonId", mStudySubRec.lessonid)
                .withString("nodeId", nodeId)
                .withString("grade", mGrade)
                .withString("rawId", practiceInfoWrap.resource.video.get(0).rawid)
                .navigation(this, REQUEST_COMMENT);
    }

    /**
     * Coupon data set by onRedPacketDetail; getLedPacketNotLended null-checks it before use.
     */
    NewRedPacket newRedPacket;

    @Override
    public void onRedPacketDetail(NewRedPacket redPacket) {
        this.newRedPacket = redPacket;
        addRedBuyView();
    }

    @Override
    protected boolean getShowBuyView() {
        return VideoBuyButtonSupprotUtil.getShowBuyView(newRedPacket);
    }

    @Override
    protected NewRedPacket getShowBuyMoney() {
        return newRedPacket;
    }

    /**
     * A coupon in receivestate 1 is claimed with from 1, so onLedRedPacket goes straight to the
     * buy URL. Any other state opens the buy URL directly.
     */
    @Override
    protected View.OnClickListener getShowBuyViewClickListener() {
        return new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (newRedPacket.coupon.receivestate == 1) {
                    presenter.getLedRedPacket(false, 1, newRedPacket.coupon.info.id);
                } else {
                    StudyCenterProtocol.protocolGoActivity(NatKPointActivity.this, newRedPacket.buyurl, 0);
                }
            }
        };
    }

    /**
     * Marks the coupon received (state 2). A back-press claim (from 0) that returns a packet
     * pauses and tags the video, then shows the coupon dialog. Close resumes only when the tag is
     * true, and exit finishes. Every other case opens the buy URL.
     */
    @Override
    public void onLedRedPacket(LedRedPacket packet, int from) {
        newRedPacket.coupon.receivestate = 2;
        if (from == 0 && packet != null) {
            MapNewUserRedPacketDialog dialog = new MapNewUserRedPacketDialog(this);
            if (baseVideoView.isPlaying()) {
                baseVideoView.setTag(true);
                baseVideoView.pause();
            }
            dialog.setData(packet.title, packet.intro, packet.days + "", packet.cutprice + "");
            dialog.setOnConfirmClickListener(new MapNewUserRedPacketDialog.OnViewClickListener() {
                @Override
                public void onConfirmClick() {
                    StudyCenterProtocol.protocolGoActivity(NatKPointActivity.this, newRedPacket.buyurl, 0);
                }

                @Override
                public void onCloseClick() {
                    if (baseVideoView != null) {
                        Object s = baseVideoView.getTag();
                        if (s != null && s instanceof Boolean) {
                            boolean isPause = (boolean) s;
                            if (isPause) {
                                baseVideoView.resume();
                            }
                        }
                    }
                }

                @Override
                public void onExitClick() {
                    finish();
                }
            });
            dialog.show();

        } else {
            StudyCenterProtocol.protocolGoActivity(this, newRedPacket.buyurl, 0);
        }
    }

    @Override
    public String getFuncName() {
        return "博士道场";
    }

    /**
     * True only when the node and coupon both have power 0, the coupon parts exist, the coupon is
     * in state 1 and enough of the video has been watched.
     */
    public boolean getLedPacketNotLended() {
        if (practiceInfoWrap != null && practiceInfoWrap.packetpower == 0 && newRedPacket!= null && newRedPacket.coupon != null && newRedPacket.coupon.info != null && newRedPacket.ispower == 0 && newRedPacket.coupon.receivestate == 1 && getWatchingTimeAuth()) {
            return true;
        }
        return false;
    }

    /**
     * Watched seconds must reach receivetime percent of the duration, and receivetime defaults to
     * 10 when there is no coupon. For example, a 600 s video with receivetime 20 needs 120 s. A
     * zero duration always passes because watched time is at least 1.
     */
    private boolean getWatchingTimeAuth() {
        int receiveTime = 10;
        if (newRedPacket != null) {
            receiveTime = newRedPacket.receivetime;
        }
        //把当前进度时间限定在至少1秒以上，即60分钟以上10%就是至少要看6分钟以上
        long videoSeq = Math.max(baseVideoView.getCurrentPosition() / 1000, 1);
        long videoDur = baseVideoView.getDuration() / 1000;
        return videoSeq >= videoDur * receiveTime * 1.0 / 100;
    }

    /**
     * Setting packetpower to 1 makes getLedPacketNotLended return false, so back no longer offers
     * the claim. It then adds the buy view.
     */
    @Override
    public void onPacketPowerEnable() {
        if (practiceInfoWrap != null) {
            practiceInfoWrap.packetpower = 1;
        }
        VideoBuyButtonSupprotUtil.addBuyView(false, this);
    }

    /**
     * After load it holds the saved times value from the record; updateProgress then overwrites it
     * with player positions.
     */
    private int mCurrentVideoPosition;

    /**
     * Only the portrait progress panel (parentType 1) is handled. Click 1 finishes; click 2
     * removes the panel and resumes only if this code paused the video.
     */
    @Override
    public void onRewardButtonClick(int parentType, int clickType) {
        if (parentType == 1) {
            if (clickType == 1) {
                finish();
            } else if (clickType == 2) {
                ComStudyRewardFragment.removeFromActivity(this);
                if (Boolean.TRUE.equals(baseVideoView.getTag())) {
                    baseVideoView.resume();
                }
            }
        }
    }

    /**
     * Closing the type-0 lesson box cover clears showBoxCover, which re-enables back, and resumes
     * playback.
     */
    @Override
    public void onRewardClose(int currentType) {
        if (currentType == 0) {
            showBoxCover = false;
            baseVideoView.resume();
        }
    }

    /**
     * Uses only the first text resource. Type 1 sets plain text when it is non-empty. Type 4
     * parses intro as a list of Source and renders it fixed to the parent size. Any other type
     * leaves the view unchanged.
     */
    private void initTitleView(GeneralNodeEntity bean) {
        if (bean == null || bean.resource == null || AppUtil.isEmptyColls(bean.resource.text)) {
            return;
        }
        TextInfo titles = bean.resource.text.get(0);
        ctvKnowledge.setTextColor(Color.parseColor("#828D93"));
        if (titles.type == 1) {
            if (!TextUtils.isEmpty(titles.text)) {
                ctvKnowledge.setText(titles.text);
            }
        } else if (titles.type == 4) {
            // Serializes intro back to JSON, turns escaped \n sequences into real newlines, then
            // parses the result as a Source list.
            List<Source> source = GsonUtil.GsonToTypeList(GsonUtil.GsonString(bean.resource.text.get(0).intro).replaceAll("\\\\n", "\n"), new
                    TypeToken<List<Source>>() {
                    }.getType());
            if (source != null && source.size() > 0) {
                ctvKnowledge.setMText(QuestionUtil.fixNewData(source), ParentSizeUtil.getKnoKnowledgePoint(this));
            }
        }
    }

    /**
     * The cover is due when the lesson has an undrawn reward and its per-lesson guide key has not
     * been stored yet.
     */
    private void checkLessonBox() {
        boolean lessonBoxShow = CommonDbFactory.getInstance().getDao(OneGuideDao.class).isShowOneGuideByKey("study_lesson_box_show_" + mStudySubRec.lessonid);
        if (practiceInfoWrap.lessonrewardid > 0 && practiceInfoWrap.lessonisdraw == 0 && !lessonBoxShow) {
            showBoxCover = true;
        }
    }

    /**
     * Adds the landscape type-0 cover over the content root and stores the per-lesson key, so
     * checkLessonBox will not flag this lesson again.
     */
    private void showLessonBoxCover() {
        RewardConfig config = new RewardConfig();
        config.type = 0;
        config.isPortrait = false;
        ComStudyRewardFragment.addToActivity(this, android.R.id.content, config);
        CommonDbFactory.getInstance().getDao(OneGuideDao.class).insertOneGuideKey("study_lesson_box_show_" + mStudySubRec.lessonid);
    }

    /**
     * Reports the error with the current node; each extra string is null when no bundle is given.
     */
    @Override
    public void videoOnErrorEvent(int what, Bundle extra) {
        VideoErrorUtil.submitVideoError(getNodeBaseData(), what, extra == null ? null : extra.getString("string_data"), extra == null ? null : extra.getString("video_id"), extra == null ? null : extra.getString("video_url"));
    }
}
