package com.cyvitec.tiku.customview;

import android.content.Context;

/**
 * The older screens' loading dialog: the program's LoadingDialog under the show/dismiss names they
 * call.
 */
public class LoadingDialog extends com.cyvitec.tiku.core.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void show() {
        showDialog();
    }

    public void dismiss() {
        dismissDialog();
    }
}
