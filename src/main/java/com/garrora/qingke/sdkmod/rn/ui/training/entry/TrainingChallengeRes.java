package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import java.util.List;

/**
 * Challenge list response passed to onTrainingChallengeListSuccess.
 */
public class TrainingChallengeRes {
    public String bgvideo;//背景动效
    public String subtitle;//编辑页面的小标题
    public int ticket;//道具券
    public String url;//用户道具券图片
    public String tip;//动画弹框提示
    public List<TrainingChallengeBossEntity> list;//BOSS列表
    public TrainingPopEntity poplist;//弹窗内容
}
