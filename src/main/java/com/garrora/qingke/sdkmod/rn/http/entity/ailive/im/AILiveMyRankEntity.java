/*
 * Holds a rank, a count, a title text and its int id as public fields, with no logic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AILiveMyRankEntity {
    public int rank;
    public int nums;
    public String title;
    public int titleid;
}
