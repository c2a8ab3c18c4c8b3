/*
 * Shows a page with two buttons. One opens the system's details page for this app, falling back to
 * the general settings screen. The other restarts the app from its launcher activity and closes
 * this page.
 */
package com.cyvitec.tiku.base.customview.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvitec.tiku.base.R;

/**
 * 网络权限提示页：启动页初始化失败时打开（多为系统禁止了应用联网），引导用户到系统设置里打开本应用的
 * 网络权限，或重新启动应用。
 */
public class NetWorkPermissionActivity extends AppCompatActivity implements View.OnClickListener {

    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, NetWorkPermissionActivity.class);
        // NEW_TASK lets callers start it from a context that isn't an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_network_permission);
        findViewById(R.id.tvOpenSetting).setOnClickListener(this);
        findViewById(R.id.tvRetry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOpenSetting) {
            // The app's details page holds its network (mobile data / WLAN) switches.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            // If no activity handles the details page, starting it throws, and the general
            // settings screen opens instead.
            try {
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } else if (id == R.id.tvRetry) {
            // Starts the app again from its launcher screen.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                // CLEAR_TASK together with NEW_TASK clears the task the launcher activity is
                // started into, so it opens on an empty back stack.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launch);
            }
            // This page closes even when no launch intent was found.
            finish();
        }
    }
}
