/*
 * Holds a token string with two long expiry values, both 0 until set.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

/**
 * AI直播间融云token
 */
public class LiveIMToken {
    public String token;
    public long expire;
    public long expireAt;

}
