/*
 * Shows a two-button prompt that asks whether to resume a video from a saved position or start
 * over. The layout is inflated in the constructor, so setVideoWatchTimes and setActionListener can
 * be called before show(). Each button first reports the click to the Sensors Data tracker. It
 * then calls the matching listener method if a listener is set, and finally dismisses the dialog
 * through BaseDialog's checks.
 */
package com.garrora.qingke.sdklib.dog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;

public class VideoStartDialog extends BaseDialog {
    private Button btnReStart;
    private Button btnGoOn;
    private TextView tvDesc;
    private OnDialogActionListener actionListener;

    public VideoStartDialog(@NonNull Context context) {
        this(context, 0);
    }

    public VideoStartDialog(@NonNull Context context, int themeResId) {
        // A themeResId of 0 selects the half-transparent style here, and BaseDialog applies the
        // same fallback for 0.
        super(context, themeResId != 0 ? themeResId : R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.qkdog_dialog_spec_video_tip);

        initView();
    }

    private void initView() {
        btnReStart = findViewById(R.id.btnReStart);
        btnGoOn  = findViewById(R.id.btnGoOn);
        tvDesc = findViewById(R.id.tvDesc);

        btnReStart.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (actionListener != null) {
                    // The listener runs before dismiss(), so it can still read or reuse the
                    // dialog; with no listener the click only dismisses.
                    actionListener.onReStartClick(VideoStartDialog.this);
                }
                dismiss();
            }
        });

        btnGoOn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (actionListener != null) {
                    actionListener.onGoOnClick(VideoStartDialog.this);
                }
                dismiss();
            }
        });

    }

    public void setActionListener(OnDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * currentProgress is passed as seconds to DateUtils.formatSecondToTime, and the formatted time
     * fills the prompt "Last studied up to %s, continue studying?".
     */
    public void setVideoWatchTimes(int currentProgress) {
        String progress  = DateUtils.formatSecondToTime(currentProgress);
        tvDesc.setText(String.format("上次学到%s, 是否继续学习？", progress));
    }

    public interface OnDialogActionListener {
        void onReStartClick(VideoStartDialog dialog);
        void onGoOnClick(VideoStartDialog dialog);
    }
}
