/*
 * Aggregates a splash payload: a list of Splash entries, single pop and ad entries, app config,
 * login tip and assorted flags, plus the two flags inherited from SplashSetSp.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class SplashWrap extends SplashSetSp {

    public List<Splash> index;

    public Splash pop;

    public String qq;

    public AppConfig config;

    public String ip;

    public String isvisitor;

    /**
     * 测评入口开关
     */
    public int isyw;

    public String surl;

    public Splash ad;

    public String istext;

    public String islock;

    public LoginTip tip;

    public int miniprogram;

    /**
     * 服务端时间戳
     */
    public Long curtime;
}
