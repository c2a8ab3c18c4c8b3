package com.cyvitec.tiku.libpush.wxpush;

import android.content.Context;
import android.content.Intent;

import com.cyvitec.tiku.core.api.StatisticsIntentService;
import com.cyvitec.tiku.lib.entity.GeiTuiEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

public class JiGuanReceiveMsgHandler {
    /**
     * Parses the push payload into a GeiTuiEntity, records a push statistic, then opens the page
     * for the "com.cyvitec.tiku.push.geitui" action. Any exception is caught and only printed,
     * including a parse failure or a null entity, so a bad payload opens nothing.
     */
    public static void handleMessage(Context mContext, String sMessage) {
        try {
            Logger.i("GeTuiReceiveMsgHandler", "receive sMessage content = " + sMessage);
            GeiTuiEntity geiTuiEntity = GsonUtil.GsonToBean(sMessage, GeiTuiEntity.class);
            StatisticsIntentService.pushStatis(0, geiTuiEntity.type, geiTuiEntity.taskid);
            //为了能在任何时候拉起首页跳转应用
            Intent intent = new Intent("com.cyvitec.tiku.push.geitui");
            intent.putExtra("geitui", geiTuiEntity);
            // NEW_TASK is needed because the context may be a receiver context rather than an
            // Activity. CLEAR_TOP with SINGLE_TOP lets an instance already in the task take the
            // intent instead of a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
            int type = geiTuiEntity.type;
            if (type != 1) {
                switch (type) {
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickGoToMsg(GeiTuiEntity geiTuiEntity) {
        Intent intent = new Intent("com.cyvitec.tiku.push.geitui");
        intent.putExtra("geitui", geiTuiEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
