/*
 * Declares two no-argument actions and getters for a lesson id and a MapLessonInfoBean.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;

public interface LessonActivityListener {
    void finishActivity();

    void refreshCheckPointInfo();

    String getLessonId();

    MapLessonInfoBean getMapLessonInfo();
}
