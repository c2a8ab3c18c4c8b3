/*
 * Builds platform AlertDialogs, shows them at once and hands them back so the caller can dismiss
 * them later.
 */
package com.cyvitec.neteaseim.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Plain alert dialogs.
 */
public class EasyAlertDialogHelper {

    /**
     * A dialog with one button, which closes it and then calls the listener (if any).
     */
    public static AlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                  CharSequence buttonText, boolean cancelable,
                                                  final View.OnClickListener listener) {
        // With cancelable false, back and outside touches do not close the dialog, so the button
        // is the only way out.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs; the listener receives
                        // a null View, as there is no view of its own to pass.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                })
                .create();
        dialog.show();
        // Returned already showing.
        return dialog;
    }
}
