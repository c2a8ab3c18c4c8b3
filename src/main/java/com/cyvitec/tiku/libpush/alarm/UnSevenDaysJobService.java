/*
 * Handles the seven-day not-answered job that resetSetSevenDaysAlarm schedules on API 21–22 and
 * 26+. It cancels its own job ID first, then either posts the reminder itself or sends a
 * broadcast, depending on the API level. Both callbacks return false, which ends the run at once
 * and asks for no reschedule.
 */
package com.cyvitec.tiku.libpush.alarm;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.R;
import com.cyvitec.tiku.libpush.push.GeiTuiNotification;

/**
 * 七天未答题闹钟调用服务JobService
 */
@TargetApi(21)
public class UnSevenDaysJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnSevenDaysJobService onStartJob");
        JobScheduler jobScheduler = (JobScheduler)getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(AlarmManagerUtil.JOB_UN_STUDY_SEVEN_DAYS_ID);
        // On API 26 and up the notification is posted here through GeiTuiNotification, using the
        // seven-day title and content strings and id 1003. Below that, the study.seven broadcast
        // that the alarm path also uses is sent instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GeiTuiNotification.getInstance().showNewAlarmNotify(getApplicationContext().getString(R.string.alarm_un_study_7days_msg_title),
                    getApplicationContext().getString(R.string.alarm_un_study_7days_msg_content), 1003);
        } else {
            Intent intent = new Intent("com.cyvitec.tiku.service.alarm.study.seven");
            sendBroadcast(intent);
        }
        // The work is done here, so returning false lets the job finish at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnSevenDaysJobService onStopJob");
        return false;
    }
}
