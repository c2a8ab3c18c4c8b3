/*
 * Cancelable dialog with a half-transparent style whose confirm button closes it and opens
 * MainActivity with the code 106. The content layout is set in the constructor before initView
 * runs, because initView needs that layout to find the button.
 */
package com.cyvitec.tiku.base.customview.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.core.R;

public class FrontBuffDialog extends Dialog implements View.OnClickListener {
    public FrontBuffDialog(@NonNull Context context) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(com.cyvitec.tiku.base.R.layout.dialog_daily_task_front_buff);
        initView();
    }

    private void initView(){
        ((TextView) findViewById(com.cyvitec.tiku.base.R.id.tv_confirm)).setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is reported to the Sensors Data analytics SDK before the dialog is dismissed
        // and the activity is launched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        dismiss();
        MainActivity.actionLaunch(getContext(),106);

    }
}
