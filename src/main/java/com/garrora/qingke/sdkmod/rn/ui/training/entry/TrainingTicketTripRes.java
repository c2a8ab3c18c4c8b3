/*
 * Response holding a single int, hightNum, delivered through the unit view's onTrainingTicketTrip.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

public class TrainingTicketTripRes {
    public int hightNum;//当前最高关卡数量
}
