/*
 * Plays one lesson node either as a video (courseType 1) in the inherited video view or as audio
 * (courseType 2) through an AVPlayer, keeping a scrolling lyrics view in step with the playback
 * position. After init validates the type, the presenter loads the content and calls back
 * courseStudyInfo, which stores the shared MoeCourseInfo and lets initHeadData build and start the
 * player. The lyrics view polls getCurrentPosition, which also decides when the next and replay
 * buttons appear, while player events update the play icon and, on completion, submit 100%
 * progress. The submission result arrives in subStudyProCompl, which marks the lesson finished and
 * opens a reward fragment whose buttons replay the lesson, open the next page or finish. The flags
 * isCallStart, isPlaying, the inherited userPause and moeCourseInfo.isSubCompleting are shared
 * state that gate these calls.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.exo.cover.CompleteImgCover;
import com.garrora.qingke.sdklib.exo.cover.controller.MoeControllerCover;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.sor.event.SectionsPageClickEvent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.util.VideoErrorUtil;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.R2;
import com.garrora.qingke.sdkmod.moe.customview.RotateCircleImage;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.listener.ChePomeListener;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.contract.list.CheSynCourseStudyContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.list.CheSynCourseStudyPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汉语知识讲堂  视频  音频 同步播放
 */
@Route(path = "/qkmoe/syncoursestudy")
public class CheSynCourseStudyActivity extends BaseQkVideoActivity<CheSynCourseStudyPresenter> implements
        CheSynCourseStudyContract.View, ChePomeListener, ManyLyricsView.OnLrcClickListener, ComStudyRewardCreditsFragment.StudyRewardListener {
    /**
     * Route parameter that is also restored from saved state in bundleData and sent with every
     * button-click tracking event.
     */
    @Autowired(name = "nodeId", required = true)
    String nodeId;
    /**
     * 1 selects video and 2 selects audio; it picks the layout in initContentView, and any other
     * value makes init show a toast and finish.
     */
    @Autowired(name = "courseType", required = true)
    int courseType;

    /**
     * When this equals "1", setIvNextIsVis never shows the next button and subStudyProgress
     * returns before submitting anything.
     */
    @Autowired(desc = "1表示拍照搜题过来的", name = "ispicsearch")
    String ispicsearch;

    @BindView(R2.id.ivNext)
    ImageView ivNext;
    @BindView(R2.id.llReplay)
    LinearLayout llReplay;
    @BindView(R2.id.llPlayOrPause)
    LinearLayout llPlayOrPause;
    @BindView(R2.id.manyLyricsView)
    ManyLyricsView manyLyricsView;

    /**
     * Not bound by annotation because only the audio layout has it; initView looks it up for
     * courseType 2 only, so it stays null for video and its users null-check it.
     */
    TextView tvPlayTime;
    @BindView(R2.id.tvPlayState)
    TextView tvPlayState;
    @BindView(R2.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R2.id.llLeftContent)
    LinearLayout llLeftContent;
    /**
     * Created in initHeadData for video only; courseStudyInfo loads the cover image into it after
     * initHeadData runs, so it is null for audio.
     */
    private CompleteImgCover completeImgCover;
    RotateCircleImage imgCourseCover;//音频课程的
    ImageView ivBlackCoverBg;//音频课程的 背景
    private AVPlayer avPlayer;
    /**
     * Raw id of the first video or audio resource, reported inside MainLearn with each progress
     * submission.
     */
    private String rawId;

    FrameLayout flVideoContent;
    MoeCourseInfo moeCourseInfo;//音频视频共用的，每次获取数据赋值给这个变量
    /**
     * Once true it is never reset in this class, so later play() calls use resume or rePlay
     * instead of start.
     */
    private boolean isCallStart;//是播放器是否调用过播放
    /**
     * Computed lazily while it is 0: video duration minus 5000 ms, or for audio the presenter's
     * end time of the first lyric paragraph. Example: a 180000 ms video shows the next button from
     * 175000 ms on.
     */
    private long nextStepShowTime; //下一步显示的时间
    /**
     * The replay button appears once the position exceeds this value by more than 10000 ms; this
     * class only ever sets it to 0, so the threshold is effectively 10 s into playback.
     */
    private long replayShowTime; //重播放按钮显示的时间，显示之前要把它置为0

    private MoeControllerCover moeControllerCover;//视频全屏时的 播放控制
    /**
     * Mirrors the player state and is written only by setIvPlayIcon; playOrPause uses it to choose
     * between pause and play.
     */
    private boolean isPlaying;

    /**
     * Keeps the first non-empty reward result; if still null or empty when the dialog opens,
     * showRewardDialog replaces it with a one-button fallback.
     */
    private RewardRes rewardRes;//奖励信息
    /**
     * While this fragment is added, play() returns without starting playback, so the reward page
     * is never covered by sound.
     */
    ComStudyRewardCreditsFragment rewardFragment;


    /**
     * 到达指定播放时间会回调如下方法
     */
    @Override
    public long getCurrentPosition() {
        // Called repeatedly by the lyrics view, so besides returning the position it also
        // refreshes the next and replay buttons. Audio returns 0 until initHeadData has created
        // avPlayer.
        if (courseType == 1) {
            long curPlayTime = baseVideoView.getCurrentPosition();
            if (nextStepShowTime == 0) nextStepShowTime = baseVideoView.getDuration() - 5000;
            isPlayFirstDuan(curPlayTime);
            return curPlayTime;
        }
        if (avPlayer != null && courseType == 2) {
            long curPlayTime = avPlayer.getCurrentPosition();
            // Needs the lyrics to be set already, which courseStudyInfo does before initHeadData
            // creates the player.
            if (nextStepShowTime == 0) nextStepShowTime = presenter.getFirstDuanEndTime(manyLyricsView.getLyricsInfo());
            isPlayFirstDuan(curPlayTime);
            return curPlayTime;
        }
        return 0;
    }

    /**
     * 播放滚动条拖动
     *
     * @param curPlayTime
     */
    private void setPlaySeekTo(long curPlayTime) {
        // Clamps to the duration, then seeks player and lyrics to the same position so they stay
        // aligned. Example: seeking to 200000 ms in a 180000 ms video moves both to 180000 ms.
        if (courseType == 1) {
            if (curPlayTime > baseVideoView.getDuration()) {
                curPlayTime = baseVideoView.getDuration();
            }
            baseVideoView.seekTo((int) curPlayTime);
            manyLyricsView.seekto((int) curPlayTime);
            return;
        }
        if (avPlayer != null && courseType == 2) {
            if (curPlayTime > avPlayer.getDuration()) {
                curPlayTime = avPlayer.getDuration();
            }
            avPlayer.seekTo((int) curPlayTime);
            manyLyricsView.seekto((int) curPlayTime);
        }
    }

    /**
     * 是否播放到第一段
     *
     * @param curPlayTime
     */
    private void isPlayFirstDuan(long curPlayTime) {
        // Only unfinished lessons (isfinish below 2) reveal the button here; finished lessons
        // already show it through setBtnNexStatus. Requires moeCourseInfo to be set.
        if (curPlayTime >= nextStepShowTime && moeCourseInfo.isfinish < 2) {
            setIvNextIsVis(true);
        }

        // Example: with replayShowTime 0, a position of 10001 ms shows the replay button, while
        // 10000 ms does not.
        if (curPlayTime - replayShowTime > 10 * 1000) {
            if (llReplay.getVisibility() == View.GONE || llReplay.getVisibility() == View.INVISIBLE) {
                llReplay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The visibility checks keep this cheap on every poll by avoiding redundant setVisibility
     * calls; hiding uses GONE.
     */
    private void setIvNextIsVis(boolean isVis) {
        if (isVis) {
            if (TextUtils.equals("1", ispicsearch)) return;
            if (ivNext.getVisibility() == View.INVISIBLE || ivNext.getVisibility() == View.GONE) {
                ivNext.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivNext.getVisibility() == View.VISIBLE) {
                ivNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 音频的播放及暂停
     */
    public void playOrPause(boolean isRePlay) {
        if (isPlaying) pause();
        else play(isRePlay);
    }

    /**
     * Does nothing unless the lyrics are playing, for instance after a lyrics load failure set
     * status 5. Lyrics are paused before the seek and restart when the player reports state 3 in
     * videoOnPlayerEvent.
     */
    public void restartPlayLyrics(boolean isRePlay, int curPlayTime) {
        // 4: 歌词处于播放状态
        if (manyLyricsView.getLrcStatus() == 4) {
            manyLyricsView.pause();
            setPlaySeekTo(curPlayTime);
            play(isRePlay);
        }
    }

    /**
     * 音频的播放及暂停
     */
    public void play(boolean isRePlay) {
        // userPause is set by the play/pause button, so onResume and other automatic calls cannot
        // override a deliberate pause.
        if (userPause) return;
        if (rewardFragment != null && rewardFragment.isAdded()) return;
        if (courseType == 1) {
            if (isCallStart) {
                // 6: 播放已完成
                if (baseVideoView.getState() == 6 && isRePlay) {
                    baseVideoView.rePlay(0);
                } else {
                    baseVideoView.resume();
                }
            } else {
                isCallStart = true;
                baseVideoView.start();
            }
        } else if (courseType == 2) {
            if (avPlayer != null) {
                // Unlike the video branch, the completed-state check comes before isCallStart
                // here, so a finished audio track restarts on a replay request whether or not
                // start was recorded.
                if (avPlayer.getState() == 6 && isRePlay) {
                    avPlayer.rePlay(0);
                } else if (isCallStart) {
                    avPlayer.resume();
                } else {
                    isCallStart = true;
                    avPlayer.start();
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The play icon is reset right away rather than waiting for the player's pause event.
        if (manyLyricsView.getLrcStatus() == 4) {
            manyLyricsView.pause();
        }
        if (courseType == 1) {
            baseVideoView.pause();
            setIvPlayIcon(false);
        } else if (avPlayer != null && courseType == 2) {
            avPlayer.pause();
            setIvPlayIcon(false);
        }
    }

    private void setIvPlayIcon(boolean isPlay) {
        // The label shows the action the button will perform, so it reads "暂停" while playing.
        tvPlayState.setText(isPlay ? "暂停" : "播放");
        ivPlayOrPause.setSelected(isPlay);
        isPlaying = isPlay;
    }

    @OnClick({R2.id.llReplay, R2.id.llPlayOrPause, R2.id.ivNext})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.llReplay) {
            // Replay goes through replay(), which also clears userPause and the replay-button
            // timer.
            SectionsPageClickEvent.SectionsPageButtonClick(nodeId, moeCourseInfo.type, "再听一遍");
            replay();
        } else if (view.getId() == R.id.llPlayOrPause) {
            // userPause is set only when pausing from the playing state and cleared otherwise, so
            // play() is not blocked when the user resumes; playOrPause then toggles.
            if (isPlaying) {
                userPause = true;
                SectionsPageClickEvent.SectionsPageButtonClick(nodeId, moeCourseInfo.type, "暂停");
            } else {
                userPause = false;
            }
            playOrPause(true);
            playAssetSound("music/sdkbas/yw_syn/yw_syn_normal_btn.wav");
        } else if (view.getId() == R.id.ivNext) {
            // The double-click guard stops a second tap from sending a duplicate submission or
            // launching the next page twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            SectionsPageClickEvent.SectionsPageButtonClick(nodeId, moeCourseInfo.type, "下一步");
            // An unfinished lesson pauses and submits 100% with subFrom "2"; the result reaches
            // goToRewardDialog and then byRewardGoResult. A finished lesson goes straight to the
            // next page.
            if (moeCourseInfo.isfinish < 2) {
                pause();
                moeCourseInfo.isSubCompleting = false;//避免只有一段的时候，已经提交了调用这个方法而没有回调
                subStudyProgress(true, true, 100, "2");
            } else {
                goToNextPage();
            }
        } else if (view.getId() == R.id.baseVideoView) {
            baseVideoView.enterFullScreen();
        }
    }

    private void playAssetSound(String url) {
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(url));
    }

    /**
     * 错误回调
     */
    @Override
    public void videoOnErrorEvent(int eventCode, Bundle bundle) {
        // Each field is null when no bundle arrives; the error is reported together with the
        // current course info.
        String msg = bundle == null ? null : bundle.getString("string_data");
        String videoId = bundle == null ? null : bundle.getString("video_id");
        String videoUrl = bundle == null ? null : bundle.getString("video_url");
        VideoErrorUtil.submitVideoError(moeCourseInfo, eventCode, msg, videoId, videoUrl);
    }

    /**
     * Whole seconds by integer division, for example 65400 ms gives 65; returns 0 when the
     * matching player is absent.
     */
    private int getCurPlayTimes() {
        if (courseType == 2 && avPlayer != null)
            return avPlayer.getCurrentPosition() / 1000;
        if (courseType == 1 && baseVideoView != null)
            return baseVideoView.getCurrentPosition() / 1000;
        return 0;
    }


    /**
     * Shared by both player types: reports the error first, then pauses so the icon and lyrics
     * stop too.
     */
    OnErrorEventListener OnErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int errorCode, Bundle bundle) {
            videoOnErrorEvent(errorCode, bundle);
            pause();
        }
    };

    @Override
    protected void setViewBefore(Bundle savedInstance) {
        // Falls back to the saved course type only when the routed value is still 0.
        if (savedInstance != null && courseType == 0) {
            courseType = savedInstance.getInt("courseType");
        }
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle saveState) {
        if (saveState != null) {
            nodeId = saveState.getString("nodeId");
            courseType = saveState.getInt("courseType");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys are read back by setViewBefore and bundleData when the activity is recreated.
        outState.putString("nodeId", nodeId);
        outState.putInt("courseType", courseType);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int initContentView() {
        // Audio gets its own layout; video, and unsupported types that init then finishes, use the
        // other layout.
        if (courseType == 2)
            return R.layout.qkmoe_che_syn_activity_course_study;
        return R.layout.qkmoe_che_syn_activity_course_study_poerty;
    }

    @Override
    protected void init() {
        setOnBack();
        presenter.attachView(this, this);
        // The presenter is attached before this check, so it is attached even when the activity
        // finishes here.
        if (courseType != 2 && courseType != 1) {
            showToastMsg("课程类型不支持");
            finish();
            return;
        }

        initView();
        manyLyricsView.setOnLrcClickListener(this);
        presenter.setCourseType(courseType);
        // The result arrives in courseStudyInfo on success, or in loadDataFail or parseCourseFail.
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_lectures);
    }


    private void initView() {
        llReplay.setVisibility(View.GONE);//重播放按钮播放超过10秒时显示
        setIvNextIsVis(false);
        // Only views that exist in the layout chosen by initContentView are looked up.
        if (courseType == 2) {
            imgCourseCover = findViewById(R.id.imgCourseCover);
            ivBlackCoverBg = findViewById(R.id.ivBlackCoverBg);
            tvPlayTime = findViewById(R.id.tvPlayTime);
            // Keeps the screen on while the audio page is shown; onDestroy clears it.
            tvPlayTime.setKeepScreenOn(true);
        } else if (courseType == 1) {
            flVideoContent = findViewById(R.id.flVideoContent);
            baseVideoView = findViewById(R.id.baseVideoView);
            // Posted so the container has been measured before its width is read; the destroyed
            // check skips the work if the activity has already gone.
            llLeftContent.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    // Sets a 16:9 height from the width with integer math, for example a width of
                    // 1080 gives 607.
                    int height = flVideoContent.getWidth() * 9 / 16;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVideoContent.getLayoutParams();
                    layoutParams.height = height;
                    flVideoContent.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void loadDataFail() {
        // finish() only submits progress when moeCourseInfo is set, so a failed load submits
        // nothing.
        finish();
    }

    @Override
    public void parseCourseFail() {
        // 5: 歌词加载失败
        manyLyricsView.setLrcStatus(5);
    }

    @Override
    public void courseStudyInfo(LyricsInfo lyricsInfo, MoeCourseInfo curStudyOneInfo) {
        // The shared course info must be assigned first, because setBtnNexStatus, initHeadData and
        // later submissions all read it.
        moeCourseInfo = curStudyOneInfo;
        lyricsInfo.isBaseJu = false;
        manyLyricsView.setLyricsInfo(lyricsInfo);
        // A never-started lesson records a start with progress 0 and subFrom "0", without a toast
        // or navigation.
        if (curStudyOneInfo.isfinish == 0) {
            subStudyProgress(false, true, 0, "0");
        }
        setBtnNexStatus();
        initHeadData();
        // Runs after initHeadData because the video cover is only created there.
        if (completeImgCover != null) {
            GlideUtils.loadImageView(mContext, curStudyOneInfo.cover, completeImgCover.getIvVideoCover(), R.drawable.qknco_book_cover_default);
        }

        presenter.resetWordDictiColor(manyLyricsView.getLyricsInfo(), curStudyOneInfo);
    }

    private void setBtnNexStatus() {
        // A finished lesson (isfinish 2) shows the next button at once; otherwise it waits for the
        // position check.
        if (moeCourseInfo.isfinish == 2) {
            setIvNextIsVis(true);
        } else {
            setIvNextIsVis(false);
        }
    }

    /**
     * 初始化一些视频课程和音频课程信息
     */
    private void initHeadData() {
        if (courseType == 1) {
            manyLyricsView.setTouchAble(true);//视频课程可以点击歌词重新播放

            DataSource source = new DataSource();
            source.setEnablePlayProgressCallBack(true);
            // Uses the first video entry only, so the resource list must contain at least one.
            rawId = moeCourseInfo.resource.video.get(0).rawid;
            source.setData(moeCourseInfo.resource.video.get(0).ccvurl);
            source.setVideoId(moeCourseInfo.resource.video.get(0).rawid);
            mReceiverGroup = QkCoverGroupUtil.getListenerPoemGroup(mContext, null);

            completeImgCover = new CompleteImgCover(mContext);
            // The completion cover is registered under "complete_cover" in the cover group used by
            // the video view.
            mReceiverGroup.addReceiver("complete_cover", completeImgCover);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
            // Tapping the small video only enters full screen; leaving it goes through back
            // presses, completion or the assist events.
            flVideoContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!vidoeIsFullScreen) {
                        vidoeIsFullScreen = true;
                        enterOrExitFullScreen();
                    }

                }
            });
            // 负责播放器渲染URL地址的视频的Render
            baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
            // Gestures stay off in the small view and are switched on only in full screen by
            // enterOrExitFullScreen.
            baseVideoView.getSuperContainer().setGestureEnable(false);
            baseVideoView.setReceiverGroup(mReceiverGroup);
            baseVideoView.setDataSource(source);
            baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
            baseVideoView.setOnErrorEventListener(this.OnErrorEventListener);
            baseVideoView.setEventHandler(onVideoViewEventHandler);
            baseVideoView.start();
        } else if (courseType == 2 && imgCourseCover != null) {
            manyLyricsView.setTouchAble(true);//音频课程可以点击歌词重新播放
            manyLyricsView.setDrawIndicator(true);
            GlideUtils.loadImageView(mContext, moeCourseInfo.cover, imgCourseCover, R.drawable.qknco_book_cover_default);
            avPlayer = new AVPlayer();
            DataSource source = new DataSource();
            // Appending an empty string turns the audio raw id into the String that rawId holds.
            rawId = moeCourseInfo.resource.audio.get(0).rawid + "";
            source.setData(moeCourseInfo.resource.audio.get(0).url);
            source.setEnablePlayProgressCallBack(true);
            avPlayer.setDataSource(source);
            avPlayer.setOnPlayerEventListener(onPlayerEventListener);
            avPlayer.setOnErrorEventListener(OnErrorEventListener);
            // With isPlaying still false this calls play(false); because isCallStart is false it
            // starts playback unless the user has paused or the reward fragment is shown.
            playOrPause(false);
        }
    }

    @Override
    public void subStudyProCompl(boolean isSucc, StudyRec studyRec, @Nullable RewardRes rewardResult) {
        // The guard flag is cleared before the success check, so a failed submission still allows
        // a retry.
        moeCourseInfo.isSubCompleting = false;
        if (!isSucc) return;
        // The day-completion event is sent only for a first completion, and it must run before the
        // next lines set isfinish to 2.
        if (moeCourseInfo.isfinish < 2 && studyRec.progress == 100) RxBus.getDefault().post(new EvClassDayStudyComp());
        if (studyRec.progress == 100) {// 这次提交的进度达到了100，判定为完成，而不是之前的学习进度！
            moeCourseInfo.isfinish = 2;
            // A reward result stored earlier that is not empty is kept; only a missing or empty
            // one is replaced.
            if (this.rewardRes == null || this.rewardRes.isEmpty()) {
                this.rewardRes = rewardResult;
            }
            goToRewardDialog(studyRec);
        }
    }

    private StudyRec getStudyRec() {
        // Built from the current course ids and finish state; subStudyProgress then fills in
        // progress and extras.
        return StudyRec.getCommStudyRec(moeCourseInfo.packetid, moeCourseInfo.lessonid,
                moeCourseInfo.nodeid, moeCourseInfo.isfinish);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (avPlayer != null) avPlayer.activityOnResume();
        NodePageEvent.pageOnResume();
        // play(false) resumes unless the user paused or the reward page is open, and never
        // restarts a completed track.
        play(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (avPlayer != null) {
            avPlayer.activityOnPause();
        }
        // moeCourseInfo may still be null here if the content has not loaded.
        NodePageEvent.pageOnPause(moeCourseInfo);
        pause();
    }

    @Override
    protected void onLeftBackListener() {
        onBackPressed();
    }

    @Override
    public void finish() {
        if (moeCourseInfo != null) {
            // Every exit path through finish, including goToNextPage and close, submits with
            // subFrom "4": 100 if finished, otherwise 0, with no toast or navigation.
            subStudyProgress(false, false, moeCourseInfo.isfinish == 2 ? 100 : 0, "4");
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // In full-screen video the first back press only leaves full screen.
        if (courseType == 1 && vidoeIsFullScreen) {
            vidoeIsFullScreen = false;
            enterOrExitFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears keep-screen-on and releases the audio player before the base class tears down.
        if (tvPlayTime != null) {
            tvPlayTime.setKeepScreenOn(false);
        }
        if (avPlayer != null) {
            avPlayer.destroy();
        }
        super.onDestroy();
    }

    private void goToRewardDialog(StudyRec studyRec) {
        // subFrom "1" comes from natural completion and shows the reward once; "2" comes from the
        // next button; "0" and "4" trigger nothing.
        String extraString = studyRec.extraInfo.get("subFrom");
        if (TextUtils.equals("1", extraString)) {
            if (moeCourseInfo.rewardDialogIsShow) return;
            showRewardDialog();
        } else if (TextUtils.equals("2", extraString)) {
            byRewardGoResult();
        }
    }

    private void byRewardGoResult() {
        // A second tap on next after the reward has been shown goes straight to the next page.
        if (!moeCourseInfo.rewardDialogIsShow) {
            showRewardDialog();
        } else {
            goToNextPage();
        }
    }

    private void showRewardDialog() {
        // Without a usable reward result, a fallback is built with one "确定" button, landscape
        // layout and a close button.
        if (rewardRes == null || rewardRes.isEmpty()) {
            // 将奖励信息写死做兼容
            rewardRes = new RewardRes();
            List<RewardPageConfig> pageConfigList = new ArrayList<>();
            RewardPageConfig configPo = new RewardPageConfig();
            configPo.buttonText = "确定";
            pageConfigList.add(configPo);
            rewardRes.isPortrait = (false);
            rewardRes.isShowClose = (true);
            rewardRes.pageConfigList = (pageConfigList);
        } else {
            // The second button uses the next node's tip, or "识生字" when there is none.
            rewardRes.getRewareConfig(false, true, "再学一遍",
                    moeCourseInfo != null && moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.nexttip) ? moeCourseInfo.nextdata.nexttip : "识生字");
        }
        pause();
        // Marking the dialog as shown makes later natural completions skip it and lets the next
        // button navigate directly.
        moeCourseInfo.rewardDialogIsShow = true;
        // The fragment is added into clCourseStudyContent; while it is attached play() refuses to
        // start.
        rewardFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.clCourseStudyContent, rewardRes);
    }

    private void goToNextPage() {
        // Launches the interlude page with the next node data and then finishes, which submits
        // progress again through finish().
        ComInterludeCommonActivity.actionLaunch(mContext, moeCourseInfo.nextdata);
        finish();
    }

    /**
     * 提交学习进度
     */
    private void subStudyProgress(boolean isToast, boolean isGoToView, int progress, String subFrom) {
        //拍照搜题过来的不提交学习进度
        if (TextUtils.equals("1", ispicsearch)) return;
        // isSubCompleting blocks a second submission until subStudyProCompl clears it.
        if (moeCourseInfo == null || moeCourseInfo.isSubCompleting) return;
        moeCourseInfo.isSubCompleting = true;
        StudyRec studyRec = getStudyRec();
        studyRec.progress = progress;
        // A fresh map replaces any extras from getStudyRec, so subFrom is the only extra sent.
        studyRec.extraInfo = new HashMap<>();

        /** 音视频播放时间上报埋点  **/
        MainLearn mainLearn = new MainLearn();
        mainLearn.rawid = rawId;
        // The play time reported is the current position in whole seconds.
        mainLearn.times = getCurPlayTimes();
        studyRec.mainlearn = GsonUtil.GsonString(mainLearn);

        studyRec.extraInfo.put("subFrom", subFrom);
        presenter.recordSubmitSchedule(isToast, isGoToView, studyRec);
    }

    /**
     * 歌词点击回调
     *
     * @param mesc 进度
     */
    @Override
    public void onLrcPlayClicked(int mesc) {
        // Tapping a lyric clears a manual pause and seeks both player and lyrics to that line.
        userPause = false;
        restartPlayLyrics(true, mesc);
    }

    /**
     * 播放时间和进度回调
     *
     * @param currentTime
     * @param duration
     */
    @Override
    public void playProgressUpdate(int currentTime, int duration, int bufferPercentage) {
        // Only the audio layout has this label, as "current/total" in formatted time.
        if (tvPlayTime != null)
            tvPlayTime.setText(NiceUtil.formatTime(currentTime) + "/" + NiceUtil.formatTime(duration));
    }


    /**
     * 事件回调
     *
     * @param eventCode 事件code
     * @param bundle    数据
     */
    @Override
    public void videoOnPlayerEvent(int eventCode, Bundle bundle) {
        Logger.i("CheSynCourseStudyActivity", "onPlayerEvent eventCode=" + eventCode);
        // -99031: 播放状态变化
        if (eventCode == -99031) {
            // The state is read from the event bundle, which this branch expects to be non-null.
            int playerState = bundle.getInt("int_data");
            // 4: 暂停, 3: 开始播放
            if (playerState == 4) {
                setIvPlayIcon(false);
                setCoverRotateState(false);
            } else if (playerState == 3) {
                setIvPlayIcon(true);
                setCoverRotateState(true);
                // Lyrics scrolling is restarted here so it follows the player whenever playback
                // actually begins.
                if (manyLyricsView.getLrcStatus() == 4)
                    manyLyricsView.play();
            }

        } else if (eventCode == -99016) {// 播放完成
            // On completion the lyrics rewind, playback pauses, full screen is left, and an
            // unfinished lesson submits 100% with subFrom "1".
            llReplay.setVisibility(View.GONE);
            manyLyricsView.seekto(0);
            pause();
            if (courseType == 1 && vidoeIsFullScreen) {
                vidoeIsFullScreen = false;
                enterOrExitFullScreen();
            }
            if (moeCourseInfo.isfinish < 2) {
                subStudyProgress(true, true, 100, "1");
            }
            setCoverRotateState(false);
        }
    }


    private void setCoverRotateState(boolean isStart) {
        // The rotating cover exists only in the audio layout, so video calls do nothing.
        if (imgCourseCover == null) return;
        imgCourseCover.setIsStartRotate(isStart);
    }

    /**
     * 包含视频的一系列 事件回调
     *
     * @param videoView
     * @param eventCode
     * @param bundle
     */
    @Override
    public void videoOnAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        // Event -100 only leaves full screen, while -104 toggles between full screen and the small
        // view.
        if (eventCode == -100) {
            if (vidoeIsFullScreen) {
                vidoeIsFullScreen = false;
                enterOrExitFullScreen();
            }
        } else if (eventCode == -104) {
            if (vidoeIsFullScreen) {
                vidoeIsFullScreen = false;
                enterOrExitFullScreen();
            } else {
                vidoeIsFullScreen = true;
                enterOrExitFullScreen();
            }
        }
    }

    private void enterOrExitFullScreen() {
        // The full-screen controller cover is created and registered on the first toggle;
        // mReceiverGroup must already exist from initHeadData.
        if (moeControllerCover == null) {
            moeControllerCover = new MoeControllerCover(mContext);
            mReceiverGroup.addReceiver("controller_cover", moeControllerCover);
        }
            if (vidoeIsFullScreen) {
                baseVideoView.enterFullScreen();
                baseVideoView.getSuperContainer().setGestureEnable(true);
                moeControllerCover.getView().setVisibility(View.VISIBLE);
            } else {
                baseVideoView.getSuperContainer().setGestureEnable(false);
                baseVideoView.exitFullScreen();
                moeControllerCover.getView().setVisibility(View.GONE);
            }

    }


    @Override
    public String getFuncName() {
        return null;
    }

    /**
     * 激励弹窗的关闭回调
     */
    @Override
    public void close() {
        // Closing the reward page ends the activity, and finish() submits progress again.
        finish();
    }

    private void replay() {
        // Resets the manual pause and the replay timer and hides the button, then seeks to 0 and
        // plays with a restart allowed.
        userPause = false;
        replayShowTime = 0;
        llReplay.setVisibility(View.GONE);
        restartPlayLyrics(true, 0);
        playAssetSound("music/sdkbas/yw_syn/yw_syn_normal_btn.wav");
    }

    /**
     * 激励弹窗的按钮点击回调
     *
     * @param rewardResultIndex
     */
    @Override
    public void onButtonClick(int rewardResultIndex) {
        // With no usable reward result, the first button goes to the next page when nextdata has a
        // URL, otherwise it finishes; otherwise the first button replays. Any other index goes to
        // the next page.
        if (rewardResultIndex == 0) {
            if (rewardRes == null || rewardRes.isEmpty()) {
                if (moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.url)) {
                    goToNextPage();
                } else {
                    finish();
                }
            } else {
                replay();
            }
        } else {
            goToNextPage();
        }
    }

    /**
     * 获取需要上传的字段值
     *
     * @return
     */
    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns the loaded course info, which is null until courseStudyInfo runs.
        return moeCourseInfo;
    }

}
