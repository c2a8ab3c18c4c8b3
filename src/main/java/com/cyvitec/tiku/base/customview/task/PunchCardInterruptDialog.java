/*
 * Shows a dialog that can't be dismissed by the back key or an outside touch. Only the confirm
 * button closes it, and it calls the listener first.
 */
package com.cyvitec.tiku.base.customview.task;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.base.R;

/**
 * 断签提示：告诉用户连续打卡中断了，点确认后关闭并通知页面。
 */
public class PunchCardInterruptDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; confirm then just closes the dialog.
     */
    private OnConfirmClickListener mListener;

    public PunchCardInterruptDialog(@NonNull Context context) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(false);
        setContentView(R.layout.task_dialog_punch_card_interrupt);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (mListener != null) {
                // The listener, if any, runs before dismiss, while the dialog is still showing.
                mListener.onConfirmClick();
            }
            dismiss();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
