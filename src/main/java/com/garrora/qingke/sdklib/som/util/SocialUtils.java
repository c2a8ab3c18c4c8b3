package com.garrora.qingke.sdklib.som.util;

/**
 * 第三方应用安装检查，与应用中的SocialUtils相同
 */
public class SocialUtils extends com.cyvitec.tiku.core.util.SocialUtils {
}
