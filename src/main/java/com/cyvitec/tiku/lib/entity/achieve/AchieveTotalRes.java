package com.cyvitec.tiku.lib.entity.achieve;

import java.util.List;

public class AchieveTotalRes {
    // "uid":    //用户id
    public String uid;

    // "uname":   //用户名
    public String uname;

    // "onpic":    //用户头像地址
    public String onpic;

    // "done_nums": 10,    //三科已完成闯关数
    public int done_nums;

    // "all_nums":30,   //所有闯关数，语文闯关数，数学闯关数，英语闯关数之和
    public int all_nums;

    //"rank": "王者",   //成就级别
    public String rank;

    /**
     * Per-subject breakdown. done_nums and all_nums above are totals across subjects.
     */
    public List<AchieveTotalClass> list;

}
