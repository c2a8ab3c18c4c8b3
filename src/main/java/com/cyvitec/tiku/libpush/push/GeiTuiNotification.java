/*
 * Lazily created singleton that posts the app's notifications through the system
 * NotificationManager. Each notification uses a custom RemoteViews layout, the app name as title,
 * a raw sound, and a tap intent with action "com.cyvitec.tiku.push.geitui". Remote pushes from
 * showNotify each get a new id under the "geitui" tag on channel "2", which is rebuilt and
 * registered on every call. Local reminders from showAlarmNotify and showNewAlarmNotify share the
 * fixed id 60000 on channel "local_push", which the constructor creates, so each new reminder
 * replaces the last one. The context and manager are read once from QkBaseApplication.
 */
package com.cyvitec.tiku.libpush.push;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.libpush.R;
import com.cyvitec.tiku.libpush.alarm.AlarmPreference;

import java.util.Date;

public class GeiTuiNotification {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile GeiTuiNotification instance;
    private Context mContext;
    private NotificationManager mNotificationManager;
    /**
     * Incremented once per shown push, starting from 0, so the first push in a process gets id 1
     * and the third gets id 3.
     */
    private int notifyId;
    private static final String PUSH_TAG = "geitui";
    /**
     * Shared by both reminder methods, so posting one reminder overwrites any reminder already
     * showing.
     */
    private static final int ALARM_NOTIF_ID = 60000;
    private String channelId = "local_push";

    /**
     * Holds the push channel built by the last showNotify call; it stays null below API 26.
     */
    private NotificationChannel channel;
    private GeiTuiNotification(){
        mContext = QkBaseApplication.getContext();
        mNotificationManager = (NotificationManager)QkBaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26, so older devices skip channel setup
        // entirely.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel(mContext,channelId,"本地通知", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static GeiTuiNotification getInstance(){
        if (instance == null){
            synchronized (GeiTuiNotification.class){
                if (instance == null){
                    instance = new GeiTuiNotification();
                }
            }
        }
        return instance;
    }

    /**
     * Removes every notification this app posted, remote pushes and reminders alike.
     */
    public void cleanNotify(){
        mNotificationManager.cancelAll();
    }

    public void showNotify(GeiTuiEntity geiTuiEntity){
        // A null or empty alert returns before notifyId is incremented, so skipped pushes consume
        // no id.
        if(TextUtils.isEmpty(geiTuiEntity.alert)){
            return;
        }

        notifyId ++;
        if(android.os.Build.VERSION.SDK_INT >= 26) {
            // Rebuilt on each push; re-registering an existing channel id does not override an
            // importance the user has changed.
            channel = new NotificationChannel("2", "推送",
                    NotificationManager.IMPORTANCE_DEFAULT); //2是channelId
            //是否会闪光
            channel.enableLights(true);
            //设置闪光灯的颜色
            //如果该设备没有点亮，则忽略
            channel.setLightColor(Color.GREEN);
            //设置此频道是否能显示通知点
            channel.setShowBadge(true);
        }
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.getui_msg_notify);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(mContext.getString(R.string.qk_app_name))
                .setAutoCancel(true)
                .setTicker("您有一条新通知")
                .setChannelId("2")
                .setSmallIcon(R.mipmap.ic_launcher);
        // On API 26 and up the channel's sound settings apply instead of this per-notification
        // sound.
        mBuilder.setSound(Uri.parse("android.resource://" +
                "com.cyvitec.tiku" + "/raw/" + R.raw.msg));
        mBuilder.setContent(remoteViews);

        // The notification is built first, and its contentIntent field is assigned directly
        // afterwards.
        Notification mNotification = mBuilder.build();

        Intent mPushIntent = new Intent("com.cyvitec.tiku.push.geitui");
        // The receiving activity reads the entity back under the "geitui" key.
        mPushIntent.putExtra(PUSH_TAG, geiTuiEntity);
        // NEW_TASK is required because the intent starts from a non-Activity context; CLEAR_TOP
        // with SINGLE_TOP reuses an existing instance of the target on top instead of stacking a
        // copy.
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Each push uses its notifyId as the request code, so every push notification keeps its
        // own PendingIntent and tapping it delivers its own entity.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, notifyId,
                mPushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = mPendingIntent;

