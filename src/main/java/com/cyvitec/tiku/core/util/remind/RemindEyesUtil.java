/*
 * Schedules a one-shot Timer that starts an activity by its intent action after a delay taken from
 * a minutes setting, unless no user is logged in when it fires. startEyesTimer cancels any pending
 * timer first, so mTimer holds at most one, and start, close and the task's own cleanup all lock
 * on this instance.
 */
package com.cyvitec.tiku.core.util.remind;

import android.content.Intent;
import android.text.TextUtils;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

import java.util.Timer;
import java.util.TimerTask;

public class RemindEyesUtil {

    private Timer mTimer;

    SettingPrefHelper settingPrefHelper;

    public RemindEyesUtil(SettingPrefHelper settingPrefHelper){
        this.settingPrefHelper = settingPrefHelper;
    }

    public synchronized void startEyesTimer() {

        closeEyesTimer();
        // A setting of -1 gives -1 and 0 gives 0, so both return without scheduling, while "20"
        // gives 1,200,000 ms. A non-numeric setting makes parseLong throw.
        long eyesDelayTimes = getEyesDelayTimes(Long.parseLong(settingPrefHelper.getEyeCareTimeBindUser()));
        if (eyesDelayTimes <= 0) {
            return;
        }
        final Timer timer = new Timer();
        mTimer = timer;
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                if (TextUtils.isEmpty(UserInfoCache.getInstance().getCurrUid())) {
                    synchronized (RemindEyesUtil.this) {
                        // Clears the field only if no newer timer has replaced this one in the
                        // meantime.
                        if (mTimer == timer) {
                            mTimer = null;
                        }
                    }
                    timer.cancel();
                    return;
                }
                Intent intent = new Intent("com.cyvitec.tiku.eyes.remind");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                StaticContext.getContext().startActivity(intent);
            }
        }, eyesDelayTimes);
    }

    /**
     * 关闭护眼定时器
     */
    public synchronized void closeEyesTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 计算护眼延时时间（毫秒）
     *
     * @param time 分钟数，-1:不设置定时器。
     */
    public long getEyesDelayTimes(long time) {
        long delayTimes;
        if (time == -1) {
            delayTimes = -1L;
        } else {
            delayTimes = time * 60 * 1000L;
        }
        return delayTimes;
    }
}
