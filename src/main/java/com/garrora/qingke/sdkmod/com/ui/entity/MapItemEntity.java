package com.garrora.qingke.sdkmod.com.ui.entity;

/**
 * Abstract base for map items; the constant groups below share small int values, so a value only
 * has meaning alongside the field it was read from.
 */
public abstract class MapItemEntity {
    public static final int MAP_TYPE = 1;
    public static final int MAP_TYPE_LIVE_ROOM = 1;// 直播间类型
    public static final int MAP_TYPE_LIVE_BACK = 2;//直播回放类型

    public static final int PAGE_TYPE_LIVE_DETAIL = 1;//直播间详情页
    public static final int PAGE_TYPE_LIVE_UNLOCK = 2;//直播间解锁
    public static final int PAGE_TYPE_AI_DETAIL = 3; //AI非直播每日测详情页
    public static final int PAGE_TYPE_AI_UNLOCK = 4; //AI非直播每日测解锁
    public static final int PAGE_TYPE_NORMAL = 5; //通用V+正常详情跳转
    public static final int PAGE_TYPE_PUREVIDEO_UNLOCK = 6; //纯视频解锁

    public static final int PAGE_JUMP_TYPE_AI_NORMAL= 0; //通用V+正常详情跳转
    public static final int PAGE_JUMP_TYPE_AI_PRESCHOOL= 1; //点击跳转到学前

    public static final int MAP_LIVE_NOSTART_MOREONEDAY = 1;//未开始 大于一天
    public static final int MAP_LIVE_NOSTART_INONEDAY = 2;//未开始 一天内
    public static final int MAP_LIVE_NOSTART_TEN_MINUTE = 3;//未开始 10分钟内
    public static final int MAP_LIVE_GOING = 4;//直播中
    public static final int MAP_LIVE_LOOKBACK_OK = 5;//有回放地址
    public static final int MAP_LIVE_LOOKBACK_NOURL = 6;//回放地址没出

    /**
     * 第一期：1 有红点 2 没有红点
     * 第二期：0 无讲义 1有讲义 , 2...增加了 直播大奖
     * 第三期：0 无讲义 1有讲义 2 直播大奖 3回放
     */
    public int istips;

    public int audition; //1为解锁了，不需要体验，大于1需要体验！
    public int isscorelock; //1 锁住  0未锁住
    public int lockscores;
    public int userscores;
    public int isdone; // 1 完成直播 2 没完成直播
    public int isjoinback; // 1 完成直播回放 2 没完成直播回放
    public int ustate; // 是否完成报名 1 完成 2 没完成 3 没有资格
    public int rate; // 直播完成度 1,2,3
    public int itemType;
    public String pic;

    public String liveid;
    public String aiid;
    public String packetid;
    public String rurl; //回放资料包跳转地址
    public String title;
    public String stitle; //二级标题
    public String icon;
    /**
     * sort and unitSort are Strings here, while setLeftMarginPrecen takes an int.
     */
    public String sort; //1代表左侧，2代表右侧
    public String unitSort; //1代表左侧，2代表右侧
    public String lessonId;

    public String learntips; // 状态文案: 已完成 未开始 可报名 去学习 去完成
    public int isjoin; // 是否参与直播 1 参与了 2没参加，3无资格，4缺考
    public int isweekplan; // 是否有周规划 0 无 1有
    public int liveBoxIsget; // 直播报告宝箱
    public int learnproportion;
    public boolean isStudyThis=false; // 是否本周学习

    /**
     * 当前需要旋转的Margin占比的大小(0.3-0.33...)
     */
    public float leftMarginPrecen;

    /**
     * 用于属性动画 更改位置
     * @param sort
     */
    public void setLeftMarginPrecen(int sort) {
        // Maps sort to a fraction: 0 gives 0.3226, 1 gives 0.5, 2 gives 0.67333. Any other value
        // leaves the previous fraction in place.
        if (sort == 0) {
            leftMarginPrecen = 0.3226f;
        } else if (sort ==1) {
            leftMarginPrecen = 0.5f;
        } else if (sort ==2) {
            leftMarginPrecen = 0.67333f;
        }
    }

}
