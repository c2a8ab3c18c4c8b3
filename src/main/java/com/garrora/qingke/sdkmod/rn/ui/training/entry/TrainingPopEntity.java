/*
 * Title and content text for a popup, carried as poplist in TrainingChallengeRes.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingPopEntity {
    public String title;//标题
    public String content;//内容
}
