/*
 * Analytics contract: update the user profile, send single events, and time events between start
 * and end.
 */
package com.cyvitec.tiku.core.util.sensors.api;

import org.json.JSONObject;

public interface SensorMethod {
    void profile();
    void track(String event, JSONObject properties);
    void trackStart(String event);
    void trackEnd(String event, JSONObject properties);
}
