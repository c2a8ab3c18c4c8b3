/*
 * A page of Record items together with its skip and psize paging values.
 */
package com.cyvitec.tiku.lib.entity.home;

import java.util.List;

public class RecordEntity {
	public List<Record> list;
	public int skip;
	public int psize;
}
