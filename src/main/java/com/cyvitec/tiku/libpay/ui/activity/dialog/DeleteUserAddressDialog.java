/*
 * Builds the confirmation shown before a delivery address is deleted. The delete button calls
 * doOkAction, the cancel button calls doCancelAction, and cancelling the dialog, for example with
 * back, calls doClose. Every callback skips a null listener, so the listener may be omitted.
 */
package com.cyvitec.tiku.libpay.ui.activity.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 删除收货地址确认框
 */
public class DeleteUserAddressDialog extends AlertDialog {

    public DeleteUserAddressDialog(Context context, PayDialogHelper.OnDialogActionListener listener) {
        super(context);
        setMessage("确定删除该收货地址吗？");
        setButton(DialogInterface.BUTTON_POSITIVE, "删除", (dialog, which) -> {
            if (listener != null) {
                listener.doOkAction();
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> {
            if (listener != null) {
                listener.doCancelAction();
            }
        });
        setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.doClose();
            }
        });
    }
}
