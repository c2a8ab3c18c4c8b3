/*
 * Base activity that plays video in a BaseVideoView and ties playback to the activity lifecycle. A
 * subclass supplies the view through initVideoView, and startPlayVideo then wraps a URL in a
 * DataSource with progress callbacks enabled and starts playback at a millisecond offset. onPause,
 * onResume and onDestroy pass the event to the view and then pause, resume or stop playback; each
 * of them skips the video work while the view is null. Three listener fields call overridable
 * hooks and also update userPause, which resumeVideo checks together with isAutoPlayVideo before
 * it resumes playback.
 */
package com.garrora.qingke.sdkbas.bse.base.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;

import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.common.MyActivityManager;
import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.ReceiverGroup;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.util.Logger;

public abstract class BaseQkVideoActivity<P extends BaseQkPresenter> extends BaseQkActivity<P> {
    protected BaseVideoView baseVideoView; //父类视频容器
    /**
     * Not assigned in this class; once a subclass sets it, each orientation change is written into
     * its group value under "isLandscape".
     */
    protected ReceiverGroup mReceiverGroup;//父类视频接受者组
    private int margin; //间距

    protected boolean vidoeIsFullScreen; //视频是否全屏
    /**
     * Set by assist event -66001 and cleared by player event -99031 when its int_data is 3; while
     * it is set, resumeVideo leaves the video paused.
     */
    protected boolean userPause; //用户是否主动暂停
    protected boolean isLandscape;//是否为横屏...

    ///////////////////////////////////////////////////////////////////////////
    // 功能函数
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 开始播放视频
     *
     * @param videoUrl        视频链接
     * @param needPlayPostion 需要从多少毫秒开始播放
     */
    protected void startPlayVideo(String videoUrl, int needPlayPostion) {
        // Does nothing if no view has been set or the URL is null or empty, so a call made before
        // initVideoView is ignored.
        if (baseVideoView != null && !TextUtils.isEmpty(videoUrl)) {
            DataSource dataSource = new DataSource(videoUrl);
            dataSource.setEnablePlayProgressCallBack(true);
            baseVideoView.setDataSource(dataSource);
            baseVideoView.start(needPlayPostion);
        }
    }

    /**
     * 开始播放视频
     *
     * @param videoUrl         视频链接
     * @param pointStartMillis 需要从多少毫秒开始播放
     * @param videoId          视频id
     */
    protected void startPlayVideo(String videoUrl, int pointStartMillis, String videoId) {
        if (baseVideoView != null && !TextUtils.isEmpty(videoUrl)) {
            DataSource dataSource = new DataSource(videoUrl);
            // Works like the two-argument version, but also tags the source with videoId.
            dataSource.setVideoId(videoId);
            dataSource.setEnablePlayProgressCallBack(true);
            baseVideoView.setDataSource(dataSource);
            baseVideoView.start(pointStartMillis);
        }
    }

    /**
     * 初始化视频View
     *
     * @param videoContainerView
     */
    public void initVideoView(@IdRes int videoContainerView) {

        // The lookup only works once the content view is set; if the id belongs to a view that is
        // not a BaseVideoView, the cast throws ClassCastException.
        baseVideoView = (BaseVideoView) findViewById(videoContainerView);
    }

    /**
     * 初始化视频View
     *
     * @param videoContainerView
     */
    public void initVideoView(BaseVideoView videoContainerView) {

        baseVideoView = videoContainerView;
    }


