/*
 * Sends analytics events for the map page and the newer map page. Most methods build a fresh
 * TreeMap from a MapSensor's getters plus the call's arguments; mapLessonClick and
 * mapRightFunClick instead start from ComParamEventUtil.getMapSensorEvent. Every method ends with
 * SensorsAPI.track, so it records a single event and starts no timer. TreeMap keeps its keys
 * sorted, so the order of the put calls has no effect on the map's contents.
 */
package com.garrora.qingke.sdklib.sor.event;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.sor.SensorsAPI;
import com.garrora.qingke.sdklib.sor.entity.MapSensor;
import com.garrora.qingke.sdklib.sor.util.ComParamEventUtil;

import java.util.TreeMap;

public class MapPageEvent {
    /**
     * 地图页-渲染结束埋点
     */
    public static void mapLoadEndEvent(MapSensor mapSensor) {
        // A null sensor sends nothing.
        if (mapSensor == null) return;
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("packet_id", mapSensor.getPackId());
        stringStringTreeMap.put("grade", mapSensor.getGrade());
        // The "subject" key takes its value from getCid in every method of this class.
        stringStringTreeMap.put("subject", mapSensor.getCid());
        stringStringTreeMap.put("edition", mapSensor.getEdition());
        stringStringTreeMap.put("businesstype", mapSensor.getBusinesstype());
        stringStringTreeMap.put("book", mapSensor.getBook());
        // String concatenation turns the isfree value into its text form.
        stringStringTreeMap.put("isfree", mapSensor.getIsFree() + "");
        stringStringTreeMap.put("cateid", mapSensor.getCateId());
        SensorsAPI.track("MapPopup", stringStringTreeMap);
    }


    /**
     * 地图页-课节流程节点点击埋点
     */
    public static void mapLessonNodeItemClick(MapSensor mapSensor, String type, String lesson_id, String node_id, String node_name, String sort) {
        // This event carries both lesson-level and node-level ids; sort is passed through as text.
        if (mapSensor == null) return;
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("grade", mapSensor.getGrade());
        stringStringTreeMap.put("edition", mapSensor.getEdition());
        stringStringTreeMap.put("book", mapSensor.getBook());
        stringStringTreeMap.put("isfree", mapSensor.getIsFree() + "");
        stringStringTreeMap.put("cateid", mapSensor.getCateId());
        stringStringTreeMap.put("type", type);
        stringStringTreeMap.put("lesson_id", lesson_id);
        stringStringTreeMap.put("node_id", node_id);
        stringStringTreeMap.put("packet_id", mapSensor.getPackId());
        stringStringTreeMap.put("subject", mapSensor.getCid());
        stringStringTreeMap.put("node_name", node_name);
        stringStringTreeMap.put("sort", sort);
        SensorsAPI.track("MapPopupkejie", stringStringTreeMap);
    }


    /**
     * 地图页-课节右侧功能按钮点击埋点
     */
    public static void mapLessonNodeBtnItemClick(MapSensor mapSensor, String type, String unit_id) {
        // Shares the event name MapPopupkejie with mapLessonNodeItemClick but carries unit_id in
        // place of the lesson and node keys. It also omits cateid.
        if (mapSensor == null) return;
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("subject", mapSensor.getCid());
        stringStringTreeMap.put("grade", mapSensor.getGrade());
        stringStringTreeMap.put("edition", mapSensor.getEdition());
        stringStringTreeMap.put("book", mapSensor.getBook());
        stringStringTreeMap.put("packet_id", mapSensor.getPackId());
        stringStringTreeMap.put("isfree", mapSensor.getIsFree() + "");
        stringStringTreeMap.put("type", type);
        stringStringTreeMap.put("unit_id", unit_id);
        SensorsAPI.track("MapPopupkejie", stringStringTreeMap);
    }

    /**
     * 新地图页-课节流程节点点击埋点
     */
    public static void newMapLessonClick(MapSensor mapSensor, String lessonId, String unitId, String type) {
        // Builds the same base keys as the methods above without cateid, and reports under
        // MapPopupKs.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("subject", mapSensor.getCid());
        stringStringTreeMap.put("grade", mapSensor.getGrade());
        stringStringTreeMap.put("edition", mapSensor.getEdition());
        stringStringTreeMap.put("packet_id", mapSensor.getPackId());
        stringStringTreeMap.put("book", mapSensor.getBook());
        stringStringTreeMap.put("isfree", mapSensor.getIsFree() + "");
        stringStringTreeMap.put("type", type);
        stringStringTreeMap.put("unit_id", unitId);
        stringStringTreeMap.put("lesson_id", lessonId);
        SensorsAPI.track("MapPopupKs", stringStringTreeMap);
    }

    /**
     * 新地图页-宝箱点击埋点
     */
    public static void mapBoxItemClick(MapSensor mapSensor, String unitId) {
        // Reports a box click per unit under MapPopupBX, using only the sensor's base keys plus
        // unitId.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("subject", mapSensor.getCid());
        stringStringTreeMap.put("grade", mapSensor.getGrade());
        stringStringTreeMap.put("edition", mapSensor.getEdition());
        stringStringTreeMap.put("book", mapSensor.getBook());
        stringStringTreeMap.put("isfree", mapSensor.getIsFree() + "");
        stringStringTreeMap.put("packet_id", mapSensor.getPackId());
        stringStringTreeMap.put("unit_id", unitId);
        SensorsAPI.track("MapPopupBX", stringStringTreeMap);
    }

    /**
     * 新地图页-上方按钮点击
     */
    public static void newMapTopButtonCLick(String type, String packetId, String title, String grade, String book) {
        // Takes every value from the arguments and uses no MapSensor, so it can be called without
        // one.
        TreeMap<String, String> stringStringTreeMap = new TreeMap<>();
        stringStringTreeMap.put("title", title);
        stringStringTreeMap.put("packet_id", packetId);
        stringStringTreeMap.put("type", type);
        stringStringTreeMap.put("grade", grade);
        stringStringTreeMap.put("book", book);
        SensorsAPI.track("MapPopupkongjian", stringStringTreeMap);
    }

    /**
     * 地图页-课节流程节点点击埋点
     */
    public static void mapLessonClick(MapSensor mapSensor, String id, String unit_number_type, String unitNumber, String
            session_number) {
        // If the shared map builder returns null, the method returns without sending anything.
        TreeMap<String, String> stringStringTreeMap = ComParamEventUtil.getMapSensorEvent(mapSensor);
        if (stringStringTreeMap == null) {
            return;
        }
        stringStringTreeMap.put("class_period_id", id);
        stringStringTreeMap.put("unit_number", unitNumber);
        stringStringTreeMap.put("unit_number_type", unit_number_type);
        // TextUtils.isEmpty is true for both null and "", so the unit_serial_number key is left
        // out of the map entirely rather than sent empty.
        if (!TextUtils.isEmpty(session_number)) {
            stringStringTreeMap.put("unit_serial_number", session_number);
        }
        SensorsAPI.track("MapPagePeriodClick", stringStringTreeMap);
    }

    /**
     * 地图页-右侧功能块点击埋点
     */
    public static void mapRightFunClick(MapSensor mapSensor, String functionIcon) {
        // This method uses the same shared map and null check as mapLessonClick, adding only the
        // clicked icon.
        TreeMap<String, String> stringStringTreeMap = ComParamEventUtil.getMapSensorEvent(mapSensor);
        if (stringStringTreeMap == null) {
            return;
        }
        stringStringTreeMap.put("function_icon", functionIcon);
        SensorsAPI.track("MapPopupKsbg", stringStringTreeMap);
    }
}
