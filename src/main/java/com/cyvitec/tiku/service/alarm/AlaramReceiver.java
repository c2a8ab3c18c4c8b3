/*
 * Handles the alarm broadcast. When the action is "com.cyvitec.tiku.service.alarm", it starts the
 * shared AlarmScheduler if there is a current session, and then calls AlarmHelper.setAlarm with
 * false. Every broadcast, matching or not, ends with a debug log.
 */
package com.cyvitec.tiku.service.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.util.AlarmHelper;
import com.cyvitec.tiku.util.AlarmScheduler;
import com.cyvitec.tiku.util.EmptyChecker;
import com.cyvitec.tiku.util.session.AppSession;

public class AlaramReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("com.cyvitec.tiku.service.alarm".equals(intent.getAction())) {

            // The scheduler is started only when AppSession has a non-empty current session, but
            // setAlarm runs for every matching broadcast either way.
            if (!EmptyChecker.isEmpty(AppSession.getCurrent())) {
                AlarmScheduler.getInstance().start();
            }

            AlarmHelper.setAlarm(context, false);
        }

        LogUtil.debug("AlarmService", "AlaramReceiver  start");
    }
}
