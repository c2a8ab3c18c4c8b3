/*
 * Base for study video activities that pause at marked times to ask a question. Each progress tick
 * converts the position to seconds and compares it with the `times` of each mark in the first
 * video's mark list. On a match it pauses playback and adds a `CourseSingleOptionDialogFragment`,
 * which fetches its question through `getQuestion`. Answering resumes the video; answering or
 * dismissing starts a one-second timer that clears the last-fired mark. Orientation changes toggle
 * the controller flags and the buy button. Subclasses fill `video` and may override the progress
 * and buy-view hooks.
 */
package com.garrora.qingke.sdkmod.com.ui.activity.common;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.garrora.qingke.sdkasr.nco.entity.MarkInfo;
import com.garrora.qingke.sdkasr.nco.entity.VideoInfo;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkVideoActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.exo.util.QkCoverGroupUtil;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.NewRedPacket;
import com.garrora.qingke.sdkmod.com.ui.fragment.com.CourseSingleOptionDialogFragment;
import com.garrora.qingke.sdkmod.com.util.VideoBuyButtonSupprotUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ComStudyKPointBaseActivity<P extends BaseQkPresenter> extends BaseQkVideoActivity<P>
        implements CourseSingleOptionDialogFragment.SingleOptionListener {

    /**
     * Only element 0 is read, both for playback and for its marks.
     */
    protected List<VideoInfo> video;
    /**
     * The `times` value, in seconds, of the last mark that opened a question. It stops the same
     * mark firing again on every tick within that second, and `timerTask` resets it to -1.
     */
    private int currentPoint;//当前key Point

    private Timer timer;
    private CourseSingleOptionDialogFragment courseSingleOptionDialogFragment;
    private FragmentTransaction ft;
    private int margin = 0;
    /**
     * True while a question dialog is showing. It blocks further marks from firing until
     * `onDismiss` or `onUserChoice` clears it.
     */
    protected boolean isShowFragment = false;

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before the base setup runs, so it covers the whole
        // playback session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.setViewBefore(savedInstanceState);
    }

    /**
     * The top controller and gestures start disabled. `onConfigurationChanged` re-enables them
     * only in landscape.
     */
    protected void initVideoViewCoverGroup() {
        mReceiverGroup = QkCoverGroupUtil.getNomralCoverGroup(this, null);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
        baseVideoView.setReceiverGroup(mReceiverGroup);
        baseVideoView.setEventHandler(onVideoViewEventHandler);
        baseVideoView.setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        baseVideoView.setOnPlayerEventListener(onPlayerEventListener);
        baseVideoView.setOnErrorEventListener(onVideoErrorEventListener);
    }

    /**
     * Hook for subclasses: returning true skips the mark check for that tick.
     */
    public boolean updateProgress(int position, int durantion) {
        return false;
    }

    @Override
    public void playProgressUpdate(int currentPosition, int duration, int percent) {
        super.playProgressUpdate(currentPosition, duration, percent);
        boolean ifupdate = updateProgress(currentPosition, duration);
        // The position is reported in milliseconds, while marks are compared in whole seconds. For
        // example, 65400 ms becomes 65, which matches a mark with `times` 65 unless `currentPoint`
        // is already 65.
        currentPosition = currentPosition / 1000;
        //锚点提问show dailog
        if (!ifupdate && !AppUtil.isEmptyColls(video) && !AppUtil.isEmptyColls(video.get(0).marklist) && !isShowFragment) {

            // Stops at the first matching mark, so only one question opens per tick.
            for (int i = 0; i < video.get(0).marklist.size(); i++) {
                MarkInfo mark = video.get(0).marklist.get(i);//遍历找到当前锚点任务
                if (currentPoint != mark.times && mark.times == currentPosition) {
                    // 视频停止，弹出题目
                    this.currentPoint = mark.times;
                    showVideoQuestion(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape also tries to show the buy button; portrait turns the controller gestures and
        // top bar off again.
        if (isLandscape) {
            addRedBuyView();
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", true);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        } else {
            mReceiverGroup.getGroupValue().putBoolean("controller_gesture", false);
            mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        }
    }

    @Override
    public void videoOnAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
        super.videoOnAssistHandle(baseVideoView, eventCode, bundle);
        switch (eventCode) {
            // For event code -100, landscape leaves full screen and portrait closes the activity.
            case -100: {
                if (isLandscape) {
                    if (this.baseVideoView != null) {
                        this.baseVideoView.exitFullScreen();
                        onExitFullScreen();
                    }
                } else {
                    finish();
                }
                break;
            }
            // Event code -104 toggles full screen: it exits from landscape and enters from
            // portrait.
            case -104: {
                if (isLandscape) {
                    this.baseVideoView.exitFullScreen();
                    onExitFullScreen();
                } else {
                    this.baseVideoView.enterFullScreen();
                }
                break;
            }
            // These two codes call `onCoverVisibleState` with opposite flags and swapped numeric
            // arguments.
            case -800800000: {
                VideoBuyButtonSupprotUtil.onCoverVisibleState(true, this, 20, 50);
                break;
            }
            case -800800001: {
                VideoBuyButtonSupprotUtil.onCoverVisibleState(false, this, 50, 20);
                break;
            }
        }
    }

    protected void onExitFullScreen() {
        VideoBuyButtonSupprotUtil.addBuyView(false, this);
    }


    private void showVideoQuestion(int i) {
        // The pause is marked as user-driven, and `isShowFragment` blocks further marks before the
        // dialog is added.
        userPause = true;
        isShowFragment = true;
        pauseVideo();
        // The mark's list index is passed to the fragment, which later reads the question back
        // through `getQuestion`.
        courseSingleOptionDialogFragment = CourseSingleOptionDialogFragment.getInstance(i, !isLandscape);
        ft = getSupportFragmentManager().beginTransaction();
        ft.add(courseSingleOptionDialogFragment, "dialog");
        // `commitAllowingStateLoss` lets the dialog be added even if state was already saved,
        // instead of throwing.
        ft.commitAllowingStateLoss();
        VideoBuyButtonSupprotUtil.setBuyViewVisviable(View.INVISIBLE, this);
    }

    protected void startPlay(int startPlayTime) {
        // Nothing plays if `video` has no element 0 or its `ccvurl` is empty.
        if (AppUtil.isIllegalIndex(video, 0)) return;
        String videoid = video.get(0).ccvurl;
        String rawid = video.get(0).rawid;
        if (!TextUtils.isEmpty(videoid)) {
            startPlayVideo(videoid, startPlayTime, rawid);
        }
    }

    @Override
    public void onDismiss() {
        VideoBuyButtonSupprotUtil.setBuyViewVisviable(View.VISIBLE, this);
        isShowFragment = false;
        timerTask();
    }

    /**
     * One `Timer` is reused across questions and cancelled in `onDestroy`. Its task runs on the
     * timer's own thread one second after the dialog closes. Setting -1 then lets a mark fire
     * again later, while the rest of the current second cannot re-trigger it.
     */
    private void timerTask() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (currentPoint > 0)//防止重复归零
                    currentPoint = -1;
            }
        }, 1 * 1000);
    }


    @Override
    public void onUserChoice(int answer, boolean right) {//问题回答完成
        // Playback resumes only after the dialog is removed and the mark check is unblocked.
        removeFragmentDialog();
        isShowFragment = false;
        userPause = false;//用户答完题，自己有个操作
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
    public MarkInfo getQuestion(int questionId) {
        // Returns null when there is no first video or `questionId` is outside its mark list.
        if (AppUtil.isIllegalIndex(video, 0)
                || AppUtil.isIllegalIndex(video.get(0).marklist, questionId)) return null;
        return video.get(0).marklist.get(questionId);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }


    protected void addRedBuyView() {
        NewRedPacket packet = getShowBuyMoney();
        // The button is added only in landscape, when the subclass enables it and supplies a
        // packet.
        if (!isLandscape || !getShowBuyView() || packet == null) {
            return;
        }
        VideoBuyButtonSupprotUtil.addBuyView(true, this, packet, getShowBuyViewClickListener());
    }


    /**
     * Default hooks: no packet, no buy view, and a click listener that does nothing. With these
     * defaults, `addRedBuyView` never adds the button.
     */
    protected NewRedPacket getShowBuyMoney() {
        return null;
    }

    protected boolean getShowBuyView() {
        return false;
    }

    protected View.OnClickListener getShowBuyViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        };
    }
}
