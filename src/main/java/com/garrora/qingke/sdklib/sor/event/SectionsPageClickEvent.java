/*
 * Reports a section-page button click by passing the section id, section type and click type to
 * SensorsAPI.trackEnd under the name SectionsPageButtonClick.
 */
package com.garrora.qingke.sdklib.sor.event;

import com.garrora.qingke.sdklib.sor.SensorsAPI;

import java.util.TreeMap;

public class SectionsPageClickEvent {

    /**
     * 小节页按钮点击事件（section_id,section_type,click_type）
     */
    public static void SectionsPageButtonClick(String sectionId, String sectionType, String clickType) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("section_id", sectionId);
        map.put("section_type", sectionType);
        map.put("click_type", clickType);
        SensorsAPI.trackEnd("SectionsPageButtonClick", map);
    }
}
