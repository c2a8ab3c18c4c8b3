/*
 * Describes one map node, which is either a lesson or a button converted by butCovLessItem;
 * itemType records which. The label field ties the node to a MapLabel id during grouping.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;

public class MapNodeLessonItem {
    /**
     * These are the values that itemType is set to: lessons get 1 during grouping, and converted
     * buttons get 2.
     */
    public static int TYPE_LESSON = 1; //课程
    public static int TYPE_BUTTON = 2; //按钮


    public String cluster;
    public String id;
    public String errortext;
    public String icon;
    public String type;
    public String title;
    public int state;//课程进度类型：0 尚未进行，1 正在学习，2 已经考到过，3 首学已经完成
    public int progress;//课程进度百分比
    public String url;
    public int isdisplaystars;//是否展示闯关, 默认为0为不展示 （备注：只有课程里面的boss关才展示闯关，只有0和1的区别）
    public int starsnum;//闯关数
    public String starsource; //来源于 （备注：starssource为空时，不展示获得来源，starssource不为空时，展示获得来源）
    public int autoplay;
    public String playcover;
    /**
     * Holds the id of the MapLabel this node belongs to. Grouping compares it with label ids and
     * overwrites it with "-1" when there are no labels.
     */
    public String label;
    public String subtitle; //头部显示内容


    // 自定义
    public int itemType; //1，课程，2，按钮;


    /**
     * Copies only itemType, url, id, starsnum and starsource, so every other field of the copy is
     * null or 0.
     */
    public MapNodeLessonItem copyNeedData() {
        MapNodeLessonItem mapNodeLessonItem = new MapNodeLessonItem();
        mapNodeLessonItem.itemType = this.itemType;
        mapNodeLessonItem.url = this.url;
        mapNodeLessonItem.id = this.id;
        mapNodeLessonItem.starsnum = this.starsnum;
        mapNodeLessonItem.starsource = this.starsource;
        return mapNodeLessonItem;
    }

    /**
     * Fills a button node from the bean; the numeric cluster becomes text, so 16 turns into "16",
     * and itemType is set to TYPE_BUTTON.
     */
    public static MapNodeLessonItem butCovLessItem(LessonButtonBean bean) {
        MapNodeLessonItem nodeLessonItem = new MapNodeLessonItem();
        nodeLessonItem.id = bean.id;
        nodeLessonItem.icon = bean.icon;
        nodeLessonItem.url = bean.url;
        nodeLessonItem.title = bean.title;
        nodeLessonItem.type = bean.type;
        nodeLessonItem.cluster = String.valueOf(bean.cluster);
        nodeLessonItem.itemType = TYPE_BUTTON;
        return nodeLessonItem;
    }
}
