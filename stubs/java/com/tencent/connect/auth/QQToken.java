package com.tencent.connect.auth;

/**
 * Stand-in for the QQ Connect SDK's session token: access token, open id and when the token
 * runs out.
 */
public class QQToken {

    private String accessToken;
    private String openId;
    private long expireTimeMillis;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public void setAccessToken(String accessToken, long expireTimeMillis) {
        this.accessToken = accessToken;
        this.expireTimeMillis = expireTimeMillis;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expireTimeMillis;
    }
}
