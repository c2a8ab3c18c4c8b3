/*
 * Exit-confirmation dialog whose texts, width and button listeners are collected in fields and
 * applied when onCreate builds the view. The static factory wires both buttons to dismiss the
 * dialog before calling the caller's listener, and it turns off cancelling. onCreate then hides
 * any button without a label, hides the button container when both buttons are hidden, and sizes
 * the window to the DeviceUtil dialog width. Only the listener setters reach views that already
 * exist; the text and width setters take effect only in onCreate.
 */
package com.garrora.qingke.sdklib.dog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.util.BarUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

/**
 * 退出训练弹窗
 */
public class ExitTrainingDialog extends BaseDialog {

    private TextView mTvContent;
    private TextView mTvSecondHint;
    private Button btnDialogOK, btnDialogCancel;

    private View.OnClickListener okBtnListener;
    private View.OnClickListener cancelBtnListener;

    private String positiveStr;
    private String negativeStr;
    private String secondHintStr;

    private int dialogWidth;

    private String title;// 内容

    public ExitTrainingDialog(Context context, int styleId) {
        super(context, styleId);
    }


    /**
     * 创建退出训练弹窗
     * @param cancelBtnListener 取消按钮
     * @param okBtnListener 确定按钮
     */
    public static ExitTrainingDialog createTrainingDialogExitDialog(Context context, final View.OnClickListener cancelBtnListener, final View.OnClickListener okBtnListener) {

        final ExitTrainingDialog dialog = new ExitTrainingDialog(context, 0);
        // 添加取消按钮监听事件
        dialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Dismiss first, then run the caller's listener, which may be null.
                dialog.dismiss();
                if(cancelBtnListener!=null){
                    cancelBtnListener.onClick(v);
                }
            }
        });

        // 添加确定按钮监听事件
        dialog.addOkBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                if(okBtnListener!=null){
                    okBtnListener.onClick(v);
                }
            }
        });

        // Cancelling is off and this factory sets no button labels. The caller therefore has to
        // give at least one button a label before show, or onCreate hides both buttons and their
        // container.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }


    public void addOkBtnListener(final View.OnClickListener okBtnListener) {
        this.okBtnListener = okBtnListener;
        // The listener is applied at once only after onCreate has found the button; otherwise
        // onCreate applies the stored listener.
        if (btnDialogOK != null) {
            btnDialogOK.setOnClickListener(okBtnListener);
        }
    }


    public void addCancelBtnListener(final View.OnClickListener cancelBtnListener) {
        this.cancelBtnListener = cancelBtnListener;
        if (btnDialogCancel != null) {
            btnDialogCancel.setOnClickListener(cancelBtnListener);
        }
    }


    public void setPositiveButton(String buttonName) {
        // Stored only and read in onCreate, where a null or empty label hides the button.
        this.positiveStr = buttonName;
    }

    public void setNegativeButton(String buttonName) {
        this.negativeStr = buttonName;
    }

    public void setContent(String content) {
        // Stored in the title field, which onCreate shows in the content text view.
        this.title = content;
    }

    /**
     * 设置主内容区域浮层宽度
     */
    public void setDialogWidth(int width) {
        // Zero or a negative value leaves the root view at the layout's own width.
        dialogWidth = width;
    }

    /**
     * 设置第二行文案
     */
    public void setSecondHint(String text) {
        // A null or empty value hides the second line in onCreate.
        secondHintStr = text;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qkdog_dialog_training_exit_layout);

         Window dialogWindow = this.getWindow();
         // Hides the status bar for this dialog's window.
         BarUtils.setStatusBarVisibility(dialogWindow,false);
         WindowManager.LayoutParams lp = dialogWindow.getAttributes();
         dialogWindow.setGravity(Gravity.CENTER);

         mTvContent = (TextView) findViewById(R.id.tvContent);
         mTvSecondHint = (TextView) findViewById(R.id.tvSecondHint);
         btnDialogOK = (Button) findViewById(R.id.btnDialogOK);
         btnDialogCancel = (Button) findViewById(R.id.btnDialogCancel);

         if (dialogWidth > 0) {
              // Changes the root view's layout width in place; the window width set at the end of
              // onCreate is separate from this.
              findViewById(R.id.rlRoot).getLayoutParams().width = dialogWidth;
         }

         // Null listeners are skipped rather than set on the buttons.
         if (null != okBtnListener) {
              btnDialogOK.setOnClickListener(okBtnListener);
         }

         if (null != cancelBtnListener) {
              btnDialogCancel.setOnClickListener(cancelBtnListener);
         }

         if (!TextUtils.isEmpty(negativeStr)) {
              btnDialogCancel.setText(negativeStr);
              btnDialogCancel.setVisibility(View.VISIBLE);
         } else {
              btnDialogCancel.setVisibility(View.GONE);
         }

         if (!TextUtils.isEmpty(positiveStr)) {
              btnDialogOK.setText(positiveStr);
              btnDialogOK.setVisibility(View.VISIBLE);
         } else {
              btnDialogOK.setVisibility(View.GONE);
         }

         // For example, with neither label set, both buttons are GONE and the cancel button's
         // parent is hidden too.
         if (btnDialogOK.getVisibility() == View.GONE && btnDialogCancel.getVisibility() == View.GONE) {
              ((ViewGroup) btnDialogCancel.getParent()).setVisibility(View.GONE);
         }

         // Empty content keeps the layout's default text.
         if (!TextUtils.isEmpty(title)) {
              mTvContent.setText(title);
         }

         if (!TextUtils.isEmpty(secondHintStr)) {
              mTvSecondHint.setVisibility(View.VISIBLE);
              mTvSecondHint.setText(secondHintStr);
         } else {
              mTvSecondHint.setVisibility(View.GONE);
         }

         // The window width is set last, after the views are configured; the height is left as it
         // was.
         lp.width = DeviceUtil.getDialogW(getContext());
         dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {

         // Only forwards to the base dialog's show.
         super.show();
    }
}
