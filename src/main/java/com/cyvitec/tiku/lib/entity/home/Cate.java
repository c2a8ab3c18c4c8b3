/*
 * Holds four strings, name, url, icon and intro, with no behaviour.
 */
package com.cyvitec.tiku.lib.entity.home;

public class Cate {
	public String name;
	public String url;
	public String icon;
	public String intro;
}
