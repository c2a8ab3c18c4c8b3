/*
 * Int codes stored in SettingTemplate.type, ranging from 2 to 6.
 */
package com.cyvitec.tiku.lib.entity;

public interface SettingType {
    int TYPE_ARROW = 3;
    int TYPE_TOGGLE = 2;
    int TYPE_SEPERATOR = 4;
    int TYPE_LINE = 5;
    int TYPE_DETAIL_TEXT = 6;
}
