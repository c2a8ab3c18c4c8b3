/*
 * Runs a scheduled job that posts a "not studied for three days" reminder and then cancels job
 * 301. On API 26 and up it posts a local notification with task id 1002 through
 * GeiTuiNotification. On older versions it sends a broadcast with action
 * "com.cyvitec.tiku.service.alarm.study.three" for a receiver to handle. All work runs on the main
 * thread inside onStartJob.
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

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UnThreeDaysJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.i("AlarmService", "UnThreeDaysJobService onStartJob");
        JobScheduler tm = (JobScheduler)getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling 301 stops that job from firing again; without it, a periodic schedule would
        // keep posting the reminder.
        tm.cancel(301);
        if(android.os.Build.VERSION.SDK_INT >= 26 ){
            GeiTuiNotification.getInstance().showNewAlarmNotify(getApplicationContext().getString(R.string.alarm_un_study_3days_msg_title),getApplicationContext().getString(R.string.alarm_un_study_3days_msg_content),1002);
        } else {
            sendBroadcast(new Intent("com.cyvitec.tiku.service.alarm.study.three"));
        }
        // False tells JobScheduler the work is already finished, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Logger.i("AlarmService", "UnThreeDaysJobService onStopJob");
        // False means the system does not reschedule the job when it is stopped early.
        return false;
    }
}
