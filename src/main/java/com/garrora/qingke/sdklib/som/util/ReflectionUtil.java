package com.garrora.qingke.sdklib.som.util;

/**
 * 反射调用工具，与应用中的ReflectionUtil相同
 */
public class ReflectionUtil extends com.cyvitec.tiku.core.util.ReflectionUtil {
}
