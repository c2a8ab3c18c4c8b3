/*
 * Handles the not-logged-in job from resetRegisterAlarm. It cancels JOB_UN_REGISTER_ID, and below
 * API 26 it forwards the same register broadcast that the alarm path sends. On API 26 and later it
 * only logs and cancels. Both callbacks return false, so the work is finished when onStartJob
 * returns and a stopped job is not rescheduled.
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

/**
 * 未登录闹钟调用服务JobService
 */
@TargetApi(21)
public class UnRegisterJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnRegisterJobService onStartJob");
        JobScheduler jobScheduler = (JobScheduler)getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(AlarmManagerUtil.JOB_UN_REGISTER_ID);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent("com.cyvitec.tiku.service.alarm.register");
            sendBroadcast(intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnRegisterJobService onStopJob");
        return false;
    }
}