    /***
     * 当屏幕翻转时执行的方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, undefined included, counts as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isLandscape = true;
        } else {
            //竖屏..
            isLandscape = false;
        }

        if (mReceiverGroup != null) {
            // Shares the flag with the receivers through the group value, and is skipped while no
            // receiver group has been set.
            mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
        }

    }



    ///////////////////////////////////////////////////////////////////////////
    // 生命周期函数
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onPause() {
        if (baseVideoView == null) {
            super.onPause();
            return;
        }
        // The view is told of the pause before pauseVideo runs, and in both paths the superclass
        // call comes last.
        baseVideoView.activityOnPause();
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (baseVideoView == null) {
            super.onResume();
            return;
        }
        baseVideoView.activityOnResume();
        // resumeVideo decides whether playback actually restarts, based on the view state,
        // userPause and isAutoPlayVideo.
        resumeVideo();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (baseVideoView == null) {
            super.onDestroy();
            return;
        }
        // Stops playback before the superclass destroys the activity.
        baseVideoView.stopPlayback();
        super.onDestroy();
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        if (baseVideoView == null) {
            return;
        }
        // A view in state 6 is left alone; otherwise the view is paused only if it is in a
        // playback state.
        if (baseVideoView.getState() == 6) {
            return;
        }
        if (baseVideoView.isInPlaybackState()) {
            baseVideoView.pause();
        }
    }

    /**
     * 恢复视频播放
     */
    public void resumeVideo() {
        if (baseVideoView == null) {
            return;
        }
        // The state is read before activityOnResume, so the state-6 check uses the value from
        // before the view heard of the resume.
        int state = baseVideoView.getState();
        baseVideoView.activityOnResume();
        if (state == 6) {
            return;
        }

        // All three conditions must hold. For example, after the user pauses, coming back to the
        // activity keeps the video paused until player event -99031 with int_data 3 clears
        // userPause.
        if (baseVideoView.isInPlaybackState() && !userPause && isAutoPlayVideo()) {
            baseVideoView.resume();
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // 视频相关回调函数
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 视频播放相关回调
     */
    protected OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView receiverGroup, int eventCode, Bundle bundle) {
            // The subclass hook runs before the default assist handling and before userPause is
            // updated.
            videoOnAssistHandle(receiverGroup, eventCode, bundle);
            super.onAssistHandle(receiverGroup, eventCode, bundle);

            switch (eventCode) {
                case -66001:
                    userPause = true;
                    break;

                case -111:
                    // Stops the activity's own view field, not the view passed in as the first
                    // argument.
                    if (baseVideoView != null) {
                        baseVideoView.stop();
                    }
                    break;

                default:
                    break;
            }
        }

        /**
         * 重试请求
         */
        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle errorState) {
            // Retries only when the activity manager's current activity has the same simple class
            // name as mContext, so a retry raised while a different screen is current is dropped.
            Activity activity = MyActivityManager.getInstance().getCurrentActivity();
            if (activity != null && TextUtils.equals(activity.getClass().getSimpleName(), mContext.getClass().getSimpleName())) {
                super.requestRetry(baseVideoView, errorState);
            }
        }
    };
    /**
     * 视频错误信息回调
     */
    protected OnErrorEventListener onVideoErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            videoOnErrorEvent(eventCode, bundle);
        }
    };
    /**
     * 视频播放的回调
     */
    protected OnPlayerEventListener onPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // The hook runs before the progress and status handling below.
            videoOnPlayerEvent(eventCode, bundle);
            switch (eventCode) {
                case -99019:
                    // int_arg1 is passed to playProgressUpdate as pid, which the default version
                    // logs as the current position, int_arg2 as the duration and int_arg3 as the
                    // percent.
                    int pid = bundle.getInt("int_arg1");
                    int pDuration = bundle.getInt("int_arg2");
                    int pPercent = bundle.getInt("int_arg3");

                    playProgressUpdate(pid, pDuration, pPercent);
                    break;

                case -99031:
                    int playStatus = bundle.getInt("int_data");
                    if (playStatus == 3) {
                        userPause = false;
                    }
                    break;

                default:

                    break;
            }
        }
    };



    ///////////////////////////////////////////////////////////////////////////
    // Public Method
    ///////////////////////////////////////////////////////////////////////////
    public void videoOnPlayerEvent(int code, Bundle bundle) {

    }

    /**
     * Empty hook called by onVideoErrorEventListener for every error event; subclasses override it
     * to react to playback errors.
     */
    public void videoOnErrorEvent(int code, Bundle bundle) {


    }

    /**
     * Empty hook that receives every assist event before the default handling.
     */
    public void videoOnAssistHandle(BaseVideoView baseVideoView, int code, Bundle bundle) {

    }

    /**
     * The default version only logs the values; the seconds use integer division, so pid 65500
     * logs sencodes=65.
     */
    public void playProgressUpdate(int pid, int pDuration, int pPercent) {
        Logger.i("playProgressUpdate", "curPosition=" + pid + ",sencodes=" + (pid / 1000) + ",duration=" + pDuration);
    }

    /**
     * A subclass returns false to stop resumeVideo from restarting playback when the activity
     * resumes.
     */
    protected boolean isAutoPlayVideo() {
        return true;
    }
}
