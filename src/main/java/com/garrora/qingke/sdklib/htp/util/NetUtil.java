package com.garrora.qingke.sdklib.htp.util;

/**
 * 网络状态，与应用中的NetUtil相同
 */
public class NetUtil extends com.cyvitec.tiku.core.util.network.NetUtil {
}
