/*
 * Groups room configuration as public fields: an int bstate, gift configurations, gift-number and
 * hot-word string lists, and rank title entries; it has no logic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveGiftConfigure;

import java.util.List;

public class AILiveConfigure {
    public int bstate;
    public List<LiveGiftConfigure> giftconf;
    public List<String> giftnums;
    public List<String> hotwords;
    public List<RankTitleEntity> titleconf;
}
