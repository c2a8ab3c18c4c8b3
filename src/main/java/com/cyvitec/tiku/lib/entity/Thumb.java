/*
 * Holds an int thumb value together with a user uid and a noteid.
 */
package com.cyvitec.tiku.lib.entity;

public class Thumb {
	public String uid;
	public int thumb;
	public String noteid;
}
