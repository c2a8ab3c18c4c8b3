/*
 * Handles the not-answered job from resSetUnStudyAlarm. It cancels JOB_UN_STUDY_ID, and below API
 * 26 it forwards the same study broadcast that the alarm path sends. On API 26 and later it only
 * logs and cancels. Both callbacks return false, so the job ends when onStartJob returns and is
 * not rescheduled if stopped.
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
 * 未答题闹钟调用服务JobService
 */
@TargetApi(21)
public class UnStudyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnStudyJobService onStartJob");
        JobScheduler jobScheduler = (JobScheduler)getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancel(AlarmManagerUtil.JOB_UN_STUDY_ID);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent("com.cyvitec.tiku.service.alarm.study");
            sendBroadcast(intent);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger.i(AlarmManagerUtil.TAG, "UnStudyJobService onStopJob");
        return false;
    }
}
