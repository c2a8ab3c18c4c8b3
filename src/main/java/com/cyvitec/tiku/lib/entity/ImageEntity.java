/*
 * Holds an int type plus path, local and remote strings, assigned and read directly.
 */
package com.cyvitec.tiku.lib.entity;

public class ImageEntity {
	public int type;
	public String path;

	public String local;
	public String remote;

}
