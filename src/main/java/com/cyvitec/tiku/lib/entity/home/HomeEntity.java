/*
 * One home load: a list of Cate entries, a list of Dynamic entries, and skip and psize paging
 * values.
 */
package com.cyvitec.tiku.lib.entity.home;

import java.util.List;

public class HomeEntity {
	public List<Cate> cate;
	public List<Dynamic> list;
	public int skip;
	public int psize;
}
