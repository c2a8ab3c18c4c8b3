/*
 * Callbacks for a nested list: a tap on a label's right side, and a tap on an item identified by
 * its outer and inner positions.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapNodeLessonItem;

public interface MapListInListItemClick {

    void ItemLabelRightClick(LessonButtonBean labelBean);
    void listInListItemClick(int listPosition, int itemPosition, MapNodeLessonItem item);
}
