package com.cyvitec.tiku.lib.newentity;

import java.util.List;

/**
 * Field names must match JSON keys; lists may be null when absent.
 */
public class ClassResEntity {

	public String id;//老师id
	public String gid;//班级id
	public String name;//班级名字
	public String description;//老师班级详细描述,
	public String classno;
    public ClassUser user;//标识当前用户在班级内的学分和排名

	/**
	 * Integer flag, while istry is a string "1"/"0"; compare them accordingly.
	 */
	public int isshow;//二维码是否显示(1显示 0不显示)

	public String istry;//是否是滴滴老师(1是 0不是)
	public String qrcode;//二维码

	public List<ClassTask> tasks;// 前三级别用户
	public List<ClassUser> country_rank;//全国榜

}
