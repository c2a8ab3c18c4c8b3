/*
 * Sets course and lesson ids, passes a position with a UnitInfo list, sets a title by position,
 * and reports the selected page.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;

import java.util.List;

public interface MapFragConActListener {
    void setCurLastLesson(String courseId, String lessonId);

    void setActivityRightUnitList(int position, List<UnitInfo> unitList);

    void setRightUnitTitle(int position);

    int getCurSelectedPage();
}
