/*
 * Holds eight string settings, one for each named target such as api, h5 and img.
 */
package com.cyvitec.tiku.lib.entity;

/**
 * @description: 运行环境
 */
public class Environment {

    public String api;
    public String domain;
    public String h5;
    public String im;
    public String loghits;
    public String shence;
    public String weixin;
    public String img;
}
