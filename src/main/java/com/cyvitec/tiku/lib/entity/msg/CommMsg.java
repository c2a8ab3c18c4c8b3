/*
 * Base type for every payload WsMessage can carry; subclasses such as MsgPkStart and MsgPkFind add
 * their own fields.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class CommMsg {
	public String msgType;
	public String uname;
	public String uid;
	public String rid;
	public int sex;
	public int type;
	public int level;
	public String onpic;

}
