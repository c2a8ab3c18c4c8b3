/*
 * Shows and updates one ongoing download-progress notification from a given context and clears it
 * on request. On Android O and later, a notification channel with id "1" is created lazily and
 * registered before each post. The builder is kept between calls. Every call posts under the same
 * fixed notification id, so each progress update replaces the previous notification instead of
 * adding a new one.
 */
package com.cyvitec.tiku.base.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.cyvitec.tiku.core.R;
import com.garrora.qingke.sdklib.som.util.Logger;

public class MessageNotification {

    private Context mContext;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    private NotificationChannel channel;
    /**
     * One shared id for every post, so each update replaces the notification already shown.
     */
    private static final int notifyId = 100;
    private Notification stepNotification;
    private RemoteViews stepContentView;

    public MessageNotification(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * cancelAll removes every notification this app has posted, not only the progress one.
     */
    public void cancelNofiy() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Expects a percentage from 0 to 100, because the progress bar maximum is fixed at 100. For
     * example, percent 40 draws the bar at 40 of 100 and ends the text with "40%".
     */
    public void showUpdatePercent(int percent) {
        // A new RemoteViews is built on every call, so each notification gets a fresh layout for
        // its text and progress values.
        stepContentView = new RemoteViews(mContext.getPackageName(), R.layout.update_apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel object is built only once and then reused; the sound is set to null so
            // progress updates stay silent.
            if (channel == null) {
                channel = new NotificationChannel("1", "应用升级",
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(true);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(true);
                channel.setSound(null, null);
            }
        }
        // The builder is created only on the first call, or if no notification has been built yet.
        // Later calls reuse it and only swap in the new content view.
        if (mBuilder == null || stepNotification == null) {
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle(mContext.getString(R.string.qk_app_name))
                    .setContentText("应用更新")
                    .setTicker("升级")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis()).setOngoing(true)
                    .setChannelId("1");
            stepNotification = mBuilder.build();
        }
        mBuilder.setContent(stepContentView);
        stepNotification = mBuilder.build();

        Logger.i("DownLoadService", " showUpdatePercent percent=" + percent);

        stepContentView.setTextViewText(R.id.tvCurPerCentTxt, "正在下载...." + percent + "%");
        stepContentView.setProgressBar(R.id.pbPercent, 100, percent, false);
        // The channel is registered before notify, because on O and later a notification posted to
        // an unregistered channel id is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
            mNotificationManager.createNotificationChannel(channel);
        }
        mNotificationManager.notify(notifyId, stepNotification);
    }


}
