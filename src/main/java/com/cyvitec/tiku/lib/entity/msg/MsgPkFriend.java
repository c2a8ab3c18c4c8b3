/*
 * Carries the CommMsg fields plus MsgPkFind's cid, grade and state, and adds one fuid string.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgPkFriend extends MsgPkFind {
	public String fuid; // 邀请人id
}
