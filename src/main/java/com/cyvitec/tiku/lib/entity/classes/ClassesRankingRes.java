package com.cyvitec.tiku.lib.entity.classes;

public class ClassesRankingRes {

    // 商品id gid=班级id （防爆处理）,判断是否购买 isbuy：0或1
    public CLassesGoods goods;

    public ClassesRankingUser user;

    //users :{列表},nlusers:{列表 }

    public ClassesRankingActive users;

    /**
     * Same shape as users; a second ranking list.
     */
    public ClassesRankingActive nlusers;
}
