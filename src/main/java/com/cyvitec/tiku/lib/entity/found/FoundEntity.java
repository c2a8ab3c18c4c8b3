/*
 * One page of results: Found items, FoundUser entries in ulist, skip and psize paging values, and
 * a unums string.
 */
package com.cyvitec.tiku.lib.entity.found;

import java.util.List;

public class FoundEntity {
	public List<Found> list;

	public List<FoundUser> ulist;
	public int skip;
	public int psize;
	public String unums;
}
