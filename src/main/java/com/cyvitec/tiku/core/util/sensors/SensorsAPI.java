/*
 * Wraps the Sensors Analytics SDK in static calls. initSensorsData configures the SDK singleton:
 * server URL, upload batching, automatic page and click tracking, properties added to every event,
 * and an install event. The tracking methods pass caller arguments through
 * SensorVerifyUtil.verify, drop the event when it returns null, and hand the resulting JSON to the
 * SensorsAPIImpl singleton. When Config.isDebugSensors is set, a toast shows the event name.
 */
package com.cyvitec.tiku.core.util.sensors;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.core.util.sensors.impl.SensorsAPIImpl;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class SensorsAPI {

    public static void initSensorsData(Context context, SettingPrefHelper settingPrefHelper) {
        // A null context leaves the SDK unconfigured without raising anything.
        if (context == null) {
            return;
        }

        SensorsDataAPI.DebugMode debugMode = SensorsDataAPI.DebugMode.DEBUG_OFF;
        String serverUrl = settingPrefHelper.getSensorsUrl();
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = "https://sensors.analytics.example:8080/sa?project=default";
        } else {
            // Removes only one trailing slash, so a URL ending in "/sa/" ends in "/sa", but one
            // ending in "sa//" keeps one slash.
            if(serverUrl.endsWith("/")){
                serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
            }
        }
        SensorsDataAPI.sharedInstance().enableLog(false);
        // This three-argument sharedInstance call initializes the SDK, and the later no-argument
        // calls configure that same instance.
        SensorsDataAPI.sharedInstance(context, serverUrl,
                debugMode);
        SensorsDataAPI.sharedInstance().enableHeatMap();
        //设置累积多少个事件触发上传
        SensorsDataAPI.sharedInstance().setFlushBulkSize(60);
        //设置间隔多少时间上传事件，单位为毫秒
        SensorsDataAPI.sharedInstance().setFlushInterval(10 * 1000);

        // Comes from the Walle channel or "tx_cyvitec", so it is never empty here.
        String channel = RequestHeaderUtil.getAppMetaData(context, "UMENG_CHANNEL");
        try {
            // These values are read once here and registered as super properties, so they are
            // attached to each later event. User fields that change afterwards keep their
            // init-time values unless registered again.
            JSONObject setData = new JSONObject();
            setData.put("channelID", channel);
            setData.put("platform", "Android");// 平台
            setData.put("version", AppUtil.getVersionName(context));//当前应用版本
            setData.put("visit_channel", SensorVerifyUtil.getVisitChannel());//访问渠道
            setData.put("isTouristEvent", SensorVerifyUtil.getIsVisitorUser());// 游客
            setData.put("isPay", SensorVerifyUtil.getIsPay());// 是否收费用户
            setData.put("user_id", SensorVerifyUtil.getUserId());// 用户id
            setData.put("user_grade", SensorVerifyUtil.getUserGradeName());// 年级
            setData.put("user_vip", SensorVerifyUtil.isVip());// 是否是VIP
            SensorsDataAPI.sharedInstance().registerSuperProperties(setData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);

        SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        //采集 Fragment 页面浏览
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();

        //发送神策渠道追踪监控
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", channel);
            // $utm_source is set to "xx" only when no user id is cached; otherwise the install
            // event carries just DownloadChannel.
            if (TextUtils.isEmpty(UserInfoCache.getInstance().getCurrUid())) {
                properties.put("$utm_source", "xx");
            }
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新用户数据
     */
    public static void profile() {
        SensorsAPIImpl.getInstance().profile();
        if (Config.isDebugSensors) {
            MessageToast.showToast("profile");
        }
    }

    /**
     * 无属性的打点
     */
    public static void track(String eventName) {
        // Sends an empty map, so the event still goes through verify.
        track(eventName, new TreeMap<String, String>());
    }

    /**
     * 带属性的打点
     */
    public static void track(String eventName, @NonNull TreeMap<String, String> args) {
        // verify decides the outcome: null cancels the event, an empty object sends it with null
        // properties, and anything else sends it with those properties.
        JSONObject result = SensorVerifyUtil.verify(eventName, args);
        if (result == null) {
            return;
        }
        if (result.length() == 0) {
            SensorsAPIImpl.getInstance().track(eventName, null);
        } else {
            SensorsAPIImpl.getInstance().track(eventName, result);
        }
        if (Config.isDebugSensors) {
            MessageToast.showToast(eventName);
        }
    }

    /**
     * 时长 start
     */
    public static void trackStart(String eventName) {
        // Only delegates, with no verification and no debug toast, unlike trackEnd.
        SensorsAPIImpl.getInstance().trackStart(eventName);
    }

    /**
     * 时长  end
     */
    public static void trackEnd(String eventName, TreeMap<String, String> args) {
        // Applies the same verify rule as track before ending the timed event.
        JSONObject result = SensorVerifyUtil.verify(eventName, args);
        if (result == null) {
            return;
        }
        if (result.length() == 0) {
            SensorsAPIImpl.getInstance().trackEnd(eventName, null);
        } else {
            SensorsAPIImpl.getInstance().trackEnd(eventName, result);
        }
        if (Config.isDebugSensors) {
            MessageToast.showToast(eventName);
        }
    }

    /**
     * 获取课程基础实体类
     */
    public static SensorsCourseData getGoodsData(String goodsID, String goodsName) {
        // Passes an empty goodsDetail.
        return getGoodsData(goodsID, goodsName, "");
    }

    /**
     * 获取课程详细实体类
     */
    public static SensorsCourseData getGoodsData(String goodsID, String goodsName, String goodsDetail) {
        return SensorsAPIImpl.getInstance().getGoodsData(goodsID, goodsName, goodsDetail);
    }

    /**
     * 添加一级购物车
     */
    public static void addCourseData(List<SensorsCourseData> courseSensorList) {
        // Passes the list straight to SensorsAPIImpl.addGoodsData with no checks.
        SensorsAPIImpl.getInstance().addGoodsData(courseSensorList);
    }
}
