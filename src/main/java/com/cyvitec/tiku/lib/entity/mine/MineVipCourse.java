/*
 * Holds one VIP course from a goods list. Every field has an explicit SerializedName; for most it
 * only repeats the field name, but it maps pinprice, cateid, unums, is_vip_free and vip_free_icon
 * onto camelCase names.
 */
package com.cyvitec.tiku.lib.entity.mine;

import com.google.gson.annotations.SerializedName;

public class MineVipCourse {

    /**
     * gid : 99
     * title : 至强VIP
     * intro : 至强VIP
     * pic :
     * video :
     * tag : 99元/2个月
     * pinprice : 9.9
     * url :
     * sort : 0
     * cateid : 1
     * unums : 6
     */

    @SerializedName("gid")
    public String gid;
    @SerializedName("title")
    public String title;
    @SerializedName("intro")
    public String intro;
    @SerializedName("pic")
    public String pic;
    @SerializedName("video")
    public String video;
    @SerializedName("tag")
    public String tag;
    @SerializedName("pinprice")
    public String pinPrice;
    @SerializedName("url")
    public String url;
    @SerializedName("sort")
    public String sort;
    @SerializedName("cateid")
    public String cateId;
    /**
     * uNums is an int, matching the sample where unums is unquoted, while the other fields stay
     * strings.
     */
    @SerializedName("unums")
    public int uNums;
    @SerializedName("is_vip_free")
    public String isVipFree;
    @SerializedName("vip_free_icon")
    public String vipFreeIcon;
}
