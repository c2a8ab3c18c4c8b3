package com.garrora.qingke.sdkmod.spe;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

/**
 * 接口地址
 */
public class SpeConstant {

    // 英语课本内容的接口
    public static final String STUDY_ENG_READBOOK = SettingPrefHelper.getInstance().getApiUrl() + "api/node/english/readbook";

    // 提交答案接口
    public static final String STUDY_READBOOK_SUBMIT_ANSWER = SettingPrefHelper.getInstance().getApiUrl() + "/api/record/picsubmitanswer";
}
