/*
 * Response wrapper made of an int status, a msg string and a PeiYouUser payload in data.
 */
package com.cyvitec.tiku.lib.entity;

public class PeiYouResult {

	public int status;
	public PeiYouUser data;
	public String msg;
}
