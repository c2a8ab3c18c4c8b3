/*
 * Receives a MapStudyBean update and a successfully loaded list of MapButtonItemBean.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkmod.com.ui.entity.MapButtonItemBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyBean;

import java.util.List;

public interface MapCourseInfoListener {

    void updateMapCourseInfo(MapStudyBean mapStudyBean);

    void getMapButtonSuccess(List<MapButtonItemBean> butItemList);

}
