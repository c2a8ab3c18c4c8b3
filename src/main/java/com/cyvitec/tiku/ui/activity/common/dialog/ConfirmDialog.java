/*
 * Builds a dialog from R.layout.dialog_old_confirm with a message and two optional buttons. bind
 * hides a button whose text is null; otherwise a tap dismisses the dialog and then runs that
 * button's Runnable. The static factories pick the texts, style and actions, turning OkListener
 * and ConfirmCallback into Runnables through ok and cancel. Several return ConfirmDialog2,
 * CountdownDialog, LoadingDialog or WaitDialog instead of a plain dialog.
 */
package com.cyvitec.tiku.ui.activity.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvitec.tiku.R;

/**
 * The older screens' message dialog with up to two buttons, and the factories that build each kind
 * they show. A button dismisses the dialog, then calls its action.
 */
public class ConfirmDialog extends Dialog {

    public interface OkListener {
        void doOkAction();
    }

    public interface ConfirmCallback extends OkListener {
        void doCancelAction();
    }

    protected final TextView tvMessage;
    protected final Button btnOk;
    protected final Button btnCancel;

    protected ConfirmDialog(Context context, int style, String msg, String okText, String cancelText,
                            boolean cancelable, final Runnable okAction, final Runnable cancelAction) {
        super(context, style);
        // The layout must be set before the findViewById calls below, or they would have no views
        // to find.
        setContentView(R.layout.dialog_old_confirm);
        setCancelable(cancelable);
        tvMessage = (TextView) findViewById(R.id.tvDialogMessage);
        btnOk = (Button) findViewById(R.id.btnDialogOk);
        btnCancel = (Button) findViewById(R.id.btnDialogCancel);
        tvMessage.setText(msg);
        bind(btnOk, okText, okAction);
        bind(btnCancel, cancelText, cancelAction);
    }

    private void bind(Button button, String text, final Runnable action) {
        // A null label means no button: GONE takes it out of the layout, and no click handler is
        // set.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the action runs, so an action that finishes the activity or
                // opens another dialog does so with this one already closed.
                dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    /**
     * The listener is only called when the button is tapped, not when the Runnable is made.
     */
    static Runnable ok(final OkListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                listener.doOkAction();
            }
        };
    }

    static Runnable cancel(final ConfirmCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                callback.doCancelAction();
            }
        };
    }

    /**
     * A tip with one button that only closes it.
     */
    public static ConfirmDialog create(Context context, int style, String msg, String btnText, boolean cancelable) {
        // The single button sits in the cancel slot with no action, so a tap only dismisses. The
        // null ok text hides the other button.
        return new ConfirmDialog(context, style, msg, null, btnText, cancelable, null, null);
    }

    /**
     * A tip whose one button closes the screen that shows it.
     */
    public static ConfirmDialog createExitDialog(final Context context, int style, String msg, String btnText, boolean cancelable) {
        // Here the button uses the ok slot. Its action finishes the context only when it is an
        // Activity; otherwise the tap only dismisses.
        return new ConfirmDialog(context, style, msg, btnText, null, cancelable, new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }, null);
    }

    public static ConfirmDialog create(Context context, String msg, ConfirmCallback callback) {
        // Both buttons report to the same callback: 确定 calls doOkAction and 取消 calls
        // doCancelAction.
        return new ConfirmDialog(context, R.style.loading_dialog, msg, "确定", "取消", true, ok(callback), cancel(callback));
    }

    public static ConfirmDialog create(Context context, String msg, OkListener listener) {
        // The cancel text is null, so only the ok button shows.
        return new ConfirmDialog(context, R.style.loading_dialog, msg, "确定", null, true, ok(listener), null);
    }

    public static ConfirmDialog2 create(Context context, ConfirmCallback callback) {
        // This two-argument overload returns a ConfirmDialog2 with a fixed message, whereas the
        // three-argument create with a message and a ConfirmCallback returns a plain
        // ConfirmDialog.
        return new ConfirmDialog2(context, "确定删除吗？", callback);
    }

    public static ConfirmDialog2 createConfirmDialog(Context context, String msg, ConfirmCallback callback) {
        return new ConfirmDialog2(context, msg, callback);
    }

    public static CountdownDialog create(Context context, boolean cancelable, String msg, ConfirmCallback callback) {
        // This create and createCountdownDialog build the same CountdownDialog. The caller then
        // drives its label with updateCountdown.
        return new CountdownDialog(context, cancelable, msg, callback);
    }

    public static CountdownDialog createCountdownDialog(Context context, boolean cancelable, String msg, ConfirmCallback callback) {
        return new CountdownDialog(context, cancelable, msg, callback);
    }

    /**
     * A new version: the update button calls doCancelAction, "later" calls doOkAction.
     */
    public static LoadingDialog createUpdateDialog(Context context, int style, String desc, boolean cancelable, ConfirmCallback callback) {
        // Callers must treat doCancelAction as going ahead here, the reverse of the two-button
        // create above.
        return new LoadingDialog(context, style, desc, "立即更新", cancelable, callback);
    }

    /**
     * A downloaded version: the install button calls doCancelAction, "later" calls doOkAction.
     */
    public static LoadingDialog createInstallDialog(Context context, int style, String desc, boolean cancelable, ConfirmCallback callback) {
        return new LoadingDialog(context, style, desc, "立即安装", cancelable, callback);
    }

    public static WaitDialog createWaitDialog(Context context, boolean cancelable) {
        return new WaitDialog(context, cancelable);
    }
}
