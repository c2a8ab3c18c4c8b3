package com.cyvitec.tiku.lib.entity;

/**
 * Inherits every User field. isFullTenPerson is false until set.
 */
public class TeamVerify extends User {


	public boolean isFullTenPerson; // true 人数已满 false 人数没满
	public String processTxt; //描述文字
	}
