package com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus;

/**
 * 电视盒子  返回键关闭 已完成过的视频
 */

public class EvTvBackVideoFinish {
}
