/*
 * Holds an access-token response: access and refresh tokens, openid and scope as strings, expiry
 * kept as text rather than a number, and a few account fields.
 */
package com.cyvitec.tiku.lib.entity;

public class WxToken {

    public String access_token;

    public String expires_in;

    public String refresh_token;

    public String openid;

    public String scope;

    public String nickname;

    public int isnew;

    public String token_type;

    public String password;

    public String userid;
}
