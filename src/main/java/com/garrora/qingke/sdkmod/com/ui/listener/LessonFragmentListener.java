/*
 * A single callback that receives a MapLessonInfoBean.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;

public interface LessonFragmentListener {
    void updateLessonInfo(MapLessonInfoBean mapLessonInfoBean);
}
