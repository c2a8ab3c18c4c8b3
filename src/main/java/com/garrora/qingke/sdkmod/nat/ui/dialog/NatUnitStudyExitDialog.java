/*
 * Shows a non-cancelable, untitled confirmation dialog for leaving a unit, wiring caller-supplied
 * listeners to its cancel and OK views. The layout is set up in the constructor, so listeners may
 * be added at any time afterwards. Nothing here dismisses the dialog, so the listeners must do
 * that.
 */
package com.garrora.qingke.sdkmod.nat.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdkmod.nat.R;

public class NatUnitStudyExitDialog extends BaseDialog{
    TextView tvCancel, tvConfirm;
    private View.OnClickListener CancelListener, ConfirmListener;

    public NatUnitStudyExitDialog(@NonNull Context context) {
        this(context, R.style.power_dialog);
    }

    public NatUnitStudyExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The buttons are found by the btnDialogCancel and btnDialogOK ids from qknat_unit_exit
        // and are held as TextViews.
        setContentView(R.layout.qknat_unit_exit);
        tvCancel = findViewById(R.id.btnDialogCancel);
        tvConfirm = findViewById(R.id.btnDialogOK);
        // Both listener fields are null during construction, so no click handler is active until
        // addCancelListener or addConfirmListener runs.
        tvCancel.setOnClickListener(CancelListener);
        tvConfirm.setOnClickListener(ConfirmListener);
    }

    public void addCancelListener(View.OnClickListener listener){
        this.CancelListener =listener;
        if(tvCancel!=null){
            tvCancel.setOnClickListener(listener);
        }
    }

    /**
     * Each call replaces the confirm handler on the OK view.
     */
    public void addConfirmListener(View.OnClickListener listener){
        this.ConfirmListener =listener;
        if(tvConfirm!=null){
            tvConfirm.setOnClickListener(ConfirmListener);
        }
    }
}
