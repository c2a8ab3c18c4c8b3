/*
 * Course page payload on top of NodeBaseData: the resource lists, the learner's Record, nextdata,
 * cover, user and share info, plus two boolean UI flags that start false.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

public class MoeCourseInfo extends NodeBaseData {
    public CourseResWarp resource;
    public Record record;
    public String lessontitle;
    public int isfinish;
    public NextData nextdata;
    public String cover;
    public RecUserInfo userinfo;
    public ShareInfo shareinfo;

    public boolean rewardDialogIsShow;

    /**
     * 是否正在提交课程
     */
    public boolean isSubCompleting;
}
