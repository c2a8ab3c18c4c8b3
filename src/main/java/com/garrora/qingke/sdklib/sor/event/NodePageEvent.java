/*
 * Reports node-page analytics. pageOnResume starts the Sensors timer "New_mapPopupkejie" and
 * pageOnPause ends it, attaching node properties built by getStudyProgressMap, so the recorded
 * duration covers the span between the two calls; they must be paired and keep the same name.
 * studyProgress sends a separate, untimed event with the same node properties plus two progress
 * numbers. The trial-unlock and coupon methods send the shared new-user properties from
 * ComParamEventUtil under fixed names.
 */
package com.garrora.qingke.sdklib.sor.event;

import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdklib.sor.SensorsAPI;
import com.garrora.qingke.sdklib.sor.util.ComParamEventUtil;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class NodePageEvent {

    public static void pageOnResume() {
        // Starts the timer that pageOnPause ends; the two calls must use the same event name.
        SensorsAPI.trackStart("New_mapPopupkejie");
    }

    public static void pageOnPause(NodeBaseData nodeItemData) {
        // With no node data the timer is not ended by this call.
        if (nodeItemData == null) {
            return;
        }
        SensorsAPI.trackEnd("New_mapPopupkejie", getStudyProgressMap(nodeItemData));
    }

    /**
     * 创建学习进度数据
     */
    @NotNull
    private static TreeMap<String, String> getStudyProgressMap(NodeBaseData nodeItemData) {
        // A new map is built on every call, so callers can add keys without affecting other
        // events.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("subject", nodeItemData.cid);
        stringStringTreeMap.put("grade", nodeItemData.grade);
        stringStringTreeMap.put("edition", nodeItemData.edition);
        stringStringTreeMap.put("book", nodeItemData.book);
        // Here the key is "is_free", while the map-page events use "isfree".
        stringStringTreeMap.put("is_free", String.valueOf(nodeItemData.isfree));
        stringStringTreeMap.put("cateid", nodeItemData.cateid);
        stringStringTreeMap.put("type", nodeItemData.type);
        stringStringTreeMap.put("lesson_id", nodeItemData.lessonid);
        stringStringTreeMap.put("node_id", nodeItemData.nodeid);
        stringStringTreeMap.put("packet_id", nodeItemData.packetid);
        stringStringTreeMap.put("node_name", nodeItemData.title);

        // The numeric sort value becomes decimal text; for example, 3 is sent as "3".
        stringStringTreeMap.put("sort", nodeItemData.sort + "");
        stringStringTreeMap.put("templatecode", nodeItemData.templatecode);
        stringStringTreeMap.put("businesstype", nodeItemData.businesstype);
        return stringStringTreeMap;
    }

    /**
     * 新 停留时长及学习进度埋点，增加学习进度
     */
    public static void studyProgress(NodeBaseData nodeItemData, int progress, int lprogress) {
        if (nodeItemData == null) return;
        TreeMap<String, String> stringStringTreeMap = getStudyProgressMap(nodeItemData);
        // Both progress values are sent as decimal strings; for example, progress 50 becomes "50".
        stringStringTreeMap.put("progress", progress + "");
        stringStringTreeMap.put("lprogress", lprogress + "");
        SensorsAPI.track("New_mapPopupkejiejindu", stringStringTreeMap);
    }

    /**
     * 试听课解锁-购买升级连接点击事件
     */
    public static void purchaseLinkClickEvent() {
        // If no new-user properties are available, nothing is sent; the four methods below follow
        // the same pattern.
        TreeMap<String, String> params = ComParamEventUtil.getNewUserParams();
        if (params == null) return;
        SensorsAPI.track("PurchaseLinkClick", params);
    }

    /**
     * 试听课解锁-马上使用点击事件
     */
    public static void useNowClickEvent() {
        TreeMap<String, String> params = ComParamEventUtil.getNewUserParams();
        if (params == null) return;
        SensorsAPI.track("UseNowClick", params);
    }

    /**
     * 试听课解锁-退出点击事件
     */
    public static void quitClickEvent() {
        TreeMap<String, String> params = ComParamEventUtil.getNewUserParams();
        if (params == null) return;
        SensorsAPI.track("QuitClick", params);
    }

    /**
     * 优惠券弹窗点击事件
     */
    public static void couponPopupClickEvent() {
        TreeMap<String, String> params = ComParamEventUtil.getNewUserParams();
        if (params == null) return;
        SensorsAPI.track("CouponPopupClick", params);
    }

    /**
     * 试听解锁点击事件
     */
    public static void auditionUnlockClickEvent() {
        TreeMap<String, String> params = ComParamEventUtil.getNewUserParams();
        if (params == null) return;
        SensorsAPI.track("AuditionUnlockClick", params);
    }

}
