/*
 * Course payload combining IDs, grade, video length and title with video marks, class marks, a
 * video URL list and a question detail object.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class AiCourseData {
    public String id;
    public String iscomment;  //是否可以评论，是否可以点赞
    public String cid;
    public String grade;
    public String gradename;
    public int vduration;  //视频时长
    public String title;  //小课标题
    public List<AiVideoMark> vmark;  // 视频中的标签列表
    public List<AiClassMark> mark;
    public List<VUrl> vurl;
    public AiQueDetail detail;
}
