/*
 * A cancelable half-transparent dialog that shows a tip text and a confirm view whose click action
 * the caller supplies. Views are inflated and bound in the constructor, so the tip text is fixed
 * once the dialog is built.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.R;

public class TeachingNotHaveDialog extends Dialog{

    private TextView tvConfirm;

    private TextView tvTip;

    private Context mContext;

    private String text;

    public TeachingNotHaveDialog(@NonNull Context context) {
        // Without a text argument the tip is shown as an empty string.
        this(context, "");
    }

    public TeachingNotHaveDialog(@NonNull Context context, String text) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_teaching_not_have);
        mContext = context;
        this.text = text;
        initView();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTip = findViewById(R.id.tvTip);

        tvTip.setText(text);

        // Called from the constructor, ConfirmListener is still unset here; addConfirmListener
        // later stores the handler and binds it straight to the already-found view.
        tvConfirm.setOnClickListener(ConfirmListener);
    }

    private View.OnClickListener ConfirmListener;
    private View.OnClickListener CloseListener;
    public void addConfirmListener(View.OnClickListener listener) {
        this.ConfirmListener = listener;
        if (null != this.tvConfirm) {
            this.tvConfirm.setOnClickListener(listener);
        }
    }

}
