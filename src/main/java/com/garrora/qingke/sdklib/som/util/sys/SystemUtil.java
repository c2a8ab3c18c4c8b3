package com.garrora.qingke.sdklib.som.util.sys;

/**
 * 系统型号、版本信息，与应用中的SystemUtil相同
 */
public class SystemUtil extends com.cyvitec.tiku.core.util.sys.SystemUtil {
}
