/*
 * Pairs a cid with its list of Question items; getList returns the same list reference that
 * setList stored, without copying it.
 */
package com.cyvitec.tiku.lib.entity.question;

import java.util.List;

public class Questions {
	private String cid;
	private List<Question> list;

	public String getCid() {
		return cid;
	}

	public List<Question> getList() {
		return list;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setList(List<Question> list) {
		this.list = list;
	}

}
