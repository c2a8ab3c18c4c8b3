/*
 * Shows a centered two-button confirm dialog for cancelling a plan, built only through the static
 * factory because the constructor is private. The factory wraps each caller listener so a click
 * first dismisses the dialog and then forwards the click. The add methods store a listener and
 * attach it at once only if the button already exists. onCreate finds the buttons and attaches the
 * stored listeners, so listeners set before the dialog is shown are not lost.
 */
package com.cyvitec.tiku.classes.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvitec.tiku.classes.R;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 取消不与计划
 */
public class ClasCancelPlanCanfirmDialog extends BaseDialog {

    /**
     * Null until onCreate runs. The add methods check for this before attaching.
     */
    private TextView btnDialogOK;
    private TextView btnDialogCancel;

    /**
     * Kept so that onCreate can attach listeners registered before the views existed.
     */
    private View.OnClickListener cancelBtnListener;
    private View.OnClickListener okBtnListener;

    public void addOkBtnListener( View.OnClickListener clickListener){
        this.okBtnListener = clickListener;
        if(btnDialogOK!=null){
            btnDialogOK.setOnClickListener(okBtnListener);
        }
    }

    public void addCancelBtnListener( View.OnClickListener clickListener){
        this.cancelBtnListener = clickListener;
        if(btnDialogCancel!=null){
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }
    }

       /**
        * Marks the Activity as owner when one is given. Any other Context leaves no owner set.
        */
       private ClasCancelPlanCanfirmDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        if(context instanceof Activity){
            //还是设置上
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * 确认取消与取消确认
     */
    public static ClasCancelPlanCanfirmDialog createCancelPlanDialog(Context context,
                                                                   View.OnClickListener cancelBtnListener,
                                                                   View.OnClickListener okBtnListener) {

        // The wrapped listeners below use dialog.dismiss(), so the dialog has to exist before they
        // are registered.
        ClasCancelPlanCanfirmDialog dialog = new ClasCancelPlanCanfirmDialog(context);
        // Dismisses before calling the caller's listener, so that listener runs with the dialog
        // already closing. A null listener just closes the dialog.
        dialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏Dialog
                dialog.dismiss();
                if(cancelBtnListener!=null) {
                    cancelBtnListener.onClick(v);
                }
            }
        });
        dialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏Dialog
                dialog.dismiss();
                if(okBtnListener!=null) {
                    okBtnListener.onClick(v);
                }
            }
        });

        // With both flags false, neither the back key nor an outside touch closes the dialog. Only
        // the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_dialog_cancel_plan);
        // The window size is set after setContentView, and the width comes from DeviceUtil while
        // the height is left as the style gives it.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = DeviceUtil.getDialogW(getContext()); // 宽度
        dialogWindow.setAttributes(lp);

        // Only now do the button fields become non-null, so any earlier add calls only stored
        // their listeners.
        btnDialogOK = (TextView) findViewById(R.id.tv_canfirm);
        btnDialogCancel = (TextView) findViewById(R.id.tv_cancel);

        // Re-attaches the listeners stored by the add methods, which covers listeners registered
        // before the dialog was shown.
        if(okBtnListener!=null)
          btnDialogOK.setOnClickListener(okBtnListener);
        if(cancelBtnListener!=null)
         btnDialogCancel.setOnClickListener(cancelBtnListener);
    }

}
