package com.cyvitec.tiku.lib.entity;

public class SyncCourse {
	/**
	 * All three fields are strings, including the ids. None is parsed here.
	 */
	public String type;// 同步类型
	public String cid;// 课程 cid
	public String bid;// 书籍 id
}
