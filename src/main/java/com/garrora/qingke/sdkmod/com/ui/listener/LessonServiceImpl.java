/*
 * Finds the list position of the node whose id matches the detail's selectedNodeId.
 */
package com.garrora.qingke.sdkmod.com.ui.listener;

import android.text.TextUtils;

import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;

import java.util.List;

public class LessonServiceImpl implements LessonService {

    @Override
    public int getSelectPosition(MapLessonDetail mapLessonDetail) {
        // Null detail, null list and empty list all give 0, as does no match, so 0 cannot tell
        // "first node" from "not found".
        if (mapLessonDetail == null) {
            return 0;
        }

        List<NodelistBean> nodelist = mapLessonDetail.nodelist;
        if (nodelist == null || nodelist.isEmpty()) {
            return 0;
        }

        int size = nodelist.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            NodelistBean nodelistBean = nodelist.get(i);
            if (nodelistBean == null) {
                continue;
            }
            // Compares the id's string form, so selectedNodeId "12" matches id 12; with ids [7,
            // 12] the result is 1, and null entries are skipped.
            if (TextUtils.equals(mapLessonDetail.selectedNodeId, String.valueOf(nodelistBean.id))) {
                index = i;
                break;
            }
        }
        return index;
    }
}
