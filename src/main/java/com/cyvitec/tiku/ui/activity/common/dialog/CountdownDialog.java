package com.cyvitec.tiku.ui.activity.common.dialog;

import android.content.Context;

import com.cyvitec.tiku.R;

/**
 * A message with a button whose label counts down the seconds the caller reports; the caller acts
 * when the count ends.
 */
public class CountdownDialog extends ConfirmDialog {

    public CountdownDialog(Context context, boolean cancelable, String msg, ConfirmCallback callback) {
        super(context, R.style.loading_dialog, msg, "确定", null, cancelable, ok(callback), null);
    }

    public void updateCountdown(int seconds) {
        btnOk.setText("确定(" + seconds + "s)");
    }

    public void setCountdown(int seconds) {
        updateCountdown(seconds);
    }
}
