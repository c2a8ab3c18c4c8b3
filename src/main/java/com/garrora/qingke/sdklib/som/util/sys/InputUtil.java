package com.garrora.qingke.sdklib.som.util.sys;

/**
 * 软键盘的显示和隐藏，与应用中的InputUtil相同
 */
public class InputUtil extends com.cyvitec.tiku.core.util.sys.InputUtil {
}
