/*
 * Launches a WeChat mini program through the open SDK. It reads the mini program id from resources
 * and creates an IWXAPI with the app id from SignUtil. It checks that WeChat is installed, then
 * sends a launch request built from path and programEnv.
 */
package com.cyvitec.tiku.core.util;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.util.SignUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序
 */
public class WeChatMiniProgramUtil {

    /**
     * 通过微信打开本应用的小程序的 path 页面。
     * programEnv 为小程序版本：0 正式版，1 开发版，2 体验版；为空或无法识别时打开正式版。
     */
    public static void gotoWechatMiniProgram(Activity activity, String programEnv, String path) {
        if (activity == null) {
            return;
        }
        String userName = activity.getString(R.string.wechat_mini_program_id);
        // An empty id resource returns silently, with no toast.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The third argument is the SDK's signature-check flag, passed here as false.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, SignUtil.getWeixinAppId(), false);
        if (!api.isWXAppInstalled()) {
            MessageToast.showToast("请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // path is passed on as given, including null; only programEnv is mapped to a constant.
        req.miniprogramType = getProgramType(programEnv);
        api.sendReq(req);
    }

    private static int getProgramType(String programEnv) {
        if (TextUtils.equals(programEnv, "1")) {
            return WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else if (TextUtils.equals(programEnv, "2")) {
            return WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        return WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
    }
}
