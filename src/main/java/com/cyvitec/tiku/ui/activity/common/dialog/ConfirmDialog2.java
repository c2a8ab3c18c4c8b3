package com.cyvitec.tiku.ui.activity.common.dialog;

import android.content.Context;

import com.cyvitec.tiku.R;

/**
 * Asks the user to confirm an action that cannot be undone, such as deleting or leaving.
 */
public class ConfirmDialog2 extends ConfirmDialog {

    public ConfirmDialog2(Context context, String msg, ConfirmCallback callback) {
        super(context, R.style.loading_dialog, msg, "确定", "取消", true, ok(callback), cancel(callback));
    }
}
