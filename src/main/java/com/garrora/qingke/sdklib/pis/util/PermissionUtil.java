/*
 * Requests groups of runtime permissions through Dexter and reports the result to a
 * PermissionListener. Each public check method picks one fixed permission array and a tip text and
 * passes them to request. request calls permisstionGrant only when the report shows every
 * permission granted. On any denial, permisstionDenied runs first. Only when it returns false and
 * tips are on does a tip appear: a toast when both click listeners are null, otherwise a dialog
 * that cannot be cancelled. The no-argument checkCameraPermission only reads the current grant
 * state and requests nothing.
 */
package com.garrora.qingke.sdklib.pis.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdklib.pis.inter.PermissionListener;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * 运行时权限申请：已授予时直接回调，否则向用户申请后回调
 */
public class PermissionUtil {

    private static final String[] SDCARD = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] RECORD = {Manifest.permission.RECORD_AUDIO};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    /**
     * Storage and camera go into one request, so a single report covers them and all three must be
     * granted.
     */
    private static final String[] SDCARD_AND_CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * 存储卡读写权限
     *
     * @param isShowTip 被拒绝且listener未处理时是否提示
     */
    public static void checkSdcardPermission(boolean isShowTip, Activity activity, PermissionListener listener) {
        // Both click listeners are null here, so a denial tip, if shown, is a toast.
        checkSdcardPermission(isShowTip, activity, listener, null, null);
    }

    /**
     * @param cancelListener  拒绝后提示框“取消”的点击，两个都为空时只弹toast
     * @param confirmListener 拒绝后提示框“确定”的点击
     */
    public static void checkSdcardPermission(boolean isShowTip, Activity activity, PermissionListener listener,
                                             View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        request(activity, SDCARD, listener, isShowTip, "请先授予读写存储卡权限", cancelListener, confirmListener);
    }

    public static void checkRecordPermission(Activity activity, PermissionListener listener) {
        // Recording and camera requests always allow the tip and pass no click listeners, so their
        // denial tip is always a toast.
        request(activity, RECORD, listener, true, "请先授予录音权限", null, null);
    }

    public static void checkCameraPermission(Activity activity, PermissionListener listener) {
        request(activity, CAMERA, listener, true, "请先授予相机权限", null, null);
    }

    /**
     * 相机权限是否已授予
     */
    public static boolean checkCameraPermission() {
        // Uses the application context, so it works without an activity; it is true only for
        // PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(ApplicationContextProvider.getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkSdCardAndCameraPermission(boolean isShowTip, Activity activity, PermissionListener listener) {
        checkSdCardAndCameraPermission(isShowTip, activity, listener, null, null);
    }

    /**
     * @param cancelListener  拒绝后提示框“取消”的点击，两个都为空时只弹toast
     * @param confirmListener 拒绝后提示框“确定”的点击
     */
    public static void checkSdCardAndCameraPermission(boolean isShowTip, Activity activity, PermissionListener listener,
                                                      View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        request(activity, SDCARD_AND_CAMERA, listener, isShowTip, "请先授予读写存储卡和相机权限", cancelListener, confirmListener);
    }

    private static void request(final Activity activity, String[] permissions, final PermissionListener listener,
                                final boolean isShowTip, final String tip,
                                final View.OnClickListener cancelListener, final View.OnClickListener confirmListener) {
        // A null activity or listener returns at once with no callback at all.
        if (activity == null || listener == null) {
            return;
        }
        Dexter.withContext(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A partial grant counts as denial: with SDCARD_AND_CAMERA, storage
                        // granted but camera refused takes the else branch. permisstionDenied is
                        // evaluated before isShowTip, so the listener hears of every denial even
                        // when tips are off.
                        if (report.areAllPermissionsGranted()) {
                            listener.permisstionGrant();
                        } else if (!listener.permisstionDenied() && isShowTip) {
                            if (cancelListener == null && confirmListener == null) {
                                MessageToast.showToast(tip);
                            } else {
                                showDeniedDialog(activity, tip, cancelListener, confirmListener);
                            }
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Goes straight on to the system request without showing any rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * 权限被拒后的提示框，按钮点击交给对应的listener（按钮的View为空）
     */
    private static void showDeniedDialog(Activity activity, String tip, final View.OnClickListener cancelListener,
                                         final View.OnClickListener confirmListener) {
        // While the activity is finishing the tip is dropped, and neither click listener is
        // called.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog cannot be dismissed by back or outside touch, so the user must pick a button.
        // Each button calls its listener with a null View, and a null listener just lets the
        // dialog close.
        new AlertDialog.Builder(activity)
                .setMessage(tip)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            cancelListener.onClick(null);
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            confirmListener.onClick(null);
                        }
                    }
                })
                .show();
    }
}
