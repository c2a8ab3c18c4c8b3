package com.cyvitec.tiku.lib.entity.classes;

/**
 * Award info for a team; the state codes below are not contiguous.
 */
public class ClassesTeamAwards {

    /**
     * 奖状
     */
    public String pic;

    /**
     * 证书
     */
    public String title;
    /**
     * 成就状态 1暂未报名，2.等待审核 6.抽奖 8.暂未开班 9.抽奖结束
     */
    public int state;
}
