package com.cyvitec.tiku.lib.newentity;

/**
 * Field names map straight to JSON keys.
 */
@Deprecated
public class AlreadBuyCourse {

	public String id;

	public String cid;//课程id

	public String uid;//用户id

	public String gid;//商品id

	public String title;//商品名称

	public String weixin;//微信号

	public long stime;//开始时间

	/**
	 * Seconds, unlike btime, which is a formatted string.
	 */
	public long btimes;//购买时间 (秒)

	public String btime;//购买时间

	public String etime;//到期时间

	public int type;//类型(判断是否是系列课还是单个课，1系列 2单个) 直播课

	public String grade;//年级

	public String book;//科目

	public int cnums;//1代表是否在上课

	public String tpic;//老师头像

	public int classid;//用户所加的群的id

	public String study;//正在上课

	public String tqrcode;//老师二维码

	public String stitle;//1 代表是否在上课

	public String tname;//老师名称

	/**
	 * 1 means cloud course and 0 means live course; other code also reads it as the loc flag.
	 */
	public int ist;//是否是云课 1为云课 0 为直播课 ,同时表示 loc 作用

	public int isc;//查看人数限制，2 不限制查看

}
