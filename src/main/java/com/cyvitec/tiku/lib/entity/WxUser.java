/*
 * Holds a user's openid, unionid, nickname, avatar url and integer sex code.
 */
package com.cyvitec.tiku.lib.entity;

public class WxUser {

    public String openid;

    public String nickname;

    public int sex;

    public String headimgurl;

    public String unionid;
}
