/*
 * Two-button confirm dialog whose message and button texts are given at construction and applied
 * in onCreate, where empty strings keep the layout's defaults. createVideoExitDialog wraps each
 * caller listener so the dialog dismisses first and then calls it, and makes the dialog impossible
 * to cancel by back or outside touch. The add-listener methods store the handler and bind it at
 * once if onCreate has already found the buttons.
 */
package com.garrora.qingke.sdklib.dog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

public class VideoExitDialog extends BaseDialog {

    private View.OnClickListener cancelBtnListener;  //取消按钮事件监听
    private View.OnClickListener okBtnListener;  //确定按钮事件监听

    private Button btnDialogOK, btnDialogCancel;
    private String title, cancel, ok;

    public static VideoExitDialog createVideoExitDialog(Context context, String title, String cancel, String ok,
            final View.OnClickListener cancelBtnListener, final View.OnClickListener okBtnListener) {

        final VideoExitDialog dialog = new VideoExitDialog(context, title, cancel, ok);
        dialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null caller listener only closes the dialog.
                dialog.dismiss();
                if (cancelBtnListener != null) {
                    cancelBtnListener.onClick(v);
                }
            }
        });
        dialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okBtnListener != null) {
                    okBtnListener.onClick(v);
                }
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Passes empty texts, so the message and both buttons keep the text defined in the layout.
     */
    public static VideoExitDialog createYuwenVidoeExitDialog(Context context, final View.OnClickListener cancelBtnListener, final View.OnClickListener okBtnListener) {
        return createVideoExitDialog(context, "","","",cancelBtnListener,okBtnListener);
    }

    private VideoExitDialog(Context context) {
        this(context, "", "", "");
    }

    /**
     * Both constructors are private, so the static factories are the only way to build one; a
     * context that is an Activity becomes the owner activity.
     */
    private VideoExitDialog(Context context, String title, String cancel, String ok) {
        super(context, R.style.dialog_half_transparent_style);
        if (context instanceof Activity)
            setOwnerActivity((Activity) context);

        this.title = title;
        this.cancel = cancel;
        this.ok = ok;
    }


    /**
     * Before onCreate only the field is set and onCreate binds it; a later call replaces the
     * handler on the existing button.
     */
    public void addOkBtnListener(View.OnClickListener okBtnListener) {
        this.okBtnListener = okBtnListener;
        if (btnDialogOK != null)
            btnDialogOK.setOnClickListener(okBtnListener);
    }

    public void addCancelBtnListener(View.OnClickListener cancelBtnListener) {
        this.cancelBtnListener = cancelBtnListener;
        if (btnDialogCancel != null)
            btnDialogCancel.setOnClickListener(cancelBtnListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkdog_video_exit_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Width comes from DeviceUtil.getDialogW; the height keeps the window's value.
        params.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(params);

        btnDialogOK = (Button) findViewById(R.id.btnDialogOK);
        btnDialogCancel = (Button) findViewById(R.id.btnDialogCancel);
        TextView tvContent = (TextView) findViewById(R.id.tvContent);

        // Listeners stored by the factory before the first show are bound here, since the buttons
        // exist only from this point.
        if (okBtnListener != null)
            btnDialogOK.setOnClickListener(okBtnListener);
        if (cancelBtnListener != null)
            btnDialogCancel.setOnClickListener(cancelBtnListener);

        // TextUtils.isEmpty treats null and empty alike, so either keeps the layout's text.
        if (!TextUtils.isEmpty(title))
            tvContent.setText(title);
        if (!TextUtils.isEmpty(cancel))
            btnDialogCancel.setText(cancel);
        if (!TextUtils.isEmpty(ok))
            btnDialogOK.setText(ok);


    }
}
