/*
 * Order record like OrderDetail but with a tracking string, a book, and a type in which 1 means a
 * single course and 2 a series.
 */
package com.cyvitec.tiku.lib.newentity;

public class ShopOrderDetail {

    public String uid;
    public String ptype;
    public String ordersn;
    public String pname;//老师id
    public String gid;
    public String title;//题库包title
    public String cid;
    public String grade;
    public String address;
	public String issend;
	public int state;
	public String track;

    public int type;//1代表单个课程，2代表系列课
	public String book;
	public String kecheng;//标识商品

	public String srcid;//优惠券
}
