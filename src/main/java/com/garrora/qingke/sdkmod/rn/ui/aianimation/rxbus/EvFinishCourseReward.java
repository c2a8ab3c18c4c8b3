package com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus;

/**
 * 课程完成信息
 */

public class EvFinishCourseReward {
}
