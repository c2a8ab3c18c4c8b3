/*
 * Implements a video player overlay with a top bar, a bottom control bar with a marked seek bar
 * and time labels, medal progress and a flower count. Player events update the play/pause icons
 * and progress. Clicks and seek-bar releases go to a host-supplied CoverListener, which also
 * receives requests to toggle the bars. setTopBottomVisible fades the content area in or out
 * around the visibility change, and an 8-second countdown hides the bars again. Views are looked
 * up in onReceiverBind, so setters that touch views depend on binding having happened first.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.receiver.BaseCover;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.app.NiceUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.classroom_process.CoverListener;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.TickSeekBar;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.VideoIndicatorView;

import java.util.List;

public class AiAnimatorCover extends BaseCover implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    private ImageView mBack;

    private ConstraintLayout mBottom;
    private ImageView mRestartPause;
    private TextView mPosition;
    private VideoIndicatorView videoIndicatorView;
    private ImageView mIvRestartOrPause;
    private TickSeekBar mSeek;
    private TextView mDuration;
    private String mTimeFormat;
    private boolean mTimerUpdateProgressEnable = true;
    private Group mAdvanceRetreatGroup;
    private ImageView mIvAdvance;
    private ImageView mIvRetreat;
    private Group mMedalGroup;
    private ProgressBar pbMedal;
    //进度
    private TextView tvProcess;
    private ImageView ivMedal;
    private TextView tvFlower;
    private CoverListener coverListener;
    private int mBufferPercentage;
    /**
     * 控制顶部标题栏和底部控制栏的显示和隐藏
     */
    private ConstraintLayout mTop;
    /**
     * Last requested bar state. On a hide it is updated before the fade ends, so a tap during the
     * fade already toggles from the new value.
     */
    private boolean topBottomVisible;
    private CountDownTimer mDismissTopBottomCountDownTimer;
    /**
     * aaShow holds the current fade-out (1 to 0) and hide the current fade-in (0 to 1). Each is
     * kept so it can be cancelled before a new one starts.
     */
    AlphaAnimation aaShow, hide;
    private LinearLayout llBackVideoBottom;
    private RelativeLayout mRlContent;
    private LinearLayout llExpendFlowTip;
    private ImageView ivFlowPlay;
    /**
     * 是否暂停是因为点击了暂停
     */
    private boolean isClickStop;

    public boolean isClickStop() {
        return isClickStop;
    }

    /**
     * 是否暂停是因为网络问题
     */
    private boolean isNetPause = false;
    private LinearLayout llTime;
    private TextView tvCurrentTime;
    private TextView tvDuration;

    private Group mFlowerGroup;

    public void setClickStop(boolean clickStop) {
        isClickStop = clickStop;
    }

    public AiAnimatorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.qkrn_palyer_ai_animator_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mTop = (ConstraintLayout) findViewById(R.id.top);
        mBack = (ImageView) findViewById(R.id.back);
        tvFlower = findViewById(R.id.tv_flower);
        pbMedal = findViewById(R.id.pb_medal);
        ivMedal = findViewById(R.id.iv_medal);
        tvProcess = findViewById(R.id.tv_process);
        mBottom = (ConstraintLayout) findViewById(R.id.bottom);
        llBackVideoBottom = findViewById(R.id.ll_back_video_bottom);
        mRestartPause = (ImageView) findViewById(R.id.restart_or_pause);
        mPosition = (TextView) findViewById(R.id.position);
        videoIndicatorView = findViewById(R.id.videoIndicatorView);
        mSeek = (TickSeekBar) findViewById(R.id.seek);
        mDuration = (TextView) findViewById(R.id.duration);
        mIvRestartOrPause = findViewById(R.id.iv_restart_or_pause);
        mIvAdvance = findViewById(R.id.iv_advance);
        mIvRetreat = findViewById(R.id.iv_retreat);
        mAdvanceRetreatGroup = findViewById(R.id.advance_retreat_group);
        mMedalGroup = findViewById(R.id.medal_group);
        mFlowerGroup = findViewById(R.id.flower_group);
        mRlContent = findViewById(R.id.rl_content);
        llExpendFlowTip = findViewById(R.id.llExpendFlowTip);
        ivFlowPlay = findViewById(R.id.ivFlowPlay);
        llTime = findViewById(R.id.ll_time);
        tvCurrentTime = findViewById(R.id.tv_current_time);
        tvDuration = findViewById(R.id.tv_duration);
        pbMedal.setOnClickListener(this);
        ivMedal.setOnClickListener(this);
        tvProcess.setOnClickListener(this);
        mIvRetreat.setOnClickListener(this);
        mIvAdvance.setOnClickListener(this);
        mIvRestartOrPause.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mRestartPause.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        getView().setOnClickListener(this);
        ivFlowPlay.setOnClickListener(this);
        // The typeface is loaded from assets on every bind and applies only to the flower count.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeueBold.otf");
        tvFlower.setTypeface(typeface);
        // 通知底部栏显示(-800800000)或隐藏(-800800001)
        notifyReceiverEvent(mBottom.getVisibility() == View.VISIBLE ? -800800000 : -800800001, null);
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        switch (event) {
            case -99031:
                switch (bundle.getInt("int_data")) {
                    case 3:
                        GlideUtils.loadImageView(getContext(), R.drawable.qkrn_ai_ic_player_pause, mRestartPause);
                        mIvRestartOrPause.setSelected(false);
                        break;
                    case 4:
                        GlideUtils.loadImageView(getContext(), R.drawable.qkrn_ai_ic_player_start, mRestartPause);
                        mIvRestartOrPause.setSelected(true);
                        break;
                }
                break;
            case -99019:
                int position = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                int cache = bundle.getInt("int_arg3");
                updateProgress(position, duration, cache);
                break;
            case -99015:
            case -99014:
                mTimerUpdateProgressEnable = true;
                break;
        }
    }

    /**
     * Progress is set as a percentage of duration. For example, position 30000 and duration 120000
     * give 30000 * 100 / 120000 = 25. With duration 0 the float division gives NaN for position 0
     * (cast to 0) or Infinity otherwise (cast to Integer.MAX_VALUE). cache is passed to the
     * secondary progress unchanged.
     */
    public void updateProgress(int position, int duration, int cache) {
        mSeek.setSecondaryProgress(cache);
        mSeek.setProgress((int) (position * 100.0f / duration));
        mPosition.setText(NiceUtil.formatTime(position));
        tvCurrentTime.setText(NiceUtil.formatTime(position));
        mDuration.setText(NiceUtil.formatTime(duration));
        tvDuration.setText(NiceUtil.formatTime(duration));
        // The indicator view gets the raw position, not the percentage, to match it against the
        // marks set in setVideoMarkList.
        videoIndicatorView.updateShowView(position);
    }

    private void updateUI(int position, int duration) {
        setSeekProgress(position, duration);
    }

    /**
     * Uses the duration itself as max, so progress is in the same units as position. Secondary
     * progress is the buffer percentage of duration, for example 50% of 120000 gives 60000.
     */
    private void setSeekProgress(int position, int duration) {
        mSeek.setMax(duration);
        mSeek.setProgress(position);
        /**处理二级缓冲进度*/
        int secondProgress = (int) (mBufferPercentage * 1.0f / 100 * duration);
        setSecondProgress(secondProgress);
    }

    private void setSecondProgress(int secondProgress) {
        mSeek.setSecondaryProgress(secondProgress);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is reported to the analytics helper before the listener check, so it is
        // tracked even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // With no listener set, every click is ignored after tracking.
        if (coverListener == null) {
            return;
        }
        if (v == mBack) {
            coverListener.ivBackProcess();
        } else if (v == mRestartPause || v == ivFlowPlay) {
            coverListener.restartPause(false);
        } else if (v == mIvRestartOrPause) {
            coverListener.restartPause(true);
        } else if (v == getView()) {
            // Background taps, advance and retreat are throttled by ClickUtil so a quick double
            // tap cannot toggle the bars or seek twice.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            coverListener.topBottomVisible(!topBottomVisible);
        } else if (v == mIvAdvance) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            coverListener.advanceSeek();
        } else if (v == mIvRetreat) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            coverListener.retreatSeek();
        } else if (v == tvProcess || v == ivMedal || v == pbMedal) {
            // The medal percentage text, icon and progress bar share one action.
            coverListener.showMedalProcess();
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        // The listener is dropped and the countdown cancelled so a pending timer cannot fire
        // setTopBottomVisible after the cover leaves the window.
        coverListener = null;
        cancelDismissTopBottomTimer();
        super.onCoverDetachedToWindow();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the release of a drag is acted on. The value passed is the seek bar's own progress,
        // in whatever scale the last max and progress calls set.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        if (coverListener != null) {
            coverListener.trackTouchSeekBar(seekBar.getProgress());
        }
        // Restarts the countdown so the bars stay up for a full 8 seconds after a drag.
        startDismissTopBottomTimer();
    }

    @Override
    public void onErrorEvent(int errorEvent, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    /**
     * The same list feeds both the tick marks and the indicator view, so the two stay consistent.
     */
    public void setVideoMarkList(List<VideoMark> videoMarks) {
        mSeek.setTicks(videoMarks);
        videoIndicatorView.setVideoMarkList(videoMarks);

    }


    public ImageView getIvRetreat() {
        return mIvRetreat;
    }

    public void setAdvanceAble(boolean b) {
        if (mIvAdvance != null)
            mIvAdvance.setEnabled(b);
    }

    public void setRetreatAble(Boolean b) {
        if (mIvRetreat != null)
            mIvRetreat.setEnabled(b);
    }

    /**
     * Shows the value with a percent sign (40 becomes "40%") and sets the medal bar to the same
     * number.
     */
    public void setProcess(int process) {
        tvProcess.setText(process + "%");
        pbMedal.setProgress(process);

    }


    public void setTopBackVisible(boolean isShow) {
        mBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only when the request differs from the top bar's actual visibility; otherwise only the
     * field changes. Hiding fades out first and applies the visibility change when the animation
     * ends. Showing applies it at once, then fades in.
     */
    public void setTopBottomVisible(boolean visible) {
        topBottomVisible = visible;
        if (mTop.getVisibility() == View.VISIBLE && !visible) {
            // The old animation's listener is removed so its end callback cannot apply a stale
            // visibility after a newer request.
            if (aaShow != null) {
                aaShow.cancel();
                aaShow.setAnimationListener(null);
            }
            aaShow = new AlphaAnimation(1.0f, 0.0f);
            aaShow.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topBottomVisible(visible);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            aaShow.setFillAfter(false);
            aaShow.setDuration(300);
            mRlContent.startAnimation(aaShow);
            // Other receivers are told about the bottom change only while the back-video strip is
            // shown, matching setIsShowIndicatorView.
            if (llBackVideoBottom.getVisibility() == View.VISIBLE) {
                notifyReceiverEvent(!visible ? -800800001 : -800800000, null);
            }
        } else if (mTop.getVisibility() != View.VISIBLE && visible) {
            if (hide != null) {
                hide.cancel();
                hide.setAnimationListener(null);
                hide.reset();
            }
            hide = new AlphaAnimation(0.0f, 1.0f);
            hide.setDuration(300);
            hide.setFillAfter(false);
            mRlContent.startAnimation(hide);
            topBottomVisible(visible);
            if (llBackVideoBottom.getVisibility() == View.VISIBLE) {
                notifyReceiverEvent(!visible ? -800800001 : -800800000, null);
            }
        }

    }


    private void topBottomVisible(boolean visible) {
        // Does nothing before views are bound.
        if (mBottom == null || mTop == null)
            return;
        mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The time row follows the bars only while the restart/pause button is visible, which
        // setIsShowGroup ensures and setGoneGroup undoes.
        if (mIvRestartOrPause.getVisibility() == View.VISIBLE) {
            llTime.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The auto-hide countdown runs only while the listener reports playback, so a paused video
        // keeps its bars. Hiding cancels any pending countdown.
        if (visible) {
            if (coverListener != null && coverListener.isPlaying()) {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
        // Full-screen mode and a hidden navigation bar are reapplied on each change, but only when
        // the context is an Activity.
        Context context = getContext();
        if (context instanceof Activity) {
            DeviceUtil.hideNavigationBarAndFull((((Activity) context).getWindow()));
        }

    }

    /**
     * One timer instance is created lazily and reused. Cancelling before start makes each call
     * restart the full 8 seconds rather than stack timers.
     */
    private void startDismissTopBottomTimer() {
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            //  8秒后隐藏头部和底部
            mDismissTopBottomCountDownTimer = new CountDownTimer(8000, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    private void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    public void setFlower(int flower) {
        tvFlower.setText(String.valueOf(flower));
    }

    public void setCoverListener(CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    //显示隐藏
    public void setGoneGroup() {
        llTime.setVisibility(View.GONE);
        mAdvanceRetreatGroup.setVisibility(View.GONE);
        mIvRestartOrPause.setVisibility(View.GONE);
    }

    public void setIsShowIndicatorView(boolean isShow) {
        // The event is sent before the strip's visibility changes. Showing also restarts the
        // 8-second auto-hide countdown.
        if (isShow) {
            notifyReceiverEvent(-800800000, null);
            llBackVideoBottom.setVisibility(View.VISIBLE);
            startDismissTopBottomTimer();

        } else {
            notifyReceiverEvent(-800800001, null);
            llBackVideoBottom.setVisibility(View.GONE);
        }
    }

    public void setIsShowGroup(boolean isShow) {
        if (isShow) {
            mAdvanceRetreatGroup.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            mAdvanceRetreatGroup.setVisibility(View.GONE);
            llTime.setVisibility(View.GONE);
        }
        // Makes the restart/pause button visible in both branches, which lets topBottomVisible
        // drive the time row again.
        mIvRestartOrPause.setVisibility(View.VISIBLE);
    }

    public void setIsShowMedalGroup(boolean isShow) {
        mMedalGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setIsShowFlowerGroup(boolean isShow) {
        mFlowerGroup.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
