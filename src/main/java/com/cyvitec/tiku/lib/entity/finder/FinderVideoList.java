/*
 * One video or ad row with playback, state and display fields. It implements MultiItemEntity and
 * reports its type field as the item type, so any code reading item types sees the same value as
 * type.
 */
package com.cyvitec.tiku.lib.entity.finder;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class FinderVideoList implements MultiItemEntity {
    public int islock;
    public int hassee;
    public int studynum;
    public String id;
    public String cccategory;
    public String catid;
    public String title;
    public String stitle;
    public String ctime;
    public String image;
    public String bangpic;
    public int type;//type 2 广告 1 视频
    public int playnum;
    public int state;//1 直播 2回放 3预约
    public int ustate;//是否预约1 1预约，0未预约
    public String seriesid;
    public String ccvideoid;
    public int duration;
    public String vurl;
    public String desp;
    public String tags;
    public int recommend;
    public int local_sort;//1 本地推荐  本地新增字段，非接口返回，是否本地推荐视频
    public String vbgpic; //视频播放暂停时的背景图

    /**
     * Returns type unchanged: a row with type 2 reports item type 2, a row with type 1 reports 1,
     * and any other value passes straight through.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
