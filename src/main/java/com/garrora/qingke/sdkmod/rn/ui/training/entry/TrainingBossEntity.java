package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingBossEntity {
    public String id;//	boss id
    public String name;//	boss 姓名
    public String smallpic;//boss 小图
    /**
     * This scale starts at -1 and differs from TrainingChallengeBossEntity.lstate.
     */
    public int lstate;//-1上一lock    0上一vip   1上一已通关  2上一优秀   3上一完美    4上一精品
    public boolean isNeedAnimation;//上次是否id在历史中
}
