/*
 * A smaller progress record than StudyRec, with a factory that fills the identifiers and platform,
 * and a reflective getSubmitParam that puts each non-null instance field into a map sorted by
 * field name.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.TreeMap;

public class StudySubRec {

    public static final int PLATFORM_ANDROID = 1;

    public String packetid;
    public String nodeid;
    public String lessonid;
    public int minorlearntype;
    public String minorlearn;
    public int progress;
    /**
     * No initializer, unlike StudyRec: platform is 0 unless getCommStudyRec or the caller sets it,
     * and that 0 is still submitted.
     */
    public int platform;//平台 android=1

    /**
     * 获取普通的StudySubRec
     *
     */
    public static StudySubRec getCommStudyRec(String packetid, String lessonid, String nodeid) {
        StudySubRec studyRec = new StudySubRec();
        studyRec.packetid = packetid;
        studyRec.lessonid = lessonid;
        studyRec.nodeid = nodeid;
        studyRec.platform = PLATFORM_ANDROID;
        return studyRec;
    }

    /**
     * 返回反射提交所需数据
     *
     */
    public TreeMap<String, String> getSubmitParam() {
        Field[] fields = getClass().getDeclaredFields();
        // Sorted by key, so parameter order follows field names, not declaration order.
        TreeMap<String, String> param = new TreeMap<String, String>();
        if (fields == null || fields.length == 0)
            return param;

        try {
            for (Field field : fields) {
                // Skipping statics keeps the PLATFORM_ANDROID constant out of the map.
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                field.setAccessible(true);
                // Unlike StudyRec, every instance field is put with no other filtering: an unset int is sent as
                // "0", and a null String is left out.
                Object value = field.get(this);
                if (value == null)
                    continue;
                // String.valueOf gives the decimal text of a boxed int, e.g. "1" for platform, and
                // returns a String value unchanged.
                param.put(field.getName(), String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return param;
    }

}
