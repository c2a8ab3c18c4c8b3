package com.cyvitec.tiku.lib.entity.msg;

/**
 * cid is an int here, while other entities keep cid as a string.
 */
public class MsgPkFind extends CommMsg {
	public int cid; // 课程 id
	public int grade; // 年级
	public int state; // 发起状态
}
