/*
 * Groups a cid, a list of AnswerItem entries and a stimes string into one submission. setList
 * stores the caller's list reference rather than a copy, so later changes to that list show
 * through getList.
 */
package com.cyvitec.tiku.lib.entity.answer;

import java.util.List;

public class Commit {
	String cid;
	List<AnswerItem> list;

	String stimes;
	public String getCid() {
		return cid;
	}
	public List<AnswerItem> getList() {
		return list;
	}
	public String getStimes() {
		return stimes;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setList(List<AnswerItem> list) {
		this.list = list;
	}
	public void setStimes(String stimes) {
		this.stimes = stimes;
	}

}
