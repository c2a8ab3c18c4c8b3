package com.cyvitec.tiku.ui.activity.common.dialog;

import android.content.Context;

/**
 * The new-version dialog: its first button starts the download or install (doCancelAction), the
 * second puts it off (doOkAction).
 */
public class LoadingDialog extends ConfirmDialog {

    public LoadingDialog(Context context, int style, String desc, String actionText, boolean cancelable, ConfirmCallback callback) {
        super(context, style, desc, actionText, "以后再说", cancelable, cancel(callback), ok(callback));
    }
}
