/*
 * Shows a dialog that cannot be cancelled. Its message comes from the join_class_msg format
 * string, and the caller supplies the click handler for the confirm button. Because
 * setCancelable(false) blocks back-key cancelling, the confirm listener has to dismiss the dialog
 * if it should close.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.R;

/**
 * 加入班级对话框
 */
public class JoinClassDialog extends Dialog {
    TextView tvMsg;
    TextView tvConfirm;
    private View.OnClickListener ConfirmListener;
    private Context mContext;

    public JoinClassDialog(@NonNull Context context) {
        this(context, R.style.power_dialog);

    }

    public JoinClassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.setCancelable(false);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_join_class);
        tvMsg = (TextView) this.findViewById(R.id.tvMsg);
        tvConfirm = (TextView) this.findViewById(R.id.tvConfirm);
        // ConfirmListener is still null during construction, so the button only gets a handler
        // through addConfirmListener.
        tvConfirm.setOnClickListener(ConfirmListener);
    }

    public void addConfirmListener(View.OnClickListener listener) {
        ConfirmListener = listener;
        if (tvConfirm != null) {
            this.tvConfirm.setOnClickListener(ConfirmListener);
        }
    }

    /**
     * times is substituted into join_class_msg with String.format. If the resource has no
     * placeholder, the value does not appear.
     */
    public void setTimes(String times) {
        if (tvMsg != null) {
            tvMsg.setText(String.format(mContext.getResources().getString(R.string.join_class_msg), times));
        }
    }
}
