/*
 * Used as bossconf inside TrainingQuestionEntity; it holds one string, right.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingBossConfRes {

    public String right;
}
