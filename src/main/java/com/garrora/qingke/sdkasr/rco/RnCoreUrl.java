/*
 * Holds the server endpoints used by the RN answer module, each formed by appending a path to the
 * base API address, plus the bundle path relative to a bundle directory.
 */
package com.garrora.qingke.sdkasr.rco;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

/**
 * The three URL fields are computed once, when the interface is first initialized, so a base
 * address changed afterwards is not reflected; bundle_path is a compile-time constant, and reading
 * it does not trigger that initialization.
 */
public interface RnCoreUrl {
    /** rn模板下载的地址 */
    String template_getbytype = SettingPrefHelper.getInstance().getApiUrl()+"api/node/template/getbytype";
    /** 阿里元语音token获取地址 */
    String aliyuan_voice_token = SettingPrefHelper.getInstance().getApiUrl()+"api/misc/upload/nlstoken";
    /** 阿里元，答案音频失败，上传后台接口 */
    String aliyuan_fail_log = SettingPrefHelper.getInstance().getApiUrl()+"api/user/feedback/videoadd";
    /** rn bundle 路径*/
    String bundle_path="/bundle_an/index.bundle";
}
