/*
 * Started service that shows the floating debug ball when it starts and removes the ball when it
 * is destroyed. It does not support binding.
 */
package com.garrora.qingke.sdklib.sor.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SensorDebugService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start; a second start adds no new window, because showWindow returns early
        // while one is already shown.
        WindowShowView.getInstance().showPermissionWindow(SensorDebugService.this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowShowView.getInstance().dismissWindow();
    }
}
