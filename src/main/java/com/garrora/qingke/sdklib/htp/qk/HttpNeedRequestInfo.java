/*
 * Supplies four strings from the host: channel, device id, signing key and app type.
 */
package com.garrora.qingke.sdklib.htp.qk;

/**
 * 宿主提供的请求签名及公共参数所需信息
 */
public interface HttpNeedRequestInfo {

    String getChannel();

    String getDeviceUUid();

    String getSignKey();

    String getAppType();
}
