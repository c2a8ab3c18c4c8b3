package com.cyvitec.tiku.ui.activity.common.dialog;

import android.content.Context;

import com.cyvitec.tiku.R;

/**
 * Tells the user to wait for the others; it has no button and closes when the caller dismisses it.
 */
public class WaitDialog extends ConfirmDialog {

    public WaitDialog(Context context, boolean cancelable) {
        super(context, R.style.loading_dialog, "等待其他同学…", null, null, cancelable, null, null);
    }
}
