/*
 * Adds a fuid string to MsgPkFind's fields; MsgPkFriend declares the same field separately.
 */
package com.cyvitec.tiku.lib.entity.msg;

public class MsgPkCancel extends MsgPkFind {
	public String fuid;

}
