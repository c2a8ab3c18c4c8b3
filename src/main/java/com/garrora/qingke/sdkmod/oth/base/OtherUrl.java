/*
 * Holds the endpoint URLs for the search feature, each built once from the API root returned by
 * SettingPrefHelper when the interface is first initialized, so later changes to that root aren't
 * picked up.
 */
package com.garrora.qingke.sdkmod.oth.base;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

public interface OtherUrl {

    String base1 = "https://api.service.example/";

    String new_base = SettingPrefHelper.getInstance().getApiUrl();
    String SEARCH_FIND = new_base + "api/ailab/search/find";
    String SEARCH_FEEDBACK = new_base + "api/ailab/search/fend";
    String SEARCH_HELP = new_base + "api/ailab/search/help";
    //获取节点详情
    String SEARCH_NODE = new_base + "api/ailab/search/node";
    //上传图片
    String SEARCH_UPLOAD_FILE = new_base + "api/misc/upload/pic";
    //解锁
    String SEARCH_UNLOCK = new_base + "api/ailab/search/unlock";
}
