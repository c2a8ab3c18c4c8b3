/*
 * Holds a study progress record and turns it into request parameters by reflection.
 * getCommStudyRec fills the common identifiers and the last status. getSubmitParam walks the
 * declared fields and builds a map, sorted by name, of their non-empty String and int values.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class StudyRec {

    public static final int PLATFORM_ANDROID = 1;

    public String packetid;
    public String nodeid;
    public String lessonid;
    public int laststatus;
    public int mainlearntype;
    public String mainlearn;
    public int minorlearntype;
    public String minorlearn;
    public int progress;
    /**
     * Still submitted: getSubmitParam keeps every int, so an unset rtype goes out as "0".
     */
    @Deprecated
    public int rtype;
    /**
     * Every instance starts at PLATFORM_ANDROID, and since ints are always kept, platform is
     * always present in getSubmitParam's result.
     */
    public int platform = PLATFORM_ANDROID;//平台 android=1

    public Map<String,String> extraInfo;//额外扩展数据（键值对），不参与getSubmitParam

    /**
     * 获取普通的StudyRec
     *
     */
    public static StudyRec getCommStudyRec(String packetid, String lessonid, String nodeid, int laststatus) {
        StudyRec studyRec = new StudyRec();
        studyRec.packetid = packetid;
        studyRec.lessonid = lessonid;
        studyRec.nodeid = nodeid;
        studyRec.platform = PLATFORM_ANDROID;
        studyRec.laststatus = laststatus;
        return studyRec;
    }

    /**
     * 返回反射提交所需数据
     *
     */
    public TreeMap<String, String> getSubmitParam() {
        // getClass() is the runtime class, so on a subclass only the subclass's own declared
        // fields are read and the fields declared here are skipped.
        Field[] fields = getClass().getDeclaredFields();
        // A TreeMap orders keys by name, e.g. lessonid comes before nodeid, which comes before
        // packetid.
        TreeMap<String, String> param = new TreeMap<String, String>();
        if (fields == null || fields.length == 0)
            return param;

        try {
            for (Field field : fields) {
                field.setAccessible(true);
                //过滤掉extraInfo字段
                if (Modifier.isStatic(field.getModifiers()) || TextUtils.equals("extraInfo", field.getName())) {
                    continue;
                }
                // Only String values and boxed ints are turned into text. Any other type gives an
                // empty string and is dropped, and so does a null or empty String. An int always
                // gives non-empty text, e.g. progress 0 becomes "0".
                Object value = field.get(this);
                String strValue="";
                if(value instanceof String){
                    strValue = (String)value;
                }else if( value instanceof Integer){
                    strValue = value.toString();
                }
                if (!TextUtils.isEmpty(strValue))
                    param.put(field.getName(), strValue);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return param;
    }

}
