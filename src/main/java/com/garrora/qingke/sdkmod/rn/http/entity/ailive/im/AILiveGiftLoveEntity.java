/*
 * Two string fields, credits and addlove, with no logic; any numeric value arrives as text.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AILiveGiftLoveEntity {
    public String credits;
    public String addlove;
}
