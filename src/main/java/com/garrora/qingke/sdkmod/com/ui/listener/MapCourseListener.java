/*
 * Provides a MapStudyBean, a course request by id, an action and a boolean query.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkmod.com.ui.entity.MapStudyBean;

public interface MapCourseListener {

    MapStudyBean getMapStudyInfo();

    void getCourseInfo(String courseId, boolean delay);

    void finishActivity();

    boolean isVisiable();
}