        remoteViews.setTextViewText(R.id.tvGeTuiContent, geiTuiEntity.alert);
        remoteViews.setTextViewText(R.id.tvTime,TimeUtil.getTodayTimeBucket(new Date()));
        // Registering channel "2" just before notify guarantees it exists; posting to a channel
        // that does not exist shows nothing on API 26 and up.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null != channel) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }
        // The "geitui" tag keeps push ids separate from reminder ids, so a push with id 60000
        // never replaces the reminder notification.
        mNotificationManager.notify(PUSH_TAG, notifyId,
                mNotification);
    }

    /**
     * Posts the generic study reminder text from alarm_tip_content, cancelling the previous
     * reminder first.
     */
    public void showAlarmNotify(){
        if (null != mNotificationManager) {
            mNotificationManager.cancel(ALARM_NOTIF_ID);
        }

        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.getui_msg_notify);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(mContext.getString(R.string.qk_app_name))
                .setAutoCancel(true)
                .setTicker("您有一条新通知")
                .setChannelId(channelId)
                .setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setSound(Uri.parse("android.resource://" +
                "com.cyvitec.tiku" + "/raw/" + R.raw.msg));
        mBuilder.setContent(remoteViews);

        Notification mNotification = mBuilder.build();

        Intent mPushIntent = new Intent("com.cyvitec.tiku.push.geitui");
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The "push_alarm" extra lets the opened screen tell a reminder tap from a push tap.
        mPushIntent.putExtra("push_alarm", "push_alarm");
        // Same action and request code as showNewAlarmNotify, so both share one PendingIntent and
        // FLAG_UPDATE_CURRENT lets the newest extras win.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0,
                mPushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = mPendingIntent;

        remoteViews.setTextViewText(R.id.tvGeTuiContent, mContext.getString(R.string.alarm_tip_content));
        remoteViews.setTextViewText(R.id.tvTime,TimeUtil.getTodayTimeBucket(new Date()));
        if (null != mNotificationManager) {
            mNotificationManager.notify(ALARM_NOTIF_ID, mNotification);
        }
    }

    /**
     * If the user has turned the local_push channel off, opens its system settings page and shows
     * a toast asking them to turn it back on. Takes an Activity so the settings screen starts
     * without NEW_TASK.
     */
    public void getNotificationPermission(Activity context){
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Relies on the channel the constructor created under channelId.
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if(channel.getImportance()==NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                context.startActivity(intent);
                Toast.makeText(context, "请手动将本地通知打开", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts a titled local reminder that replaces any earlier reminder. When the local_push
     * channel is switched off, it first opens that channel's settings page; the notification is
     * still posted afterwards.
     */
    public void showNewAlarmNotify(String title,String content,int taskid){
        if (null != mNotificationManager) {
            mNotificationManager.cancel(ALARM_NOTIF_ID);
        }
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if(channel.getImportance()==NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                // NEW_TASK is needed here because the intent starts from the application context,
                // not from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }

        // Type 100 with the caller's taskid marks the tap as a local reminder;
        // UnThreeDaysJobService passes 1002.
        GeiTuiEntity geiTuiEntity = new GeiTuiEntity();
        geiTuiEntity.type = 100;
        geiTuiEntity.taskid = taskid;
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.local_push_msg_notify);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
        mBuilder.setContentTitle(mContext.getString(R.string.qk_app_name))
                .setAutoCancel(true)
                .setTicker("您有一条新通知")
                .setChannelId(channelId)
                .setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setSound(Uri.parse("android.resource://" +
                "com.cyvitec.tiku" + "/raw/" + R.raw.msg));
        mBuilder.setContent(remoteViews);

        Notification mNotification = mBuilder.build();

        Intent mPushIntent = new Intent("com.cyvitec.tiku.push.geitui");
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPushIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPushIntent.putExtra("local_push_alarm", geiTuiEntity);
        // Only tasks 1002 and 1003 carry the last saved gid and subject, for example for the
        // three-day reminder.
        if (taskid == 1002 || taskid == 1003) {
            mPushIntent.putExtra("local_push_gid", AlarmPreference.getLastGid());
            mPushIntent.putExtra("local_push_subject", AlarmPreference.getLastSubject());
        }
        // This shares request code 0 only with the alarm notification, which it replaces anyway.
        PendingIntent mPendingIntent = PendingIntent.getActivity(mContext, 0,
                mPushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotification.contentIntent = mPendingIntent;

        // This layout has a title view, unlike getui_msg_notify, which gets only content and time.
        remoteViews.setTextViewText(R.id.tvGeTuiTitle, title);
        remoteViews.setTextViewText(R.id.tvTime,TimeUtil.getTodayTimeBucket(new Date()));
        remoteViews.setTextViewText(R.id.tvGeTuiContent, content);
        mNotificationManager.notify(ALARM_NOTIF_ID, mNotification);

    }

    /**
     * Registers the channel with green lights and a badge enabled. It is called only from the
     * constructor, and only on API 26 and up.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.setShowBadge(true);

        mNotificationManager.createNotificationChannel(channel);
    }
}
