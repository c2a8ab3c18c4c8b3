package com.garrora.qingke.sdklib.som.util;

/**
 * 取链接的顶级域名，与应用中的TopDomainUtil相同
 */
public class TopDomainUtil extends com.cyvitec.tiku.lib.util.TopDomainUtil {
}
