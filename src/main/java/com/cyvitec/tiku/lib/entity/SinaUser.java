/*
 * Holds four public strings, id, screen_name, avatar_hd and gender, with no behaviour of its own.
 */
package com.cyvitec.tiku.lib.entity;

/**
 * 新浪用户信息
 *
 */
public class SinaUser {
	public String id;
	public String screen_name;
	public String avatar_hd;
	public String gender;
}
