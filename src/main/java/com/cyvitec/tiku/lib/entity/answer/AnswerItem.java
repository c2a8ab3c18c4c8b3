/*
 * Bean for one answered question, with private fields reached only through getters and setters: a
 * qid, a float score, and correct, selected and stime strings. Commit collects these items in its
 * list.
 */
package com.cyvitec.tiku.lib.entity.answer;

public class AnswerItem {
	private String qid;
	/**
	 * Being a primitive, score reads as 0.0f until setScore is called, while the string fields
	 * read as null.
	 */
	private float score;
	private String correct;
	private String selected;
	private String stime;

	public String getCorrect() {
		return correct;
	}

	public String getQid() {
		return qid;
	}

	public float getScore() {
		return score;
	}

	public String getSelected() {
		return selected;
	}

	public String getStime() {
		return stime;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

}
