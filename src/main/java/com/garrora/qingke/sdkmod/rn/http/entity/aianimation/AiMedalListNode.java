/*
 * One row with a title, a URL, an isown int flag and the medal itself.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiMedalListNode {
    public String title;
    public String url;
    public int isown;
    public AiMedalEntity medal;
}
