/*
 * Holds the pack's buttons together with its node info, and lessonItemCategory turns them into a
 * map from label to that label's nodes, kept in label order by a LinkedHashMap. The grouping
 * changes its inputs: it appends hidenode to nodelist, rewrites label fields, and removes buttons
 * with cluster 16 or 17 from buttonlist. Calling it twice on the same objects therefore appends
 * hidenode a second time.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.text.TextUtils;

import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MapNodeLessonWrap {
    public List<LessonButtonBean> buttonlist;
    public MapNodeLessonInfo lessoninfo;

    /**
     * nodeLessonInfo and its nodelist must be non-null, since both are used without a check;
     * mapNodeLessonWrap must be non-null, though its buttonlist may be null.
     */
    public static LinkedHashMap<MapLabel, List<MapNodeLessonItem>> lessonItemCategory(MapNodeLessonWrap mapNodeLessonWrap, MapNodeLessonInfo nodeLessonInfo) {

        LinkedHashMap<MapLabel, List<MapNodeLessonItem>> linkedHashMap = new LinkedHashMap<>();
        // It becomes true only when labellist has at least one entry; in that case items keep
        // their own label values.
        boolean isLabelKey = false;
        //初始化
        if (nodeLessonInfo.labellist != null && nodeLessonInfo.labellist.size() > 0) {
            for (MapLabel label : nodeLessonInfo.labellist) {
                List<MapNodeLessonItem> lessonItems = new ArrayList<>();
                linkedHashMap.put(label, lessonItems);
            }
            isLabelKey = true;
        } else {//无 label
            //模拟一个 key
            MapLabel mapLabel = new MapLabel();
            // This single fallback key collects every node and button when no labels are given.
            mapLabel.id = "-1";
            List<MapNodeLessonItem> lessonItems = new ArrayList<>();
            linkedHashMap.put(mapLabel, lessonItems);
        }
        if (nodeLessonInfo.hidenode != null) {
            nodeLessonInfo.nodelist.add(nodeLessonInfo.hidenode);
        }

        // One probe label is reused for every lookup, changing only its id; this works because
        // MapLabel equality looks at id alone.
        MapLabel mapLabel = new MapLabel();
        for (MapNodeLessonItem lessonItem : nodeLessonInfo.nodelist) {
            //没有 label 默认放入key为 "-1"的分类中
            if (!isLabelKey) {
                lessonItem.label = "-1";
            }
            mapLabel.id = lessonItem.label;
            List<MapNodeLessonItem> lessonItems = linkedHashMap.get(mapLabel);
            // An item whose label matches no key is silently left out; with labels "a" and "b", an
            // item labelled "c" lands in no list.
            if (lessonItems != null) {
                lessonItem.itemType = MapNodeLessonItem.TYPE_LESSON;
                lessonItems.add(lessonItem);
            }
        }
        List<LessonButtonBean> buttonlist = mapNodeLessonWrap.buttonlist;
        //cluster 为 16、17 的按钮移出列表，作为对应 label 的右侧按钮
        if (buttonlist != null) {
            Iterator<LessonButtonBean> iterator = buttonlist.iterator();
            LessonButtonBean buttonBean;
            while (iterator.hasNext()) {
                buttonBean = iterator.next();
                // Iterator.remove drops the button from buttonlist while looping without a
                // ConcurrentModificationException. If no label id matches, the button appears
                // nowhere in the result.
                if (buttonBean.cluster == 16 || buttonBean.cluster == 17) {
                    iterator.remove();
                    setMapLabelRightButton(buttonBean, linkedHashMap);
                } else {
                    // This writes "-1" into the button bean itself, so the caller's buttonlist
                    // holds the changed label afterwards.
                    if (!isLabelKey) {
                        //没有 label 默认放入key为 "-1"的分类中
                        buttonBean.label = "-1";
                    }
                    mapLabel.id = buttonBean.label;
                    List<MapNodeLessonItem> lessonItems = linkedHashMap.get(mapLabel);
                    if (lessonItems != null) {
                        MapNodeLessonItem lessonItem = MapNodeLessonItem.butCovLessItem(buttonBean);
                        lessonItems.add(lessonItem);
                    }
                }
            }
        }
        return linkedHashMap;
    }

    /**
     * Scans every key and sets rightButton on each label whose id matches, with TextUtils.equals
     * treating two nulls as equal; keys are unique by id, so at most one label matches. Setting
     * rightButton does not disturb the map, because hashing uses only id.
     */
    public static void setMapLabelRightButton(LessonButtonBean buttonBean, LinkedHashMap<MapLabel, List<MapNodeLessonItem>> linkedHashMap) {
        Set<MapLabel> keys = linkedHashMap.keySet();
        for (MapLabel mapLabel : keys) {
            if (TextUtils.equals(mapLabel.id, buttonBean.label)) {
                mapLabel.rightButton = buttonBean;
            }
        }
    }
}
