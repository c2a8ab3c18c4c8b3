/*
 * Shared page-name constants used as tracking values.
 */
package com.cyvitec.tiku.core.util.sensors.cosntant;

public interface SensorsPage {
    String VIPCOURSEPAGE = "VipCoursePage";//VIP课程播放页
}
