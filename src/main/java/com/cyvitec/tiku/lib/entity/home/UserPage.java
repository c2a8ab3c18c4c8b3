/*
 * Holds a page of Record items with skip and psize values, plus an Info object in info.
 */
package com.cyvitec.tiku.lib.entity.home;

import java.util.List;

public class UserPage {
	public Info info;
	public List<Record> list;
	public int skip;
	public int psize;

}
