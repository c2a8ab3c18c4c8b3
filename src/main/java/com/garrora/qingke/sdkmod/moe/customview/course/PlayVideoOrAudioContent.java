/*
 * A course content view that plays either a video or an audio track for one Record. setCourseData
 * stores the type, cover and record, then inflates the matching ViewStub once. For type 1 it
 * starts a BaseVideoView driven by a shared ReceiverGroup of covers. If a local recording exists,
 * its wav is played in AVPlayer, which pauses and resumes with the video. Types 2 and 3 play the
 * record's audio in AVPlayer with a rotating cover, a play/pause button and a time label. The host
 * must call videoWidthOrHeight before setCourseData and forward onPause, onResume, onDestroy and
 * onBackPressed; userPause decides whether onResume restarts playback.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.exo.cover.CompleteImgCover;
import com.garrora.qingke.sdklib.exo.cover.controller.MiniControllerCover;
import com.garrora.qingke.sdklib.exo.cover.controller.MoeControllerCover;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.RotateCircleImage;
import com.garrora.qingke.sdkmod.moe.entity.Record;

import java.io.File;

/**
 * 课程内容布局播放控制
 */
public class PlayVideoOrAudioContent extends ConstraintLayout implements View.OnClickListener {
    /**
     * Completion cover with a replay button wired to mReplayBtnOnClickListener; processVideo loads
     * the course cover image into it.
     */
    private CompleteImgCover completeImgCover;



    /**
     * Small-screen controller, created in the constructor and part of mReceiverGroup from the
     * start.
     */
    private MiniControllerCover miniControllerCover;
    /**
     * Full-screen controller, created only on the first entry to full screen and then added to
     * mReceiverGroup under "controller_cover"; it stays null until then, hence the null checks
     * elsewhere.
     */
    private MoeControllerCover moeControllerCover;
    /**
     * 音频播放
     */
    private AVPlayer avPlayer;
    /**
     * Built once in the constructor and handed to baseVideoView in processVideo, so every replay
     * reuses the same covers.
     */
    ReceiverGroup mReceiverGroup;
    /**
     * 课程类型
     */
    private int courseType;
    private String cover;
    private Record record;
    /**
     * Found in onFinishInflate and inflated at most once by initView, which uses baseVideoView or
     * ivBlackCoverBg being null as the not-yet-inflated marker.
     */
    ViewStub stubAudio;
    ViewStub stubVideo;
    /**
     * Only read as the marker that the audio stub has already been inflated.
     */
    ImageView ivBlackCoverBg;
    RotateCircleImage imgCourseCover;
    FrameLayout flRestartOrPause;
    /**
     * Set selected on an error, on completion or on play state 4, and cleared on state 3; onClick
     * reads it to choose between resume and pause.
     */
    ImageView restart_or_pause;
    TextView tvPlayTime;
    BaseVideoView baseVideoView;
    FrameLayout flVideoContent;
    /**
     * 是否为用户主动暂停，为true时onResume不恢复播放
     */
    private boolean userPause;
    /**
     * Callers flip this before calling enterOrExitFullScreen, which reads it to pick the
     * direction; onResume also reads it to decide which controller to hide.
     */
    protected boolean vidoeIsFullScreen;
    /**
     * 根据屏幕宽度调整视频尺寸
     */
    private float widthPrecent, heightByWidthPre;

    public PlayVideoOrAudioContent(Context context) {
        this(context, null);
    }

