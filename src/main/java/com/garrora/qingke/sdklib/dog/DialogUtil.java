/*
 * Builds confirm-style dialogs from a CommonDialogConfigOptions and sizes dialogs to the screen.
 * createCommonDialog copies the options onto a new CommonDialog and wraps both button listeners,
 * so the dialog closes before the caller's listener runs. createPermissionDeniedDialog builds one
 * of these with fixed texts and shows it at once. By default, either of its buttons finishes the
 * activity. getDialogW gives 85 percent of the screen width.
 */
package com.garrora.qingke.sdklib.dog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.CommonDialog;
import com.garrora.qingke.sdklib.dog.base.CommonDialogConfigOptions;

/**
 * @desc  弹窗工具类
 */
public class DialogUtil {

    //弹窗宽度比例
    private static final double RATIO = 0.85;




    private DialogUtil() {}






    /**
     * 创建一个普通通用弹窗
     *
     * @param options 该弹窗的配置项
     */
    public static CommonDialog createCommonDialog(CommonDialogConfigOptions options) {
        CommonDialog dialog = new CommonDialog(options.context);
        // 添加取消按钮监听事件
        dialog.addCancelBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each click is reported to the analytics tracker first.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The dialog is dismissed before the caller's listener runs, so a listener that
                // opens another dialog or finishes the activity does so after this one is gone.
                dialog.dismiss();
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(v);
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
                if (options.confirmListener != null) {
                    options.confirmListener.onClick(v);
                }
            }
        });
        dialog.setCancelable(options.cancelable);
        dialog.setCanceledOnTouchOutside(options.canceledOnTouchOutside);
        dialog.setTitle(options.title);
        dialog.setContent(options.content);
        dialog.setCancelText(options.cancelText);
        dialog.setConfirmText(options.confirmText);
        dialog.setCloseBtnIsShow(options.isShowCloseBtn);
        dialog.setConfirmTextColor(options.confirmColor);
        dialog.setCancelTextColor(options.cancelColor);
        dialog.setConfirmBackground(options.confirmBg);
        dialog.setCancelBackground(options.cancelBg);
        return dialog;
    }

    /**
     * 创建一个 “无权限弹窗”
     */
    public static void createPermissionDeniedDialog(final Activity mContext, String content, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        // Both cancel options are off and the dialog is shown right away; it is not returned to
        // the caller.
        DialogUtil.createCommonDialog(new CommonDialogConfigOptions(mContext)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("权限提醒")
                .content(content)
                .cancelText("关闭页面")
                .confirmText("去设置")
                .cancelListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // With no caller listener, the button finishes the activity, or does
                        // nothing if mContext is null. The wrapper in createCommonDialog has
                        // already dismissed the dialog by the time this runs.
                        if (cancelListener == null) {
                            if (mContext == null) return;
                            mContext.finish();
                        } else {
                            cancelListener.onClick(v);
                        }
                    }
                }).confirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Same default as the cancel button.
                if (okListener == null) {
                    if (mContext == null) return;
                    mContext.finish();
                } else {
                    okListener.onClick(v);
                }
            }
        })).show();
    }

    /**
     * 获取弹窗宽度
     */
    public static int getDialogW(Context context) {
        // For example, a screen 1080 pixels wide gives 918. The int cast truncates toward zero.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * RATIO);

    }




}
