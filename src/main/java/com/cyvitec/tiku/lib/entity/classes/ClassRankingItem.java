package com.cyvitec.tiku.lib.entity.classes;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

/**
 * "uname":    //名字
 * "progress": 10,     //勇者进度
 * "uid":    //用户id
 * "achieve": 2,     //闯关数
 * "tname": "关卡名",    //关卡名
 * "credits": 3000      //经验值
 * "onpic":    //头像
 * "isremind": 1       //是否催我加入
 */
public class ClassRankingItem implements MultiItemEntity {

    public String uname;

    public int progress;

    public String uid;

    public int achieve;

    public String tname;

    public int credits;

    public String onpic;

    public int isremind;

    /**
     * Not listed in the payload note above; defaults to false.
     */
    public boolean isShowLine;
    //0 已加入班级，未关卡
    //1 已加入班级，已有关卡
    //2 未加入班级
    public int type;

    @Override
    public int getItemType() {
        // Returns type, so 0, 1 and 2 each select a list layout.
        return type;
    }
}
