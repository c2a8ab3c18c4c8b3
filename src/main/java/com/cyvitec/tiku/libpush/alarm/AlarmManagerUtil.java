/*
 * Schedules and cancels the local reminder triggers: not logged in, not answered, three-day and
 * seven-day not answered, and a daily one. Each reset method computes a delay from now to a local
 * wall-clock target, then picks a mechanism by API level: AlarmManager set or setRepeating below
 * 19, setExact on 19–20, a JobScheduler job on 21–22, setAndAllowWhileIdle on 23–25, and a job
 * again on 26 and up (resetSetAlarm keeps the alarm for all of 23+). Alarms deliver a broadcast
 * with a per-reminder action, and jobs run one of the JobService classes in this package. Each
 * cancel method follows the same version split to find what was scheduled.
 */
package com.cyvitec.tiku.libpush.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.Calendar;

/**
 * 闹钟管理工具类
 */
public class AlarmManagerUtil {

    /**
     * Log tag shared with every JobService in this package.
     */
    public static final String TAG = "AlarmService";
    /**
     * One day; the repeat interval of resetSetAlarm's repeating alarm below API 19.
     */
    public static final long intervalMillis = AlarmManager.INTERVAL_DAY;
    /**
     * Two days; the repeat interval of resetRegisterAlarm's repeating alarm below API 19.
     */
    public static final long registervalMillis = AlarmManager.INTERVAL_DAY*2;

    /** 测试时间，1分钟  **/
    public static boolean isTest = false;
    /**
     * Base delay of 60000 ms, used when isTest is true; each method scales it: register 60 s, not
     * answered 30 s, three-day 45 s, seven-day 90 s, so in test mode they fire in that order.
     */
    public static long testMillis = 60 * 1000;
    /**
     * Target hour-of-day values on the 24-hour clock: 19 for the not-logged-in reminder, 20 for
     * the answering reminders; MINUTE is used for the minute field.
     */
    public static final int HOURE_19  = 19;
    public static final int HOURE_20  = 20;
    public static final int MINUTE  = 0;


    /**
     * Job IDs are all distinct because JobScheduler replaces a pending job with the same ID;
     * rescheduling one reminder therefore replaces only its own earlier job.
     */
    public static final int JOB_ID = 1;
    public static final int JOB_UN_REGISTER_ID = 101;
    public static final int JOB_UN_STUDY_ID = 201;//未答题id
    public static final int JOB_UN_STUDY_THREE_DAYS_ID = 301;//未三天答题id
    public static final int JOB_UN_STUDY_SEVEN_DAYS_ID = 401;//未七天答题id
    // 申请手机闹钟的请求码
    public static final int REQUEST_CODE = 200;

    /**
     * 设置定时器(设置打过点，开始本地闹钟)
     * 如果设备当前时间大于给定时间的，会在当前时间立即发生
     * 定时未登陆通知
     */

