/*
 * A tap-to-record control. A click on the record area checks the record permission, then switches
 * between idle and recording. Starting a take notifies CheRecorderListener.startRecord, starts a
 * pulsing animation behind the mic and posts a tick to UpdateHandler. Every 100 ms the handler
 * redraws the circular progress from elapsed wall-clock time and ends the take once maxRecordTime
 * milliseconds pass. A take ends either by a second click or by timeout; ending stops the ticks
 * and the pulse and calls recordComplte. The host calls setRecorderMaxTime before recording and
 * onDestory on teardown.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleProgressBar;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.pis.util.PermissionUtil;
import com.garrora.qingke.sdkmod.moe.R;

import java.lang.ref.WeakReference;

/**
 * 录音模块
 */
public class RecorderLayout extends FrameLayout implements View.OnClickListener {

    private int countDownTime = 2;
    /**
     * State flag: RECORDING (2) means idle and ready to start, and 1 means a take is running.
     * startRecord reads it together with pending handler messages to decide what a click does.
     */
    private int recorderStatus = RECORDING;
    public static final int RECORDING = 2;
    /**
     * recorderAnimSet is the looping scale and alpha pulse on viewAnimBg, and it is rebuilt for
     * every take.
     */
    AnimatorSet recorderAnimSet, animatorSet;
    ImageView ivRecordIcon;
    private ObjectAnimator rotateAnimotor;
    View viewAnimBg, recordBg;
    TextView  tvRecorderDesc;
    View rlRecordIconContent;
    CircleProgressBar circleProgress;
    TextView tvCutTimer;
    View flRecordContent;
    CheRecorderListener recorderListener;
    private UpdateHandler handler;
    /**
     * Wall-clock start of the current take in ms; UpdateHandler subtracts it from the current time
     * to get the elapsed length.
     */
    public long startSystemMills;
    /**
     * Take limit in ms, since it is compared with elapsed milliseconds; it is also the progress
     * ring's total. It stays 0 until setRecorderMaxTime is called, and with 0 the very first tick
     * ends the take.
     */
    private int maxRecordTime;


