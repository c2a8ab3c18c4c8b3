/*
 * Serializable record of one cached event, holding the activity and event names, the properties as
 * JSON text and the save time. A null JSONObject is stored as the text of an empty object, and
 * every event gets the same fixed uid.
 */
package com.garrora.qingke.sdklib.sor.cache;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 功能描述: 神策事件类
 */
public class SensorsEvent implements Serializable {


    private static final long serialVersionUID = 489037811723331395L;
    public String activityName;
    public String eventName;
    public String info;
    public long saveTimestamp;
    public String uid;

    public SensorsEvent(String activityName, String eventName, JSONObject jsonObject, long saveTimestamp) {
        if(jsonObject == null){
            jsonObject = new JSONObject();
        }
        this.uid = "123456";
        this.activityName = activityName;
        this.eventName = eventName;
        this.info = jsonObject.toString();
        this.saveTimestamp = saveTimestamp;
    }

}
