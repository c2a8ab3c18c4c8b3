/*
 * Runs the job that resetSetAlarm schedules on API 21–22. When started, it cancels JOB_ID and
 * sends the same "com.cyvitec.tiku.service.alarm" broadcast that the alarm path delivers, so one
 * receiver handles both routes. onStopJob returns false, so a stopped run is not rescheduled.
 */
package com.cyvitec.tiku.libpush.alarm;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 闹钟调用服务JobService7.0以下使用
 */
@TargetApi(21)
public class JobSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "JobSchedulerService onStartJob");
        JobScheduler jobScheduler = (JobScheduler)getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(AlarmManagerUtil.JOB_ID);
        Intent intent = new Intent("com.cyvitec.tiku.service.alarm");
        sendBroadcast(intent);
        // The work is done here, so returning false lets the job finish at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "JobSchedulerService onStopJob");
        return false;
    }
}