    public static void resetRegisterAlarm(Context context, boolean showRegister) {
        // Target: with showRegister, the current hour and minute with seconds forced to 10, plus
        // two hours; otherwise 19:00:10 two calendar days after today.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cac = Calendar.getInstance();
        Calendar calendarContext = Calendar.getInstance();
        if (showRegister) {
            // The six-field set leaves MILLISECOND as it was, so the delay is two hours minus up
            // to about 50 seconds, depending on the current seconds.
            calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), cac.get(Calendar.HOUR_OF_DAY),cac.get(Calendar.MINUTE),10);
            calendarContext.add(Calendar.HOUR_OF_DAY,2);
        }else {
            // Example: now 14:30:25 gives the day after tomorrow at 19:00:10, a delay of 2 days 4
            // h 29 m 45 s.
            calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), HOURE_19,MINUTE,10);
            calendarContext.add(Calendar.DAY_OF_MONTH,2);
        }

        // Both targets here lie after now, so Math.abs leaves the value unchanged and only guards
        // against a negative delay.
        long timeRate = Math.abs(calendarContext.getTimeInMillis() - cac.getTimeInMillis());;

        // Test mode replaces the computed delay with 60 s.
        if (isTest){
            timeRate = testMillis;
        }
        Intent intent = new Intent ();
        intent.setAction("com.cyvitec.tiku.service.alarm.register");
        // A PendingIntent is identified by its action and request code; every method in this class
        // uses REQUEST_CODE, but each reminder has its own action, so each stays separate.
        // FLAG_UPDATE_CURRENT reuses an existing one, and setting an alarm with an equal
        // PendingIntent replaces the earlier alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有KITKAT，19就是KITKAT,
            // Below API 19 an alarm is set only when showRegister is true, and it repeats every
            // two days from the first trigger.
            if (showRegister) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, registervalMillis, operation);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4（KITKAT）/4.4W(KITKAT_WATCH):19
            // One-shot exact alarm at now plus the delay.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//（5.0）：21
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // On API 21–22 the job runs UnRegisterJobService no earlier than timeRate after
            // scheduling; setPersisted keeps it across a reboot.
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_REGISTER_ID, new ComponentName(context.getPackageName(), UnRegisterJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0); a failure is only logged,
            // with no retry and no alarm as fallback.
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnRegisterJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnRegisterJobService success");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//6.0:23
            // This alarm can fire while the device is in Doze idle mode.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,cac.getTimeInMillis()+timeRate, operation);
        }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0:26
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_REGISTER_ID, new ComponentName(context.getPackageName(), UnRegisterJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            // On API 26 and up the job also waits for any network and for charging, so it can run
            // well after timeRate. The linear backoff of timeRate applies only when a run asks to
            // be rescheduled, and UnRegisterJobService returns false from both callbacks.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setBackoffCriteria(timeRate,0);
            builder.setRequiresCharging(true);
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnRegisterJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnRegisterJobService success");
            }
        }
    }

    /**
     * 定时未答题通知
     * @param context
     */
    public static void resSetUnStudyAlarm(Context context, boolean shortTime) {
        // Target: 20:00:10 tomorrow when shortTime is true, otherwise two days after today.
        // Example: now 21:15:00 with shortTime gives tomorrow at 20:00:10, a delay of 22 h 45 m 10
        // s.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cac = Calendar.getInstance();
        Calendar calendarContext = Calendar.getInstance();
        calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), HOURE_20,MINUTE, 10);
        if (shortTime) {
            calendarContext.add(Calendar.DAY_OF_MONTH, 1);
        }else {
            calendarContext.add(Calendar.DAY_OF_MONTH, 2);
        }
        long timeRate = Math.abs(calendarContext.getTimeInMillis() - cac.getTimeInMillis());

        if (isTest){
            // Test mode uses 30 s.
            timeRate = testMillis/2;
        }
        Intent intent = new Intent ();
        intent.setAction("com.cyvitec.tiku.service.alarm.study");
        // cancelUnStudyAlarm rebuilds an equal PendingIntent from this action and REQUEST_CODE.
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有KITKAT，19就是KITKAT,
            // Below API 19 this is a single alarm with no repeat.
            alarmManager.set(AlarmManager.RTC_WAKEUP,cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4（KITKAT）/4.4W(KITKAT_WATCH):19
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//（5.0）：21
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_ID, new ComponentName(context.getPackageName(), UnStudyJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnStudyJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnStudyJobService success");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//6.0:23
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP ,cac.getTimeInMillis()+timeRate, operation);
        }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0:26
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // This job on API 26 and up has only the latency and persistence settings, without the
            // network and charging requirements of the not-logged-in job.
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_ID, new ComponentName(context.getPackageName(), UnStudyJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnStudyJobService fail");
            //If something goes wrong
            }else {
                Logger.i(TAG,"start UnStudyJobService success");
            }
        }
    }

    /**
     * 每日设置服务
     * @param context
     */
    public static void startDaysAlarm(Context context) {
        // Only the cancel call is guarded by this if. Because cancelUnStudyAlarm stores false,
        // later calls skip the cancel until something stores true again. The three-day and
        // seven-day reminders are always rescheduled, each replacing its pending one, so each call
        // counts them again from today.
        if (AlarmPreference.isNeedStudyAlarm())
        cancelUnStudyAlarm(context);

        resetSetThreeDaysAlarm(context);
        resetSetSevenDaysAlarm(context);
    }

    /**
     * 定时三天未答题通知
     * @param context
     */
    public static void resetSetThreeDaysAlarm(Context context) {
        // Target 20:00:10 three days after today. Example: now Monday 09:00:00 gives Thursday at
        // 20:00:10, a delay of 3 days 11 h 0 m 10 s.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cac = Calendar.getInstance();
        Calendar calendarContext = Calendar.getInstance();
        calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), HOURE_20,MINUTE, 10);
        calendarContext.add(Calendar.DAY_OF_MONTH, 3);
        long timeRate = Math.abs(calendarContext.getTimeInMillis() - cac.getTimeInMillis());
        if (isTest){
            // Test mode uses 45 s.
            timeRate = testMillis*3/4;
        }
        Intent intent = new Intent ();
        intent.setAction("com.cyvitec.tiku.service.alarm.study.three");
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有KITKAT，19就是KITKAT,
            alarmManager.set(AlarmManager.RTC_WAKEUP,cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4（KITKAT）/4.4W(KITKAT_WATCH):19
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//（5.0）：21
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_THREE_DAYS_ID, new ComponentName(context.getPackageName(), UnThreeDaysJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnThreeDaysJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnThreeDaysJobService success");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//6.0:23
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP ,cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0:26
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_THREE_DAYS_ID, new ComponentName(context.getPackageName(), UnThreeDaysJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务

            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnThreeDaysJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnThreeDaysJobService success");
            }
        }
    }

    /**
     * 定时七天未答题通知
     * @param context
     */
    public static void resetSetSevenDaysAlarm(Context context) {
        // Target 20:00:10 seven days after today; the literals 20 and 0 match HOURE_20 and MINUTE.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cac = Calendar.getInstance();
        Calendar calendarContext = Calendar.getInstance();
        calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), 20,0, 10);
        calendarContext.add(Calendar.DAY_OF_MONTH, 7);
        long timeRate = Math.abs(calendarContext.getTimeInMillis() - cac.getTimeInMillis());
        if (isTest){
            // Test mode uses 90 s.
            timeRate = testMillis+testMillis/2;
        }
        Intent intent = new Intent ();
        intent.setAction("com.cyvitec.tiku.service.alarm.study.seven");
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有KITKAT，19就是KITKAT,
            alarmManager.set(AlarmManager.RTC_WAKEUP,cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4（KITKAT）/4.4W(KITKAT_WATCH):19
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//（5.0）：21
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_SEVEN_DAYS_ID, new ComponentName(context.getPackageName(), UnSevenDaysJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnSevenDaysJobService fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start UnSevenDaysJobService success");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//6.0:23
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP ,cac.getTimeInMillis()+timeRate, operation);
        }else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8.0:26
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_UN_STUDY_SEVEN_DAYS_ID, new ComponentName(context.getPackageName(), UnSevenDaysJobService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start UnSevenDaysJobService fail");
            //If something goes wrong
            }else {
                Logger.i(TAG,"start UnSevenDaysJobService success");
            }
        }
    }

    /**
     * 取消未登录通知
     * @param context
     */
    public static void cancelRegisterAlarm(Context context) {
        // On API 21–22 and 26+ the reminder was a job, so it is cancelled by ID. On other levels a
        // PendingIntent is rebuilt with the same action and request code, which equals the
        // scheduled one.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_REGISTER_ID);
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_REGISTER_ID);
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent();
                intent.setAction("com.cyvitec.tiku.service.alarm.register");
                PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // With FLAG_UPDATE_CURRENT, getBroadcast creates a PendingIntent when none exists.
                // Cancelling when no alarm is pending has no effect.
                if (operation != null) {
                    alarmManager.cancel(operation);
                }
        }
    }

    /**
     * 取消未答题通知
     * @param context
     */
    public static void cancelUnStudyAlarm(Context context) {
        // Cancels by job ID or by an equal PendingIntent, with the same version split as the other
        // cancel methods.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_ID);
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_ID);
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.cyvitec.tiku.service.alarm.study");
            PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (operation != null) {
                alarmManager.cancel(operation);
            }
        }
        // The flag is stored as false on every path; startDaysAlarm reads this flag.
        AlarmPreference.saveNeedStudyAlarm(false);
    }


    /**
     * 取消七天未答题通知
     * @param context
     */
    public static void cancelSevenDaysStudyAlarm(Context context) {
        // Same version split; matches JOB_UN_STUDY_SEVEN_DAYS_ID or the study.seven action.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_SEVEN_DAYS_ID);
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_SEVEN_DAYS_ID);
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.cyvitec.tiku.service.alarm.study.seven");
            PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (operation != null) {
                alarmManager.cancel(operation);
            }
        }
    }

    /**
     * 取消三天未答题通知
     * @param context
     */
    public static void cancelThreeDaysStudyAlarm(Context context) {
        // Same version split; matches JOB_UN_STUDY_THREE_DAYS_ID or the study.three action.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_THREE_DAYS_ID);
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            final JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(JOB_UN_STUDY_THREE_DAYS_ID);
        } else {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent();
            intent.setAction("com.cyvitec.tiku.service.alarm.study.three");
            PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (operation != null) {
                alarmManager.cancel(operation);
            }
        }
    }


    /**
     * 设置定时器(设置答题记录，开始服务端闹钟)
     * 如果设备当前时间大于给定时间的，会在当前时间立即发生
     */
    public static void resetSetAlarm(Context context, boolean showRegister) {
        // Target 20:00:10 tomorrow. isTest is not applied here, so test mode does not shorten this
        // delay.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar cac = Calendar.getInstance();
        Calendar calendarContext = Calendar.getInstance();
        calendarContext.set(cac.get(Calendar.YEAR), cac.get(Calendar.MONTH), cac.get(Calendar.DAY_OF_MONTH), 20,0, 10);
        calendarContext.add(Calendar.DAY_OF_MONTH, 1);
        long timeRate = Math.abs(calendarContext.getTimeInMillis() - cac.getTimeInMillis());
        Intent intent = new Intent ();
        intent.setAction("com.cyvitec.tiku.service.alarm");
        PendingIntent operation = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // showRegister only matters below API 19, where it decides whether a daily repeating alarm
        // is set at all.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {//4.4以前没有KITKAT，19就是KITKAT,
            if (showRegister) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, intervalMillis, operation);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//4.4（KITKAT）/4.4W(KITKAT_WATCH):19
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, cac.getTimeInMillis()+timeRate, operation);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//（5.0）：21
            JobScheduler jobScheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            // The job uses JOB_ID and runs JobSchedulerService.
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(context.getPackageName(), JobSchedulerService.class.getName()));
            builder.setMinimumLatency(timeRate); //执行的最小延迟时间
            builder.setPersisted(true);  //设置设备重启时，执行该任务
            if (jobScheduler.schedule(builder.build()) <= 0) {
                Logger.i(TAG,"start JobScheduler fail");
                //If something goes wrong
            }else {
                Logger.i(TAG,"start JobScheduler success");
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//6.0:23
            // All of API 23 and up, including 26+, use an idle-allowed alarm here. The absolute
            // target equals now plus timeRate, because the target lies after now.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendarContext.getTimeInMillis(), operation);
        }
    }

}
