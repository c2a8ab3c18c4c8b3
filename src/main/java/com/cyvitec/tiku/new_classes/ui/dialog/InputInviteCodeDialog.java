/*
 * Collects a class invite code from the user and passes it on. onCreate wires the buttons and a
 * text watcher, and the watcher enables the verify button only while the field holds any text. A
 * verify click logs an analytics event and trims the code. Empty input then gets a toast;
 * otherwise the code goes to the listener and the dialog dismisses. The close button dismisses
 * without a callback.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.new_classes.R;

public class InputInviteCodeDialog extends BaseDialog implements View.OnClickListener, TextWatcher {

    private EditText mCodeInput;
    private TextView mVerifyBtn;

    /**
     * Optional: without it a non-empty code still closes the dialog, but nothing receives the
     * code.
     */
    private OnVerifyListener mVerifyListener;

    public InputInviteCodeDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_invete_code);

        mCodeInput = findViewById(R.id.inviteCodeInput);
        mVerifyBtn = findViewById(R.id.verifyBtn);

        mVerifyBtn.setOnClickListener(this);
        findViewById(R.id.closeBtn).setOnClickListener(this);
        findViewById(R.id.applyForBtn).setOnClickListener(this);
        mCodeInput.addTextChangedListener(this);
    }

    public void setVerifyListener(OnVerifyListener listener){
        this.mVerifyListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int vid = v.getId();
        if (vid == R.id.closeBtn) { //Close
            dismiss();
        } else if (vid == R.id.applyForBtn) { //申请加入

        } else if (vid == R.id.verifyBtn) { //验证
            SensorsAPI.track("AuthenticationClick");
            // Trimming means whitespace-only input, which the watcher allows, ends up empty.
            // Typing "  " enables the button, and a click then shows the toast and keeps the
            // dialog open.
            String code = mCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                MessageToast.showToast("请先输入邀请码");
            } else {
                if (this.mVerifyListener != null) {
                    this.mVerifyListener.onVerifyCode(code);
                }
                dismiss();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the untrimmed text, so spaces alone count as input. Until the first edit, the
        // button keeps the enabled state the layout gives it.
        String code = mCodeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mVerifyBtn.setEnabled(false);
        } else {
            mVerifyBtn.setEnabled(true);
        }
    }

    public interface OnVerifyListener {
        void onVerifyCode(String code);
    }
}
