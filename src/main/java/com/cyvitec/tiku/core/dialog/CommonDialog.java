/*
 * Provides a centered message dialog with an OK button and optional cancel button and close icon.
 * Three of the four static createCommonDialog overloads delegate to the eight-argument one.
 * Setters can run before or after the layout exists: each stores its value in a field and updates
 * the matching view only once that view has been found. onCreate later finds the views and
 * re-applies every stored field. The factory wraps the caller's listeners so that a press
 * dismisses the dialog first and then calls them, and it makes the dialog ignore Back and outside
 * touches.
 */
package com.cyvitec.tiku.core.dialog;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

/**
 * 通用Dialog
 */
public class CommonDialog extends BaseDialog {

    /**
     * Pending values, kept so onCreate can apply them when the views appear.
     */
    private String cancelTxt, okTxt, des;
    private TextView tvContent;
    private boolean isShowCanBtn, isShowCloseBtn;
    /**
     * Null until onCreate runs findViewById.
     */
    private Button btnDialogCancel, btnDialogOK;
    private View.OnClickListener cancelBtnListener, okBtnListener;
    private ImageView ivCloseBtn;

    //des,cancelTxt,okTxt,和isShowCanBtn决定布局样式, cancelBtnListener和okBtnListener 为可null
    public static CommonDialog createCommonDialog(Context context, boolean isShowCloseBtn, String des, String cancelText, String okText, boolean showCancelBtn, View.OnClickListener cancelBtnListener, View.OnClickListener okBtnListener) {
        // The wrappers capture this local dialog so they can dismiss it before delegating to the
        // caller's listener, which may be null.
        CommonDialog dialog = new CommonDialog(context);
        dialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With Back and outside taps disabled, the dialog closes only through its buttons or its
        // close icon.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDesTxt(des);
        dialog.setCancelTxt(cancelText);
        dialog.setOkTxt(okText);
        dialog.setCancelBtnIsShow(showCancelBtn);
        dialog.setCloseBtnIsShow(isShowCloseBtn);
        return dialog;
    }

    /**
     * 只有一个确定按钮
     */
    public static CommonDialog createCommonDialog(Context context, boolean isShowCloseBtn, String des, String okText, View.OnClickListener okOnClickListener) {
        // The empty cancel text is skipped by setViewText, and the cancel button is hidden anyway.
        return createCommonDialog(context, isShowCloseBtn, des, "", okText, false, null, okOnClickListener);
    }

    /**
     * 有一个取消一个确定按钮
     */
    public static CommonDialog createCommonDialog(Context context, String des, String cancelText, String okText, View.OnClickListener okOnClickListener) {
        return createCommonDialog(context, false, des, cancelText, okText, true, null, okOnClickListener);
    }

    /**
     * 有一个取消一个确定按钮，并显示关闭按钮
     */
    public static CommonDialog createCommonDialog(Context context, String des, View.OnClickListener cancelOnClickListener, View.OnClickListener okOnClickListener) {
        // The empty strings leave the layout's own button labels in place, and the close icon is
        // shown.
        return createCommonDialog(context, true, des, "", "", true, cancelOnClickListener, okOnClickListener);
    }


    /**
     * When the context is an Activity it becomes the owner activity, so getOwnerActivity returns
     * it.
     */
    private CommonDialog(Context context) {
        super(context, R.style.dialog_half_transparent_style);
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
    }

    /**
     * Replaces any earlier OK listener rather than adding one. Before onCreate the listener is
     * only stored.
     */
    public void addOkBtnListener(View.OnClickListener okOnOnClickListener) {
        this.okBtnListener = okOnOnClickListener;
        if (btnDialogOK != null) {
            btnDialogOK.setOnClickListener(okOnOnClickListener);
        }
    }

    public void addCancelBtnListener(View.OnClickListener cancelBtnListener) {
        this.cancelBtnListener = cancelBtnListener;
        if (btnDialogCancel != null) {
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }
    }


    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        setViewText(cancelTxt, btnDialogCancel);
    }

    public void setOkTxt(String okTxt) {
        this.okTxt = okTxt;
        setViewText(okTxt, btnDialogOK);
    }

    public void setDesTxt(String des) {
        this.des = des;
        setViewText(this.des, tvContent);
    }

    public void setCancelBtnIsShow(boolean canBtnIsShow) {
        this.isShowCanBtn = canBtnIsShow;
        setViewIsShow(this.isShowCanBtn, btnDialogCancel);
    }

    public void setCloseBtnIsShow(boolean closeBtnIsShow) {
        this.isShowCloseBtn = closeBtnIsShow;
        setViewIsShow(this.isShowCloseBtn, ivCloseBtn);
    }

    private void setViewText(String txt, TextView view) {
        // Null or empty text is ignored, so the view keeps whatever text it already has, such as
        // the layout default.
        if (view == null || TextUtils.isEmpty(txt)) return;
        view.setText(txt);
    }

    private void setViewIsShow(boolean isShow, View view) {
        // Hidden views use GONE, so they free their space.
        if (view == null) return;
        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = DeviceUtil.getDialogW(getContext());
        window.setAttributes(lp);

        btnDialogOK = findViewById(R.id.btnDialogOK);
        btnDialogCancel = findViewById(R.id.btnDialogCancel);
        tvContent = findViewById(R.id.tvContent);
        ivCloseBtn = findViewById(R.id.ivCloseDialog);
        // Re-applies values set before the layout existed. This must come after the findViewById
        // calls, because the earlier setters skipped the views while they were null.
        setViewText(cancelTxt, btnDialogCancel);
        setViewText(okTxt, btnDialogOK);
        setViewText(des, tvContent);
        setViewIsShow(isShowCanBtn, btnDialogCancel);
        setViewIsShow(isShowCloseBtn, ivCloseBtn);
        // Listeners are attached only when set; otherwise the buttons have no handler.
        if (okBtnListener != null) {
            btnDialogOK.setOnClickListener(okBtnListener);
        }
        if (cancelBtnListener != null) {
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }
        // The close icon dismisses the dialog without calling the cancel or OK listener.
        ivCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.this.dismiss();
                if (cancelBtnListener != null) {
                    btnDialogCancel.setOnClickListener(cancelBtnListener);
                }
            }
        });
    }
}
