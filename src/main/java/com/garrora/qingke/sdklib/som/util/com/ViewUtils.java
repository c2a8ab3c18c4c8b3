package com.garrora.qingke.sdklib.som.util.com;

/**
 * 控件显示状态工具，与应用中的ViewUtils相同
 */
public class ViewUtils extends com.cyvitec.tiku.core.util.com.ViewUtils {
}
