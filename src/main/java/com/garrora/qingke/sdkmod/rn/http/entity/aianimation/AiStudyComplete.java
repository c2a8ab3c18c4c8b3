package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class AiStudyComplete {
    public long stime;   // 开始时间                       毫秒
    public long etime;   // 结束时间                       毫秒
    public int ustate;   // 学习状态:0未完成;1已完成
    /**
     * As a primitive int this cannot hold null, so old data and "no reward" (0) look the same
     * here.
     */
    public int source;   // 有可能为null,为null的情况下,来自老数据,可忽略,0无奖励,1有奖励
    public int stotal;   // 总题数
    public int vtime;    // 视频观看时间                   秒
    public int fnums;    // flower个数
    public int sqtime;   // 答题时间                        秒
    public int sqnums;   // 提交答题数
    public int srnums;   // 正确回答
    public int medalid;  // 勋章id(找不到相应的勋章ID,取不到相应的图片)
    public int state;    // MedalServer const state = reqinfo.state !== 0? 1帧中点亮 : 0;帧中不亮,从最后一帧的动图里播放两遍,到正常帧
    public int process;
    public int scredit;
    public String lessonid;
    public String mainLearnType;
    public String nodeId;
    public String redpoint;
    public List<AiClassComQue> cdata;
    public List<AiClassComQue> sdata;
    public List<RobotUser> classmates;
    public boolean isVFinish;
    public String type;

}
