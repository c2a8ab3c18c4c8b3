/*
 * Shows an eye-rest reminder that closes itself when a 60000 ms timer fires or when tvMyKnow is
 * tapped; the back key does nothing. The message fills in the eye-care minutes stored by
 * SettingPrefHelper, or shows a plain text when that value is "-1". On destroy it cancels its own
 * timer and then calls remindEyesUtil.startEyesTimer.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * 描述:护眼提醒，显示一分钟后自动关闭
 */

public class RemindEyesActivity extends BaseCommonActivity<CommonePresenter> {
    private Timer mTimer;
    /**
     * %s receives the stored minute string unchanged, e.g. "30" is placed into the sentence as 30.
     */
    private String remindText = "您已学习%s分钟了，起身休息一下吧~";
    @Inject
    RemindEyesUtil remindEyesUtil;
    private int delayTimes;

    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, RemindEyesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        // Picks the landscape or portrait layout; any other orientation value returns 0.
        int orientation = getResources().getConfiguration().orientation;
        int res = 0;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                res = R.layout.activity_remind_eyes_land;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                res = R.layout.activity_remind_eyes;
                break;
        }
        return res;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        // The timer starts before the text is set, so the one-minute count begins as soon as init
        // runs.
        startEyesTimer();
        String eyeCareTimeBindUser = SettingPrefHelper.getInstance().getEyeCareTimeBindUser();
        // "-1" selects the plain message instead of the minute count.
        if (!TextUtils.equals("-1", eyeCareTimeBindUser)) {
            ((TextView) findViewById(R.id.text2)).setText(String.format(remindText, eyeCareTimeBindUser));
        } else {
            ((TextView) findViewById(R.id.text2)).setText("起来休息一下");
        }

        findViewById(R.id.tvMyKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
    }

    public void startEyesTimer() {
        // delayTimes is always 60000 here, so the -1 check below does not return.
        delayTimes = 60000;
        if (delayTimes == -1) {
            return;
        }
        // Cancels any earlier timer first, so repeated calls leave only one pending finish.
        closeEyesTimer();
        mTimer = new Timer();
        // The TimerTask runs on the Timer's own background thread, and finish is called from that
        // thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, delayTimes);
    }

    private void closeEyesTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Only the tvMyKnow button or the timer can close the reminder.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps a pending task from calling finish after destroy. The util's
        // timer is then started again.
        closeEyesTimer();
        remindEyesUtil.startEyesTimer();
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
