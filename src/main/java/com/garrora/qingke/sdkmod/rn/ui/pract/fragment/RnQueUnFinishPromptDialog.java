/*
 * Full-screen dialog on the RN question page offering two choices, going back or continuing to
 * study. Callers register click listeners through the setters, and onCreate wires both buttons to
 * report the click to SensorsData tracking and then forward it to those listeners.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdkmod.rn.R;

/**
 * rn页面继续答题和返回弹窗
 */
public class RnQueUnFinishPromptDialog extends BaseDialog {

    /**
     * Runs when the back button is tapped; the dialog does not dismiss itself on this path, so
     * this listener decides what happens next.
     */
    private View.OnClickListener backClickListener;
    private View.OnClickListener rightClickListener;
    public RnQueUnFinishPromptDialog(Context context) {
        super(context, R.style.dialog_full_screen);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkrn_dialog_rn_que_out_prompt);
        RoundTextView tvTvQueBack = findViewById(R.id.tvTvQueBack);
        RoundTextView tvTvQueContinueStudy = findViewById(R.id.tvTvQueContinueStudy);
        tvTvQueBack.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if(backClickListener != null){
                backClickListener.onClick(v);
            }
        });
        // Continue always dismisses the dialog after the optional listener runs, even when no
        // listener is set.
        tvTvQueContinueStudy.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if(rightClickListener != null){
                rightClickListener.onClick(v);
            }
            dismiss();
        });

    }

    /**
     * Listeners are read at click time, so setting one after the dialog is shown still takes
     * effect.
     */
    public void setOnBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void setOnRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
}
