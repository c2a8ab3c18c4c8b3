/*
 * Holds challenge result strings (success count, rate, image URLs) and an int flower count.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiChallengeEntity {
    public String successNum;
    public String rate;
    public String bgUrl;
    public String avarUrl;
    public int flowerNum;
}
