/*
 * Sends analytics events for the snake-map home page. Each method starts from the shared lesson
 * property map that ComParamEventUtil builds from a LessonSensor, adds any event-specific keys,
 * and passes the map to SensorsAPI.track under a fixed event name.
 */
package com.garrora.qingke.sdklib.sor.event;

import com.garrora.qingke.sdklib.sor.SensorsAPI;
import com.garrora.qingke.sdklib.sor.entity.LessonSensor;
import com.garrora.qingke.sdklib.sor.util.ComParamEventUtil;

import java.util.TreeMap;

public class LessonPageEvent {
    /**
     * 蛇形图首页-渲染结束埋点
     */
    public static void mapLoadEndEvent(LessonSensor lessonSensor) {
        TreeMap<String, String> stringStringTreeMap = ComParamEventUtil.getLessonSesorEvent(lessonSensor);
        // When the shared builder gives no map, no event is sent at all.
        if (stringStringTreeMap == null) {
            return;
        }
        SensorsAPI.track("SnakePageShow", stringStringTreeMap);
    }

    /**
     * 蛇形图首页-小节点点击埋点
     */
    public static void LessonNodeClick(LessonSensor lessonSensor, String sectionId, String section_type) {
        TreeMap<String, String> stringStringTreeMap = ComParamEventUtil.getLessonSesorEvent(lessonSensor);
        if (stringStringTreeMap == null) {
            return;
        }
        // These two keys are added to the shared lesson properties, overwriting any existing entry
        // with the same name.
        stringStringTreeMap.put("section_id", sectionId);
        stringStringTreeMap.put("section_type", section_type);
        SensorsAPI.track("SnakePageSectionsClick", stringStringTreeMap);
    }

    /**
     * 蛇形图首页-右侧功能块点击埋点
     */
    public static void lessonPageRightFunClick(LessonSensor lessonSensor, String functionIcon) {
        TreeMap<String, String> stringStringTreeMap = ComParamEventUtil.getLessonSesorEvent(lessonSensor);
        if (stringStringTreeMap == null) {
            return;
        }
        // The icon value is sent as given, with no check for null or empty.
        stringStringTreeMap.put("function_icon", functionIcon);
        SensorsAPI.track("SnakePageFunctionClick", stringStringTreeMap);
    }
}
