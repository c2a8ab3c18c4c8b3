/*
 * Plain record of a user's id, name, picture, credits and rank, all stored as strings.
 */
package com.cyvitec.tiku.lib.newentity;

public class ClassUser {

	public String uid;

	public String uname;

	public String onpic;

	public String credits;

	public String rank;
}
