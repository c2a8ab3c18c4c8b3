/*
 * A cancelable half-transparent dialog that offers two choices for a video: restart or continue.
 * Each button first forwards the click to the optional OnDialogActionListener, passing this
 * dialog, and then dismisses. The callback therefore runs while the dialog is still showing. The
 * layout is inflated and the buttons are bound in the constructor.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;

/**
 * <p>Desc: 重播/继续看 </p>
 */
public class VideoStartDialog extends BaseDialog {

    private Button btnReStart;
    private Button btnGoOn;
    private OnDialogActionListener actionListener;

    public VideoStartDialog(@NonNull Context context) {
        this(context, 0);
    }

    public VideoStartDialog(@NonNull Context context, int hrs) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_spec_video_tip);
        initView();
    }

    private void initView() {
        btnReStart = findViewById(R.id.btnReStart);
        btnGoOn = findViewById(R.id.btnGoOn);
        btnReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // With no listener set, the button only dismisses the dialog.
                if (null != actionListener) {
                    actionListener.onReStartClick(VideoStartDialog.this);
                }
                dismiss();
            }
        });
        btnGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (null != actionListener) {
                    actionListener.onGoOnClick(VideoStartDialog.this);
                }
                dismiss();
            }
        });
    }

    /**
     * The field is read when a click happens, so the listener can be set or replaced at any time
     * before the user taps.
     */
    public void setActionListener(OnDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callback for the two buttons; each method receives the dialog, so one listener can tell
     * apart several dialogs.
     */
    public interface OnDialogActionListener {
        void onReStartClick(VideoStartDialog startDialog);
        void onGoOnClick(VideoStartDialog startDialog);
    }

}
