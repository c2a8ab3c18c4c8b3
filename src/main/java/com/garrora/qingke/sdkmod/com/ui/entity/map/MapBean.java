/*
 * Map page response holding the course labels, the course info and the course packs shown in the
 * map.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import com.garrora.qingke.sdkmod.com.ui.entity.MapCourseInfoBean;

import java.util.List;

public class MapBean {

    public MapCourseLabel course;//地图课程标签集合
    public MapCourseInfoBean courseinfo;//课程信息集合
    public List<MapCoursePack> courselist;//地图内课程包列表

}
