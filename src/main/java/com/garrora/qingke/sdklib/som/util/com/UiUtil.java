package com.garrora.qingke.sdklib.som.util.com;

/**
 * 字体、文字拼接和显示相关的工具，与应用中的UiUtil相同
 */
public class UiUtil extends com.cyvitec.tiku.core.util.com.UiUtil {
}
