/*
 * A centered dialog with a close icon that only dismisses and one action button whose click
 * behavior the caller supplies. The listener may be given before or after the dialog is created.
 * addBtnOneListener stores it in a field, and onCreate attaches the stored listener once the
 * button has been found, so either order works.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class OpenNotifyDialog extends BaseDialog {
    private Context context;
    private ImageView ivClosePage;
    private Button btnOneButton;
    private View.OnClickListener btnOneListener;

    public OpenNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException when the dialog is constructed.
        setOwnerActivity((Activity) context);
    }


    public void addBtnOneListener(View.OnClickListener btnOneListener) {
        this.btnOneListener = btnOneListener;
        // Before onCreate the button is still null, so only the field is kept and onCreate applies
        // it later.
        if (null != this.btnOneButton) {
            this.btnOneButton.setOnClickListener(btnOneListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_notify);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW and takes effect through setAttributes below;
        // gravity is set directly on the window.
        lp.width = DeviceUtil.getDialogW(context);

        dialogWindow.setAttributes(lp);
        ivClosePage = findViewById(R.id.ivClosePage);
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the click to the analytics helper before dismissing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dismiss();
            }
        });
        btnOneButton = findViewById(R.id.btnOneButton);
        if (null != this.btnOneListener) {
            btnOneButton.setOnClickListener(this.btnOneListener);
        }
    }

}
