/*
 * A tap-to-record control with a circular progress ring and no background animation. A click on
 * the record area checks the record permission, then switches between idle and recording. Starting
 * a take notifies CheRecorderListener.startRecord, shows the ring and posts a tick to
 * UpdateHandler. The handler compares elapsed wall-clock time with maxRecordTime every 100 ms.
 * Completion, by a second click or by timeout, stops the ticks and calls recordComplte, and
 * setRecorderEnd resets the control for a retake. The host calls setRecorderMaxTime before
 * recording and onDestory on teardown.
 */
package com.garrora.qingke.sdkmod.moe.customview.course;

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
public class RecorderNewLayout extends FrameLayout implements View.OnClickListener {

    private int countDownTime = 2;
    /**
     * State flag: RECORDING (2) means idle and ready to start, and 1 means a take is running.
     * startRecord combines it with pending handler messages.
     */
    private int recorderStatus = RECORDING;
    public static final int RECORDING = 2;
    ImageView ivRecordIcon;
    private ObjectAnimator rotateAnimotor;
    View recordBg;
    TextView  tvRecorderDesc;
    CircleProgressBar circleProgress;
    TextView tvCutTimer;
    View flRecordContent;
    CheRecorderListener recorderListener;
    private UpdateHandler handler;
    /**
     * Wall-clock start of the current take in ms; UpdateHandler subtracts it from the current
     * time.
     */
    public long startSystemMills;
    /**
     * Take limit in ms, because it is compared with elapsed milliseconds; it is also the ring's
     * total. While it is 0, the first tick ends the take immediately.
     */
    private int maxRecordTime;


    public RecorderNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.qkmoe_che_new_syn_record_view_layout, null, false);
        recordBg = view.findViewById(R.id.recordBg);
        circleProgress = view.findViewById(R.id.circleProgress);
        ivRecordIcon =  view.findViewById(R.id.ivRecordIcon);
        tvRecorderDesc =  view.findViewById(R.id.tvRecorderDesc);
        flRecordContent = view.findViewById(R.id.flRecordContent);

        setRecorderDesc("点击话筒\n开始录音");
        circleProgress.setVisibility(GONE);
        recordBg.setVisibility(VISIBLE);

        flRecordContent.setOnClickListener(this);
        addView(view);
        // Created here, so it binds to the looper of the thread that builds the view.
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
        // getContext() is cast to Activity, so an Activity context is required. When permission is
        // denied, nothing happens.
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
        // A queued tick marks a running take. With a tick queued and status 1, a click completes
        // the take; with no tick and status 2, a click starts one.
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
        setRecorderDesc("完成录音");

        circleProgress.setVisibility(VISIBLE);
        // Records the start and sends the first tick at once; UpdateHandler then re-posts it every
        // 100 ms.
        startSystemMills = System.currentTimeMillis();
        handler.sendEmptyMessage(RECORDING);
        cancelRecordIconAnim();
    }

    /**
     * 录音结束，准备提交
     */
    private void recordCompletePrepared() {
        // Status goes back to idle and pending ticks are removed, which ends the loop so the next
        // click starts a new take.
        recorderStatus =   RECORDING;
        handler.removeMessages(RECORDING);
        // The ring is filled to its total, then hidden.
        circleProgress.setProgress((float) circleProgress.getTotlaProgress());
        circleProgress.setVisibility(GONE);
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
        // The ring goes back to 0 and the state becomes idle. The mic icon is not restarted here.
        circleProgress.setProgress(0f);
        handler.removeMessages(RECORDING);
        recorderStatus =   RECORDING;
        setRecorderDesc("点击话筒\n重新录制");
    }

    public void onDestory() {
        if (handler != null) {
            // Removes every pending tick so the handler stops updating the view after teardown.
            handler.removeCallbacksAndMessages(null);
        }
        cancelRecordIconAnim();
    }

    public void startRecordIconAnim() {
        cancelRecordIconAnim();
        rotateAnimotor = ExampleAnimUtil.centerRotateAnim(ivRecordIcon, -20, 20, ObjectAnimator.REVERSE, ObjectAnimator.INFINITE, 1000);
        rotateAnimotor.start();
    }

    public void cancelRecordIconAnim() {
        if (rotateAnimotor != null) {
            // end() is followed by cancel(); the rotation is reset to 0 and the field cleared, so
            // repeated calls do nothing extra.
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



    /**
     * 倒计时
     */
    public static class UpdateHandler extends Handler {

        private WeakReference<RecorderNewLayout> instance;

        public UpdateHandler(RecorderNewLayout layout) {
            instance = new WeakReference<>(layout);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RecorderNewLayout recorderLayout = instance.get();
            if (recorderLayout == null) {
                return;
            }
            int what = msg.what;
            if (what == RECORDING) {
                //录音中，与音频时长相判断 时间倒计时
                int recordLength = (int) (System.currentTimeMillis() - recorderLayout.startSystemMills);
                if (recordLength >= recorderLayout.maxRecordTime) {
                    recorderLayout.recordCompletePrepared();
                } else {
                    Message message = Message.obtain();
                    message.what =  RECORDING;
                    sendMessageDelayed(message,100);
                }
                // Progress is set after the limit check, so on the final tick the elapsed value
                // replaces the full value set by recordCompletePrepared. Example: a limit of 15000
                // reached at 15040 leaves 15040 on the hidden ring.
                recorderLayout.circleProgress.setProgress((int)recordLength);
            }
        }
    }


}
