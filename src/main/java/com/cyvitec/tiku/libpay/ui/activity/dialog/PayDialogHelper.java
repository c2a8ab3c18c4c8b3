/*
 * Builds the payment page's dialogs: two leave prompts that share createActionDialog, a parent
 * check that asks for the product of two random numbers, and the address-delete dialog. The action
 * dialogs send the positive button to doOkAction, the negative button to doCancelAction and a
 * cancel of the dialog to doClose, and every route skips a null listener. Each method returns the
 * dialog unshown, so the caller must call show.
 */
package com.cyvitec.tiku.libpay.ui.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Random;

/**
 * 支付相关弹框：离开支付页挽留、家长验证、删除地址
 */
public class PayDialogHelper {

    /**
     * Asks before leaving an unpaid order. OK leaves, cancel stays to pay, closing the dialog
     * reports doClose.
     */
    public static Dialog createPayBackDialog(Context context, final OnDialogActionListener listener) {
        return createActionDialog(context, "订单还未支付，确认要离开吗？", "确认返回", "继续支付", listener);
    }

    /**
     * Asks before leaving the membership purchase. OK keeps the page, cancel leaves.
     */
    public static Dialog createVipPayBackDialog(Context context, final OnDialogActionListener listener) {
        return createActionDialog(context, "会员权益还未开通，确定放弃吗？", "继续开通", "残忍离开", listener);
    }

    /**
     * Parent check before paying: a multiplication to answer. Only a right answer calls the
     * listener; a wrong one shows a hint.
     */
    public static Dialog createPayParentVerifyDialog(final Context context, final ParentVerifyListener listener) {
        Random random = new Random();
        // first falls in 11 to 19 and second in 3 to 9, since nextInt(9) returns 0 to 8 and
        // nextInt(7) returns 0 to 6. For example, 14 × 6 asks for 84.
        final int first = 11 + random.nextInt(9);
        final int second = 3 + random.nextInt(7);
        final EditText input = new EditText(context);
        // The number input type only keeps the keyboard numeric; the answer is still compared as
        // text.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("请输入答案");
        return new AlertDialog.Builder(context)
                .setTitle("家长验证")
                .setMessage("请家长回答：" + first + " × " + second + " = ?")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    // trim drops spaces around the typed digits. Because the comparison is between
                    // strings, an answer with leading zeros such as 084 does not match 84.
                    String answer = input.getText().toString().trim();
                    if (TextUtils.equals(answer, String.valueOf(first * second))) {
                        if (listener != null) {
                            listener.doOkAction();
                        }
                    } else {
                        // AlertDialog buttons dismiss the dialog after their handler runs, so a
                        // wrong answer also closes it.
                        Toast.makeText(context, "回答错误，请家长来操作", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static DeleteUserAddressDialog createDeleteUserAddressDialog(Context context, OnDialogActionListener listener) {
        return new DeleteUserAddressDialog(context, listener);
    }

    /**
     * Shared by both leave prompts; only the texts differ, and the listener wiring is the same.
     */
    private static Dialog createActionDialog(Context context, String message, String okText, String cancelText, final OnDialogActionListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, (dialog, which) -> {
                    if (listener != null) {
                        listener.doOkAction();
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (listener != null) {
                        listener.doCancelAction();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.doClose();
                    }
                })
                .create();
    }

    /**
     * Callbacks for the action dialogs. doClose is for a cancel of the dialog, which is separate
     * from either button.
     */
    public interface OnDialogActionListener {
        void doOkAction();

        void doCancelAction();

        void doClose();
    }

    public interface ParentVerifyListener {
        void doOkAction();
    }
}
