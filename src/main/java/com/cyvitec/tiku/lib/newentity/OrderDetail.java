/*
 * Serializable order record where prices, scores and flags are strings while state is an int; its
 * comment lists 0 as unfinished, 1 as finished and 6 as cancelled. classes attaches a
 * ClassesEntity.
 */
package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    public String id;
    public String uid;
    public String ptype;

	public String ordersn;
    public String pname;//老师id
	public String address;
    public String gid;
    public String intro;
    public String title;//题库包title
    public String scores;
	public String cid;
    public String grade;
	public String price;
	public String rprice;
	public String issend;
	public String kecheng;//标识商品

	public String srcid;

	public ClassesEntity classes;//标识班级

	/**
	 * 0:未完成   1:已完成    6状态取消订单
	 */
	public int state;

	public String addscores;
}
