/*
 * Turns a course-map response into the data behind a paged map screen: one MapCollectInfo per
 * experiment label when the model has more than one label, otherwise a single one. getCourseList
 * picks the builder. It then sets each page's last-studied and selected lesson from the caller's
 * selectLastLesson map, the server's lastlearnlesson and selectlabel, and per-label records kept
 * in the Gson database, and it fixes viewpagerIndex. The builders turn units into ordered item
 * lists of unit headers, lessons and reward boxes, and update isopenlesson as they go.
 * getTopCoursePackList and getRightUnitInfos read the instance fields for the top switcher and the
 * right-hand unit list.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdkbase.wdt.switchgrade.entity.HomeGoodItem;
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapCourseInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonlistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapUnitlistBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MapZipWrapEntity {
    public List<MapCoursePack> switchCoursePacklist;// 顶部切换地图
    public MapCourseInfo mapCourseInfo;
    public List<MapCollectInfo> courseList;
    /**
     * Index of the page to show. getCourseList resets it to 0 and only the multi-page path sets it
     * again, so it is meaningful only after that call.
     */
    public int viewpagerIndex;// viewpager当前显示
    /**
     * Holds the flag from the last lesson item the builders processed. Each call to
     * setIsopenlesson overwrites it, forcing 0 under the rules there.
     */
    public int isopenlesson;

    /**
     * With no pack list this falls back to exactly one item taken from mapCourseInfo, and that
     * item stays blank when mapCourseInfo is null as well. The result is therefore never empty.
     */
    public List<HomeGoodItem> getTopCoursePackList() {
        List<HomeGoodItem> list = new ArrayList<>();
        // 切换课程包
        if (switchCoursePacklist == null || switchCoursePacklist.isEmpty()) {
            HomeGoodItem homeGoodItem = new HomeGoodItem();
            if (mapCourseInfo != null) {
                homeGoodItem.id = mapCourseInfo.id;
                homeGoodItem.title = mapCourseInfo.title;
                // grade is converted to text here, while the pack path below copies it unchanged.
                homeGoodItem.grade = mapCourseInfo.grade + "";
                homeGoodItem.isbuy = mapCourseInfo.ispower;
            }
            list.add(homeGoodItem);
            return list;
        }
        for (MapCoursePack coursePack : switchCoursePacklist) {
            HomeGoodItem homeGoodItem = new HomeGoodItem();
            homeGoodItem.id = coursePack.id;
            homeGoodItem.title = coursePack.title;
            homeGoodItem.grade = coursePack.grade;
            homeGoodItem.isbuy = coursePack.ispower;
            list.add(homeGoodItem);
        }
        return list;
    }

    /**
     * Expects model, model.unitlist and selectLastLesson to be non-null. selectLastLesson is the
     * caller's own map and gets one entry written when it is empty. selectId is the lesson the
     * caller wants selected and may be empty.
     */
    public List<MapCollectInfo> getCourseList(String operationCampaignLoadUrl, ArrayMap<MapLabel, String> selectLastLesson, String courseRecord, String selectId, MapCourseInfoBean model,
                                              MapTopButtonList mapTopButtonList) {
        List<MapCollectInfo> listdata = new ArrayList<>();
        // Labels split the map only when there are at least two; a single label is treated like
        // none.
        if (model.labellist != null && model.labellist.size() > 1) {
            listdata.addAll(muiltLabelCourse(courseRecord, selectId, model, mapTopButtonList));
        } else {
            listdata.addAll(getNoLabelCourse(model, mapTopButtonList));
        }

        //处理背景、最后一节课
        viewpagerIndex = 0;
        if (listdata.size() == 1) {//没有多实验
            MapCollectInfo mapCollectInfo = listdata.get(0);

            String lastLesson;
            MapLabel mapLabel = new MapLabel();
            // The single page is keyed by operationCampaignLoadUrl rather than by a label id.
            mapLabel.id=operationCampaignLoadUrl;

            // Picks the lesson in this order: the locally remembered one when every hour is
            // complete (courseHourCount equals courseHourCompCount); the first real lesson when
            // the server reports "0" and the page has items; otherwise the server value as given.
            if (selectLastLesson.get(mapLabel) != null && mapCollectInfo.courseHourCount == mapCollectInfo.courseHourCompCount) {
                //本地记录 && 全完成
                lastLesson = selectLastLesson.get(mapLabel);
            } else if (TextUtils.equals("0", model.lastlearnlesson) && mapCollectInfo.classHours.size() > 0) {
                //新题，从头刷一遍，直接取classhour的第一个有效
                lastLesson = getFirstCourseHour(mapCollectInfo.classHours);
            } else {
                lastLesson = model.lastlearnlesson;
            }

            // An empty selectId falls back to the last lesson, so the page selects whatever lesson
            // was found.
            if (TextUtils.isEmpty(selectId)) {
                selectId = lastLesson;
            }

            mapCollectInfo.lastLessonId = lastLesson;
            mapCollectInfo.selectedLastLessonId = selectId;

            // Only a first record is stored; an existing entry is never overwritten here.
            if (selectLastLesson.size() == 0) {
                selectLastLesson.put(mapLabel, selectId);
            }
        } else if (listdata.size() > 1) {
            // Stays empty when selectId is empty or no page contains it, and then no page with a
            // non-empty label id takes the selectId branch below.
            String viewpagerId = "";
            if (!TextUtils.isEmpty(selectId)) {
                //如果取到指定id，找到unit
                for (MapCollectInfo mapCollectInfo : listdata) {
                    // Stops at the first page holding selectId, so if ids repeat across labels the
                    // earliest label in list order wins.
                    boolean isFind = false;
                    for (MapClassHour classHour : mapCollectInfo.classHours) {
                        if (TextUtils.equals(classHour.id, selectId)) {
                            viewpagerId = mapCollectInfo.mapLabel.id;//课程归属实验
                            isFind = true;
                            break;
                        }
                    }
                    if (isFind) {
                        break;
                    }
                }
            }
            //有多实验
            for (int i = 0; i < listdata.size(); i++) {
                MapCollectInfo mapCollectInfo = listdata.get(i);
                String lastLessonId;
                String newSelectId;
                MapLabel mapLabel = new MapLabel();
                mapLabel.id = mapCollectInfo.mapLabel.id;


                // Database key per course and label: courseRecord "c1" and label "7" give "c1_7".
                // It is read and written with the same second argument, 20.
                String key=courseRecord+"_"+mapCollectInfo.mapLabel.id;


                // With lastlearnlesson "0", every page restarts at its first lesson unless it is
                // fully done and the caller's map holds a record for its label.
                if (TextUtils.equals("0", model.lastlearnlesson)) {
                    if (mapCollectInfo.courseHourCount == mapCollectInfo.courseHourCompCount && selectLastLesson.get(mapLabel) != null) {
                        //本地记录 && 全完成
                        lastLessonId = selectLastLesson.get(mapLabel);
                    } else {
                        //新题，从头刷一遍，直接取classhour的第一个有效
                        lastLessonId = getFirstCourseHour(mapCollectInfo.classHours);
                    }
                } else {
                    // Otherwise the label named by selectlabel uses the server's last lesson, and
                    // every other label uses its stored record, falling back to its first lesson.
                    if (TextUtils.equals(String.valueOf(model.selectlabel), mapCollectInfo.mapLabel.id)) {
                        lastLessonId = model.lastlearnlesson;
                    } else {
                        //优先取本地
                        GsonEntity dbEntity = CommonDbFactory.getInstance().getDao(GsonDao.class).loadOneEntity(key, 20);
                        if (dbEntity != null) {
                            lastLessonId = dbEntity.gsonContent;
                        } else {
                            lastLessonId = getFirstCourseHour(mapCollectInfo.classHours);
                        }
                    }
                }

                // Saved on every pass, so the next load of a non-selected label reads back the
                // lesson chosen now.
                CommonDbFactory.getInstance().getDao(GsonDao.class).saveOrUpdateGson(key, 20,lastLessonId);
                // Both branches can set viewpagerIndex. When the selectId page and the selectlabel
                // page differ, whichever comes later in the list decides.
                if (TextUtils.equals(viewpagerId, mapCollectInfo.mapLabel.id)) {
                    newSelectId = selectId;
                    viewpagerIndex = i;
                } else {
                    newSelectId = lastLessonId;
                    if (TextUtils.equals(String.valueOf(model.selectlabel), mapCollectInfo.mapLabel.id)) {
                        viewpagerIndex = i;
                    }
                }

                // Only the first page with a non-empty selection is recorded, and only if the
                // caller's map started empty.
                if (selectLastLesson.size() == 0 && !TextUtils.isEmpty(newSelectId)) {
                    selectLastLesson.put(mapLabel, newSelectId);
                }
                mapCollectInfo.selectedLastLessonId = newSelectId;

                mapCollectInfo.lastLessonId = lastLessonId;

            }
        }

        return listdata;
    }

    /**
     * Returns the id of the first item with itemType 2, skipping unit headers and reward boxes.
     * Returns "" for a null, empty or lesson-free list.
     */
    private String getFirstCourseHour(List<MapClassHour> classHours) {
        if (classHours == null || classHours.size() == 0) {
            return "";
        }
        for (MapClassHour classHour : classHours) {
            // 2: 课时
            if (classHour.itemType == 2) {
                return classHour.id;
            }
        }
        return "";
    }

    /**
     * Builds one page per label in labellist order and assigns each unit to the page named by its
     * first lesson's label.
     */
    private List<MapCollectInfo> muiltLabelCourse(String courseRecord, String selectId, MapCourseInfoBean model, MapTopButtonList mapTopButtonList) {
        // -1 means the page index is not found yet. The lesson loop keeps searching until it is 0
        // or more, and the value is clamped to 0 at the end.
        viewpagerIndex = -1;
        List<MapCollectInfo> listData = new ArrayList<>();
        // LinkedHashMap keeps labellist order, which both the returned page order and the position
        // count in setViewpagerIndex rely on.
        LinkedHashMap<MapLabel, MapCollectInfo> hashMap = new LinkedHashMap<>();
        for (MapLabel mapLabel : model.labellist) {
            MapCollectInfo killingInfo = new MapCollectInfo();
            killingInfo.rightUnits = new ArrayList<>();
            killingInfo.topButtonList = new ArrayList<>();
            killingInfo.classHours = new ArrayList<>();
            killingInfo.mapLabel = mapLabel;
            hashMap.put(mapLabel, killingInfo);
        }

        // A single reused lookup key. It is never put into the map, so changing its id between
        // lookups leaves the stored keys as they are.
        MapLabel key = new MapLabel();
        for (MapUnitlistBean mapUnitlistBean : model.unitlist) {
            List<MapLessonlistBean> lists = mapUnitlistBean.lessonlist;
            if (lists == null || lists.size() == 0) {
                continue;
            }
            // Units whose first lesson names a label missing from labellist are dropped entirely.
            String label = lists.get(0).label;
            key.id = label;
            MapCollectInfo killingInfo = hashMap.get(key);
            if (killingInfo == null) {
                continue;
            }

            UnitInfo rightUnitBean = getRightUnitBean(mapUnitlistBean);
            if (rightUnitBean != null) {
                killingInfo.rightUnits.add(rightUnitBean);
            }

            if (!TextUtils.isEmpty(mapUnitlistBean.title)) {
                //单元标题
                MapClassHour classHour = MapClassHour.getItemUnit(killingInfo.unitIndex, mapUnitlistBean);
                killingInfo.classHours.add(classHour);
            }

            for (int i = 0; i < lists.size(); i++) {
                //课时
                MapLessonlistBean mapLessonlistBean = lists.get(i);
                MapClassHour classHour = MapClassHour.getItemData(killingInfo, killingInfo.unitIndex, mapLessonlistBean, model);
                killingInfo.classHours.add(classHour);
                //课内页切换判断
                setIsopenlesson(classHour);

                // When lastlearnlesson is "0", the page comes from a non-zero selectlabel;
                // otherwise it comes from the label of the lesson matching lastlearnlesson. A
                // failed match leaves -1, so later lessons keep trying.
                if (viewpagerIndex < 0) {
                    if (TextUtils.equals(model.lastlearnlesson, "0")) {
                        if (model.selectlabel != 0) {
                            setViewpagerIndex(hashMap, String.valueOf(model.selectlabel));
                        }
                    } else {
                        if (TextUtils.equals(mapLessonlistBean.id, model.lastlearnlesson)) {
                            setViewpagerIndex(hashMap, mapLessonlistBean.label);
                        }
                    }
                }
            }

            //宝箱
            if (mapUnitlistBean.rewardinfo != null) {
                MapClassHour itemBox = getUnitBox(killingInfo.unitIndex, mapUnitlistBean);
                killingInfo.classHours.add(itemBox);
            }
            // unitIndex is counted separately on each label's page, so unit numbering does not run
            // across labels.
            killingInfo.unitIndex++;
        }

        viewpagerIndex = Math.max(viewpagerIndex, 0);

        // Assumes mapTopButtonList.list is non-null whenever mapTopButtonList is.
        if (mapTopButtonList != null && mapTopButtonList.list.size() > 0) {

            for (MapButtonItem mapButtonItem : mapTopButtonList.list) {
                if (mapButtonItem.labellist == null || mapButtonItem.labellist.size() == 0) {
                    continue;
                }
                // A button listing several labels is added to each of their pages; label ids with
                // no page are ignored.
                for (String id : mapButtonItem.labellist) {
                    key.id = id;
                    MapCollectInfo killingInfo = hashMap.get(key);
                    if (killingInfo == null) {
                        continue;
                    }
                    killingInfo.topButtonList.add(mapButtonItem);
                }

            }
        }
        listData.addAll(hashMap.values());
        return listData;
    }

    /**
     * Sets viewpagerIndex to the position, in insertion order, of the label whose id equals mark.
     * For labels A, B, C and mark "B" the result is 1. No match leaves viewpagerIndex unchanged.
     */
    private void setViewpagerIndex(LinkedHashMap<MapLabel, MapCollectInfo> hashMap, String mark) {
        int j = 0;
        for (MapLabel label : hashMap.keySet()) {
            if (TextUtils.equals(label.id, mark)) {
                viewpagerIndex = j;
                break;
            }
            j++;
        }
    }

    /**
     * Forces 0 for a type "50" item whose warriorisopen is "0", for an item whose isonline is "0",
     * and while the AI live state reports status 1. Otherwise it copies the item's own flag.
     */
    private void setIsopenlesson(MapClassHour mapClassHour) {
        //课内页切换判断
        if (TextUtils.equals(mapClassHour.courseType, "50") && TextUtils.equals(mapClassHour.warriorisopen, "0")) {
            isopenlesson = 0;
            return;
        }
        if (TextUtils.equals(mapClassHour.isonline, "0")) {
            isopenlesson = 0;
            return;
        }
        if (mapClassHour.aiLiveState != null && mapClassHour.aiLiveState.liveStatus == 1) {
            isopenlesson = 0;
            return;
        }
        isopenlesson = mapClassHour.isopenlesson;

    }

    //非多实验
    private List<MapCollectInfo> getNoLabelCourse(MapCourseInfoBean model, MapTopButtonList mapTopButtonList) {
        MapCollectInfo info = new MapCollectInfo();
        List<MapCollectInfo> listdata = new ArrayList<>();
        List<UnitInfo> infos = new ArrayList<>();
        List<MapClassHour> classHours = new ArrayList<>();
        int unitIndex = 0;
        for (MapUnitlistBean mapUnitlistBean : model.unitlist) {
            List<MapLessonlistBean> lists = mapUnitlistBean.lessonlist;
            if (lists == null || lists.size() == 0) {
                continue;
            }
            UnitInfo rightUnitBean = getRightUnitBean(mapUnitlistBean);
            if (rightUnitBean != null) {
                infos.add(rightUnitBean);
            }

            if (!TextUtils.isEmpty(mapUnitlistBean.title)) {
                MapClassHour classHour = MapClassHour.getItemUnit(unitIndex, mapUnitlistBean);
                classHours.add(classHour);
            }

            for (int i = 0; i < lists.size(); i++) {
                MapLessonlistBean mapLessonlistBean = lists.get(i);
                MapClassHour classHour = MapClassHour.getItemData(info, unitIndex, mapLessonlistBean, model);
                classHours.add(classHour);
                //课内页切换判断
                setIsopenlesson(classHour);

            }

            //宝箱
            if (mapUnitlistBean.rewardinfo != null) {
                MapClassHour itemBox = getUnitBox(unitIndex, mapUnitlistBean);
                classHours.add(itemBox);
            }
            unitIndex++;

        }
        info.rightUnits = infos;
        // Shares the caller's button list object itself rather than a copy, and is null when no
        // button list is given.
        info.topButtonList = mapTopButtonList != null ? mapTopButtonList.list : null;
        info.classHours = classHours;
        listdata.add(info);
        return listdata;
    }


    /**
     * Reward box item (itemType 3) placed after a unit's lessons. Its id and unitId are both the
     * unit id.
     */
    private static MapClassHour getUnitBox(int unitIndex, MapUnitlistBean mapUnitlistBean) {
        MapClassHour classHour = new MapClassHour();
        classHour.rewardinfo = mapUnitlistBean.rewardinfo;
        classHour.unitSort = mapUnitlistBean.sort;
        // 3: 单元宝箱
        classHour.itemType = 3;
        classHour.id = mapUnitlistBean.id;
        classHour.unitId = mapUnitlistBean.id;
        classHour.unitIndex = unitIndex;
        classHour.title = mapUnitlistBean.title;
        return classHour;
    }

    /**
     * Untitled units get no right-hand entry, just as the builders add a header item only for
     * titled units.
     */
    private static UnitInfo getRightUnitBean(MapUnitlistBean mapUnitlistBean) {
        if (TextUtils.isEmpty(mapUnitlistBean.title)) {
            return null;
        }
        UnitInfo info = new UnitInfo();
        info.id = mapUnitlistBean.id;
        info.name = mapUnitlistBean.title;
        info.subName = mapUnitlistBean.subtitle;
        return info;
    }

    /**
     * Returns the unit list of the page at viewpagerIndex, or null when courseList is unset or too
     * short. getCourseList does not assign courseList, so the field must be set from its result
     * first.
     */
    public List<UnitInfo> getRightUnitInfos() {
        if (courseList != null && viewpagerIndex < courseList.size()) {
            return courseList.get(viewpagerIndex).rightUnits;
        }
        return null;
    }

}
