/*
 * Shows a centered notice with a close icon and an action button, both of which only dismiss the
 * dialog. The constructor applies a fixed half-transparent style, inflates the layout and wires
 * both views to one shared listener. onCreate clears the window background and sets the layout to
 * full width and content height.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class ExchangeNoticeDialog extends Dialog {

    private View btnClose;
    private View btnOk;

    public ExchangeNoticeDialog(@NonNull Context context) {
        this(context, 0);
    }

    public ExchangeNoticeDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_safflower_notice);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Replaces the default dialog window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.width = (int) (DeviceUtil.getScreenW(getContext()) * 0.5f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void initView() {

        btnOk = findViewById(R.id.tv_exchange_prop_exchange_action);
        btnClose = findViewById(R.id.iv_exchange_prop_action_close);

        // listener is a field initializer, which Java runs before the constructor body, so it is
        // already non-null when the constructor calls initView.
        btnClose.setOnClickListener(listener);
        btnOk.setOnClickListener(listener);
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Reports the click to analytics, then dismisses; neither button passes anything back
            // to the caller.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            dismiss();
        }
    };

}
