/*
 * Plain data for one map unit: string id, titles, sort and ispower, its reward info and its lesson
 * list. Unlike its lessons, it is not Parcelable.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

/**
 * 地图list数据
 * data{
 * unitlist{
 * lessonlist[]
 * }
 * }
 */
public class MapUnitlistBean {
    public String id;
    public String title;
    public String subtitle;
    public String ispower;
    public String sort;
    public MapRewardInfo rewardinfo;
    public List<MapLessonlistBean> lessonlist;

}
