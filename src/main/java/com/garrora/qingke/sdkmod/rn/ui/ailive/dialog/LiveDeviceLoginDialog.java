/*
 * Shows a dialog built from a layout resource with one confirm view; tapping it notifies an
 * optional listener and then closes the dialog.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdkmod.rn.R;

public class LiveDeviceLoginDialog extends BaseDialog {
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    private OnConfirmClickListener listener;

    /**
     * This constructor leaves the listener null, so tapping confirm only dismisses the dialog.
     */
    public LiveDeviceLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LiveDeviceLoginDialog(Context context, OnConfirmClickListener confirmClickListener) {
        super(context, 0);
        this.listener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkrn_dialog_live_device_login);
        findViewById(R.id.live_device_login_conform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onConfirmClick();
                }
                // Dismiss runs after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
            }
        });
    }
}
