/*
 * Serializable record of one tracked event, as saved by the cache. The constructor stamps the
 * current user id, the activity and event names, the properties as JSON text and the given time. A
 * null JSONObject is stored as "{}". The fixed serialVersionUID keeps saved files readable while
 * the field layout stays compatible.
 */
package com.cyvitec.tiku.core.util.sensors.cache;

import com.cyvitec.tiku.lib.cache.UserInfoCache;

import java.io.Serializable;

import org.json.JSONObject;

public class SensorsEvent implements Serializable {
    private static final long serialVersionUID = 489037811723331395L;
    public String uid;
    public String activityName;
    public String eventName;
    public String info;
    public long saveTimestamp;
    public SensorsEvent(String activityName, String eventName,
                        JSONObject jsonObject, long time){
        if(jsonObject==null) jsonObject = new JSONObject();
        uid = UserInfoCache.getInstance().getCurrUid();
        this.activityName = activityName;
        this.eventName = eventName;
        this.info = jsonObject.toString();
        saveTimestamp = time;
    }
}
