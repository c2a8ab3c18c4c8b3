/*
 * Static entry points for Sensors Data analytics: initSensorsData sets up the SDK's shared
 * instance, and the other methods pass login, profile and event calls to the SensorsAPIImpl
 * singleton. track and trackEnd first run their TreeMap through SensorVerifyUtil.verify. A null
 * result drops the event, and an empty result is sent as null properties. When ExtraConfig reports
 * sensor debug mode, init turns on SDK logging with DEBUG_AND_TRACK, and track and profile show a
 * toast for each call.
 */
package com.garrora.qingke.sdklib.sor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.impl.SensorsAPIImpl;
import com.garrora.qingke.sdklib.sor.util.SensorVerifyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 神策
 */
public class SensorsAPI {

    /**
     * 初始化神策平台
     */
    public static void initSensorsData(String server_url, String
            channel) {
        // The one debug flag sets both the SDK mode and the log switch, so logging is on exactly
        // when DEBUG_AND_TRACK is used.
        SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
        if (ExtraConfig.isSensorIsDebug()) {
            debugMode = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;//开启debug模式
            SensorsDataAPI.sharedInstance().enableLog(true);
        } else {
            SensorsDataAPI.sharedInstance().enableLog(false);
        }
        Logger.i("SensorsAPI", "initSensorsData isdebug=" + debugMode);

        //神策初始化
        SensorsDataAPI.sharedInstance(
                ApplicationContextProvider.getApplicationContext(),                               //传入 Context，建议使用 Application Context。
                server_url,             //配置数据接收的地址。
                debugMode);                            //配置 debug 模式。

        SensorsDataAPI.sharedInstance()
                .enableHeatMap(); // 开启点击图
        // Batching settings: upload once 60 events are queued, or every 10000 ms (10 s).
        SensorsDataAPI.sharedInstance().setFlushBulkSize(60);
        SensorsDataAPI.sharedInstance().setFlushInterval(10000);

        try {
            // Platform, app version code and channel are registered as super properties, so the
            // SDK adds them to later events. A JSON failure is only printed, and the rest of init
            // still runs.
            JSONObject cfgjson = new JSONObject();
            cfgjson.put("platform", "Android");//操作系统(Andriod)
            cfgjson.put("versionID", AppUtil.getVersionCode(ApplicationContextProvider.getApplicationContext()));//版本号
            cfgjson.put("channelID", channel);//渠道号
            SensorsDataAPI.sharedInstance().registerSuperProperties(cfgjson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Automatic tracking covers only these four types, and every other auto-track type stays
        // off.
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

        // Adds page views for fragments as well as for activities.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        //推广渠道统计 start

        try {
            // The install event always carries the channel as DownloadChannel. $utm_source is
            // added only when the cached current uid is null or empty, as TextUtils.isEmpty treats
            // both the same way.
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", channel);
            if (TextUtils.isEmpty(UserInfoCache.getInstance().getCurrUid())) {
                properties.put("$utm_source", "xx");//外部渠道 DownloadChannel作为内部渠道
            }

            // Records the install under the event name AppInstall. Any exception here is caught,
            // so initSensorsData still returns normally.
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //推广渠道统计 end
    }

    /**
     * 神策登录
     *
     * @param loginId
     */
    public static void login(String loginId) {
        SensorsAPIImpl.getInstance().sensorLogin(loginId);
    }

    /**
     * 神策用户属性设置接口
     */
    public static void profile() {
        // Delegates first, then shows a toast reading profile, but only in debug mode.
        SensorsAPIImpl.getInstance().profile();
        if (ExtraConfig.isSensorIsDebug()) {
            MessageToast.showToast("profile");
        }
    }

    /**
     * 神策事件埋点没有属性参数的方法
     *
     * @param activityName 事件名称
     */
    public static void track(String activityName) {
        // Passes an empty TreeMap rather than null, because the two-argument overload marks its
        // map NonNull.
        track(activityName, new TreeMap<String, String>());
    }

    /**
     * 神策事件埋点
     *
     * @param activityName 事件名称
     * @param properties   属性参数
     */
    public static void track(String activityName, @NonNull TreeMap<String, String> properties) {
        // A null from verify returns at once, with no call to the implementation and no toast. An
        // empty object is sent as null rather than as {}.
        JSONObject jsonObject = SensorVerifyUtil.verify(activityName, properties);
        if (jsonObject == null) return;
        if (jsonObject.length() == 0) {
            SensorsAPIImpl.getInstance().track(activityName, null);
        } else {
            SensorsAPIImpl.getInstance().track(activityName, jsonObject);
        }
        if (ExtraConfig.isSensorIsDebug()) {
            MessageToast.showToast(activityName);
        }

    }

    /**
     * 表示进入某页面或某操作
     *
     * @param activityName 事件名称
     */
    public static void trackStart(String activityName) {
        // Unlike track and trackEnd, this passes the name to the implementation without running
        // verify.
        SensorsAPIImpl.getInstance().trackStart(activityName);
    }

    /**
     * 表示在某页面或功能中完成某任务
     *
     * @param activityName 事件名称
     * @param properties   属性参数
     */
    public static void trackEnd(String activityName, TreeMap<String, String> properties) {
        // Uses the same verify gate and null-for-empty rule as track, but shows no debug toast.
        JSONObject jsonObject = SensorVerifyUtil.verify(activityName, properties);
        if (jsonObject == null) return;
        if (jsonObject.length() == 0) {
            SensorsAPIImpl.getInstance().trackEnd(activityName, null);
        } else {
            SensorsAPIImpl.getInstance().trackEnd(activityName, jsonObject);
        }
    }
}
