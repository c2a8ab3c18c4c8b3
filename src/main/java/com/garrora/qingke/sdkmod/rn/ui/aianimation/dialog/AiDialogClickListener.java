/*
 * Callback for dialog buttons, reporting LEFT or RIGHT, and for back presses.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.app.Dialog;
import android.view.View;

public interface AiDialogClickListener {

    int LEFT = 0;
    int RIGHT = 1;

    void onClick(View view, Dialog dialog, int type);

    void onBackpress(Dialog dialog);

}
