/*
 * Groups a node's file, question-group and video lists, and is used as CourseWare.resource.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import java.util.List;

public class WareResourceWarp {
    public List<WareResource> file;
    public List<WareQue> qid;
    public List<WareVideo> video;


}
