/*
 * Describes one class feed message with its author, content, counters and like and top flags.
 * getItemType hands back the numeric type, so a multi-type list can pick a layout for each entry.
 * LikeOfState names the two islike values, 0 and 1.
 */
package com.cyvitec.tiku.lib.entity.classes;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class ClassesDynaEntity implements MultiItemEntity {

    public String classid;

    public String body;

    public String msg;

    public String onpic;

    /**
     * A string kept apart from the int type field that getItemType uses.
     */
    public String newstype;

    public String credits;

    public String uname;

    public String uid;

    public String ltype;

    public String gtitle;

    public String rightrate;

    public String pic;// 图片动态没有课程标题 暂用图片封面占位

    /**
     * 编号
     */
    public int id;

    /**
     * 消息类型
     */
    public int type;

    public String ctime;

    public String wuname;

    /**
     * 点赞数(总)
     */
    public int likes;

    /**
     * 累计时长(无数据则不显示)
     */
    public String times;

    /**
     * 昨日视听次数
     */
    public int srnums;

    /**
     * 今日视听次数
     */
    public int sinums;

    /**
     * 登入次数
     */
    public int sanums;

    public String content;

    public String url;

    /**
     *
     * #0 未赞 ，1 已赞
     */
    public int islike;

    /**
     * 置顶状态 1置顶 0未置顶
     */
    public int istop;

    /**
     * type
     */
    @Override
    public int getItemType() {
        // Passes type through unchanged, so any value the data carries becomes the view type,
        // including 0 when it was never set.
        return type;
    }


    /**
     * 点赞状态
     */
    public interface LikeOfState {
        /**
         * 未点赞
         */
        int NO = 0;
        /**
         * 已点赞
         */
        int YES = 1;
    }
}
