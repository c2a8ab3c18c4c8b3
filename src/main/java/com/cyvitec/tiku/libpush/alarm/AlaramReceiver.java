/*
 * Handles scheduled alarm broadcasts by turning two reminder actions into local notifications. For
 * the 3-day and 7-day study actions it checks that the application exists and push is enabled,
 * then shows a notification with a separate id. The 7-day case also cancels both study alarms. Any
 * other action only reaches the log lines.
 */
package com.cyvitec.tiku.libpush.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.R;
import com.cyvitec.tiku.libpush.push.GeiTuiNotification;

public class AlaramReceiver extends BroadcastReceiver {
    public static final String GRAY_WAKE_ACTION = "com.cyvitec.tiku.service.alarm";
    public static final String UN_STUDY_WAKE_ACTION = "com.cyvitec.tiku.service.alarm.study";
    public static final String UN_STUDY_3DAYS_WAKE_ACTION = "com.cyvitec.tiku.service.alarm.study.three";
    public static final String UN_STUDY_7DAYS_WAKE_ACTION = "com.cyvitec.tiku.service.alarm.study.seven";
    public static final String UN_REGISTER_WAKE_ACTION = "com.cyvitec.tiku.service.alarm.register";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("AlarmService",intent.getAction() + "~~~~~~");

        // getContext is cast to QkBaseApplication, and its setting is read only after the null
        // check.
        QkBaseApplication application = (QkBaseApplication) QkBaseApplication.getContext();

        // Only the two study actions have cases; any other action falls through to the final log.
        switch (intent.getAction()) {
            case UN_STUDY_3DAYS_WAKE_ACTION:
                if (application != null && application.setting.getPushEnable()){
                    // Ids 1002 and 1003 differ, so the 3-day and 7-day notifications can be shown
                    // side by side without one replacing the other.
                    GeiTuiNotification.getInstance().showNewAlarmNotify(context.getString(R.string.alarm_un_study_3days_msg_title),
                            context.getString(R.string.alarm_un_study_3days_msg_content),
                            1002);
                }
                break;

            case UN_STUDY_7DAYS_WAKE_ACTION:
                if (application != null && application.setting.getPushEnable()){
                    GeiTuiNotification.getInstance().showNewAlarmNotify(context.getString(R.string.alarm_un_study_7days_msg_title),
                            context.getString(R.string.alarm_un_study_7days_msg_content),
                            1003);

                    // After the 7-day reminder is shown, both study alarms are cancelled through
                    // AlarmManagerUtil. This only happens when push is enabled.
                    AlarmManagerUtil.cancelThreeDaysStudyAlarm(context);
                    AlarmManagerUtil.cancelSevenDaysStudyAlarm(context);
                }
                break;
        }

        Logger.i("AlarmService","AlaramReceiver  start");
    }
}