    public RecorderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent and added at the end of init, so it becomes this FrameLayout's
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.qkmoe_che_syn_record_view_layout, null, false);
        viewAnimBg = view.findViewById(R.id.viewAnimBg);
        recordBg = view.findViewById(R.id.recordBg);

        circleProgress = view.findViewById(R.id.circleProgress);
        ivRecordIcon =  view.findViewById(R.id.ivRecordIcon);
        tvRecorderDesc =  view.findViewById(R.id.tvRecorderDesc);
        rlRecordIconContent = view.findViewById(R.id.rlRecordIconContent);
        flRecordContent = view.findViewById(R.id.flRecordContent);

        setRecorderDesc("点击话筒\n开始录音");
        circleProgress.setVisibility(GONE);
        viewAnimBg.setVisibility(GONE);
        recordBg.setVisibility(VISIBLE);
        rlRecordIconContent.setVisibility(VISIBLE);

        flRecordContent.setOnClickListener(this);
        addView(view);
        // Created here, so it binds to the looper of the thread that constructs the view, and
        // ticks run there.
        handler = new UpdateHandler(this);
    }

    /**
     * Call this before the first take: it sets the limit and the ring's scale, and starts rocking
     * the mic icon.
     */
    public void setRecorderMaxTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        circleProgress.setTotlaProgress(maxRecordTime);
        startRecordIconAnim();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // getContext() is cast to Activity, so this view must be inflated with an Activity
        // context. When permission is denied, nothing changes.
        PermissionUtil.checkRecordPermission(((Activity) getContext()), new PermissionListener() {
            @Override
            public void permisstionGrant() {
                startRecord();
            }

            @Override
            public boolean permisstionDenied() {
                return false;
            }
        });

    }


    private void startRecord() {
        // A pending tick means a take is running. Example: when idle (status 2, no tick queued), a
        // click starts a take; during the take (status 1, tick queued), the next click completes
        // it.
        if (handler.hasMessages(RECORDING)) {
            // 录音过程中，点击完成。结束录音
            if (recorderStatus == 1) {
                recordCompletePrepared();
            }
        } else {
            if (recorderStatus == RECORDING) {
                startRecorderPrepared();
            }
        }
    }

    public void startRecorderPrepared() {
        recorderStatus = 1;

        if (recorderListener != null) {
            recorderListener.startRecord();
        }
        setRecorderDesc("点击话筒\n完成录音");

        //start anim
        rlRecordIconContent.setVisibility(VISIBLE);
        if (recorderAnimSet != null) {
            recorderAnimSet.cancel();
        }
        // Listeners are dropped so the old set can no longer toggle viewAnimBg once a new set owns
        // it.
        if (recorderAnimSet != null) {
            recorderAnimSet.removeAllListeners();
            recorderAnimSet.cancel();
        }
        // The new pulse repeats without end. Its listener shows viewAnimBg when the set starts and
        // hides it when the set ends or is cancelled.
        recorderAnimSet = ExampleAnimUtil.scaleXYAndAplha(viewAnimBg
                , 1000, ObjectAnimator.INFINITE, -1, 0.5f, 1f, 1f, 0.2f);
        recorderAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (viewAnimBg != null) {
                    viewAnimBg.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (viewAnimBg != null) {
                    viewAnimBg.setVisibility(GONE);
                }
            }
        });
        recorderAnimSet.start();
        circleProgress.setVisibility(VISIBLE);
        // Records the start and fires the first tick at once; from then on UpdateHandler re-posts
        // itself every 100 ms.
        startSystemMills = System.currentTimeMillis();
        handler.sendEmptyMessage(RECORDING);
        cancelRecordIconAnim();
    }

    /**
     * 录音结束，准备提交
     */
    private void recordCompletePrepared() {
        // Status returns to idle and pending ticks are removed, which stops the 100 ms loop, so
        // the next click starts a new take.
        recorderStatus =   RECORDING;
        if (recorderAnimSet != null) {
            recorderAnimSet.cancel();
        }
        handler.removeMessages(RECORDING);
        // The ring is filled to its total before it is hidden, which also covers a take ended
        // early by a click.
        circleProgress.setProgress((float) circleProgress.getTotlaProgress());
        circleProgress.setVisibility(GONE);
        // Cancelling leaves the pulse at a mid-animation scale, so the scale is reset to 1.
        viewAnimBg.setScaleX(1);
        viewAnimBg.setScaleY(1);
        if (recorderListener != null) {
            recorderListener.recordComplte();
        }
    }


    /**
     * 设置回调
     *
     * @param recorderListener
     */
    public void setRecorderListener(CheRecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    //结束录音 点击重新录音需要调用
    public void setRecorderEnd() {
        // The ring goes back to 0. The pulse is ended while its listeners are still attached, so
        // onAnimationEnd hides viewAnimBg before the listeners are removed.
        circleProgress.setProgress(0f);
        handler.removeMessages(RECORDING);
        recorderStatus =   RECORDING;
        if (recorderAnimSet != null) {
            recorderAnimSet.end();
            recorderAnimSet.removeAllListeners();
            recorderAnimSet.cancel();
        }
        setRecorderDesc("点击话筒\n重新录制");
    }

    public void onDestory() {
        if (handler != null) {
            // Drops every pending tick so the handler stops touching the view. Listeners are
            // removed before the pulse is cancelled so the cancel cannot change visibility.
            handler.removeCallbacksAndMessages(null);
        }
        if (recorderAnimSet != null) {
            recorderAnimSet.removeAllListeners();
            recorderAnimSet.cancel();
        }
        cancelRecordIconAnim();
    }

    public void startRecordIconAnim() {
        cancelRecordIconAnim();
        // Rocks the icon between -20 and 20 degrees, reversing every 1000 ms, until it is
        // cancelled.
        rotateAnimotor = ExampleAnimUtil.centerRotateAnim(ivRecordIcon, -20, 20, ObjectAnimator.REVERSE, ObjectAnimator.INFINITE, 1000);
        rotateAnimotor.start();
    }

    public void cancelRecordIconAnim() {
        if (rotateAnimotor != null) {
            // end() is followed by cancel(), then the rotation is forced to 0 and the field
            // cleared, so repeated calls do nothing extra.
            rotateAnimotor.end();
            rotateAnimotor.cancel();
        }
        ivRecordIcon.setRotation(0);
        rotateAnimotor = null;
    }


    /**
     * 设置录音提示
     */
    public void setRecorderDesc(String desText) {
        tvRecorderDesc.setText(desText);
    }

    public void setRecResultScore(int score) {

    }

    public void hideRecordScore() {

    }

    /**
     * 倒计时
     */
    public static class UpdateHandler extends Handler {

        private WeakReference<RecorderLayout> instance;

        public UpdateHandler(RecorderLayout layout) {
            instance = new WeakReference<>(layout);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecorderLayout recorderLayout = instance.get();
            if (recorderLayout == null) {
                return;
            }
            int what = msg.what;
            if (what == RECORDING) {
                //录音中，与音频时长相判断 时间倒计时
                int recordLength = (int) (System.currentTimeMillis() - recorderLayout.startSystemMills);
                recorderLayout.circleProgress.setProgress((int)recordLength);
                if (recordLength >= recorderLayout.maxRecordTime) {
                    recorderLayout.recordCompletePrepared();
                } else {
                    Message message = Message.obtain();
                    message.what =  RECORDING;
                    sendMessageDelayed(message,100);
                }
            }
        }
    }


}
