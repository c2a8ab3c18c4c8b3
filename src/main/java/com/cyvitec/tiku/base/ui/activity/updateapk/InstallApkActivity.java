/*
 * Installs an APK file whose path arrives in the "apkFilePath" extra, after making sure the app
 * may install packages. onCreate rejects a missing path or file. checkPermission then installs
 * directly below API 26, or on API 26 and above when canRequestPackageInstalls is true; otherwise
 * it requests REQUEST_INSTALL_PACKAGES. A denial shows a dialog that sends the user to the
 * unknown-sources settings screen, and onActivityResult checks the grant again on return.
 * installApk passes the file to UpdateUtil.installApk and finishes.
 */
package com.cyvitec.tiku.base.ui.activity.updateapk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.download.UpdateUtil;

import java.io.File;
import java.util.List;

public class InstallApkActivity extends AppCompatActivity {
    public String apkFilePath;
    /**
     * Request codes 102 and 103 keep the permission callback apart from the settings-screen
     * result.
     */
    private static final int BASIC_PERMISSION_REQUEST_CODE = 102; //8.0
    private static final int GET_UNKNOWN_APP_SOURCES_CODE = 103; //8.0

    public static void actionLaunch(Context context, String path) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        intent.putExtra("apkFilePath", path);
        // NEW_TASK is needed when the caller is not an activity, as with DownLoadService, which
        // passes its service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            apkFilePath = getIntent().getStringExtra("apkFilePath");
        }
        // For example, a path whose file has been deleted since the download shows the toast and
        // finishes without installing.
        if (TextUtils.isEmpty(apkFilePath) || !new File(apkFilePath).exists()) {
            Toast.makeText(this, "安装包路经不存在，请重新下载", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //检查安装权限
        checkPermission();
    }

    private void checkPermission() {
        // API 26 is Android 8.0, where installing from unknown sources became a per-app grant that
        // canRequestPackageInstalls reports.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                        BASIC_PERMISSION_REQUEST_CODE);
                //请求安装未知应用来源的权限
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BASIC_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //8.0 授权成功
                installApk();
            } else { //拒绝授权
                String msg = "安装应用需要打开未知来源权限," + "找到" + getResources().getString(R.string.qk_app_name) + "并打开," +
                        "设置允许来自此来源的应用";
                CreateDialogHelper.createInstallPermissionDialog(
                        InstallApkActivity.this, R.style.loading_dialog,
                        msg, "退出安装", false, new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                // Before opening the settings screen, the code checks that an
                                // activity resolves the intent. If none does, it shows the
                                // settings path in a toast and finishes instead.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0);
                                    if (resolveInfos.size() > 0) {
                                        startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES_CODE);
                                    } else {
                                        MessageToast.showToast("请在设置-->系统安全--->安装未知应用-->" + getResources().getString(R.string.qk_app_name) + "--允许来自此来源的应用");
                                        finish();
                                    }
                                } else {
                                    installApk();
                                }
                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES_CODE) {
            //校验用户是否授权安装未知应用来源
            if (Build.VERSION.SDK_INT >= 26) {
                // The grant is read again here, because the settings screen's resultCode is not
                // used to decide whether access was given.
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    installApk();
                } else {
                    MessageToast.showToast("请在设置-->系统安全--->安装未知应用-->" + getResources().getString(R.string.qk_app_name) + "--允许来自此来源的应用");
                    finish();
                }
            } else {
                installApk();
            }
        }
    }

    private void installApk() {
        // Finishes right after passing the file on, so every path that installs also closes this
        // screen.
        UpdateUtil.installApk(new File(apkFilePath));
        finish();
    }

    /**
     * Back is ignored, so the screen stays until one of the install or finish paths ends it.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

}