    public PlayVideoOrAudioContent(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Covers and the receiver group are built here, while the ViewStubs are only looked up later
     * in onFinishInflate.
     */
    public PlayVideoOrAudioContent(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        miniControllerCover = new MiniControllerCover(context);
        mReceiverGroup = QkCoverGroupUtil.getMiniCoverGroup(context, null, miniControllerCover);
        completeImgCover = new CompleteImgCover(context);
        mReceiverGroup.addReceiver("complete_cover", completeImgCover);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mReceiverGroup.getGroupValue().putBoolean("screen_switch_enable", true);
        // Replay goes through processVideo, so the data source is rebuilt and the local result
        // files are checked again.
        completeImgCover.setmReplayClickListener(mReplayBtnOnClickListener);

    }

    /**
     * Applies the current value of vidoeIsFullScreen, leaving one controller visible with gestures
     * on and the other hidden with gestures off; on exit the mini controller's controls are also
     * hidden.
     */
    private void enterOrExitFullScreen() {
        if (vidoeIsFullScreen) {
            baseVideoView.enterFullScreen();
            if (moeControllerCover == null) {
                moeControllerCover = new MoeControllerCover(getContext());
                mReceiverGroup.addReceiver("controller_cover", moeControllerCover);
            }
            if (miniControllerCover != null) {
                //进入大屏，禁用小屏的手势
                miniControllerCover.setGestureEnable(false);
                //进入大屏，隐藏掉小屏的控制层
                miniControllerCover.getView().setVisibility(GONE);
            }
            //进入大屏，恢复大屏手势
            moeControllerCover.setGestureEnable(true);
            moeControllerCover.getView().setVisibility(VISIBLE);
        } else {
            // Exiting works even if the full-screen controller was never created, because both
            // controllers are null-checked.
            baseVideoView.exitFullScreen();
            //屏幕操作
            if (miniControllerCover != null) {
                //小屏启动手势
                miniControllerCover.setGestureEnable(true);
                //小屏启用控制层
                miniControllerCover.getView().setVisibility(VISIBLE);
                miniControllerCover.hideController();
            }
            if (moeControllerCover != null) {
                //大屏禁用手势
                moeControllerCover.setGestureEnable(false);
                moeControllerCover.getView().setVisibility(GONE);
            }
        }
    }


    /**
     * 按照比例设置调整播放器尺寸
     */
    public void videoWidthOrHeight(float widthByPre, float heightByWidthPre) {
        //目前只适配宽和高度设置,以宽和高占屏幕的百分比成正比
        this.widthPrecent = widthByPre;
        // These ratios are read only when the video stub is first inflated in initView, so
        // changing them after setCourseData for a video course does not resize the player.
        this.heightByWidthPre = heightByWidthPre;
    }



    /**
     * initView runs before the player is chosen so that the needed views exist before processVideo
     * or processAudio touches them. A later call with the other media type inflates the second
     * stub as well.
     */
    public void setCourseData(int courseType, String cover, Record record) {
        this.courseType = courseType;
        this.record = record;
        this.cover = cover;
        initView();
        if (courseType == 1) {
            processVideo();
        } else if (courseType == 2 || courseType == 3) {
            //音频
            processAudio();
        }
    }

    /**
     * 获取音频播放地址
     */
    public String getAudioUrl() {
        // Returns an empty string rather than null when the record or its audio is missing.
        if (record == null) return "";
        if (record.audio != null) {
            return record.audio.url;
        }
        return "";
    }

    public String getVideoUrl() {
        if (record == null) return "";
        if (record.video != null) return record.video.url;
        return "";
    }

    /**
     * Shared by baseVideoView and avPlayer; an error only marks the play/pause button selected,
     * with no retry or message.
     */
    OnErrorEventListener OnErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            if (restart_or_pause != null) {

                restart_or_pause.setSelected(true);
            }
        }
    };
    /**
     * Attached to avPlayer in playAudio; it drives the play/pause button, the cover rotation,
     * keep-screen-on and the "current/total" time label.
     */
    protected OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case -99019: //播放进度
                    // The total is record.audio.times multiplied by 1000 so it shares the
                    // position's unit: for times 90 and position 30000 the label is
                    // formatTime(30000)/formatTime(90000).
                    int currentTime = bundle.getInt("int_arg1");
                    bundle.getInt("int_arg2");
                    if (tvPlayTime != null && record != null && record.audio != null)
                        tvPlayTime.setText((String.format("%s/%s", NiceUtil.formatTime(currentTime), NiceUtil.formatTime(record.audio.times *1000))));
                    break;
                case -99031: //播放状态变化
                    int int_data = bundle.getInt("int_data");
                    // State 4 stops the rotation and selects the button; state 3 clears userPause,
                    // unselects it and starts the rotation; other states change nothing.
                    if (int_data == 4 && restart_or_pause != null) {
                        restart_or_pause.setSelected(true);
                        setCoverRotateState(false);
                    } else if (int_data == 3 && restart_or_pause != null) {
                        userPause = false;
                        restart_or_pause.setSelected(false);
                        setCoverRotateState(true);
                    }
                    break;
                case -99018:
                    setKeepScreenOn(true);
                    break;
                case -99016://播放结束
                    // At completion the label is set to total/total, so it ends full even if the
                    // last progress event came before the end.
                    setKeepScreenOn(false);
                    setCoverRotateState(false);
                    if (restart_or_pause != null) restart_or_pause.setSelected(true);
                    if (tvPlayTime != null && record != null && record.audio != null)
                        tvPlayTime.setText((String.format("%s/%s",
                                NiceUtil.formatTime(record.audio.times *1000),
                                NiceUtil.formatTime(record.audio.times *1000))));
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * super runs first so the base assist handling still happens; this handler then records a user
     * pause, stops the video, or toggles full screen.
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView view, int eventCode, Bundle bundle) {
            super.onAssistHandle(view, eventCode, bundle);
            switch (eventCode) {
                case -66001:
                    // Marks the pause as user-initiated so onResume will not restart playback.
                    userPause = true;
                    break;
                case -111:
                    if (baseVideoView != null) {
                        baseVideoView.stop();
                    }
                    break;
                // The flag is flipped before enterOrExitFullScreen because that method reads it to
                // decide the direction.
                case -104: //切换全屏/非全屏
                    if (vidoeIsFullScreen) {
                        vidoeIsFullScreen = false;
                        enterOrExitFullScreen();
                    } else {
                        vidoeIsFullScreen = true;
                        enterOrExitFullScreen();
                    }
                    break;
                // Only leaves full screen; when already small this event does nothing.
                case -100: //全屏时退出全屏
                    if (vidoeIsFullScreen) {
                        vidoeIsFullScreen = false;
                        enterOrExitFullScreen();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener mReplayBtnOnClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            processVideo();
            // The completion state is cleared after processVideo has restarted playback.
            completeImgCover.setPlayCompleteState(false);
        }
    };

    private void initView() {

        // The baseVideoView null check keeps the stub from being inflated twice; ViewStub.inflate
        // fails once the stub has left its parent.
        if (courseType == 1 && baseVideoView == null) {
            stubVideo.inflate();
            baseVideoView = findViewById(R.id.baseVideoView);
            flVideoContent = findViewById(R.id.flVideoContent);
            baseVideoView.getSuperContainer().setGestureEnable(true);
            baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);

            // Uses the longer screen side whatever the orientation. For 1080x2340, widthPrecent
            // 0.4 and heightByWidthPre 0.5625, the width is 936 and the height is (int) 526.5 =
            // 526.
            int totalWidth = Math.max(DeviceUtil.getScreenH(getContext()), DeviceUtil.getScreenW(getContext()));
            ViewGroup.LayoutParams params = flVideoContent.getLayoutParams();
            // Other LayoutParams types keep the size from the layout XML.
            if (params instanceof LinearLayout.LayoutParams ||
                    params instanceof ConstraintLayout.LayoutParams) {
                //总体Layout宽度乘以水平宽占比，得出参考Layout的宽度
                params.width = (int) (totalWidth * widthPrecent);
                //参考Layout宽度乘以宽高比，得出作为参考的高度
                params.height = (int) (params.width * heightByWidthPre);
                flVideoContent.setLayoutParams(params);
            }
            // Returns so that a video course never inflates the audio views in the same call.
            return;
        }
        if ((courseType == 2 || courseType == 3) && ivBlackCoverBg == null) {
            stubAudio.inflate();
            ivBlackCoverBg = findViewById(R.id.ivBlackCoverBg);
            imgCourseCover = findViewById(R.id.imgCourseCover);
            flRestartOrPause = findViewById(R.id.flRestartOrPause);
            // This view is the click listener; onClick filters by view id.
            flRestartOrPause.setOnClickListener(this);
            restart_or_pause = findViewById(R.id.restart_or_pause);
            tvPlayTime = findViewById(R.id.tvPlayTime);
        }

    }

    private void processAudio() {
        // The cover is loaded before the audio check, so it shows even when there is nothing to
        // play.
        GlideUtils.loadImageView(getContext(), cover, imgCourseCover, R.drawable.qknco_book_cover_default);
        if (record == null || record.audio == null) {
            return;
        }
        // Passing true enables progress callbacks, which update tvPlayTime.
        playAudio(record.audio.url, true);
    }

    private void setCoverRotateState(boolean isRotate) {
        if (imgCourseCover == null) return;
        imgCourseCover.setIsStartRotate(isRotate);
    }

    /**
     * Picks the video source, configures baseVideoView and starts it; it is called by
     * setCourseData and again by replay.
     */
    private void processVideo() {
        if (record == null || record.video == null) {
            MessageToast.showToast("没有播放地址");
            return;
        }
        if (completeImgCover != null)
            GlideUtils.loadImageView(getContext(), cover, completeImgCover.getIvVideoCover(), R.drawable.qknco_book_cover_default);
        // 数据源
        DataSource dataSource = new DataSource();
        dataSource.setEnablePlayProgressCallBack(true);
        // When pageFrom is 2 the network URL is always used; otherwise the local result directory
        // decides.
        if (record.pageFrom != 2) {
            String movepath = record.localResultDir + "/video/silentvideo_res.mp4";
            String audiopath = record.localResultDir + "/myresult.wav";
            File video = new File(movepath);
            File audio = new File(audiopath);
            if (record.isfinish == 2) {//使用网络地址，并删除本地保存的结果文件
                dataSource.setData(record.video.url);
                if (video.exists()) {
                    video.delete();
                }
                if (audio.exists()) {
                    audio.delete();
                }
            } else if (video.exists() && audio.exists()) {
                //播放自己保存的视频
                dataSource.setData(movepath);
                playAudio(audiopath, false);
            } else {
                dataSource.setData(record.video.url);
            }
        } else {
            dataSource.setData(record.video.url);
        }
        // 配置
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setDataSource(dataSource);
        // Replaces any earlier player listener: it clears userPause on state 3 and leaves full
        // screen on completion. Video pause and resume are mirrored onto avPlayer, so the separate
        // recording keeps in step.
        baseVideoView.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    case -99031:
                        if (bundle.getInt("int_data") == 3) {
                            userPause = false;
                        }
                        break;
                    case -99016: //播放结束
                        if (vidoeIsFullScreen) {
                            vidoeIsFullScreen = false;
                            enterOrExitFullScreen();
                        }
                        break;
                    case -99006: //同步恢复音频
                        if (avPlayer != null) {
                            avPlayer.resume();
                        }
                        break;
                    case -99005: //同步暂停音频
                        if (avPlayer != null) {
                            avPlayer.pause();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Video errors share the same handler as audio errors.
        baseVideoView.setOnErrorEventListener(OnErrorEventListener);
        // 添加播放控制 event事件
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        // 开始播放
        baseVideoView.start();

    }


    /**
     * 通用播放音频方法
     */
    private void playAudio(String url, boolean isrecord) {
        // One AVPlayer is reused; each call replaces its data source and both listeners before
        // starting.
        if (avPlayer == null) {
            avPlayer = new AVPlayer();
        }
        DataSource dataSource = new DataSource();
        dataSource.setData(url);
        // Progress callbacks are on only for course audio; the accompanying wav of a video leaves
        // the time label alone.
        dataSource.setEnablePlayProgressCallBack(isrecord);
        avPlayer.setDataSource(dataSource);
        avPlayer.setOnPlayerEventListener(onPlayerEventListener);
        avPlayer.setOnErrorEventListener(OnErrorEventListener);
        avPlayer.start();
    }

    /**
     * The stubs are looked up here, so the view must come from a layout that contains these ids,
     * and setCourseData must run after inflation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stubAudio = findViewById(R.id.stubAudio);
        stubVideo = findViewById(R.id.stubVideo);
    }

    /**
     * userPause is left unchanged, so a lifecycle pause is undone by onResume unless the user had
     * paused.
     */
    public void onPause() {
        if (avPlayer != null) {
            avPlayer.activityOnPause();
            avPlayer.pause();
        }
        if (baseVideoView != null) {
            baseVideoView.activityOnPause(); //视频
            baseVideoView.pause();
        }


    }


    /**
     * The controller is hidden even when the user had paused; the userPause check comes after that
     * and skips only the player resumes.
     */
    public void onResume() {
        if (baseVideoView != null) {
            baseVideoView.activityOnResume();
            if (vidoeIsFullScreen) {
                if (moeControllerCover != null) {
                    moeControllerCover.hideController();
                }
            } else {
                if (miniControllerCover != null) {
                    miniControllerCover.hideController();
                }
            }
        }
        if (userPause) return;
        if (avPlayer != null) {
            avPlayer.activityOnResume();
            avPlayer.resume();
        }
        if (baseVideoView != null) {
            baseVideoView.resume();
        }
    }

    public void onDestroy() {
        // Keep-screen-on is cleared before the players are released.
        setKeepScreenOn(false);
        if (avPlayer != null) {
            avPlayer.destroy();
        }
        if (baseVideoView != null) {
            baseVideoView.stopPlayback();
        }
    }

    /**
     * Returns true only when it consumed the back press by leaving full screen.
     */
    public boolean onBackPressed() {
        if (baseVideoView != null && vidoeIsFullScreen) {
            vidoeIsFullScreen = false;
            enterOrExitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Click tracking for analytics runs before the id check.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = view.getId();
        if (i == R.id.flRestartOrPause) {
            if (avPlayer == null) return;
            // State 6 replays from position 0; otherwise a selected button means resume and an
            // unselected one means pause.
            if (avPlayer.getState() == 6) {
                avPlayer.rePlay(0);
            } else {
                if (restart_or_pause.isSelected()) {
                    userPause = false;
                    avPlayer.resume();
                } else {
                    // Recorded as a user pause so onResume keeps the audio paused.
                    userPause = true;
                    avPlayer.pause();
                }
            }
        }
    }
}
