/*
 * Shows a non-cancelable, untitled confirmation dialog for leaving study, with cancel and confirm
 * text buttons whose actions come from the caller. The layout is built in the constructor, so the
 * add methods can be called right after it. Neither button dismisses the dialog here, so the
 * supplied listeners must do that.
 */
package com.garrora.qingke.sdkmod.nat.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdkmod.nat.R;

public class NatStudyExitDialog extends BaseDialog{
    TextView tvMsg,tvCancel, tvConfirm;
    private View.OnClickListener CancelListener, ConfirmListener;
    public NatStudyExitDialog(@NonNull Context context) {
        // Defaults to the power_dialog theme.
        this(context, com.garrora.qingke.sdkmod.nat.R.style.power_dialog);
    }

    public NatStudyExitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Back press and outside taps cannot close the dialog; only the two buttons act.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qknat_dialog_exit_study);
        tvMsg = findViewById(R.id.tvMsg);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        // The listener fields are still null at this point, so the buttons start with no handler
        // until the add methods are called.
        tvCancel.setOnClickListener(CancelListener);
        tvConfirm.setOnClickListener(ConfirmListener);
    }

    /**
     * Stores the listener and attaches it to the button right away; a later call replaces the
     * earlier listener.
     */
    public void addCancelListener(View.OnClickListener listener){
        this.CancelListener =listener;
        if(tvCancel!=null){
            tvCancel.setOnClickListener(listener);
        }
    }


    public void addConfirmListener(View.OnClickListener listener){
        this.ConfirmListener =listener;
        if(tvConfirm!=null){
            tvConfirm.setOnClickListener(ConfirmListener);
        }
    }
}
