/*
 * Wraps a list of VIP courses with a link and a label; Gson matches names case-sensitively, so the
 * SerializedName on goodList is what lets the capitalized GoodsList key fill the list.
 */
package com.cyvitec.tiku.lib.entity.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MineVipCourseWrapper {

    /**
     * GoodsList : [{"gid":"99","title":"至强VIP","intro":"至强VIP","pic":"","video":"","tag":"99元/2个月","pinprice":"9.9","url":"","sort":"0","cateid":"1","unums":6},{"gid":"99","title":"至强VIP","intro":"至强VIP","pic":"","video":"","tag":"99元/2个月","pinprice":"9.9","url":"","sort":"0","cateid":"1","unums":6}]
     * url :
     * text : 查看全部课程
     */

    @SerializedName("url")
    public String url;
    @SerializedName("text")
    public String text;
    @SerializedName("GoodsList")
    public List<MineVipCourse> goodList;

}
