package com.cyvitec.tiku.util;

import com.cyvitec.tiku.core.util.sensors.SensorsAPI;

/**
 * Analytics events named by what the user opened, through the program's SensorsAPI.
 */
public class Analytics {

    public static void onEvent(String event) {
        SensorsAPI.track(event);
    }
}
