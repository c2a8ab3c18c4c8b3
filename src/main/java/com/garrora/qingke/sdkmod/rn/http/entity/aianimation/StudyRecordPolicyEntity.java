/*
 * Carries state after an RN page: next node data, the video-finished flag, the problemsStatus
 * code, background URL, back-to-video flag, progress and lesson id.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkasr.nco.entity.NextData;

public class StudyRecordPolicyEntity {

    //存放下一个节点数据
    public NextData nextData;
    //标识该视频节点是否播放完毕
    public boolean isVideoComplete;
    //0表示未回到视频，1表示已经回到视频 2表示未播放视频（此种状态为出错或断网回到RN页面，直接展示下一个RN页面）
    public int problemsStatus;
    public String bgUrl;
    public boolean isBackVideo;
    public int process;
    public String lessonId;
}
