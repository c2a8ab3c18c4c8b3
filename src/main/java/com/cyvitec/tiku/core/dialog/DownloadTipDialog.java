/*
 * Shows a centered download prompt with confirm and cancel buttons whose click handlers come from
 * the caller. The constructor applies a fixed half-transparent style, inflates the layout and
 * calls initView, which sizes the window and finds both buttons. addShareListener and
 * addCloseListener then store a handler and bind it to the matching button.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 下载提示
 */
public class DownloadTipDialog extends BaseDialog {

    /**
     * Confirm button, bound to GoListener.
     */
    private Button tvGo;
    /**
     * Cancel button despite its name, bound to CloseListener.
     */
    private Button ivClose;
    //关闭事件
    private View.OnClickListener CloseListener;

    //确定事件
    private View.OnClickListener GoListener;


    public DownloadTipDialog(@NonNull Context context) {
        this(context, 0);
    }

    public DownloadTipDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_tip_download);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.width = (int) (DeviceUtil.getScreenW(getContext()) * 0.5f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void initView(Context context) {
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.CENTER);
        // The width comes from DeviceUtil.getDialogW and takes effect through setAttributes.
        params.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(params);

        tvGo = (Button) this.findViewById(R.id.btnDialogOK);
        ivClose = (Button) this.findViewById(R.id.btnDialogCancel);

        // At construction both listeners are still null, so the buttons have no handlers until the
        // add methods run.
        tvGo.setOnClickListener(GoListener);
        ivClose.setOnClickListener(CloseListener);

    }

    /***
     * 取消按钮
     * @param listener
     */
    public void addCloseListener(View.OnClickListener listener) {
        this.CloseListener = listener;
        // The null check covers a call made before initView has found the button; the listener is
        // stored either way.
        if (ivClose != null) {
            ivClose.setOnClickListener(CloseListener);
        }
    }

    /***
     * 确定按钮
     * @param listener
     */
    public void addShareListener(View.OnClickListener listener) {
        this.GoListener = listener;
        if (tvGo != null) {
            tvGo.setOnClickListener(GoListener);
        }
    }

}
