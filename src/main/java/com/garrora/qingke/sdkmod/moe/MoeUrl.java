/*
 * Endpoint URL strings, each the configured API base URL followed by a fixed path.
 */
package com.garrora.qingke.sdkmod.moe;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

public interface MoeUrl {

    /**
     * Interface fields are static, so these strings are built once when MoeUrl is first
     * initialized, and a base URL changed later is not picked up.
     */
    String chinese_lectures = SettingPrefHelper.getInstance().getApiUrl() + "api/node/chinese/lectures";

    //提交日程
    String record_submitschedule = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitschedule";

    String chinese_getdetail = SettingPrefHelper.getInstance().getApiUrl() + "api/node/chinese/getdetail";

    String chinese_sound = SettingPrefHelper.getInstance().getApiUrl() + "api/node/chinese/sound";

    //点赞
    String likes_add = SettingPrefHelper.getInstance().getApiUrl() + "api/user/likes/add";

    //排行榜
    String record_getrank = SettingPrefHelper.getInstance().getApiUrl() + "api/record/getrank";
}
