/*
 * Describes one row of the map list as a MultiItemEntity. It extends MapItemEntity with lock,
 * progress, live, learning-plan and reward state for a lesson or unit. getItemType returns the
 * inherited itemType, for which the UNIT_ constants give the values 1 to 8.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

public class SynYwListItem extends MapItemEntity implements MultiItemEntity {

    public boolean isPower;
    public boolean isFree;               //试听
    public boolean isFinish;             //是否完成
    public MapItemTitleBean topcontent; //顶部内容
    public MapItemTitleBean  middlecontent; //中部内容
    public int itemPosition; //Item的位置
    public int lstate; //锁定状态
    public String unitid; //章节id
    public int progress; //进度

    public static final int UNIT_TITLE = 1;
    public static final int UNIT_REWARD = 2;
    public static final int UNIT_NORMAL = 3;
    public static final int UNIT_LIVE = 4;
    public static final int UNIT_AI = 5;
    public static final int UNIT_SECRER_AREA = 6;
    public static final int UNIT_VIDEO = 7;
    public static final int UNIT_NULL = 8;

    /**
     * UNIT_TITLE = 1;
     * UNIT_REWARD = 2;
     * UNIT_NORMAL = 3;
     * UNIT_LIVE = 4;
     * UNIT_AI = 5;
     * UNIT_SECRER_AREA = 6;
     * UNIT_VIDEO = 7;
     * UNIT_NULL = 8;
     */
    @Override
    public int getItemType() {
        // Returns the stored value unmapped, so a row's type is whatever was assigned to itemType
        // before the row is used.
        return itemType;
    }


    public boolean isOnline;             //是否直播

    public boolean isLearnPlan;         //是否开启学习计划
    public String onlinedate;
    public boolean isTarget; //是否选课

    public String planid;

    public String warriorisopen;

    public boolean isScoreUnLock;

    public boolean isLastLesson;    //是否是单元内最后一课

    public String name;             //名字

    public String type;             //类型

    public String url;              //跳转地址/h5地址

    public long btimes;

    public MapAiLiveInfo aiLiveState; //ai课程状态
    public MapRewardInfo rewardInfo;  //动力灯信息和状态state=-1未达到条件,2达到未领取,1已经领取
}
