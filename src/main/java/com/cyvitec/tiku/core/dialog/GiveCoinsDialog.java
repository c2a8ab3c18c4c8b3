/*
 * Non-cancelable message dialog whose title and text come from a HomeOperator. The layout is
 * inflated in the constructor, so setOperator can fill the views before the dialog is shown. The
 * confirm button is the only way to close it.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.lib.newentity.HomeOperator;

public class GiveCoinsDialog extends BaseDialog implements View.OnClickListener {

    HomeOperator operator;

    TextView tvTitle;
    TextView tvMessage;
    TextView tvConfirm;

    public GiveCoinsDialog(Context context) {
        this(context, R.style.power_dialog);
    }

    public GiveCoinsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Back presses and outside touches do not close it; only the confirm click in onClick
        // does.
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.dialog_give_coins);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
    }

    public void setOperator(HomeOperator operator) {
        this.operator = operator;
        // Requires a non-null operator, since its fields are read directly.
        tvTitle.setText(operator.title);
        tvMessage.setText(operator.intro);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        cancel();
    }

}
