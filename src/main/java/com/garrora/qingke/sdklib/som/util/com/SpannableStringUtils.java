package com.garrora.qingke.sdklib.som.util.com;

/**
 * 分段设置样式的文字构建器，与应用中的SpannableStringUtils相同
 */
public class SpannableStringUtils extends com.cyvitec.tiku.core.util.com.SpannableStringUtils {
}
