/*
 * Started service that shows the floating debug icon through the shared WindowShowView instance on
 * each start command and removes the icon when the service is destroyed.
 */
package com.cyvitec.tiku.core.util.sensors.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 功能说明: 显示神策调试悬浮图标，点击后跳到神策调试页面<br>
 */
public class SensorDebugService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    WindowShowView.getInstance().showPermissionWindow(this);
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //服务销毁则移除悬浮窗
    WindowShowView.getInstance().dismissWindow();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means the service can only be started, not bound.
    return null;
  }
}
