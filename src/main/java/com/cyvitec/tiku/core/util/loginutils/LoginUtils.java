/*
 * Opens the "/comn/gologin" route through ARouter's shared instance; nothing is passed or
 * returned.
 */
package com.cyvitec.tiku.core.util.loginutils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 登录相关跳转
 */
public class LoginUtils {

    /**
     * 游客操作需要登录时，打开登录页
     */
    public static void openLoginPromptDialog() {
        ARouter.getInstance().build("/comn/gologin").navigation();
    }
}
