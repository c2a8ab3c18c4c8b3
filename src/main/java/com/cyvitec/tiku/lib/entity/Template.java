/*
 * Holds a cached template's url, its integer ver and a token.
 */
package com.cyvitec.tiku.lib.entity;

/************************************************
 * 模板缓存实体类
 ************************************************/
public class Template {
	public String url;
	public int ver;
    public String token;
}
