/*
 * Holds apk upgrade info: name, integer version, url and description text.
 */
package com.cyvitec.tiku.lib.entity;

public class UpdateApk {//apk升级信息对象

	public String name;

	public int version;
	
	public String url;

	public String verdesc;//检查后台确定用 \n回车是否需要转码
}
