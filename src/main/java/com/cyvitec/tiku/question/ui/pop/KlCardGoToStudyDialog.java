/*
 * A half-transparent dialog with a close icon and a confirm button. Close only dismisses it.
 * Confirm first passes the clicked view to the listener given at construction, then dismisses.
 * Every click on either view is also reported to the Sensors Data auto-track helper.
 */
package com.cyvitec.tiku.question.ui.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.question.R;

public class KlCardGoToStudyDialog extends BaseDialog  implements View.OnClickListener {

    OnConfirmClickListener confirmClickListener;
    public KlCardGoToStudyDialog(Context context,OnConfirmClickListener confirmClickListener) {
        super(context, R.style.dialog_half_transparent_style);
        // The listener is called without a null check, so it must be non-null for the confirm
        // button to work.
        this.confirmClickListener=confirmClickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kl_card_goto_study);
        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.ivClose) {
            dismiss();
        } else if (view.getId() == R.id.tvConfirm) {
            // The listener runs before dismiss, so it still sees the dialog as showing.
            confirmClickListener.onClick(view);
            dismiss();
        }

    }
    public interface OnConfirmClickListener {
        void onClick(View view);
    }

}
