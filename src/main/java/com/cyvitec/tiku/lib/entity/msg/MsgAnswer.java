/*
 * Groups a uid, a uname and an int sun with a list of MsgAnswerItem entries.
 */
package com.cyvitec.tiku.lib.entity.msg;

import java.util.List;

public class MsgAnswer {
	public String uid;
	public String uname;
	public int sun;
	public List<MsgAnswerItem> list;
}
