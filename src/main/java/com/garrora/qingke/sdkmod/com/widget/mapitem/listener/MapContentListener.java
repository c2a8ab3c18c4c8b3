/*
 * Callback contract through which map content asks its host for lessons and box gifts, reports
 * item clicks and obtains a MapSensor.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem.listener;

import com.garrora.qingke.sdklib.sor.entity.MapSensor;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

public interface MapContentListener {
    void getMapUnitWarriorLesson(String synRelationId,long unitId);
    void getUnitBoxGift(String boxState,String awardType,boolean isAll);
    void itemClickCallback(SynYwListItem item);

    MapSensor getSensor();
}
