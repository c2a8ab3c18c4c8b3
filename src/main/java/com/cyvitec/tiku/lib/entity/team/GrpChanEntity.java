/*
 * Channel page payload combining posts, a course summary, a recommended group and a url.
 */
package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

/**
 * 小组频道实体类
 */

public class GrpChanEntity {
    public List<GrpChanComment> list;
    public GrpChanCourse course;
    public GrpChanRecommend group;
    public String url;
}
