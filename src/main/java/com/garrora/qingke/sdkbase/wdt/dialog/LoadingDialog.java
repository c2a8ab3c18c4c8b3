package com.garrora.qingke.sdkbase.wdt.dialog;

import android.content.Context;

/**
 * The study module's loading dialog: the program's LoadingDialog under the name its screens import.
 */
public class LoadingDialog extends com.cyvitec.tiku.core.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
