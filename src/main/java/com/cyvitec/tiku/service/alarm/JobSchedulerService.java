/*
 * Turns a scheduled job into the same alarm broadcast that AlaramReceiver handles. onStartJob
 * takes the system JobScheduler, cancels job id 1, and then sends the broadcast with the alarm
 * action, so all the real work happens in the receiver. onStopJob only logs.
 */
package com.cyvitec.tiku.service.alarm;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cyvitec.tiku.lib.util.LogUtil;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtil.debug("AlarmService", "JobSchedulerService onStartJob");
        JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling id 1 stops any further runs pending under that id before the broadcast goes
        // out.
        jobScheduler.cancel(1);
        sendBroadcast(new Intent("com.cyvitec.tiku.service.alarm"));

        // false tells JobScheduler the work is already done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtil.debug("AlarmService", "JobSchedulerService onStopJob");
        // Returning false asks the system not to reschedule the job if it is stopped early.
        return false;
    }
}
