/*
 * Plain holder for one feed entry: an id, a url, content, times and scores counts, and a long
 * ctime.
 */
package com.cyvitec.tiku.lib.entity;

public class Feed {
	public String id;
	public String url;
	public String content;
	public int times;
	public int scores;
	public long ctime;
}
