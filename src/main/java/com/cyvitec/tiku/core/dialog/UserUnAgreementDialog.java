/*
 * A half-transparent dialog with three actions, all bound in the constructor. The close view and
 * the agree view only dismiss it. The disagree view dismisses it and then finishes the owner
 * activity when one is set.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;

/**
 * <p>Desc: 用户协议</p>
 */
public class UserUnAgreementDialog extends BaseDialog {

    public UserUnAgreementDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        setContentView(R.layout.dialog_user_unagreement);
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        findViewById(R.id.tvUnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
                // getOwnerActivity is null when the dialog has no owner; in that case disagreeing
                // only closes the dialog.
                if (getOwnerActivity() != null) {
                    getOwnerActivity().finish();
                }
            }
        });

        findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are already bound in the constructor, so nothing more happens here.
        super.onCreate(savedInstanceState);
    }
}
