/*
 * Provides a tap-to-record button that toggles between starting and finishing a recording and
 * shows elapsed time on a circular progress bar. A tap first asks for record permission, then
 * startRecord chooses start or finish from recorderStatus and whether a tick message is pending.
 * Starting stamps the start time and begins a 100 ms tick loop in UpdateHandler, which advances
 * the progress and finishes automatically once maxRecordTime milliseconds pass. Finishing resets
 * the UI and notifies the listener, which must be set before any tap because it is called without
 * a null check.
 */
package com.garrora.qingke.sdkmod.com.widget.record;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbase.wdt.customview.progress.CircleProgressBar;
import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdkmod.com.R;

import java.lang.ref.WeakReference;

public class RecorderNewLayout extends LinearLayout implements View.OnClickListener {
    TextView tvRecorderDesc;
    ImageView ivRecordIcon;
    CircleProgressBar circleProgress;
    View recordBg;
    View flRecordContent;
    CheRecorderListener recorderListener;
    public static final int RECORDING = 0x2;
    /**
     * RECORDING serves as both the tick message code and the idle status value; a status of 1
     * marks an active recording.
     */
    private int recorderStatus = RECORDING;

    /**
     * This is the only constructor, so the view is created with attributes, as from XML. init also
     * builds the handler on the current thread's looper.
     */
    public RecorderNewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.qkcom_che_new_syn_record_view_layout, this, false);
        recordBg = view.findViewById(R.id.recordBg);
        circleProgress = view.findViewById(R.id.circleProgress);
        ivRecordIcon = view.findViewById(R.id.ivRecordIcon);
        tvRecorderDesc = view.findViewById(R.id.tvRecorderDesc);
        flRecordContent = view.findViewById(R.id.flRecordContent);
        setRecorderDesc("开始录音");
        circleProgress.setVisibility(INVISIBLE);
        recordBg.setVisibility(VISIBLE);
        flRecordContent.setOnClickListener(this);
        recordBg.setOnClickListener(this);
        ivRecordIcon.setOnClickListener(this);
        circleProgress.setOnClickListener(this);

        addView(view);
        handler = new UpdateHandler(this);
    }

    public void setTvRecorderDescInvisable() {
        tvRecorderDesc.setVisibility(GONE);
    }

    private int maxRecordTime;

    /**
     * The value is in milliseconds: ticks compare it to differences of System.currentTimeMillis,
     * and the bar's total is set to the same value. If it is left at 0, the first tick finishes
     * the recording at once.
     */
    public void setRecorderMaxTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
        circleProgress.setTotlaProgress(maxRecordTime);
    }

    private UpdateHandler handler;
    public long startSystemMills;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // getContext() must be an Activity, otherwise the cast throws.
        com.garrora.qingke.sdklib.pis.util.PermissionUtil.checkRecordPermission((Activity) getContext(), new PermissionListener() {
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

    /**
     * 录制中点击则完成录音，未录制时点击则开始录音
     */
    private void startRecord() {
        // A pending tick means a recording is running. Any other combination of tick and status is
        // ignored.
        if (handler.hasMessages(RECORDING)) {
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
        setRecorderDesc("完成录音");
        circleProgress.setVisibility(VISIBLE);
        ivRecordIcon.setImageResource(R.drawable.qkcom_recording_icon);
        startSystemMills = System.currentTimeMillis();
        // The first tick runs immediately; the handler posts later ones 100 ms apart.
        handler.sendEmptyMessage(RECORDING);
        recorderListener.startRecord();
    }

    private void recordCompletePrepared() {
        setRecorderEnd();
        recorderListener.recordComplte();
    }


    public void setRecorderEnd() {
        recorderStatus = RECORDING;
        // Removing pending ticks stops the loop, so a later startRecord sees no pending message
        // and can start again.
        handler.removeMessages(RECORDING);
        circleProgress.setProgress(circleProgress.getTotlaProgress());
        circleProgress.setVisibility(INVISIBLE);
        circleProgress.setProgress(0);
        ivRecordIcon.setImageResource(R.drawable.qkcom_white_voice);
        setRecorderDesc("重新录制");
    }

    public void setRecorderListener(CheRecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }


    public static class UpdateHandler extends Handler {
        /**
         * A weak reference lets the view be collected while ticks are still queued.
         */
        private WeakReference<RecorderNewLayout> instance;

        public UpdateHandler(RecorderNewLayout recorderNewLayout) {
            instance = new WeakReference<>(recorderNewLayout);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //UI线程操作
            RecorderNewLayout RecorderNewLayout = instance.get();
            if (RecorderNewLayout == null) {
                //布局已经回收，无需再处理UI了
                return;
            }
            if (msg.what == RECORDING) {
                // This is the elapsed time in milliseconds. For example, with maxRecordTime 60000,
                // a tick at 15000 ms draws a quarter of the ring and queues another tick.
                int allTime = (int) (System.currentTimeMillis() - RecorderNewLayout.startSystemMills);
                if (allTime >= RecorderNewLayout.maxRecordTime) {
                    RecorderNewLayout.recordCompletePrepared();
                } else {
                    Message message = Message.obtain();
                    message.what = RECORDING;
                    sendMessageDelayed(message, 100);
                }
                RecorderNewLayout.circleProgress.setProgress(allTime);
            }
        }
    }

    /**
     * Call this when the host is torn down; it drops every queued tick so the loop stops and no
     * further completion reaches the listener.
     */
    public void onDestory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setRecorderDesc(String text) {
        tvRecorderDesc.setText(text);
    }
}
