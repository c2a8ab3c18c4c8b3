/*
 * Parses a push payload from JSON into a GeiTuiEntity, reports it to statistics, then routes it by
 * type. Type 1 becomes a notification only when no activity is counted in the foreground (appCount
 * is 0) and push is enabled. Types 4 and 5 open GeTuiDialogActivity when the app is in the
 * foreground and the current screen is not PayOnlineActivity; otherwise they post a notification,
 * and type 5 only does so when push is enabled. Type 99 calls replaceDomain. Unknown types are
 * only counted.
 */
package com.cyvitec.tiku.libpush.push;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;

public class GeTuiReceiveMsgHandler {
    
     public static void handleMessage(String sMessage) {
        try {
            Logger.i("GeTuiReceiveMsgHandler","receive sMessage content = "+ sMessage);
            GeiTuiEntity geiTuiEntity = GsonUtil.GsonToBean(sMessage, GeiTuiEntity.class);
            // Reporting happens before the switch, so every parsed message is counted, including
            // unknown types and ones that end up showing nothing.
            StatisticsIntentService.pushStatis(0, geiTuiEntity.type, geiTuiEntity.taskid);
            // Can be null here, and every branch checks for that; with a null application, types
            // 1, 5 and 99 do nothing, while type 4 still posts a notification.
            QkBaseApplication application = (QkBaseApplication) QkBaseApplication.getContext();
            switch (geiTuiEntity.type){
                case 1 :
                    //如果应用在前台则不处理
                    if ( null != application && application.appCount > 0 ) {
                        return;
                    }else if (null != application && application.setting.getPushEnable()) {
                        GeiTuiNotification.getInstance().showNotify(geiTuiEntity);
                    }
                    break;

                case 4 :
                    //应用在前台且当前页面不是支付页时弹出对话框
                    if ( null != application && application.appCount > 0 ) {
                        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                        // Only the simple class name is compared, so any activity class named
                        // PayOnlineActivity in any package blocks the dialog.
                        if (null != activity && !TextUtils.equals(activity.getClass().getSimpleName(),"PayOnlineActivity")) {
                            GeTuiDialogActivity.actionLaunch(application.getApplicationContext(),geiTuiEntity);
                            return;
                        }
                    }
                    // Unlike type 5, this fallback ignores the push-enabled setting.
                    GeiTuiNotification.getInstance().showNotify(geiTuiEntity);
                    break;

                case 5:
                    //应用在前台且当前页面不是支付页时弹出对话框
                    if ( null != application && application.appCount > 0 ) {
                        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                        if (null != activity && !TextUtils.equals(activity.getClass().getSimpleName(),"PayOnlineActivity")) {
                            GeTuiDialogActivity.actionLaunch(application.getApplicationContext(),geiTuiEntity);
                            return;
                        }
                    }
                    if (null != application && application.setting.getPushEnable()) {
                        GeiTuiNotification.getInstance().showNotify(geiTuiEntity);
                    }
                    break;

                case 99:
                    if ( null != application) {
                        application.replaceDomain();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
