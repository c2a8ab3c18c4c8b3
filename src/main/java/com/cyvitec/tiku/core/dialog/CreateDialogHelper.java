/*
 * Builds, wires and returns the app's dialogs through static factory methods, so callers decide
 * when to call show(). The two ad factories return nothing, and the expansion-card factory shows
 * its dialog at once. Each button handler is an anonymous click listener. It first reports the
 * click to the Sensors analytics auto-tracker, then dismisses the dialog and forwards to a caller
 * callback, some before the dismiss and some after. The permission dialogs also finish the host
 * Activity or open the system settings screen through PermissionUtil. The exchange and homeland
 * dialogs get their data through a Bundle set with setArguments instead of through constructor
 * parameters.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.util.permission.PermissionUtil;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;
import com.cyvitec.tiku.lib.entity.store.ExchangeSucessRes;

import java.util.ArrayList;

public class CreateDialogHelper {

    /**
     * Returns nothing, so the caller keeps no reference to the AdDialog it constructs.
     */
    public static void createAdDialog(Context context, String imageUrl, String adUrl) {
        new AdDialog(context, imageUrl, adUrl);
    }


    /**
     * Same as the three-argument form, but also passes a dismiss listener and a click callback on
     * to AdDialog.
     */
    public static void createAdDialog(Context context, String imageUrl, String adUrl, DialogInterface.OnDismissListener onDismissListener, OnDialogClickListener onClickListener) {
        new AdDialog(context, imageUrl, adUrl, onDismissListener, onClickListener);
    }

    /**
     * Unlike most factories here, this one shows the dialog immediately instead of returning it to
     * the caller.
     */
    public static void createVipExpansionCardDialog(Activity activity, String imageUrl, DialogInterface.OnDismissListener onDismissListener) {
        VipExpansionCardDialog.CreateVipExpansionCardDialog(activity, imageUrl, onDismissListener).show();
    }

    /**
     * 创建更新应用弹窗
     */
    public static UpdateApkDialog createUpdateApkDialog(final Context context, int theme, String title, String content, boolean isForce, final OnDialogOkListener listener) {
        // Declared final so the anonymous click listener below can capture it and dismiss it from
        // inside onClick.
        final UpdateApkDialog dialog = new UpdateApkDialog(context, theme);
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reports the click to the analytics SDK before anything else; every click handler
                // in this class starts this way.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Dismisses before calling doOkAction, so the callback runs with the dialog
                // already closing; listener must be non-null or the click throws a
                // NullPointerException.
                dialog.dismiss();
                listener.doOkAction();
            }
        };


        // A null or empty title is replaced by the default text, e.g. passing "" shows "优化了体验".
        dialog.setDialogContent(TextUtils.isEmpty(title) ? "优化了体验" : title);
        dialog.setTitle(content);
        dialog.addBtnOneListener(okListener);
        dialog.setCancelable(isForce);
        dialog.setCanceledOnTouchOutside(isForce);

        return dialog;
    }

    /**
     * 创建开启通知弹窗
     */
    public static OpenNotifyDialog createOpenNotifyDialog(final Context context, int theme, boolean isCanCancel, final OnDialogOkListener listener) {
        final OpenNotifyDialog dialog = new OpenNotifyDialog(context, theme);
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                dialog.dismiss();
                listener.doOkAction();
            }
        };
        // The dialog has a single wired button; back-press and outside-touch cancellation both
        // follow isCanCancel, and cancelling that way never calls doOkAction.
        dialog.addBtnOneListener(okListener);
        dialog.setCancelable(isCanCancel);
        dialog.setCanceledOnTouchOutside(isCanCancel);
        return dialog;
    }

    /**
     * 应用安装弹窗
     */
    public static ExitLiveDialog createInstallApkDialog(Context context, int theme,
                                                        String content, boolean cancelable, final OnDialogActionListener listener) {
        final ExitLiveDialog dialog = new ExitLiveDialog(context, theme);

        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                listener.doOkAction();
            }
        };

        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                listener.doCancelAction();
            }
        };

        // The title text and its divider line are fixed here; only the body text comes from the
        // caller.
        dialog.setTitleTxt("应用安装");
        dialog.setTitleLineVisible(true);
        dialog.setTitleVisible(true);

        dialog.setContentTxt(content);

        dialog.addPositiveButtonListener("取消", okListener);
        dialog.addNegativeButtonListener("安装", cancelListener);

        // Only back-press cancellation is set; unlike the update and notify factories,
        // setCanceledOnTouchOutside is not called.
        dialog.setCancelable(cancelable);

        return dialog;
    }

    /**
     * 创建权限提示弹窗
     */
    public static ExitLiveDialog createInstallPermissionDialog(Activity context, int theme,
                                                               String content, String btnTxt, boolean cancelable, final View.OnClickListener goSetListener) {
        final ExitLiveDialog dialog = new ExitLiveDialog(context, theme);
        // Captured as a final local so both click handlers can act on the same Activity.
        final Activity mActivity = context;
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // This button finishes the whole host Activity, not just the dialog.
                mActivity.finish();
            }
        };

        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // goSetListener is optional; the dialog is dismissed either way, and the clicked
                // View is passed through unchanged.
                if (goSetListener != null) {
                    goSetListener.onClick(v);
                }
            }
        };

        dialog.setTitleTxt("权限提醒");
        dialog.setTitleLineVisible(true);
        dialog.setTitleVisible(true);

        dialog.setContentTxt(content);

        dialog.addPositiveButtonListener(btnTxt, okListener);
        dialog.addNegativeButtonListener("去设置", cancelListener);

        dialog.setCancelable(cancelable);

        return dialog;
    }


    /**
     * 创建权限提示弹窗
     */
    public static ExitLiveDialog createPermissionDialog(Activity context, int theme, String content, String btnTxt, boolean cancelable) {
        // Defaults finishActivity to true, so the settings button also finishes the Activity.
        return createPermissionDialog(context, theme, content, btnTxt, cancelable, true);
    }

    /**
     * 创建权限提示弹窗
     */
    public static ExitLiveDialog createPermissionDialog(Activity context, int theme, String content, String btnTxt, boolean cancelable, final boolean finishActivity) {
        final ExitLiveDialog dialog = new ExitLiveDialog(context, theme);
        final Activity mActivity = context;
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                mActivity.finish();
            }
        };

        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // Settings are opened 200 ms after the click on the main looper, while the finish
                // below (when requested) runs at once. The Activity can therefore already be
                // finishing when startSetting receives it.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtil.startSetting(mActivity);
                    }
                }, 200);

                if (finishActivity) {
                    mActivity.finish();
                }

            }
        };

        dialog.setTitleTxt("权限提醒");
        dialog.setTitleLineVisible(true);
        dialog.setTitleVisible(true);

        dialog.setContentTxt(content);

        dialog.addPositiveButtonListener(btnTxt, okListener);
        dialog.addNegativeButtonListener("去设置", cancelListener);

        dialog.setCancelable(cancelable);

        return dialog;
    }

    /**
     * 创建权限提示弹窗（带接口，用于确定按钮监听操作）
     */
    public static ExitLiveDialog createPermissionDialogWithListener(Activity context,
                                                                    String content, String btnTxt, boolean cancelable, @Nullable final PermissionActionListener listener) {
        // The theme is fixed to R.style.loading_dialog instead of coming from the caller.
        final ExitLiveDialog dialog = new ExitLiveDialog(context, R.style.loading_dialog);

        final Activity activity = context;
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // listener is @Nullable, so each callback is guarded; with no listener the
                // positive button only dismisses.
                if (listener != null) {
                    listener.onPositiveClick();
                }

            }
        };

        final View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // Unlike createPermissionDialog, settings are opened with no delay and the
                // Activity is not finished; onNegativeClick runs after startSetting returns.
                PermissionUtil.startSetting(activity);

                if (listener != null) {
                    listener.onNegativeClick();
                }

            }
        };

        dialog.setTitleTxt("权限提醒");
        dialog.setTitleLineVisible(true);
        dialog.setTitleVisible(true);

        dialog.setContentTxt(content);

        dialog.addPositiveButtonListener(btnTxt, okListener);
        dialog.addNegativeButtonListener("去设置", cancelListener);

        dialog.setCancelable(cancelable);

        return dialog;
    }


    /**
     * 带确定和取消的dialog
     */
    public static OkCancelOnButtonDialog createOkAndCancelDialog(Context context,
                                                                 String content, boolean cancalable, boolean isCanCancal, String title,
                                                                 String okTxt, String cancelTxt, final OnDialogActionListener listener) {
        final OkCancelOnButtonDialog dialog = new OkCancelOnButtonDialog(context);
        dialog.setIsShowTwoBtn(true);
        // The two similarly named flags split the work: isCanCancal controls back-press
        // cancellation and cancalable controls outside-touch cancellation.
        dialog.setCancelable(isCanCancal);
        dialog.setCanceledOnTouchOutside(cancalable);
        View.OnClickListener okListener = new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Here the callback runs before dismiss, the reverse of the update and notify
                // dialogs; listener must be non-null.
                listener.doOkAction();
                dialog.dismiss();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                listener.doCancelAction();
                dialog.dismiss();
            }
        };
        dialog.addCancelBtnListener(cancelTxt, cancelListener);
        dialog.addOkBtnListener(okTxt, okListener);
        dialog.setDialogTitle(title);
        dialog.setDialogContent(content);
        return dialog;
    }


    /**
     * 被邀请弹窗
     *
     * @return dialog
     */
    public static BeInvitedDialog createBeInvitedDialog(Activity context, int theme,
                                                        boolean isCanCancel, final OnDialogActionListener clickListener) {
        final BeInvitedDialog dialog = new BeInvitedDialog(context, theme);
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // clickListener may be null; the dialog is still dismissed after the guarded call.
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                dialog.dismiss();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doCancelAction();
                }
                dialog.dismiss();
            }
        };
        // The share button acts as the confirm action and the close button as the cancel action.
        dialog.addShareListener(okListener);
        dialog.addCloseListener(cancelListener);
        dialog.setCancelable(isCanCancel);
        return dialog;
    }

    /***
     * 下载提示
     */
    public static DownloadTipDialog createDownloadTipDialog(Activity context,
                                                            boolean isCanCancel, final OnDialogActionListener clickListener) {
        final DownloadTipDialog dialog = new DownloadTipDialog(context);
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                // No null check here, unlike the invited and WeChat dialogs, so clickListener is
                // required for both buttons.
                clickListener.doOkAction();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                dialog.dismiss();
                clickListener.doCancelAction();
            }
        };
        // On DownloadTipDialog, addShareListener binds the confirm button and addCloseListener
        // binds the cancel button.
        dialog.addShareListener(okListener);
        dialog.addCloseListener(cancelListener);
        dialog.setCancelable(isCanCancel);
        return dialog;
    }

    /***
     * 复制微信号
     */
    public static CopyWeChatNumDialog CopyWechatNumDialog(Activity context,
                                                          boolean isCanCancel, final OnDialogActionListener clickListener) {
        final CopyWeChatNumDialog dialog = new CopyWeChatNumDialog(context);
        final View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                dialog.dismiss();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doCancelAction();
                }
                dialog.dismiss();
            }
        };
        // The get button runs okListener, which calls doOkAction only when a listener was given
        // and then dismisses.
        dialog.addGetListener(okListener);
        dialog.setCancelable(isCanCancel);
        return dialog;
    }

    /**
     * 创建道具兑换弹出框
     */
    public static ExchangePropDialog createExchangePromptDialog(ExchangeStoreRes.ExchangePropInfo data, ExchangePropDialog.OnExchangeListener listener) {
        ExchangePropDialog dialog = new ExchangePropDialog();
        Bundle bundle = new Bundle();
        // The prop info travels in the arguments Bundle under the key "extra_data"; the dialog
        // must read it back with the same key.
        bundle.putParcelable("extra_data", data);
        dialog.setArguments(bundle);
        dialog.setOnExchangeListener(listener);
        return dialog;
    }

    /**
     * 礼包道具兑换
     */
    public static ExchangeSalePropDialog createExchangeSaleDialog(ArrayList<ExchangeStoreRes.PackagePropInfo> data, ExchangeSalePropDialog.OnExchangeSaleListener listener) {
        ExchangeSalePropDialog dialog = new ExchangeSalePropDialog();
        Bundle bundle = new Bundle();
        // The package list is stored as a Parcelable ArrayList under the same "extra_data" key as
        // the single-prop dialog.
        bundle.putParcelableArrayList("extra_data", data);
        dialog.setArguments(bundle);
        dialog.setOnSaleListener(listener);
        return dialog;
    }

    /**
     * 创建兑换成功提示
     */
    public static ExchangeSuccessDialog createExchangeSuccessDialog(ExchangeSucessRes info, ExchangeSuccessDialog.OnExchangeSuccessListener listener) {
        ExchangeSuccessDialog dialog = new ExchangeSuccessDialog();
        Bundle bundle = new Bundle();
        // The success info is stored as a single Parcelable under "extra_data".
        bundle.putParcelable("extra_data", info);
        dialog.setSuccessListener(listener);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 创建礼包的兑换提示
     */
    public static ExchangeNoticeDialog createExchangeNoticeDialog(Activity context) {
        ExchangeNoticeDialog dialog = new ExchangeNoticeDialog(context);
        // Turns off back-press and outside-touch cancellation, overriding the setCancelable(true)
        // in the dialog's constructor. The dialog then closes only through its two buttons, which
        // dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 创建领地升级弹窗
     */
    public static HomelandUpdateDialog createHomeUpdateDialog(int land, int price, HomelandUpdateDialog.HomelandUpdateListener listener) {
        HomelandUpdateDialog dialog = new HomelandUpdateDialog();
        Bundle bundle = new Bundle();
        // Price is stored under the dialog's public key constant, while land uses the literal key
        // "extra_data_land"; anything reading them must use these same keys.
        bundle.putInt(HomelandUpdateDialog.EXTRA_DATA_PRICE, price);
        bundle.putInt("extra_data_land", land);
        dialog.setArguments(bundle);
        dialog.setHomeLandUpdateListener(listener);
        return dialog;
    }

    /**
     * 创建领地升级提示
     */
    public static GameHomeLandNoticeDialog createHomeLandNoticeDialog(Activity context, int theme, GameHomeLandNoticeDialog.OnHomeUpdateNoticeListener listener) {
        // Forwards only the theme and the listener; cancelability is left to
        // GameHomeLandNoticeDialog.
        GameHomeLandNoticeDialog dialog = new GameHomeLandNoticeDialog(context, theme);
        dialog.setHomeUpdateListener(listener);
        return dialog;
    }

    /**
     * 创建可取消的提示弹窗，确认时回调 doOkAction
     */
    public static TeachingNotHaveDialog createTeachingNotHaveDialog(Context context, String url, final OnDialogActionListener clickListener) {
        // The url goes to the dialog's constructor; the confirm button calls doOkAction when
        // clickListener is non-null, then dismisses.
        final TeachingNotHaveDialog dialog = new TeachingNotHaveDialog(context, url);
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (clickListener != null) {
                    clickListener.doOkAction();
                }
                dialog.dismiss();
            }
        };
        dialog.addConfirmListener(okListener);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * Single-callback listener, used by the update and notify factories for their one confirming
     * button.
     */
    public interface OnDialogOkListener {
        public void doOkAction();
    }

    /**
     * Two-callback listener; in this class doCancelAction is called only from a cancel-side button
     * click, never from back-press or outside-touch cancellation.
     */
    public interface OnDialogActionListener {
        public void doOkAction();

        public void doCancelAction();
    }

    /**
     * Click callback passed to AdDialog by the five-argument createAdDialog.
     */
    public interface OnDialogClickListener {
        void doClick();

    }


    /**
     * Callbacks for createPermissionDialogWithListener: onPositiveClick fires for the btnTxt
     * button, and onNegativeClick fires after the settings screen has been requested.
     */
    public interface PermissionActionListener{

         void onPositiveClick();
         void onNegativeClick();

    }

}
