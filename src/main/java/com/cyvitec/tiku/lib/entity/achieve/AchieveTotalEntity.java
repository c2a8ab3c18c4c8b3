package com.cyvitec.tiku.lib.entity.achieve;

/**
 * The sample values show id as a number, but it is held as a String.
 */
public class AchieveTotalEntity {

    // "id": 12,   //成就id
    public String id;

    // "title": "元宵节特殊成就",   //成就标题
    public String title;

    // "pic":"",   //成就图标
    public String pic;

    // "tname": "第一关",    //关卡名
    public String tname;

    // "progress": 80,   //成就进度百分比
    public int progress;

    // "cid": "1",   //学科
    public String cid;

    // "cname": "语文",    //学科名
    public String cname;

    // "rank": "王者",   //成就级别，
    public String rank;

    // "done_nums": 10,    //已完成闯关数
    public int done_nums;

    // "all_nums":30,   //所有闯关数，语文闯关数，数学闯关数，英语闯关数之和
    public int all_nums;

    // "uid":    //用户id
    public String uid;

    // "uname":   //用户名
    public String uname;

    // "onpic":    //用户头像地址
    public String onpic;

    // "type":  3 成就 0 完成 1 进行中 2未开始
    public int type;

    /**
     * 0 完成 1 进行中 2未开始 3 成就
     */
    public int getType() {
        // Returns the raw type: 0 done, 1 in progress, 2 not started, 3 achievement.
        return type;
    }
}
