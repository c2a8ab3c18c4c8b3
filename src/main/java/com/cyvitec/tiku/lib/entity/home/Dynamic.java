/*
 * One HomeEntity.list entry holding url, content and user strings, a long ctime, and int id,
 * times, scores, level and grade.
 */
package com.cyvitec.tiku.lib.entity.home;

public class Dynamic {
	public String url;
	public String content;
	public long ctime;
	public String uid;
	public String uname;
	public String onpic;
	public int id;
	public int times;
	public int scores;
	public int level;
	public int grade;

}
