package com.garrora.qingke.sdklib.pis.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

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
    private static final String[] SDCARD_AND_CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * 存储卡读写权限
     *
     * @param isShowTip 被拒绝且listener未处理时是否提示
     */
    public static void checkSdcardPermission(boolean isShowTip, Activity activity, PermissionListener listener) {
        checkSdcardPermission(isShowTip, activity, listener, null, null);
    }

    /**
     * @param tipTitle   拒绝后提示的标题，为空用默认
     * @param tipContent 拒绝后提示的内容，为空用默认
     */
    public static void checkSdcardPermission(boolean isShowTip, Activity activity, PermissionListener listener,
                                             String tipTitle, String tipContent) {
        request(activity, SDCARD, listener, isShowTip, tipTitle,
                TextUtils.isEmpty(tipContent) ? "请先授予读写存储卡权限" : tipContent);
    }

    public static void checkRecordPermission(Activity activity, PermissionListener listener) {
        request(activity, RECORD, listener, true, null, "请先授予录音权限");
    }

    public static void checkCameraPermission(Activity activity, PermissionListener listener) {
        request(activity, CAMERA, listener, true, null, "请先授予相机权限");
    }

    /**
     * 相机权限是否已授予
     */
    public static boolean checkCameraPermission() {
        return ContextCompat.checkSelfPermission(ApplicationContextProvider.getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkSdCardAndCameraPermission(boolean isShowTip, Activity activity, PermissionListener listener) {
        request(activity, SDCARD_AND_CAMERA, listener, isShowTip, null, "请先授予读写存储卡和相机权限");
    }

    private static void request(Activity activity, String[] permissions, final PermissionListener listener,
                                final boolean isShowTip, final String tipTitle, final String tipContent) {
        if (activity == null || listener == null) {
            return;
        }
        Dexter.withContext(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            listener.permisstionGrant();
                        } else if (!listener.permisstionDenied() && isShowTip) {
                            MessageToast.showToast(TextUtils.isEmpty(tipTitle) ? tipContent : tipTitle + "，" + tipContent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
}
