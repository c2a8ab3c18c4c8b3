/*
 * Row model for the course map list, where itemType tells a unit header from a lesson node or
 * another node kind. The static factories build rows from server beans: getItemUnit makes unit
 * headers, and getItemData makes lessons. getItemData also updates counters and countdown flags on
 * a MapCollectInfo shared by all calls, and it resolves either a live-lesson status or a local
 * challenge cooldown. copyNeedClassHour makes a trimmed copy that keeps only the lesson tree, and
 * the Parcelable methods carry a row between components.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;
import com.garrora.qingke.sdkmod.com.db.StudyDbFactory;
import com.garrora.qingke.sdkmod.com.db.dao.WarriorRoadStudyDao;
import com.garrora.qingke.sdkmod.com.db.entity.WarriorRoadStudyState;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapCourseInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapItemTitleBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonlistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.MapRewardInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.MapUnitlistBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapClassHour implements MultiItemEntity, Parcelable {
    /**
     * Values of itemType, which getItemType returns as the row's view type; getItemUnit sets
     * TYPE_UNIT and getItemData sets TYPE_CLASS_HOUR.
     */
    public static final int TYPE_UNIT = 1;//单元标题（关卡）
    public static final int TYPE_CLASS_HOUR = 2;//具体课次（小站）
    public static final int TYPE_BOX = 3;//宝箱
    public static final int TYPE_UNIT_LOCK = 5;//开课节点（马上开营）
    public int itemType;//类型 1-单元  2-课次
    public int audition;//试听状态 1可播放
    public int cid;
    public int unitid;
    /**
     * These flags stay in the server's string form and are copied unchanged from MapLessonlistBean
     * in getItemData.
     */
    public String isfinish;
    public String isfree;
    public String istarget;
    public String isonline;
    public String ispower;
    public String islearnplan;
    public String warriorisopen;
    public String courseType;// 课次的课程类型 详见CourseType
    public String id;
    public String icon;
    public String onlinedate;
    public String packetid;
    public String sort;//排序id
    public String title;
    public String unitId;//单元id
    public String type;//课次类型:"type": 10线上课,20录播课,30录音课
    public String url;//跳转说明:type 为70 跳转AI课,为60跳转直播课，为50跳转7l学习页，为30 跳转音频页，为20跳转视频页，为其他跳转articles
    public int learnlesnum;//已学习小节数量

    public String unitTitle;//单元title
    public String unitSort;//单元排序
    public String unitSubtitle;// 单元的副标题
    /**
     * Filled only for unit rows, from the unit bean's ispower.
     */
    public String cardUnityPower;//单元的试听权限

    public int userscores;// 已获得的闯关分数
    public int lockscores;// 未获得的闯关分数，也就是课次位置往回面的所有分数的总和
    public int isopenlesson; // 是否可以开课：1 --未到开课时间，点击后弹弹窗，     2--未更新教材  弹出弹窗
    public int istips;//当前节点有无浮窗 0,1(是否有浮窗)
    public int isscorelock;//是否需要展示未获得的闯关分数 0不需要    1需要展示
    /**
     * For unit rows this is the caller's unit position; for lesson rows it is the index passed to
     * getItemData.
     */
    public int unitIndex;// 当前课次的单元位置
    public String learntips;//浮窗内容

    public String templatecode;//服务器说没有值

    /**
     * getItemData counts a lesson as completed in MapCollectInfo when this value is 100 or more.
     */
    public int progress;//学习进度(0-100)
    public int nnums;//小节数

    /**
     * UI-only state that neither factory sets; it is still carried through the parcel as single
     * bytes.
     */
    public boolean isNeedExpand;//UI字段，是否需要显示箭头按钮
    public boolean isSelected;//是否选择
    public boolean isExecAnim;

    //学习地图小节完成率区间。0-59%,60-84%,85%-100%  0，1，2：红、黄、绿
    public int learnproportion;
    public MapItemTitleBean topcontent;//顶部详情

    //标签
    public MapItemTitleBean middlecontent;
    //领取按钮
    public MapRewardInfo rewardinfo;
    // 战神归来距离解锁的冷却时间
    public long warriorColdMills;
    //底部详情
    public MapCourseBottom bottomcontent;
    //记录当前的mapNodeLessonInfo
    public MapNodeLessonInfo mapNodeLessonInfo;
    //刷课中的大小节
    public LinkedHashMap<MapLabel, List<MapNodeLessonItem>> nodeList;
    // ai直播课状态信息
    public MapAiLiveInfo aiLiveState;


    public MapClassHour() {
    }

    /**
     * Builds a unit header row that fills only the unit id, title, subtitle, index and trial
     * permission, so every lesson field stays null or zero.
     */
    public static MapClassHour getItemUnit(int unitIndex, MapUnitlistBean mapUnitlistBean) {
        MapClassHour mapClassHour = new MapClassHour();
        mapClassHour.unitId = mapUnitlistBean.id;
        mapClassHour.unitTitle = mapUnitlistBean.title;
        mapClassHour.unitSubtitle = mapUnitlistBean.subtitle;
        mapClassHour.itemType = TYPE_UNIT;
        mapClassHour.unitIndex = unitIndex;
        //存储单元的试听状态(试听权限)
        mapClassHour.cardUnityPower = mapUnitlistBean.ispower;
        return mapClassHour;
    }



    /**
     * Returns null when there is no lesson tree. Otherwise it returns a new row with only url, id,
     * type, itemType and a copied nodeList, and leaves every other field at its default.
     */
    public MapClassHour copyNeedClassHour() {
        if (this.nodeList == null || this.nodeList.size() == 0) {
            return null;
        }
        MapClassHour mapClassHour = new MapClassHour();
        mapClassHour.url = url;
        mapClassHour.id = id;
        mapClassHour.type = type;
        mapClassHour.itemType = itemType;

        // The LinkedHashMap keeps labels in source order. Entries with a null or empty lesson list
        // are dropped, so a tree whose lists are all empty yields a row with an empty, non-null
        // nodeList.
        LinkedHashMap<MapLabel, List<MapNodeLessonItem>> mapLabelListMap = new LinkedHashMap<>();
        for (Map.Entry<MapLabel, List<MapNodeLessonItem>> entry : nodeList.entrySet()) {
            List<MapNodeLessonItem> lessonlist = entry.getValue();
            if (lessonlist == null || lessonlist.size() == 0) {
                continue;
            }
            List<MapNodeLessonItem> nodeLessonItemList = new ArrayList<>();
            for (MapNodeLessonItem item : lessonlist) {
                // Each lesson goes through copyNeedData and each key through copyMapLabel, so
                // every key must be non-null.
                MapNodeLessonItem needLessonItem = item.copyNeedData();
                nodeLessonItemList.add(needLessonItem);
            }
            MapLabel temp = entry.getKey().copyMapLabel();
            mapLabelListMap.put(temp, nodeLessonItemList);
        }
        mapClassHour.nodeList = mapLabelListMap;
        return mapClassHour;
    }

    /**
     * @param index      课次的位置，记录单元位置
     * @param mapLesson  课程的具体信息
     * @param courseinfo 课程等级信息
     *
     */
    public static MapClassHour getItemData(MapCollectInfo unitInfo, int index, MapLessonlistBean mapLesson, MapCourseInfoBean courseinfo) {
        // unitInfo, mapLesson and courseinfo are dereferenced without checks, so each must be
        // non-null. unitInfo is shared across the lessons of a map and gathers state from each
        // call.
        MapClassHour classHour = new MapClassHour();
        classHour.id = mapLesson.id;
        classHour.unitId = mapLesson.unitid;
        // Both sort and unitSort take the lesson's sort, and both type and courseType take its
        // type.
        classHour.unitSort = mapLesson.sort;
        classHour.sort = mapLesson.sort;
        classHour.packetid = String.valueOf(mapLesson.packetid);
        classHour.title = mapLesson.title;
        classHour.type = mapLesson.type;
        classHour.icon = mapLesson.icon;
        classHour.onlinedate = mapLesson.onlinedate;
        classHour.nnums = mapLesson.nnums;
        classHour.learnlesnum = mapLesson.learnlesnum;
        classHour.isonline = mapLesson.isonline;//线上课/线下课
        classHour.ispower = mapLesson.ispower;//课程原试听状态
        classHour.isfree = mapLesson.isfree;//课程试听状态 最新
        classHour.progress = mapLesson.progress;
        classHour.url = mapLesson.url;
        classHour.isfinish = mapLesson.isfinish;
        classHour.istarget = mapLesson.istarget;//知识点是否达标，1为达标
        classHour.islearnplan = mapLesson.islearnplan;//识点是否被教学计划覆盖，1为覆盖
        classHour.topcontent = mapLesson.topcontent;//知识点覆盖顶部详情
        classHour.middlecontent = mapLesson.middlecontent;//知识点覆盖标签
        // Score lock values and audition come from the course-level info, so every lesson built
        // with the same courseinfo gets the same values.
        classHour.lockscores = courseinfo.lockscores;//该课程解锁需要的分数
        classHour.isscorelock = courseinfo.isscorelock;//该课程是否被锁 1锁
        classHour.userscores = courseinfo.userscores;//该课程获得的分数
        classHour.unitIndex = index;//课次的位置
        classHour.isopenlesson = mapLesson.isopenlesson;//课程的开课时间
        classHour.courseType = mapLesson.type;//课次的课程类型 详见CourseType
        classHour.warriorisopen = mapLesson.warriorisopen;
        classHour.learnproportion = mapLesson.learnproportion;
        classHour.istips = mapLesson.istips;//当前节点有无浮窗
        classHour.learntips = mapLesson.learntips;//浮窗内容
        classHour.audition = courseinfo.audition;//试听状态
        classHour.itemType = TYPE_CLASS_HOUR;

        classHour.bottomcontent = mapLesson.bottomcontent;//底部文案描述

        // Each call counts one lesson, and a progress of 100 or more also counts it as completed.
        // For example, lessons with progress 100, 40 and 120 give courseHourCount 3 and
        // courseHourCompCount 2. The counters only grow here.
        unitInfo.courseHourCount++;
        if (mapLesson.progress >= 100) {
            unitInfo.courseHourCompCount++;
        }
        // Types 60 and 90 take the live branch and type 50 takes the cooldown branch; other types
        // get neither aiLiveState nor warriorColdMills.
        if (isLiveItem(mapLesson.type)) {
            MapAiLiveInfo aiLiveState = getNewMapLiveInfo(mapLesson.ailiveinfo, unitInfo);
            classHour.aiLiveState = aiLiveState;
            // This check runs after getNewMapLiveInfo and, for type 90 only, replaces the status 6
            // that state 3 produced with 5. The null check skips it when the server sent no live
            // info, because the row then holds a fresh default object.
            if (mapLesson.ailiveinfo != null && (mapLesson.ailiveinfo.state == 3) && TextUtils.equals(mapLesson.type, "90")) {
                //录播课且修课完成，映射为已结课
                aiLiveState.liveStatus = 5;
            }
        }else if (isSecrerAreaItem(mapLesson.type)) {
            // Fetches the stored challenge record for the current user, this packet id as a
            // string, and this lesson id. warriorColdMills then holds the record's ctime, which is
            // a timestamp rather than a remaining duration.
            WarriorRoadStudyState localChallenge = StudyDbFactory.getInstance()
                    .getDao(WarriorRoadStudyDao.class)
                    .getChallengeStateSync(UserInfoCache.getInstance().getCurrUid(), String.valueOf(mapLesson.packetid), mapLesson.id);
            if (localChallenge != null) {
                classHour.warriorColdMills = localChallenge.ctime;
                //30分钟内视为冷却中，拦截点击事件
                long systemTime = Math.abs(System.currentTimeMillis() - localChallenge.ctime);
                if (systemTime <= 30 * 60 * 1000) {
                    unitInfo.isStarWariorDown = true;
                }
            }
        }
        return classHour;
    }

    /**
     * Maps the server state to liveStatus in place and returns the same object it was given, so
     * mapLesson.ailiveinfo is changed too. A null input yields a new default MapAiLiveInfo with no
     * mapping, and states other than 1 to 4 keep the liveStatus they arrived with.
     */
    private static MapAiLiveInfo getNewMapLiveInfo(MapAiLiveInfo info, MapCollectInfo collectInfo) {
        if (info == null) {
            //服务端可能返回空数据
            return new MapAiLiveInfo();
        }
        if (1 == info.state) {
            //未开课
            long diffTime = info.startime - info.servertime;
            if (diffTime > 24 * 3600) {
                //超过一天
                info.liveStatus = 1;
            }else if (diffTime < 10 * 60) {
                //直播准备中
                info.liveStatus = 3;
            } else {
                //倒计时
                collectInfo.isStartLiveDown = true;
                info.liveStatus = 2;
            }
            info.liveStarDownTime = diffTime;//实时时间差，请保存更新时间防止程序结束后退后失效
        } else if (2 == info.state) {
            //直播准备中
            info.liveStatus = 4;
            // isStartLiveDown is raised only for state 2 and for state 1 with a difference from
            // 600 to 86,400 inclusive, and this method never clears it.
            collectInfo.isStartLiveDown = true;
        } else if (3 == info.state) {
            //学习中
            info.liveStatus = 6;
        } else if (4 == info.state) {
            //已经结束
            info.liveStatus = 5;
        }
        return info;
    }

    /**
     * These course-type checks use TextUtils.equals, so a null type matches none of them.
     */
    private static boolean isPureVideoItem(String courseType) {
        if (TextUtils.equals(courseType, "80")) {
            //ai直播回放课
            return true;
        }
        return false;
    }
    private static boolean isLiveItem(String courseType) {
        if (TextUtils.equals(courseType, "60") || TextUtils.equals(courseType, "90")) {
            return true;
        }
        return false;
    }
    private static boolean isAiItem(String courseType) {
        if (TextUtils.equals(courseType, "70")) {
            return true;
        }
        return false;
    }
    private static boolean isSecrerAreaItem(String courseType) {
        if (TextUtils.equals(courseType, "50")) {
            return true;
        }
        return false;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one list must
     * be mirrored at the same position in the other. nodeList and mapNodeLessonInfo are not in the
     * parcel, so a rebuilt row has both null.
     */
    protected MapClassHour(Parcel in) {
        unitId = in.readString();
        unitTitle = in.readString();
        unitSubtitle = in.readString();
        unitSort = in.readString();
        id = in.readString();
        sort = in.readString();
        packetid = in.readString();
        type = in.readString();
        itemType = in.readInt();
        unitid = in.readInt();
        title = in.readString();
        icon = in.readString();
        templatecode = in.readString();
        ispower = in.readString();
        isfree = in.readString();
        isfinish = in.readString();
        istarget = in.readString();
        islearnplan = in.readString();
        warriorisopen = in.readString();
        cid = in.readInt();
        isonline = in.readString();
        onlinedate = in.readString();
        url = in.readString();
        progress = in.readInt();
        lockscores = in.readInt();
        isscorelock = in.readInt();
        userscores = in.readInt();
        // Nested objects are written with writeParcelable and read with their own class loader, so
        // a null value comes back as null.
        topcontent = in.readParcelable(MapItemTitleBean.class.getClassLoader());
        middlecontent = in.readParcelable(MapItemTitleBean.class.getClassLoader());
        learnproportion = in.readInt();
        istips = in.readInt();
        learntips = in.readString();
        audition = in.readInt();
        courseType = in.readString();
        isopenlesson = in.readInt();
        aiLiveState = in.readParcelable(MapAiLiveInfo.class.getClassLoader());
        rewardinfo = in.readParcelable(MapRewardInfo.class.getClassLoader());
        warriorColdMills = in.readLong();
        bottomcontent = in.readParcelable(MapCourseBottom.class.getClassLoader());
        nnums = in.readInt();
        learnlesnum = in.readInt();
        unitIndex = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads as true.
        isNeedExpand = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        isExecAnim = in.readByte() != 0;
    }

    /**
     * Returns the itemType chosen by the factory as the adapter view type, for example 2 for a
     * lesson row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public static final Creator<MapClassHour> CREATOR = new Creator<MapClassHour>() {
        @Override
        public MapClassHour createFromParcel(Parcel in) {
            return new MapClassHour(in);
        }

        @Override
        public MapClassHour[] newArray(int size) {
            return new MapClassHour[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(unitId);
        dest.writeString(unitTitle);
        dest.writeString(unitSubtitle);
        dest.writeString(unitSort);
        dest.writeString(id);
        dest.writeString(sort);
        dest.writeString(packetid);
        dest.writeString(type);
        dest.writeInt(itemType);
        dest.writeInt(unitid);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(templatecode);
        dest.writeString(ispower);
        dest.writeString(isfree);
        dest.writeString(isfinish);
        dest.writeString(istarget);
        dest.writeString(islearnplan);
        dest.writeString(warriorisopen);
        dest.writeInt(cid);
        dest.writeString(isonline);
        dest.writeString(onlinedate);
        dest.writeString(url);
        dest.writeInt(progress);
        dest.writeInt(lockscores);
        dest.writeInt(isscorelock);
        dest.writeInt(userscores);
        dest.writeParcelable(topcontent, flags);
        dest.writeParcelable(middlecontent, flags);
        dest.writeInt(learnproportion);
        dest.writeInt(istips);
        dest.writeString(learntips);
        dest.writeInt(audition);
        dest.writeString(courseType);
        dest.writeInt(isopenlesson);
        dest.writeParcelable(aiLiveState, flags);
        dest.writeParcelable(rewardinfo, flags);
        dest.writeLong(warriorColdMills);
        dest.writeParcelable(bottomcontent, flags);
        dest.writeInt(nnums);
        dest.writeInt(learnlesnum);
        dest.writeInt(unitIndex);
        dest.writeByte((byte) (isNeedExpand ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isExecAnim ? 1 : 0));
    }
}
