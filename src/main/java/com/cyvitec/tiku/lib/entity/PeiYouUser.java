/*
 * Holds the realname and avatar strings carried in PeiYouResult.data.
 */
package com.cyvitec.tiku.lib.entity;

public class PeiYouUser {
	public String realname;
	public String avatar;
}
