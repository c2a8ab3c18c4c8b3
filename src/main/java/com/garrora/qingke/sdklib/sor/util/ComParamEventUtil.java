/*
 * Builds sorted TreeMap parameter sets for Sensors analytics events from map, lesson and node
 * data, plus a new-user flag. Each builder returns null for null input. Otherwise it copies fields
 * under fixed event keys, so key order in the result is alphabetical rather than insertion order.
 */
package com.garrora.qingke.sdklib.sor.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.sor.entity.LessonSensor;
import com.garrora.qingke.sdklib.sor.entity.MapSensor;

import java.util.TreeMap;

public class ComParamEventUtil {
    /**
     * 构建神策埋点所需要的数据
     */
    public static TreeMap<String, String> getMapSensorEvent(MapSensor mapSensor) {

        // Map events use the keys packet_id and edition, while the lesson and node builders name
        // the same kind of data class_package_id and textbook.
        if (mapSensor == null) {
            return null;
        }
        TreeMap<String, String> param = new TreeMap<>();
        param.put("packet_id", mapSensor.getPackId());
        param.put("grade", mapSensor.getGrade());
        param.put("subject", mapSensor.getCid());
        param.put("edition", mapSensor.getEdition());
        param.put("businesstype", mapSensor.getBusinesstype());
        param.put("book", mapSensor.getBook());
        // String.valueOf turns the free flag into text, so a value of 1 is stored as "1".
        param.put("is_free", String.valueOf(mapSensor.getIsFree()));
        param.put("cateid",mapSensor.getCateId());
        return param;
    }

    public static TreeMap<String, String> getLessonSesorEvent(LessonSensor lessonSensor) {
        if (lessonSensor == null) {
            return null;
        }
        TreeMap<String, String> param = new TreeMap<>();
        param.put("class_package_id", lessonSensor.getPackId());
        param.put("class_period_id", lessonSensor.getLessonId());
        param.put("unit_number", lessonSensor.getUnitId());
        param.put("grade", lessonSensor.getGrade());
        param.put("subject", lessonSensor.getCid());
        param.put("textbook", lessonSensor.getEdition());
        param.put("business_type", lessonSensor.getBusinesstype());
        param.put("volume_type", lessonSensor.getBook());
        param.put("is_free", String.valueOf(lessonSensor.getIsFree()));
        return param;
    }

    /**
     * Unlike the lesson builder, this adds section_id and section_type and has no is_free entry.
     */
    public static TreeMap<String, String> getComSensorEvent(NodeBaseData data) {

        if (data == null) {
            return null;
        }
        TreeMap<String, String> param = new TreeMap<>();
        param.put("class_package_id", data.packetid);
        param.put("class_period_id", data.lessonid);
        param.put("section_id", data.nodeid);
        param.put("section_type", data.type);
        param.put("grade", data.grade);
        param.put("subject", data.cid);
        param.put("business_type", data.businesstype);
        param.put("volume_type", data.book);

        return param;
    }
    /**
     * A usertype of "1" yields the first label and any other non-empty value yields the second. An
     * empty or null usertype is logged and gives null instead of a map.
     */
    public static TreeMap<String, String> getNewUserParams(){
        String usertype = UserInfoCache.getInstance().getUser().usertype;
        if(TextUtils.isEmpty(usertype)){
            Logger.d("userinfo : usertype is null");
            return null;
        }

        TreeMap<String,String> param = new TreeMap<>();
        param.put("is_new_user", "1".equals(usertype) ? "是" : "否");
        return param;
    }

}
