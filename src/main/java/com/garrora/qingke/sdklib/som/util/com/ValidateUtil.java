package com.garrora.qingke.sdklib.som.util.com;

/**
 * 手机号、昵称和链接参数的校验与解析，与应用中的ValidateUtil相同
 */
public class ValidateUtil extends com.cyvitec.tiku.core.util.com.ValidateUtil {
}
