/*
 * Maps a MapLessonDetail to an int position.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;

public interface LessonService {
    int getSelectPosition(MapLessonDetail mapLessonDetail);
}
