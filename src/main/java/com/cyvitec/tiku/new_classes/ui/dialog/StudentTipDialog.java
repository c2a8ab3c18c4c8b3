/*
 * Shows a tip with an optional title and description and a single OK action. The setters store the
 * title and text, and onCreate copies them into the views, so they must be set before the dialog
 * is first shown. Empty values keep the layout's text. OK calls the listener if one is set and
 * then dismisses; close only dismisses.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.new_classes.R;

public class StudentTipDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String desc;

    private OnOkClickListener mOkClickListener;

    /**
     * Without a listener, OK behaves like close until setOkClickListener supplies one.
     */
    public StudentTipDialog(Context context) {
        this(context, null);
    }

    public StudentTipDialog(Context context, OnOkClickListener okClickListener) {
        super(context, 0);
        this.mOkClickListener = okClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clas_dialog_student_tip);
        if (!TextUtils.isEmpty(this.title)) {
            TextView tvTitle = findViewById(R.id.tipTitleText);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(this.desc)) {
            TextView tvDesc = findViewById(R.id.tipDescText);
            tvDesc.setText(desc);
        }
        findViewById(R.id.okBtn).setOnClickListener(this);
        findViewById(R.id.closeBtn).setOnClickListener(this);
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence), because the parameter is
     * String. A String argument through this class's type binds here and fills only the title
     * view, not the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int vid = v.getId();
        if (vid == R.id.okBtn) {
            if (this.mOkClickListener != null) {
                this.mOkClickListener.onOkClick();
            }
            // Dismisses after the callback, so the listener runs while the dialog is still
            // showing.
            dismiss();
        } else if (vid == R.id.closeBtn) {
            this.dismiss();
        }
    }

    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.mOkClickListener = okClickListener;
    }

    public interface OnOkClickListener {
        void onOkClick();
    }
}
